/*
 * Wraps one page of alarm records: a page holder whose result list carries the records, and each
 * record exposes its school, time and handled state through getters only. Nothing in these classes
 * assigns the fields, so any object field may be null if unset.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.model;

import java.util.List;

/**
 * 报警记录分页
 */
public class AlarmReacodBaseModel {
    private PageModel page;

    public PageModel getPage() {
        return page;
    }

    public static class PageModel {
        private List<AlarmReacodModel> result;

        public List<AlarmReacodModel> getResult() {
            return result;
        }
    }

    /**
     * 一条报警记录。列表优先显示 createTime，没有时用 timeStamp（毫秒）；handled 为已处理。
     * 危险词预警的 alarmRecord 也是这一实体。
     */
    public static class AlarmReacodModel {
        private String id;
        private String schoolId;
        private String schoolName;
        private String createTime;
        /**
         * Primitive, so an unset value reads as 0 rather than null.
         */
        private long timeStamp;
        /**
         * Reads false when unset.
         */
        private boolean handled;

        public String getId() {
            return id;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public boolean isHandled() {
            return handled;
        }
    }
}
