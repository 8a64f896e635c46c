/*
 * Holds a consumption-record response: a status code, a message and a list of DataBean records,
 * each one exposing its fields only through getters. This class has no setters, so its values are
 * only read here.
 */
package com.fenvilio.dongke.models;

import java.util.List;

/**
 * 消费记录实体类
 */

public class ExpenseBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Kept as a string; ExpenseAdapter only appends a suffix to it and does no arithmetic.
         */
        private String consume_number;
        private String create_time;
        private String consume_type_title;
        private String title;
        private String name;
        private String student_name;

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getConsume_type_title() {
            return consume_type_title;
        }

        public String getConsume_number() {
            return consume_number;
        }

        public String getName() {
            return name;
        }

        public String getStudent_name() {
            return student_name;
        }
    }
}
