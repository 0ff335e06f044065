/*
 * Wraps a single JxtStudentModel reference that the getter returns and the setter replaces; it is
 * null until set.
 */
package io.dcloud.H52B115D0.ui.schoolManager.model;

import io.dcloud.H52B115D0.ui.parental.home.model.JxtStudentModel;

public class StudentBaseModel {
    private JxtStudentModel jxtStudent;

    public JxtStudentModel getJxtStudent() {
        return jxtStudent;
    }

    public void setJxtStudent(JxtStudentModel jxtStudent) {
        this.jxtStudent = jxtStudent;
    }
}
