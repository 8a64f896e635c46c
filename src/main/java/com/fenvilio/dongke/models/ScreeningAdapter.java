/*
 * Binds filter options to a list: each row shows the option's name and, only when the bean's price
 * text is non-empty, a second line with that text. Rows are recycled through a ViewHolder, so each
 * bind must set the second line's visibility either way.
 */
package com.fenvilio.dongke.models;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.models.bean.FilterBeans;

import java.util.List;

/**
 * 筛选弹窗选项: the option's name, and below it its price (or age range) when it has one.
 */
public class ScreeningAdapter extends BaseAdapter {
    private Context mContext;
    private List<FilterBeans> mList;
    /**
     * Holds only the bean of the row bound last; getView overwrites it on each call, so it carries
     * nothing between rows.
     */
    private FilterBeans bean;

    public ScreeningAdapter(Context context, List<FilterBeans> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are not reached.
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
            view = View.inflate(mContext, R.layout.models_item_screening, null);
            viewHolder.mName = (TextView) view.findViewById(R.id.models_tv_screening_name);
            viewHolder.mPrice = (TextView) view.findViewById(R.id.models_tv_screening_price);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        bean = mList.get(i);
        viewHolder.mName.setText(bean.getName());
        // District options have no second line.
        if (TextUtils.isEmpty(bean.getPrice())) {
            // TextUtils.isEmpty treats null and the empty string alike, so both hide the line.
            viewHolder.mPrice.setVisibility(View.GONE);
        } else {
            // Shown again explicitly because a recycled row may have hidden it for an earlier
            // option.
            viewHolder.mPrice.setVisibility(View.VISIBLE);
            viewHolder.mPrice.setText(bean.getPrice());
        }
        return view;
    }

    public class ViewHolder {
        TextView mName;
        TextView mPrice;
    }
}
