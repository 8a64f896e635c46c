/*
 * Shows an order confirmation screen and pays for the order through WeChat or a membership card.
 * The intent's order id drives one order/ordersInfo request, whose response sets the shared order
 * fields and every price and visibility on screen. That layout branches on type_id,
 * experien_status, discount_status and the hour count. The pay button calls the four-argument
 * initWeCart for WeChat, the six-argument initWeCart for a card when field_price is above zero, or
 * initCardPay otherwise. Card payment goes on through isPayPwd, which either opens a six-digit
 * password sheet that posts to order/member_pay or sends the user to set a payment password. Most
 * handlers read order, mUserId or the card adapter, so they depend on that first response.
 */
package com.fenvilio.dongke.views.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.ClearPayStateUtils;
import com.fenvilio.dongke.autils.CustomDialog;
import com.fenvilio.dongke.autils.ExceptionUtil;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.LogUtil;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.models.RbDetailPayAdapter;
import com.fenvilio.dongke.models.TimeNodesAdapter;
import com.fenvilio.dongke.models.bean.OrderDetail;
import com.fenvilio.dongke.models.bean.WeiCartBean;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.fenvilio.dongke.views.viewcustom.CourseListView;
import com.fenvilio.dongke.views.viewcustom.KeyboardHelper;
import com.bumptech.glide.Glide;
import com.ethanco.lib.PasswordInput;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Keeps all payment state for one order in instance fields. The order details callback writes
 * those fields, and the click, list-item and checkbox handlers read them later.
 */
public class ComfirPayActivity extends BaseActivity {
    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    @BindView(R.id.rb_pay_wechat)
    RadioButton rbPayWechat;
    @BindView(R.id.tv_comfir_pay_icon)
    CircleImageView tvComfirPayIcon;
    @BindView(R.id.tv_comfir_pay_name)
    TextView tvComfirPayName;
    @BindView(R.id.tv_comfir_pay_time)
    TextView tvComfirPayTime;
    @BindView(R.id.tv_comfir_pay_venue)
    TextView tvComfirPayVenue;
    @BindView(R.id.tv_comfir_pay_date)
    TextView tvComfirPayDate;
    @BindView(R.id.tv_comfir_pay_addr)
    TextView tvComfirPayAddr;
    @BindView(R.id.tv_students_in_class)
    TextView tvStudentsInClass;
    @BindView(R.id.tv_need_pay)
    TextView tvNeedPay;
    @BindView(R.id.line)
    RelativeLayout line;
    @BindView(R.id.bt_comfir_pay)
    RelativeLayout btComfirPay;
    @BindView(R.id.lv_time)
    CourseListView lvTime;
    @BindView(R.id.tv_comfir_pay_hour)
    TextView tvComfirPayHour;
    @BindView(R.id.tv_work_shop_title)
    TextView tvWorkShopTitle;
    @BindView(R.id.tv_course_pay_hint)
    TextView tvCoursePayHint;
    @BindView(R.id.tv_comfir_pay_count_price)
    TextView tvComfirPayCountPrice;
    @BindView(R.id.tv_comfir_count_original_price)
    TextView tvCountOriginalPrice;
    @BindView(R.id.tv_work_shop_original_price)
    TextView tvWorkShopOriginalPrice;
    @BindView(R.id.tv_course_original_price)
    TextView tvCourseOriginalPrice;
    @BindView(R.id.rb_work_shop)
    CheckBox rbWorkShop;
    @BindView(R.id.tv_work_shop_price)
    TextView tvWorkShopPrice;
    @BindView(R.id.rl_work_shop)
    RelativeLayout rlWorkShop;
    @BindView(R.id.rl_enjoy)
    RelativeLayout rlEnjoy;
    @BindView(R.id.tv_work_shop_hint)
    TextView tvWorkShopHint;
    @BindView(R.id.iv_work_shop_size)
    ImageView ivWorkShopSize;
    @BindView(R.id.view_work_shop_line)
    View viewWorkShopLine;
    @BindView(R.id.tv_detail_course_filedtitle)
    TextView tvDetailCourseFiledtitle;
    @BindView(R.id.tv_order_detail_course_price)
    TextView tvOrderDetailCoursePrice;
    @BindView(R.id.tv_detail_coach_course_price)
    TextView tvDetailCoachCoursePrice;
    @BindView(R.id.rl_detail_filed)
    RelativeLayout rlDetailFiled;
    @BindView(R.id.tv_order_detail_course_time)
    TextView tvOrderDetailCourseTime;
    @BindView(R.id.rl_order_detail_title)
    RelativeLayout rlOrderDetailTitle;
    @BindView(R.id.rl_order_detail_work_shop)
    RelativeLayout rlOrderDetailWorkShop;
    @BindView(R.id.rl_venue_title)
    RelativeLayout rlVenueTitle;
    @BindView(R.id.rl_weicart)
    RelativeLayout rlWeicart;
    @BindView(R.id.rl_buy_card)
    RelativeLayout rlBuyCard;
    @BindView(R.id.lv_rb_pay)
    CourseListView lvRbPay;
    @BindView(R.id.iv_enjoy)
    ImageView ivEnjoy;
    @BindView(R.id.tv_detail_coach_filed_price)
    TextView tvDetailCoachFiledPrice;
    @BindView(R.id.tv_order_detail_course_title)
    TextView tvOrderDetailCourseTitle;
    @BindView(R.id.ll_end_date)
    LinearLayout llEndDate;
    @BindView(R.id.tv_detail_coach_end_date)
    TextView tvDetailCoachEndDate;
    @BindView(R.id.tv_detail_course_name)
    TextView tvDetailCourseName;
    @BindView(R.id.ll_work_shop)
    LinearLayout llWorkShop;
    @BindView(R.id.view_work)
    View viewWork;
    @BindView(R.id.view_card_line)
    View viewCardLine;
    /**
     * This is the activity itself. It is kept as a Context for adapters, string lookups and
     * dialogs, and it is cast to Activity for CustomDialog.workShopDialog.
     */
    final Context context = ComfirPayActivity.this;
    /**
     * Holds relation_user_id from the order response. It stays 0 until that response arrives, and
     * every payment branch in onViewClicked does nothing while it is 0.
     */
    private int mUserId;
    private IWXAPI mWxApi;
    /**
     * mCoursePrice and mPrice keep the server's price strings as received. Where they are summed
     * they are parsed with Double.parseDouble and truncated to int.
     */
    private String mCoursePrice = null;
    private String mPrice = null;
    /**
     * Holds field_price from the order. On the card path, whether this parses to more than zero
     * decides between a combined card-and-WeChat request and a pure card payment.
     */
    private String mFiledPrice;
    /**
     * Holds the experience course price string. It is added once, never multiplied by hours, in
     * the totals that include the experience lesson.
     */
    private String mExperinPrice;
    /**
     * Holds the cards returned with the order. The list is cleared and refilled on each order
     * response, then handed to RbDetailPayAdapter, whose rows the user taps to pick a card.
     */
    List<OrderDetail.DataBean.CardBean> mCardList = new ArrayList<>();
    /**
     * Read from the "order_id" intent extra, and 0 when the extra is missing. Every request this
     * screen makes sends it.
     */
    private int order_id;
    private SharedPreferences mShared;
    /**
     * Holds the order's type_id. Types 1 and 2 differ from the others both before a WeChat
     * payment, where other types store mState, and after a card payment, where they choose the
     * success screen.
     */
    private int mTypeId;
    private SharedPreferences.Editor edit;
    /**
     * Holds order_time, the number of hours booked. It is the multiplier for field and course
     * prices in the totals.
     */
    private int mHour = 0;
    /**
     * Stays null until the order details response is parsed. Handlers that read it either check
     * for null or can only fire after the card list exists.
     */
    private OrderDetail.DataBean.OrderBean order;
    private String shareUrl;
    private String shareTitle;
    private RbDetailPayAdapter rbCardPayAdapter;
    /**
     * Holds the id of the card row tapped last in onResume's item listener. It stays 0 if no row
     * was tapped, and it is sent as member_user_id on card payments.
     */
    private int card_id;
    private Dialog dialog;
    /**
     * Copied from discount_status. A value of 1 makes both initWeCart overloads send isZXMember as
     * "true"; any other value sends "false".
     */
    private int card_state;
    /**
     * Holds the experience price plus field price times hours, each price truncated to int. The
     * checkbox listener uses it for the amount due on one-hour orders.
     */
    private int mWorkShopCount;

