/*
 * Stand-in for TagAdapter (com.zhy.view.flowlayout), a library no registry serves; written from
 * this app's calls: callers pass a list (possibly null, counted as empty) and override getView
 * and, optionally, setSelected.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    int getCount() {
        return datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    /** The tag view for item t; TagFlowLayout adds it. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** Whether the tag starts selected. */
    public boolean setSelected(int position, T t) {
        return false;
    }
}
