/*
 * Binds a list of evaluation records to list rows. Each row shows the reviewer icon, name, date,
 * text, a star rating and a flow of label tags. getView inflates a row only when none is passed in
 * for reuse, caches its child views in a ViewHolder stored as the view tag, and rebinds every
 * field on reuse. The label flow gets a new TagAdapter over the record's labels on each bind.
 */
package com.fenvilio.dongke.models;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.glide.LoadImage;
import com.fenvilio.dongke.models.bean.AllEvaluateBean;
import com.fenvilio.dongke.views.viewcustom.RatingBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 全部评价
 */
public class AllEvaluateAdapter extends BaseAdapter {

    private Context context;
    private List<AllEvaluateBean.DataBean.ListBean> data;
    /**
     * Holds whichever record getView bound last and is overwritten on every call.
     */
    private AllEvaluateBean.DataBean.ListBean bean;

    public AllEvaluateAdapter(Context context, List<AllEvaluateBean.DataBean.ListBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Returns the same list the adapter was built with, so changes made to it show once
     * notifyDataSetChanged is called.
     */
    public List<AllEvaluateBean.DataBean.ListBean> getData(List<AllEvaluateBean.DataBean.ListBean> beanListAll) {
        return data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem and getView, which index data directly, are
        // not asked for rows then.
        return (data == null || data.size() == 0) ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it names a slot rather than a record and shifts when items
        // are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        if (view == null) {

            viewHolder = new ViewHolder();
            // Inflated with no parent, so layout parameters on the layout's root are not applied.
            view = View.inflate(context, R.layout.item_evaluate, null);

            viewHolder.mIv = (CircleImageView) view.findViewById(R.id.iv_evaluate_coach_icon);

            viewHolder.mName = view.findViewById(R.id.tv_evaluate_coach_name);

            viewHolder.mDate = view.findViewById(R.id.tv_evaluate_date);

            viewHolder.mTagLayout = view.findViewById(R.id.tfl_evaluate_lable);
            viewHolder.mDescribe = view.findViewById(R.id.tv_evaluate_describe);
            viewHolder.mRbScore = view.findViewById(R.id.rb_score);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        bean = data.get(i);
        // Set on every bind so the rating bar only displays the score.
        viewHolder.mRbScore.setClickable(false);
        LoadImage.loadRoundImage(context, bean.getIcon(), viewHolder.mIv);
        // Glide loads the icon as a centre-cropped bitmap, keeps both the source and the
        // transformed image in its disk cache, and shows the launcher icon if loading fails.
        Glide.with(context).load(bean.getIcon())
                .asBitmap()
                .centerCrop()
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.mIv);
        viewHolder.mName.setText(bean.getName());
        viewHolder.mDate.setText(bean.getCreate_time());
        viewHolder.mDescribe.setText(bean.getContent());
        // A star level of exactly 0 hides the bar. Any other value sets the stars and shows the
        // bar again, undoing a hide that a recycled row may carry.
        if(bean.getStar_level() == 0f){
            viewHolder.mRbScore.setVisibility(View.GONE);
        }else{
            viewHolder.mRbScore.setStar(bean.getStar_level());
            viewHolder.mRbScore.setVisibility(View.VISIBLE);
        }
        // The anonymous adapter below can only capture an effectively final reference to the
        // holder.
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.mTagLayout.setAdapter(new TagAdapter<AllEvaluateBean.DataBean.ListBean.LabelBean>(bean.getLabel()) {

            @Override
            public View getView(FlowLayout parent, int position, AllEvaluateBean.DataBean.ListBean.LabelBean s) {
                // Inflated against the tag layout with attachToRoot false, so the tag gets that
                // parent's layout parameters while the flow layout adds it itself.
                View view = LayoutInflater.from(context).inflate(R.layout.flowlayout_tv, finalViewHolder.mTagLayout, false);

                TextView textView = view.findViewById(R.id.tv_evaluate_title);
                // A bare float here is in sp units.
                textView.setTextSize(10);
                textView.setText(s.getTitle());

                return view;
            }

            @Override
            public boolean setSelected(int position, AllEvaluateBean.DataBean.ListBean.LabelBean s) {
                if (s.equals("Android")) {
                    return true;//表示默认选中
                }
                return false;
            }
        });

        return view;
    }


    public class ViewHolder {

        ImageView mIv;

        TextView mName;

        TextView mDate;


        TagFlowLayout mTagLayout;
        TextView mDescribe;
        RatingBar mRbScore;

    }
}
