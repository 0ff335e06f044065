package io.dcloud.H52B115D0.ui.my.model;

/**
 * EventBus event: the user changed their nick name or head picture on a web page.
 */
public class UpdateUserInfoModel {

    private String name;
    private String imgUrl;

    public UpdateUserInfoModel(String name, String imgUrl) {
        this.name = name;
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
