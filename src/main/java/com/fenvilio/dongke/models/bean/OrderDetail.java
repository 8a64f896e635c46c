/*
 * Models an order detail response: data holds one OrderBean with booking, pricing and venue
 * values, plus a list of CardBean entries. OrderBean is read through getters, except for three
 * public fields that callers read directly. Its nested ExperienCourseBean carries the experience
 * pricing pair. CardBean pairs read-only identity and status values with a checked flag that
 * callers change through setChecked.
 */
package com.fenvilio.dongke.models.bean;

import java.util.List;

public class OrderDetail {

    private DataBean data;

    public DataBean getData() {return data;}

    public static class DataBean {
        /**
         * Null unless filled from outside, so guard it before calling any OrderBean getter.
         */
        private OrderBean order;

        /**
         * Null rather than empty when absent, and each card's checked flag is set independently of
         * the others.
         */
        private List<CardBean> card;


        public OrderBean getOrder() {return order;}

        public List<CardBean> getCard() {return card;}
        public static class OrderBean {
            private String name;
            private int sex;
            private String title;
            private int type_id;
            private String type_title;
            private String course_price;
            private String field_price;
            private String photo;
            private String price;
            private String field_title;
            private String addr_info;
            private String discount_price;
            private String user_actual_price;
            private int relation_user_id;
            private String relation_user_title;
            private String relation_user_phone;
            private int order_time;
            /**
             * Null unless filled, so check it before reading either experience price.
             */
            private ExperienCourseBean experien_course;
            private String start_time;
            private String end_time;
            private List<String> time_nodes;


            public String getName() {return name;}
            public int getSex() {return sex;}
            public String getTitle() {return title;}
            public int getType_id() {return type_id;}
            public String getType_title() {return type_title;}
            public String getCourse_price() {return course_price;}
            public String getField_price() {return field_price;}
            public String getPhoto() {return photo;}
            public String getPrice() {return price;}
            public String getField_title() {return field_title;}
            public String getAddr_info() {return addr_info;}
            /**
             * Reads discount_status, which is declared further down. Java allows a method to use a
             * field declared later in the class.
             */
            public int getDiscount_status() {return discount_status;}
            public String getDiscount_price() {return discount_price;}
            public String getUser_actual_price() {return user_actual_price;}
            public int getRelation_user_id() {return relation_user_id;}
            public String getRelation_user_title() {return relation_user_title;}
            public String getRelation_user_phone() {return relation_user_phone;}
            public int getOrder_time() {return order_time;}
            public ExperienCourseBean getExperien_course() {return experien_course;}
            public String getStart_time() {return start_time;}
            public String getEnd_time() {return end_time;}
            public List<String> getTime_nodes() {return time_nodes;}
            public static class ExperienCourseBean {
                private String experien_price;
                private String experien_total_user_price;

                public String getExperien_price() {return experien_price;}
                public String getExperien_total_user_price() {return experien_total_user_price;}
            }

            /**
             * An int code kept apart from the discount_price string, so either one can be absent
             * without the other.
             */
            private int discount_status;
            /**
             * These three are public and have no getters, so callers read and write them directly
             * rather than through accessors.
             */
            public String experien_price;
            public int experien_status;
            public String share_url;

        }

        /**
         * Each card keeps its own checked flag. Its id, title, name and surplus_status can only be
         * read.
         */
        public static class CardBean {
            /**
             * Starts as false, and within this class only setChecked changes it.
             */
            private boolean isChecked = false;
            private int id;
            private String title;
            private String name;
            private int surplus_status;

            public void setChecked(boolean checked) {isChecked = checked;}

            public int getId() {return id;}

            public String getTitle() {return title;}
            public String getName() {return name;}
            public int getSurplus_status() {return surplus_status;}
        }
    }
}
