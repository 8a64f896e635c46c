/*
 * Plain stand-in for Aliyun push's Huawei channel (com.alibaba.sdk.android.push.register), a
 * vendor push service no registry serves; written from this app's calls. Registers nothing.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
