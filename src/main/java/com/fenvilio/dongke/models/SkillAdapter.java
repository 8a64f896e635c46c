/*
 * Binds a list of strings to tag views, one label per row, recycling views through a ViewHolder
 * kept in each view's tag. Rows are display only: no click listener is set, unlike the review
 * tags.
 */
package com.fenvilio.dongke.models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvilio.dongke.R;

import java.util.List;

/**
 * 教练技能标签: one tag per label, in the look of the review tags.
 */
public class SkillAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;

    public SkillAdapter(Context context, List<String> labels) {
        this.mContext = context;
        this.mList = labels;
    }

    @Override
    public int getCount() {
        // A null or empty list shows no tags.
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
            view = View.inflate(mContext, R.layout.flowlayout_tv, null);
            viewHolder.mLable = (TextView) view.findViewById(R.id.tv_evaluate_title);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Set on every bind, since a recycled view still shows the label of the row it held
        // before.
        viewHolder.mLable.setText(mList.get(i));
        return view;
    }

    public class ViewHolder {
        TextView mLable;
    }
}
