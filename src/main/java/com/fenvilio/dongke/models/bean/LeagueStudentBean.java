package com.fenvilio.dongke.models.bean;

import java.util.List;

/**
 * Reply of order/getBindUserInfo: the user and the family members a course can be booked for.
 */
public class LeagueStudentBean {

    private DataBean data;

    public DataBean getData() {return data;}

    public static class DataBean {
        private List<InfoBean> info;

        public List<InfoBean> getInfo() {return info;}

        public static class InfoBean {
            private int id;
            private String name;
            private String phone;
            /**
             * Local selection flag, not part of the reply; starts unchecked.
             */
            private Boolean isChecked = false;

            public int getId() {return id;}
            public String getName() {return name;}
            public String getPhone() {return phone;}
            public Boolean getChecked() {return isChecked;}
            public void setChecked(Boolean checked) {isChecked = checked;}
        }
    }
}
