package io.dcloud.H52B115D0.ui.home.model;

/**
 * 添加首页动态成功
 */

public class AddHomeSchoolCircleSuccessModel {
}
