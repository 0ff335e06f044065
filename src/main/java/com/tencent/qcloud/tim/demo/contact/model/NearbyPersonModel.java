/*
 * Holds one parsed nearby-members answer as three nested levels: the root keeps one page, the page
 * keeps a result list, and each result is one member with id, name, image, identity and distance.
 * Every field has a getter and none has a setter, so the values are filled from outside and never
 * changed here.
 */
package com.tencent.qcloud.tim.demo.contact.model;

import java.util.List;

/** Answer of jxt/phone/findNearbyMemberList: one page of members near a place. */
public class NearbyPersonModel {
    /**
     * Stays null unless the answer fills it, so callers must check it before calling getResult.
     */
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private String memberId;
            private String name;
            private String img;
            private String identity;
            /** How far away the member is. */
            private double distance;

            public String getMemberId() {
                return memberId;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public String getIdentity() {
                return identity;
            }

            /**
             * A primitive double, so a member whose distance was never filled reads as 0.0, not
             * null.
             */
            public double getDistance() {
                return distance;
            }
        }
    }
}
