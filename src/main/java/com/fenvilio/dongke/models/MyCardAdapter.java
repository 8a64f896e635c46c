/*
 * Lists the user's cards, with one item_mycard row per MyCardBean.DataBean. Each row shows the
 * card title, the holder name, the remaining class hours, the sports type and a type label over a
 * blurred background image loaded from the record. Rows are recycled through a ViewHolder kept as
 * the view's tag.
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
import com.fenvilio.dongke.models.bean.MyCardBean;

import java.util.List;

/**
 * 持卡人适配器
 */

public class MyCardAdapter extends BaseAdapter {

    List<MyCardBean.DataBean> mList;
    Context mContext;
    /**
     * Overwritten on every getView call; it only holds the record of the row bound last.
     */
    private MyCardBean.DataBean dataBean;

    public MyCardAdapter(Context context, List<MyCardBean.DataBean> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {

        // mList must be non-null; an empty list gives no rows.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // With no recycled row, the views are inflated and found once, and the holder is stored in
        // the tag for reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_mycard, null);
            viewHolder.mCardHolder = (TextView) convertView.findViewById(R.id.tv_card_cardholder);
            viewHolder.mTitle = (TextView) convertView.findViewById(R.id.tv_card_title);
            viewHolder.mSize = (TextView) convertView.findViewById(R.id.tv_card_size);
            viewHolder.mNumber = (TextView) convertView.findViewById(R.id.tv_card_number);
            viewHolder.mHead = (ImageView) convertView.findViewById(R.id.iv_card_icon);
            viewHolder.mTitleType = (TextView) convertView.findViewById(R.id.tv_mycard_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        dataBean = mList.get(position);

        // Sets the image's background alpha to 30 out of 255, about 12 percent opacity, on every
        // bind. iv_card_icon must have a background in the layout or getBackground is null.
        viewHolder.mHead.getBackground().setAlpha(30);
        // Raises the type label above its siblings so it is drawn over the blurred image.
        viewHolder.mTitleType.bringToFront();
        viewHolder.mTitle.setText(dataBean.getTitle());
        viewHolder.mCardHolder.setText(dataBean.getUser_name());
        // e.g. surplus_number 8 shows "8课时".
        viewHolder.mSize.setText(dataBean.surplus_number + "课时");
        viewHolder.mNumber.setText(dataBean.sports_type);
        viewHolder.mTitleType.setText(dataBean.getType_id());

        // The background image is loaded last, after the texts are set, and again on each bind so
        // a recycled row does not keep the previous card's image.
        LoadImage.loadGaussianBlurImage(mContext,dataBean.getBack_img(),viewHolder.mHead);
        return convertView;

    }

    public class ViewHolder {
        TextView mTitle, mCardHolder, mSize, mNumber, mTitleType;
        ImageView mHead;
    }
}
