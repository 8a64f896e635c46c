package com.fenvilio.dongke.autils;

/**
 * Second name of ScreenUtil (setWindowAlpha lives there).
 */
public class ScreenUtils extends ScreenUtil {
}
