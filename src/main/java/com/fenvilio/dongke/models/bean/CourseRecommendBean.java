/*
 * Holds the recommended courses as a list under data. Each entry keeps the thumb, names, type id
 * and both ids private behind getters, while the level, duration, prices and the coach and sport
 * names are public fields with no getters.
 */
package com.fenvilio.dongke.models.bean;

import java.util.List;

/**
 * Reply of course/courseRecommend ("猜你喜欢"). HomeAdapter reads the public fields directly.
 */
public class CourseRecommendBean {

    private List<DataBean> data;

    public List<DataBean> getData() {return data;}

    public static class DataBean {
        private String thumb;
        /**
         * The type id: 1 陪打, 2 私教, 3 团课.
         */
        private int course_type;
        private String course_name;
        private String group_name;
        private int schedule_id;
        private int course_id;
        public String level_name;
        public int duration;
        /**
         * Prices are text; a missing key leaves null.
         */
        public String price;
        public String discount_price;
        public String coach_name;
        public String sports_name;

        public String getThumb() {return thumb;}
        public int getCourse_type() {return course_type;}
        public String getCourse_name() {return course_name;}
        public String getGroup_name() {return group_name;}
        public int getSchedule_id() {return schedule_id;}
        public int getCourse_id() {return course_id;}
    }
}
