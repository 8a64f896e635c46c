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
 * 团课列表适配器 (course list of one type, from course/courseListV1).
 */
public class GvLeagueAdapter extends BaseAdapter {
    private Context context;
    private List<PersonalTrainerBean.DataBean> data;
    private PersonalTrainerBean.DataBean bean;

    public GvLeagueAdapter(Context context, List<PersonalTrainerBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem and getView are never reached.
        return (data == null || data.size() == 0) ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        // Indexes data directly and assumes a non-null list.
        return data.get(i);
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
            view = View.inflate(context, R.layout.item_grid_league, null);
            viewHolder.mIv = view.findViewById(R.id.iv_icon);
            viewHolder.mCourseName = view.findViewById(R.id.tv_league_course_name);
            viewHolder.mCoursePirce = view.findViewById(R.id.tv_league_course_price);
            viewHolder.mCourseDuration = view.findViewById(R.id.tv_league_duration);
            viewHolder.mCourseAddress = view.findViewById(R.id.tv_league_address);
            viewHolder.bt_bk = view.findViewById(R.id.bt_bk);
            viewHolder.tv_tuanke = view.findViewById(R.id.tv_tuanke);
            viewHolder.mEnjoyPrice = view.findViewById(R.id.tv_enjoy_price);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // bean is a shared field that holds only the row currently being bound.
        bean = data.get(i);
        LoadImage.LeagueloadRoundImage(context, data.get(i).getThumb(), viewHolder.mIv);
        viewHolder.mCourseName.setText(bean.getCourse_name());
        viewHolder.mCourseAddress.setText(bean.getField());
        // A duration of 12 shows "共12课时".
        viewHolder.mCourseDuration.setText("共" + bean.getDuration() + "课时");
        // The currency text is fixed here rather than taken from resources. A price of 99 shows
        // "￥99元".
        viewHolder.mCoursePirce.setText("￥" + bean.getPrice() + "元");
        viewHolder.bt_bk.bringToFront();//将此视图移动至顶部
        // Drawable alpha ranges from 0 to 255, so 100 is about 39% opaque.
        viewHolder.bt_bk.getBackground().setAlpha(100);
        viewHolder.bt_bk.setText(data.get(i).getSports_type());
        // The level is shown as text, with no background image chosen from it.
        viewHolder.tv_tuanke.setText(bean.getLevel_content());//等级
        viewHolder.mEnjoyPrice.setText(bean.getDiscount_price() + "元");//优惠价格
        return view;
    }

    public class ViewHolder {

        ImageView mIv;

        TextView mCourseName;

        TextView mCoursePirce;

        TextView mCourseDuration;

        TextView mCourseAddress;
        TextView bt_bk;
        TextView tv_tuanke;
        TextView mEnjoyPrice;
    }
}
