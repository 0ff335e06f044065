package com.tencent.qcloud.tim.uikit.database;

public class DatabaseUtil {

    /**
     * 删除数据库的数据
     */
    public static void deleteDatabaseData() {
        // Clears stored CustemSystemMessageDb rows through SugarRecord's deleteAll.
        CustemSystemMessageDb.deleteAll(CustemSystemMessageDb.class);
        CustemSystemMessageDb.deleteAll(CustemSystemMessageDb.class);
    }

}
