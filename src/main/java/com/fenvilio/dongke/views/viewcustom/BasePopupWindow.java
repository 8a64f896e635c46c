/*
 * Holds the shared state for popup helpers: the host activity, the inflated layout, an optional
 * anchor view, a placement code, left and right margins in dp, and a dismiss callback. Subclasses
 * create mPopupWindow and then call showAtLocation, which places it according to mLocation.
 * dismiss closes the window only while it is showing.
 */
package com.fenvilio.dongke.views.viewcustom;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class BasePopupWindow {

    protected Activity mActivity;
    protected PopupWindow mPopupWindow;

    protected View mLayout;//Popwindow界面
    protected View mAnchorView;//依靠view
    /**
     * Placement code read by showAtLocation. 0 drops the window below mAnchorView, 1 centres it,
     * and 2 (the default) pins it to the bottom. Any other value shows nothing.
     */
    protected int mLocation = 2;//show位置
    protected int mMarginRightDpValue = 0;//margin右边距
    protected int mMarginLeftDpValue = 0;//margin左边距
    protected DismissListener mDismissListener;


    /**
     * 显示view位置
     */
    protected void showAtLocation() {
        // mPopupWindow must already be created, because cases 0 to 2 all call it.
        switch (mLocation) {
            case 0:
                if (mAnchorView != null) {
                    mPopupWindow.showAsDropDown(mAnchorView);
                } else {//当目标view为空时，默认底部
                    mPopupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
                }
                break;
            case 1:
                mPopupWindow.showAtLocation(mLayout, Gravity.CENTER, 0, 0);
                break;
            case 2:
                mPopupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * 设置
     *
     * @param marginLeftDpValue
     * @param marginRightDpValue
     */
    public void setMargin(int marginLeftDpValue, int marginRightDpValue) {
        // Both values are in dp. XPopupWindow converts them to pixels and subtracts them from the
        // screen width, but only when it first builds the window.
        mMarginLeftDpValue = marginLeftDpValue;
        mMarginRightDpValue = marginRightDpValue;
    }

    public void setLocation(int location) {
        mLocation = location;
    }

    public void dismiss() {
        // The null and isShowing checks make this a no-op before the first show or after the
        // window has already closed.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public interface DismissListener {
        void onDismiss();
    }
}
