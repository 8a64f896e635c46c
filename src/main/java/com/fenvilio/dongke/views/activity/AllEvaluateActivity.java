/*
 * Lists all reviews for one coach and course. initView wires a ListView to an adapter over a
 * shared list and sets an empty-state text, and initData posts the two ids with the stored token.
 * When the reply's code is 0, its msg is shown as a toast; otherwise the whole list is replaced
 * and the adapter is refreshed.
 */
package com.fenvilio.dongke.views.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.ExceptionUtil;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.models.AllEvaluateAdapter;
import com.fenvilio.dongke.models.bean.AllEvaluateBean;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Every review of a coach's course (extras "coach_id", "course_id"; 0 when the detail page had
 * not loaded yet). The detail pages show only the first few, under "查看全部评价".
 */
public class AllEvaluateActivity extends BaseActivity {

    final Context context = this;
    private ListView lvAllEvaluate;
    private TextView tvAllEvaluateEmpty;
    private SharedPreferences mShared;
    /**
     * The same list object is handed to the adapter, so it is only cleared and refilled, never
     * reassigned. A new list object would leave the adapter showing the old one.
     */
    private final List<AllEvaluateBean.DataBean.ListBean> mList = new ArrayList<>();
    private AllEvaluateAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_all_evaluate;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_titlebar_name)).setText("全部评价");
        mShared = getSharedPreferences("login", Context.MODE_PRIVATE);
        lvAllEvaluate = (ListView) findViewById(R.id.lv_all_evaluate);
        tvAllEvaluateEmpty = (TextView) findViewById(R.id.tv_all_evaluate_empty);
        adapter = new AllEvaluateAdapter(context, mList);
        lvAllEvaluate.setAdapter(adapter);
        // The empty text shows while the list has no rows, including before the reply arrives.
        lvAllEvaluate.setEmptyView(tvAllEvaluateEmpty);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // Missing extras fall back to 0 and are still sent, as the strings "0".
        initEvaluate(getIntent().getIntExtra("coach_id", 0), getIntent().getIntExtra("course_id", 0));
    }

    /**
     * 全部评价  URL Evaluate/index  参数 coach_id course_id
     */
    private void initEvaluate(int coach_id, int course_id) {
        Map<String, String> map = new HashMap<>();
        map.put("coach_id", String.valueOf(coach_id));
        map.put("course_id", String.valueOf(course_id));
        // The token comes from the "login" prefs, and an empty string is sent when none is stored.
        OkHttp.postAsync(HostUtils.HOST + "Evaluate/index", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(context);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                // Code 0 marks a failed request here: its msg is shown and the current list stays
                // as it is.
                if (jsonObject.getInt("code") == 0) {
                    Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                AllEvaluateBean bean = new Gson().fromJson(result, AllEvaluateBean.class);
                // Clearing before adding keeps a repeat load from doubling the rows.
                mList.clear();
                mList.addAll(bean.getData().getList());
                adapter.notifyDataSetChanged();
            }
        });
    }
}
