package com.fenvilio.dongke.models.bean;

import java.util.List;

/**
 * Reply of schedule/course: the days (each entry starts with yyyy-MM-dd) of a month that have
 * courses.
 */
public class CourseScheduleBean {

    private int code;
    private String msg;
    private List<String> data;

    public int getCode() {return code;}
    public String getMsg() {return msg;}
    public List<String> getData() {return data;}
}
