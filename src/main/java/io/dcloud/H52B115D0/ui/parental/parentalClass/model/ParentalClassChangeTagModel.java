package io.dcloud.H52B115D0.ui.parental.parentalClass.model;

/**
 * 父校课堂页面标签切换
 */
public class ParentalClassChangeTagModel {
}
