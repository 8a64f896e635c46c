/*
 * Shows a result page whose label, card text and back-button action depend on the integer extra
 * "mState", read once in initView. States 2, 7 and 9 send asynchronous POST requests with the
 * token saved in the "login" SharedPreferences. State 2 posts the saved order_id to the order
 * deletion endpoint. States 7 and 9 query the pay-password endpoint and rewrite the labels and the
 * back button from the reply. mShared must be opened before initIntent runs, because those request
 * paths read it.
 */
package com.fenvilio.dongke.views.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.LogUtil;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.views.base.BaseActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 预约成功页面
 */
@Route(path = "/card/success")
public class SubscribeSucceedActivity extends BaseActivity {

    /**
     * Filled in by SubscribeSucceedActivity_ViewBinding from the inflated layout, and cleared
     * again by its unbind.
     */
    @BindView(R.id.tv_yuyue_state)
    TextView tvSubscribeState;
    @BindView(R.id.bt_yuyue_back)
    Button btSubscribeBack;
    @BindView(R.id.tv_card_state)
    TextView tvCardState;
    @BindView(R.id.iv_appointment)
    ImageView ivAppointment;

    @Override
    public int getLayout() {
        return 2130968650;
    }

    @Override
    public void initView() {
        // Has to come before initIntent, since case 2 and isPayPwd both read order_id and token
        // from this store.
        mShared = getSharedPreferences("login", MODE_PRIVATE);
        initIntent();
    }

    private void initIntent() {
        // A missing extra gives 0, which shows the same text as state 1. Values with no case (5,
        // 6, 11 and so on) leave the label as the layout defines it.
        int mState=getIntent().getIntExtra("mState",0);
        switch (mState){
           case 0:
                tvSubscribeState.setText(2131230956);
                break;
            case 1:
                tvSubscribeState.setText(2131230956);
                //返回键跳转首页
                break;
            //邀约失败
            case 2:
                tvSubscribeState.setText(2131230954);
                // A stored order_id of 0 counts as no order, so no deletion request is sent.
                int order_id = mShared.getInt("order_id",0);
                if(order_id!=0){
                    initClearState(mShared.getInt("order_id",0),mShared.getString("token",""));
                }

                break;
            //支付失败
            case 3:
                tvSubscribeState.setText(2131230957);
                break;

            case 4:
                tvSubscribeState.setText(2131230955);
                break;
            //分享
            case 8:
                // The share page opens on top of this one without finishing it, so going back from
                // it returns here.
                Intent intent=new Intent(this, ShareSuccessActivity.class);
                startActivity(intent);
                break;


            //旧的会员卡支付成功(name or spec重复不重复)
            case 7:
                // States 7 and 9 share one request and differ only in the wording the reply
                // handler picks.
                isPayPwd(7);
                break;

            //新的会员卡支付
            case 9:
                isPayPwd(9);
                break;


            case 10:
                // State 10 sets the image and the text locally and sends no request.
                ivAppointment.setImageResource(2130837676);
                tvSubscribeState.setText("开通尊享会员卡成功");
                //开通尊享会员卡成功
                break;
        }
    }

