/*
 * Shows the family accounts linked to the logged-in user and lets the user add one, open one, or
 * read an explanation page. Each onResume posts /user/getUserInfo. Code 0 shows msg, clears the
 * stored token and closes the screen; any other code fills the list from the relation data and
 * stores the master url in murl. The add button first asks /user/isBindUserUpLine before opening
 * RelevantUserActivity. The explanation link passes murl to UserAgreeMentActivity, so murl is null
 * until the first reply has arrived.
 */
package com.fenvilio.dongke.views.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.ExceptionUtil;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.LogUtil;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.models.RelevanceUserAdapter;
import com.fenvilio.dongke.models.bean.PersonalDetailBean;
import com.fenvilio.dongke.models.bean.UpdateBean;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.fenvilio.dongke.views.viewcustom.CourseListView;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

@Route(path = "/alipush/getUserInfo")
public class FamilyAccountActivity extends BaseActivity {
    final Context context = this;
    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    @BindView(R.id.tv_family_title)
    TextView tvFamilyTitle;
    @BindView(R.id.bt_relevance_user)
    Button btRelevanceUser;
    @BindView(R.id.tv_relevant_explain)
    TextView tvRelevantExplain;
    @BindView(R.id.lv_relevance)
    CourseListView lvRelevance;
    private SharedPreferences mShared;
    private RelevanceUserAdapter adapter;
    /**
     * Relation list from the last getUserInfo reply; the adapter and the item click handler both
     * index into it.
     */
    private List<PersonalDetailBean.DataBean.RelationBean> bean;
    private SharedPreferences.Editor mEditor;
    /**
     * Master url from the last reply, handed to the explanation page.
     */
    private String murl;

    @Override
    public int getLayout() {
        // ARouter injection runs inside getLayout, so it happens each time getLayout is called.
        ARouter.getInstance().inject(this);
        return 2130968617;
    }

    @Override
    public void initView() {
        tvFamilyTitle.setText("亲情账号信息");
        tvRelevantExplain.setText("什么是亲情账号?");
        btRelevanceUser.setText("添加亲情账号");
        tvTitlebarName.setText("亲情账号");
        mShared = getSharedPreferences("login", Context.MODE_PRIVATE);
        mEditor = mShared.edit();
    }

    @Override
    public void initData() {

    }

    /**
     * Data is reloaded on every resume, so the list is fetched again after returning from the
     * screens opened here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initInfo();

    }

    private void initInfo() {
        Map<String, String> map = new HashMap<>();
        // No parameters besides the token are sent; if no token is stored, "" is sent.
        OkHttp.postAsync(HostUtils.HOST + "/user/getUserInfo", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(context);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("userinfo", result);
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                String msg = json.getString("msg");
                if (code == 0) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    // Only this exact msg text also opens LoginActivity with status 1; for any
                    // code 0 the token is removed and the activity finishes.
                    if (msg.equals("用户令牌已过期")) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("status", 1);
                        startActivity(intent);
                    }
                    // commit writes synchronously, so the token is gone from preferences before
                    // finish is called.
                    mEditor.remove("token");
                    mEditor.commit();
                    finish();
                } else {
                    // The new thread only posts a Runnable to the UI thread, so parsing and all
                    // view updates run on the UI thread, and the catch covers only the posting.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Gson gson = new Gson();
                                        PersonalDetailBean mBean = gson.fromJson(result, PersonalDetailBean.class);
                                        bean = mBean.getData().getRelation();
                                        adapter = new RelevanceUserAdapter(context, bean);
                                        lvRelevance.setAdapter(adapter);
                                        // With exactly 5 relations the add button becomes
                                        // unclickable; any other count makes it clickable. Both
                                        // branches set white text with different background
                                        // resources.
                                        if (bean.size() == 5) {
                                            btRelevanceUser.setBackgroundResource(2130903043);
                                            btRelevanceUser.setTextColor(Color.parseColor("#ffffff"));
                                            btRelevanceUser.setClickable(false);
                                        } else {
                                            btRelevanceUser.setBackgroundResource(2130903044);
                                            btRelevanceUser.setTextColor(Color.parseColor("#ffffff"));
                                            btRelevanceUser.setClickable(true);
                                        }
                                        // murl is replaced on each successful reply and logged.
                                        murl = mBean.getData().getMaster().getUrl();
                                        LogUtil.i("url",murl);

                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        });
    }

    @Override
    public void initListener() {
        // position indexes bean, the same list given to the adapter, and its bind_user_id is
        // passed to RelevanceUserActivity.
        lvRelevance.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, RelevanceUserActivity.class);
                intent.putExtra("bind_user_id", bean.get(position).getBind_user_id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * One handler serves three views; the id chooses finishing, the capacity check, or the
     * explanation page.
     */
    @OnClick({R.id.iv_titlebar_back, R.id.bt_relevance_user,R.id.tv_relevant_explain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.bt_relevance_user:
                initIsNoCap();
                break;
            case R.id.tv_relevant_explain://说明跳转到亲情账号说明
                Intent intent3 = new Intent(context, UserAgreeMentActivity.class);
                // web_state 0 is sent together with murl, which may still be null if no reply has
                // arrived yet.
                intent3.putExtra("web_state", 0);
                intent3.putExtra("murl",murl);
                startActivity(intent3);
                break;
            default:
                break;
        }
    }


    /**
     * Asks the server whether another family account may be bound. Code 0 shows msg and switches
     * the button background. Any other code opens RelevantUserActivity. Failures show the usual
     * network error feedback.
     */
    private void initIsNoCap() {
        Map<String, String> map = new HashMap<>();
        // The request body is empty; the token alone identifies the user.
        OkHttp.postAsync(HostUtils.HOST + "/user/isBindUserUpLine", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(context);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("update", result);
                Gson gson = new Gson();
                // UpdateBean is read here only for its code and msg.
                UpdateBean codeBean = gson.fromJson(result, UpdateBean.class);
                if (codeBean.getCode() == 0) {
                    if (!codeBean.getMsg().equals("")) {
                        Toast.makeText(context, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    // Code 0 changes only the button's background and text colour and leaves its
                    // clickable state as set by the last getUserInfo reply.
                    btRelevanceUser.setBackgroundResource(2130903043);
                    btRelevanceUser.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    // Any non-zero code opens the add screen and switches the button back to its
                    // other background in the same callback.
                    Intent intent2 = new Intent(context, RelevantUserActivity.class);
                    startActivity(intent2);
                    btRelevanceUser.setBackgroundResource(2130903044);
                    btRelevanceUser.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        });
    }
}
