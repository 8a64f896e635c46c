/*
 * Wraps a list response where each DataBean describes one course offered by a coach: ids, names,
 * type and level text, venue, prices, tags and duration. Only getters are exposed, so each entry
 * can only be read, and unset fields keep Java defaults.
 */
package com.fenvilio.dongke.models.bean;

import java.util.List;

public class PersonalTrainerBean {

    /**
     * The payload is a list rather than a single object, so callers iterate it and must null-check
     * it first.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String thumb;
        private String level_content;
        private String course_type_content;
        private String sports_type;
        private String course_name;
        private String field;
        private int coach_id;
        private String coach_name;
        private int course_type;
        private int course_id;
        /**
         * Prices are strings, so parse them before comparing or summing.
         */
        private String price;
        private String discount_price;
        private List<String> label;
        /**
         * duration and schedule_id are ints that read 0 when absent, so a 0 cannot be told apart
         * from a missing value.
         */
        private int duration;
        private int schedule_id;


        public int getDuration() {return duration;}
        public int getSchedule_id() {return schedule_id;}
        public String getPrice() {return price;}
        public int getCoach_id() {return coach_id;}
        public String getCoach_name() {return coach_name;}
        public int getCourse_type() {return course_type;}
        public int getCourse_id() {return course_id;}
        public String getCourse_name() {return course_name;}
        public String getCourse_type_content() {return course_type_content;}
        public String getLevel_content() {return level_content;}
        public String getThumb() {return thumb;}
        public String getField() {return field;}
        public String getSports_type() {return sports_type;}
        public String getDiscount_price() {return discount_price;}
        public List<String> getLabel() {return label;}
    }
}
