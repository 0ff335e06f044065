package io.dcloud.H52B115D0.homework.model;

import java.io.Serializable;

/**
 * One element of a teacher's "imgs" JSON array: [{"imgUrl":"u1"},{"imgUrl":"u2"}].
 */
public class HomeworkImageModel implements Serializable {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
