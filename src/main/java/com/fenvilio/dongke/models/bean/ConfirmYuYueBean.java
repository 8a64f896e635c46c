package com.fenvilio.dongke.models.bean;

/**
 * Reply of order/spOrderInfo: the same reply SubscribeCourseActivity reads as TuanKeDetail.
 */
public class ConfirmYuYueBean extends TuanKeDetail {
}
