/*
 * Declares no fields or methods, so instances carry no data.
 */
package io.dcloud.H52B115D0.homework.model;

public class StudentSubmitHomeworkSuccessModel {
}
