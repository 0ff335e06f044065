/*
 * Homework detail holder that extends BaseModel, so it also carries videoPathUrl, filePathUrl and
 * the parseImgs and paseVideoUrl helpers. It nests the homework as a HomeworkListItem and its
 * record as a StateHomeworkListItemModel, next to plain class, student and record ids.
 */
package io.dcloud.H52B115D0.homework.model;

import me.alnerix.imaging.model.StateHomeworkListItemModel;

public class ParentalHomeworkDetailModel extends BaseModel{

    private String jxtClassId;
    /**
     * The class is Serializable through BaseModel, so an instance with this field set can be
     * written only if StateHomeworkListItemModel is Serializable too. The same holds for
     * jxtHomework and HomeworkListItem.
     */
    private StateHomeworkListItemModel jxtHomeworkRecord;

    private HomeworkListItem jxtHomework;
    private String jxtStudentId;

    public String getJxtHomeworkRecordId() {
        return jxtHomeworkRecordId;
    }

    public void setJxtHomeworkRecordId(String jxtHomeworkRecordId) {
        this.jxtHomeworkRecordId = jxtHomeworkRecordId;
    }

    private String jxtHomeworkRecordId;


    public String getJxtClassId() {
        return jxtClassId;
    }

    public void setJxtClassId(String jxtClassId) {
        this.jxtClassId = jxtClassId;
    }

    public StateHomeworkListItemModel getJxtHomeworkRecord() {
        return jxtHomeworkRecord;
    }

    public void setJxtHomeworkRecord(StateHomeworkListItemModel jxtHomeworkRecord) {
        this.jxtHomeworkRecord = jxtHomeworkRecord;
    }

    public HomeworkListItem getJxtHomework() {
        return jxtHomework;
    }

    public void setJxtHomework(HomeworkListItem jxtHomework) {
        this.jxtHomework = jxtHomework;
    }

    public String getJxtStudentId() {
        return jxtStudentId;
    }

    public void setJxtStudentId(String jxtStudentId) {
        this.jxtStudentId = jxtStudentId;
    }

}
