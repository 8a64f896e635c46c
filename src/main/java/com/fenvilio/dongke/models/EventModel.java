/*
 * Holds one message string, set once in the constructor and only read afterwards.
 */
package com.fenvilio.dongke.models;

public class EventModel {
    //处理信息放这边操作
    private String mMessage;

    public EventModel(String message) {
        this.mMessage = message;
    }

    public String getmMessage() {
        return mMessage;
    }
}
