package io.dcloud.H52B115D0.json;

/**
 * Answer of the several-pictures upload: the stored pictures' urls joined by ";".
 */
public class FileUpLoadImagsObject extends BaseJSONObject {
    private String urls;

    public String getUrls() {
        return urls;
    }
}
