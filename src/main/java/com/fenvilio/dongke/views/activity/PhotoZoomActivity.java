/*
 * Two gesture detectors share mScale: the scale listener sets it along with the photo's scale, and
 * the scroll listener reads it so that panning works only while zoomed. The frame's touch listener
 * passes every event to both detectors, so initListener must have created them before the first
 * touch.
 */
package com.fenvilio.dongke.views.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenvilio.dongke.R;
import com.fenvilio.dongke.views.base.BaseActivity;

/**
 * One photo (extra "photo", an image URL) full screen on black. Pinch zooms between 1x and 4x, a
 * drag moves the zoomed photo, and a tap closes the screen.
 */
public class PhotoZoomActivity extends BaseActivity {

    private ImageView ivPhotoZoom;
    /**
     * Current zoom factor, kept within 1 to 4 by onScale; 1 means not zoomed.
     */
    private float mScale = 1f;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    @Override
    public int getLayout() {
        return R.layout.activity_photo_zoom;
    }

    @Override
    public void initView() {
        ivPhotoZoom = (ImageView) findViewById(R.id.iv_photo_zoom);
    }

    @Override
    public void initListener() {
        mScaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scale compounds with each pinch step and is clamped: 3.5 times a factor of 1.5
                // gives 5.25, which becomes 4; 1.2 times 0.8 gives 0.96, which becomes exactly 1f.
                mScale = Math.max(1f, Math.min(4f, mScale * detector.getScaleFactor()));
                ivPhotoZoom.setScaleX(mScale);
                ivPhotoZoom.setScaleY(mScale);
                // The clamp returns exactly 1f, so this equality holds when fully zoomed out, and
                // the pan offset is reset so the photo sits back in place.
                if (mScale == 1f) {
                    ivPhotoZoom.setTranslationX(0);
                    ivPhotoZoom.setTranslationY(0);
                }
                return true;
            }
        });
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                finish();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScale > 1f) {
                    // distanceX is the previous position minus the current one, so subtracting it
                    // moves the photo with the finger: a 10px drag to the right gives -10 and adds
                    // 10 to the translation.
                    ivPhotoZoom.setTranslationX(ivPhotoZoom.getTranslationX() - distanceX);
                    ivPhotoZoom.setTranslationY(ivPhotoZoom.getTranslationY() - distanceY);
                }
                return true;
            }
        });
        // The frame takes the touches, so the photo's own scale and offset do not skew them.
        findViewById(R.id.fl_photo_zoom).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mScaleDetector.onTouchEvent(event);
                mGestureDetector.onTouchEvent(event);
                // Returning true claims the down event, which keeps the rest of the gesture coming
                // to this listener.
                return true;
            }
        });
    }

    @Override
    public void initData() {
        Glide.with(this).load(getIntent().getStringExtra("photo")).into(ivPhotoZoom);
    }
}
