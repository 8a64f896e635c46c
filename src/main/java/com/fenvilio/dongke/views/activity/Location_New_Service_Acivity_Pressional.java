package com.fenvilio.dongke.views.activity;

/**
 * The place picker as ConfirmiYuyueActivity, FastPartnerAct and RelevantUserActivity start it for
 * a result (request code 2): the same screen and contract as Location_New_Service_Acivity, whose
 * view binding ButterKnife finds through the superclass.
 */
public class Location_New_Service_Acivity_Pressional extends Location_New_Service_Acivity {
}
