/*
 * Abstract base for popups that are built lazily from a layout resource. The constructor only
 * inflates the layout. The first show lets the subclass bind views through initViews, creates the
 * PopupWindow at screen width minus both margins, and dims the activity. Later calls reuse that
 * window, and each dismissal restores full opacity and forwards to mDismissListener.
 */
package com.fenvilio.dongke.views.viewcustom;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenvilio.dongke.autils.ScreenUtil;
import com.fenvilio.dongke.autils.ScreenUtils;

public abstract class XPopupWindow extends BasePopupWindow {

    public XPopupWindow(Activity activity, int layoutRes) {
        mActivity = activity;
        mLayout = LayoutInflater.from(activity).inflate(layoutRes, null);
    }

    public PopupWindow show() {

        // On reuse, initViews is not called again and the width stays as first computed, so margin
        // changes made after the first show have no effect.
        if (mPopupWindow != null) {
            showAtLocation();
            ScreenUtils.setWindowAlpha(mActivity, 0.4f);
            return mPopupWindow;
        }
        // Width example: if dp2px gives 48 px for each margin, a 1080 px screen yields 1080 - 48 -
        // 48 = 984 px.
        initViews(mLayout);
        //Popwindow实例和参数设置
        mPopupWindow = new PopupWindow(mLayout,
                ScreenUtil.getWidthPixel(mActivity)
                        - ScreenUtil.dp2px(mActivity, mMarginLeftDpValue)
                        - ScreenUtil.dp2px(mActivity, mMarginRightDpValue),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置点击空白处popupwindow消失并且禁用窗口背后的交互
        mPopupWindow.setFocusable(true);
        //退出监听
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including an outside touch, so the 0.4 dim set in show
                // is undone each time.
                ScreenUtils.setWindowAlpha(mActivity, 1f);
                if (mDismissListener != null) {
                    mDismissListener.onDismiss();
                }
            }
        });
        showAtLocation();
        ScreenUtils.setWindowAlpha(mActivity, 0.4f);
        return mPopupWindow;
    }

    public abstract void initViews(View view);
}
