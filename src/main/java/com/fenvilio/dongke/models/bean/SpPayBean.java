/*
 * A request-side object built through setters only. Callers set ids, payment and status codes,
 * date and time values, and a nested CustomBean with location strings. There are no getters, so
 * the fields are read only from outside the class. Fields never set keep Java defaults: 0 for ints
 * and null for objects.
 */
package com.fenvilio.dongke.models.bean;

public class SpPayBean {
    private int experien_status;
    private int wx_pay;
    private int field_id;
    private CustomBean custom;
    private int hourTime;
    /**
     * time_nodes is a single String here, while the response beans in this package hold time_nodes
     * as a list of strings. A list from a response bean therefore cannot be passed straight in.
     */
    private String time_nodes;
    private int schedule_id;
    private int pay_type;
    private int relation_user_id;
    private int member_user_id;
    private String date;

    public void setExperien_status(int experien_status) {
        this.experien_status = experien_status;
    }
    public void setWx_pay(int wx_pay) { this.wx_pay = wx_pay; }
    public void setField_id(int field_id) {
        this.field_id = field_id;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public void setHourTime(int hourTime) {
        this.hourTime = hourTime;
    }
    public void setTime_nodes(String time_nodes) {
        this.time_nodes = time_nodes;
    }
    public void setCustom(CustomBean custom) {
        this.custom = custom;
    }
    public void setSchedule_id(int schedule_id) {
        this.schedule_id = schedule_id;
    }
    /**
     * Writes channel_id, which is declared further down; where a field is declared has no effect
     * on behaviour.
     */
    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }
    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }
    public void setRelation_user_id(int relation_user_id) {
        this.relation_user_id = relation_user_id;
    }
    public void setMember_user_id(int member_user_id) {
        this.member_user_id = member_user_id;
    }

    private int channel_id;

    public static class CustomBean {
        /**
         * Coordinates are strings here, while MyTableBean holds field_lon and field_lat as
         * doubles, so values move between the two only after conversion.
         */
        private String custom_lat;
        private String custom_lon;
        private String custom_info;
        private String custom_title;

        public void setCustom_lat(String custom_lat) {
            this.custom_lat = custom_lat;
        }
        public void setCustom_lon(String custom_lon) {
            this.custom_lon = custom_lon;
        }
        public void setCustom_info(String custom_info) {
            this.custom_info = custom_info;
        }
        public void setCustom_title(String custom_title) {
            this.custom_title = custom_title;
        }
    }
}
