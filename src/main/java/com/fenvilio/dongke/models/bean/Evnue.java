package com.fenvilio.dongke.models.bean;

import java.util.List;

/**
 * A venue of order/field (its data array is read as a list of DataBean). The reply of order/index
 * is also parsed into the outer class and not read.
 */
public class Evnue {

    public static class DataBean {
        private int id;
        private String title;
        private String addr_info;
        /**
         * Coordinates as text: they are handed on as String extras.
         */
        private String lat;
        private String lon;
        /**
         * Picture urls of the venue's certificates.
         */
        private List<String> cert;
        /**
         * The venue fee.
         */
        private String salary;

        public int getId() {return id;}
        public String getTitle() {return title;}
        public String getAddr_info() {return addr_info;}
        public String getLat() {return lat;}
        public String getLon() {return lon;}
        public List<String> getCert() {return cert;}
        public String getSalary() {return salary;}
    }
}
