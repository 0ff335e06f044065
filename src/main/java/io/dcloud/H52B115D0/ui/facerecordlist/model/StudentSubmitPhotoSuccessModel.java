/*
 * Declares a model type with no fields or methods.
 */
package io.dcloud.H52B115D0.ui.facerecordlist.model;

public class StudentSubmitPhotoSuccessModel {
}
