package io.dcloud.H52B115D0.ui.parental.home.model;

/**
 * EventBus event: the parent bound a card to the student; carries the card number.
 */
public class AddCardSuccessModel {

    private String cardNo;

    public AddCardSuccessModel(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return cardNo;
    }
}
