package io.dcloud.H52B115D0.ui.home.model;

/**
 * 点击底部首页的时候通知其他组件的
 */

public class UserClickHomeModel {
}
