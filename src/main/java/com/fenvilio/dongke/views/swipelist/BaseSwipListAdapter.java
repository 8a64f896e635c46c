/*
 * Every item is swipeable unless a subclass overrides getSwipEnableByPosition.
 */
package com.fenvilio.dongke.views.swipelist;

import android.widget.BaseAdapter;

public abstract class BaseSwipListAdapter extends BaseAdapter {
	
	public boolean getSwipEnableByPosition(int position){
		return true;
	}

}
