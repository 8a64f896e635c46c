/*
 * Holds the filter options as parsed from the reply: data carries a list of age options, a list of
 * districts, and one level object with four lists by course type. Entries keep their id, name and
 * extra text behind getters. Each also has a public icon with no getter, which a caller reads or
 * sets directly.
 */
package com.fenvilio.dongke.models.bean;

import java.util.List;

/**
 * Reply of course/searchCondition: the place, level and age options of the filter tabs.
 */
public class FilterConditionBean {

    private DataBean data;

    public DataBean getData() {return data;}

    public static class DataBean {
        private List<AgeBean> age;
        private List<DistrictBean> district;
        /**
         * Unlike age and district, level is a single object, not a list.
         */
        private LevelBean level;

        public List<AgeBean> getAge() {return age;}
        public List<DistrictBean> getDistrict() {return district;}
        public LevelBean getLevel() {return level;}

        public static class AgeBean {
            private int id;
            private String name;
            /**
             * type_name and age_name are separate text fields beside name; nothing here combines
             * them.
             */
            private String type_name;
            private String age_name;
            public String icon;
            public int getId() {return id;}
            public String getName() {return name;}
            public String getType_name() {return type_name;}
            public String getAge_name() {return age_name;}
        }

        public static class DistrictBean {
            private String name;
            /**
             * The area code, sent back as the ad_code filter.
             */
            private String code;
            public String icon;
            public String getName() {return name;}
            public String getCode() {return code;}
        }

        /**
         * One list of levels per course type: all (every type), partner (陪打), group (团课) and
         * personal (私教). The four entry types have one shape.
         */
        public static class LevelBean {
            private List<AllBean> all;
            private List<PartnerBean> partner;
            private List<GroupBean> group;
            private List<PersonalBean> personal;

            public List<AllBean> getAll() {return all;}
            public List<PartnerBean> getPartner() {return partner;}
            public List<GroupBean> getGroup() {return group;}
            public List<PersonalBean> getPersonal() {return personal;}

            public static class AllBean {
                private int id;
                private String name;
                /**
                 * Text, left null when the key is absent.
                 */
                private String price;
                public String icon;
                public int getId() {return id;}
                public String getName() {return name;}
                public String getPrice() {return price;}
            }

            /**
             * The subclasses add nothing. The separate types name each list's element type, and
             * any of them can be passed where an AllBean is expected.
             */
            public static class PartnerBean extends AllBean {
            }

            public static class GroupBean extends AllBean {
            }

            public static class PersonalBean extends AllBean {
            }
        }
    }
}
