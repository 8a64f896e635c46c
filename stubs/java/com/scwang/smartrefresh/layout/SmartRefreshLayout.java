/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), a library no registry serves;
 * written from this app's calls. A ViewGroup that holds its content child (filling the layout),
 * its own header text row above it and an optional XML ClassicsFooter below it. Dragging down
 * while the content under the finger is at its top, and letting go past the trigger distance,
 * calls the refresh listener; dragging up at the content's end calls the load-more listener (only
 * when one is set). Both stay open until finishRefresh / finishLoadmore.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Sets each new offset by a plain re-layout, so the content, header and footer jump straight to
 * their place when a pull is released or a refresh or load-more ends, unlike the library, which
 * animates them there.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private final TextView header;
    private final int touchSlop;
    private final int triggerDistance;
    private int state = IDLE;
    /** How far the content is moved: positive = pulled down, negative = pulled up. */
    private int offset;
    private float downX, downY;
    private boolean dragging;
    private boolean pullingDown;

    private final Runnable finishRefreshNow = new Runnable() {
        @Override
        public void run() {
            if (state == REFRESHING) {
                state = IDLE;
                header.setText("下拉刷新");
                moveTo(0);
            }
        }
    };

    private final Runnable finishLoadmoreNow = new Runnable() {
        @Override
        public void run() {
            finishLoadmore(true);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setMinHeight(triggerDistance);
        header.setText("下拉刷新");
        addView(header);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    /** Closes the refresh header now. */
    public void finishRefresh() {
        finishRefresh(0);
    }

    /** Closes the refresh header after delayMs. */
    public void finishRefresh(int delayMs) {
        removeCallbacks(finishRefreshNow);
        if (delayMs <= 0) {
            finishRefreshNow.run();
        } else {
            postDelayed(finishRefreshNow, delayMs);
        }
    }

    /** Closes the load-more footer after delayMs. */
    public void finishLoadmore(int delayMs) {
        removeCallbacks(finishLoadmoreNow);
        if (delayMs <= 0) {
            finishLoadmoreNow.run();
        } else {
            postDelayed(finishLoadmoreNow, delayMs);
        }
    }

    @Override
    public void finishLoadmore(boolean success) {
        if (state != LOADING) {
            return;
        }
        state = IDLE;
        ClassicsFooter footer = footer();
        if (footer != null) {
            footer.setText(success ? ClassicsFooter.REFRESH_FOOTER_FINISH : "加载失败");
        }
        moveTo(0);
    }

    @Override
    public boolean isLoading() {
        return state == LOADING;
    }

    private ClassicsFooter footer() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ClassicsFooter) {
                return (ClassicsFooter) getChildAt(i);
            }
        }
        return null;
    }

    /** The first child that is neither the header nor the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && !(child instanceof ClassicsFooter)) {
                return child;
            }
        }
        return null;
    }

    private void moveTo(int newOffset) {
        if (offset != newOffset) {
            offset = newOffset;
            requestLayout();
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0, h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (child == content()) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        w += getPaddingLeft() + getPaddingRight();
        h += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        View content = content();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct;
            if (child == header) {
                ct = top + offset - child.getMeasuredHeight();
            } else if (child instanceof ClassicsFooter) {
                ct = bottom + offset;
            } else if (child == content) {
                ct = top + lp.topMargin + offset;
            } else {
                ct = top + lp.topMargin;
            }
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !startDragIfPulled(ev)) {
                    return true;
                }
                // Half the finger's travel, and only in the direction the drag started.
                int pulled = (int) ((ev.getY() - downY) / 2);
                moveTo(pullingDown ? Math.max(0, pulled) : Math.min(0, pulled));
                boolean past = Math.abs(offset) >= triggerDistance;
                if (pullingDown) {
                    header.setText(past ? "释放立即刷新" : "下拉刷新");
                } else if (footer() != null) {
                    footer().setText(past ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Starts a drag once the finger has moved vertically past the slop at an edge of the content. */
    private boolean startDragIfPulled(MotionEvent ev) {
        if (state != IDLE || dragging) {
            return dragging;
        }
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        View content = content();
        if (dy > 0 && !canScroll(content, -1, downX, downY)) {
            pullingDown = true;
        } else if (dy < 0 && loadmoreListener != null && !canScroll(content, 1, downX, downY)) {
            pullingDown = false;
        } else {
            return false;
        }
        removeCallbacks(finishLoadmoreNow);
        dragging = true;
        // Later moves are measured from here, so the content does not jump by the slop.
        downY = ev.getY();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private void release(boolean letGo) {
        boolean past = letGo && Math.abs(offset) >= triggerDistance;
        if (past && pullingDown) {
            state = REFRESHING;
            header.setText("正在刷新...");
            moveTo(header.getMeasuredHeight());
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            } else {
                finishRefresh();
            }
        } else if (past) {
            state = LOADING;
            ClassicsFooter footer = footer();
            if (footer != null) {
                footer.setText("正在加载...");
            }
            moveTo(footer == null ? 0 : -footer.getMeasuredHeight());
            loadmoreListener.onLoadmore(this);
        } else {
            header.setText("下拉刷新");
            moveTo(0);
        }
    }

    /**
     * Whether the view at (x, y) of parent coordinates, or a descendant under that point, can still
     * scroll in direction (-1 up, 1 down).
     */
    private boolean canScroll(View v, int direction, float x, float y) {
        if (v == null) {
            return false;
        }
        float px = x - v.getLeft() - v.getTranslationX();
        float py = y - v.getTop() - v.getTranslationY();
        if (px < 0 || py < 0 || px >= v.getWidth() || py >= v.getHeight()) {
            return false;
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View child = g.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction, px + v.getScrollX(), py + v.getScrollY())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p)
                : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
