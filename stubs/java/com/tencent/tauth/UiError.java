/*
 * Stand-in for the QQ SDK's error value (com.tencent.tauth), a service no registry serves;
 * written from this app's calls, which read errorDetail.
 */
package com.tencent.tauth;

public class UiError {
    public String errorDetail;

    public UiError(String errorDetail) {
        this.errorDetail = errorDetail;
    }
}
