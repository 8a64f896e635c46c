/*
 * Adds a swipe menu to each ListView row by wrapping the adapter so every row view is a MenuRow:
 * the adapter's view with a strip of buttons beside it. Touches are watched here as well. A down
 * records the point and the row under it. The first move past touch slop decides whether the
 * gesture is horizontal or vertical, and only a horizontal one drags that row. The list keeps the
 * touched row and the one open row, and a row is closed whenever it is recycled for another
 * position.
 */
package com.fenvilio.dongke.views.swipelist;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * A ListView whose rows can be swiped left to reveal a menu of buttons (made by the
 * SwipeMenuCreator). A tap on a button calls OnMenuItemClickListener with the row position and
 * button index; the menu then closes unless the listener returns true. At most one row is open:
 * touching anywhere else first closes it. Rows of a BaseSwipListAdapter swipe only where
 * getSwipEnableByPosition allows.
 */
public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		/**
		 * @return false to close the menu, true to keep it open
		 */
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	public interface OnSwipeListener {
		void onSwipeStart(int position);

		void onSwipeEnd(int position);
	}

	/**
	 * Reset to TOUCH_NONE at each down: TOUCH_X means this view drags mTouchRow, and TOUCH_Y means
	 * the list scrolls and no swipe can start for the rest of the gesture.
	 */
	private static final int TOUCH_NONE = 0;
	private static final int TOUCH_X = 1;
	private static final int TOUCH_Y = 2;
	/** the gesture only closed the open row; the rest of it is ignored */
	private static final int TOUCH_SWALLOW = 3;

	private SwipeMenuCreator mMenuCreator;
	private OnMenuItemClickListener mOnMenuItemClickListener;
	private OnSwipeListener mOnSwipeListener;
	private final int mTouchSlop;
	private int mTouchState;
	/**
	 * Each move sets the offset to mDownOffset minus the x travel, so dragging a row that is
	 * already open starts from where it is.
	 */
	private float mDownX, mDownY;
	private int mDownOffset;
	/**
	 * mTouchRow is the row under the current down, or null off any row; mOpenRow is the one fully
	 * open row, or null.
	 */
	private MenuRow mTouchRow;
	private MenuRow mOpenRow;

	public SwipeMenuListView(Context context) {
		this(context, null);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		mMenuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		mOnMenuItemClickListener = listener;
	}

	public void setOnSwipeListener(OnSwipeListener listener) {
		mOnSwipeListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The open row belongs to the old adapter's views, so it is forgotten; a null adapter goes
		// to the list unwrapped.
		mOpenRow = null;
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true on the down keeps it from the row views, so the tap that only closed a
		// row never presses the row it landed on.
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				startGesture(ev);
				if (mTouchState == TOUCH_SWALLOW) {
					return true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// A swipe found while a child such as a menu button holds the touch is taken over
				// here, and the framework sends that child a cancel.
				if (mTouchState == TOUCH_SWALLOW || detectSwipe(ev)) {
					return true;
				}
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (mTouchState == TOUCH_SWALLOW) {
			return true;
		}
		if (mTouchState == TOUCH_X) {
			if (action == MotionEvent.ACTION_MOVE) {
				// Example: a row open at 240 px and a finger 100 px to the right of its down gives
				// 240 - 100 = 140; setOffset then clamps the value to 0..menu width.
				mTouchRow.setOffset(mDownOffset - (int) (ev.getX() - mDownX));
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				finishSwipe();
			}
			return true;
		}
		if (action == MotionEvent.ACTION_MOVE && detectSwipe(ev)) {
			// The list has seen the down: cancel its press and long press.
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void startGesture(MotionEvent ev) {
		mDownX = ev.getX();
		mDownY = ev.getY();
		mTouchState = TOUCH_NONE;
		mTouchRow = rowAt((int) mDownX, (int) mDownY);
		if (mOpenRow != null) {
			// A down on the visible part of the open menu keeps the row open so a button can be
			// tapped: with a 480 px row at offset 240, any x of 240 or more counts.
			boolean onMenu = mTouchRow == mOpenRow && mDownX >= mOpenRow.getWidth() - mOpenRow.offset;
			if (!onMenu) {
				closeRow(mOpenRow);
				mTouchState = TOUCH_SWALLOW;
			}
		}
		mDownOffset = mTouchRow != null ? mTouchRow.offset : 0;
	}

	private boolean detectSwipe(MotionEvent ev) {
		if (mTouchState != TOUCH_NONE || mTouchRow == null) {
			return false;
		}
		float dx = Math.abs(ev.getX() - mDownX);
		float dy = Math.abs(ev.getY() - mDownY);
		// A swipe needs more x travel than slop, more x than y, and a row that allows it.
		if (dx > mTouchSlop && dx > dy && mTouchRow.swipeEnabled) {
			mTouchState = TOUCH_X;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (mOnSwipeListener != null) {
				mOnSwipeListener.onSwipeStart(mTouchRow.position);
			}
			return true;
		}
		// A move under slop in both directions leaves the state at NONE, so the next move is
		// checked again.
		if (dy > mTouchSlop) {
			mTouchState = TOUCH_Y;
		}
		return false;
	}

	private void finishSwipe() {
		MenuRow row = mTouchRow;
		mTouchState = TOUCH_NONE;
		// With a 300 px menu, an offset of 151 snaps open to 300, while 150 closes to 0.
		if (row.offset > row.getMenuWidth() / 2) {
			row.setOffset(row.getMenuWidth());
			// No other row needs closing here, because startGesture already closed and swallowed
			// any down outside the open row's menu.
			mOpenRow = row;
		} else {
			closeRow(row);
		}
		if (mOnSwipeListener != null) {
			mOnSwipeListener.onSwipeEnd(row.position);
		}
	}

	private void closeRow(MenuRow row) {
		row.setOffset(0);
		if (mOpenRow == row) {
			mOpenRow = null;
		}
	}

	private MenuRow rowAt(int x, int y) {
		// Header and footer views are not MenuRows, so a down on them gives null and cannot swipe.
		int position = pointToPosition(x, y);
		if (position == INVALID_POSITION) {
			return null;
		}
		View child = getChildAt(position - getFirstVisiblePosition());
		return child instanceof MenuRow ? (MenuRow) child : null;
	}

	private void onMenuItemClick(MenuRow row, int index) {
		boolean keepOpen = mOnMenuItemClickListener != null
				&& mOnMenuItemClickListener.onMenuItemClick(row.position, row.menu, index);
		if (!keepOpen) {
			closeRow(row);
		}
	}

	/**
	 * One row: the adapter's view, with the menu laid out just right of it. offset is how far
	 * (px) the row is pulled left, 0 (closed) up to the menu width (open).
	 */
	private class MenuRow extends ViewGroup {
		/**
		 * content is always child 0 and menuView child 1; position and swipeEnabled are set again
		 * each time MenuAdapter binds the row.
		 */
		private View content;
		private final LinearLayout menuView;
		final SwipeMenu menu;
		int position;
		boolean swipeEnabled;
		int offset;

		MenuRow(Context context, View content, SwipeMenu menu) {
			super(context);
			this.content = content;
			this.menu = menu;
			menuView = new LinearLayout(context);
			menuView.setOrientation(LinearLayout.HORIZONTAL);
			for (int i = 0; i < menu.getMenuItems().size(); i++) {
				SwipeMenuItem item = menu.getMenuItem(i);
				TextView button = new TextView(context);
				button.setGravity(Gravity.CENTER);
				button.setText(item.getTitle());
				button.setTextColor(item.getTitleColor());
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
				ViewCompat.setBackground(button, item.getBackground());
				final int index = i;
				button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						onMenuItemClick(MenuRow.this, index);
					}
				});
				menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
			}
			addView(content);
			addView(menuView);
		}

		void setContent(View newContent) {
			if (newContent != content) {
				removeView(content);
				content = newContent;
				addView(content, 0);
			}
		}

		/**
		 * This is the measured width, so it is 0 before the first measure, and setOffset then
		 * clamps any offset to 0.
		 */
		int getMenuWidth() {
			return menuView.getMeasuredWidth();
		}

		void setOffset(int newOffset) {
			offset = Math.max(0, Math.min(getMenuWidth(), newOffset));
			place();
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			LayoutParams lp = content.getLayoutParams();
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					getChildMeasureSpec(heightMeasureSpec, 0, lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
			int height = content.getMeasuredHeight();
			// The menu is as wide as its buttons' widths added together and exactly as tall as the
			// content, so the buttons fill the row height.
			menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			setMeasuredDimension(width, height);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			place();
		}

		private void place() {
			int w = getMeasuredWidth();
			int h = getMeasuredHeight();
			// Both children shift left by offset: at 0 the menu sits just past the right edge, out
			// of sight, and at full menu width its right edge meets the row's.
			content.layout(-offset, 0, w - offset, h);
			menuView.layout(w - offset, 0, w - offset + menuView.getMeasuredWidth(), h);
		}
	}

	/**
	 * Wraps the caller's adapter: each row view becomes a MenuRow, everything else (counts, view
	 * types, data set observers) goes straight to the wrapped adapter.
	 */
	private class MenuAdapter implements WrapperListAdapter {
		private final ListAdapter mAdapter;

		MenuAdapter(ListAdapter adapter) {
			mAdapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MenuRow row;
			// A recycled row is closed first so it never shows open at its new position, and its
			// old content goes to the wrapped adapter as convertView.
			if (convertView instanceof MenuRow) {
				row = (MenuRow) convertView;
				closeRow(row);
				row.setContent(mAdapter.getView(position, row.content, parent));
			} else {
				// A menu is made only for a new row view; since ListView recycles by
				// getItemViewType, a reused row carries a menu built for the same view type.
				SwipeMenu menu = new SwipeMenu(getContext(), mAdapter.getItemViewType(position));
				if (mMenuCreator != null) {
					mMenuCreator.create(menu);
				}
				row = new MenuRow(getContext(), mAdapter.getView(position, null, parent), menu);
			}
			row.position = position;
			// A row with no menu items never swipes; other adapters than BaseSwipListAdapter allow
			// every row.
			row.swipeEnabled = !row.menu.getMenuItems().isEmpty()
					&& (!(mAdapter instanceof BaseSwipListAdapter)
					|| ((BaseSwipListAdapter) mAdapter).getSwipEnableByPosition(position));
			return row;
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return mAdapter;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return mAdapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return mAdapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			mAdapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			mAdapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return mAdapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return mAdapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return mAdapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return mAdapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return mAdapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return mAdapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return mAdapter.isEmpty();
		}
	}
}
