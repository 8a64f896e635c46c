/*
 * Maps the list of a user's courses on one day. Each entry carries the course, its place, the
 * coach's phone and a nested pair of start and end times. The values are filled into the private
 * fields by JSON mapping and read back through getters.
 */
package com.fenvilio.dongke.models.bean;

import java.util.List;

/**
 * Reply of user/courseList: the user's courses on one day.
 */
public class MinePeiQiData {

    private List<DataBean> data;

    public List<DataBean> getData() {return data;}

    public static class DataBean {
        private int id;
        /**
         * Public and without a getter, unlike its neighbours, so callers read the field itself.
         * Renaming it breaks those callers and the mapping of the order_status key.
         */
        public int order_status;
        private String type_name;
        private String title;
        private String addr;
        /**
         * Also read directly, so the field name must stay the same as the JSON key.
         */
        public String user_name;
        private String start_time;
        private TimeNodesBean time_nodes;
        private String img;
        /**
         * The coach's phone.
         */
        private String phone;

        public int getId() {return id;}
        public String getType_name() {return type_name;}
        public String getTitle() {return title;}
        public String getAddr() {return addr;}
        public String getStart_time() {return start_time;}
        public TimeNodesBean getTime_nodes() {return time_nodes;}
        public String getImg() {return img;}
        public String getPhone() {return phone;}

        public static class TimeNodesBean {
            private String start_time;
            private String end_time;

            public String getStart_time() {return start_time;}
            public String getEnd_time() {return end_time;}
        }
    }
}
