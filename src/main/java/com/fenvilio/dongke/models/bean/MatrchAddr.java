package com.fenvilio.dongke.models.bean;

import java.util.List;

/**
 * Reply of pd/site: the sites where a quick pacer session can take place. Only the data array is
 * read, as a list of DataBean.
 */
public class MatrchAddr {

    public static class DataBean {
        private int id;
        private String title;
        private String addr;
        private double lon;
        private double lat;
        private List<String> images;

        public int getId() {return id;}
        public String getTitle() {return title;}
        public String getAddr() {return addr;}
        public double getLon() {return lon;}
        public double getLat() {return lat;}
        public List<String> getImages() {return images;}
    }
}
