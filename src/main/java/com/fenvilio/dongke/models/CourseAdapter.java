/*
 * Supplies rows for a course list from CourseBean list items, showing title, field, user name, the
 * first date, a rounded image and a type button. getData swaps the backing list and calls
 * notifyDataSetChanged, so the list view asks again for counts and rows. getView reuses recycled
 * rows through a ViewHolder tag. It styles the type button one way for the private coach type and
 * another way for every other type.
 */
package com.fenvilio.dongke.models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.glide.LoadImage;
import com.fenvilio.dongke.models.bean.CourseBean;

import java.util.List;

public class CourseAdapter extends BaseAdapter {

    Context mContext;
    List<CourseBean.DataBean.ListBean> mList;
    private CourseBean.DataBean.ListBean bean;

    public CourseAdapter(Context context, List<CourseBean.DataBean.ListBean> list){
        this.mContext =context;
        this.mList = list;

    }


    /**
     * Replaces the backing list with the given one, kept by reference, and triggers a redraw;
     * nothing is returned despite the name.
     */
    public void getData(List<CourseBean.DataBean.ListBean> list){
        this.mList= list;
        notifyDataSetChanged();


    }




    @Override
    public int getCount() {
        // Reads whichever list getData last set, or the constructor's list if getData was never
        // called.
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
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;
        if(view == null){
            viewHolder = new ViewHolder();
            view =  View.inflate(mContext, 2130968668,null);
            viewHolder.title = ((TextView) view.findViewById(R.id.tv_course_title));
            viewHolder.address = ((TextView) view.findViewById(R.id.tv_course_address));
            viewHolder.age = ((TextView) view.findViewById(R.id.tv_course_age));
            viewHolder.data = ((TextView) view.findViewById(R.id.tv_course_data));
            viewHolder.type = ((Button) view.findViewById(R.id.bt_type));
            viewHolder.iv_course = ((ImageView) view.findViewById(R.id.iv_course_iv));


            view.setTag(viewHolder);
        }else{

            viewHolder = (ViewHolder) view.getTag();
        }

        // bean is overwritten on every call and only holds the item being bound right now.
        bean = mList.get(i);

        viewHolder.title.setText(bean.getCourse_title());
        viewHolder.address.setText(bean.getField_title());
        viewHolder.age.setText(bean.getUser_name());

        // Clearing first keeps a recycled row from showing the previous item's date when this
        // item's date list is empty; with dates present, each loop pass writes the same first
        // entry.
        viewHolder.data.setText("");
        for (int j = 0; j <bean.getDate().size() ; j++) {

            viewHolder.data.setText(bean.getDate().get(0)); //只显示出第一个时间

        }
        LoadImage.loadRoundImage(mContext,bean.getImg(),viewHolder.iv_course);

        // The private coach type gets one background and text color and every other type gets
        // another; both branches set all three values so a recycled row never keeps the old style.
        if(bean.getType_name().equals("私教")){
            viewHolder.type.setBackgroundResource(2130837637);

            viewHolder.type.setTextColor(mContext.getResources().getColorStateList(2131558450));
            viewHolder.type.setText(bean.getType_name());

        }else{

            viewHolder.type.setBackgroundResource(2130837612);
            viewHolder.type.setTextColor(mContext.getResources().getColorStateList(2131558435));
            viewHolder.type.setText(bean.getType_name());

        }



        return view;
    }



    public class ViewHolder{

        TextView title;
        TextView address;
        TextView age;
        TextView data;

        Button type;

        ImageView iv_course;


    }


}
