package com.fenvilio.dongke.models.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the pay endpoints: WeChat prepay data (wxData) or, for a card payment, the card
 * pre-payment code (hykData) that the pay password then confirms.
 */
public class WeiCartBean {

    private DataBean data;

    public DataBean getData() {return data;}

    public static class DataBean {
        private WxDataBean wxData;
        private HykDataBean hykData;

        public WxDataBean getWxData() {return wxData;}
        public HykDataBean getHykData() {return hykData;}

        /**
         * The fields of WeChat's PayReq.
         */
        public static class WxDataBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            private String sign;
            private String noncestr;
            private String timestamp;
            @SerializedName("package")
            private String packageX;

            public String getAppid() {return appid;}
            public String getPartnerid() {return partnerid;}
            public String getPrepayid() {return prepayid;}
            public String getSign() {return sign;}
            public String getNoncestr() {return noncestr;}
            public String getTimestamp() {return timestamp;}
            public String getPackageX() {return packageX;}
        }

        public static class HykDataBean {
            private String code;

            public String getCode() {return code;}
        }
    }
}
