/*
 * Stand-in for the Banner library's click listener (com.youth.banner.listener), a library no
 * registry serves; written from this app's calls.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position: 0-based index into the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
