/*
 * Shows a list of FilterBeans in a grid through ScreeningAdapter, inside a full-width popup, and
 * passes grid taps to a listener the caller supplies. The constructor inflates the layout, sizes
 * the window, wires the grid, and then makes the window focusable and dismissable by an outside
 * touch.
 */
package com.fenvilio.dongke.views.viewcustom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.models.ScreeningAdapter;
import com.fenvilio.dongke.models.bean.FilterBeans;

import java.util.ArrayList;
import java.util.List;

/**
 * Summary:一般过滤弹窗
 */

public class CommonFilterPop extends PopupWindow {

    /**
     * The constructor replaces this empty list with the caller's list, and that list is handed to
     * the adapter.
     */
    private List<FilterBeans> mDatas=new ArrayList<>();
    private View popupView;
    private LayoutInflater mInflater;
    private GridView contentLv;
    private Context mContext;

    ScreeningAdapter adapter;

    public CommonFilterPop(Context context, List<FilterBeans> mDatas) {
        mInflater = LayoutInflater.from(context);
        mContext=context;
        this.mDatas=mDatas;
        popupView = mInflater.inflate(R.layout.common_filter_layout, null);
        setContentView(popupView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Must run after popupView is inflated. It sets contentLv, which setOnItemSelectedListener
        // needs later.
        initPopView();
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        update();
    }

    private void initPopView() {

        contentLv= (GridView) popupView.findViewById(R.id.id_flowlayout);
        adapter=new ScreeningAdapter(mContext,mDatas);
        contentLv.setAdapter(adapter);

    }

    public void setOnItemSelectedListener(AdapterView.OnItemClickListener itemClickListener){
        // A null listener is ignored rather than clearing one that is already set.
        if(itemClickListener!=null&&contentLv!=null)
            contentLv.setOnItemClickListener(itemClickListener);
    }

}
