package io.dcloud.H52B115D0.ui.schoolManager.model;

/**
 * 宿舍管理，宿舍列表基础实体
 *
 */

public class DormitoryBaseModel {
}
