package com.fenvilio.dongke.models.bean;

/**
 * Reply of upload/index: the url of the uploaded picture.
 */
public class HeadBean {

    private DataBean data;

    public DataBean getData() {return data;}

    public static class DataBean {
        private String imgUrl;

        public String getImgUrl() {return imgUrl;}
    }
}
