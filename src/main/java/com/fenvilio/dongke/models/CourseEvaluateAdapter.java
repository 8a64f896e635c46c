/*
 * Builds the rows of a course review list from CourseDetailBean recommend items: reviewer avatar,
 * name, date, star score, review text and a flow of label tags. getView reuses recycled rows
 * through a ViewHolder kept in the view's tag. On every bind it sets a new TagAdapter on the row's
 * TagFlowLayout, which inflates one small text view per label. The holder is final so the
 * anonymous TagAdapter can use its mTag as the inflation parent.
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
import com.fenvilio.dongke.models.bean.CourseDetailBean;
import com.bumptech.glide.Glide;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class CourseEvaluateAdapter extends BaseAdapter{
    private CourseDetailBean.DataBean.RecommendBean bean;

    Context mContext;
    List<CourseDetailBean.DataBean.RecommendBean> mList;

    public CourseEvaluateAdapter(Context context, List<CourseDetailBean.DataBean.RecommendBean> list){
        mContext = context;
        mList= list;
    }





    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList .get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Declared final so the anonymous TagAdapter below can read viewHolder.mTag.
        final ViewHolder viewHolder;

        if(view == null){

            viewHolder = new ViewHolder();
            view = View.inflate(mContext, 2130968667,null);

            viewHolder.iv_head = ((ImageView) view.findViewById(R.id.iv_evaluate_coach_phone));
            viewHolder.mName = ((TextView) view.findViewById(R.id.tv_evaluate_coach_title));
            viewHolder.mDate = ((TextView) view.findViewById(R.id.tv_evaluate_coach_date));
            viewHolder.mTag = ((TagFlowLayout) view.findViewById(R.id.tfl_evaluate_lable));
            viewHolder.mScore = ((TextView) view.findViewById(R.id.tv_evaluate_coach_score));
            viewHolder.mDescribe = ((TextView) view.findViewById(R.id.tv_evaluate_describe));

            view.setTag(viewHolder);
        }else{

            viewHolder = (ViewHolder) view.getTag();
        }

        bean = mList.get(i);

        // An empty icon string loads a bundled drawable instead of a URL, so a reviewer without an
        // avatar still gets an image.
        if(bean.getIcon().isEmpty()){

            Glide.with(mContext).load(2130837720).into(viewHolder.iv_head);
        }else {
            Glide.with(mContext).load(bean.getIcon()).into(viewHolder.iv_head);
        }
        viewHolder.mDate.setText(bean.getCreate_time());
        viewHolder.mName.setText(bean.getName());
        // Casting to float prints the score with a decimal part; if the star level is the integer
        // 4, the text is 4.0.
        viewHolder.mScore.setText(""+((float) bean.getStar_level()));

        viewHolder.mDescribe.setText(bean.getContent());
        // A new adapter is set on every bind so a recycled row drops the previous item's tags and
        // shows this item's labels.
        viewHolder.mTag.setAdapter(new TagAdapter<CourseDetailBean.DataBean.RecommendBean.LabelBean>(bean.getLabel()) {
            @Override
            public View getView(FlowLayout parent, int position, CourseDetailBean.DataBean.RecommendBean.LabelBean label) {
                // Inflating against the flow layout with attachToRoot false gives the tag that
                // layout's params while the returned view is placed by the flow layout.
                View view = LayoutInflater.from(mContext).inflate(2130968664, viewHolder.mTag, false);
                TextView textView = ((TextView) view.findViewById(R.id.tv_evaluate_title));
                // The size is in scale-independent pixels, the unit setTextSize(float) uses, so
                // tags follow the user's font scale.
                textView.setTextSize(10);

                textView.setText(label.getTitle());
                return view;
            }

            @Override
            public boolean setSelected(int position, CourseDetailBean.DataBean.RecommendBean.LabelBean lable) {

                return lable.equals("Android");

            }
        });



        return view;
    }


    public class ViewHolder{
        ImageView iv_head;
        TagFlowLayout mTag;
        TextView mName;
        TextView mDate;
        TextView mScore;
        TextView mDescribe;



    }


}
