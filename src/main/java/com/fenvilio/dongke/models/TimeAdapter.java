package com.fenvilio.dongke.models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvilio.dongke.R;

import java.util.List;

/**
 * 课程时间列表. A group class (type 3) lists its lessons, so each row is numbered ("第1节 …");
 * the hours of a pacer or personal-training course are shown as they are.
 */
public class TimeAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;
    private int mTypeId;

    /**
     * The schedule of a group class (course detail).
     */
    public TimeAdapter(Context context, List<String> timeNodes) {
        this(context, timeNodes, 3);
    }

    public TimeAdapter(Context context, List<String> timeNodes, int typeId) {
        this.mContext = context;
        this.mList = timeNodes;
        this.mTypeId = typeId;
    }

    @Override
    public int getCount() {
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
        if (mTypeId == 3) {
            viewHolder.mTime.setText("第" + (i + 1) + "节  " + mList.get(i));
        } else {
            viewHolder.mTime.setText(mList.get(i));
        }
        return view;
    }

    public class ViewHolder {
        TextView mTime;
    }
}
