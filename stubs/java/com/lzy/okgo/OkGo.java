/*
 * Stand-in for the OkGo HTTP library (com.lzy.okgo), which no registry serves; written from this
 * app's calls. Requests go out through okhttp3; no init() is needed.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

public class OkGo {

    private OkGo() {
    }

    /** Starts a form POST to url; nothing is sent until execute(). */
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
