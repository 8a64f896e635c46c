/*
 * Models an order detail response shaped much like OrderDetail: data holds one OrderBean and a
 * list of CardBean entries. Here every OrderBean value, including share_url and experien_status,
 * is read through a getter. The experience pricing pair sits in the nested ExperienCourseBean.
 * CardBean adds a boxed checked flag with both a getter and a setter, which callers toggle per
 * entry while its other values stay read-only. No code in the file writes the response fields, so
 * they keep Java defaults until filled from outside.
 */
package com.fenvilio.dongke.models.bean;

import java.util.List;

public class TuanKeDetail {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null unless filled, so guard it before calling any OrderBean getter.
         */
        private OrderBean order;
        /**
         * Null rather than empty when absent, so check it before iterating the cards.
         */
        private List<CardBean> card;

        public OrderBean getOrder() {
            return order;
        }

        public List<CardBean> getCard() {
            return card;
        }

        public static class OrderBean {
            private String title;
            private int type_id;
            private String name;
            private int sex;
            private String type_title;
            private String photo;
            private String addr_info;
            /**
             * experien_status is an int code, and it reads 0 when absent.
             */
            private int experien_status;
            /**
             * price, course_price, discount_price, user_actual_price and field_price are strings.
             * Parse them before arithmetic, and expect null for a missing one.
             */
            private String price;
            private String course_price;
            private String discount_price;
            /**
             * An int code kept apart from the discount_price string, so either one can be absent
             * without the other.
             */
            private int discount_status;
            private String user_actual_price;
            private int relation_user_id;
            private String relation_user_title;
            /**
             * order_time is an int while start_time and end_time are strings, so the two forms
             * need conversion before they are compared.
             */
            private int order_time;
            private String start_time;
            private String end_time;
            private String share_url;
            private String field_title;
            private String field_price;
            /**
             * Null when absent, not an empty list.
             */
            private List<String> time_nodes;
            /**
             * Null unless filled, so guard it before calling its getters.
             */
            private ExperienCourseBean experien_course;

            public String getTitle() {
                return title;
            }

            public int getType_id() {
                return type_id;
            }

            public String getName() {
                return name;
            }

            public int getSex() {
                return sex;
            }

            public String getType_title() {
                return type_title;
            }

            public String getPhoto() {
                return photo;
            }

            public String getAddr_info() {
                return addr_info;
            }

            public int getExperien_status() {
                return experien_status;
            }

            public String getPrice() {
                return price;
            }

            public String getCourse_price() {
                return course_price;
            }

            public String getDiscount_price() {
                return discount_price;
            }

            public int getDiscount_status() {
                return discount_status;
            }

            public String getUser_actual_price() {
                return user_actual_price;
            }

            public int getRelation_user_id() {
                return relation_user_id;
            }

            public String getRelation_user_title() {
                return relation_user_title;
            }

            public int getOrder_time() {
                return order_time;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getShare_url() {
                return share_url;
            }

            public String getField_title() {
                return field_title;
            }

            public String getField_price() {
                return field_price;
            }

            public List<String> getTime_nodes() {
                return time_nodes;
            }

            public ExperienCourseBean getExperien_course() {
                return experien_course;
            }

            public static class ExperienCourseBean {
                private String experien_price;
                private String experien_total_user_price;

                public String getExperien_price() {
                    return experien_price;
                }

                public String getExperien_total_user_price() {
                    return experien_total_user_price;
                }
            }
        }

        /**
         * Each card keeps its own checked flag. Its id, title, name and surplus_status can only be
         * read.
         */
        public static class CardBean {
            /**
             * A boxed Boolean set to false at construction, so getCheck returns false until
             * setCheck changes it. After setCheck(null), unboxing the result throws
             * NullPointerException.
             */
            private Boolean isCheck = false;
            private int id;
            private String title;
            private String name;
            private int surplus_status;

            public Boolean getCheck() {
                return isCheck;
            }

            public void setCheck(Boolean check) {
                isCheck = check;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getName() {
                return name;
            }

            public int getSurplus_status() {
                return surplus_status;
            }
        }

    }

}
