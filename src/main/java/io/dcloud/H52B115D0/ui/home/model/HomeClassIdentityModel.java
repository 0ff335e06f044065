package io.dcloud.H52B115D0.ui.home.model;

import java.util.List;

/**
 * The classes the user belongs to (getClassIdentity.ajax), as teacher or through a child.
 */
public class HomeClassIdentityModel {

    private List<ClassIdentity> data;

    public List<ClassIdentity> getData() {
        return data;
    }

    public static class ClassIdentity {

        private String classId;
        private String studentId;
        private String className;

        public String getClassId() {
            return classId;
        }

        public String getStudentId() {
            return studentId;
        }

        public String getClassName() {
            return className;
        }
    }
}
