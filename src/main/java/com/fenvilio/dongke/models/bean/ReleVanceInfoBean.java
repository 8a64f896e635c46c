/*
 * Wraps a response whose data is one DataBean holding a bound person's details and bind codes, all
 * read through getters only.
 */
package com.fenvilio.dongke.models.bean;

public class ReleVanceInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * bind_type and bind_status are int codes, and absent values read as 0.
         */
        private int bind_type;
        private int bind_status;
        private String name;
        private int sex;
        private String birthday;
        private String phone;
        /**
         * Height and weight are ints, so they read 0 when absent and cannot hold fractions.
         */
        private int height;
        private int weight;
        private String icon;
        private String remark;

        public String getName() {return name;}
        public String getRemark() {return remark;}
        public int getSex() {return sex;}
        public int getHeight() {return height;}
        public int getWeight() {return weight;}
        public String getBirthday() {return birthday;}
        public String getPhone() {return phone;}
        public String getIcon() {return icon;}
        public int getBind_status() {return bind_status;}
        public int getBind_type() {return bind_type;}
    }
}
