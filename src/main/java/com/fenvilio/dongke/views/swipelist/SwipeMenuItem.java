/*
 * Holds the look of one menu button as plain settable values; SwipeMenuListView reads them only
 * when it builds a row's buttons, so later changes do not reach rows already made.
 */
package com.fenvilio.dongke.views.swipelist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * One button of a row's swipe menu: its background, width in px and title.
 */
public class SwipeMenuItem {

	private Context mContext;
	private Drawable background;
	/**
	 * Becomes the button's layout width with no weight, so the default of 0 leaves the button with
	 * no width in the menu.
	 */
	private int width;
	private String title;
	/**
	 * Defaults are white text at 16, applied as the button's text colour and size in sp.
	 */
	private int titleColor = Color.WHITE;
	private int titleSize = 16;

	public SwipeMenuItem(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	public Drawable getBackground() {
		return background;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTitleColor() {
		return titleColor;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	/**
	 * In sp.
	 */
	public int getTitleSize() {
		return titleSize;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}
}
