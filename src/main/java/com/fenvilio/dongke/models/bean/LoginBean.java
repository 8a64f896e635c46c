/*
 * Maps the JSON reply of a login: a top-level code and msg, and a data object with the account's
 * profile status, session token, name, phone and icon. There are no setters, so the values come
 * only from a JSON mapper filling the private fields.
 */
package com.fenvilio.dongke.models.bean;

/**
 * Reply of login/index.
 */
public class LoginBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {return code;}
    public String getMsg() {return msg;}
    public DataBean getData() {return data;}

    public static class DataBean {
        /**
         * 0 = the profile is not filled in yet.
         */
        private int status;
        private String user_token;
        private String name;
        private String phone;
        private String icon;

        public int getStatus() {return status;}
        public String getUser_token() {return user_token;}
        public String getName() {return name;}
        public String getPhone() {return phone;}
        public String getIcon() {return icon;}
    }
}
