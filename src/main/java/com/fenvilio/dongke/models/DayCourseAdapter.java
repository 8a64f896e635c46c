/*
 * Binds one day's list of schedule entries to rows that show a head image, type, title, address,
 * student name and a time range. Child views are cached in a ViewHolder kept in each row's tag. An
 * entry with order_status 5 shows an overlay image raised above the row's other views, and every
 * other status hides it.
 */
package com.fenvilio.dongke.models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.models.bean.MinePeiQiData;
import com.bumptech.glide.Glide;

import java.util.List;

//一天的拍期的集合
public class DayCourseAdapter extends BaseAdapter {
    Context mContext;
    List<MinePeiQiData.DataBean> mList;

    /**
     * Keeps the given list reference. No method here replaces it, so changes only show when the
     * caller edits the same list and notifies the adapter.
     */
    public DayCourseAdapter(Context mContext, List<MinePeiQiData.DataBean> mListPeiQiData) {
        this.mContext = mContext;
        this.mList = mListPeiQiData;
    }

    @Override
    public int getCount() {
        return mList.size();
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
        ViewHolder mHolder;
        if (view == null) {
            mHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_my_peiqi_rv, null);
            mHolder.mAge = (TextView) view.findViewById(R.id.tv_peiqi_age);
            mHolder.mTitle = (TextView) view.findViewById(R.id.tv_peiqi_title);
            mHolder.mTime = (TextView) view.findViewById(R.id.tv_peiqi_time);
            mHolder.mType = (TextView) view.findViewById(R.id.bt_peiqi_type);
            mHolder.mEvnue = (TextView) view.findViewById(R.id.tv_peiqi_venue);
            mHolder.mOrderStatus = (ImageView) view.findViewById(R.id.iv_order_status);
            mHolder.mHead = (ImageView) view.findViewById(R.id.iv_order_head);
            mHolder.mStudent = (TextView) view.findViewById(R.id.tv_peiqi_student);
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }
        bean = mList.get(i);
        if (bean.order_status == 5) {//已取消订单会有一个蒙版
            mHolder.mOrderStatus.setVisibility(View.VISIBLE);
            // bringToFront raises the overlay above its sibling views so it covers the row's
            // content.
            mHolder.mOrderStatus.bringToFront();
        } else
            mHolder.mOrderStatus.setVisibility(View.GONE);

        // An empty image string loads the launcher icon instead, and a failed load falls back to
        // the same icon. A null string would throw from isEmpty before loading.
        Glide.with(mContext).load(bean.getImg().isEmpty() ? R.drawable.ic_launcher : bean.getImg()).error(R.drawable.ic_launcher).centerCrop().into(mHolder.mHead);
        mHolder.mType.setText(bean.getType_name());
        mHolder.mTitle.setText(bean.getTitle());
        mHolder.mEvnue.setText(bean.getAddr());
        mHolder.mStudent.setText(bean.user_name);
        // Joins start_time directly to the time node's start, then adds "-" and the end. For
        // example, "S", "09:00" and "10:00" give "S09:00-10:00", with no separator before the
        // first time.
        mHolder.mTime.setText(bean.getStart_time() + bean.getTime_nodes().getStart_time() + "-" + bean.getTime_nodes().getEnd_time());
        return view;
    }

    /**
     * Entry of the latest bind, overwritten by each getView call.
     */
    private MinePeiQiData.DataBean bean;

    public class ViewHolder {
        TextView mType, mTitle, mEvnue, mTime, mAge,mStudent;
        ImageView mHead, mOrderStatus;
    }
}
