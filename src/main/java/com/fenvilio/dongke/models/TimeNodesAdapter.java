package com.fenvilio.dongke.models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvilio.dongke.R;

import java.util.List;

/**
 * 订单上课时间列表: one row per time node of an order ("9:00-11:00").
 */
public class TimeNodesAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;

    public TimeNodesAdapter(Context context, List<String> timeNodes) {
        this.mContext = context;
        this.mList = timeNodes;
    }

    @Override
    public int getCount() {
        // The order may carry no time nodes at all.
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
            view = View.inflate(mContext, R.layout.models_item_time, null);
            viewHolder.mTime = (TextView) view.findViewById(R.id.models_tv_time);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.mTime.setText(mList.get(i));
        return view;
    }

    public class ViewHolder {
        TextView mTime;
    }
}
