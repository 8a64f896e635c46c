/*
 * Maps the detail of one membership card, with a top-level code and msg. The data object holds
 * display texts, the card number, validity, image, total and remaining counts and two integer
 * flags. The nested data.code is the card number, not the reply's result code.
 */
package com.fenvilio.dongke.models.bean;

/**
 * Reply of Member/myMemberInfo: one of the user's membership cards.
 */
public class MyCardDetail {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {return code;}
    public String getMsg() {return msg;}
    public DataBean getData() {return data;}

    public static class DataBean {
        private String title;
        /**
         * Type and level as display text.
         */
        private String type_id;
        private String level_id;
        private String user_name;
        /**
         * The card number.
         */
        private String code;
        private String validity_date;
        private String back_img;
        /**
         * Both counts are ints here, unlike the String remaining count in the card list reply.
         */
        private int total_number;
        private int surplus_number;
        /**
         * Public without a getter, so it is read as a field.
         */
        public String sports_type;
        private int is_open_card;
        private int status;

        public String getTitle() {return title;}
        public String getType_id() {return type_id;}
        public String getLevel_id() {return level_id;}
        public String getUser_name() {return user_name;}
        public String getCode() {return code;}
        public String getValidity_date() {return validity_date;}
        public String getBack_img() {return back_img;}
        public int getTotal_number() {return total_number;}
        public int getSurplus_number() {return surplus_number;}
        public int getIs_open_card() {return is_open_card;}
        public int getStatus() {return status;}
    }
}
