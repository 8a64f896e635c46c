package com.fenvilio.dongke.models.bean;

import java.util.List;

/**
 * Reply of Member/memberInfo: one card for sale with its specs (number of lessons and price).
 */
public class BuyCardDetail {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {return code;}
    public String getMsg() {return msg;}
    public DataBean getData() {return data;}

    public static class DataBean {
        private String title;
        private String apply_course;
        private String apply_level;
        private String style;
        private String rights;
        private String notes;
        public String sports_type;
        /**
         * 0 = a new card; otherwise the user already holds this card and tops it up.
         */
        public int buy_status;
        private List<SpecsBean> specs;

        public String getTitle() {return title;}
        public String getApply_course() {return apply_course;}
        public String getApply_level() {return apply_level;}
        public String getStyle() {return style;}
        public String getRights() {return rights;}
        public String getNotes() {return notes;}
        public List<SpecsBean> getSpecs() {return specs;}

        public static class SpecsBean {
            /**
             * The member_specs_id sent when buying.
             */
            private int id;
            private int total_number;
            private String price;
            /**
             * Local selection flag of the spec grid, not part of the reply.
             */
            private boolean ischeck;

            public int getId() {return id;}
            public int getTotal_number() {return total_number;}
            public String getPrice() {return price;}
            public boolean isIscheck() {return ischeck;}
            public void setIscheck(boolean ischeck) {this.ischeck = ischeck;}
        }
    }
}
