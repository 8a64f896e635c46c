/*
 * Holds the detail of one course as parsed from the reply: data gathers venue, schedule, coach,
 * price and sharing values, with lists of pictures, sport and label ids, certificates and coach
 * reviews. Prices, times and coordinates are text, counts and flags are integers, and the rating
 * is a float. There are getters only, and no getter derives one value from another.
 */
package com.fenvilio.dongke.models.bean;

import java.util.List;

/**
 * Reply of course/courseDetailV1 read as a group class (and by the photo tab and
 * PersonalTrainingDetailsActivity). The same endpoint is read as SjCourseDetail for pacer and
 * personal-training courses; this one adds the field, schedule and seat keys, and mark is a float.
 */
public class CourseDetailBean {

    private DataBean data;

    public DataBean getData() {return data;}

    public static class DataBean {
        private String field_addr;
        private String field_name;
        /**
         * Start and end times stay as the text that was sent; nothing here parses them.
         */
        private String start_time;
        private String end_time;
        /**
         * Sign-up deadline.
         */
        private String reserved_end_time;
        private String declaration;
        private String content;
        private String introduce;
        private String aptitude;
        private String constellation;
        private String title;
        private String photo;
        /**
         * "男" or "女".
         */
        private String sex;
        private String coach_level;
        private String organ_name;
        /**
         * The four prices are text, so any sum, comparison or formatting must parse them first,
         * and a missing key leaves null rather than zero.
         */
        private String course_price;
        private String discount_price;
        private String course_total_price;
        private String discount_total_price;
        private String experien_price;
        private String share_url;
        private String course_type_content;
        /**
         * Coordinates are text as in Evnue, so any map use must first parse them to numbers.
         */
        private String lat;
        private String lon;
        /**
         * is_discount and expe_status are plain integer flags; the bean itself does not choose
         * between the normal and the discounted prices.
         */
        private int is_discount;
        private int expe_status;
        private int duration;
        private int ordered_number;
        /**
         * Seats of the class.
         */
        private int number;
        private int cid;
        private int total_evaluate;
        /**
         * A float, so a fractional rating such as 4.5 survives, unlike the integer star_level of
         * each review.
         */
        private float mark;
        /**
         * Each list is null when its key is missing; StadiumAdapter and TimeAdapter treat a null
         * list as empty.
         */
        private List<String> time_nodes;
        private List<String> field_pic;
        private List<String> course_pic;
        private List<String> banner;
        /**
         * Sport and label ids arrive as strings, not integers, so compare them as text or parse
         * them.
         */
        private List<String> sports_ids;
        private List<String> label_ids;
        private List<String> coach_cert;
        /**
         * Same fields as AllEvaluateBean's entries, but a separate class, so one cannot be passed
         * where the other is expected.
         */
        private List<RecommendBean> recommend;

        public String getField_addr() {return field_addr;}
        public String getField_name() {return field_name;}
        public String getStart_time() {return start_time;}
        public String getEnd_time() {return end_time;}
        public String getReserved_end_time() {return reserved_end_time;}
        public String getDeclaration() {return declaration;}
        public String getContent() {return content;}
        public String getIntroduce() {return introduce;}
        public String getAptitude() {return aptitude;}
        public String getConstellation() {return constellation;}
        public String getTitle() {return title;}
        public String getPhoto() {return photo;}
        public String getSex() {return sex;}
        public String getCoach_level() {return coach_level;}
        public String getOrgan_name() {return organ_name;}
        public String getCourse_price() {return course_price;}
        public String getDiscount_price() {return discount_price;}
        public String getCourse_total_price() {return course_total_price;}
        public String getDiscount_total_price() {return discount_total_price;}
        public String getExperien_price() {return experien_price;}
        public String getShare_url() {return share_url;}
        public String getCourse_type_content() {return course_type_content;}
        public String getLat() {return lat;}
        public String getLon() {return lon;}
        public int getIs_discount() {return is_discount;}
        public int getExpe_status() {return expe_status;}
        public int getDuration() {return duration;}
        public int getOrdered_number() {return ordered_number;}
        public int getNumber() {return number;}
        public int getCid() {return cid;}
        public int getTotal_evaluate() {return total_evaluate;}
        public float getMark() {return mark;}
        public List<String> getTime_nodes() {return time_nodes;}
        public List<String> getField_pic() {return field_pic;}
        public List<String> getCourse_pic() {return course_pic;}
        public List<String> getBanner() {return banner;}
        public List<String> getSports_ids() {return sports_ids;}
        public List<String> getLabel_ids() {return label_ids;}
        public List<String> getCoach_cert() {return coach_cert;}
        public List<RecommendBean> getRecommend() {return recommend;}

        /**
         * A review of the coach: the same shape as SjCourseDetail's.
         */
        public static class RecommendBean {
            private String icon;
            private String create_time;
            private String name;
            private int star_level;
            private String content;
            private List<LabelBean> label;

            public String getIcon() {return icon;}
            public String getCreate_time() {return create_time;}
            public String getName() {return name;}
            public int getStar_level() {return star_level;}
            public String getContent() {return content;}
            public List<LabelBean> getLabel() {return label;}

            /**
             * Holds only the title of a review tag; it is a distinct type from AllEvaluateBean's
             * LabelBean even though the shape matches.
             */
            public static class LabelBean {
                private String title;
                public String getTitle() {return title;}
            }
        }
    }
}
