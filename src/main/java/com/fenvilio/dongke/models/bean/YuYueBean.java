/*
 * Wraps a booking response. data holds a ScheduleBean and a list of RelationUserBean entries, each
 * giving an id, name and phone, all read through getters.
 */
package com.fenvilio.dongke.models.bean;

import java.util.List;

public class YuYueBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ScheduleBean schedule;
        /**
         * Null rather than empty when absent, so check it before iterating.
         */
        private List<RelationUserBean> relation_user;

        public ScheduleBean getSchedule() {
            return schedule;
        }

        public List<RelationUserBean> getRelation_user() {
            return relation_user;
        }

        public static class ScheduleBean {
            /**
             * end is a single int while start is a list of strings, so the two need conversion
             * before they are compared.
             */
            private int end;
            private List<String> start;

            public int getEnd() {
                return end;
            }

            public List<String> getStart() {
                return start;
            }
        }

        public static class RelationUserBean {
            /**
             * id is an int, so a missing id reads as 0.
             */
            private int id;
            private String name;
            private String phone;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
