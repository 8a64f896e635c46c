/*
 * Shows reviews of a course: reviewer avatar, name, date, numeric score, text and a row of label
 * tags. Each getView binds a recycled row through its ViewHolder and gives the row's TagFlowLayout
 * a new TagAdapter built from that review's labels, so the tags match the bound review. Avatars
 * load with Glide, with a bundled placeholder when the icon string is empty.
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
import com.fenvilio.dongke.models.bean.SjCourseDetail;
import com.bumptech.glide.Glide;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SjCourseEvaluateAdapter extends BaseAdapter {

    Context mContext;
    List<SjCourseDetail.DataBean.RecommendBean> mList;
    /**
     * Holds the most recently bound review; reassigned on each getView.
     */
    private SjCourseDetail.DataBean.RecommendBean bean;

    public SjCourseEvaluateAdapter(Context mContext, List<SjCourseDetail.DataBean.RecommendBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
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
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_sijiao_course_evaluate, null);
            viewHolder.iv_head = (ImageView) view.findViewById(R.id.iv_evaluate_coach_phone);
            viewHolder.mName = (TextView) view.findViewById(R.id.tv_evaluate_coach_title);
            viewHolder.mDate = (TextView) view.findViewById(R.id.tv_evaluate_coach_date);
            viewHolder.mTag = (TagFlowLayout) view.findViewById(R.id.tfl_evaluate_lable);
            viewHolder.mScore = (TextView) view.findViewById(R.id.tv_evaluate_coach_score);
            viewHolder.mDescribe = (TextView) view.findViewById(R.id.tv_evaluate_describe);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        bean = mList.get(position);
        // Expects a non-null icon; an empty string selects the bundled placeholder.
        if (bean.getIcon().isEmpty())
            Glide.with(mContext).load(R.drawable.img_default_bg).into(viewHolder.iv_head);
        else
            Glide.with(mContext).load(bean.getIcon()).into(viewHolder.iv_head);
        viewHolder.mDate.setText(bean.getCreate_time());
        viewHolder.mName.setText(bean.getName());
        // Casting to float before concatenation prints the score with a decimal part, e.g. a star
        // level of 4 shows as "4.0".
        viewHolder.mScore.setText((float) bean.getStar_level() + "");
        viewHolder.mDescribe.setText(bean.getContent());

        // A fresh TagAdapter per bind replaces any tags left from the review this recycled row
        // showed before.
        viewHolder.mTag.setAdapter(new TagAdapter<SjCourseDetail.DataBean.RecommendBean.LabelBean>(bean.getLabel()) {

            @Override
            public View getView(FlowLayout parent, int position, SjCourseDetail.DataBean.RecommendBean.LabelBean labelBean) {
                // Inflated against the flow layout with attachToRoot false, so the tag gets the
                // parent's layout params while TagFlowLayout adds it itself.
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tv_evaluate, viewHolder.mTag, false);
                final TextView textView = (TextView) view.findViewById(R.id.tv_evaluate_title);
                // setTextSize with a bare number uses sp units, so tags render at 10sp.
                textView.setTextSize(10);
                textView.setText(labelBean.getTitle());
                return view;
            }

            @Override
            public boolean setSelected(int position, SjCourseDetail.DataBean.RecommendBean.LabelBean labelBean) {
                if (labelBean.equals("Android")) {
                    return true;
                }
                return false;
            }

        });

        return view;
    }

    public class ViewHolder {
        ImageView iv_head;
        TextView mName;
        TextView mDate;
        TextView mScore;
        TextView mDescribe;
        TagFlowLayout mTag;
    }
}
