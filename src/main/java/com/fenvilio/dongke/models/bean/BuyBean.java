package com.fenvilio.dongke.models.bean;

import java.util.List;

/**
 * Reply of Member/memberList: the membership cards for sale.
 */
public class BuyBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {return code;}
    public String getMsg() {return msg;}
    public List<DataBean> getData() {return data;}

    public static class DataBean {
        /**
         * The card's member_id.
         */
        private int id;
        private String title;
        private String diff_price;
        private String apply_level;
        private String apply_course;
        /**
         * Background image url, shown blurred.
         */
        private String style;
        /**
         * 1 = recommended.
         */
        private int recommend;
        public String sports_type;
        /**
         * Local selection flag of the card carousel, not part of the reply.
         */
        private boolean isCheck;

        public int getId() {return id;}
        public String getTitle() {return title;}
        public String getDiff_price() {return diff_price;}
        public String getApply_level() {return apply_level;}
        public String getApply_course() {return apply_course;}
        public String getStyle() {return style;}
        public int getRecommend() {return recommend;}
        public boolean isCheck() {return isCheck;}
        public void setCheck(boolean check) {isCheck = check;}
    }
}
