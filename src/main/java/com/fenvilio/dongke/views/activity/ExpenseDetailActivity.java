/*
 * Lists the spending records for a membership card. initData reads card_id from the Intent and
 * posts it to Member/myMemberRecord with the stored token. The JSON reply is parsed into
 * ExpenseBean. Code 0 shows msg; any other code replaces mList with the data, then shows the list
 * through ExpenseAdapter or shows the empty note.
 */
package com.fenvilio.dongke.views.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.LogUtil;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.models.ExpenseAdapter;
import com.fenvilio.dongke.models.ExpenseBean;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ExpenseDetailActivity extends BaseActivity {
    final Context context = this;
    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    @BindView(R.id.lv_expense)
    ListView lvExpense;
    @BindView(R.id.empty_note)
    RelativeLayout emptyNote;
    private SharedPreferences mShared;
    /**
     * Backing list for the adapter; it is cleared and refilled on each reply with a non-zero code.
     */
    List<ExpenseBean.DataBean> mList = new ArrayList<>();

    @Override
    public int getLayout() {
        return 2130968616;
    }

    @Override
    public void initView() {
        tvTitlebarName.setText("消费明细");
        mShared = getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // card_id defaults to 0 when the extra is absent, and that 0 is still sent to the server.
        int card_id = intent.getIntExtra("card_id", 0);
        initDatas(card_id);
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

    /**
     * The card id is sent under the key member_user_id, with the token from the "login"
     * preferences or "" if none is stored.
     */
    private void initDatas(int card_id) {
        Map<String, String> map = new HashMap<>();
        map.put("member_user_id", String.valueOf(card_id));
        OkHttp.postAsync(HostUtils.HOST + "Member/myMemberRecord", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtil.i("ExpenseDetailActivity", "我的会员卡详情" + result);
                Gson gson = new Gson();
                ExpenseBean codeBean = gson.fromJson(result, ExpenseBean.class);
                // Code 0 is handled as an error reply, and an empty msg shows no toast.
                if (codeBean.getCode() == 0) {
                    if (!codeBean.getMsg().equals("")) {
                        Toast.makeText(context, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    mList.clear();
                    // getData is added whole, so the list holds exactly the records of the latest
                    // reply.
                    mList.addAll(codeBean.getData());
                    // After each non-zero reply exactly one of emptyNote and lvExpense is visible:
                    // three records hide the note, and zero records hide the list.
                    if (mList.size() != 0) {
                        emptyNote.setVisibility(View.GONE);
                        lvExpense.setVisibility(View.VISIBLE);
                        // A new adapter is built on each reply over the same mList instance.
                        ExpenseAdapter adapter = new ExpenseAdapter(context, mList);
                        lvExpense.setAdapter(adapter);
                    } else {
                        emptyNote.setVisibility(View.VISIBLE);
                        lvExpense.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
