/*
 * Shows users linked to the current account, each row with a round avatar, remark name, phone and
 * a bind-status text. Rows are recycled through a ViewHolder kept in the view's tag, and the name,
 * phone, state icon and avatar are set again on every call. Avatars load with Glide, falling back
 * to a bundled drawable when the icon string is empty.
 */
package com.fenvilio.dongke.models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.models.bean.PersonalDetailBean;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RelevanceUserAdapter extends BaseAdapter {

    Context mContext;
    List<PersonalDetailBean.DataBean.RelationBean> mList;
    /**
     * Holds the item of the most recently drawn row; it is reassigned at the start of each bind.
     */
    private PersonalDetailBean.DataBean.RelationBean bean;

    public RelevanceUserAdapter(Context mContext, List<PersonalDetailBean.DataBean.RelationBean> mRelevanceBean) {
        this.mContext = mContext;
        this.mList = mRelevanceBean;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_relevent_user, null);
            viewHolder.iv_head = (CircleImageView) view.findViewById(R.id.iv_relevant_user_head);
            viewHolder.mName = (TextView) view.findViewById(R.id.tv_relevant_user_name);
            viewHolder.mPhone = (TextView) view.findViewById(R.id.tv_relevant_user_phone);
            viewHolder.mState = (TextView) view.findViewById(R.id.tv_relevant_user_state);
            viewHolder.iv_state = (ImageView) view.findViewById(R.id.iv_state);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        bean = mList.get(position);
        viewHolder.mName.setText(bean.getRemark());
        // Expects a non-null phone; an empty one shows a string resource in its place.
        if (bean.getPhone().isEmpty()) {
            viewHolder.mPhone.setText(R.string.reg_phone_empty);
        } else
            viewHolder.mPhone.setText(bean.getPhone());

        // Hidden first because a recycled view may still show the icon from an earlier row.
        viewHolder.iv_state.setVisibility(View.GONE);
        // Status codes 1 to 4 each set their own text; no text is set for any other code.
        switch (bean.getBind_status()) {
            case 1:
                viewHolder.mState.setText("待同意");
                // The state icon is made visible only for a pending request with bind type 2.
                if (bean.getBind_type() == 2) {
                    viewHolder.iv_state.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                viewHolder.mState.setText("已绑定");
                break;
            case 3:
                viewHolder.mState.setText("取消绑定");
                break;
            case 4:
                viewHolder.mState.setText("已拒绝");
                break;
        }
        // An empty icon string loads the bundled default drawable; otherwise the string is passed
        // to Glide as the image source.
        if (bean.getIcon().equals("")) {
            Glide.with(mContext).load(R.drawable.bg_user).into(viewHolder.iv_head);
        } else
            Glide.with(mContext).load(bean.getIcon()).into(viewHolder.iv_head);

        return view;
    }

    public class ViewHolder {
        CircleImageView iv_head;
        TextView mName;
        TextView mPhone;
        TextView mState;
        ImageView iv_state;
    }
}
