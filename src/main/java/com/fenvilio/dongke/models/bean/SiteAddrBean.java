/*
 * A request-side object: callers fill location, a TimeBean of date and period, and an int type
 * through setters. There are no getters, so the values are read only from outside the class.
 */
package com.fenvilio.dongke.models.bean;

import java.util.List;

public class SiteAddrBean {

    /**
     * setLocation stores the caller's list reference as given, so later changes to that list show
     * through here.
     */
    private List<String> location;
    private TimeBean time;
    private int type;

    public void setTime(TimeBean time) {
        this.time = time;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setLocation(List<String> location) {
        this.location = location;
    }
    public static  class TimeBean {
        private String date;
        private String period;

        public void setDate(String date) {
            this.date = date;
        }
        public void setPeriod(String period) {
            this.period = period;
        }
    }
}
