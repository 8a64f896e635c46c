/*
 * Holds one page of reviews as parsed from the reply: data wraps a list, and each entry carries
 * the reviewer's icon and name, the creation time as text, the review text, an integer star level
 * and a list of tag titles. There are getters only, so the values come solely from parsing.
 */
package com.fenvilio.dongke.models.bean;

import java.util.List;

/**
 * All reviews of a coach or course, one page.
 */
public class AllEvaluateBean {

    private DataBean data;

    public DataBean getData() {return data;}

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {return list;}

        public static class ListBean {
            private String icon;
            private String name;
            private String create_time;
            private String content;
            private int star_level;
            /**
             * May be null when the key is absent, so check before iterating.
             */
            private List<LabelBean> label;

            public String getIcon() {return icon;}
            public String getName() {return name;}
            public String getCreate_time() {return create_time;}
            public String getContent() {return content;}
            public int getStar_level() {return star_level;}
            public List<LabelBean> getLabel() {return label;}

            public static class LabelBean {
                private String title;

                public String getTitle() {return title;}
            }
        }
    }
}
