package com.fenvilio.dongke.models.bean;

/**
 * Reply of my/suggestion: the service hotline.
 */
public class ComplaintsBean {

    private DataBean data;

    public DataBean getData() {return data;}

    public static class DataBean {
        private String phone;

        public String getPhone() {return phone;}
    }
}
