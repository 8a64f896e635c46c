package com.fenvilio.dongke.models.bean;

/**
 * Request body of schedule/course: the month (yyyy-MM) whose bookable days are asked for.
 */
public class PeiQiBean {
    private String date;
    private int schedule_id;
    /**
     * The course type id.
     */
    private int type;

    public void setDate(String date) {this.date = date;}
    public void setSchedule_id(int schedule_id) {this.schedule_id = schedule_id;}
    public void setType(int type) {this.type = type;}
}
