/*
 * Wraps a single SchoolInformation object; getSchoolInformation returns null until
 * setSchoolInformation is called.
 */
package io.dcloud.H52B115D0.ui.schoolManager.model;

/**
 * 从服务器获取处理过的学校实体基类
 *
 */

public class SchoolInformationBase {

    private SchoolInformation schoolInformation;

    public SchoolInformation getSchoolInformation() {
        return schoolInformation;
    }

    public void setSchoolInformation(SchoolInformation schoolInformation) {
        this.schoolInformation = schoolInformation;
    }

}
