package com.fenvilio.dongke.views.viewcustom;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * An even gap of space pixels between the items of a RecyclerView: between the columns and rows
 * of a grid, and between neighbours in a horizontal or vertical list. No gap at the outer edges.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            int spanCount = grid.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int column = lookup.getSpanIndex(position, spanCount);
            int columnEnd = column + lookup.getSpanSize(position) - 1;
            // Each column gives up the same width, so the cells stay equal.
            outRect.left = column * space / spanCount;
            outRect.right = space - (columnEnd + 1) * space / spanCount;
            if (lookup.getSpanGroupIndex(position, spanCount) > 0) {
                outRect.top = space;
            }
        } else if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linear = (LinearLayoutManager) manager;
            if (position == 0) {
                return;
            }
            // The gap goes on the side that faces the previous item.
            if (linear.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                if (linear.getReverseLayout()) {
                    outRect.right = space;
                } else {
                    outRect.left = space;
                }
            } else {
                if (linear.getReverseLayout()) {
                    outRect.bottom = space;
                } else {
                    outRect.top = space;
                }
            }
        }
    }
}
