/*
 * Shows a booking's order summary and takes payment for it, by WeChat or by a member card.
 * initView picks a loader by comparing the intent's mType with R.string.si: initSpInfo parses
 * order JSON handed in as the "result" extra, while TuankeOrderInfo fetches an order from
 * order/tkOrderInfo. Both fill order, mOrderCard and rbCardPayAdapter, which the click handlers
 * and the onResume listeners read later. The rl_pay click routes by the workshop checkbox, the
 * WeChat radio and mType to one of five request methods. WeChat responses become a PayReq sent
 * through IWXAPI, and card responses lead, directly or through isPayPwd, to a six-character
 * password sheet whose input initCardPay posts.
 */
package com.fenvilio.dongke.views.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.fenvilio.dongke.models.RbCardPayAdapter;
import com.fenvilio.dongke.models.TimeNodesAdapter;
import com.fenvilio.dongke.models.bean.SpPayBean;
import com.fenvilio.dongke.models.bean.TuanKeDetail;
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

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeCourseActivity extends BaseActivity {

    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    @BindView(R.id.iv_detail_coach_head)
    CircleImageView ivDetailCoachHead;
    @BindView(R.id.tv_detail_coach_name)
    TextView tvDetailCoachName;
    @BindView(R.id.tv_detail_coach_addr)
    TextView tvDetailCoachAddr;
    @BindView(R.id.tv_detail_coach_addrinfo)
    TextView tvDetailCoachAddrinfo;
    @BindView(R.id.tv_detail_coach_title)
    TextView tvDetailCoachTitle;
    @BindView(R.id.tv_detail_course_name)
    TextView tvDetailCourseName;
    /**
     * Checked means WeChat payment. Unchecked with a card row selected means card payment.
     * Card-row clicks uncheck it, and the WeChat click cases and the insufficient-balance reply in
     * initCardPay check it again.
     */
    @BindView(R.id.rb_pay_wechat)
    RadioButton rbPayWechat;
    @BindView(R.id.tv_need_pay)
    TextView tvNeedPay;
    @BindView(R.id.tv_course_pay_hint)
    TextView tvCoursePayHint;
    @BindView(R.id.tv_students_in_class)
    TextView tvStudentsInClass;
    @BindView(R.id.tv_detail_course_filedtitle)
    TextView tvDetailCourseFiledtitle;
    @BindView(R.id.bt_detail_coach_type)
    Button btDetailCoachType;
    @BindView(R.id.tv_detail_coach_date)
    TextView tvDetailCoachDate;
    @BindView(R.id.tv_detail_coach_end_date)
    TextView tvDetailCoachEndDate;
    @BindView(R.id.ll_end_date)
    LinearLayout llEndDate;
    @BindView(R.id.tv_count_price)
    TextView tvCountPrice;
    @BindView(R.id.tv_count_original_price)
    TextView tvCountOriginalPrice;
    /**
     * A CheckBox whose checked state decides, across the whole page, between the experience-lesson
     * pricing and the plain pricing, and which half of the rl_pay routing runs.
     */
    @BindView(R.id.rb_work_shop)
    CheckBox rbWorkShop;
    @BindView(R.id.tv_detail_time_nodes)
    TextView tvDetailTimeNodes;
    @BindView(R.id.rl_buy_card)
    RelativeLayout rlBuyCard;
    @BindView(R.id.rl_detail_filed)
    RelativeLayout rlDetailFiled;
    @BindView(R.id.rl_venue_title)
    RelativeLayout rlVenueTitle;
    @BindView(R.id.tv_order_detail_course_title)
    TextView tvOrderDetailCourseTitle;
    @BindView(R.id.tv_order_detail_course_price)
    TextView tvOrderDetailCoursePrice;
    @BindView(R.id.tv_order_detail_course_time)
    TextView tvOrderDetailCourseTime;
    /**
     * Lists the user's cards through rbCardPayAdapter. Row taps are handled by the listener
     * installed in onResume.
     */
    @BindView(R.id.lv_rb_pay)
    CourseListView lvRbPay;
    @BindView(R.id.tv_work_shop_original_price)
    TextView tvWorkShopOriginalPrice;
    @BindView(R.id.tv_work_shop_price)
    TextView tvWorkShopPrice;
    @BindView(R.id.tv_detail_coach_course_price)
    TextView tvDetailCoachCoursePrice;
    @BindView(R.id.tv_detail_coach_filed_price)
    TextView tvDetailCoachFiledPrice;
    @BindView(R.id.ll_work_shop)
    LinearLayout llWorkShop;
    @BindView(R.id.rl_pay)
    RelativeLayout rlPay;
    @BindView(R.id.iv_enjoy)
    ImageView ivEnjoy;
    @BindView(R.id.rl_enjoy)
    RelativeLayout rlEnjoy;
    @BindView(R.id.rl_order_detail_work_shop)
    RelativeLayout llOrderDetailWorkShop;
    @BindView(R.id.iv_work_shop_size)
    ImageView ivWorkShopSize;
    @BindView(R.id.rl_work_shop)
    RelativeLayout rlWorkShop;
    @BindView(R.id.tv_work_shop_hint)
    TextView tvWorkShopHint;
    @BindView(R.id.view_work_shop_line)
    View viewWorkShopLine;
    @BindView(R.id.rl_order_detail_title)
    RelativeLayout rlOrderDetailTitle;
    @BindView(R.id.view_work)
    View viewWork;
    @BindView(R.id.view_card_line)
    View viewCardLine;
    @BindView(R.id.tv_course_original_price)
    TextView tvCourseOriginalPrice;
    /**
     * Lists the order's time nodes through TimeNodesAdapter. Both loaders set its adapter.
     */
    @BindView(R.id.lv_time)
    CourseListView lvTime;
    @BindView(R.id.rl_weicart)
    RelativeLayout rlWeicart;
    @BindView(R.id.line)
    RelativeLayout line;
    /**
     * WeChat pay parameters from the latest spPay response, written on the worker thread of
     * initSpWeCart or initWorkShop. The group WeChat payment uses a local variable instead.
     */
    private WeiCartBean.DataBean.WxDataBean mLlist;
    /**
     * Created again for each WeChat payment, using the appid returned by the server.
     */
    private IWXAPI mWxApi;
    /**
     * The "login" preferences. Every request reads its auth token from the "token" key, with ""
     * when it is absent.
     */
    private SharedPreferences mShared;
    /**
     * Shared editor used to record mState and share details before payment requests. isPayPwd
     * opens its own editor instead.
     */
    private SharedPreferences.Editor editor;
    /**
     * Alias for this activity, used for string lookups, adapters, intents and Glide, including
     * inside anonymous callbacks where "this" would mean the callback.
     */
    final Context context = this;
    /**
     * order.getCourse_price() as given by initSpInfo. It is shown in tvWorkShopPrice when the
     * workshop box is unchecked.
     */
    private String mCoursePrice;
    /**
     * Experience price plus field price times booked hours, computed in initSpInfo. For example,
     * "80" + "30" × 2 = 140. The WeChat click cases add the course price of the remaining hours on
     * top.
     */
    private int mWorkShopCount;
    /**
     * Experience price parsed as an int. It is shown in tvWorkShopPrice while the workshop box is
     * checked.
     */
    private int mExperien;
    /**
     * Selects the private path when it equals R.string.si, and every rl_pay branch reads it again.
     * It is compared with equals, so a missing "mType" extra makes initView throw
     * NullPointerException.
     */
    private String mType;
    /**
     * From the "order_schedule_id" extra, defaulting to 0. The group path sends it as schedule_id,
     * and ClearPayStateUtils.clear receives it on every pay click.
     */
    private int order_id;
    /**
     * Last card row view handed to transfer.
     */
    private View mView;
    /**
     * Field price string, set only by initSpInfo. On the private path, the card branches of rl_pay
     * parse it to choose between initWorkShop (above zero) and the card overload of initSpWeCart.
     */
    private String sp_filed_price;
    /**
     * Type title of the loaded order. initCardPay compares it with "团课" to choose the success
     * screen.
     */
    private String mCourseType;
    /**
     * Set only in the "团课" case of TuankeOrderInfo, together with shareTitle. The group WeChat
     * payment stores both in preferences, and initCardPay passes them as extras.
     */
    private String shareUrl;
    private String shareTitle;
    /**
     * The password sheet last built by showSheetDialog. Each call replaces it, and initCardPay
     * dismisses the instance it was handed.
     */
    private Dialog dialog;
    /**
     * Id of the chosen card row, 0 until a row is tapped. The list listener sets it, and the
     * non-workshop card branch of rl_pay recomputes it from the checked rows.
     */
    private int card_id;
    /**
     * Request body of the last private WeChat payment, built on that request's worker thread.
     */
    private SpPayBean payBean;
    /**
     * Null until a loader has run. The WeChat click cases check for this, while the pay routing,
     * the list listener and the checkbox listener read it directly.
     */
    private TuanKeDetail.DataBean.OrderBean order;
    private RbCardPayAdapter rbCardPayAdapter;
    /**
     * Backing list handed to rbCardPayAdapter. Each loader appends the response's cards to it.
     */
    List<TuanKeDetail.DataBean.CardBean> mOrderCard = new ArrayList<>();
    /**
     * order.getType_id(), stored by both loaders.
     */
    private int mTyteId;
    /**
     * Relation user id from the order. Every payment request sends it as relation_user_id.
     */
    private int mStudentId;
    /**
     * Booked hours, shown in the password sheet as the card consumption.
     */
    private int count;
    /**
     * Request body of the last card or workshop spPay request. Both the card overload of
     * initSpWeCart and initWorkShop overwrite it.
     */
    private SpPayBean cardBean;
    /**
     * Card-payment data from the private card response. Its code goes to the password sheet
     * together with the card id.
     */
    private WeiCartBean.DataBean.HykDataBean hykData;
    /**
     * Holds the booked hours for the card row label.
     */
    private int mOrderTime;
    /**
     * order.getPrice() from initSpInfo. It is shown struck through as the original total while the
     * workshop box is checked, and as the total when the box is unchecked.
     */
    private String mCourseCountPrice;

    @Override
    public int getLayout() {
        return R.layout.activity_subscribe_course;
    }

    /**
     * Reads the extras, picks a loader and strikes through three original-price views. The private
     * loader runs synchronously here. The group loader only sends a request, so on that path the
     * page fills in later, when the response arrives.
     */
    @Override
    public void initView() {
        //修改标题
        tvTitlebarName.setText(getString(R.string.qrdy));
        // The preferences must be opened before either loader runs, because TuankeOrderInfo reads
        // the token from them straight away.
        mShared = getSharedPreferences("login", Context.MODE_PRIVATE);
        editor = mShared.edit();
        //接收传过来的数据
        Intent intent = getIntent();
        order_id = intent.getIntExtra("order_schedule_id", 0);
        mType = intent.getStringExtra("mType");

        // The default pay hint; initSpInfo's switch replaces it for 陪打, and the group path sets
        // pcl2 when its response arrives.
        tvCoursePayHint.setText(context.getString(R.string.pcl));
        //判断私教请求跳转到详情
        if (mType.equals(context.getString(R.string.si))) {
            // The private path receives the whole order JSON from the caller instead of fetching
            // it.
            String result = intent.getStringExtra("result");
            LogUtil.i("SubscribeCourseActivity","私教详情"+result);
            initSpInfo(result);
        } else {
            // The "relation_user_id" extra defaults to 0 and is sent as the related user for the
            // group order.
            TuankeOrderInfo(order_id, getIntent().getIntExtra("relation_user_id",0));
        }

        // Each of the three takes tvWorkShopPrice's current paint flags plus strike-through, so
        // flags set on its own paint are replaced.
        tvWorkShopOriginalPrice.setPaintFlags(tvWorkShopPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvCountOriginalPrice.setPaintFlags(tvWorkShopPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvCourseOriginalPrice.setPaintFlags(tvWorkShopPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);



    }

    /**
     * Builds the page for a private booking from JSON already in hand. It stores order, fills the
     * card list, sets the coach, time and place, then makes two pricing passes. The first pass
     * picks a layout from order.getExperien_status() and sets rbWorkShop to match. The second pass
     * branches on rbWorkShop, so it always follows the same choice and overwrites several texts
     * from the first pass.
     */
    private void initSpInfo(String result) {

        Gson gson = new Gson();
        // A response without data or order makes the getData().getOrder() chain throw
        // NullPointerException here, before any view is touched.
        TuanKeDetail orderDetail = gson.fromJson(result, TuanKeDetail.class);
        order = orderDetail.getData().getOrder();
        mOrderCard.addAll(orderDetail.getData().getCard());
        // The adapter receives the WeChat radio and the booked hours along with the shared card
        // list.
        rbCardPayAdapter = new RbCardPayAdapter(context, mOrderCard, rbPayWechat, order.getOrder_time());
        lvRbPay.setAdapter(rbCardPayAdapter);
        // Hides the field-fee row for "团课". The switch below shows it again for "私教" and "陪打".
        if (order.getType_title().equals("团课")){
            rlDetailFiled.setVisibility(View.GONE);
        }else {
            rlDetailFiled.setVisibility(View.VISIBLE);
        }
        // WeChat is the default payment method until a card row is tapped.
        rbPayWechat.setChecked(true);
        tvDetailCoachFiledPrice.setVisibility(View.VISIBLE);
        tvDetailCoachFiledPrice.setText(context.getString(R.string.mo) + order.getField_price()+"  "+context.getString(R.string.total)+order.getOrder_time()+"小时");
        //教练简介
        if(order.getSex()==1){
            Glide.with(this).load(order.getPhoto()).error(R.drawable.default_coach).into(ivDetailCoachHead);

        }else{
            Glide.with(this).load(order.getPhoto()).error(R.drawable.default_coach_girl).into(ivDetailCoachHead);

        }

        tvDetailCoachName.setText(order.getName());
        tvDetailCoachTitle.setText(order.getTitle());
        btDetailCoachType.setText(order.getType_title());
        String course_type = order.getType_title();
        mCourseType = course_type;
        int mId = orderDetail.getData().getOrder().getType_id();
        mTyteId = mId;
        // Only "私教" and "陪打" restyle the type badge and set the hint. Any other title keeps the
        // layout defaults and the R.string.pcl hint from initView. A null title makes this switch
        // throw NullPointerException.
        switch (course_type) {
            case "私教":
                rlVenueTitle.setVisibility(View.VISIBLE);
                rlDetailFiled.setVisibility(View.VISIBLE);
                btDetailCoachType.setBackgroundResource(R.drawable.bt_courses_type_privat);
                btDetailCoachType.setTextColor(Color.parseColor("#F5A623"));
                tvDetailCoachDate.setText(order.getStart_time());
                //预约流程付款须知文字设置
                tvCoursePayHint.setText(getString(R.string.pcl));
                break;
            case "陪打":
                rlVenueTitle.setVisibility(View.VISIBLE);
                rlDetailFiled.setVisibility(View.VISIBLE);
                btDetailCoachType.setBackgroundResource(R.drawable.bt_courses_type_company);
                btDetailCoachType.setTextColor(Color.parseColor("#CE9FFC"));
                // The card-purchase entry is hidden for this type only.
                rlBuyCard.setVisibility(View.GONE);
                tvDetailCoachDate.setText(order.getStart_time());
                //预约流程付款须知文字设置
                tvCoursePayHint.setText(getString(R.string.ptl));
                break;
        }
        lvTime.setAdapter(new TimeNodesAdapter(context, order.getTime_nodes()));


        //详细地址
        tvDetailCoachAddrinfo.setText(order.getAddr_info());
        tvDetailCoachAddr.setText(order.getField_title());
        //场地费金额
        String filed_price = order.getField_price();
        this.sp_filed_price = filed_price;
        //场地名称
        tvDetailCourseFiledtitle.setText(order.getField_title());

        //默认的无折扣价格
        //教学费余体验费
        mWorkShopCount = (Integer.parseInt(order.getExperien_course().getExperien_price())+(Integer.parseInt(filed_price) * order.getOrder_time()));
        //体验费
        mExperien = (Integer.parseInt(order.getExperien_course().getExperien_price()));
        //课程原总金额
        mCoursePrice = order.getCourse_price();
       //课程费用
        mCourseCountPrice = order.getPrice();
        //判断是否选择体验课,然后加载展示view
        if (order.getExperien_status() == 1) {
            rbWorkShop.setChecked(true);
            //折扣信息展示
            rlEnjoy.setVisibility(View.GONE);
            //总费用原费用
            tvCountOriginalPrice.setVisibility(View.GONE);
            //体验课教学费展示
            rlWorkShop.setVisibility(View.VISIBLE);
            //体验课付款
            tvWorkShopHint.setVisibility(View.VISIBLE);
            llWorkShop.setVisibility(View.VISIBLE);

            tvWorkShopOriginalPrice.setVisibility(View.VISIBLE);
            viewWorkShopLine.setVisibility(View.VISIBLE);

            tvWorkShopOriginalPrice.setText(context.getString(R.string.mo)+order.getCourse_price());
            //订单课程信息显示
            tvDetailCourseName.setText(order.getTitle());
            tvOrderDetailCourseTitle.setText(order.getTitle());
            // While the experience lesson is included, the hours shown are one fewer than booked.
            // For example, 3 booked hours show 2.
            tvOrderDetailCourseTime.setText(context.getString(R.string.total)+(order.getOrder_time()-1)+"课时");
            //教学费
            tvCountPrice.setText(context.getString(R.string.mo) + order.getExperien_course().getExperien_total_user_price());
            tvNeedPay.setText(context.getString(R.string.zf) + order.getExperien_course().getExperien_total_user_price());


        } else {
            rlWorkShop.setVisibility(View.GONE);
            //普通教学费付款说明展示
            tvWorkShopHint.setVisibility(View.GONE);
            tvDetailCourseName.setText(order.getTitle());
            lvRbPay.setVisibility(View.VISIBLE);
            llOrderDetailWorkShop.setVisibility(View.GONE);
            // Discount status 1 shows the struck-through original total. Any other value hides it.
            if (order.getDiscount_status() == 1) {
                tvCountOriginalPrice.setVisibility(View.VISIBLE);
            } else {
                tvCountOriginalPrice.setVisibility(View.GONE);
            }
            rbWorkShop.setChecked(false);
            tvOrderDetailCourseTitle.setText(order.getTitle());
            tvOrderDetailCourseTime.setText(context.getString(R.string.total)+order.getOrder_time()+"课时");

            tvCountPrice.setText(context.getString(R.string.mo) + order.getUser_actual_price());
            tvNeedPay.setText(context.getString(R.string.zf) + order.getUser_actual_price());

        }
        /**
         * 体验课付款选择
         */
        if (rbWorkShop.isChecked()) {
            //原总费用
            tvCountOriginalPrice.setVisibility(View.VISIBLE);
            // Second pass, taken on rbWorkShop as set just above. The original total shows
            // order.getPrice(), and tvWorkShopPrice shows the parsed experience price.
            tvCountOriginalPrice.setText(context.getString(R.string.mo) + mCourseCountPrice);
            //排课教学费
            tvDetailCoachCoursePrice.setText(context.getString(R.string.jxf2));
            //场地费场地费理论说明
            tvDetailCoachFiledPrice.setText(context.getString(R.string.mo) + filed_price +"      "+ context.getString(R.string.total) + order.getOrder_time() + context.getString(R.string.xs));
            //体验课金额显示
            tvWorkShopPrice.setText(context.getString(R.string.mo) + mExperien);
            // A single booked hour means the experience lesson alone. The card list and discount
            // row are hidden and WeChat is forced. The mWorkShopCount texts written first are
            // overwritten by experien_total_user_price a few lines later.
            if (order.getOrder_time() == 1) {
                rlEnjoy.setVisibility(View.GONE);
                lvRbPay.setVisibility(View.GONE);
                rbPayWechat.setChecked(true);
                tvCountPrice.setText(context.getString(R.string.mo) + mWorkShopCount);
                tvNeedPay.setText(context.getString(R.string.zf) + mWorkShopCount);

                rlOrderDetailTitle.setVisibility(View.GONE);
                tvOrderDetailCoursePrice.setVisibility(View.GONE);

                viewWork.setVisibility(View.GONE);
                tvCountPrice.setText(context.getString(R.string.mo) + order.getExperien_course().getExperien_total_user_price());
                tvNeedPay.setText(context.getString(R.string.zf) + order.getExperien_course().getExperien_total_user_price());
            } else {
                // With several hours, the discount branch shows discount_price beside the struck
                // course price. Afterwards both branches show the order rows and card list, and
                // the total becomes experien_total_user_price again, replacing the
                // user_actual_price set in the discount branch.
                if (order.getDiscount_status() == 1) {
                    viewWork.setVisibility(View.GONE);
                    rlEnjoy.setVisibility(View.VISIBLE);
                    ivEnjoy.setVisibility(View.VISIBLE);
                    tvCountOriginalPrice.setVisibility(View.VISIBLE);
                    tvCountOriginalPrice.setText(context.getString(R.string.mo) + order.getPrice());
                    tvCourseOriginalPrice.setText(context.getString(R.string.mo) + order.getCourse_price());

                    tvOrderDetailCoursePrice.setText(getString(R.string.mo) + order.getDiscount_price());
                    tvCountPrice.setText(context.getString(R.string.mo) + order.getUser_actual_price());
                    tvNeedPay.setText(context.getString(R.string.zf) + order.getUser_actual_price());
                } else {
                    rlEnjoy.setVisibility(View.VISIBLE);
                    tvOrderDetailCoursePrice.setText(context.getString(R.string.mo) + order.getCourse_price());
                    tvOrderDetailCoursePrice.setVisibility(View.VISIBLE);

                    ivEnjoy.setVisibility(View.GONE);
                    tvCourseOriginalPrice.setVisibility(View.GONE);
                    tvOrderDetailCoursePrice.setText(getString(R.string.mo) + order.getCourse_price());
                }
                rlOrderDetailTitle.setVisibility(View.VISIBLE);
                tvOrderDetailCoursePrice.setVisibility(View.VISIBLE);

                lvRbPay.setVisibility(View.VISIBLE);

                viewWork.setVisibility(View.VISIBLE);
                tvCountPrice.setText(context.getString(R.string.mo) + order.getExperien_course().getExperien_total_user_price());
                tvNeedPay.setText(context.getString(R.string.zf) + order.getExperien_course().getExperien_total_user_price());
            }
        } else {

            //课程信息及费用显示
            lvRbPay.setVisibility(View.VISIBLE);
            // Plain pricing: the total and the amount due are both user_actual_price.
            if (order.getDiscount_status() == 1) {
                tvCountOriginalPrice.setVisibility(View.VISIBLE);
            } else {
                tvCountOriginalPrice.setVisibility(View.GONE);
            }
            rlOrderDetailTitle.setVisibility(View.VISIBLE);
            tvOrderDetailCoursePrice.setVisibility(View.VISIBLE);
            tvOrderDetailCourseTime.setText(context.getString(R.string.total)+order.getOrder_time()+"课时");
            lvRbPay.setVisibility(View.VISIBLE);
            tvCountPrice.setText(context.getString(R.string.mo) + order.getUser_actual_price());
            tvNeedPay.setText(context.getString(R.string.zf) + order.getUser_actual_price());

            if (order.getDiscount_status() == 1) {
                ivEnjoy.setVisibility(View.VISIBLE);
                // The separator viewWork shows only when more than one hour is booked.
                if (order.getOrder_time() == 1) {
                    viewWork.setVisibility(View.GONE);
                } else {
                    viewWork.setVisibility(View.VISIBLE);
                }
                tvCountOriginalPrice.setVisibility(View.VISIBLE);
                tvCountOriginalPrice.setText(context.getString(R.string.mo) + order.getPrice());
                tvCourseOriginalPrice.setText(context.getString(R.string.mo) + order.getCourse_price());

                tvOrderDetailCoursePrice.setText(getString(R.string.mo) + order.getDiscount_price());
                tvCountPrice.setText(context.getString(R.string.mo) + order.getUser_actual_price());
                tvNeedPay.setText(context.getString(R.string.zf) + order.getUser_actual_price());
            } else {
                viewWork.setVisibility(View.GONE);
                ivEnjoy.setVisibility(View.GONE);
                tvCourseOriginalPrice.setVisibility(View.GONE);
                tvOrderDetailCoursePrice.setText(getString(R.string.mo) + order.getCourse_price());
            }
        }
        // The relation user and booked hours are saved for the payment requests, the card row
        // label and the password sheet.
        tvStudentsInClass.setText(order.getRelation_user_title());
        mStudentId = order.getRelation_user_id();
        count = order.getOrder_time();
        mOrderTime = count;


    }

    /**
     * Fetches a group-lesson order from order/tkOrderInfo and fills the page in the callback. It
     * sends channel_id 1, while the group payment requests send 2. The handling mirrors
     * initSpInfo, but it always hides the experience-lesson block.
     */
    private void TuankeOrderInfo(int order_id, final int user_id) {
        Map<String, String> map = new HashMap<>();
        map.put("schedule_id", String.valueOf(order_id));
        map.put("channel_id", String.valueOf(1));
        map.put("relation_user_id", String.valueOf(user_id));

        LogUtil.i("map", map.toString());
        // postAsync returns at once. Every field the page later reads comes from this callback, so
        // pay or card taps made before it completes see order still null.
        OkHttp.postAsync(HostUtils.HOST + "order/tkOrderInfo", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {


            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtil.i("SubscribeCourseActivity","团课详情"+result);
                Gson gson = new Gson();
                TuanKeDetail orderDetail = gson.fromJson(result, TuanKeDetail.class);
                // WeChat is preselected, as on the private path.
                rbPayWechat.setChecked(true);
                order = orderDetail.getData().getOrder();
                mOrderCard.addAll(orderDetail.getData().getCard());
                rbCardPayAdapter = new RbCardPayAdapter(context, mOrderCard, rbPayWechat, order.getOrder_time());
                lvRbPay.setAdapter(rbCardPayAdapter);
                // For "团课", the field and workshop rows are hidden. Any other title shows them,
                // although the switch below handles only "团课".
                if (order.getType_title().equals("团课")){
                    rlDetailFiled.setVisibility(View.GONE);
                    llOrderDetailWorkShop.setVisibility(View.GONE);
                    rlWorkShop.setVisibility(View.GONE);
                }else {
                    rlDetailFiled.setVisibility(View.VISIBLE);
                    llOrderDetailWorkShop.setVisibility(View.VISIBLE);

                }
                //教练简介
                if(order.getSex()==1){
                    Glide.with(SubscribeCourseActivity.this).load(order.getPhoto()).error(R.drawable.default_coach).into(ivDetailCoachHead);

                }else{
                    Glide.with(SubscribeCourseActivity.this).load(order.getPhoto()).error(R.drawable.default_coach_girl).into(ivDetailCoachHead);

                }

                tvDetailCoachName.setText(order.getName());
                tvDetailCoachTitle.setText(order.getTitle());
                btDetailCoachType.setText(order.getType_title());
                // Discount status 1 shows the course price struck through with discount_price
                // beside it, and user_actual_price as the amount due. Otherwise the amount due and
                // the total are order.getPrice().
                if (order.getDiscount_status() == 1) {

                    ivEnjoy.setVisibility(View.VISIBLE);
                    //原课程费用
                    tvCourseOriginalPrice.setText(context.getString(R.string.mo) + order.getCourse_price());
                    //课程费用
                    tvOrderDetailCoursePrice.setText(getString(R.string.mo) + order.getDiscount_price());
                    //应付金额
                    tvNeedPay.setText(context.getString(R.string.zf) + order.getUser_actual_price());
                    tvCountOriginalPrice.setVisibility(View.VISIBLE);
                    tvCountOriginalPrice.setText(context.getString(R.string.mo) + order.getPrice());
                } else {
                    ivEnjoy.setVisibility(View.GONE);
                    tvCourseOriginalPrice.setVisibility(View.GONE);
                    tvOrderDetailCoursePrice.setText(context.getString(R.string.mo) + order.getCourse_price());
                    tvNeedPay.setText(context.getString(R.string.zf) + order.getPrice());
                    tvCountOriginalPrice.setVisibility(View.GONE);
                    tvCountPrice.setText(context.getString(R.string.zf) + order.getPrice());
                }
                String course_type = order.getType_title();
                int mId = order.getType_id();
                mStudentId = order.getRelation_user_id();
                mTyteId = mId;
                mCourseType = course_type;
                // Only "团课" shows the end date and the R.string.pcl2 hint and fills shareUrl and
                // shareTitle. For other titles those two fields stay null.
                switch (course_type) {
                    case "团课":
                        llEndDate.setVisibility(View.VISIBLE);
                        rlVenueTitle.setVisibility(View.GONE);
                        rlDetailFiled.setVisibility(View.GONE);
                        llOrderDetailWorkShop.setVisibility(View.GONE);

                        tvOrderDetailCourseTitle.setText(order.getTitle());
                        tvOrderDetailCourseTime.setText("x" + order.getOrder_time() + "课时");
                        btDetailCoachType.setBackgroundResource(R.drawable.bt_courses_type_company);
                        btDetailCoachType.setTextColor(Color.parseColor("#CE9FFC"));
                        shareUrl = orderDetail.getData().getOrder().getShare_url();
                        shareTitle = orderDetail.getData().getOrder().getTitle();
                        tvCoursePayHint.setText(getString(R.string.pcl2));
                        tvDetailCoachDate.setText(order.getStart_time());
                        tvDetailCoachEndDate.setText(order.getEnd_time());
                        break;
                }
                // The experience-lesson price rows are always hidden on this path.
                viewWorkShopLine.setVisibility(View.GONE);
                tvWorkShopOriginalPrice.setVisibility(View.GONE);
                llWorkShop.setVisibility(View.GONE);
                lvTime.setAdapter(new TimeNodesAdapter(context, order.getTime_nodes()));

                //详细地址
                tvDetailCoachAddrinfo.setText(order.getAddr_info());
                tvDetailCoachAddr.setText(order.getField_title());

                //课程费用
                tvWorkShopPrice.setText(context.getString(R.string.mo) + order.getCourse_price());
                tvDetailCoachCoursePrice.setText("  " + context.getString(R.string.total)+ order.getOrder_time() + "课时");
                //场地费信息
                tvDetailCoachFiledPrice.setText(context.getString(R.string.mo)+order.getField_price() + "  " + context.getString(R.string.total) + order.getOrder_time() + "小时");

                //实付费用
                tvCountPrice.setText(getString(R.string.mo) + order.getUser_actual_price());
                tvDetailCourseName.setText(order.getTitle());
                tvStudentsInClass.setText(order.getRelation_user_title());

                tvDetailCourseFiledtitle.setText(order.getField_title());
                // Booked hours feed the card row label (mOrderTime) and the password-sheet count.
                int order_time = order.getOrder_time();
                mOrderTime = order_time;
                //模拟课价格
                tvWorkShopPrice.setText(order.getExperien_course().getExperien_price());
                mStudentId = order.getRelation_user_id();
                count = order.getOrder_time();
            }

            // Empty: after a failed request nothing is shown, and order stays null.
            @Override
            public void requestFailure(Request request, IOException e) {
            }
        });

    }

    /**
     * Empty. Loading starts in initView.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initListener() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
                // ButterKnife.bind fills the @BindView fields from this activity's views. None of
                // them can be used before this call returns.
                super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }




    /**
     * One handler for back, pay, buy-card and the two WeChat controls.
     */
    @OnClick({R.id.iv_titlebar_back, R.id.rl_pay, R.id.rl_buy_card, R.id.rb_pay_wechat, R.id.rl_weicart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back://返回
                finish();
                break;
            case R.id.rl_pay://付款

                // Runs with the schedule id and token at the start of every pay tap, before the
                // routing below.
                ClearPayStateUtils.clear(context,order_id,mShared.getString("token",""));
                    // Routing: workshop box, then WeChat radio, then mType. WeChat uses pay_type 2
                    // and cards use pay_type 3. mType equal to R.string.si uses the spPay methods
                    // with the booking extras. Otherwise the group tkPay methods run with
                    // order_id.
                    if (rbWorkShop.isChecked()) {
                        if (rbPayWechat.isChecked()) {
                            // Booking details come from the intent extras, not from order. Int
                            // extras default to 0 and string extras to null.
                            int sp_id = getIntent().getIntExtra("sp_schedule_id", 0);
                            String date = getIntent().getStringExtra("date");
                            int hour_time = getIntent().getIntExtra("hour_time", 0);
                            String time_nodes = getIntent().getStringExtra("time_nodes");
                            String lon = getIntent().getStringExtra("lon");
                            String lat = getIntent().getStringExtra("lat");
                            String title = getIntent().getStringExtra("title");
                            String info = getIntent().getStringExtra("info");
                            int field_id = getIntent().getIntExtra("field_id", 0);
                            if (mType.equals(context.getString(R.string.si))) {
                                if (rbWorkShop.isChecked()) {
                                    // rbWorkShop is checked in this branch, so experien_status 1
                                    // is sent.
                                    initSpWeCart(2, sp_id, mStudentId, field_id, date, hour_time, time_nodes, lon, lat, info, title,1);
                                } else {
                                    initSpWeCart(2, sp_id, mStudentId, field_id, date, hour_time, time_nodes, lon, lat, info, title,0);
                                }
                            } else{
                                // Three-argument overload: group WeChat payment.
                                initTuanKeWeCart(2,order_id,mStudentId);
                            }
                        }else {

                            int sp_id = getIntent().getIntExtra("sp_schedule_id", 0);
                            String date = getIntent().getStringExtra("date");
                            int hour_time = getIntent().getIntExtra("hour_time", 0);
                            String time_nodes = getIntent().getStringExtra("time_nodes");
                            String lon = getIntent().getStringExtra("lon");
                            String lat = getIntent().getStringExtra("lat");
                            String title = getIntent().getStringExtra("title");
                            String info = getIntent().getStringExtra("info");
                            int field_id = getIntent().getIntExtra("field_id", 0);
                            if (mType.equals(context.getString(R.string.si))) {
                                // A private card payment with a positive field fee, such as "30",
                                // goes to initWorkShop with wx_pay 1 and ends in a WeChat request.
                                // A fee of "0" goes to the card overload of initSpWeCart with
                                // wx_pay 0, which ends in the password sheet. Both use the card_id
                                // last set by a row tap.
                                if (Integer.parseInt(sp_filed_price) > 0) {
                                    initWorkShop(card_id, 3, sp_id, mStudentId, field_id, date, hour_time, time_nodes, lon, lat, info, title,1,0);
                                } else {
                                    initSpWeCart(card_id, 3, sp_id, mStudentId, field_id, date, hour_time, time_nodes, lon, lat, info, title,0);
                                }
                            } else{
                                // Four-argument overload: group card payment through tkPay.
                                initTuanKeWeCart(card_id,3,order_id,mStudentId);
                            }
                        }
                    } else {
                        if (rbPayWechat.isChecked()) {
                            // Clears the pay state a second time on this branch.
                            ClearPayStateUtils.clear(context,order_id,mShared.getString("token",""));
                            int sp_id = getIntent().getIntExtra("sp_schedule_id", 0);
                            String date = getIntent().getStringExtra("date");
                            int hour_time = getIntent().getIntExtra("hour_time", 0);
                            String time_nodes = getIntent().getStringExtra("time_nodes");
                            String lon = getIntent().getStringExtra("lon");
                            String lat = getIntent().getStringExtra("lat");
                            String title = getIntent().getStringExtra("title");
                            String info = getIntent().getStringExtra("info");
                            int field_id = getIntent().getIntExtra("field_id", 0);
                            if (mType.equals(context.getString(R.string.si))) {
                                if (rbWorkShop.isChecked()) {
                                    initSpWeCart(2, sp_id, mStudentId, field_id, date, hour_time, time_nodes, lon, lat, info, title,1);
                                } else {
                                    initSpWeCart(2, sp_id, mStudentId, field_id, date, hour_time, time_nodes, lon, lat, info, title,0);
                                }
                            } else{
                                initTuanKeWeCart(2,order_id,mStudentId);
                            }
                        } else {

                            int sp_id = getIntent().getIntExtra("sp_schedule_id", 0);
                            String date = getIntent().getStringExtra("date");
                            int hour_time = getIntent().getIntExtra("hour_time", 0);
                            String time_nodes = getIntent().getStringExtra("time_nodes");
                            String lon = getIntent().getStringExtra("lon");
                            String lat = getIntent().getStringExtra("lat");
                            String title = getIntent().getStringExtra("title");
                            String info = getIntent().getStringExtra("info");
                            int field_id = getIntent().getIntExtra("field_id", 0);

                            // Takes the id of the checked row. If several are checked, the last
                            // one wins. If none is checked, card_id keeps its previous value,
                            // which is 0 before any row tap.
                            for (int i = 0; i < rbCardPayAdapter.mList.size(); i++) {
                                if (rbCardPayAdapter.mList.get(i).getCheck()) {
                                    card_id = rbCardPayAdapter.mList.get(i).getId();
                                }
                            }


                            if (mType.equals(context.getString(R.string.si))) {
                                // Same choice as in the workshop branch, but the fee is parsed as
                                // a float here.
                                if (Float.parseFloat(sp_filed_price) > 0) {
                                    initWorkShop(card_id, 3, sp_id, mStudentId, field_id, date, hour_time, time_nodes, lon, lat, info, title,1,0);
                                } else {
                                    initSpWeCart(card_id, 3, sp_id, mStudentId, field_id, date, hour_time, time_nodes, lon, lat, info, title,0);
                                }
                            } else{
                                initTuanKeWeCart(card_id, 3, order_id, mStudentId);
                            }

                        }
                    }


                break;
            case R.id.rl_buy_card:
                Intent intent = new Intent(this, BuyCardActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_weicart:
                // Selecting WeChat clears the card choice in the adapter and recomputes the amount
                // due, once the order has arrived.
                rbPayWechat.setChecked(true);
                if (order == null) {
                    break;
                }
                if (rbWorkShop.isChecked()) {
                    if (rbPayWechat.isChecked()) {
                        if (rbCardPayAdapter != null) {
                            rbCardPayAdapter.clearStates(rbCardPayAdapter.position);
                            rbCardPayAdapter.setStates(rbCardPayAdapter.position, false);
                            rbCardPayAdapter.notifyDataSetChanged();
                        }
                        // Amount due with the experience lesson: mWorkShopCount plus the course
                        // price for the remaining hours. For example, 140 + 100 × (3 − 1) = 340.
                        // Integer.parseInt needs a whole-number course price.
                        tvNeedPay.setText(context.getString(R.string.zf)
                                + (mWorkShopCount+(Integer.parseInt(order.getCourse_price())*(order.getOrder_time()-1))));
                    }else {
                        rbPayWechat.setChecked(false);
                    }
                } else {
                    if (rbPayWechat.isChecked()) {
                        if (rbCardPayAdapter != null) {
                            rbCardPayAdapter.clearStates(rbCardPayAdapter.position);
                            rbCardPayAdapter.setStates(rbCardPayAdapter.position, false);
                            rbCardPayAdapter.notifyDataSetChanged();
                        }
                        // Without the experience lesson, the amount due is order.getPrice().
                        tvNeedPay.setText(context.getString(R.string.zf) + order.getPrice());
                    }else {
                        rbPayWechat.setChecked(false);
                    }
                }
                break;
            // Same handling as rl_weicart, for a direct tap on the radio button itself.
            case R.id.rb_pay_wechat:
                rbPayWechat.setChecked(true);
                if (order == null) {
                    break;
                }
                if (rbWorkShop.isChecked()) {
                    if (rbPayWechat.isChecked()) {
                        if (rbCardPayAdapter != null) {
                            rbCardPayAdapter.clearStates(rbCardPayAdapter.position);
                            rbCardPayAdapter.setStates(rbCardPayAdapter.position, false);
                            rbCardPayAdapter.notifyDataSetChanged();
                        }
                        tvNeedPay.setText(context.getString(R.string.zf) + (mWorkShopCount+Integer.parseInt(order.getCourse_price())*(order.getOrder_time()-1)));
                    }else {
                        rbPayWechat.setChecked(false);
                    }
                } else {
                    if (rbPayWechat.isChecked()) {
                        if (rbCardPayAdapter != null) {
                            rbCardPayAdapter.clearStates(rbCardPayAdapter.position);
                            rbCardPayAdapter.setStates(rbCardPayAdapter.position, false);
                            rbCardPayAdapter.notifyDataSetChanged();
                        }
                        tvNeedPay.setText(context.getString(R.string.zf) + order.getPrice());
                    }else {
                        rbPayWechat.setChecked(false);
                    }
                }
                break;
        }

    }

    /**
     * 团课的微信付款
     * @param pay_type
     * @param order_id
     * @param relation_user_id
     */
    private void initTuanKeWeCart(final int pay_type,final int order_id,final int relation_user_id) {
        // Posts a group WeChat payment to order/tkPay with channel_id 2. Before checking the
        // response code, it stores mState 8 and the share URL and title in preferences, so they
        // are written on failure too. Code 1 builds a PayReq from the response's wxData and hands
        // it to WeChat. Any other code toasts msg.
        Map<String, String> map = new HashMap<>();
        map.put("schedule_id", String.valueOf(order_id));
        map.put("pay_type",String.valueOf(pay_type) );
        map.put("relation_user_id", String.valueOf(relation_user_id));
        map.put("channel_id", String.valueOf(2));

        LogUtil.i("map", map.toString());
        OkHttp.postAsync(HostUtils.HOST + "order/tkPay", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {


            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("OrderDetailActivity", result);
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                editor.putInt("mState", 8);
                editor.putString("shared_url", shareUrl);
                editor.putString("shared_title", shareTitle);
                editor.commit();

                if (code == 1) {
                    Gson gson = new Gson();
                    WeiCartBean pay = gson.fromJson(result, WeiCartBean.class);
                    WeiCartBean.DataBean.WxDataBean mLlist = pay.getData().getWxData();
                    //创建微信api
                    mWxApi = WXAPIFactory.createWXAPI(SubscribeCourseActivity.this, mLlist.getAppid(), false);
                    //App注册到微信
                    mWxApi.openWXApp();
                    mWxApi.registerApp(mLlist.getAppid());
                    //构建订单，发起支付请求
                    PayReq req = new PayReq();
                    // The seven request fields are copied unchanged from the server response.
                    // openWXApp runs before registerApp, and sendReq then hands the request to
                    // WeChat.
                    req.appId = mLlist.getAppid();
                    req.partnerId = mLlist.getPartnerid();
                    req.prepayId = mLlist.getPrepayid();
                    req.sign = mLlist.getSign();
                    req.nonceStr = mLlist.getNoncestr();
                    req.packageValue = mLlist.getPackageX();
                    req.timeStamp = mLlist.getTimestamp();
                    mWxApi.sendReq(req);
                } else {
                    Toast.makeText(SubscribeCourseActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                Toast.makeText(SubscribeCourseActivity.this, "失败：" + e.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 团课的卡支付
     * @param pay_type
     * @param order_id
     * @param relation_user_id
     */
    private void initTuanKeWeCart(int card_id,int pay_type,final int order_id,final int relation_user_id) {
        // Card variant of the group tkPay request. It adds member_user_id from card_id and writes
        // no preferences. On code 1 it moves to the UI thread and calls isPayPwd for every checked
        // adapter row, with that row's id and the hykData code. The password sheet therefore
        // appears only if a payment password exists.
        Map<String, String> map = new HashMap<>();
        map.put("member_user_id", String.valueOf(card_id));
        map.put("schedule_id", String.valueOf(order_id));
        map.put("pay_type",String.valueOf(pay_type) );
        map.put("relation_user_id", String.valueOf(relation_user_id));
        map.put("channel_id", String.valueOf(2));

        OkHttp.postAsync(HostUtils.HOST + "order/tkPay", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {


            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("OrderDetailActivity", result);
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                final String msg = jsonObject.getString("msg");
                if (code == 1) {
                    Gson gson = new Gson();
                    WeiCartBean pay = gson.fromJson(result, WeiCartBean.class);
                    // Declared final so the Runnable can read it. It shadows the hykData field,
                    // which stays untouched on this path.
                    final WeiCartBean.DataBean.HykDataBean hykData = pay.getData().getHykData();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < rbCardPayAdapter.mList.size(); i++) {
                                if (rbCardPayAdapter.getStates(i)) {
                                    isPayPwd(rbCardPayAdapter.mList.get(i).getId(), hykData.getCode());
                                }
                            }
                        }
                    });

                } else {
                    Toast.makeText(SubscribeCourseActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                Toast.makeText(SubscribeCourseActivity.this, "失败：" + e.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Private WeChat payment. It builds an SpPayBean on a new thread, posts it as JSON to
     * order/spPay and, on code 1, sends the returned wxData to WeChat from that same thread.
     * Parameters are copied to finals so the Runnable can capture them. It stores mState 0 before
     * posting. IOException and JSONException are only printed, so the user sees nothing for those
     * failures.
     */
    private void initSpWeCart(int pay_type, int order_id, int relation_user_id, int field_id, String date, int hourTime, String time_nodes, String lon, String lat, String info, String title, int experien_status) {

        final int pay = pay_type;
        final int order = order_id;
        final int student = relation_user_id;
        final int filed = field_id;
        final String str = date;
        final int hour = hourTime;
        final String nodes = time_nodes;
        final String xlon = lon;
        final String xlat = lat;
        final String xinfo = info;
        final String xtitle = title;
        new Thread(new Runnable() {
            @Override
            public void run() {


                payBean = new SpPayBean();
                payBean.setPay_type(pay);
                payBean.setRelation_user_id(student);
                payBean.setSchedule_id(order);
                payBean.setTime_nodes(nodes);
                payBean.setField_id(filed);
                payBean.setHourTime(hour);
                payBean.setDate(str);
                payBean.setExperien_status(experien_status);
                payBean.setChannel_id(1);
                payBean.setTime_nodes(nodes);
                SpPayBean.CustomBean customBean = new SpPayBean.CustomBean();
                customBean.setCustom_title(xtitle);
                customBean.setCustom_lon(xlon);
                customBean.setCustom_lat(xlat);
                customBean.setCustom_info(xinfo);
                payBean.setCustom(customBean);
                Log.i("json", payBean.toString());

                Gson gson1 = new Gson();
                final String json2 = gson1.toJson(payBean);
                editor.putInt("mState", 0);
                editor.commit();
                try {
                    // ConfirmiYuyueActivity.post returns the response body directly. That is why
                    // the whole request runs on its own thread rather than the UI thread.
                    final String result = ConfirmiYuyueActivity.post(HostUtils.HOST + "order/spPay",
                            json2, mShared.getString("token", ""));
                    Log.i("SubActivity", result);
                    JSONObject o = new JSONObject(result);
                    int code = o.getInt("code");
                    Log.i("code", "" + code);
                    final String msg = o.getString("msg");
                    Log.i("msg", "" + msg);
                    if (code == 1) {
                        Gson gson = new Gson();
                        WeiCartBean pay = gson.fromJson(result, WeiCartBean.class);
                        mLlist = pay.getData().getWxData();
                        //创建微信api
                        mWxApi = WXAPIFactory.createWXAPI(SubscribeCourseActivity.this, mLlist.getAppid(), false);
                        //App注册到微信
                        mWxApi.openWXApp();
                        mWxApi.registerApp(mLlist.getAppid());
                        //构建订单，发起支付请求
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
                        // Toasts must be shown on the UI thread, so the message is posted there
                        // from this worker.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SubscribeCourseActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Private card payment through spPay. The body matches the WeChat version plus member_user_id
     * and wx_pay (filedprice), without experien_status and without an mState write. On code 1, the
     * hykData code and this card id go straight to showSheetDialog on the UI thread, skipping
     * isPayPwd.
     */
    private void initSpWeCart(int mCard_id, int pay_type, int order_id, int relation_user_id, int field_id, String date, int hourTime, String time_nodes, String lon, String lat, String info, String title, int filedprice) {

        final int pay = pay_type;
        final int order = order_id;
        final int student = relation_user_id;
        final int filed = field_id;
        final String str = date;
        final int hour = hourTime;
        final String nodes = time_nodes;
        final String xlon = lon;
        final String xlat = lat;
        final String xinfo = info;
        final String xtitle = title;
        final int finalMCard_id = mCard_id;
        final int fdprice = filedprice;
        new Thread(new Runnable() {
            @Override
            public void run() {


                cardBean = new SpPayBean();
                cardBean.setPay_type(pay);
                cardBean.setRelation_user_id(student);
                cardBean.setSchedule_id(order);
                cardBean.setTime_nodes(nodes);
                cardBean.setField_id(filed);
                cardBean.setHourTime(hour);
                cardBean.setDate(str);
                cardBean.setChannel_id(1);
                cardBean.setTime_nodes(nodes);
                cardBean.setMember_user_id(finalMCard_id);
                cardBean.setWx_pay(fdprice);
                SpPayBean.CustomBean customBean = new SpPayBean.CustomBean();
                customBean.setCustom_title(xtitle);
                customBean.setCustom_lon(xlon);
                customBean.setCustom_lat(xlat);
                customBean.setCustom_info(xinfo);
                cardBean.setCustom(customBean);


                Gson gson1 = new Gson();
                final String json2 = gson1.toJson(cardBean);
                LogUtil.i("map", json2);
                try {
                    final String result = ConfirmiYuyueActivity.post(HostUtils.HOST + "order/spPay",
                            json2, mShared.getString("token", ""));
                    Log.i("SubActivity", result);
                    JSONObject o = new JSONObject(result);
                    int code = o.getInt("code");
                    Log.i("code", "" + code);
                    final String msg = o.getString("msg");
                    Log.i("msg", "" + msg);
                    if (code == 1) {
                        Gson gson = new Gson();
                        WeiCartBean pay = gson.fromJson(result, WeiCartBean.class);
                        // Stored in the field first. The Runnable reads it after the UI thread
                        // picks the task up.
                        hykData = pay.getData().getHykData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showSheetDialog(finalMCard_id, hykData.getCode());
                            }
                        });

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SubscribeCourseActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Card-plus-WeChat payment for private bookings that carry a field fee. The body has
     * member_user_id, wx_pay and experien_status, and mState 0 is stored. A code 1 response is
     * treated as WeChat data and sent to WeChat, as in initSpWeCart. rl_pay is its only caller,
     * always with wx_pay 1 and experien_status 0.
     */
    private void initWorkShop(int mCard_id, int pay_type, int order_id, int relation_user_id, int field_id, String date, int hourTime, String time_nodes, String lon, String lat, String info, String title, int filedprice,int experien_status) {
        final int pay = pay_type;
        final int order = order_id;
        final int student = relation_user_id;
        final int filed = field_id;
        final String str = date;
        final int hour = hourTime;
        final String nodes = time_nodes;
        final String xlon = lon;
        final String xlat = lat;
        final String xinfo = info;
        final String xtitle = title;
        final int finalMCard_id = mCard_id;
        final int fdprice = filedprice;
        final int experen = experien_status;
        new Thread(new Runnable() {
            @Override
            public void run() {
                cardBean = new SpPayBean();
                cardBean.setPay_type(pay);
                cardBean.setExperien_status(experen);
                cardBean.setRelation_user_id(student);
                cardBean.setSchedule_id(order);
                cardBean.setTime_nodes(nodes);
                cardBean.setField_id(filed);
                cardBean.setHourTime(hour);
                cardBean.setDate(str);
                cardBean.setChannel_id(1);
                cardBean.setTime_nodes(nodes);
                cardBean.setMember_user_id(finalMCard_id);
                cardBean.setWx_pay(fdprice);
                SpPayBean.CustomBean customBean = new SpPayBean.CustomBean();
                customBean.setCustom_title(xtitle);
                customBean.setCustom_lon(xlon);
                customBean.setCustom_lat(xlat);
                customBean.setCustom_info(xinfo);
                cardBean.setCustom(customBean);
                Gson gson1 = new Gson();
                final String json2 = gson1.toJson(cardBean);
                LogUtil.i("json", json2);
                editor.putInt("mState", 0);
                editor.commit();
                try {
                    final String result = ConfirmiYuyueActivity.post(HostUtils.HOST + "order/spPay",
                            json2, mShared.getString("token", ""));
                    Log.i("SubActivity", result);
                    JSONObject o = new JSONObject(result);
                    int code = o.getInt("code");
                    Log.i("code", "" + code);
                    final String msg = o.getString("msg");
                    Log.i("msg", "" + msg);
                    if (code == 1) {
                        Gson gson = new Gson();
                        WeiCartBean pay = gson.fromJson(result, WeiCartBean.class);
                        mLlist = pay.getData().getWxData();
                        //创建微信api
                        mWxApi = WXAPIFactory.createWXAPI(SubscribeCourseActivity.this, mLlist.getAppid(), false);
                        //App注册到微信
                        mWxApi.openWXApp();
                        mWxApi.registerApp(mLlist.getAppid());
                        //构建订单，发起支付请求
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
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SubscribeCourseActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Installs the card-list and workshop-checkbox listeners each time the activity resumes,
     * replacing the previous ones.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Choosing a card unchecks WeChat, updates the adapter state for the row, relabels it
        // through transfer and stores its id as card_id. The amount due becomes the field fee
        // times the booked hours, plus the experience price when the box is checked.
        lvRbPay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rbPayWechat.setChecked(false);
                rbCardPayAdapter.clearStates(position);
                rbCardPayAdapter.setStates(position, false);
                transfer(view, position);
                card_id = rbCardPayAdapter.mList.get(position).getId();
                if (rbWorkShop.isChecked()){
                    // Each price is truncated to int before multiplying. For example, "30.5" for 2
                    // hours plus "80" gives 30 × 2 + 80 = 140.
                    tvNeedPay.setText(context.getString(R.string.zf) + ((int) Double.parseDouble(order.getField_price()) * order.getOrder_time() + (int) Double.parseDouble(order.getExperien_course().getExperien_price())));
                }else {
                    tvNeedPay.setText(context.getString(R.string.zf) + (int) Double.parseDouble(order.getField_price()) * order.getOrder_time());
                }

            }
        });
        // Re-lays out the prices when the box changes. Changes made before this listener is set,
        // such as those in initSpInfo, don't reach it. setChecked with the current value, as
        // inside this listener, doesn't fire it again.
        rbWorkShop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbWorkShop.setChecked(true);
                    tvCountOriginalPrice.setVisibility(View.VISIBLE);
                    //教学费
                    tvWorkShopPrice.setVisibility(View.VISIBLE);
                    llOrderDetailWorkShop.setVisibility(View.VISIBLE);
                    rlWorkShop.setVisibility(View.VISIBLE);
                    //体验课付款说明
                    tvWorkShopHint.setVisibility(View.VISIBLE);
                    tvCountOriginalPrice.setText(context.getString(R.string.mo) + mCourseCountPrice);
                    //课程课时
                    tvOrderDetailCourseTime.setText(context.getString(R.string.total)+(order.getOrder_time()-1)+"课时");
                    //体验课展示
                    llOrderDetailWorkShop.setVisibility(View.VISIBLE);

                    tvWorkShopPrice.setText(context.getString(R.string.mo) + mExperien);
                    // As in initSpInfo, a single booked hour means the experience lesson alone: no
                    // card list, WeChat forced, and experien_total_user_price as the total.
                    if (order.getOrder_time() == 1) {
                        lvRbPay.setVisibility(View.GONE);
                        rlEnjoy.setVisibility(View.GONE);
                        rbPayWechat.setChecked(true);
                        rlOrderDetailTitle.setVisibility(View.GONE);
                        tvOrderDetailCoursePrice.setVisibility(View.GONE);
                        tvCountPrice.setText(context.getString(R.string.mo) + order.getExperien_course().getExperien_total_user_price());
                        tvNeedPay.setText(context.getString(R.string.zf) + order.getExperien_course().getExperien_total_user_price());




                    } else {

                        // With several hours, the discount status only changes the course-price
                        // row. The total and amount due end as experien_total_user_price either
                        // way, overwriting the user_actual_price set for discounts.
                        if(order.getDiscount_status()==1){

                            if (order.getOrder_time() == 1) {
                                viewWork.setVisibility(View.GONE);
                            } else {
                                viewWork.setVisibility(View.VISIBLE);
                            }
                            ivEnjoy.setVisibility(View.VISIBLE);
                            //原课程费用
                            tvCourseOriginalPrice.setText(context.getString(R.string.mo) + order.getCourse_price());
                            //课程费用
                            tvOrderDetailCoursePrice.setText(getString(R.string.mo) + order.getDiscount_price());
                            tvCountPrice.setText(context.getString(R.string.mo) + order.getUser_actual_price());
                            tvNeedPay.setText(context.getString(R.string.zf) + order.getUser_actual_price());

                        }else {
                            if (order.getOrder_time() == 1) {
                                viewWork.setVisibility(View.GONE);
                            } else {
                                viewWork.setVisibility(View.VISIBLE);
                            }
                            ivEnjoy.setVisibility(View.GONE);
                            tvCourseOriginalPrice.setVisibility(View.GONE);
                            tvOrderDetailCoursePrice.setText(getString(R.string.mo) + order.getCourse_price());

                        }
                        lvRbPay.setVisibility(View.VISIBLE);
                        tvCountPrice.setText(context.getString(R.string.mo) + order.getExperien_course().getExperien_total_user_price());
                        tvNeedPay.setText(context.getString(R.string.zf) + order.getExperien_course().getExperien_total_user_price());

                    }
                } else {
                    // Unchecked: back to plain pricing. The total starts as mCourseCountPrice and
                    // tvWorkShopPrice shows mCoursePrice. The discount branch then sets the total
                    // and amount due to user_actual_price, and the other branch sets them to
                    // order.getPrice().
                    rbWorkShop.setChecked(false);
                    //价格展示
                    llOrderDetailWorkShop.setVisibility(View.VISIBLE);
                    tvWorkShopPrice.setVisibility(View.VISIBLE);
                    viewWork.setVisibility(View.GONE);
                    rlWorkShop.setVisibility(View.GONE);
                    llOrderDetailWorkShop.setVisibility(View.GONE);

                    tvCountPrice.setText(context.getString(R.string.mo) +mCourseCountPrice);
                    tvWorkShopPrice.setText(context.getString(R.string.mo) + mCoursePrice);

                    lvRbPay.setVisibility(View.VISIBLE);
                    rlOrderDetailTitle.setVisibility(View.VISIBLE);

                    tvOrderDetailCourseTime.setText(context.getString(R.string.total)+order.getOrder_time()+"课时");
                    tvOrderDetailCoursePrice.setVisibility(View.VISIBLE);
                    tvOrderDetailCoursePrice.setText(context.getString(R.string.mo) + order.getCourse_price());
                    if (order.getDiscount_status() == 1) {
                        rlEnjoy.setVisibility(View.VISIBLE);
                        ivEnjoy.setVisibility(View.VISIBLE);

                        if (order.getOrder_time() == 1) {
                            viewWork.setVisibility(View.GONE);
                        } else {
                            viewWork.setVisibility(View.VISIBLE);
                        }
                        viewWork.setVisibility(View.GONE);
                        tvCourseOriginalPrice.setVisibility(View.VISIBLE);

                        tvCourseOriginalPrice.setText(context.getString(R.string.mo) + order.getCourse_price());
                        tvOrderDetailCoursePrice.setText(getString(R.string.mo) + order.getDiscount_price());
                        tvCountPrice.setText(context.getString(R.string.mo) + order.getUser_actual_price());
                        tvNeedPay.setText(context.getString(R.string.zf) + order.getUser_actual_price());

                    } else {
                        viewWork.setVisibility(View.GONE);
                        rlEnjoy.setVisibility(View.VISIBLE);
                        ivEnjoy.setVisibility(View.GONE);
                        tvCourseOriginalPrice.setVisibility(View.GONE);
                        tvCountOriginalPrice.setVisibility(View.GONE);

                        tvOrderDetailCoursePrice.setText(getString(R.string.mo) + order.getCourse_price());
                        tvCountPrice.setText(context.getString(R.string.mo) + order.getPrice());
                        tvNeedPay.setText(context.getString(R.string.zf) + order.getPrice());

                    }
                }
            }
        });
    }


    /**
     * Updates the tapped row's own views. The label becomes "本次支付" plus mOrderTime plus "课时", so 2
     * hours gives "本次支付2课时". The radio button takes the adapter's state for the row after
     * clearStates, and notifyDataSetChanged then rebinds the list.
     */
    private void transfer(View view, int position) {
        mView = view;
        RadioButton mRB = (RadioButton) view.findViewById(R.id.rb_pay_card);
        TextView mNo = (TextView) view.findViewById(R.id.tv_balance_no);
        mNo.setText("本次支付"+mOrderTime+"课时");
        rbCardPayAdapter.clearStates(position);
        mRB.setChecked(rbCardPayAdapter.getStates(position));
        rbCardPayAdapter.notifyDataSetChanged();
    }


    /**
     * Shows a password dialog in the bottom-sheet theme for card number_id and the payment code.
     * Its consumption line reads "会员卡消费:" plus count plus "课时". The keyboard opens at once. Each
     * time the input length reaches 6, the current text is posted through initCardPay, so deleting
     * and retyping a digit sends a new attempt.
     */
    private void showSheetDialog(int number_id,String code) {
        View view = View.inflate(context, R.layout.layout_password, null);
        dialog = new Dialog(context, android.support.design.R.style.Theme_Design_BottomSheetDialog);
        dialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The window is anchored at offset 0,0 and sized to its content. onWindowAttributesChanged
        // applies the edited attributes.
        wl.x = 0;
        wl.y = 0;
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        //密码输入
        final PasswordInput passwordInput = (PasswordInput) view.findViewById(R.id.password_input);
        TextView tv_count = (TextView) view.findViewById(R.id.tv_consumption_count);
        tv_count.setText("会员卡消费:"+count+"课时");
        KeyboardHelper.getInstance().openKeyBoard(passwordInput);
        passwordInput.setTextLenChangeListener(new PasswordInput.TextLenChangeListener() {
            @Override
            public void onTextLenChange(CharSequence charSequence, int i) {
                String mPassword = passwordInput.getText().toString();
                if (i == 6) {
                    initCardPay(number_id, code, mPassword, dialog);
                }
            }
        });
        dialog.show();

    }

    /**
     * Posts the card id, payment code and typed password to /order/member_pay. Success dismisses
     * the sheet and opens ShareSuccessActivity with the share extras when mCourseType is "团课",
     * otherwise SubscribeSucceedActivity with mState 0. msg is toasted either way.
     */
    private void initCardPay(final int number_id, final String number, String password, final Dialog dialog) {
        Map<String, String> map = new HashMap<>();
        map.put("member_user_id", String.valueOf(number_id));
        map.put("code", number);
        map.put("password", password);
        LogUtil.i("SubscribeCourseActivity", "member_user_id=" + number_id);
        OkHttp.postAsync(HostUtils.HOST + "/order/member_pay", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {


            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("OrderDetailActivity", result);
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");

                if (code == 1) {
                    dialog.dismiss();
                    if (mCourseType.equals("团课")){
                        //请转到分享详情
                        Intent intent = new Intent(context, ShareSuccessActivity.class);
                        intent.putExtra("shared_url", shareUrl);
                        intent.putExtra("shared_title", shareTitle);
                        startActivity(intent);

                    }else{
                        Intent intent = new Intent(context, SubscribeSucceedActivity.class);
                        intent.putExtra("mState", 0);
                        startActivity(intent);
                    }

                    Toast.makeText(SubscribeCourseActivity.this, msg, Toast.LENGTH_SHORT).show();

                } else {
                    // The reply "账户余额不足" switches back to WeChat, unselects every checked card
                    // row, hides the amount due and closes the sheet. Other failures leave the
                    // sheet open for another try, and all failures toast msg.
                    if (msg.equals("账户余额不足")) {
                        rbPayWechat.setChecked(true);
                        for (int i = 0; i < rbCardPayAdapter.mList.size(); i++) {
                            if (rbCardPayAdapter.getStates(i)) {
                                rbCardPayAdapter.setStates(i, false);
                                rbCardPayAdapter.notifyDataSetChanged();
                            }
                        }
                        tvNeedPay.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                    Toast.makeText(SubscribeCourseActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                Toast.makeText(SubscribeCourseActivity.this, "失败：" + e.toString(), Toast.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * 是否设置支付密码
     */
    private void isPayPwd(final int user_card_id, final String card_number) {
        // Posts an empty form with the token to /My/isPayPwd before showing the sheet. Code 0
        // toasts msg unless it is empty. Any other code with data 1 opens showSheetDialog for the
        // card. Other data stores "state" 0 in the login preferences and opens
        // SetPayPassword2Activity. getInt("data") throws JSONException when the field is absent or
        // not a number, which ends the callback before any branch runs.
        Map<String, String> map = new HashMap<>();
        OkHttp.postAsync(HostUtils.HOST + "/My/isPayPwd", map,
                mShared.getString("token", ""),
                new OkHttp.DataCallBack() {
                    @Override
                    public void requestFailure(Request request, IOException e) {
                        // Network failures are passed to ExceptionUtil.NetWorkBack with this
                        // activity.
                        ExceptionUtil.NetWorkBack(context);
                    }

                    @Override
                    public void requestSuccess(String result) throws Exception {
                        Log.i("userinfo", result);
                        JSONObject jsonObject = new JSONObject(result);
                        final int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        int data = jsonObject.getInt("data");
                        if (code == 0) {
                            if (!msg.equals("")) {
                                Toast.makeText(SubscribeCourseActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            //已设置支付密码
                            if (data == 1) {
                                showSheetDialog(user_card_id, card_number);
                            } else {
                                //跳转设置支付密码界面
                                mShared.edit().putInt("state", 0).commit();
                                startActivity(new Intent(SubscribeCourseActivity.this, SetPayPassword2Activity.class));
                            }


                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Tapping the checkbox also opens the workshop dialog. Its checked state is handled separately
     * by the listener set in onResume.
     */
    @OnClick(R.id.rb_work_shop)
    public void onViewClicked() {
        CustomDialog.workShopDialog((Activity) context);

    }
}
