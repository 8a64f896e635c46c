/*
 * Stand-in for the QQ SDK's result listener (com.tencent.tauth), a sign-in/share service no
 * registry serves; written from this app's calls (exactly the three methods it overrides).
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
