/*
 * Lists payment cards for an order as single-choice radio rows, each showing title, holder and
 * either a low-balance notice or the order's hour count. Which row is chosen is kept in the states
 * map rather than in the views, so recycled rows are redrawn from it on each getView call. A row
 * click unchecks the outside WeChat radio, makes that row the only true entry and redraws the
 * list, while a checked WeChat radio clears every card selection on the next redraw.
 */
package com.fenvilio.dongke.models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.models.bean.OrderDetail;

import java.util.HashMap;
import java.util.List;

/**
 * Adapter for the cards that can pay an order. The constructor assigns mContext, mList,
 * rbPayWechat, mOrderTime and states, which getView reads every one of. Selection lives in states,
 * keyed by the row index as a string.
 */
public class RbDetailPayAdapter extends BaseAdapter {

    Context mContext;
    public List<OrderDetail.DataBean.CardBean> mList;
    /**
     * Overwritten with the index of the row most recently drawn by getView, so it follows drawing
     * order, not the selection.
     */
    public int position;
    RadioButton rbPayWechat;
    int mOrderTime;
    public HashMap<String, Boolean> states;

    public RbDetailPayAdapter(Context mContext, List<OrderDetail.DataBean.CardBean> mList, RadioButton rbPayWechat, int mOrderTime) {
        this.mContext = mContext;
        this.mList = mList;
        this.rbPayWechat = rbPayWechat;
        this.mOrderTime = mOrderTime;
        this.states = new HashMap<>();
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
    public View getView(final int i, View view, ViewGroup parent) {
        position = i;
        final ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_order_detail_pay, null);
            viewHolder.mTitle = (TextView) view.findViewById(R.id.tv_order_title);
            viewHolder.mCardHolder = (TextView) view.findViewById(R.id.tv_order_holder);
            viewHolder.mNo = (TextView) view.findViewById(R.id.tv_balance_no);
            viewHolder.rb = (RadioButton) view.findViewById(R.id.rb_pay_card);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.mTitle.setText(mList.get(i).getTitle());
        viewHolder.mCardHolder.setText("持卡人: " + mList.get(i).getName());

        // A card with surplus_status 0 is made unselectable and unchecked, both in the bean and in
        // states, whatever was picked before.
        if (mList.get(i).getSurplus_status() == 0) {
            viewHolder.mNo.setText("余额不足");
            viewHolder.rb.setClickable(false);
            mList.get(i).setChecked(false);
            setStates(position, false);
            states.put(String.valueOf(i), false);
            viewHolder.rb.setChecked(getStates(i));
        } else if (rbPayWechat.isChecked()) {
            // clearStates marks row i true and every other known key false; the following
            // setStates turns row i back to false, so all known rows end up unchecked.
            clearStates(i);
            setStates(position, false);
        } else {
            viewHolder.rb.setClickable(true);
            viewHolder.mNo.setText("本次支付" + mOrderTime + "课时");
            // Boolean.TRUE.equals treats a missing key, which reads as null, as unchecked.
            mList.get(i).setChecked(Boolean.TRUE.equals(getStates(i)));
            viewHolder.rb.setChecked(Boolean.TRUE.equals(getStates(i)));
        }
        viewHolder.rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbPayWechat.setChecked(false);
                // Example: states {"0": true, "1": false}; clicking row 1 gives {"0": false, "1":
                // true}, and notifyDataSetChanged redraws row 0 unchecked.
                clearStates(i);
                viewHolder.rb.setChecked(getStates(i));
                notifyDataSetChanged();
            }
        });

        // Final pass sets the radio's shown state from states; a missing key is stored as false so
        // later clearStates calls include this row. The null test runs first, so the unboxing in
        // the second test never sees null.
        boolean res = false;
        if (getStates(i) == null || getStates(i) == false)
            setStates(i, false);
        else
            res = true;
        viewHolder.rb.setChecked(res);
        return view;
    }

    public class ViewHolder {
        TextView mTitle;
        TextView mCardHolder;
        TextView mNo;
        RadioButton rb;
    }

    /**
     * Only keys already in the map are reset; rows never drawn have no key and read as null.
     */
    public void clearStates(int pos) {
        for (String key : states.keySet())
            states.put(key, false);
        states.put(String.valueOf(pos), true);
    }

    public Boolean getStates(int pos) {
        return states.get(String.valueOf(pos));
    }

    public void setStates(int pos, boolean isChecked) {
        states.put(String.valueOf(pos), isChecked);
    }
}
