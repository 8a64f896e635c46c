/*
 * Draws five star outlines built from one shared Path and fills each in proportion to the mark,
 * cutting the fill off with a clip rectangle. The stars are square and take their size from the
 * view's content height. Touches turn an x position into a whole number of stars, which is stored
 * through setStar and then reported to the listener.
 */
package com.fenvilio.dongke.views.viewcustom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenvilio.dongke.R;

/**
 * The app's star rating: five stars in a row, filled up to the mark (fractions fill part of a
 * star). Clickable by default: a touch sets whole stars 1..5 and tells the listener. After
 * setClickable(false) it only shows the mark.
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private float mStar;
    private OnRatingChangeListener mListener;
    private final Paint mOnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOffPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private final int mDefaultSize;
    private final int mSpacing;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // 18 dp star size and 4 dp gap, converted to pixels and rounded to the nearest pixel.
        mDefaultSize = (int) (18 * density + 0.5f);
        mSpacing = (int) (4 * density + 0.5f);
        mOnPaint.setColor(ContextCompat.getColor(context, R.color.view_rating_star_on));
        mOffPaint.setColor(ContextCompat.getColor(context, R.color.view_rating_star_off));
        setClickable(true);
    }

    /**
     * Shows mark, kept within 0..5. Does not call the listener.
     */
    public void setStar(float mark) {
        mStar = Math.max(0f, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    private int starSize() {
        // Before the first layout getHeight is 0, so drawing and touch fall back to the default
        // size.
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        return h > 0 ? h : mDefaultSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unless the parent fixes the height exactly, the height is the default star size plus
        // padding. The width is five stars and four gaps: at density 2 with no padding that is
        // 5·36 + 4·8 = 212 px, which resolveSize may shrink.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : mDefaultSize + getPaddingTop() + getPaddingBottom();
        int size = height - getPaddingTop() - getPaddingBottom();
        int width = STAR_COUNT * size + (STAR_COUNT - 1) * mSpacing + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = starSize();
        float outer = size / 2f;
        // The points alternate between outer and inner radius every 36 degrees, starting straight
        // up, which forms a five-pointed star inside a size-by-size box.
        float inner = outer * 0.4f;
        mStarPath.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = outer + (float) (r * Math.cos(angle));
            float y = outer + (float) (r * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + mSpacing);
            canvas.save();
            canvas.translate(left, getPaddingTop());
            canvas.drawPath(mStarPath, mOffPaint);
            // For a mark of 3.5, the fourth star (i = 3) gets a fill of 0.5, so only its left half
            // is drawn in the on colour over the off star.
            float fill = Math.max(0f, Math.min(1f, mStar - i));
            if (fill > 0f) {
                // The clip lasts only until the restore below, so the next star draws unclipped.
                canvas.clipRect(0, 0, size * fill, size);
                canvas.drawPath(mStarPath, mOnPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !isClickable()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // This keeps a scrolling parent from taking a drag across the stars.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
                // x is divided by one star plus one gap and rounded up: with 36 px stars and 8 px
                // gaps, x = 50 gives ceil(1.14) = 2. A touch at or left of the padding clamps to
                // 1, so a touch never sets 0.
                int stars = (int) Math.ceil((event.getX() - getPaddingLeft()) / (starSize() + mSpacing));
                stars = Math.max(1, Math.min(STAR_COUNT, stars));
                // The listener fires only when the whole-star count changes, so a drag within one
                // star reports it once.
                if (stars != mStar) {
                    setStar(stars);
                    if (mListener != null) {
                        mListener.onRatingChange(mStar);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Runs any click listener and the accessibility click event for the tap.
                performClick();
                return true;
            default:
                return true;
        }
    }
}
