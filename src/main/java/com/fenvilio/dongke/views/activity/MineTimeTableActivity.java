/*
 * Shows one booked course order. initView reads the order id, coach phone, type name and course
 * type id from the launching intent, then posts the id to order/courseList. The JSON reply is
 * parsed with Gson into MyTableBean and spread over the bound views. The same reply sets
 * mLocationAddr, mLat and mLon, which the route button later hands to LookLocation. Clicks arrive
 * in onViewClicked. The ticket button and the cancel button each open a confirm dialog that leads
 * to the order/isSign check or the order/cancel request, and success in either one starts the next
 * screen and finishes this one. Every request passes the token saved in the "login" preferences.
 */
package com.fenvilio.dongke.views.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.LogX;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.autils.glide.GlideCircleTransform;
import com.fenvilio.dongke.models.TimeAdapter;
import com.fenvilio.dongke.models.bean.MyTableBean;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.fenvilio.dongke.views.viewcustom.CustomDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class MineTimeTableActivity extends BaseActivity {


    /**
     * The activity itself, held as a Context for use inside the anonymous callbacks and the Glide
     * calls.
     */
    final Context context = this;
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    @BindView(R.id.iv_table_head)
    ImageView ivTableHead;
    @BindView(R.id.tv_table_name)
    TextView tvTableName;
    @BindView(R.id.tv_table_venue)
    TextView tvTableVenue;
    @BindView(R.id.tv_my_table_server_type)
    TextView tvMyTableServerType;
    @BindView(R.id.tv_my_table_student)
    TextView tvMyTableStudent;
    @BindView(R.id.tv_my_table_number)
    TextView tvMyTableNumber;
    @BindView(R.id.tv_table_state)
    TextView tvTableState;
    @BindView(R.id.bt_ticket)
    Button btTicket;
    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.tv_course_price)
    TextView tvCoursePrice;
    @BindView(R.id.tv_order_course_price)
    TextView tvOrderCoursePrice;
    @BindView(R.id.tv_order_card_price)
    TextView tvOrderCardPrice;
    @BindView(R.id.tv_order_original_price)
    TextView tvOrderOriginalPrice;
    @BindView(R.id.tv_order_venue_price)
    TextView tvOrderVenuePrice;
    @BindView(R.id.tv_order_card_pay)
    TextView tvOrderCardPay;
    @BindView(R.id.tv_order_detail_weicart_pay)
    TextView tvOrderDetailWeicartPay;
    @BindView(R.id.tv_my_table_count_price)
    TextView tvMyTableCountPrice;
    @BindView(R.id.tv_my_table_state)
    TextView tvMyTableState;
    @BindView(R.id.bt_ticket_cancle)
    Button btTicketCancle;
    @BindView(R.id.tv_trial_class)
    TextView tvTrialClass;
    @BindView(R.id.tv_table_addr)
    TextView tvTableAddr;
    @BindView(R.id.look_line)
    LinearLayout lookLine;
    @BindView(R.id.lv_table_date)
    ListView lvTableDate;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.rl_course_price)
    RelativeLayout rlCoursePrice;
    @BindView(R.id.rl_experien)
    RelativeLayout rlExperien;
    @BindView(R.id.bt_work_shop)
    Button btWorkShop;
    @BindView(R.id.rl_contact_coach)
    LinearLayout rlContactCoach;
    @BindView(R.id.line)
    RelativeLayout line;
    @BindView(R.id.rl_look_detail)
    RelativeLayout rlLookDetail;
    @BindView(R.id.ll_look_detail)
    LinearLayout llLookDetail;
    @BindView(R.id.iv_look_detail_arrows)
    ImageView ivLookDetailArrows;

    /**
     * Opened in initView. OrderInfo and initCancle read the token from it, so both depend on
     * initView having run first.
     */
    private SharedPreferences mShared;
    private String coach_phone;
    /**
     * Order id taken from the intent, or 0 when the extra is absent. It is sent by both the
     * endorse check and the cancel request.
     */
    private int order_id;
    /**
     * Set only by the order detail reply, together with mLat and mLon. Until that reply arrives,
     * all three are null.
     */
    private String mLocationAddr;
    private Double mLat;
    private Double mLon;
    /**
     * Course type id from the intent. When it is 3, the ticket dialog shows a toast instead of
     * sending the endorse check.
     */
    private int type_id;

    @Override
    public int getLayout() {
        return 2130968624;
    }

    @Override
    public void initView() {
        tvTitlebarName.setText(2131230850);

        // Must be set before OrderInfo runs, because that request reads its token from mShared.
        mShared = getSharedPreferences("login", MODE_PRIVATE);

        Intent intent1 = getIntent();
        coach_phone = intent1.getStringExtra("coach_phone");
        String type_name = intent1.getStringExtra("type_name");
        // Missing int extras default to 0. A missing type_name is null, which makes both equals
        // checks in OrderInfo false.
        type_id = intent1.getIntExtra("course_type_id",0);
        order_id = intent1.getIntExtra("order_id", 0);
        // Starts the asynchronous detail load. The views keep their layout defaults until
        // requestSuccess fills them.
        OrderInfo(order_id, type_name);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler of this activity to its views.
        ButterKnife.bind(this);
    }

    /**
     * 判断订单是否可以背书
     */
    private void isOrderCanEndorsed() {
        // Tagged with this activity so that OkGo can find or cancel the request by that tag.
        PostRequest<String> request = OkGo.<String>post(HostUtils.HOST + "order/isSign")//
                .tag(this);

        // The token is read from the preferences again here rather than through mShared. An empty
        // string is sent when no token is stored.
        request.headers("token", getSharedPreferences("login", MODE_PRIVATE).getString("token", ""));
        request.params("order_id", order_id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogX.d(this, "onSuccess= " + response.body());
                try {
                    JSONObject jo = new JSONObject(response.body());
                    // Code 1 means the order may be endorsed: EndorseActivity opens with the same
                    // order_id and this screen closes. Any other code shows the server's msg.
                    if (jo.getInt("code") == 1) {
                        Intent intent = new Intent(MineTimeTableActivity.this, EndorseActivity.class);
                        intent.putExtra("order_id", order_id);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(MineTimeTableActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(MineTimeTableActivity.this, getString(2131230961), Toast.LENGTH_SHORT).show();
                    LogX.e(this, e);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Network and server errors show the same generic text as a parse failure.
                LogX.d(this, "onError= " + response.body());
                Toast.makeText(MineTimeTableActivity.this, getString(2131230961), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.iv_titlebar_back, R.id.rl_contact_coach, R.id.look_line, R.id.bt_ticket, R.id.bt_ticket_cancle, R.id.rl_look_detail})
    public void onViewClicked(View view) {
        // A single handler for the six ids listed in @OnClick. Each case acts only on its own
        // view.
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                //当标题栏左边的返回按钮被点击时...
                finish();
                break;

            case R.id.bt_ticket:

                CustomDialog.Builder builder = new CustomDialog.Builder(this);

                builder.setMessage(getString(2131230987));

                builder.setTitle(getString(2131230962));

                builder.setPositiveButton(getString(2131230991),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int which) {

                                // For course type 3 the dialog stays open and only a toast
                                // appears. Any other type sends the endorse check and closes the
                                // dialog, and the check's reply decides whether to navigate.
                                if (type_id == 3){
                                    Toast.makeText(MineTimeTableActivity.this,getString(2131230816),Toast.LENGTH_SHORT).show();
                                }else {
                                    isOrderCanEndorsed();
                                    dialog.dismiss();
                                }
                            }
                        });

                builder.setNegativeButton(getString(2131230863),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                builder.create().show();

                break;
            case R.id.bt_ticket_cancle:

                // Unlike the endorse dialog, the cancel confirmation has no title.
                CustomDialog.Builder builder1 = new CustomDialog.Builder(this);

                builder1.setMessage(getString(2131230814));

                builder1.setPositiveButton(getString(2131230991),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int which) {
                                // The cancel request is sent and the dialog closes at once. The
                                // outcome is handled later in initCancle's callback.
                                initCancle(order_id);

                                dialog.dismiss();
                            }
                        });

                builder1.setNegativeButton(getString(2131230863),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                builder1.create().show();

                break;

            case R.id.rl_contact_coach:
                //当联系教练按钮被点击时...
                call(coach_phone);
                break;

            case R.id.look_line:
                //当查看路线按钮被点击时...
                Intent intent = new Intent(context, LookLocation.class);
                intent.putExtra("location", mLocationAddr);
                intent.putExtra("lat", String.valueOf(mLat));
                intent.putExtra("lon", String.valueOf(mLon));
                startActivity(intent);
                break;


            case R.id.rl_look_detail:
                //查看课程详情
                if (llLookDetail.getVisibility() == View.VISIBLE) {
                    llLookDetail.setVisibility(View.GONE);
                    ivLookDetailArrows.setImageResource(2130837589);
                } else {
                    llLookDetail.setVisibility(View.VISIBLE);
                    ivLookDetailArrows.setImageResource(2130837590);
                }
                break;
        }
    }


    private void call(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        // The new-task flag starts it in its own task.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 取消订单
     */
    private void initCancle(int order_id) {
        // The request parameters are a string map, so the int id is converted with String.valueOf.
        final Map<String, String> map = new HashMap<>();
        map.put("order_id", String.valueOf(order_id));

        Log.i("order_id", String.valueOf(order_id));
        OkHttp.postAsync(HostUtils.HOST + "order/cancel", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                Toast.makeText(MineTimeTableActivity.this, getString(2131230961), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {

                Log.i("cancle", result);
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                // Code 1 opens SubscribeSucceedActivity with mState 3 and finishes this screen.
                // Any other code shows the server's msg.
                if (code == 1) {
                    //取消成功
                    Intent intent = new Intent(MineTimeTableActivity.this, SubscribeSucceedActivity.class);
                    intent.putExtra("mState", 3);
                    startActivity(intent);
                    finish();
                } else {
                    //失败
                    Toast.makeText(MineTimeTableActivity.this, msg, Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    //获取订单详情
    private void OrderInfo(int order_id, final String type_name) {
        // Same string-map form as initCancle. The order_id parameter shadows the field but holds
        // the same value when called from initView.
        final Map<String, String> map = new HashMap<>();
        map.put("order_id", String.valueOf(order_id));

        Log.i("map", map.toString());


        OkHttp.postAsync(HostUtils.HOST + "/order/courseList", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                Toast.makeText(MineTimeTableActivity.this, getString(2131230961), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {

                Log.i("result", result);
                Gson gson = new Gson();

                // Gson maps the whole reply. getData is used without a null check, so the reply
                // must carry a data object or the next lines throw.
                MyTableBean orderDetail = gson.fromJson(result, MyTableBean.class);
                MyTableBean.DataBean order = orderDetail.getData();

                // Stored for the route button, which reads these three fields on click.
                mLocationAddr = order.getAddr_info();
                mLon = order.getField_lon();
                mLat = order.getField_lat();

                initScanState(order.getScan_status());
                tvTableAddr.setText(order.getAddr_info());

                // The time list adapter receives both the time nodes and the order's type id.
                lvTableDate.setAdapter(new TimeAdapter(context,
                        order.getTime_nodes(),order.getType_id()));

                tvTableName.setText(order.getCoach_title());
                tvTableVenue.setText(order.getField_title());
                tvMyTableServerType.setText(order.getType_title());
                tvMyTableStudent.setText(order.getUser_title());
                //设置凭证码
                tvMyTableNumber.setText(order.getCode());

                // Status 1 hides the cancel button. Together with the two checks below, it also
                // hides the ticket button.
                if (order.getStatus() == 1) {
                    btTicketCancle.setVisibility(View.GONE);
                }

                // The ticket button is also hidden when type_name equals either of two string
                // resources. A null type_name never matches.
                if (order.getStatus() == 1 || getString(2131230974).equals(type_name)) {
                    btTicket.setVisibility(View.GONE);
                }

                if (order.getStatus() == 1 || getString(2131230973).equals(type_name)) {
                    btTicket.setVisibility(View.GONE);
                }

                // order_status selects the state text. For 1 and 3 the text also depends on
                // status: for example, order_status 1 with status 3 gives one text, and with
                // status 2 another. Statuses 5, 6 and 8 also hide cancel, and any other value
                // leaves the text unchanged.
                switch (order.getOrder_status()) {
                    case 1:
                        if (order.getStatus() == 1) {
                            tvMyTableState.setText(getString(2131230891));
                        } else {
                            tvMyTableState.setText(order.getStatus() == 3 ? getString(2131230889) : getString(2131230924));
                        }


                        break;

                    case 3:
                        if (order.getStatus() == 1) {
                            tvMyTableState.setText(getString(2131230891));
                        } else {
                            tvMyTableState.setText(getString(2131230890));
                        }

                        break;

                    case 5:
                        tvMyTableState.setText(getString(2131230886));
                        btTicketCancle.setVisibility(View.GONE);

                        break;

                    case 8:
                        btTicketCancle.setVisibility(View.GONE);
                        tvMyTableState.setText(getString(2131230885));

                        break;

                    case 6:
                        tvMyTableState.setText(getString(2131230887));
                        btTicketCancle.setVisibility(View.GONE);

                        break;
                }

                // Each price is shown as a string resource prefix followed by the value's string
                // form.
                tvMyTableCountPrice.setText(getString(2131230958) + order.getPay_price());

                //是否可以试听
                if (order.getCourse_experien_status() == 1) {
                    rlContactCoach.setVisibility(View.VISIBLE);
                    tvTrialClass.setText(getString(2131230958) + order.getExperien_price());
                }

                tvOrderVenuePrice.setText(getString(2131230958) + order.getTotal_field_price());
                tvOrderDetailWeicartPay.setText(getString(2131230958) + order.getPay_price());

                // Member type 2 shows the discounted course price under one label, with the user
                // price struck through beside it. Other types hide the original price and show the
                // user price under a fixed label.
                if (order.getMember_type() == 2) {
                    tvCoursePrice.setText(getString(2131230861));
                    tvOrderOriginalPrice.setVisibility(View.VISIBLE);
                    tvOrderCoursePrice.setText(getString(2131230958) + order.getDiscount_course_price());
                    tvOrderOriginalPrice.setText(getString(2131230958) + order.getUser_course_price());
                    // The strike flag is ORed into the current paint flags so the text's other
                    // flags are kept.
                    tvOrderOriginalPrice.setPaintFlags(tvOrderOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    tvOrderOriginalPrice.setVisibility(View.GONE);
                    tvCoursePrice.setText("课程费用");
                    tvOrderCoursePrice.setText(getString(2131230958) + order.getUser_course_price());
                }

                // Pay type 3 reveals the card row, with both of its values set to empty text.
                if (order.getPay_type() == 3) {
                    rlCard.setVisibility(View.VISIBLE);
                    tvOrderCardPrice.setText("");
                    tvOrderCardPay.setText("");
                }

                // getPhoto must not be null here. An empty photo falls back to a drawable chosen
                // by sex: 1 picks one image, and any other value picks the other. Either way the
                // image is cropped to a circle.
                if (!order.getPhoto().isEmpty()) {
                    Glide.with(context).load(order.getPhoto())
                            .transform(new GlideCircleTransform(MineTimeTableActivity.this))
                            .into(ivTableHead);
                } else {
                    if (order.getSex() == 1) {
                        Glide.with(context).load(2130837720)
                                .transform(new GlideCircleTransform(MineTimeTableActivity.this))
                                .into(ivTableHead);
                    } else {
                        Glide.with(context).load(2130837726)
                                .transform(new GlideCircleTransform(MineTimeTableActivity.this))
                                .into(ivTableHead);
                    }
                }
                tvTableTitle.setText(order.getCourse_title());

                // Runs after the earlier ticket-button checks, so a trial-capable order always
                // ends with the ticket button hidden and the workshop button and trial row shown.
                // order_time 1 also hides the course price row.
                if (order.getCourse_experien_status() == 1) {

                    if (order.getOrder_time() == 1) {
                        rlCoursePrice.setVisibility(View.GONE);
                    }
                    //课程可以试听
                    btWorkShop.setVisibility(View.VISIBLE);
                    btTicket.setVisibility(View.GONE);

                    rlExperien.setVisibility(View.VISIBLE);

                    tvTrialClass.setText(getString(2131230958) + order.getExperien_price());

                }
            }
        });

    }

    /**
     * Maps scan status 0 to 3 to a state text. Any other value leaves tvTableState unchanged.
     */
    private void initScanState(int scan_id) {
        switch (scan_id) {
            case 0:
                tvTableState.setText(getString(2131230925));
                break;
            case 1:
                tvTableState.setText(getString(2131230927));
                break;
            case 2:
                tvTableState.setText(getString(2131231076));
                break;
            case 3:
                tvTableState.setText(getString(2131230926));
                break;
        }
    }

}
