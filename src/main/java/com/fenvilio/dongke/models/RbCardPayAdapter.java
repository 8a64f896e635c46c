/*
 * Lists the cards that can pay for an order, with each item_pay_card_pay row showing the card
 * title, holder and class hours to pay, plus a radio button. Selection is kept in states and
 * linked to the wechat radio button passed in: tapping a card unchecks wechat and leaves that row
 * as the only true entry. While wechat is checked, binding stores false for the row. Cards whose
 * surplus status is 0 show 余额不足, cannot be clicked and are stored as false.
 */
package com.fenvilio.dongke.models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.models.bean.TuanKeDetail;

import java.util.HashMap;
import java.util.List;

/**
 * 立即支付适配
 */

public class RbCardPayAdapter extends BaseAdapter {
    /**
     * states maps a row index written as a string, such as "0", to its checked flag.
     */
    public List<TuanKeDetail.DataBean.CardBean> mList;
    public HashMap<String, Boolean> states;
    Context mContext;
    RadioButton rbPayWechat;
    /**
     * Set at the start of each getView to the row being bound, so it holds the index of the row
     * bound last.
     */
    public int position;
    /**
     * Class hours paid with a card, e.g. 2 shows "本次支付2课时".
     */
    int mOrderTime;

    public RbCardPayAdapter(Context context, List<TuanKeDetail.DataBean.CardBean> list, RadioButton rbPayWechat, int orderTime) {
        mContext = context;
        mList = list;
        this.rbPayWechat = rbPayWechat;
        mOrderTime = orderTime;
        states = new HashMap<>();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(final int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Set first, so setStates(position, ...) below writes the same key as i.
        this.position = i;
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_pay_card_pay, null);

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
        viewHolder.mNo.setText("本次支付" + mOrderTime + "课时");


        //余额不足的卡不可选；选了微信支付时清除卡的选中
        if (mList.get(i).getSurplus_status() == 0) {
            viewHolder.mNo.setText("余额不足");
            viewHolder.rb.setClickable(false);
            mList.get(i).setCheck(false);
            setStates(position,false);
            states.put(String.valueOf(i), false);
            viewHolder.rb.setChecked(getStates(i));
        } else if (rbPayWechat.isChecked()) {
            // clearStates(i) then setStates(i, false): with {"0": true}, binding row 1 gives {"0":
            // false, "1": true}, then {"0": false, "1": false}, so no stored card stays selected.
            clearStates(i);
            setStates(position,false);
        } else {


            // For a card with enough balance, the stored state of key i is kept and shown.
            viewHolder.rb.setClickable(true);
            // Boolean.TRUE.equals treats a missing key (null) as false.
            mList.get(i).setCheck(Boolean.TRUE.equals(getStates(i)));
            viewHolder.mNo.setText("本次支付" + mOrderTime + "课时");
            viewHolder.rb.setChecked(Boolean.TRUE.equals(getStates(i)));

        }

        final ViewHolder finalViewHolder = viewHolder;
        // A new listener is set on each bind and captures this row's i, so a recycled view always
        // acts for the row it now shows.
        viewHolder.rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap unchecks wechat, makes this row the only true entry, and then
                // notifyDataSetChanged rebinds every row so the other buttons show false.
                rbPayWechat.setChecked(false);
                clearStates(i);
                finalViewHolder.rb.setChecked(getStates(i));
                notifyDataSetChanged();
            }
        });

        // A missing or false state is stored as false, so each bound row gets an entry in states
        // before its button is shown.
        if (getStates(i) == null || getStates(i) == false) {
            setStates(i, false);
            viewHolder.rb.setChecked(false);
        } else {
            viewHolder.rb.setChecked(true);
        }


        return view;
    }

    public class ViewHolder {

        TextView mTitle, mCardHolder, mNo;
        RadioButton rb;
    }

    /**
     * Sets every stored key to false, then the given key to true, adding it if absent:
     * clearStates(2) on {"0": true} gives {"0": false, "2": true}.
     */
    public void clearStates(int position) {
        for (String key : states.keySet()) {
            states.put(key, false);
        }
        states.put(String.valueOf(position), true);
    }

    /**
     * Returns null for an index never stored, which is why callers check for null or use
     * Boolean.TRUE.equals.
     */
    public Boolean getStates(int position) {

        return (states.get(String.valueOf(position)));
    }

    /**
     * The index is turned into a key with String.valueOf, e.g. 3 becomes "3", matching getStates.
     */
    public void setStates(int position, boolean isCheck) {
        states.put(String.valueOf(position), isCheck);
    }

}
