/*
 * Lists coaches who can take a private booking, each row showing photo, name, sex, organisation,
 * first label, level, course price and discount price. The constructor stores the booking context
 * chosen earlier (coordinates, date, field id, hour count, time nodes, title, address and related
 * user id), and both row buttons forward it. One button opens the course detail screen; the other
 * checks for a saved login token and then, on a new thread, posts the booking to the
 * order/spOrderInfo endpoint. A reply with code 1 opens the order submission screen with the raw
 * response and the same booking values, while any other code shows the server's msg in a toast.
 */
package com.fenvilio.dongke.models;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.ExceptionUtil;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.LogUtil;
import com.fenvilio.dongke.autils.OkJson;
import com.fenvilio.dongke.autils.glide.LoadImage;
import com.fenvilio.dongke.models.bean.ConfirmYuYueBean;
import com.fenvilio.dongke.models.bean.EvaueBean;
import com.fenvilio.dongke.models.bean.QuicklyDatas;
import com.fenvilio.dongke.views.activity.LoginActivity;
import com.fenvilio.dongke.views.activity.PacerCourseDetailActivity;
import com.fenvilio.dongke.views.activity.SubscribeCourseActivity;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class SelectCoachAdapter extends BaseAdapter {

    Activity mContext;
    List<QuicklyDatas.DataBean> mList;
    /**
     * Reassigned on every getView, so it holds whichever row was drawn last.
     */
    private QuicklyDatas.DataBean bean;
    /**
     * Built anew inside each confirmation thread and attached to the request body as its custom
     * block.
     */
    private EvaueBean.CustomBean customBean;
    String lon, lat, date, timeNodes, title, addr;
    int filed_id, hourTime, mUserId;
    /**
     * Loaded from the "login" preferences file in getView; the confirm handler and the request
     * thread both read the saved token from it.
     */
    private SharedPreferences mShared;
    /**
     * Filled from a successful confirmation reply; the next screen is given the raw response
     * string instead.
     */
    private ConfirmYuYueBean confirmYuYueBean;

    public SelectCoachAdapter(Activity mContext, List<QuicklyDatas.DataBean> mList, String lon, String lat, String date,
                              int field_id, int hourtime, String time_nodes, String title, String addr, int user_id) {
        this.mContext = mContext;
        this.mList = mList;
        this.lon = lon;
        this.lat = lat;
        this.date = date;
        this.filed_id = field_id;
        this.hourTime = hourtime;
        this.timeNodes = time_nodes;
        this.title = title;
        this.addr = addr;
        this.mUserId = user_id;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        if (mList == null || mList.size() == 0)
            return 0;
        else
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
        final ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_select_coach, null);
            viewHolder.iv = (ImageView) view.findViewById(R.id.iv_coach_head);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_coach_name);
            viewHolder.tv_price = (TextView) view.findViewById(R.id.tv_coach_price);
            viewHolder.bt_look_detail = (TextView) view.findViewById(R.id.bt_look_detail);
            viewHolder.bt_comfirm_yuyue = (TextView) view.findViewById(R.id.bt_confirm_yuyue);
            viewHolder.mLevel = (TextView) view.findViewById(R.id.btn_select_coach_level);
            viewHolder.mSourse = (TextView) view.findViewById(R.id.tv_select_coach_source);
            viewHolder.mSex = (TextView) view.findViewById(R.id.tv_select_coach_sex);
            viewHolder.mType = (TextView) view.findViewById(R.id.tv_select_coach_type);
            viewHolder.mEnjoyPrice = (TextView) view.findViewById(R.id.tv_coach_enjoy_price);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Log.i("size", mList.size() + "");
        mShared = mContext.getSharedPreferences("login", Activity.MODE_PRIVATE);
        bean = mList.get(i);
        // the row's own item, so the click handlers do not use the last-bound bean
        final QuicklyDatas.DataBean item = bean;
        // Raised above its siblings in the parent so the label badge draws on top.
        viewHolder.mType.bringToFront();
        viewHolder.mSex.setText(bean.getSex() == 1 ? "男" : "女");
        viewHolder.mSourse.setText(bean.getOrgan_name());      //授课机构
        // Only the first label is shown; the label list needs at least one entry or get(0) throws.
        viewHolder.mType.setText(bean.getLabel().get(0));
        // Sets the background drawable's alpha to 100 out of 255, so the badge background is
        // partly see-through.
        viewHolder.mType.getBackground().setAlpha(100);
        viewHolder.mLevel.setText(bean.getCourse_price().getLevel_name());

        LoadImage.loadRoundImage(mContext, bean.getPhoto(), viewHolder.iv);
        viewHolder.tv_name.setText(bean.getCoach_name());
        // Price text is the number followed by the currency string resource, e.g. a course price
        // of 120 becomes "120" plus that suffix.
        viewHolder.tv_price.setText(bean.getCourse_price().getCourse_price() + mContext.getString(R.string.yuan));
        viewHolder.mEnjoyPrice.setText(bean.getDiscount_price() + mContext.getString(R.string.yuan));

        viewHolder.bt_look_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // course_type and pacer_state are fixed at 1 for every coach row; the rest is the
                // row's schedule and course ids plus the stored booking context.
                Intent intent = new Intent(mContext, PacerCourseDetailActivity.class);
                intent.putExtra("schedule_id", item.getId());
                intent.putExtra("course_id", item.getCourse_id());
                intent.putExtra("course_type", 1);
                intent.putExtra("pacer_state", 1);
                intent.putExtra("address", addr);
                intent.putExtra("filed_title", title);
                intent.putExtra("time_nodes", timeNodes);
                intent.putExtra("lat", lat);
                intent.putExtra("lon", lon);
                intent.putExtra("date", date);
                intent.putExtra("filed_id", filed_id);
                intent.putExtra("user_id", mUserId);
                intent.putExtra("hour_time", hourTime);
                mContext.startActivity(intent);
            }
        });

        viewHolder.bt_comfirm_yuyue.setOnClickListener(new View.OnClickListener() {    //确认预约
            @Override
            public void onClick(View view) { //接口，此接口是跳到提交订单界面的接口，保存私人定制的参数
                // An empty or missing token sends the user to the login screen instead of sending
                // the request.
                if (mShared.getString("token", "").isEmpty())
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                else
                    initConfirmYuyue(item.getId(), date, hourTime, timeNodes, filed_id, lon, lat);
            }
        });
        return view;
    }

    private void initConfirmYuyue(final int schedule_id, final String date, final int hourTime, final String time_nodes
            , final int field_id, final String mLon, final String mLat) {
        // The HTTP call runs off the main thread; only the error toast is posted back through
        // runOnUiThread.
        new Thread(new Runnable() {
            private EvaueBean evaueBean;

            @Override
            public void run() {
                evaueBean = new EvaueBean();
                evaueBean.setSchedule_id(schedule_id);
                evaueBean.setDate(date);
                // Channel id is fixed at 1, and the related user id comes from the constructor
                // rather than a parameter.
                evaueBean.setChannel_id(1);
                evaueBean.setHourTime(hourTime);
                evaueBean.setRelation_user_id(mUserId);
                evaueBean.setField_id(field_id);
                evaueBean.setTime_nodes(time_nodes);

                // The custom block carries the stored address and title together with the
                // coordinates passed in.
                customBean = new EvaueBean.CustomBean();
                customBean.setCustom_info(addr);
                customBean.setCustom_title(title);
                customBean.setCustom_lon(mLon);
                customBean.setCustom_lat(mLat);
                evaueBean.setCustom(customBean);

                // Serialized with Gson and sent with the saved token; the reply must be a JSON
                // object with an integer code and a string msg, or a JSONException goes to the
                // catch block.
                String body = new Gson().toJson(evaueBean);
                LogUtil.i("TAG", body);
                try {
                    String result = OkJson.post(HostUtils.HOST + "order/spOrderInfo", body, mShared.getString("token", ""));
                    Log.i("result", result);
                    JSONObject object = new JSONObject(result);
                    final int code = object.getInt("code");
                    Log.i("code", code + "");
                    final String msg = object.getString("msg");
                    Log.i("msg", msg + "");
                    // Only code 1 counts as success; the reply is parsed into ConfirmYuYueBean,
                    // and the next screen receives the raw JSON as "result" along with the booking
                    // values, "info" carrying the address.
                    if (code == 1) {
                        confirmYuYueBean = new Gson().fromJson(result, ConfirmYuYueBean.class);

                        Intent intent = new Intent(mContext, SubscribeCourseActivity.class); //跳到提交订单界面，进行订单的提交
                        intent.putExtra("result", result);
                        intent.putExtra("sp_schedule_id", schedule_id);
                        intent.putExtra("mType", "私陪");
                        intent.putExtra("date", date);
                        intent.putExtra("hour_time", hourTime);
                        intent.putExtra("time_nodes", time_nodes);
                        intent.putExtra("lon", mLon);
                        intent.putExtra("lat", mLat);
                        intent.putExtra("title", title);
                        intent.putExtra("info", addr);
                        intent.putExtra("field_id", field_id);
                        mContext.startActivity(intent);
                    } else {
                        // A toast has to be shown on the UI thread, so the message is posted
                        // through the activity.
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();

                            }
                        });
                    }
                } catch (Exception e) {
                    // Any failure here, whether network, missing keys or bad JSON, is printed
                    // and a short notice is shown to the user.
                    e.printStackTrace();
                    ExceptionUtil.NetWorkBack(mContext);
                }
            }
        }).start();
    }

    public class ViewHolder {
        ImageView iv;
        TextView tv_name, mType, mSex, mSourse, mEnjoyPrice;
        TextView tv_price;
        TextView bt_look_detail, mLevel;
        TextView bt_comfirm_yuyue;
    }
}
