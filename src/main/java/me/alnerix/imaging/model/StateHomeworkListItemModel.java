/*
 * Holds one row of a homework list: ids for the homework, teacher, school and student, the
 * student's contact and status fields, the student's submitted image, voice and video strings, and
 * the teacher's reply fields. It extends BaseModel, so the inherited parseImgs and paseVideoUrl
 * helpers are available for its raw strings. Every accessor stores or returns the field as is,
 * with no conversion or validation. When Gson fills the class, JSON keys are matched to field
 * names, not to accessor names.
 */
package me.alnerix.imaging.model;

public class StateHomeworkListItemModel extends BaseModel{
    /**
     * Used by Java serialization, which the class inherits from BaseModel; changing it makes
     * earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String jxtHomeworkId;
    private String teacherId;

    private String jxtSchoolId;
    private String jxtStudentId;
    private String studentMemberId;
    private String studentName;
    private String cellphone;
    /**
     * A String, not a boolean, so its value is whatever text the source supplies.
     */
    private String isMessage;
    private String status;
    private String createTime;
    /**
     * Boxed, unlike createTime and updateTime, which are text; it stays null when no value is set
     * rather than defaulting to 0.
     */
    private Long timeStamp;
    private String updateTime;

    /**
     * A raw string that parseImgs accepts either as a JSON array of image objects or as
     * ';'-separated URLs.
     */
    private String imgUrls;
    private String imgUpdateTime;
    /**
     * A String count, while pushNum and voiceNum are Integer, so callers must parse it themselves.
     */
    private String teacherAnswerImgNum;
    private String studentVoice;
    /**
     * Its accessors are getStudentVideo and setStudentVideo, but a JSON key must still be
     * "studentVideoUrl" to fill it.
     */
    private String studentVideoUrl;
    private String teacherName;
    /**
     * Integer rather than int, so a missing value is null and unboxing it throws.
     */
    private Integer pushNum;
    private Integer voiceNum;
    private String teacherMsg;
    private String teacherImgs;
    private String teacherAudioUrl;
    private String teacherUpdateTime;
    /**
     * The capital N makes the matching JSON key "NoAnswerNum", while the accessors are
     * getNoAnswerNum and setNoAnswerNum.
     */
    private String NoAnswerNum;


    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getJxtHomeworkId() {
        return jxtHomeworkId;
    }
    public void setJxtHomeworkId(String jxtHomeworkId) {
        this.jxtHomeworkId = jxtHomeworkId;
    }
    public String getTeacherId() {
        return teacherId;
    }
    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }
    public String getJxtSchoolId() {
        return jxtSchoolId;
    }
    public void setJxtSchoolId(String jxtSchoolId) {
        this.jxtSchoolId = jxtSchoolId;
    }
    public String getJxtStudentId() {
        return jxtStudentId;
    }
    public void setJxtStudentId(String jxtStudentId) {
        this.jxtStudentId = jxtStudentId;
    }
    public String getStudentMemberId() {
        return studentMemberId;
    }
    public void setStudentMemberId(String studentMemberId) {
        this.studentMemberId = studentMemberId;
    }
    public String getStudentName() {
        return studentName;
    }
    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
    public String getCellphone() {
        return cellphone;
    }
    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }
    public String getIsMessage() {
        return isMessage;
    }
    public void setIsMessage(String isMessage) {
        this.isMessage = isMessage;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public Long getTimeStamp() {
        return timeStamp;
    }
    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getUpdateTime() {
        return updateTime;
    }
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
    public String getImgUrls() {
        return imgUrls;
    }
    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }
    public String getImgUpdateTime() {
        return imgUpdateTime;
    }
    public void setImgUpdateTime(String imgUpdateTime) {
        this.imgUpdateTime = imgUpdateTime;
    }
    public String getTeacherName() {
        return teacherName;
    }
    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
    public String getTeacherMsg() {
        return teacherMsg;
    }
    public void setTeacherMsg(String teacherMsg) {
        this.teacherMsg = teacherMsg;
    }
    public String getTeacherImgs() {
        return teacherImgs;
    }
    public void setTeacherImgs(String teacherImgs) {
        this.teacherImgs = teacherImgs;
    }
    public String getTeacherAudioUrl() {
        return teacherAudioUrl;
    }
    public void setTeacherAudioUrl(String teacherAudioUrl) {
        this.teacherAudioUrl = teacherAudioUrl;
    }
    public String getTeacherUpdateTime() {
        return teacherUpdateTime;
    }
    public void setTeacherUpdateTime(String teacherUpdateTime) {
        this.teacherUpdateTime = teacherUpdateTime;
    }
    public Integer getPushNum() {
        return pushNum;
    }
    public void setPushNum(Integer pushNum) {
        this.pushNum = pushNum;
    }
    public Integer getVoiceNum() {
        return voiceNum;
    }
    public void setVoiceNum(Integer voiceNum) {
        this.voiceNum = voiceNum;
    }
    public String getNoAnswerNum() {
        return NoAnswerNum;
    }
    public void setNoAnswerNum(String noAnswerNum) {
        // No "this." is needed because the field's capital N differs from the parameter name.
        NoAnswerNum = noAnswerNum;
    }
    public String getTeacherAnswerImgNum() {
        return teacherAnswerImgNum;
    }
    public void setTeacherAnswerImgNum(String teacherAnswerImgNum) {
        this.teacherAnswerImgNum = teacherAnswerImgNum;
    }
    public String getStudentVoice() {
        return studentVoice;
    }
    public void setStudentVoice(String studentVoice) {
        this.studentVoice = studentVoice;
    }
    public String getStudentVideo() {
        return studentVideoUrl;
    }
    public void setStudentVideo(String studentVideoUrl) {
        this.studentVideoUrl = studentVideoUrl;
    }



}
