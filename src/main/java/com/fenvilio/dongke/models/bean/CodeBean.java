package com.fenvilio.dongke.models.bean;

/**
 * Reply of login/sendCode: code and msg only, as UpdateBean.
 */
public class CodeBean extends UpdateBean {
}
