/*
 * Shows students in a RecyclerView, with one item_my_student row per
 * LeagueStudentBean.DataBean.InfoBean made of a name and a radio button. The button's checked
 * state copies the item's getChecked flag at bind time. The adapter has no click handling, so
 * changing the selection means changing the flags in the public mList and binding again.
 */
package com.fenvilio.dongke.models;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.models.bean.LeagueStudentBean;

import java.util.List;

/**
 * 我的学生适配器
 */

public class MyStudentSAdapter extends RecyclerView.Adapter<MyStudentSAdapter.MyViewHolder> {


    Context mContext;
    /**
     * Public so callers can read and change the items' checked flags directly.
     */
    public List<LeagueStudentBean.DataBean.InfoBean> mList;

    public MyStudentSAdapter(Context context, List<LeagueStudentBean.DataBean.InfoBean> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_student, parent, false));
        return holder;
    }

    /**
     * Overwritten on every bind and only holds the item bound last.
     */
    private LeagueStudentBean.DataBean.InfoBean dataBean;

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        dataBean = mList.get(position);
        holder.mName.setText(dataBean.getName());
        // Both branches set the button, because a recycled holder keeps the checked state of the
        // row it showed before.
        if (dataBean.getChecked()){
            holder.mRbCoach.setChecked(true);
        }else {
            holder.mRbCoach.setChecked(false);
        }




    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {

        // mList must be non-null; an empty list gives no rows.
        return mList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mName;
        RadioButton mRbCoach;

        public MyViewHolder(View view) {
            super(view);
            mName = (TextView) view.findViewById(R.id.tv_select_name);
            mRbCoach = (RadioButton) view.findViewById(R.id.rb_select_coach);

        }
    }

}
