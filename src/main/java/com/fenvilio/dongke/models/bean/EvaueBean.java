package com.fenvilio.dongke.models.bean;

/**
 * Request body of order/spOrderInfo (booking a pacer or personal-training hour). The same keys as
 * SpPayBean without its payment keys, so the JSON carries only what the booking sends.
 */
public class EvaueBean {
    private int schedule_id;
    private String date;
    private int channel_id;
    private int hourTime;
    private int relation_user_id;
    private int field_id;
    /**
     * Comma-separated half-hour slot numbers.
     */
    private String time_nodes;
    private CustomBean custom;

    public void setSchedule_id(int schedule_id) {this.schedule_id = schedule_id;}
    public void setDate(String date) {this.date = date;}
    public void setChannel_id(int channel_id) {this.channel_id = channel_id;}
    public void setHourTime(int hourTime) {this.hourTime = hourTime;}
    public void setRelation_user_id(int relation_user_id) {this.relation_user_id = relation_user_id;}
    public void setField_id(int field_id) {this.field_id = field_id;}
    public void setTime_nodes(String time_nodes) {this.time_nodes = time_nodes;}
    public void setCustom(CustomBean custom) {this.custom = custom;}

    /**
     * The place the user chose for the lesson; the same keys as SpPayBean's.
     */
    public static class CustomBean extends SpPayBean.CustomBean {
    }
}
