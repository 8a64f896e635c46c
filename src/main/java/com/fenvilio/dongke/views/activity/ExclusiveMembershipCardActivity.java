/*
 * Shows a membership card's term, price and name from Intent extras. The pay button posts a
 * payment request, and the returned order fields go to the WeChat SDK to start payment. initView
 * reads the extras and stores the card id in mId, which the click handler later passes to
 * initWecart. The callback writes mState into the "login" preferences before it looks at the
 * response code, so mState is set for success and error codes alike.
 */
package com.fenvilio.dongke.views.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.LogUtil;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.models.bean.WeiCartBean;
import com.fenvilio.dongke.views.activity.gaode.ToastUtil;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class ExclusiveMembershipCardActivity extends BaseActivity {
    final Context mContext = this;
    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    @BindView(R.id.tv_enjoy_allotted_time)
    TextView tvEnjoyAllottedTime;
    @BindView(R.id.tv_enjoy_order_price)
    TextView tvEnjoyOrderPrice;
    @BindView(R.id.rb_enjoy_pay)
    RadioButton rbEnjoyPay;
    @BindView(R.id.bt_enjoy_pay)
    Button btEnjoyPay;
    @BindView(R.id.tv_enjoy)
    TextView tvEnjoy;
    /**
     * Preferences file "login"; it supplies the token sent with the request and receives mState.
     */
    private SharedPreferences mShared;
    private SharedPreferences.Editor editor;
    private IWXAPI mWxApi;
    /**
     * Order fields from the last reply with code 1; each such reply overwrites them.
     */
    private WeiCartBean.DataBean.WxDataBean mList;
    /**
     * Card id parsed in initView and read again when the pay button is clicked.
     */
    private int mId;

    @Override
    public int getLayout() {
        return 2130968615;
    }

    @Override
    public void initView() {
        mShared = getSharedPreferences("login", Context.MODE_PRIVATE);
        editor = mShared.edit();
        Intent intent = getIntent();
        // The m_id and price extras arrive as strings, so "12" parses to 12, while a null or
        // non-numeric extra makes parseInt throw NumberFormatException.
        int mId = Integer.parseInt(intent.getStringExtra("m_id"));
        this.mId = mId;
        int mPrice = Integer.parseInt(intent.getStringExtra("price"));
        String mTime = intent.getStringExtra("deadline");
        String mName = intent.getStringExtra("name");
        tvTitlebarName.setText(getString(2131230783));
        // The deadline text is shown as received, with a fixed unit suffix appended.
        tvEnjoyAllottedTime.setText(mTime + "年");
        // The price text is string resource + integer + string resource, so a price of 99 sits
        // between the two resource texts.
        tvEnjoyOrderPrice.setText(getString(2131230958) + mPrice + getString(2131230906));
        tvEnjoy.setText(mName);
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
        ButterKnife.bind(this);

    }

    /**
     * ExclusiveMembershipCardActivity_ViewBinding routes clicks on both views here, and the view
     * id picks the action.
     */
    @OnClick({R.id.iv_titlebar_back, R.id.bt_enjoy_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.bt_enjoy_pay:
                //微信支付
                initWecart(mId);
                break;
            default:
                break;
        }
    }

    /**
     * Posts member_id and a fixed pay_type of "2" to /Discount/pay with the saved token, or "" if
     * none is saved. On code 1 the reply is parsed into WeiCartBean and its wx data is copied into
     * a PayReq; any other code shows msg as a toast.
     */
    private void initWecart(int card_number_id) {
        Map<String, String> map = new HashMap<>();
        map.put("member_id", String.valueOf(card_number_id));
        map.put("pay_type", String.valueOf(2));
        LogUtil.i("ExclusiveMembershipCardActivity", map.toString());
        OkHttp.postAsync(HostUtils.HOST + "/Discount/pay", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtil.i("ExclusiveMembershipCardActivity", result);
                JSONObject json = new JSONObject(result);
                // getInt and getString throw JSONException if "code" or "msg" is missing, and
                // requestSuccess declares Exception, so that error leaves the callback.
                int code = json.getInt("code");
                String msg = json.getString("msg");

                editor.putInt("mState", 10);
                editor.commit();
                if (code == 1) {
                    Gson gson = new Gson();
                    WeiCartBean pay = gson.fromJson(result, WeiCartBean.class);
                    mList = pay.getData().getWxData();
                    // The SDK instance is created and registered with the appid from this reply,
                    // so the app id comes from each order rather than a constant.
                    mWxApi = WXAPIFactory.createWXAPI(mContext,
                            mList.getAppid(), false);
                    mWxApi.openWXApp();
                    mWxApi.registerApp(mList.getAppid());
                    // Each PayReq field copies the matching reply field; packageValue comes from
                    // getPackageX.
                    PayReq req = new PayReq();
                    req.appId = mList.getAppid();
                    req.partnerId = mList.getPartnerid();
                    req.prepayId = mList.getPrepayid();
                    req.sign = mList.getSign();
                    req.nonceStr = mList.getNoncestr();
                    req.packageValue = mList.getPackageX();
                    req.timeStamp = mList.getTimestamp();
                    mWxApi.sendReq(req);
                } else {
                    ToastUtil.show(mContext, msg);
                }
            }


        });
    }
}
