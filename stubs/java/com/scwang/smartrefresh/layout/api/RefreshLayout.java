/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh), a library
 * no registry serves; written from this app's calls: listeners get it and ask isLoading /
 * finishLoadmore(boolean).
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** True while a load-more started by a pull-up is running. */
    boolean isLoading();

    /** Ends the running load-more now. */
    void finishLoadmore(boolean success);
}
