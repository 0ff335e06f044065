/*
 * One choice in the question form. code, content and desc describe the choice, and checked is
 * local selection state kept on the same object, so a list of these can back a selectable list
 * directly.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.model;

/**
 * 提问表单的一个选项
 */
public class QuestionModel {
    private String code;//选项代码
    private String content;//选项名称
    private String desc;//选项说明
    /**
     * Reads false when unset, so each option starts unchecked.
     */
    private boolean checked;//本地选中状态

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
