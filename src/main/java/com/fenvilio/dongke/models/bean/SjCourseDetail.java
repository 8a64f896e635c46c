/*
 * Wraps a course detail response. data is one DataBean with course text, prices, rating, tags and
 * banner images, plus a list of RecommendBean entries, each with its own list of LabelBean tags.
 * All classes expose getters only. Unset fields keep Java defaults, so lists are null rather than
 * empty and numbers read 0.
 */
package com.fenvilio.dongke.models.bean;

import java.util.List;

public class SjCourseDetail {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int cid;
        private String share_url;
        private String course_type_content;
        private String title;
        private String organ_name;
        /**
         * Prices are strings, so parse them before any arithmetic, and a missing one is null.
         */
        private String course_price;
        private String discount_price;
        /**
         * is_discount is an int code rather than a boolean, and it reads 0 when absent.
         */
        private int is_discount;
        private String constellation;
        private String photo;
        private String aptitude;
        /**
         * sex is a String here, while other beans in this package hold it as an int. Code shared
         * between them cannot treat the two the same way.
         */
        private String sex;
        private String introduce;
        private String content;
        /**
         * mark is a double and total_evaluate an int, and both read 0 when absent.
         */
        private double mark;
        private int total_evaluate;
        private String declaration;
        private String coach_level;
        private String experien_price;
        private int expe_status;
        /**
         * sports_ids and label_ids hold ids as strings, so parse them before numeric use.
         */
        private List<String> sports_ids;
        private List<String> label_ids;
        /**
         * The element type is left open as List<?>, so callers can read elements only as Object
         * and must cast them.
         */
        private List<?> coach_cert;
        /**
         * Null when absent, and each entry's own label list can be null independently.
         */
        private List<RecommendBean> recommend;
        private List<String> banner;

        public int getCid() {return cid;}
        public String getOrgan_name() {return organ_name;}
        public String getTitle() {return title;}
        public String getConstellation() {return constellation;}
        public String getPhoto() {return photo;}
        public String getAptitude() {return aptitude;}
        public String getSex() {return sex;}
        public String getIntroduce() {return introduce;}
        public String getContent() {return content;}
        public String getDeclaration() {return declaration;}
        public int getExpe_status() {return expe_status;}
        public String getExperien_price() {return experien_price;}
        public int getIs_discount() {return is_discount;}
        public double getMark() {return mark;}
        public int getTotal_evaluate() {return total_evaluate;}
        public String getCoach_level() {return coach_level;}
        public String getCourse_price() {return course_price;}
        public String getDiscount_price() {return discount_price;}
        public String getCourse_type_content() {return course_type_content;}
        public String getShare_url() {return share_url;}
        public List<String> getSports_ids() {return sports_ids;}
        public List<String> getLabel_ids() {return label_ids;}
        public List<?> getCoach_cert() {return coach_cert;}
        public List<RecommendBean> getRecommend() {return recommend;}
        public List<String> getBanner() {return banner;}
        public static class RecommendBean {
            private int star_level;
            private String content;
            private String create_time;
            private String name;
            private String icon;
            /**
             * Tags here are objects with a title, not plain strings as in label_ids.
             */
            private List<LabelBean> label;
            public int getStar_level() {return star_level;}
            public String getContent() {return content;}
            public String getCreate_time() {return create_time;}
            public String getName() {return name;}
            public String getIcon() {return icon;}
            public List<LabelBean> getLabel() {return label;}
            public static class LabelBean {
                private String title;
                public String getTitle() {return title;}
            }
        }
    }
}
