/*
 * Wraps one list row. The adapter stores the bound position in it, and child views are looked up
 * once by id and then served from a per-holder cache.
 */
package com.fenvilio.dongke.models.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Holder of RecyclerViewAdapter: remembers the bound position and caches the item's child views
 * by id.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews = new SparseArray<>();
    private int mPos;

    public RecyclerViewHolder(Context context, View itemView, int viewType) {
        super(itemView);
    }

    public int getPos() {
        return mPos;
    }

    public void setPos(int pos) {
        mPos = pos;
    }

    public View getConvertView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;
    }
}
