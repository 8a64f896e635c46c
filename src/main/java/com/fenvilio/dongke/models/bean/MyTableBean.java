/*
 * Holds one decoded response whose payload is a single DataBean describing a booked session:
 * titles, times, status codes, prices, venue coordinates and time slots. The outer class only
 * wraps the payload. DataBean exposes each value through a getter and has no setters, so callers
 * can only read it. Nothing here writes the fields, so they keep Java defaults (null, 0, 0.0)
 * until something outside the class fills them.
 */
package com.fenvilio.dongke.models.bean;

import java.util.List;

public class MyTableBean {

    /**
     * Null until filled from outside, so callers must check it before reading any of its values.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String course_title;

        public String getCourse_title() {
            return course_title;
        }


        /**
         * An int, so an absent value reads as 0 rather than null.
         */
        private int order_time;

        public int getOrder_time() {
            return order_time;
        }


        private String coach_title;
        private int type_id;
        private int order_status;
        private String photo;
        private int pay_type;
        /**
         * Prices are kept as strings, so any arithmetic needs parsing first, and a missing price
         * reads as null.
         */
        private String total_field_price;
        private String user_course_price;
        private String experien_price;
        public String getCoach_title() {return coach_title;}
        public int getType_id() {return type_id;}
        public int getOrder_status() {return order_status;}
        public String getPhoto() {return photo;}
        public int getPay_type() {return pay_type;}
        public String getTotal_field_price() {return total_field_price;}
        public String getUser_course_price() {return user_course_price;}
        public String getExperien_price() {return experien_price;}
        private String code;
        private String pay_price;
        private String discount_course_price;
        private int member_type;
        private String field_title;
        private String addr_info;
        private String type_title;
        private int status;
        private int scan_status;
        private int sex;
        private int course_experien_status;
        /**
         * Coordinates default to 0.0 when absent, which cannot be told apart from a real zero
         * latitude or longitude.
         */
        private double field_lon;
        private double field_lat;
        private String user_title;
        /**
         * Null when absent, not an empty list, so check it before iterating.
         */
        private List<String> time_nodes;


        public String getCode() {return code;}
        public String getPay_price() {return pay_price;}
        public String getDiscount_course_price() {return discount_course_price;}
        public int getMember_type() {return member_type;}
        public String getField_title() {return field_title;}
        public String getAddr_info() {return addr_info;}
        public String getType_title() {return type_title;}
        public int getStatus() {return status;}
        public int getScan_status() {return scan_status;}
        public int getSex() {return sex;}
        public int getCourse_experien_status() {return course_experien_status;}
        public double getField_lon() {return field_lon;}
        public double getField_lat() {return field_lat;}
        public String getUser_title() {return user_title;}
        public List<String> getTime_nodes() {return time_nodes;}


    }
}
