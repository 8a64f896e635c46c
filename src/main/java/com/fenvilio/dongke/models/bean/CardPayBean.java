package com.fenvilio.dongke.models.bean;

/**
 * Reply of Member/memberBuy: the WeChat prepay data sits directly in data.
 */
public class CardPayBean {

    private DataBean data;

    public DataBean getData() {return data;}

    public static class DataBean extends WeiCartBean.DataBean.WxDataBean {
    }
}
