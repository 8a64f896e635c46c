package com.fenvilio.dongke.models.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of Evaluate/label: the tags a review may carry, one list per star level under the keys
 * "1" to "5". The five entry types have one shape.
 */
public class EvaluateLableBean {

    private DataBean data;

    public DataBean getData() {return data;}

    public static class DataBean {
        @SerializedName("1")
        private List<_$1Bean> _$1;
        @SerializedName("2")
        private List<_$2Bean> _$2;
        @SerializedName("3")
        private List<_$3Bean> _$3;
        @SerializedName("4")
        private List<_$4Bean> _$4;
        @SerializedName("5")
        private List<_$5Bean> _$5;

        public List<_$1Bean> get_$1() {return _$1;}
        public List<_$2Bean> get_$2() {return _$2;}
        public List<_$3Bean> get_$3() {return _$3;}
        public List<_$4Bean> get_$4() {return _$4;}
        public List<_$5Bean> get_$5() {return _$5;}

        public static class _$1Bean {
            private int id;
            private String title;
            /**
             * Local: the user picked this tag. Not part of the reply.
             */
            private boolean isChecked;

            public int getId() {return id;}
            public String getTitle() {return title;}
            public boolean isChecked() {return isChecked;}
            public void setChecked(boolean checked) {isChecked = checked;}
        }

        public static class _$2Bean extends _$1Bean {
        }

        public static class _$3Bean extends _$1Bean {
        }

        public static class _$4Bean extends _$1Bean {
        }

        public static class _$5Bean extends _$1Bean {
        }
    }
}
