/*
 * Holds one face-agreement message string through a plain getter and setter with no validation.
 */
package io.dcloud.H52B115D0.ui.parental.home.model;

public class FaceAgreementMsgModel {

    private String faceAgreementMsg;

    public String getFaceAgreementMsg() {
        return faceAgreementMsg;
    }

    public void setFaceAgreementMsg(String faceAgreementMsg) {
        this.faceAgreementMsg = faceAgreementMsg;
    }
}
