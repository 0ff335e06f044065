package io.dcloud.H52B115D0.ui.parental.parentalClass.model;

/**
 * A question (title) and its answer (msg); showMsg is whether the answer is unfolded on screen.
 */
public class AskAnswerModel {

    private String title;
    private String msg;
    private boolean showMsg;

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isShowMsg() {
        return showMsg;
    }

    public void setShowMsg(boolean showMsg) {
        this.showMsg = showMsg;
    }
}
