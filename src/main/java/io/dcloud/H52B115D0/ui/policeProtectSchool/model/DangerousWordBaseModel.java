/*
 * Holds one page of dangerous-word warnings, each with the chat text, the matched words and a
 * linked record of the alarm type from AlarmReacodBaseModel. Handled state and times therefore
 * come from that shared entity. The page wrapper has the same page-then-result shape as the alarm
 * page.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.model;

import java.util.List;

/**
 * 危险词预警分页
 */
public class DangerousWordBaseModel {
    private PageModel page;

    public PageModel getPage() {
        return page;
    }

    public static class PageModel {
        private List<DangerousWordModel> result;

        public List<DangerousWordModel> getResult() {
            return result;
        }
    }

    /**
     * 一条危险词预警：mes 为聊天内容，tips 为命中的词（逗号分隔，每项可为 "词:附加"），
     * alarmRecord 为对应的报警记录，没有时为 null。
     */
    public static class DangerousWordModel {
        private String schoolName;
        private String className;
        private String name;
        private String createTime;
        private String mes;
        private String tips;
        /**
         * Same type as the records in the alarm page, so its getters and defaults apply here
         * unchanged.
         */
        private AlarmReacodBaseModel.AlarmReacodModel alarmRecord;

        public String getSchoolName() {
            return schoolName;
        }

        public String getClassName() {
            return className;
        }

        public String getName() {
            return name;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMes() {
            return mes;
        }

        public String getTips() {
            return tips;
        }

        public AlarmReacodBaseModel.AlarmReacodModel getAlarmRecord() {
            return alarmRecord;
        }
    }
}
