/*
 * Holds a flat record of text fields (URLs, names, identifiers, flags, a temperature), three int
 * tallies, two menu lists and a nested class record, all as mutable properties. Every public
 * method reads or writes exactly one field, with no validation, conversion or copying, so the
 * state is whatever the last setter call left behind. Unset references stay null and unset numbers
 * stay 0. The nested JxtClassBean links to a JxtGradeBean, whose class list can point back to
 * class records, giving a grade-to-class tree. The only construction order is that an enclosing
 * model must exist before any JxtGradeBean is created.
 */
package io.dcloud.H52B115D0.ui.schoolManager.model;

import io.dcloud.H52B115D0.homework.model.BaseModel;

import java.util.List;

/**
 * Fields are declared between their accessors rather than grouped at the top. Java resolves
 * members by name, so where a field sits has no effect and new fields can go anywhere in the body.
 */
public class SchoolManagerBaseModel extends BaseModel {
    /**
     * This field's accessors are getSchoolManagerMenuModelList and setSchoolManagerMenuModelList,
     * not getJSONMenu. Bean-style introspection therefore sees the property as
     * schoolManagerMenuModelList, while field-based access sees JSONMenu. Renaming either side
     * changes which name a reflective mapper matches.
     */
    private List<SchoolManagerMenuModel> JSONMenu;
    /**
     * Unlike JSONMenu, this second menu list has accessors that match the field name, so the field
     * name and the bean property name agree.
     */
    private List<SchoolManagerMenuModel> JSONMenuUp;
    public String getAgreeFace() {
        return agreeFace;
    }

    public void setAgreeFace(String agreeFace) {
        this.agreeFace = agreeFace;
    }

    /**
     * Kept as raw text, not a boolean. Nothing parses it, so callers compare the string themselves
     * and get null if it was never set.
     */
    private String agreeFace;
    private String gradeName;
    private String studentImgUrl;

    public String getHaveFlowFlag() {
        return haveFlowFlag;
    }

    public void setHaveFlowFlag(String haveFlowFlag) {
        this.haveFlowFlag = haveFlowFlag;
    }

    /**
     * Follows the same raw-text flag handling as agreeFace and stays null until its setter runs.
     */
    private String haveFlowFlag;
    private String msgUrl;

    public String getMsgUrl() {
        return msgUrl;
    }

    public void setMsgUrl(String msgUrl) {
        this.msgUrl = msgUrl;
    }

    private String cardNo;
    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    private String teacherChooseMsg;
    private String teacherChooseUrl;

    public String getTeacherChooseMsg() {
        return teacherChooseMsg;
    }

    public void setTeacherChooseMsg(String teacherChooseMsg) {
        this.teacherChooseMsg = teacherChooseMsg;
    }

    public String getTeacherChooseUrl() {
        return teacherChooseUrl;
    }

    public void setTeacherChooseUrl(String teacherChooseUrl) {
        this.teacherChooseUrl = teacherChooseUrl;
    }

    /**
     * Returns the stored list itself, not a copy. Changes made through the returned reference
     * alter this model's state, and the result is null until a list is set.
     */
    public List<SchoolManagerMenuModel> getSchoolManagerMenuModelList() {
        return JSONMenu;
    }

    /**
     * Stores the caller's reference directly, so later edits to that list show up here. Passing
     * null clears the menu.
     */
    public void setSchoolManagerMenuModelList(List<SchoolManagerMenuModel> schoolManagerMenuModelList) {
        this.JSONMenu = schoolManagerMenuModelList;
    }

    public List<SchoolManagerMenuModel> getJSONMenuUp() {
        return JSONMenuUp;
    }

