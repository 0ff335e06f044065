/*
 * Holds two pages of class scoring records, one for commendations and one for criticisms, each a
 * TongbaoModel wrapping a result list.
 */
package io.dcloud.H52B115D0.ui.home.model;

import java.util.List;

/**
 * 首页 班级通报，仅看通报 model
 */

public class HomeTongbaoAndJianchaModel {

    private TongbaoModel commendationNewPage;
    private TongbaoModel criticismNewPage;

    public TongbaoModel getCommendationNewPage() {
        return commendationNewPage;
    }

    public void setCommendationNewPage(TongbaoModel commendationNewPage) {
        this.commendationNewPage = commendationNewPage;
    }

    public TongbaoModel getCriticismNewPage() {
        return criticismNewPage;
    }

    public void setCriticismNewPage(TongbaoModel criticismNewPage) {
        this.criticismNewPage = criticismNewPage;
    }

    /**
     * Non-static inner class, so constructing it in code needs an enclosing
     * HomeTongbaoAndJianchaModel instance.
     */
    public class TongbaoModel{

        private List<JxtClassScoringRecord> result;

        public List<JxtClassScoringRecord> getResult() {
            return result;
        }

        public void setResult(List<JxtClassScoringRecord> result) {
            this.result = result;
        }


    }

}
