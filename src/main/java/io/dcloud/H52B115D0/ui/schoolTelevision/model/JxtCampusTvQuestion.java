/*
 * One parent question on the campus TV. The three code fields classify the asker, and answer and
 * updateTime are the only fields with setters, so a reply and its time can be filled in locally.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.model;

/**
 * 校园电视台的一条家长提问
 */
public class JxtCampusTvQuestion {
    private String id;
    private String q1;//年级代码
    private String q2;//家长类型代码
    private String q3;//孩子类型代码
    private String question;//提问内容
    private String answer;//回答内容
    private String createTime;//提问时间
    private String updateTime;//回答时间

    public String getId() {
        return id;
    }

    public String getQ1() {
        return q1;
    }

    public String getQ2() {
        return q2;
    }

    public String getQ3() {
        return q3;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
