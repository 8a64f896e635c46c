/*
 * Shows one membership card's details and starts buying it through WeChat Pay. initView reads the
 * card id from the "buy_card_id" extra and posts it to Member/memberInfo. The response fills the
 * text views and the icon, and fills mList with the card's specs, preselecting the ones with the
 * largest total_number and showing them in a grid where a tap selects one. The buy button posts
 * the card id with the first checked spec to Member/memberBuy, whose reply supplies the fields of
 * a WeChat PayReq. mShared, editor and mBuyCode link these steps, and mBuyCode comes from the
 * detail response.
 */
package com.fenvilio.dongke.views.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.ExceptionUtil;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.LogUtil;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.autils.glide.LoadImage;
import com.fenvilio.dongke.models.SelectAdapter;
import com.fenvilio.dongke.models.bean.BuyCardDetail;
import com.fenvilio.dongke.models.bean.CardPayBean;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.fenvilio.dongke.views.viewcustom.CourseGridView;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

//会员卡详情页面
public class CardDetailActivity extends BaseActivity {
    final Context context = this;

    /***
     * 私有变量获取传过来的buy id
     ******/
    private int mCradId;
    @BindView(R.id.tv_card_detail_motion_type)
    TextView tvCardDetailMotionType;
    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    @BindView(R.id.tv_ember_rules)
    TextView tvEmberRules;
    @BindView(R.id.tv_notes)
    TextView tvNotes;
    @BindView(R.id.bt_lijiyuyue)
    Button btLijiyuyue;
    @BindView(R.id.tv_empty_size)
    TextView tvEmptySize;
    @BindView(R.id.iv_detail_buy_icon)
    ImageView ivDetailBuyIcon;
    @BindView(R.id.tv_detail_buy_icon_title)
    TextView tvDetailBuyIconTitle;
    @BindView(R.id.tv_detail_buy_title)
    TextView tvDetailBuyTitle;
    @BindView(R.id.tv_detail_buy_type)
    TextView tvDetailBuyType;
    @BindView(R.id.tv_detail_buy_level)
    TextView tvDetailBuyLevel;


    /**
     * gridview
     **/
    @BindView(R.id.gridView)
    CourseGridView gridView;

    /*****************
     * 适配器类
     ****************/
    private SelectAdapter selectAdapter;

    /**
     * SharedPreferences
     */
    private SharedPreferences mShared;
    private SharedPreferences.Editor editor;

    /**
     * Holds the same SpecsBean objects that are handed to the grid adapter, so a selection made in
     * the grid is seen here when the buy button looks for the checked spec.
     */
    final List<BuyCardDetail.DataBean.SpecsBean> mList = new ArrayList<>();

    @Override
    public int getLayout() {
        return 2130968606;
    }

