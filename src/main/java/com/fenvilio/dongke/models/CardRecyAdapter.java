/*
 * Binds a list of BuyBean.DataBean cards to a RecyclerView, each row showing a blurred icon, the
 * title, the highest discount and a radio button that mirrors the item's check flag. Views are
 * inflated and looked up once per holder in onCreateViewHolder, while onBindViewHolder only
 * refills them. The public data list is read directly on each bind and count, so changes to it
 * appear once the adapter is notified.
 */
package com.fenvilio.dongke.models;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.glide.LoadImage;
import com.fenvilio.dongke.models.bean.BuyBean;

import java.util.List;

public class CardRecyAdapter extends RecyclerView.Adapter<CardRecyAdapter.MyViewHolder> {

    private Context context;

    public List<BuyBean.DataBean> data;
    /**
     * Overwritten on every bind; it only holds the item currently being bound.
     */
    private BuyBean.DataBean cardBean;

    public CardRecyAdapter(Context context, List<BuyBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving the attaching to the RecyclerView.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(2130968759, parent, false));


        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        cardBean = data.get(position);
        holder.iv.getBackground().setAlpha(20);

        LoadImage.loadGaussianBlurImage(context,cardBean.getStyle(),holder.iv);
        holder.mTitle.setText(cardBean.getTitle());
        holder.mConcessions.setText("最高优惠 "+ cardBean.getDiff_price()+"元");

        // The radio state is set in both branches because holders are reused and would otherwise
        // keep the previous item's check mark.
        if(cardBean.isCheck()){
            holder.rbChecked.setChecked(true);

        }else{

            holder.rbChecked.setChecked(false);


        }



    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView mConcessions;
        TextView mTitle;
        TextView mType;
        RadioButton rbChecked;

        public MyViewHolder(View view) {
            super(view);
            iv = ((ImageView) view.findViewById(R.id.iv_user_card_icon));
            mTitle = ((TextView) view.findViewById(R.id.tv_user_card_title));
            mConcessions = ((TextView) view.findViewById(R.id.tv_user_card_concessions));
            rbChecked = ((RadioButton) view.findViewById(R.id.rb_check_buy));
            mType = ((TextView) view.findViewById(R.id.tv_mine_user_motion_type));

        }

    }
}
