/*
 * Links one student to one class and school, holding the nested class and student objects and also
 * their ids as separate strings. The setters store each value independently, so a nested object
 * and its matching id can differ if only one of them is set.
 */
package io.dcloud.H52B115D0.ui.parental.home.model;

import io.dcloud.H52B115D0.ui.schoolManager.model.SchoolManagerBaseModel;

public class JxtStudentClassModel {

  /**
   * Id of this link record itself, distinct from the student, class and school ids below.
   */
  private String id;

  /**
   * Class details reuse JxtClassBean from the school-manager model, so changes to that type affect
   * this one too.
   */
  private SchoolManagerBaseModel.JxtClassBean jxtClass;
  private JxtStudentModel jxtStudent;
  private String jxtClassId;
  private String jxtSchoolId;
  private String jxtStudentId;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public SchoolManagerBaseModel.JxtClassBean getJxtClass() {
    return jxtClass;
  }

  public void setJxtClass(SchoolManagerBaseModel.JxtClassBean jxtClass) {
    this.jxtClass = jxtClass;
  }

  public JxtStudentModel getJxtStudent() {
    return jxtStudent;
  }

  public void setJxtStudent(
      JxtStudentModel jxtStudent) {
    this.jxtStudent = jxtStudent;
  }

  public String getJxtClassId() {
    return jxtClassId;
  }

  public void setJxtClassId(String jxtClassId) {
    this.jxtClassId = jxtClassId;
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

}
