/*
 * Returns the "realName" entry from a member's custom info, or an empty string when the detail is
 * null or has no such key.
 */
package com.tencent.qcloud.tim.uikit.modules.group.info;

import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

public class GroupMemeberCustomUtil {

    public static String getRealName(GroupMemberInfo groupMemberInfo){
        if (groupMemberInfo.getDetail()!= null &&groupMemberInfo.getDetail().getCustomInfo().containsKey("realName"))
            return new String(groupMemberInfo.getDetail().getCustomInfo().get("realName"));
        return "";
    }

}
