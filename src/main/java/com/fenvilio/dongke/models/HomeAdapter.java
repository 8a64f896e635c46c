/*
 * Binds the home page's recommended courses in a RecyclerView, with one item_home card per
 * CourseRecommendBean.DataBean. onBindViewHolder picks the content by course type: 3 is a group
 * lesson showing address, hour count and price; 2 is a private lesson showing the coach name and
 * an hourly price; 1 is a sparring entry that hides the address and hour price and shows the coach
 * as its name. After the branch, each card gets its group name and a half-transparent sports
 * label. MyViewHolder is an inner class, so it can read the adapter's context.
 */
package com.fenvilio.dongke.models;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.ScreenUtil;
import com.fenvilio.dongke.autils.glide.LoadImage;
import com.fenvilio.dongke.models.bean.CourseRecommendBean;

import java.util.List;

/**
 * Function:    首页猜你喜欢
 */

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {
    /**
     * Read in place; a null or empty list gives zero items.
     */
    private List<CourseRecommendBean.DataBean> data;
    private Context context;


    public HomeAdapter(Context context, List<CourseRecommendBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the card the RecyclerView's
        // layout params, while leaving the RecyclerView to add the view itself.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        //加载封面图，没有时用默认图
        LoadImage.loadRoundImage(context, data.get(position).getThumb().isEmpty() ?
                String.valueOf(R.mipmap.icon_bg_1x1) : data.get(position).getThumb(), holder.iv);
        // Each branch sets visibility only on the views it names, and the others keep whatever
        // state the recycled holder had. A course type other than 1, 2 or 3 matches no branch, so
        // only the image, the address text and the sports label are set.
        if (data.get(position).getCourse_type() == 3) {
            holder.type.setText("团课");
            holder.rl_course_address.setVisibility(View.VISIBLE);
            holder.address.setVisibility(View.VISIBLE);
            holder.mCourseHourPrice.setVisibility(View.VISIBLE);
            holder.type.setBackgroundResource(R.mipmap.icon_group_lesson);
            holder.type.setTextColor(Color.parseColor("#ffffff"));
            holder.mCourseLevel.setText(data.get(position).level_name);
            holder.mCourseLevel.setBackgroundResource(R.mipmap.icon_address_new);
            // The duration is shown as a total hour count, e.g. duration 12 gives "共12课时".
            holder.mCourseHour.setText("共" + data.get(position).duration + "课时");
            // For group lessons the hour price line holds the plain price, e.g. 300 gives "300元",
            // and the discount price is shown below it.
            holder.mCourseHourPrice.setText(data.get(position).price + "元");

            holder.name.setText(data.get(position).getCourse_name());
            holder.mEnjoyPrice.setText(data.get(position).discount_price + "元");
        } else if (data.get(position).getCourse_type() == 2) {//私教
            holder.rl_course_price.setVisibility(View.VISIBLE);
            holder.address.setVisibility(View.VISIBLE);
            holder.mCourseHourPrice.setVisibility(View.VISIBLE);
            holder.type.setText("私教");
            holder.type.setBackgroundResource(R.mipmap.icon_pm);
            holder.type.setTextColor(Color.parseColor("#ffffff"));
            // For private lessons the hour line shows the coach name instead of a hour count.
            holder.mCourseHour.setText(data.get(position).coach_name);
            // e.g. price 150 gives "150元/小时".
            holder.mCourseHourPrice.setText(data.get(position).price + "元/小时");
            holder.mCourseLevel.setText(data.get(position).level_name);
            holder.mCourseLevel.setBackgroundResource(R.mipmap.icon_jc);
            holder.rl_course_address.setVisibility(View.GONE);
            holder.name.setText(data.get(position).getCourse_name());
            holder.mEnjoyPrice.setText(data.get(position).discount_price + context.getString(R.string.pt_price));
        } else if (data.get(position).getCourse_type() == 1) {//陪打
            holder.rl_course_address.setVisibility(View.GONE);
            // For sparring, the hour line carries the hourly price, and the name field further
            // down shows the coach name instead of the course name.
            holder.mCourseHour.setText(data.get(position).price + "元/小时");
            holder.type.setText("陪打");
            holder.type.setBackgroundResource(R.mipmap.icon_ppdj1);
            holder.type.setTextColor(Color.parseColor("#ffffff"));
            holder.mCourseLevel.setText(data.get(position).level_name);
            holder.mCourseLevel.setBackgroundResource(R.mipmap.icon_men);
            holder.address.setVisibility(View.GONE);
            holder.mCourseHourPrice.setVisibility(View.GONE);
            holder.name.setText(data.get(position).coach_name);
            holder.mEnjoyPrice.setText(data.get(position).discount_price + context.getString(R.string.pt_price));
        }
        // The group name is set for every type, even when the address view is hidden.
        holder.address.setText(data.get(position).getGroup_name());
        holder.mMotionType.bringToFront();
        // Alpha 100 out of 255 draws the sports label background at about 39 percent opacity; the
        // view must have a background.
        holder.mMotionType.getBackground().setAlpha(100);
        holder.mMotionType.setText(data.get(position).sports_name);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 items.
        return data != null && data.size() != 0 ? data.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView name, address, mMotionType, mCourseLevel, mCourseHour, mCourseHourPrice, mEnjoyPrice;
        RelativeLayout rl_course_price, rl_course_address;
        Button type;
        /**
         * Computed once per holder from the screen width: with a 1080-pixel screen and
         * dp2px(context, 55) returning 165, the width is (1080 - 165) / 2 = 457.
         */
        int mImageWidth = (ScreenUtil.getWidthPixel(context) - ScreenUtil.dp2px(context, 55)) / 2;

        public MyViewHolder(View view) {
            super(view);
            iv = (ImageView) view.findViewById(R.id.iv_icon);
            name = (TextView) view.findViewById(R.id.tv_course_name);
            address = (TextView) view.findViewById(R.id.tv_tuijian_address);
            type = (Button) view.findViewById(R.id.tv_course_type);
            mCourseLevel = (TextView) view.findViewById(R.id.tv_course_level);
            mMotionType = (TextView) view.findViewById(R.id.tv_motion_type);
            mCourseHour = (TextView) view.findViewById(R.id.tv_course_hour);
            mCourseHourPrice = (TextView) view.findViewById(R.id.tv_course_hour_pirce);
            mEnjoyPrice = (TextView) view.findViewById(R.id.tv_sj_enjoy_price);
            // itemView is the same view passed to super, so these lookups search the same tree as
            // the ones above.
            rl_course_price = (RelativeLayout) itemView.findViewById(R.id.rl_course_price);
            rl_course_address = (RelativeLayout) itemView.findViewById(R.id.rl_course_address);
        }
    }


}
