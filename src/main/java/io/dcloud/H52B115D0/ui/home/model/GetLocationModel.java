package io.dcloud.H52B115D0.ui.home.model;

/**
 * 获取定位数据
 */

public class GetLocationModel {
}
