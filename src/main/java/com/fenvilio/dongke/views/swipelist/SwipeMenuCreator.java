package com.fenvilio.dongke.views.swipelist;

/**
 * SwipeMenuCreator：menu创建者，这个类只干一件事，创建一个完善的menu；
 *
 */

public abstract class SwipeMenuCreator {
	/**
	 * Subclasses add the menu's content to the SwipeMenu they are given.
	 */
	public abstract void create(SwipeMenu menu);
}
