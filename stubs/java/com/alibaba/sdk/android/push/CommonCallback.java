/*
 * Stand-in for Aliyun push's callback (com.alibaba.sdk.android.push), a push service no registry
 * serves; written from this app's calls.
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
