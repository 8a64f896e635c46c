package com.fenvilio.dongke.models.bean;

/**
 * Reply of user/courseNumber: the days of a month on which the user has courses; the same shape
 * as CourseScheduleBean.
 */
public class MinePeiQi extends CourseScheduleBean {
}
