/*
 * Turns touches on a RecyclerView into item click and long-click callbacks. A GestureDetector
 * classifies each touch, and the view under the touch point and its adapter position go to the
 * listener. The RecyclerView is known only after onInterceptTouchEvent has run, and the long-press
 * callback reads it from that saved field.
 */
package com.fenvilio.dongke.autils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Item clicks and long clicks for a RecyclerView (add it with addOnItemTouchListener): a tap on
 * an item reports the item's view and adapter position.
 */
public class RecyclerViewClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final OnItemClickListener mListener;
    private final GestureDetector mGestureDetector;
    private RecyclerView mRecyclerView;

    public RecyclerViewClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true marks a completed single tap, so onInterceptTouchEvent reports a
                // click only when the finger lifts after a tap.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = mRecyclerView == null ? null : mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    mListener.onItemLongClick(child, mRecyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        mRecyclerView = rv;
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // A touch is consumed, returning true, only when a child lies under the point and has a
        // real adapter position. Otherwise the event passes on to the list, so scrolling still
        // works.
        if (child != null && mGestureDetector.onTouchEvent(e)) {
            int position = rv.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION) {
                mListener.onItemClick(child, position);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
