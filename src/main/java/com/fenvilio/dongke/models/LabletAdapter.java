/*
 * Binds review tags to label views whose activated state mirrors each bean's checked flag. The
 * selection lives in the beans of the given list, not in the views, so redrawing every row after a
 * tap shows it correctly.
 */
package com.fenvilio.dongke.models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.models.bean.EvaluateLableBean;

import java.util.List;

/**
 * 评价标签 (1 star). A tap checks or unchecks the tag on its bean; the screen reads the checked
 * beans when the review is submitted. Lable2Adapter to Lable5Adapter do the same for 2 to 5 stars.
 */
public class LabletAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The wildcard lets the 2- to 5-star subclasses pass lists of their own bean types.
     */
    private List<? extends EvaluateLableBean.DataBean._$1Bean> mList;

    public LabletAdapter(Context context, List<? extends EvaluateLableBean.DataBean._$1Bean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list reports no rows, so the list then never asks for items or views.
        return (mList == null || mList.size() == 0) ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.models_item_label, null);
            viewHolder.mLable = (TextView) view.findViewById(R.id.models_tv_label);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final EvaluateLableBean.DataBean._$1Bean item = mList.get(i);
        viewHolder.mLable.setText(item.getTitle());
        // Set on every bind, because a recycled view still carries the activated state of the row
        // it showed before.
        viewHolder.mLable.setActivated(item.isChecked());
        // Replaced on each bind so the listener holds this row's bean, not the bean the recycled
        // view last showed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setChecked(!item.isChecked());
                notifyDataSetChanged();
            }
        });
        return view;
    }

    public class ViewHolder {
        TextView mLable;
    }
}
