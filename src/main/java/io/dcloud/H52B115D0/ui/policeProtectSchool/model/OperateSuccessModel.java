/*
 * Event with no fields, posted on EventBus after an alarm is given operation type "4".
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.model;

public class OperateSuccessModel {
}
