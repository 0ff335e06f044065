package com.tencent.qcloud.tim.uikit.database;

public class DatabaseUtil {

    /**
     * 删除数据库的数据
     */
    public static void deleteDatabaseData() {
        // Clears the stored notices and their deletion marks through SugarRecord's deleteAll.
        CustemSystemMessageDb.deleteAll(CustemSystemMessageDb.class);
        CustemSystemMessageDeleteData.deleteAll(CustemSystemMessageDeleteData.class);
    }

}
