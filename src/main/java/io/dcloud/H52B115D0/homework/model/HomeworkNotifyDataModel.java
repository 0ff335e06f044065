package io.dcloud.H52B115D0.homework.model;

/**
 * Answer of getIdFromHomeworkId; no caller reads a member of it.
 */
public class HomeworkNotifyDataModel {
}