    @Override
    public void initView() {
        tvTitlebarName.setText("会员卡详情");
        // Alpha runs from 0 to 255, so 30 leaves the icon background about 12% opaque.
        ivDetailBuyIcon.getBackground().setAlpha(30);
        mShared = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        editor = mShared.edit();
        // The id defaults to 0 when the extra is absent, and that 0 is then sent as member_id.
        mCradId = this.getIntent().getIntExtra("buy_card_id", 0);
        initDatas(mCradId);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Holds buy_status from the detail response and stays 0 until that response arrives. The
     * purchase callback stores mState 9 when this is 0, and 7 otherwise.
     */
    private int mBuyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_titlebar_back, R.id.bt_lijiyuyue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.bt_lijiyuyue:
                // A stored token is required; without one the login screen opens instead. Only the
                // first checked spec is bought, and if none is checked no request is sent.
                if (!mShared.getString("token", "").isEmpty()) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).isIscheck()) {
                            initCardPay(mCradId, mList.get(i).getId());
                            break;
                        }
                    }
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
        }
    }

    /********************
     * 网络 获取会员卡详情API
     ********************/
    final List<BuyCardDetail.DataBean> bean = new ArrayList<>();

    private void initDatas(int card_id) {
        Map<String, String> map = new HashMap<>();
        // The card id travels under the key member_id.
        map.put("member_id", String.valueOf(card_id));
        OkHttp.postAsync(HostUtils.HOST + "Member/memberInfo",
                map, mShared.getString("token", ""), new OkHttp.DataCallBack() {

                    @Override
                    public void requestFailure(Request request, IOException e) {
                        ExceptionUtil.NetWorkBack(context);
                    }

                    @Override
                    public void requestSuccess(final String result) throws Exception {
                        LogUtil.i("CardDetailActivity", "会员卡购买详情" + result);
                        final Gson gson = new Gson();
                        BuyCardDetail codeBean = gson.fromJson(result, BuyCardDetail.class);
                        // A code of 0 is a rejected request and shows its message if there is one;
                        // any other code fills the screen.
                        if (codeBean.getCode() == 0) {
                            if (!codeBean.getMsg().equals("")) {
                                Toast.makeText(context, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Each successful response appends one entry to bean.
                            bean.add(codeBean.getData());
                            // When specs exist, the grid shows them, the empty notice hides and
                            // the button is made clickable. With no specs, the notice shows and
                            // the button stops taking clicks.
                            if (!codeBean.getData().getSpecs().isEmpty()) {
                                mList.addAll(codeBean.getData().getSpecs());
                                // Finds the highest total_number, then checks every spec that
                                // equals it. For example, totals 10, 30 and 30 check both 30s, and
                                // the buy loop then takes the first of them.
                                int max = mList.get(0).getTotal_number();
                                for (int j = 0; j < mList.size(); j++) {
                                    if (max < mList.get(j).getTotal_number()) {
                                        max = mList.get(j).getTotal_number();
                                    }
                                }
                                for (int i = 0; i < mList.size(); i++) {
                                    if (max == mList.get(i).getTotal_number()) {
                                        mList.get(i).setIscheck(true);
                                    }
                                }
                                // The grid gets the same list whose items were just added to
                                // mList, so both share the check flags.
                                initInflowt(codeBean.getData().getSpecs());
                                tvEmptySize.setVisibility(View.GONE);
                                btLijiyuyue.setBackgroundResource(2131558441);
                                btLijiyuyue.setClickable(true);
                            } else {
                                tvEmptySize.setVisibility(View.VISIBLE);
                                btLijiyuyue.setBackgroundResource(2131558482);
                                btLijiyuyue.setClickable(false);
                            }

                            tvDetailBuyTitle.setText(codeBean.getData().getTitle());
                            tvDetailBuyType.setText(codeBean.getData().getApply_course());
                            tvDetailBuyLevel.setText(codeBean.getData().getApply_level());
                            tvDetailBuyIconTitle.setText(codeBean.getData().getApply_course());
                            LoadImage.loadGaussianBlurImage(context, codeBean.getData().getStyle(), ivDetailBuyIcon);
                            tvEmberRules.setText(codeBean.getData().getRights());
                            tvNotes.setText(codeBean.getData().getNotes());
                            // An empty sports_type shows the placeholder text instead of a blank
                            // field.
                            tvCardDetailMotionType.setText(codeBean.getData().sports_type.isEmpty() ? "暂无运动类型" : codeBean.getData().sports_type);
                            // Read here so that initCardPay can pick the mState value without a
                            // further request.
                            mBuyCode = codeBean.getData().buy_status;
                        }
                    }
                });
    }


    /*********
     * SelectAdapter 适配器
     ***************/
    private void initInflowt(final List<BuyCardDetail.DataBean.SpecsBean> specs) {
        // Unlike the preselection, which may check several tied specs, a tap leaves exactly one
        // spec checked.
        selectAdapter = new SelectAdapter(this, specs);
        gridView.setAdapter(selectAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                //如果不能同时选择，循环判断，判断其余布局是否有被选中的，有的话设置为未选中。
                for (BuyCardDetail.DataBean.SpecsBean bean :
                        specs) {
                    bean.setIscheck(false);
                }
                // The grid position i indexes specs directly, because the adapter was built from
                // this list.
                specs.get(i).setIscheck(true);
                //更新
                selectAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 会员卡支付
     ***/
    private void initCardPay(int member_id, int member_specs_id) {
        Map<String, String> map = new HashMap<>();
        map.put("member_id", String.valueOf(member_id));
        // Both ids are sent as strings; member_specs_id is the id of the checked spec, not its
        // position.
        map.put("member_specs_id", String.valueOf(member_specs_id));
        Log.i("map", map.toString());
        OkHttp.postAsync(HostUtils.HOST + "Member/memberBuy", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(context);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("CardDetailActivity", result);
                JSONObject object = new JSONObject(result);
                int code = object.getInt("code");
                String msg = object.getString("msg");
                // mState and state are written and committed before code is checked, so they are
                // stored even when the server refuses the purchase.
                if (mBuyCode == 0) {
                    editor.putInt("mState", 9);
                } else {
                    editor.putInt("mState", 7);
                }
                editor.putInt("state", 2);
                // commit writes to storage synchronously before the payment steps go on.
                editor.commit();
                // Only code 1 goes on to payment. Any other code shows msg as a toast.
                if (code == 1) {
                    Gson gson = new Gson();
                    CardPayBean pay = gson.fromJson(result, CardPayBean.class);
                    CardPayBean.DataBean mLlist = pay.getData();
                    /**微信支付第一步**/
                    mWxApi = WXAPIFactory.createWXAPI(context, mLlist.getAppid(), false);
                    //打开微信
                    mWxApi.openWXApp();
                    //将该app注册到微信
                    mWxApi.registerApp(mLlist.getAppid());
                    /**微信支付第二步**/
                    PayReq req = new PayReq();
                    // The appid from the response is used to create the API, to register the app
                    // and in the request, so all three agree.
                    req.appId = mLlist.getAppid();//APPID
                    req.partnerId = mLlist.getPartnerid();//商户Id
                    req.prepayId = mLlist.getPrepayid();//预支付Id
                    req.sign = mLlist.getSign();//签名
                    req.nonceStr = mLlist.getNoncestr();//随机字符串
                    // The package value comes from getPackageX, the bean's name for the response's
                    // package field.
                    req.packageValue = mLlist.getPackageX();
                    req.timeStamp = mLlist.getTimestamp();//时间戳
                    /**微信支付第三步**/
                    mWxApi.sendReq(req);
                } else {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /*****微信支付**/
    private IWXAPI mWxApi;
}
