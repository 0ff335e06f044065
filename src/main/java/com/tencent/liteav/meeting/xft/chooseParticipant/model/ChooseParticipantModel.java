package com.tencent.liteav.meeting.xft.chooseParticipant.model;

import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;

import java.util.List;

/**
 * EventBus event from the participant picker's pages: these contacts were checked (checked true) or
 * unchecked.
 */
public class ChooseParticipantModel {
    private boolean checked;
    private List<ContactItemBean> contactItemBeanList;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<ContactItemBean> getContactItemBeanList() {
        return contactItemBeanList;
    }

    public void setContactItemBeanList(List<ContactItemBean> contactItemBeanList) {
        this.contactItemBeanList = contactItemBeanList;
    }
}
