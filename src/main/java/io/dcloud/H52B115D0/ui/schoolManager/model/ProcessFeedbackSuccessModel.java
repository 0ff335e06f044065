package io.dcloud.H52B115D0.ui.schoolManager.model;

/**
 * 派单处理完成后的实体类包装
 *
 */

public class ProcessFeedbackSuccessModel {

}
