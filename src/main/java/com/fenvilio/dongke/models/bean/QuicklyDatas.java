/*
 * Wraps a list response that also carries a message string. Each DataBean describes a coach entry
 * with ids, photo, organisation name, discount price and tags. A nested CoursePriceBean pairs a
 * level name with its price. Everything is read through getters, and nothing here sets fields.
 */
package com.fenvilio.dongke.models.bean;

import java.util.List;

public class QuicklyDatas {

    private String msg;
    /**
     * Both msg and data can be null when absent, so check data before iterating.
     */
    private List<DataBean> data;

    public String getMsg() {return msg;}
    public List<DataBean> getData() {return data;}
    public static class DataBean {
        private int id;
        private int course_id;
        private String coach_name;
        private String photo;
        private int sex;
        private String organ_name;
        private String discount_price;
        /**
         * Null when absent, so getCourse_price().getCourse_price() needs a null check after the
         * first call.
         */
        private CoursePriceBean course_price;
        private List<String> label;

        public int getId() {return id;}
        public String getCoach_name() {return coach_name;}
        public int getCourse_id() {return course_id;}
        public String getPhoto() {return photo;}
        public int getSex() {return sex;}
        public String getOrgan_name() {return organ_name;}
        public String getDiscount_price() {return discount_price;}

        public CoursePriceBean getCourse_price() {return course_price;}
        public List<String> getLabel() {return label;}
        public static class CoursePriceBean {
            private String level_name;
            private String course_price;

            public String getLevel_name() {return level_name;}
            public String getCourse_price() {return course_price;}
        }
    }
}
