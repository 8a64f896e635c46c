/*
 * Holds an int code and a message string, both read through getters only.
 */
package com.fenvilio.dongke.models.bean;

public class UpdateBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
