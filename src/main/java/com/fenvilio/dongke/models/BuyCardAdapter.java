/*
 * Feeds a ListView of purchasable cards from a list of BuyBean.DataBean items. getView inflates a
 * row only when no recycled view is passed in, and keeps the row's child views in a ViewHolder
 * stored as the view's tag. It then fills the title, highest discount, level, sports type, course
 * and recommend badge from the item at that position, and loads a blurred image into the header.
 * The buy button opens CardDetailActivity with the card's id under the extra key buy_card_id.
 */
package com.fenvilio.dongke.models;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.glide.LoadImage;
import com.fenvilio.dongke.models.bean.BuyBean;
import com.fenvilio.dongke.views.activity.CardDetailActivity;

import java.util.List;

public class BuyCardAdapter extends BaseAdapter {

    Context mContext;

    List<BuyBean.DataBean>  mList;
    /**
     * Holds only the item last bound by getView; it is overwritten for every row, so afterwards it
     * does not identify any particular row.
     */
    private BuyBean.DataBean bean;


    public BuyCardAdapter(Context context, List<BuyBean.DataBean> list){
        mContext = context;
        mList =  list;

    }





    @Override
    public int getCount() {
        // The list is kept by reference from the constructor, so its size is read fresh on each
        // call and outside changes show up after a refresh.
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just its position, so row 3 gets id 3 whatever item sits there.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        // Only a fresh row needs inflating and view lookups; a recycled row gets back the holder
        // saved in its tag, so each lookup runs once per inflated row.
        if(convertView == null){
            viewHolder = new ViewHolder();

         convertView = View.inflate(mContext, 2130968655,null);

            viewHolder.mIconTitle = ((TextView) convertView.findViewById(R.id.tv_buy_icon_title));
            viewHolder.mlevel = ((TextView) convertView.findViewById(R.id.tv_buy_level));
            viewHolder.mPrice = ((TextView) convertView.findViewById(R.id.tv_buy_price));

            viewHolder.mRecommend = ((TextView) convertView.findViewById(R.id.tv_buy_recommend));

            viewHolder.mTitle = ((TextView) convertView.findViewById(R.id.tv_buy_title));
            viewHolder.mType = ((TextView) convertView.findViewById(R.id.tv_buy_type));
            viewHolder.mHead = ((ImageView) convertView.findViewById(R.id.iv_buy_icon));
            viewHolder.rl_icon = ((RelativeLayout) convertView.findViewById(R.id.rl_icon));
            viewHolder.bt_buy = ((Button) convertView.findViewById(R.id.bt_buy));
            viewHolder.mMotionType = ((TextView) convertView.findViewById(R.id.tv_motion_type));



            convertView.setTag(viewHolder);
        }else{

            viewHolder = (ViewHolder) convertView.getTag();
        }


        bean = mList.get(position);

        // Draws the header's background drawable at alpha 30 of 255, leaving it mostly transparent
        // behind the blurred image.
        viewHolder.mHead.getBackground().setAlpha(30);

        viewHolder.mTitle.setText(bean.getTitle());

        viewHolder.mIconTitle.setText(bean.getTitle());

        viewHolder.mPrice.setText("最高优惠 "+bean.getDiff_price()+"元");
        viewHolder.mlevel.setText(bean.getApply_level());
        // An empty sports_type shows a text meaning no sports type yet; otherwise the value is
        // shown after a sports type label.
        viewHolder.mMotionType.setText(bean.sports_type.isEmpty()?"暂无运动类型":("运动类型: "+bean.sports_type));

        // Visibility is set in both branches so a recycled row that showed the recommend badge
        // does not keep it; only a recommend value of 1 shows it.
        if(bean.getRecommend() == 1){
            viewHolder.mRecommend.setVisibility(View.VISIBLE);
            viewHolder.mRecommend.setText("推荐");
        }else{
            viewHolder.mRecommend.setVisibility(View.GONE);

        }

        viewHolder.mType.setText(bean.getApply_course());

        LoadImage.loadGaussianBlurImage(mContext,bean.getStyle(),viewHolder.mHead);


        viewHolder.bt_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


               // Reads the item from the list at click time by the captured position rather than
               // from bean, which by then holds whichever row was bound last.
               Intent intent =  new Intent(mContext, CardDetailActivity.class);
                intent.putExtra("buy_card_id",mList.get(position).getId());
                mContext.startActivity(intent);

            }
        });





        return convertView;

    }


    /**
     * Caches one row's child views so getView can refill a recycled row without searching the view
     * tree again.
     */
    public class ViewHolder {
        TextView  mTitle;
        TextView  mIconTitle;
        TextView mPrice;
        TextView mType;
        TextView mRecommend;
        TextView mlevel;
        TextView mMotionType;

        ImageView mHead;
        RelativeLayout rl_icon;
        Button bt_buy;

    }
}