    public void setJSONMenuUp(List<SchoolManagerMenuModel> JSONMenuUp) {
        this.JSONMenuUp = JSONMenuUp;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getScoreUrl() {
        return scoreUrl;
    }

    public void setScoreUrl(String scoreUrl) {
        this.scoreUrl = scoreUrl;
    }

    private String scoreUrl;
    public String getStudentType() {
        return studentType;
    }

    public void setStudentType(String studentType) {
        this.studentType = studentType;
    }

    private String studentType;
    public String getStudentImgUrl() {
        return studentImgUrl;
    }

    public void setStudentImgUrl(String studentImgUrl) {
        this.studentImgUrl = studentImgUrl;
    }

    /**
     * These three tallies default to 0, so an unset value looks the same as a real zero. Nothing
     * here ties them together: score 10 with plus 3 and reduce 1 is stored exactly as given, with
     * no check between the three.
     */
    private int score;
    private int plus;
    private int reduce;
    private String imgUrl;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getPlus() {
        return plus;
    }

    public void setPlus(int plus) {
        this.plus = plus;
    }

    public int getReduce() {
        return reduce;
    }

    public void setReduce(int reduce) {
        this.reduce = reduce;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Because the type is Object, this can hold a String, a Boolean, a number or anything else.
     * Callers must test with instanceof before casting, or the cast throws ClassCastException.
     */
    public Object getIsAreaAuth() {
        return isAreaAuth;
    }

    public void setIsAreaAuth(Object isAreaAuth) {
        this.isAreaAuth = isAreaAuth;
    }

    private Object isAreaAuth;

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    /**
     * Returns the nested class record, or null when none was set. Code that goes on to call
     * getJxtGrade() needs a null check at each step.
     */
    public JxtClassBean getJxtClass() {
        return jxtClass;
    }

    public String getStrangerSchoolId() {
        return strangerSchoolId;
    }

    public void setStrangerSchoolId(String strangerSchoolId) {
        this.strangerSchoolId = strangerSchoolId;
    }

    public void setJxtClass(JxtClassBean jxtClass) {
        this.jxtClass = jxtClass;
    }
    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    /**
     * These fields are declared after their accessors, which is legal because member lookup is by
     * name, not position.
     */
    private String cellphone;
    private String realName;
    private String schoolId;
    private JxtClassBean jxtClass;
    private String strangerSchoolId;
    private String licensePlate;

    /**
     * The accessor names keep the underscore, so the bean property is is_stranger rather than a
     * camel-case name. Renaming these methods changes the property name any reflective mapper
     * sees.
     */
    public String getIs_stranger() {
        return is_stranger;
    }

    public void setIs_stranger(String is_stranger) {
        this.is_stranger = is_stranger;
    }

    private String is_stranger;
    /**
     * Held as text, not as a number. Numeric use needs parsing by the caller: Double.parseDouble
     * throws NullPointerException on null and NumberFormatException on non-numeric text.
     */
    private String temperature;

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    /**
     * Static nested, so it can be created without an enclosing SchoolManagerBaseModel. It
     * describes one class and links upward through jxtGrade.
     */
    public static class JxtClassBean {
        private String id;
        /**
         * This field and the other Object-typed fields below accept any value type. The class
         * never casts them, so each caller decides how to read them and must check the runtime
         * type first.
         */
        private Object imgUrl;
        private String name;
        private String content;
        /**
         * Defaults to 0 when never set, like classCode and openClassServiceNum.
         */
        private int num;
        private String type;
        private String headmasterId;
        private Object jxtGradeId;
        private String jxtSchoolId;
        private String createTime;
        /**
         * The record has two separate time fields, and nothing keeps createTime and timeStamp
         * consistent. timeStamp reads 0 until set.
         */
        private long timeStamp;
        private Object advantage;
        private Object limitNum;
        private Object coachFee;
        private int classCode;
        private String timetables;
        private String qrcode;
        private Object subjectName;
        private Object headMaster;
        private Object jxtSchool;
        /**
         * This is the only typed link to another bean in the record. Because JxtGradeBean is an
         * inner class, the value assigned here must have been created from some
         * SchoolManagerBaseModel instance.
         */
        private JxtGradeBean jxtGrade;
        private Object province;
        private Object city;
        private Object area;
        private Object imgs;
        private int openClassServiceNum;
        private Object playVideoCount;
        private Object allNum;
        private Object videoNum;
        private Object leaveCount;
        private Object lateCount;
        private Object kuangCount;
        private Object dorAttenAllNum;
        private Object enrollNum;
        private Object newAttendanceRulesId;
        private Object newAttendanceRulesStatistics;
        /**
         * These are wildcard lists: elements read back only as Object, and nothing but null can be
         * added through these references. Code that fills them must build a typed list first and
         * pass it to the setter.
         */
        private List<?> leaveStus;
        private List<?> lateStus;
        private List<?> kuangStus;
        private List<?> jxtDormitoryAttendanceStatics;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(Object imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getHeadmasterId() {
            return headmasterId;
        }

        public void setHeadmasterId(String headmasterId) {
            this.headmasterId = headmasterId;
        }

        public Object getJxtGradeId() {
            return jxtGradeId;
        }

        public void setJxtGradeId(Object jxtGradeId) {
            this.jxtGradeId = jxtGradeId;
        }

        public String getJxtSchoolId() {
            return jxtSchoolId;
        }

        public void setJxtSchoolId(String jxtSchoolId) {
            this.jxtSchoolId = jxtSchoolId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public Object getAdvantage() {
            return advantage;
        }

        public void setAdvantage(Object advantage) {
            this.advantage = advantage;
        }

        public Object getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(Object limitNum) {
            this.limitNum = limitNum;
        }

        public Object getCoachFee() {
            return coachFee;
        }

        public void setCoachFee(Object coachFee) {
            this.coachFee = coachFee;
        }

        public int getClassCode() {
            return classCode;
        }

        public void setClassCode(int classCode) {
            this.classCode = classCode;
        }

        public String getTimetables() {
            return timetables;
        }

        public void setTimetables(String timetables) {
            this.timetables = timetables;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public Object getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(Object subjectName) {
            this.subjectName = subjectName;
        }

        public Object getHeadMaster() {
            return headMaster;
        }

        public void setHeadMaster(Object headMaster) {
            this.headMaster = headMaster;
        }

        public Object getJxtSchool() {
            return jxtSchool;
        }

        public void setJxtSchool(Object jxtSchool) {
            this.jxtSchool = jxtSchool;
        }

        public JxtGradeBean getJxtGrade() {
            return jxtGrade;
        }

        public void setJxtGrade(JxtGradeBean jxtGrade) {
            this.jxtGrade = jxtGrade;
        }

        public Object getProvince() {
            return province;
        }

        public void setProvince(Object province) {
            this.province = province;
        }

        public Object getCity() {
            return city;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public Object getArea() {
            return area;
        }

        public void setArea(Object area) {
            this.area = area;
        }

        public Object getImgs() {
            return imgs;
        }

        public void setImgs(Object imgs) {
            this.imgs = imgs;
        }

        public int getOpenClassServiceNum() {
            return openClassServiceNum;
        }

        public void setOpenClassServiceNum(int openClassServiceNum) {
            this.openClassServiceNum = openClassServiceNum;
        }

        public Object getPlayVideoCount() {
            return playVideoCount;
        }

        public void setPlayVideoCount(Object playVideoCount) {
            this.playVideoCount = playVideoCount;
        }

        public Object getAllNum() {
            return allNum;
        }

        public void setAllNum(Object allNum) {
            this.allNum = allNum;
        }

        public Object getVideoNum() {
            return videoNum;
        }

        public void setVideoNum(Object videoNum) {
            this.videoNum = videoNum;
        }

        public Object getLeaveCount() {
            return leaveCount;
        }

        public void setLeaveCount(Object leaveCount) {
            this.leaveCount = leaveCount;
        }

        public Object getLateCount() {
            return lateCount;
        }

        public void setLateCount(Object lateCount) {
            this.lateCount = lateCount;
        }

        public Object getKuangCount() {
            return kuangCount;
        }

        public void setKuangCount(Object kuangCount) {
            this.kuangCount = kuangCount;
        }

        public Object getDorAttenAllNum() {
            return dorAttenAllNum;
        }

        public void setDorAttenAllNum(Object dorAttenAllNum) {
            this.dorAttenAllNum = dorAttenAllNum;
        }

        public Object getEnrollNum() {
            return enrollNum;
        }

        public void setEnrollNum(Object enrollNum) {
            this.enrollNum = enrollNum;
        }

        public Object getNewAttendanceRulesId() {
            return newAttendanceRulesId;
        }

        public void setNewAttendanceRulesId(Object newAttendanceRulesId) {
            this.newAttendanceRulesId = newAttendanceRulesId;
        }

        public Object getNewAttendanceRulesStatistics() {
            return newAttendanceRulesStatistics;
        }

        public void setNewAttendanceRulesStatistics(Object newAttendanceRulesStatistics) {
            this.newAttendanceRulesStatistics = newAttendanceRulesStatistics;
        }

        public List<?> getLeaveStus() {
            return leaveStus;
        }

        public void setLeaveStus(List<?> leaveStus) {
            this.leaveStus = leaveStus;
        }

        public List<?> getLateStus() {
            return lateStus;
        }

        public void setLateStus(List<?> lateStus) {
            this.lateStus = lateStus;
        }

        public List<?> getKuangStus() {
            return kuangStus;
        }

        public void setKuangStus(List<?> kuangStus) {
            this.kuangStus = kuangStus;
        }

        public List<?> getJxtDormitoryAttendanceStatics() {
            return jxtDormitoryAttendanceStatics;
        }

        public void setJxtDormitoryAttendanceStatics(List<?> jxtDormitoryAttendanceStatics) {
            this.jxtDormitoryAttendanceStatics = jxtDormitoryAttendanceStatics;
        }
    }

    /**
     * Inner, not static, so each instance carries a hidden reference to an enclosing
     * SchoolManagerBaseModel. It must be created as outer.new JxtGradeBean(), and reflective
     * creation must supply that outer instance as the constructor argument.
     */
    public class JxtGradeBean {
        private String id;
        private String name;
        /**
         * If this list and each class's jxtGrade are both populated, walking from grade to class
         * and back to grade forms a cycle. Recursive traversal or printing then needs to stop on a
         * revisited object.
         */
        private List<JxtClassBean> jxtClasses;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the list reference itself, so additions or removals by the caller change this
         * grade's classes directly.
         */
        public List<JxtClassBean> getJxtClasses() {
            return jxtClasses;
        }

        public void setJxtClasses(List<JxtClassBean> jxtClasses) {
            this.jxtClasses = jxtClasses;
        }
    }
}
