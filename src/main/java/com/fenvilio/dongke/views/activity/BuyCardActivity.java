/*
 * Shows the list of membership cards fetched from the server. initView sets the title, opens the
 * "login" preferences and requests the card list with type 0. Gson parses the response into
 * BuyBean, and its data fills mList, which backs a BuyCardAdapter on the ListView. mShared must be
 * assigned before initDatas runs, because the request reads the stored token from it.
 */
package com.fenvilio.dongke.views.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.fenvilio.dongke.models.BuyCardAdapter;
import com.fenvilio.dongke.models.bean.BuyBean;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * The route path lets this screen be opened through ARouter by "/banner/buy" as well as by its
 * class.
 */
@Route(path = "/banner/buy")
public class BuyCardActivity extends BaseActivity {
    final Context context = this;
    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    @BindView(R.id.lv_buy_card)
    ListView lvBuyCard;
    /**
     * SharedPreferences
     */
    private SharedPreferences mShared;
    /*****************
     * 适配器类
     ****************/
    private BuyCardAdapter adapter;

    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, so the adapter
     * built on the first response keeps pointing at this same list.
     */
    List<BuyBean.DataBean> mList = new ArrayList<>();

    @Override
    public int getLayout() {
        return 2130968605;
    }

    @Override
    public void initView() {
        tvTitlebarName.setText("购买会员卡");
        // Must come before initDatas below, because the request reads the "token" entry from these
        // preferences; a missing token is sent as an empty string.
        mShared = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        initDatas(0);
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

    @OnClick(R.id.iv_titlebar_back)
    public void onViewClicked() {
        finish();
    }


    /********************
     * 网络 获取会员卡列表API
     ********************/
    private void initDatas(Integer type_id) {
        Map<String, String> map = new HashMap<>();
        map.put("type_id", String.valueOf(type_id));
        LogUtil.i("BuyCardActivity",""+type_id);
        // Posts type_id as a string, for example "0", with the token to Member/memberList; the
        // callback parses the reply into BuyBean.
        OkHttp.postAsync(HostUtils.HOST + "Member/memberList",
                map, mShared.getString("token", ""), new OkHttp.DataCallBack() {

                    @Override
                    public void requestFailure(Request request, IOException e) {

                    }

                    @Override
                    public void requestSuccess(final String result) throws Exception {
                        LogUtil.i("BuyCardActivity", "会员卡列表" + result);
                        final Gson gson = new Gson();
                        BuyBean codeBean = gson.fromJson(result, BuyBean.class);
                        // A code of 0 marks a rejected request and shows its message unless it is
                        // empty; any other code counts as success, and its data replaces the list
                        // contents.
                        if (codeBean.getCode() == 0) {
                            if (!codeBean.getMsg().equals("")) {
                                Toast.makeText(context, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            mList.clear();
                            mList.addAll(codeBean.getData());
                            // The adapter is created and attached only on the first successful
                            // response; later responses change mList in place instead.
                            if (adapter==null) {
                                adapter = new BuyCardAdapter(context, mList);
                                lvBuyCard.setAdapter(adapter);
                            }
                        }
                    }
                });
    }
}
