/*
 * Wraps a profile response: data holds a single MasterBean with personal details and a list of
 * RelationBean entries. Each RelationBean carries a bound user id with its bind type, bind status,
 * remark, phone and icon. Every nested class exposes getters only, and unset fields keep Java
 * defaults.
 */
package com.fenvilio.dongke.models.bean;

import java.util.List;

public class PersonalDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private MasterBean master;
        /**
         * Null rather than empty when absent, so iterate only after a null check.
         */
        private List<RelationBean> relation;

        public MasterBean getMaster() {
            return master;
        }

        public List<RelationBean> getRelation() {
            return relation;
        }

        public static class MasterBean {
            private String name;
            private int sex;
            private String addr;
            /**
             * Height and weight are ints, so an absent value reads as 0 and fractional values
             * cannot be held.
             */
            private int height;
            private int weight;
            private String birthday;
            private String phone;
            private String icon;
            private String url;
            /**
             * An int flag exposed as getIsZXMember. An absent value reads as 0.
             */
            private int isZXMember;

            public String getName() {return name;}
            public int getSex() {return sex;}
            public String getAddr() {return addr;}
            public int getHeight() {return height;}
            public int getWeight() {return weight;}
            public String getBirthday() {return birthday;}
            public String getPhone() {return phone;}
            public String getIcon() {return icon;}
            public String getUrl() {return url;}
            public int getIsZXMember() {return isZXMember;}



        }

        public static class RelationBean {
            /**
             * All three bind values are ints, so a missing id or code reads as 0 and looks the
             * same as a real 0.
             */
            private int bind_user_id;
            private int bind_type;
            private int bind_status;
            private String remark;
            private String phone;
            private String icon;

            public String getRemark() {return remark;}
            public String getPhone() {return phone;}
            public String getIcon() {return icon;}
            public int getBind_user_id() {return bind_user_id;}
            public int getBind_status() {return bind_status;}
            public int getBind_type() {return bind_type;}
        }
    }
}
