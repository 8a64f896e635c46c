package com.fenvilio.dongke.models;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.models.bean.BuyCardDetail;

import java.util.List;

/**
 * 会员卡规格: one spec per cell (number of lessons and price). The checked spec is drawn
 * selected; the screen moves the check and calls notifyDataSetChanged.
 */
public class SelectAdapter extends BaseAdapter {
    private Context mContext;
    private List<BuyCardDetail.DataBean.SpecsBean> mList;
    private BuyCardDetail.DataBean.SpecsBean bean;

    public SelectAdapter(Context context, List<BuyCardDetail.DataBean.SpecsBean> list) {
        this.mContext = context;
        this.mList = list;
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
            view = View.inflate(mContext, R.layout.models_item_select_spec, null);
            viewHolder.mNumber = (TextView) view.findViewById(R.id.models_tv_spec_number);
            viewHolder.mPrice = (TextView) view.findViewById(R.id.models_tv_spec_price);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        bean = mList.get(i);
        viewHolder.mNumber.setText(bean.getTotal_number() + "次");
        if (TextUtils.isEmpty(bean.getPrice())) {
            viewHolder.mPrice.setVisibility(View.GONE);
        } else {
            viewHolder.mPrice.setVisibility(View.VISIBLE);
            viewHolder.mPrice.setText(bean.getPrice() + "元");
        }
        // Activating the cell also activates its texts, which change colour with it. (The grid
        // resets its children's selected state, so the activated state carries the check.)
        view.setActivated(bean.isIscheck());
        return view;
    }

    public class ViewHolder {
        TextView mNumber;
        TextView mPrice;
    }
}
