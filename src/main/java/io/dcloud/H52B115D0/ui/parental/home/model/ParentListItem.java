package io.dcloud.H52B115D0.ui.parental.home.model;

import java.util.List;

/**
 * A group or an entry of the parent home menu (JSONMenu). A tap hands it on as a
 * SchoolManagerMenuModel.ListBeanX.ListBean through a Gson round trip, so the field names are those
 * of ListBean: url is the page to open, msg the text shown when there is none.
 */
public class ParentListItem {

    private String name;
    private String img;
    private String msg;
    private String url;
    private int unreadNum;
    private List<ParentListItem> list;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public List<ParentListItem> getList() {
        return list;
    }
}
