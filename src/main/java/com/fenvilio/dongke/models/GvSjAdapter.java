/*
 * Fills a list of personal trainer courses, with one item_pt row per PersonalTrainerBean.DataBean.
 * Each row shows a round cover image, the course and coach names, the price and the discount price
 * (each followed by the pt_price string), a level badge and a half-transparent sports type label.
 * Rows are recycled through a ViewHolder kept in the view's tag. getCount treats a null list as
 * empty, but getItem and getView index the list directly.
 */
package com.fenvilio.dongke.models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.glide.LoadImage;
import com.fenvilio.dongke.models.bean.PersonalTrainerBean;

import java.util.List;

/**
 * 私教列表适配器
 */

public class GvSjAdapter extends BaseAdapter {
    private Context context;
    private List<PersonalTrainerBean.DataBean> data;
    /**
     * Overwritten on every getView call and only holds the record of the row bound last.
     */
    private PersonalTrainerBean.DataBean bean;

    public GvSjAdapter(Context context, List<PersonalTrainerBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0 rows; otherwise the row count is the list
        // size.
        return data != null && data.size() != 0 ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int posotion, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // With no recycled row, the views are inflated and looked up once and stored in the tag; a
        // recycled row reuses that holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_pt, null);
            viewHolder.mIv = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.mTitle = (TextView) convertView.findViewById(R.id.tv_pt_type_name);
            viewHolder.mName = (TextView) convertView.findViewById(R.id.tv_pt_user_name);
            viewHolder.mPrice = (TextView) convertView.findViewById(R.id.tv_pt_type_price);
            viewHolder.rl_pacer_type = (TextView) convertView.findViewById(R.id.rl_sj_type);
            viewHolder.bt_bk = (TextView) convertView.findViewById(R.id.bt_bk);
            viewHolder.mEnjoyPrice = (TextView) convertView.findViewById(R.id.tv_sj_enjoy_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bean = data.get(posotion);

        // The cover is loaded on every bind because a recycled row still shows the image of its
        // previous record.
        LoadImage.loadRoundImage(context, bean.getThumb(), viewHolder.mIv);
        viewHolder.mTitle.setText(bean.getCourse_name());
        viewHolder.mName.setText(bean.getCoach_name());
        // The price is joined directly to the pt_price string, e.g. price "200" followed by that
        // string.
        viewHolder.mPrice.setText(bean.getPrice() + context.getString(R.string.pt_price));

        // bringToFront moves the badge to the top of its parent's drawing order, so it is drawn
        // over sibling views such as the image.
        viewHolder.rl_pacer_type.bringToFront();
        // Maps the level text 精品, 高级 and 中级 to badge icons. Any other value clears the
        // background. getLevel_content must be non-null.
        if (bean.getLevel_content().equals("精品")) {
            viewHolder.rl_pacer_type.setBackgroundResource(R.mipmap.icon_jc);
        } else if (bean.getLevel_content().equals("高级")) {
            viewHolder.rl_pacer_type.setBackgroundResource(R.mipmap.icon_gj);
        } else if (bean.getLevel_content().equals("中级")) {
            viewHolder.rl_pacer_type.setBackgroundResource(R.mipmap.icon_zj);
        } else {
            viewHolder.rl_pacer_type.setBackgroundResource(0);
        }
        viewHolder.bt_bk.bringToFront();
        // An alpha of 100 out of 255 draws the label background at about 39 percent opacity;
        // getBackground must be non-null, so bt_bk needs a background in the layout.
        viewHolder.bt_bk.getBackground().setAlpha(100);

        viewHolder.bt_bk.setText(bean.getSports_type());
        // The discount price uses the same pt_price suffix as the normal price.
        viewHolder.mEnjoyPrice.setText(bean.getDiscount_price()+context.getString(R.string.pt_price));
        return convertView;
    }

    public class ViewHolder {
        ImageView mIv;
        TextView mTitle, mName, mPrice, rl_pacer_type, bt_bk, mEnjoyPrice;
    }
}
