/*
 * Maps the list of the user's membership cards, with a top-level code and msg. Each card gives its
 * id, title, holder name, type text and background image, and has its remaining count and sports
 * type as public fields.
 */
package com.fenvilio.dongke.models.bean;

import java.util.List;

/**
 * Reply of Member/myMemberList: the user's membership cards.
 */
public class MyCardBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {return code;}
    public String getMsg() {return msg;}
    public List<DataBean> getData() {return data;}

    public static class DataBean {
        /**
         * The member_user_id of the card.
         */
        private int id;
        private String title;
        private String user_name;
        /**
         * The card type as display text.
         */
        private String type_id;
        private String back_img;
        /**
         * Kept as a String here, while the card detail reply holds the remaining count as an int.
         * It is read directly, not through a getter.
         */
        public String surplus_number;
        public String sports_type;

        public int getId() {return id;}
        public String getTitle() {return title;}
        public String getUser_name() {return user_name;}
        public String getType_id() {return type_id;}
        public String getBack_img() {return back_img;}
    }
}
