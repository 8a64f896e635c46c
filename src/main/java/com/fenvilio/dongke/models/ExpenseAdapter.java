/*
 * Shows consumption records in an adapter-backed list, filling one item_expense row from each
 * ExpenseBean.DataBean. getView reuses recycled rows through a ViewHolder kept as the view's tag.
 * For a record whose type title is 充值 it hides the class block and the title, and for any other
 * type it shows them. The constructor keeps the given list reference, so the rows always read that
 * same list.
 */
package com.fenvilio.dongke.models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvilio.dongke.R;

import java.util.List;

/**
 * 消费记录适配器
 */

public class ExpenseAdapter extends BaseAdapter {

    List<ExpenseBean.DataBean> mList;
    Context mContext;
    /**
     * Overwritten on every getView call, so it only holds the record of the row bound last.
     */
    private ExpenseBean.DataBean bean;

    public ExpenseAdapter(Context context, List<ExpenseBean.DataBean> mList){
        this.mContext=context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // mList must be non-null; an empty list gives zero rows.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so an id follows the position rather than the record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so the views are inflated and
        // looked up once and cached in the tag; otherwise the cached holder is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_expense, null);
            viewHolder.mName = (TextView) convertView.findViewById(R.id.tv_expense_name);
            viewHolder.mTitle = (TextView) convertView.findViewById(R.id.tv_expense_title);
            viewHolder.mDate = (TextView) convertView.findViewById(R.id.tv_expense_date);
            viewHolder.mState = (TextView) convertView.findViewById(R.id.tv_expense_state);
            viewHolder.mRemark = (TextView) convertView.findViewById(R.id.tv_expense_remark);
            viewHolder.mCount = (TextView) convertView.findViewById(R.id.tv_expense_count);
            viewHolder.ll_class_one = (LinearLayout) convertView.findViewById(R.id.ll_class_one);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bean = mList.get(position);
        // Both branches set visibility because a recycled row still carries the state of the
        // record it showed before. getConsume_type_title must be non-null.
        if (bean.getConsume_type_title().equals("充值")) {
            viewHolder.ll_class_one.setVisibility(View.GONE);
            viewHolder.mTitle.setVisibility(View.GONE);
        } else {
            viewHolder.ll_class_one.setVisibility(View.VISIBLE);
            viewHolder.mTitle.setVisibility(View.VISIBLE);
        }
        // The title text is set even when the title is hidden, so it is ready if a later record
        // shows it.
        viewHolder.mTitle.setText(bean.getTitle());
        viewHolder.mRemark.setText(bean.getStudent_name());
        viewHolder.mState.setText(bean.getConsume_type_title());
        // The count string is shown as is with a suffix, e.g. consume_number "3" becomes "3次".
        viewHolder.mCount.setText(bean.getConsume_number() + "次");
        viewHolder.mDate.setText(bean.getCreate_time());
        viewHolder.mName.setText(bean.getName());
        return convertView;
    }

    public class ViewHolder {
        TextView mName, mTitle, mDate, mState, mRemark, mCount;
        LinearLayout ll_class_one;
    }
}
