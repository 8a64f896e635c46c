/*
 * Holds the home page data as parsed from the reply: data carries a list of sports, a list of
 * banners and one recommend object with three course lists. Sports reuse the id and title of
 * QuicklyBean's sport and add an icon url. The course entries expose their ids and text through
 * getters only, with prices kept as text.
 */
package com.fenvilio.dongke.models.bean;

import java.util.List;

/**
 * Reply of index/index: the home page's sports, banners and recommended courses.
 */
public class HomeBean {

    private DataBean data;

    public DataBean getData() {return data;}

    public static class DataBean {
        private List<SportsBean> sports;
        private List<BannerBean> banner;
        /**
         * A single object that holds three lists, not a list itself.
         */
        private RecommendBean recommend;

        public List<SportsBean> getSports() {return sports;}
        public List<BannerBean> getBanner() {return banner;}
        public RecommendBean getRecommend() {return recommend;}

        /**
         * A sport (id, title as in QuicklyBean) with its icon.
         */
        public static class SportsBean extends QuicklyBean.DataBean.SportsBean {
            /**
             * The only field added to the inherited sport; it is null when the key is absent.
             */
            private String icon_url;

            public String getIcon_url() {return icon_url;}
        }

        public static class BannerBean {
            private String img_url;
            private String title;
            /**
             * An ARouter path, or "" for a banner that opens nothing.
             */
            private String img_link;

            public String getImg_url() {return img_url;}
            public String getTitle() {return title;}
            public String getImg_link() {return img_link;}
        }

        /**
         * Recommended courses: sj 私教, pd 陪打, tk 团课.
         */
        public static class RecommendBean {
            private List<SjBean> sj;
            private List<PdBean> pd;
            private List<TkBean> tk;

            public List<SjBean> getSj() {return sj;}
            public List<PdBean> getPd() {return pd;}
            public List<TkBean> getTk() {return tk;}

            /**
             * Here course_type is text and course_type_id is the integer, while
             * CourseRecommendBean sends course_type as the integer. The same key therefore has
             * different types in the two replies.
             */
            public static class SjBean {
                /**
                 * The level text ("精品", "高级", "中级"); the type id is course_type_id.
                 */
                private String course_type;
                private String photo;
                private String course_name;
                private String coach_name;
                /**
                 * Prices are text, so any arithmetic must parse them first, and a missing key
                 * gives null.
                 */
                private String price;
                private String profession_name;
                private String discount_price;
                private int schedule_id;
                private int course_id;
                private int course_type_id;

                public String getCourse_type() {return course_type;}
                public String getPhoto() {return photo;}
                public String getCourse_name() {return course_name;}
                public String getCoach_name() {return coach_name;}
                public String getPrice() {return price;}
                public String getProfession_name() {return profession_name;}
                public String getDiscount_price() {return discount_price;}
                public int getSchedule_id() {return schedule_id;}
                public int getCourse_id() {return course_id;}
                public int getCourse_type_id() {return course_type_id;}
            }

            /**
             * Adds nothing: the pd list has SjBean's shape, and this type only names its elements.
             */
            public static class PdBean extends SjBean {
            }

            /**
             * Not a subclass of SjBean: it has no coach_name and adds period and venue, both text,
             * so the lesson count must be parsed before any arithmetic.
             */
            public static class TkBean {
                private String photo;
                private String course_name;
                private String profession_name;
                private String price;
                /**
                 * Number of lessons.
                 */
                private String period;
                private String venue;
                /**
                 * The level text.
                 */
                private String course_type;
                private String discount_price;
                private int schedule_id;
                private int course_id;
                /**
                 * The text level and the integer type id sit side by side, as in SjBean.
                 */
                private int course_type_id;

                public String getPhoto() {return photo;}
                public String getCourse_name() {return course_name;}
                public String getProfession_name() {return profession_name;}
                public String getPrice() {return price;}
                public String getPeriod() {return period;}
                public String getVenue() {return venue;}
                public String getCourse_type() {return course_type;}
                public String getDiscount_price() {return discount_price;}
                public int getSchedule_id() {return schedule_id;}
                public int getCourse_id() {return course_id;}
                public int getCourse_type_id() {return course_type_id;}
            }
        }
    }
}