    /**
     * Posts order_id with the given token. On code 0 the server's msg is toasted only if it is
     * non-empty. Other codes and network failures change nothing on screen.
     */
    private void initClearState(int order_id, String token) {
        Map<String, String> map=new HashMap<>();
        map.put("order_id", String.valueOf(order_id));
        OkHttp.postAsync(HostUtils.HOST + "order/spaceOrderDel", map, token, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {

                Log.i("userinfo", result);
                // getInt and getString throw if "code" or "msg" is absent, and requestSuccess lets
                // that exception out.
                JSONObject jsonObject=new JSONObject(result);
                int code=jsonObject.getInt("code");
                String msg=jsonObject.getString("msg");
                if(code==0){
                    if (msg.equals(""))
                        ;
                    else
                        Toast.makeText(SubscribeSucceedActivity.this,msg,Toast.LENGTH_SHORT).show();
                }

            }
        });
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
    /** 点击返回键 */
    @OnClick(R.id.bt_yuyue_back)
    public void onViewClicked() {
        // mState is read from the intent again on each tap. State 1 opens MainActivity with state
        // 3, state 2 only closes this page, and every other state opens MainActivity with no
        // extra. This runs only while ButterKnife's listener is still attached, because isPayPwd
        // can replace it.
        if(getIntent().getIntExtra("mState",0) == 1){
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("state",3);
            startActivity(intent);
            LogUtil.i("dapeng1==333=","yy");
            finish();
        } else if (getIntent().getIntExtra("mState",0) == 2){
            finish();
        } else {
            LogUtil.i("dapeng1===444","yy");
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /** SharedPreferences mShared */
    private SharedPreferences mShared;
    /**
     * Captures the activity for the anonymous click listeners, where this refers to the listener.
     */
    final Context context = this;
    /**
     * Posts an empty map with the stored token. With code 0, a non-empty msg is toasted and the
     * page is left as it was. With any other code, the text and button are chosen from state and
     * data. Example: state 7 with data 1 gives the "already bought this name and spec" text, and
     * the button opens MyNumberCardActivity. Any other data value turns the button into a link to
     * SetPayPassword2Activity.
     */
    private void isPayPwd(final int state) {
        Map<String, String> map=new HashMap<>();
        OkHttp.postAsync(HostUtils.HOST + "/My/isPayPwd", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {

                Log.i("userinfo", result);
                JSONObject jsonObject=new JSONObject(result);
                int code=jsonObject.getInt("code");
                String msg=jsonObject.getString("msg");
                // data is read before code is checked, so a reply without an integer "data" throws
                // even when code is 0.
                int data = jsonObject.getInt("data");
                if(code==0){
                    if (msg.equals(""));
                    else
                        Toast.makeText(SubscribeSucceedActivity.this,msg,Toast.LENGTH_SHORT).show();
                }else {
                    // Only 7 takes this branch; every other state, including 9, falls to the else
                    // branch.
                    if (state == 7 ){
                        if (data == 1){
                            tvSubscribeState.setText("您已经成功购买");
                            tvCardState.setText("您之前已购买过该名称该规格的会员卡，我们已经将您购买的规格充值到了您同名同规格的会员卡中，请前往我的会员卡查看。");
                            // setOnClickListener replaces the debounced listener that calls
                            // onViewClicked, so from here the button no longer returns to
                            // MainActivity.
                            btSubscribeBack.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(context, MyNumberCardActivity.class));
                                }
                            });
                        }else {
                            tvSubscribeState.setText("您已经成功购买");
                            tvCardState.setText("您已经购买成功，为了您的账户安全，请尽快设置支付密码，否则将影响您的会员卡使用。");
                            // Restyles the button as a call to action; the same styling is
                            // repeated in the state-9 branch.
                            btSubscribeBack.setBackgroundResource(2130903044);
                            btSubscribeBack.setText("去设置支付密码");
                            btSubscribeBack.setTextColor(Color.WHITE);
                            btSubscribeBack.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(SubscribeSucceedActivity.this,SetPayPassword2Activity.class));
                                }
                            });
                        }
                    } else {
                        if (data == 1){
                            tvSubscribeState.setText("购买成功");
                            // For state 9 with data 1, the card text is hidden and only the short
                            // label remains.
                            tvCardState.setVisibility(View.GONE);
                            btSubscribeBack.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(context, MyNumberCardActivity.class));
                                }
                            });
                        }else {
                            tvSubscribeState.setText("您已经成功购买");
                            tvCardState.setText("您已经购买成功，为了您的账户安全，请尽快设置支付密码，否则将影响您的会员卡使用。");
                            btSubscribeBack.setBackgroundResource(2130903044);
                            btSubscribeBack.setText("去设置支付密码");
                            btSubscribeBack.setTextColor(Color.WHITE);
                            btSubscribeBack.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(SubscribeSucceedActivity.this,SetPayPassword2Activity.class));
                                }
                            });
                        }
                    }
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
