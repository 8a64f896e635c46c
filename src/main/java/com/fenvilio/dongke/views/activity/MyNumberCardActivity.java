/*
 * Shows the signed-in user's membership cards as a list. The stored login token is sent with a
 * POST to the member list endpoint, and the JSON reply is parsed with Gson into MyCardBean. Its
 * data rows fill mList, which backs the list adapter. initView has to run before initDatas,
 * because initDatas reads the token from the preferences that initView opens. Tapping a row opens
 * CardPayActivity with that row's id; the back icon closes the screen and the buy area opens
 * BuyCardActivity.
 */
package com.fenvilio.dongke.views.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.LogUtil;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.models.MyCardAdapter;
import com.fenvilio.dongke.models.bean.MyCardBean;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 会员卡
 */

public class MyNumberCardActivity extends BaseActivity {

    @BindView(R.id.iv_card_back)
    ImageView ivCardBack;
    @BindView(R.id.ll_card_buy)
    LinearLayout llCardBuy;
    @BindView(R.id.rl_empty_card)
    RelativeLayout rlEmptyCard;
    @BindView(R.id.lv_card)
    ListView lvCard;
    /**
     * Preferences file "login", opened in initView; it holds the token sent with the list request.
     */
    private SharedPreferences mShared;
    final Context context = this;
    private MyCardAdapter adapter;
    /**
     * Rows shown by the list. The positions passed to onItemClick index into this same list, so it
     * has to stay in step with the adapter.
     */
    final List<MyCardBean.DataBean> mList = new ArrayList<>();

    @Override
    public int getLayout() {
        return 2130968626;
    }

    @Override
    public void initView() {
        mShared = getSharedPreferences("login", MODE_PRIVATE);
        lvCard.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void initData() {
        initDatas();
    }

    @Override
    public void initListener() {
        lvCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(MyNumberCardActivity.this,CardPayActivity.class);
                // The position given by the ListView indexes mList directly, which works because
                // the adapter is built over mList itself.
                intent.putExtra("card_id",mList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_card_back, R.id.ll_card_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_card_back:
                this.finish();
                break;
            case R.id.ll_card_buy:
                startActivity(new Intent(MyNumberCardActivity.this, BuyCardActivity.class));
                break;
        }
    }

    private void initDatas() {
        Map<String, String> map = new HashMap<>();
        // The request body map is empty, so the user is identified only by the token; an empty
        // string is sent when no token is stored.
        OkHttp.postAsync(HostUtils.HOST + "Member/myMemberList", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                Toast.makeText(context, 2131230935, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtil.i("MyNumberCardActivity","我的会员卡列表"+result);
                Gson gson=new Gson();
                MyCardBean codeBean=gson.fromJson(result,MyCardBean.class);
                // A code of 0 is treated as failure: the list is left as it was, and the server's
                // message is shown only when it is non-empty.
                if(codeBean.getCode()==0){
                    if(!codeBean.getMsg().equals("")){
                        Toast.makeText(context, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // Clearing before adding replaces the rows rather than appending, so a
                    // repeated load never duplicates cards.
                    mList.clear();
                    mList.addAll(codeBean.getData());
                    // An empty data array shows the empty-card placeholder and hides the list.
                    // Otherwise the placeholder is hidden and a new adapter over mList is
                    // attached.
                    if (mList.size()!=0){
                        rlEmptyCard.setVisibility(View.GONE);
                        lvCard.setVisibility(View.VISIBLE);
                        adapter = new MyCardAdapter(context, mList);
                        lvCard.setAdapter(adapter);
                    }else{
                        rlEmptyCard.setVisibility(View.VISIBLE);
                        lvCard.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