    @Override
    public int getLayout() {
        return 2130968609;
    }

    /**
     * Called with the order still unknown. It saves the order id, starts the asynchronous details
     * request and styles the original-price labels. Views that need order data are filled later,
     * in OrderInfo's callback.
     */
    @Override
    public void initView() {
        // The "login" preferences supply the token for every request in this class. The editor is
        // kept in a field and reused by the pay handler.
        mShared = getSharedPreferences("login", Context.MODE_PRIVATE);
        edit = mShared.edit();
        //得到传回的参数并保存order_id
        Intent intent = getIntent();
        order_id = intent.getIntExtra("order_id", 0);
        LogUtil.i("order_id", order_id + "");
        // The request is asynchronous, so the lines after it run before any order data exists.
        OrderInfo(order_id);
        // Saves the same order id under "order_id" in the "login" preferences. It reads the extra
        // again, which gives the same value as order_id.
        edit.putInt("order_id", intent.getIntExtra("order_id", 0));
        edit.commit();
        //设置原价样式
        tvWorkShopOriginalPrice.setPaintFlags(tvWorkShopPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvCountOriginalPrice.setPaintFlags(tvCountOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvCourseOriginalPrice.setPaintFlags(tvCourseOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // This first hint is replaced by OrderInfo's callback when type_id is 1, 2 or 3.
        tvCoursePayHint.setText(context.getString(2131230767));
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
        // Must follow super.onCreate. ButterKnife looks up each bound id in the activity's view
        // hierarchy, so the views have to exist by this point.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves the back arrow, pay button, buy-card row, WeChat row and experience info
     * icon, and it switches on the clicked view's id.
     */
    @OnClick({R.id.iv_titlebar_back, R.id.bt_comfir_pay, R.id.rl_buy_card, R.id.rl_weicart, R.id.iv_work_shop_size})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.bt_comfir_pay:
                // Runs on every pay click, before any check on mUserId or the chosen method. It
                // passes the order id and the saved token.
                ClearPayStateUtils.clear(context,order_id,mShared.getString("token", ""));
                //设置支付类型
                if (rbWorkShop.isChecked()) {
                    if (rbPayWechat.isChecked()) {
                        if (mUserId != 0) {
                            // Types 1 and 2 request payment directly. Other types first write
                            // mState = 8 to the "login" preferences, and both paths send the same
                            // request.
                            if (mTypeId == 1 || mTypeId == 2) {
                                initWeCart(2, order_id, mUserId, 1);
                            } else {
                                // Re-reads the same "login" preferences and makes a fresh editor
                                // before storing mState.
                                mShared = getSharedPreferences("login", Context.MODE_PRIVATE);
                                edit = mShared.edit();
                                edit.putInt("mState", 8);
                                edit.commit();
                                initWeCart(2, order_id, mUserId, 1);
                            }
                        }
                    } else {
                        if (mUserId != 0) {
                            // Card chosen. For example, field_price "20.00" parses to 20.0 and
                            // sends the six-argument request with wx_pay 1. Field_price "0" goes
                            // to initCardPay instead. Both use card_id from the last tapped row.
                            if (Double.parseDouble(mFiledPrice) > 0) {
                                initWeCart(3, order_id, mUserId, 1, 1, card_id);
                            } else {
                                initCardPay(3, order_id, mUserId, card_id);
                            }
                        }
                    }
                } else {
                    // Same routing as the experience branch above, but with experien_status 0.
                    if (rbPayWechat.isChecked()) {
                        if (mUserId != 0) {
                            if (mTypeId == 1 || mTypeId == 2) {
                                initWeCart(2, order_id, mUserId, 0);
                            } else {
                                mShared = getSharedPreferences("login", Context.MODE_PRIVATE);
                                edit = mShared.edit();
                                edit.putInt("mState", 8);
                                edit.commit();
                                initWeCart(2, order_id, mUserId, 0);
                            }
                        }
                    } else {
                        if (mUserId != 0) {
                            if (Double.parseDouble(mFiledPrice) > 0) {
                                initWeCart(3, order_id, mUserId, 0, 1, card_id);
                            } else {
                                initCardPay(3, order_id, mUserId, card_id);
                            }
                        }
                    }
                }
                break;
            case R.id.rl_buy_card:
                // Opens BuyCardActivity with no extras.
                startActivity(new Intent(this, BuyCardActivity.class));
                break;
            case R.id.rl_weicart:
                //设置默认微信
                rbPayWechat.setChecked(true);
                // Without order there is no amount to show, so nothing else happens yet.
                if (order == null) {
                    break;
                }
                //判断是否体验课
                if (rbWorkShop.isChecked()) {
                    if (rbPayWechat.isChecked()) {
                        if (rbCardPayAdapter != null) {
                            initClearState();
                        }
                        // order is set only by the order details response, so the amount is shown
                        // here only once that response has arrived.
                        tvNeedPay.setText(getString(2131230808) + order.getUser_actual_price());
                    } else {
                        rbPayWechat.setChecked(false);
                    }
                } else {
                    if (rbPayWechat.isChecked()) {
                        if (rbCardPayAdapter != null) {
                            initClearState();
                        }
                        tvNeedPay.setText(getString(2131230808) + order.getUser_actual_price());
                    } else {
                        rbPayWechat.setChecked(false);
                    }

                }
                break;
            case R.id.iv_work_shop_size:
                // Opens the experience-course dialog built by CustomDialog for this activity.
                CustomDialog.workShopDialog((Activity) context);
                break;
        }
    }

    /**
     * Resets the row stored in the adapter's own position field to unchecked and redraws the list.
     * Callers must have a non-null rbCardPayAdapter; onViewClicked checks this, and transfer runs
     * only from list taps, which need the adapter to exist.
     */
    private void initClearState() {
        rbCardPayAdapter.clearStates(rbCardPayAdapter.position);
        rbCardPayAdapter.setStates(rbCardPayAdapter.position, false);
        rbCardPayAdapter.notifyDataSetChanged();
    }

    /**
     * The order matters: all rows are cleared first, then the clicked row alone is set and shown
     * from the adapter state, and WeChat is unchecked last. This leaves exactly one payment choice.
     */
    private void transfer(View view, int position) {
        // The row view passed from onItemClick holds its own RadioButton, found by id.
        RadioButton mRB = (RadioButton) view.findViewById(R.id.rb_pay_card);
        initClearState();
        rbCardPayAdapter.clearStates(position);
        // The button takes the adapter's state for this row, so the view matches what initCardPay
        // later finds with getStates.
        mRB.setChecked(rbCardPayAdapter.getStates(position));
        rbPayWechat.setChecked(false);
    }

    /**
     * 得到订单详情
     *
     * @param order_id
     */
    private void OrderInfo(int order_id) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", String.valueOf(order_id));
        Log.i("map", map.toString());
        OkHttp.postAsync(HostUtils.HOST + "order/ordersInfo", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(ComfirPayActivity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("result", result);
                Gson gson = new Gson();
                // Gson maps the JSON onto OrderDetail. The lines after it read data, order and
                // card from it without null checks.
                OrderDetail orderDetail = gson.fromJson(result, OrderDetail.class);
                order = orderDetail.getData().getOrder();
                // Clearing before addAll means a repeated response replaces the card rows instead
                // of appending to them.
                mCardList.clear();
                mCardList.addAll(orderDetail.getData().getCard());
                // The adapter gets the WeChat radio and the hour count together with the card
                // list, and this list is where card rows are tapped.
                rbCardPayAdapter = new RbDetailPayAdapter(context, mCardList, rbPayWechat, order.getOrder_time());
                lvRbPay.setAdapter(rbCardPayAdapter);
                // The int cast binds before the multiplication. For experience price "39.9",
                // field_price "20.5" and 3 hours, the sum is 39 + 20 × 3 = 99.
                mWorkShopCount = (int) Double.parseDouble(order.getExperien_course().getExperien_price()) + (int) Double.parseDouble(order.getField_price()) * order.getOrder_time();
                mCoursePrice = order.getCourse_price();
                mExperinPrice = order.getExperien_course().getExperien_price();
                mFiledPrice = order.getField_price();
                mPrice = order.getPrice();
                mHour = order.getOrder_time();
                //设置默认微信
                rbPayWechat.setChecked(true);
                // Sex 1 chooses one error placeholder for the photo, and any other value chooses
                // the other.
                if (order.getSex() == 1) {
                    Glide.with(ComfirPayActivity.this).load(order.getPhoto()).error(2130837720).into(tvComfirPayIcon);
                } else {
                    Glide.with(ComfirPayActivity.this).load(order.getPhoto()).error(2130837726).into(tvComfirPayIcon);
                }
                tvComfirPayHour.setText(mCoursePrice + getString(2131230811));
                tvComfirPayAddr.setText(order.getAddr_info());
                tvComfirPayDate.setText(order.getStart_time());
                tvComfirPayName.setText(order.getName());
                tvComfirPayVenue.setText(order.getField_title());
                tvTitlebarName.setText(getString(2131230877) + order.getType_title());
                tvStudentsInClass.setText(order.getRelation_user_title() + "  " + order.getRelation_user_phone());
                lvTime.setAdapter(new TimeNodesAdapter(context,order.getTime_nodes()));
                mTypeId = order.getType_id();
                shareUrl = order.share_url;
                card_state = order.getDiscount_status();
                shareTitle = order.getTitle();
                //根据type_id控制显示场地
                if (order.getType_id() == 2) {
                    rlVenueTitle.setVisibility(View.VISIBLE);
                    tvDetailCourseFiledtitle.setText(order.getField_title());
                    tvCoursePayHint.setText(2131230767);
                } else if (order.getType_id() == 3) {
                    rlVenueTitle.setVisibility(View.GONE);
                    llEndDate.setVisibility(View.VISIBLE);
                    tvDetailCoachEndDate.setText(order.getEnd_time());
                    rlDetailFiled.setVisibility(View.GONE);
                    tvCoursePayHint.setText(2131230768);
                    viewWorkShopLine.setVisibility(View.GONE);
                    rlOrderDetailWorkShop.setVisibility(View.GONE);
                    rlWorkShop.setVisibility(View.GONE);
                } else if (order.getType_id() == 1) {
                    viewCardLine.setVisibility(View.GONE);
                    rlVenueTitle.setVisibility(View.VISIBLE);
                    tvDetailCourseFiledtitle.setText(order.getField_title());
                    tvCoursePayHint.setText(2131230766);
                }
                // Set after the layout work, and it is what unblocks the pay button.
                mUserId = order.getRelation_user_id();
                //判断是否体验课
                if (order.experien_status == 1) {
                    viewWork.setVisibility(View.VISIBLE);
                    rlWorkShop.setVisibility(View.VISIBLE);
                    tvWorkShopHint.setVisibility(View.VISIBLE);
                    llWorkShop.setVisibility(View.VISIBLE);
                    rbWorkShop.setChecked(true);
                    if (rbWorkShop.isChecked()) {
                        tvDetailCoachCoursePrice.setText("x1课时");
                        tvCountOriginalPrice.setVisibility(View.VISIBLE);
                        rlOrderDetailWorkShop.setVisibility(View.VISIBLE);
                        tvCountOriginalPrice.setVisibility(View.VISIBLE);
                        tvWorkShopOriginalPrice.setVisibility(View.VISIBLE);
                        tvCountOriginalPrice.setText(getString(2131230958) + mPrice);
                        // One hour is taken by the experience lesson, so the normal course line
                        // shows hours minus one.
                        tvOrderDetailCourseTime.setText(getString(2131230908) + (mHour - 1) + getString(2131230745));
                        // Field price covers all hours, the experience price is added once, and
                        // course price covers the remaining hours. For field "20", experience
                        // "39", course "100" and 3 hours, the total is 60 + 39 + 200 = 299.
                        int mCount = (int) Double.parseDouble(mFiledPrice) * mHour + (int) Double.parseDouble(mExperinPrice) + (int) Double.parseDouble(mCoursePrice) * (mHour - 1);
                        //判断几小时
                        if (order.getOrder_time() == 1) {
                            tvWorkShopPrice.setText(getString(2131230958) + order.getExperien_course().getExperien_price());
                            tvWorkShopOriginalPrice.setText(getString(2131230958) + order.getExperien_course().getExperien_total_user_price());
                            rlEnjoy.setVisibility(View.GONE);
                            rlOrderDetailTitle.setVisibility(View.GONE);
                            viewWork.setVisibility(View.GONE);
                            lvRbPay.setVisibility(View.GONE);
                            rbPayWechat.setChecked(true);
                            tvNeedPay.setText(getString(2131230808) + mCount);
                            tvComfirPayCountPrice.setText(getString(2131230958) + mCount);

                        } else {
                            //判断是否享受会员卡折扣
                            if (order.getDiscount_status() == 1) {
                                tvWorkShopPrice.setVisibility(View.VISIBLE);
                                rlEnjoy.setVisibility(View.VISIBLE);
                                viewWork.setVisibility(View.VISIBLE);
                                ivEnjoy.setVisibility(View.VISIBLE);
                                tvCourseOriginalPrice.setVisibility(View.VISIBLE);
                                tvOrderDetailCoursePrice.setText(getString(2131230958) + order.getDiscount_price());
                                tvCourseOriginalPrice.setText(getString(2131230958) + order.getCourse_price());
                                tvWorkShopPrice.setText(getString(2131230958) + order.getExperien_course().getExperien_price());
                                tvWorkShopOriginalPrice.setText(getString(2131230958) + order.getCourse_price());
                                tvNeedPay.setText(getString(2131230808) + order.getExperien_course().getExperien_total_user_price());
                                tvComfirPayCountPrice.setText(getString(2131230958) + order.getExperien_course().getExperien_total_user_price());
                            } else {
                                tvWorkShopOriginalPrice.setText(getString(2131230958) + order.getCourse_price());
                                tvCourseOriginalPrice.setVisibility(View.GONE);
                                tvWorkShopOriginalPrice.setVisibility(View.VISIBLE);
                                tvWorkShopPrice.setVisibility(View.VISIBLE);
                                rlEnjoy.setVisibility(View.VISIBLE);
                                viewWork.setVisibility(View.VISIBLE);
                                ivEnjoy.setVisibility(View.GONE);
                                tvOrderDetailCoursePrice.setText(getString(2131230958) + order.getCourse_price());
                                tvNeedPay.setText(getString(2131230808) + order.getExperien_course().getExperien_total_user_price());
                                tvComfirPayCountPrice.setText(getString(2131230958) + order.getExperien_course().getExperien_total_user_price());
                            }
                        }
                    } else {
                        rlOrderDetailWorkShop.setVisibility(View.GONE);
                        tvWorkShopOriginalPrice.setVisibility(View.GONE);
                        tvWorkShopPrice.setText(getString(2131230958) + mCoursePrice);
                        tvOrderDetailCourseTime.setText(getString(2131230908) + mHour + getString(2131230745));
                        lvRbPay.setVisibility(View.VISIBLE);
                        // With the discount, user_actual_price is the amount due and the
                        // struck-through full price stays visible. Without it, only the struck
                        // total is hidden.
                        if (order.getDiscount_status() == 1) {
                            rlWorkShop.setVisibility(View.GONE);
                            tvCountOriginalPrice.setVisibility(View.VISIBLE);
                            tvNeedPay.setText(getString(2131230808) + order.getUser_actual_price());
                            tvComfirPayCountPrice.setText(getString(2131230958) + order.getUser_actual_price());
                        } else {
                            tvCountOriginalPrice.setVisibility(View.GONE);
                        }
                        tvCountOriginalPrice.setText(getString(2131230958) + order.getPrice());
                        tvOrderDetailCourseTime.setText(getString(2131230958)+ mCoursePrice + "      x" + mHour + getString(2131230745));
                        lvRbPay.setVisibility(View.VISIBLE);
                    }
                    // Both experience sub-branches end by showing the field line as field_price
                    // times the hour count.
                    viewWorkShopLine.setVisibility(View.VISIBLE);
                    tvDetailCoachFiledPrice.setText(getString(2131230958) + mFiledPrice + "      x" + mHour + getString(2131230809));
                    tvDetailCourseFiledtitle.setText(order.getField_title());
                    tvDetailCourseName.setText(getString(2131230989) + order.getTitle());
                    tvOrderDetailCourseTitle.setText(order.getTitle());
                } else {
                    // Not an experience course. Every experience row is hidden and the checkbox is
                    // unchecked, so pay clicks send experien_status 0.
                    viewWork.setVisibility(View.GONE);
                    rlWorkShop.setVisibility(View.GONE);
                    tvWorkShopHint.setVisibility(View.GONE);
                    rbWorkShop.setChecked(false);
                    llWorkShop.setVisibility(View.GONE);
                    viewWorkShopLine.setVisibility(View.GONE);
                    tvWorkShopOriginalPrice.setVisibility(View.GONE);
                    tvWorkShopPrice.setText(getString(2131230958) + mCoursePrice);
                    tvDetailCoachFiledPrice.setText(getString(2131230958) + mFiledPrice + "      " + getString(2131230908) + mHour + getString(2131230809));
                    tvDetailCourseName.setText(order.getTitle());
                    tvOrderDetailCourseTitle.setText(order.getTitle());
                    tvOrderDetailCoursePrice.setText(getString(2131230958) + mCoursePrice);
                    tvOrderDetailCourseTime.setText(getString(2131230908) + mHour + getString(2131230745));
                    //判断是否享受会员卡折扣
                    if (order.getDiscount_status() == 1) {
                        ivEnjoy.setVisibility(View.VISIBLE);
                        tvCountOriginalPrice.setVisibility(View.VISIBLE);
                        tvOrderDetailCoursePrice.setText(getString(2131230958) + order.getDiscount_price());
                        // A one-hour order keeps the enjoy row and the struck course price. Longer
                        // orders also show the title row and the struck total price.
                        if (order.getOrder_time() == 1) {
                            rlOrderDetailWorkShop.setVisibility(View.GONE);
                            rlEnjoy.setVisibility(View.VISIBLE);
                            rlWorkShop.setVisibility(View.GONE);
                            tvCountOriginalPrice.setVisibility(View.VISIBLE);
                            tvCourseOriginalPrice.setText(getString(2131230958) + order.getCourse_price());
                            tvComfirPayCountPrice.setText(getString(2131230958) + order.getUser_actual_price());
                            tvNeedPay.setText(getString(2131230808) + order.getUser_actual_price());
                        } else {
                            rlOrderDetailWorkShop.setVisibility(View.GONE);
                            rlOrderDetailTitle.setVisibility(View.VISIBLE);
                            rlWorkShop.setVisibility(View.GONE);
                            tvCountOriginalPrice.setVisibility(View.VISIBLE);
                            tvCountOriginalPrice.setText(getString(2131230958) + order.getPrice());
                            tvOrderDetailCoursePrice.setText(getString(2131230958) + order.getDiscount_price());
                            tvComfirPayCountPrice.setText(getString(2131230958) + order.getUser_actual_price());
                            tvNeedPay.setText(getString(2131230808) + order.getUser_actual_price());
                            tvCourseOriginalPrice.setText(getString(2131230958) + order.getCourse_price());
                        }
                    } else {
                        rlOrderDetailWorkShop.setVisibility(View.GONE);
                        rlOrderDetailTitle.setVisibility(View.VISIBLE);
                        rlWorkShop.setVisibility(View.GONE);
                        tvCountOriginalPrice.setVisibility(View.GONE);
                        ivEnjoy.setVisibility(View.GONE);
                        tvOrderDetailCoursePrice.setText(getString(2131230958) + order.getCourse_price());
                        tvCourseOriginalPrice.setVisibility(View.GONE);
                        tvComfirPayCountPrice.setText(getString(2131230958) + order.getPrice());
                        tvNeedPay.setText(getString(2131230808) + order.getPrice());
                    }
                }
            }
        });


    }

