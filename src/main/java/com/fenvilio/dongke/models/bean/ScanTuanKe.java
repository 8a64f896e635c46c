/*
 * Wraps a response holding two ints, start and date, and a list of InfoBean entries. Each entry
 * has a user id, name and order id, plus a checked flag that callers can set.
 */
package com.fenvilio.dongke.models.bean;

import java.util.List;

public class ScanTuanKe {

    private DataBean data;

    public DataBean getData() {return data;}

    public static class DataBean {
        private int start;
        private int date;
        private List<InfoBean> info;

        public int getStart() {return start;}
        public int getDate() {return date;}
        public List<InfoBean> getInfo() {return info;}
        public static class InfoBean {
            /**
             * A boxed Boolean with no initializer, so getChecked returns null until setChecked
             * runs. Unboxing it directly in a condition before then throws NullPointerException.
             */
            private Boolean isChecked;
            private int user_id;
            private String name;
            private int order_id;
            public Boolean getChecked() {return isChecked;}
            public void setChecked(Boolean checked) {isChecked = checked;}
            public int getUser_id() {return user_id;}
            public String getName() {return name;}
            public int getOrder_id() {return order_id;}
        }

    }
}
