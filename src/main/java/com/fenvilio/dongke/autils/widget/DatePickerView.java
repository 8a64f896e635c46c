package com.fenvilio.dongke.autils.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: a list of texts with the selected one in the middle, larger and in the accent
 * colour. Dragging turns the wheel; on release it settles on the item nearest the middle and
 * reports it through the onSelectListener. A tap above or below the middle moves one item that
 * way. With loop on (and enough items) the list wraps around.
 */
public class DatePickerView extends View {
    /** Rows in the view's height: the selected one and two on each side. */
    private static final int VISIBLE_ITEMS = 5;
    private static final int SELECTED_COLOR = 0xFFBF7CFE;
    private static final int OTHER_COLOR = 0xFF999999;

    public interface onSelectListener {
        void onSelect(String text);
    }

    private List<String> mDataList = new ArrayList<>();
    private int mCurrentSelected;
    /** How far the wheel is turned from rest, in px (positive: dragged down). */
    private float mMoveLen;
    private float mLastY;
    private float mDownY;
    private int mDownSelected;
    private boolean isLoop = true;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private onSelectListener mSelectListener;
    private ValueAnimator mSettle;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    /** New items; the first one is selected. */
    public void setData(List<String> datas) {
        mDataList = datas == null ? new ArrayList<String>() : datas;
        setSelected(0);
    }

    /** Selects the item at index (kept inside the list) without reporting it. */
    public void setSelected(int selected) {
        mCurrentSelected = mDataList.isEmpty() ? 0 : Math.max(0, Math.min(selected, mDataList.size() - 1));
        mMoveLen = 0;
        invalidate();
    }

    /** The selected text, "" when the list is empty. */
    public String getCurrentSelected() {
        return mDataList.isEmpty() ? "" : mDataList.get(mCurrentSelected);
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
        invalidate();
    }

    /** Wrapping needs more items than the rows drawn, or one item would show twice. */
    private boolean canLoop() {
        return isLoop && mDataList.size() > VISIBLE_ITEMS + 2;
    }

    private boolean hasNeighbour(int direction) {
        int next = mCurrentSelected + direction;
        return canLoop() || (next >= 0 && next < mDataList.size());
    }

    private void move(int direction) {
        int size = mDataList.size();
        mCurrentSelected = ((mCurrentSelected + direction) % size + size) % size;
    }

    private float itemHeight() {
        return getHeight() / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mDataList.size();
        if (size == 0 || getHeight() == 0) return;
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentSelected + i;
            if (canLoop()) {
                index = (index % size + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + i * itemHeight + mMoveLen;
            // 1 in the middle, 0 at the top and bottom edges
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / centerY);
            mPaint.setTextSize(itemHeight * (0.35f + 0.2f * scale));
            mPaint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? SELECTED_COLOR : OTHER_COLOR);
            mPaint.setAlpha((int) (70 + 185 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            canvas.drawText(mDataList.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDataList.isEmpty()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mSettle != null) mSettle.cancel();
                getParent().requestDisallowInterceptTouchEvent(true);
                mDownY = mLastY = event.getY();
                mDownSelected = mCurrentSelected;
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastY;
                mLastY = event.getY();
                followDrag();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    tap(event.getY());
                }
                settle();
                break;
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
        }
        return true;
    }

    /**
     * While the drag passes half an item the selection follows it, so the wheel stays within half
     * an item of rest; past the last item (no loop) it stops there.
     */
    private void followDrag() {
        float itemHeight = itemHeight();
        while (mMoveLen > itemHeight / 2 && hasNeighbour(-1)) {
            move(-1);
            mMoveLen -= itemHeight;
        }
        while (mMoveLen < -itemHeight / 2 && hasNeighbour(1)) {
            move(1);
            mMoveLen += itemHeight;
        }
        mMoveLen = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, mMoveLen));
    }

    private void tap(float y) {
        float offset = y - getHeight() / 2f;
        int direction = offset < -itemHeight() / 2 ? -1 : (offset > itemHeight() / 2 ? 1 : 0);
        if (direction != 0 && hasNeighbour(direction)) {
            move(direction);
            // the new item starts where it was drawn and slides to the middle
            mMoveLen = direction * itemHeight();
        }
    }

    /** Reports a changed selection at once, then slides the wheel back to rest. */
    private void settle() {
        if (mCurrentSelected != mDownSelected && mSelectListener != null) {
            mSelectListener.onSelect(getCurrentSelected());
        }
        mDownSelected = mCurrentSelected;
        mSettle = ValueAnimator.ofFloat(mMoveLen, 0f).setDuration(150);
        mSettle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mMoveLen = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mSettle.start();
    }
}
