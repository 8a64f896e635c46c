/*
 * A request-side object shaped like SiteAddrBean with an added relation_user_id. Callers fill
 * location, time, type and the user id through setters.
 */
package com.fenvilio.dongke.models.bean;

import java.util.List;

public class StartQuicklyBean {
    private List<String> location;
    private int relation_user_id;
    private TimeBean time;
    private int type;

    /**
     * Ints default to 0, so a request built without this call carries 0 for relation_user_id.
     */
    public void setRelation_user_id(int relation_user_id) {
        this.relation_user_id = relation_user_id;
    }

    public void setTime(TimeBean time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLocation(List<String> location) {
        this.location = location;
    }

    public static class TimeBean {
        private String date;
        private String period;

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * getPeriod is the only getter in the file, so period is the one value callers can read
         * back from a TimeBean.
         */
        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }
    }
}