    /**
     * Posts the WeChat payment request to order/ordersPay. On code 1 it builds a PayReq from the
     * returned wxData and hands it to the WeChat SDK. Any other code shows the server's msg as a
     * toast.
     */
    private void initWeCart(int pay_type, int order_id, int relation_user_id, int experien_status) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", String.valueOf(order_id));
        map.put("pay_type", String.valueOf(pay_type));
        map.put("relation_user_id", String.valueOf(relation_user_id));
        map.put("experien_status", String.valueOf(experien_status));
        // Membership status goes to the server as the strings "true" or "false", taken from
        // card_state.
        if (card_state == 1) {
            map.put("isZXMember", String.valueOf(true));
        } else {
            map.put("isZXMember", String.valueOf(false));
        }
        Log.i("map", map.toString());
        OkHttp.postAsync(HostUtils.HOST + "order/ordersPay", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(ComfirPayActivity.this);
            }
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("OrderDetailActivity", result);
                JSONObject object = new JSONObject(result);
                int code = object.getInt("code");
                String msg = object.getString("msg");
                if (code == 1) {
                    Gson gson = new Gson();
                    WeiCartBean pay = gson.fromJson(result, WeiCartBean.class);
                    WeiCartBean.DataBean.WxDataBean mLlist = pay.getData().getWxData();
                    // The SDK object is created with the appid returned by the server, and the
                    // same appid is registered before the request is sent.
                    mWxApi = WXAPIFactory.createWXAPI(ComfirPayActivity.this, mLlist.getAppid(), false);
                    mWxApi.openWXApp();
                    mWxApi.registerApp(mLlist.getAppid());
                    // Every field is copied unchanged from the server's wxData. The
                    // server-computed sign covers these values, so changing any of them breaks
                    // payment verification.
                    PayReq req = new PayReq();
                    req.appId = mLlist.getAppid();
                    req.partnerId = mLlist.getPartnerid();
                    req.prepayId = mLlist.getPrepayid();
                    req.sign = mLlist.getSign();
                    req.nonceStr = mLlist.getNoncestr();
                    req.packageValue = mLlist.getPackageX();
                    req.timeStamp = mLlist.getTimestamp();
                    mWxApi.sendReq(req);

                } else {
                    Log.i("msg", msg);
                    Toast.makeText(ComfirPayActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Same flow and response handling as the four-argument overload, for card payments when
     * field_price is above zero. It also sends the chosen card as member_user_id and the wx_pay
     * flag, and posts to order/orderPay.
     */
    private void initWeCart(int pay_type, int order_id, int relation_user_id, int experien_status, int wx_pay, int mCardId) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", String.valueOf(order_id));
        map.put("pay_type", String.valueOf(pay_type));
        map.put("relation_user_id", String.valueOf(relation_user_id));
        map.put("experien_status", String.valueOf(experien_status));
        map.put("member_user_id", String.valueOf(mCardId));
        map.put("wx_pay", String.valueOf(wx_pay));
        if (card_state == 1) {
            map.put("isZXMember", String.valueOf(true));
        } else {
            map.put("isZXMember", String.valueOf(false));
        }
        Log.i("map", map.toString());
        OkHttp.postAsync(HostUtils.HOST + "/order/orderPay", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(ComfirPayActivity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("OrderDetailActivity", result);
                JSONObject object = new JSONObject(result);
                int code = object.getInt("code");
                String msg = object.getString("msg");
                if (code == 1) {
                    Gson gson = new Gson();
                    WeiCartBean pay = gson.fromJson(result, WeiCartBean.class);
                    WeiCartBean.DataBean.WxDataBean mLlist = pay.getData().getWxData();
                    mWxApi = WXAPIFactory.createWXAPI(ComfirPayActivity.this, mLlist.getAppid(), false);
                    mWxApi.openWXApp();
                    mWxApi.registerApp(mLlist.getAppid());
                    PayReq req = new PayReq();
                    req.appId = mLlist.getAppid();
                    req.partnerId = mLlist.getPartnerid();
                    req.prepayId = mLlist.getPrepayid();
                    req.sign = mLlist.getSign();
                    req.nonceStr = mLlist.getNoncestr();
                    req.packageValue = mLlist.getPackageX();
                    req.timeStamp = mLlist.getTimestamp();
                    mWxApi.sendReq(req);

                } else {
                    Log.i("msg", msg);
                    Toast.makeText(ComfirPayActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Starts a pure card payment at order/pay with the chosen card id. On code 1 it asks isPayPwd
     * about each selected card row, passing the code from the response's hykData. Other codes show
     * msg.
     */
    private void initCardPay(int pay_type, int order_id, int relation_user_id, int member_user_id) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", String.valueOf(order_id));
        map.put("pay_type", String.valueOf(pay_type));
        map.put("relation_user_id", String.valueOf(relation_user_id));
        map.put("member_user_id", String.valueOf(member_user_id));
        Log.i("map", map.toString());
        OkHttp.postAsync(HostUtils.HOST + "/order/pay", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {

            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(ComfirPayActivity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("OrderDetailActivity", result);
                JSONObject object = new JSONObject(result);
                int code = object.getInt("code");
                String msg = object.getString("msg");
                if (code == 1) {
                    Gson gson = new Gson();
                    WeiCartBean pay = gson.fromJson(result, WeiCartBean.class);
                    // The scan of adapter states, and the dialog or activity that can follow, run
                    // on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Because transfer leaves at most one row set, this normally makes a
                            // single isPayPwd call. If no row is set, nothing further happens.
                            for (int i = 0; i < rbCardPayAdapter.mList.size(); i++) {
                                if (rbCardPayAdapter.getStates(i)) {
                                    int id = rbCardPayAdapter.mList.get(i).getId();
                                    isPayPwd(id,pay.getData().getHykData().getCode());
                                }
                            }
                        }
                    });

                } else {
                    Log.i("msg", msg);
                    Toast.makeText(ComfirPayActivity.this, msg, Toast.LENGTH_SHORT).show();

                }
            }
        });
    }


    /**
     * Attaches the card-list and experience-checkbox listeners on each resume. Each setter
     * replaces the previous listener, so they never stack.
     */
    @Override
    protected void onResume() {
        super.onResume();
        lvRbPay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // transfer runs first, so the tapped row becomes the only selection before its id
                // is stored in card_id.
                transfer(view, position);
                card_id = rbCardPayAdapter.mList.get(position).getId();
                //判断是否体验课
                if (rbWorkShop.isChecked()) {
                    // A card payment shows field cost plus, when the experience box is checked,
                    // the experience price. For field "20", 3 hours and experience "39", that is
                    // 60 + 39 = 99, or 60 without the experience.
                    tvNeedPay.setText(getString(2131230808) + ((int) Double.parseDouble(order.getField_price()) * order.getOrder_time() + (int) Double.parseDouble(order.getExperien_course().getExperien_price())));
                } else {
                    tvNeedPay.setText(getString(2131230808) + (int) Double.parseDouble(order.getField_price()) * order.getOrder_time());
                }
            }
        });
        // Re-renders the price rows whenever the experience box changes. The checked state feeds
        // experien_status on the next pay click.
        rbWorkShop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Setting the state the box already has does not notify again, so this call
                    // does not recurse.
                    rbWorkShop.setChecked(true);
                    rlOrderDetailWorkShop.setVisibility(View.VISIBLE);
                    tvWorkShopOriginalPrice.setVisibility(View.VISIBLE);
                    tvCountOriginalPrice.setVisibility(View.VISIBLE);
                    tvCountOriginalPrice.setText(getString(2131230958) + order.getPrice());
                    tvDetailCoachCoursePrice.setText("x1" + getString(2131230745));
                    tvWorkShopPrice.setVisibility(View.VISIBLE);
                    tvOrderDetailCourseTime.setText(getString(2131230908) + (order.getOrder_time() - 1) + getString(2131230811));
                    // Uses the same formula as the order callback, but reads the hour count and
                    // course price directly from order.
                    int mCount = (int) Double.parseDouble(mFiledPrice) * order.getOrder_time() + (int) Double.parseDouble(mExperinPrice) + (int) Double.parseDouble(order.getCourse_price()) * (order.getOrder_time() - 1);
                    if (order.getOrder_time() == 1) {
                        tvWorkShopPrice.setText(getString(2131230958) + order.getExperien_course().getExperien_price());
                        tvWorkShopOriginalPrice.setText(getString(2131230958) + order.getExperien_course().getExperien_total_user_price());
                        tvWorkShopHint.setVisibility(View.VISIBLE);
                        rlEnjoy.setVisibility(View.GONE);
                        rlWorkShop.setVisibility(View.VISIBLE);
                        lvRbPay.setVisibility(View.GONE);
                        viewWork.setVisibility(View.GONE);
                        rbPayWechat.setChecked(true);
                        // course_price is parsed as a double and truncated to int, like the
                        // other prices on this screen.
                        tvNeedPay.setText(getString(2131230808) + (mWorkShopCount + (order.getOrder_time() - 1) * (int) Double.parseDouble(order.getCourse_price())));
                        // With one hour both amounts come to field plus experience price. For
                        // experience "39" and field "20", both the amount due and the total read
                        // 59.
                        tvComfirPayCountPrice.setText(getString(2131230958) + mCount);
                    } else {
                        // Longer experience orders charge the server's experience total in both
                        // cases. The discount only changes the shown course price, discount_price
                        // against course_price.
                        if (order.getDiscount_status() == 1) {
                            ivEnjoy.setVisibility(View.VISIBLE);
                            viewWork.setVisibility(View.VISIBLE);
                            rlWorkShop.setVisibility(View.VISIBLE);
                            tvCourseOriginalPrice.setVisibility(View.VISIBLE);
                            tvOrderDetailCourseTime.setText(context.getString(2131230908) + (order.getOrder_time() - 1) + context.getString(2131230745));
                            tvWorkShopOriginalPrice.setText(getString(2131230958) + order.getCourse_price());
                            tvWorkShopPrice.setText(getString(2131230958) + order.getExperien_course().getExperien_price());
                            tvCourseOriginalPrice.setText(getString(2131230958) + order.getCourse_price());
                            tvOrderDetailCoursePrice.setText(getString(2131230958) + order.getDiscount_price());
                            tvComfirPayCountPrice.setText(getString(2131230958) + order.getExperien_course().getExperien_total_user_price());
                            tvNeedPay.setText(getString(2131230808) + order.getExperien_course().getExperien_total_user_price());
                        } else {
                            tvWorkShopOriginalPrice.setText(getString(2131230958) + order.getCourse_price());
                            tvWorkShopOriginalPrice.setVisibility(View.VISIBLE);
                            tvOrderDetailCourseTime.setText(context.getString(2131230908) + (order.getOrder_time() - 1) + context.getString(2131230745));
                            tvCourseOriginalPrice.setVisibility(View.GONE);
                            tvOrderDetailCoursePrice.setText(getString(2131230958) + order.getCourse_price());
                            tvWorkShopPrice.setVisibility(View.VISIBLE);
                            // Reads the order's own experien_price field, not the nested
                            // experien_course value used in the discounted branch.
                            tvWorkShopPrice.setText(getString(2131230958) + order.experien_price);
                            ivEnjoy.setVisibility(View.GONE);
                            viewWork.setVisibility(View.VISIBLE);
                            rlWorkShop.setVisibility(View.VISIBLE);
                            tvCourseOriginalPrice.setText(getString(2131230958) + order.getCourse_price());
                            tvComfirPayCountPrice.setText(getString(2131230958) + order.getExperien_course().getExperien_total_user_price());
                            tvNeedPay.setText(getString(2131230808) + order.getExperien_course().getExperien_total_user_price());
                        }
                    }
                } else {
                    // Unchecking brings back the card list and the normal per-hour lines, then
                    // sets amounts by hour count and discount status.
                    rbWorkShop.setChecked(false);
                    rlWorkShop.setVisibility(View.GONE);
                    viewWork.setVisibility(View.GONE);
                    lvRbPay.setVisibility(View.VISIBLE);
                    rlOrderDetailWorkShop.setVisibility(View.GONE);
                    tvCountOriginalPrice.setVisibility(View.GONE);
                    tvWorkShopPrice.setText(getString(2131230958) + mCoursePrice);
                    tvDetailCoachCoursePrice.setText(getString(2131230908) + order.getOrder_time() + getString(2131230745));
                    tvOrderDetailCourseTime.setText(getString(2131230908) + order.getOrder_time() + getString(2131230745));
                    //判断几小时
                    if (order.getOrder_time() == 1) {
                        tvDetailCourseName.setText(order.getTitle());
                        tvWorkShopOriginalPrice.setVisibility(View.GONE);
                        tvWorkShopHint.setVisibility(View.GONE);
                        rlOrderDetailWorkShop.setVisibility(View.VISIBLE);
                        rlWorkShop.setVisibility(View.VISIBLE);
                        //判断是否享受会员卡折扣
                        if (order.getDiscount_status() == 1) {

                            rlWorkShop.setVisibility(View.GONE);
                            rlEnjoy.setVisibility(View.VISIBLE);
                            ivEnjoy.setVisibility(View.VISIBLE);
                            tvCountOriginalPrice.setVisibility(View.VISIBLE);
                            tvOrderDetailCoursePrice.setText(getString(2131230958) + order.getDiscount_price());
                            tvCourseOriginalPrice.setText(getString(2131230958) + order.getCourse_price());
                            tvComfirPayCountPrice.setText(getString(2131230958) + order.getUser_actual_price());
                            tvNeedPay.setText(getString(2131230808) + order.getUser_actual_price());


                        } else {
                            if (order.getOrder_time() == 1) {

                                // Without the discount, the plain price is both the total and the
                                // amount due.
                                tvComfirPayCountPrice.setText(getString(2131230958) + order.getPrice());
                                tvNeedPay.setText(getString(2131230808) + order.getPrice());

                            } else {
                                ivEnjoy.setVisibility(View.GONE);
                                tvCourseOriginalPrice.setVisibility(View.GONE);
                                tvComfirPayCountPrice.setText(getString(2131230958) + Integer.parseInt(order.getDiscount_price()) * order.getOrder_time());
                                tvNeedPay.setText(getString(2131230808) + Integer.parseInt(order.getDiscount_price()) * order.getOrder_time());

                            }
                        }
                    } else {
                        // Longer orders charge user_actual_price with the discount and the plain
                        // price without it. The struck total appears only with the discount.
                        if (order.getDiscount_status() == 1) {
                            ivEnjoy.setVisibility(View.VISIBLE);
                            tvCourseOriginalPrice.setVisibility(View.VISIBLE);
                            tvComfirPayCountPrice.setVisibility(View.VISIBLE);
                            tvCountOriginalPrice.setVisibility(View.VISIBLE);
                            tvCountOriginalPrice.setText(getString(2131230958) + order.getPrice());
                            tvComfirPayCountPrice.setText(getString(2131230958) + order.getUser_actual_price());
                            tvNeedPay.setText(getString(2131230808) + order.getUser_actual_price());

                        } else {
                            ivEnjoy.setVisibility(View.GONE);
                            tvCourseOriginalPrice.setVisibility(View.GONE);
                            tvComfirPayCountPrice.setText(getString(2131230958) + order.getPrice());
                            tvNeedPay.setText(getString(2131230808) + (order.getPrice()));

                        }
                    }
                }
            }
        });

    }

    /**
     * Builds the bottom-sheet password dialog for one card. It shows the hours to be consumed and
     * sends the payment once six characters are typed. The dialog is kept in the dialog field and
     * passed on, so initCardPay can dismiss it on success.
     */
    private void showSheetDialog(int number_id, String code) {
        View view = View.inflate(context, 2130968656, null);
        dialog = new Dialog(context, R.style.Theme_Design_BottomSheetDialog);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Positions the window at offset 0,0 with wrap-content size. onWindowAttributesChanged
        // applies these values.
        wl.x = 0;
        wl.y = 0;
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        PasswordInput passwordInput = (PasswordInput) view.findViewById(R.id.password_input);
        TextView tv_count = (TextView) view.findViewById(R.id.tv_consumption_count);
        tv_count.setText("会员卡消费：" + order.getOrder_time() + getString(2131230811));
        KeyboardHelper.getInstance().openKeyBoard(passwordInput);
        passwordInput.setTextLenChangeListener(new PasswordInput.TextLenChangeListener() {
            @Override
            public void onTextLenChange(CharSequence charSequence, int i) {
                String mPassword = passwordInput.getText().toString();
                // Each time the length reaches 6, including after deleting and retyping, another
                // member_pay request is sent with the current text.
                if (i == 6) {
                    initCardPay(number_id, code, mPassword, dialog);
                }
            }
        });
        dialog.show();
    }

    /**
     * This overload takes a card id, the payment code and a password, and posts them to
     * order/member_pay. A network failure shows the exception text instead of calling NetWorkBack.
     */
    private void initCardPay(int number_id, String number, String password, Dialog dialog) {
        Map<String, String> map = new HashMap<>();
        map.put("member_user_id", String.valueOf(number_id));
        map.put("code", number);
        map.put("password", password);
        OkHttp.postAsync(HostUtils.HOST + "/order/member_pay", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                Toast.makeText(ComfirPayActivity.this, "失败：" + e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtil.i("OrderDetailActivity", result);
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                // On success the sheet closes first. Types 1 and 2 open SubscribeSucceedActivity
                // with mState 0, and other types open ShareSuccessActivity with the order's share
                // url and title.
                if (code == 1) {
                    dialog.dismiss();
                    if (mTypeId == 1 || mTypeId == 2) {
                        Intent intent = new Intent(ComfirPayActivity.this, SubscribeSucceedActivity.class);
                        intent.putExtra("mState",0);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ComfirPayActivity.this, ShareSuccessActivity.class);
                        intent.putExtra("shared_url", shareUrl);
                        intent.putExtra("shared_title", shareTitle);
                        startActivity(intent);
                    }
                    // The server's msg is shown after navigation starts, and the same msg is shown
                    // on failure.
                    Toast.makeText(ComfirPayActivity.this, msg, Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(ComfirPayActivity.this, msg, Toast.LENGTH_SHORT).show();


                }
            }
        });
    }

    /**
     * 判断是否设置支付密码
     *
     * @param card_number
     */
    private void isPayPwd(final int user_card_id, final String card_number) {
        // The request body is empty; the saved token alone tells the server which user to check.
        Map<String, String> map = new HashMap<>();
        OkHttp.postAsync(HostUtils.HOST + "/My/isPayPwd", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(ComfirPayActivity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("userinfo", result);
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                // data is read before code is checked, so every response must carry an integer
                // data field, even when code is 0.
                int data = jsonObject.getInt("data");
                // Code 0 shows msg only when it is non-empty. For other codes, data 1 opens the
                // password sheet and any other value opens SetPayPassword2Activity.
                if (code == 0) {
                    if (!msg.equals("")) {
                        Toast.makeText(ComfirPayActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (data == 1) {
                        showSheetDialog(user_card_id, card_number);
                    } else {
                        // state 0: SetPayPassword3Activity closes back to this screen.
                        mShared.edit().putInt("state", 0).commit();
                        startActivity(new Intent(ComfirPayActivity.this, SetPayPassword2Activity.class));
                    }
                }
            }
        });
    }

}
