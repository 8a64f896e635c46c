/*
 * Holds one page of the user's orders: data wraps a list, and each entry carries ids, status
 * numbers, course, coach, venue and user text, picture urls, a phone number and a list of dates.
 * There are getters only, so entries are read-only after parsing.
 */
package com.fenvilio.dongke.models.bean;

import java.util.List;

/**
 * Reply of user/orderList: one page of the user's orders.
 */
public class CourseBean {

    private DataBean data;

    public DataBean getData() {return data;}

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {return list;}

        public static class ListBean {
            private int id;
            private int order_status;
            private int status;
            private int is_evaluates;
            private int schedule_id;
            private int course_id;
            /**
             * sex is an integer here, while CourseDetailBean sends sex as text.
             */
            private int sex;
            /**
             * "私教", "陪打" or "团课".
             */
            private String type_name;
            private String course_title;
            private String coach_title;
            private String field_title;
            private String user_name;
            private String img;
            private String phone;
            /**
             * A list, so one order can hold several dates; it is null when the key is absent.
             */
            private List<String> date;
            /**
             * The fields carry no name annotations, so each name must equal its JSON key. coachImg
             * and expeStatus are camelCase unlike the rest, and expeStatus is spelled differently
             * from CourseDetailBean's expe_status.
             */
            private String coachImg;
            private int expeStatus;

            public int getId() {return id;}
            public int getOrder_status() {return order_status;}
            public int getStatus() {return status;}
            public int getIs_evaluates() {return is_evaluates;}
            public int getSchedule_id() {return schedule_id;}
            public int getCourse_id() {return course_id;}
            public int getSex() {return sex;}
            public String getType_name() {return type_name;}
            public String getCourse_title() {return course_title;}
            public String getCoach_title() {return coach_title;}
            public String getField_title() {return field_title;}
            public String getUser_name() {return user_name;}
            public String getImg() {return img;}
            public String getPhone() {return phone;}
            public List<String> getDate() {return date;}
            public String getCoachImg() {return coachImg;}
            public int getExpeStatus() {return expeStatus;}
        }
    }
}
