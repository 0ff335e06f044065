/*
 * A SugarRecord row that holds one message info id, marked unique so that id appears in at most
 * one row.
 */
package com.tencent.qcloud.tim.uikit.database;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class CustemSystemMessageDeleteData extends SugarRecord {

    //唯一标识
    @Unique
    private String messageInfoId;

    public String getMessageInfoId() {
        return messageInfoId;
    }

    public void setMessageInfoId(String messageInfoId) {
        this.messageInfoId = messageInfoId;
    }
}
