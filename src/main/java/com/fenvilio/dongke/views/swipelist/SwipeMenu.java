package com.fenvilio.dongke.views.swipelist;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu of one list row: its items from left to right. SwipeMenuCreator fills it, once for
 * each row view the list makes; viewType is the adapter's view type of that row.
 */
public class SwipeMenu {

	private Context mContext;
	private List<SwipeMenuItem> mItems = new ArrayList<>();
	private int mViewType;

	public SwipeMenu(Context context, int viewType) {
		mContext = context;
		mViewType = viewType;
	}

	public Context getContext() {
		return mContext;
	}

	public void addMenuItem(SwipeMenuItem item) {
		mItems.add(item);
	}

	public List<SwipeMenuItem> getMenuItems() {
		return mItems;
	}

	public SwipeMenuItem getMenuItem(int index) {
		return mItems.get(index);
	}

	public int getViewType() {
		return mViewType;
	}
}
