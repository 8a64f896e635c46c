/*
 * Wraps a response whose data carries a list of SportsBean items, each an int id and a title read
 * through getters; the list is null when absent.
 */
package com.fenvilio.dongke.models.bean;

import java.util.List;

public class QuicklyBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SportsBean> sports;

        public List<SportsBean> getSports() {
            return sports;
        }

        public static class SportsBean {
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
