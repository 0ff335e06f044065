/*
 * Describes where a user may publish: identity lists, a public-publish flag, head image URL lists
 * for students, teachers and managers, and a tree of SendPermissionModel nodes. The head getters
 * pick the first usable URL from their list, and the two permission finders walk a node tree depth
 * first for the first node of a given type. The class is Serializable, and both nested types
 * implement Serializable too, so an instance can be serialized with its nested objects.
 */
package io.dcloud.H52B115D0.ui.home.model;

import io.dcloud.H52B115D0.util.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 获取发布权限：学校id 及类型
 */

public class SchoolIdAndTypeModel implements Serializable{

    private IdentityModel identity;
    private boolean havaPublicPower;
    private List<String> studentHeadImgUrl;
    private List<SendPermissionModel> sendPermission;
    private List<String> teacherHeadImgUrl;
    private List<String> manageHeadImgUrl;

    /**
     * One node of the permission tree: type labels the node, relationId identifies its target and
     * subitem holds its children; static, so it can be created without an outer instance.
     */
    public static class SendPermissionModel implements Serializable{
        /**
         * Selection flag for the node, false until setChecked is called.
         */
        private boolean isChecked;
        private String relationId;
        private String name;
        private String type;
        private int num;
        private List<SendPermissionModel> subitem;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public List<SendPermissionModel> getSubitem() {
            return subitem;
        }

        public void setSubitem(List<SendPermissionModel> subitem) {
            this.subitem = subitem;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getRelationId() {
            return relationId;
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;
        }
    }

    // 身份信息
    public class IdentityModel implements Serializable{
        /**
         * Each field is a list of strings for one identity role, null until its setter runs.
         */
        private List<String> teacher;
        private List<String> student;
        private List<String> teacherGroup;
        private List<String> teacherClassify;

        private List<String> studentClass;
        private List<String> teacherHeadmaster;

        public List<String> getTeacherGroup() {
            return teacherGroup;
        }

        public void setTeacherGroup(List<String> teacherGroup) {
            this.teacherGroup = teacherGroup;
        }

        public List<String> getTeacherClassify() {
            return teacherClassify;
        }

        public void setTeacherClassify(List<String> teacherClassify) {
            this.teacherClassify = teacherClassify;
        }

        public List<String> getStudent() {
            return student;
        }

        public void setStudent(List<String> student) {
            this.student = student;
        }

        public List<String> getTeacherHeadmaster() {
            return teacherHeadmaster;
        }

        public void setTeacherHeadmaster(List<String> teacherHeadmaster) {
            this.teacherHeadmaster = teacherHeadmaster;
        }

        public List<String> getTeacher() {
            return teacher;
        }

        public void setTeacher(List<String> teacher) {
            this.teacher = teacher;
        }

        public List<String> getStudentClass() {
            return studentClass;
        }

        public void setStudentClass(List<String> studentClass) {
            this.studentClass = studentClass;
        }


    }

    // 是否有公共发布权限
    public boolean isHavaPublicPower() {
        return havaPublicPower;
    }

    public void setHavaPublicPower(boolean havaPublicPower) {
        this.havaPublicPower = havaPublicPower;
    }

    /**
     * Returns the first entry StringUtil.isEmpty does not flag, or "" when the list is null, empty
     * or every entry is flagged.
     */
    public String getStudentHead(){
        if (studentHeadImgUrl == null) return "";
        for (String url : studentHeadImgUrl) {
            if (!StringUtil.isEmpty(url)) return url;
        }
        return "";
    }
    /**
     * Same first-usable-entry rule as getStudentHead, applied to teacherHeadImgUrl.
     */
    public String getTeacherHead(){
        if (teacherHeadImgUrl == null) return "";
        for (String url : teacherHeadImgUrl) {
            if (!StringUtil.isEmpty(url)) return url;
        }
        return "";
    }
    /**
     * Same first-usable-entry rule as getStudentHead, applied to manageHeadImgUrl.
     */
    public String getManagerHead(){
        if (manageHeadImgUrl == null) return "";
        for (String url : manageHeadImgUrl) {
            if (!StringUtil.isEmpty(url)) return url;
        }
        return "";
    }

    public List<String> getStudentHeadImgUrl() {
        return studentHeadImgUrl;
    }

    public void setStudentHeadImgUrl(List<String> studentHeadImgUrl) {
        this.studentHeadImgUrl = studentHeadImgUrl;
    }

    public List<String> getTeacherHeadImgUrl() {
        return teacherHeadImgUrl;
    }

    public void setTeacherHeadImgUrl(List<String> teacherHeadImgUrl) {
        this.teacherHeadImgUrl = teacherHeadImgUrl;
    }

    public List<String> getManageHeadImgUrl() {
        return manageHeadImgUrl;
    }

    public void setManageHeadImgUrl(List<String> manageHeadImgUrl) {
        this.manageHeadImgUrl = manageHeadImgUrl;
    }

    public IdentityModel getIdentity() {
        return identity;
    }

    public void setIdentity(IdentityModel identity) {
        this.identity = identity;
    }

    public List<SendPermissionModel> getSendPermission() {
        return sendPermission;
    }

    public void setSendPermission(List<SendPermissionModel> sendPermission) {
        this.sendPermission = sendPermission;
    }

    //获取写死 学生的model
    public SendPermissionModel getStudentPermissionModel(SendPermissionModel sendPermissionModel){
        // Pre-order depth-first search: a node is checked before its children and the first match
        // wins. A null node returns null. Every visited node needs a non-null type, and every
        // non-matching one a non-null subitem list, or a NullPointerException is thrown. Example:
        // root "school" with children ["class" -> ["student" s1], "student" s2] returns s1.
        if (sendPermissionModel == null) return null;
        if (sendPermissionModel.getType().equals("student")){
            return sendPermissionModel;
        }else {
            // Children are searched in list order, stopping at the first branch that returns a
            // match.
            for (SendPermissionModel permissionModel : sendPermissionModel.getSubitem()) {
                SendPermissionModel found = getStudentPermissionModel(permissionModel);
                if (found != null) return found;
            }
        }
        return null;
    }

    //获取写死 老师的model
    public SendPermissionModel getTeacherPermissionModel(SendPermissionModel sendPermissionModel){
        // Same search as getStudentPermissionModel, matching type "teacher" instead, with the same
        // null rules.
        if (sendPermissionModel == null) return null;
        if (sendPermissionModel.getType().equals("teacher")){
            return sendPermissionModel;
        }else {
            for (SendPermissionModel permissionModel : sendPermissionModel.getSubitem()) {
                SendPermissionModel found = getTeacherPermissionModel(permissionModel);
                if (found != null) return found;
            }
        }
        return null;
    }



    public SendPermissionModel createNewSendPermissionModel(){
        // Returns a blank node: null strings and children, num 0, unchecked.
        return new SendPermissionModel();
    }

    public boolean ifShowSignin(){
        // Returns true whatever the model holds.
        return true;
    }
}
