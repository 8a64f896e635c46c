/*
 * Lets a user rate and review a course order: it shows coach and course details taken from the
 * launching Intent, fetches tag sets for each star level, and swaps the tag grid's adapter
 * whenever the star rating changes. On submit it gathers the checked tag ids for the current star
 * count and posts them with the order id, anonymity flag and text to the evaluate endpoint,
 * closing the screen when the server answers with code 1. State is shared through fields:
 * mLableList is filled by the asynchronous label fetch and read by the rating listener, lable1 to
 * lable5 are filled by initLableSwitch and read at submit, and star_count carries the latest
 * rating into the click handler.
 */
package com.fenvilio.dongke.views.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.ExceptionUtil;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.LogUtil;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.models.Lable2Adapter;
import com.fenvilio.dongke.models.Lable3Adapter;
import com.fenvilio.dongke.models.Lable4Adapter;
import com.fenvilio.dongke.models.Lable5Adapter;
import com.fenvilio.dongke.models.LabletAdapter;
import com.fenvilio.dongke.models.bean.EvaluateLableBean;
import com.fenvilio.dongke.views.activity.gaode.ToastUtil;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.fenvilio.dongke.views.viewcustom.CourseGridView;
import com.fenvilio.dongke.views.viewcustom.RatingBar;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Supplies the layout and the initView, initData and initListener hooks that BaseActivity
 * declares, plus ButterKnife binding for the views below.
 */
public class MakeCommentsActivity extends BaseActivity {
    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    @BindView(R.id.edit_feedback_content)
    EditText editFeedbackContent;
    @BindView(R.id.tfl_select_evaluate)
    CourseGridView tflSelectEvaluate;
    @BindView(R.id.count_limit)
    TextView countLimit;
    @BindView(R.id.rl_submit_evaluate)
    RelativeLayout rlSubmitEvaluate;
    @BindView(R.id.rb_score)
    RatingBar rbScore;
    @BindView(R.id.tv_is_satisfy)
    TextView tvIsSatisfy;
    @BindView(R.id.iv_coach_icon)
    CircleImageView ivCoachIcon;
    @BindView(R.id.cb_deal)
    CheckBox cbDeal;
    @BindView(R.id.tv_evaluate_coach_name)
    TextView tvEvaluateCoachName;
    @BindView(R.id.tv_checked_evaluate_hint)
    TextView tvCheckedEvaluateHint;
    @BindView(R.id.tv_evaluate_course_title)
    TextView tvEvaluateCourseTitle;
    @BindView(R.id.bt_evaluate_label)
    Button btEvaluateLabel;
    @BindView(R.id.tv_evaluate_hint)
    TextView tvEvaluateHint;
    /**
     * Latest rating truncated to an int; stays 0 until the rating bar reports a change, and 0
     * matches no submit case, so nothing is posted.
     */
    private int star_count;
    final Context context = this;
    /**
     * Character count of the feedback text, refreshed on every edit and read only inside the text
     * watcher.
     */
    private int length;

    /**
     * One list per star level (1 to 5), refilled by initLableSwitch; the submit handler reads
     * isChecked() from the list that matches star_count.
     */
    List<EvaluateLableBean.DataBean._$1Bean> lable1 = new ArrayList<>();
    List<EvaluateLableBean.DataBean._$2Bean> lable2 = new ArrayList<>();
    List<EvaluateLableBean.DataBean._$3Bean> lable3 = new ArrayList<>();
    List<EvaluateLableBean.DataBean._$4Bean> lable4 = new ArrayList<>();
    List<EvaluateLableBean.DataBean._$5Bean> lable5 = new ArrayList<>();
    /**
     * Opened in initView and read when posting an evaluation, so initView must have run before any
     * submit.
     */
    private SharedPreferences mShared;
    /**
     * Parsed label response; null until the label request succeeds, and the rating listener skips
     * tag loading while it is null.
     */
    private EvaluateLableBean mLableList;

    @Override
    public int getLayout() {
        return 2130968623;
    }

    @Override
    public void initView() {
        // Reads the display data and order identity passed by the caller; missing int extras
        // default to 0.
        final Intent intent = getIntent();
        int mState = intent.getIntExtra("experience_class_status", 0);
        String mCourseName = intent.getStringExtra("course_title");
        //教练姓名，性别，头像
        String coachImg = intent.getStringExtra("coach_img");
        String mCoachName = intent.getStringExtra("coach_name");
        //个人课，团课
        mCourseType = intent.getStringExtra("course_type");
        //课程状态
        mOrderStatus = intent.getIntExtra("order_status", 0);
        // For the "团课" course type with order status 3, the rating bar, satisfaction text, tag
        // grid and hint are hidden, and submitting then goes through the three-argument
        // initEvaluate, which sends no star level or tags.
        if (mCourseType.equals("团课") && mOrderStatus == 3) {
            rbScore.setVisibility(View.GONE);
            tvIsSatisfy.setVisibility(View.GONE);
            tflSelectEvaluate.setVisibility(View.GONE);
            tvEvaluateHint.setVisibility(View.GONE);
        }
        int mSex = intent.getIntExtra("coach_sex", 0);
        LogUtil.i("data",mSex+coachImg);
        // Order id sent with every evaluation request; 0 if the extra is absent.
        mOrderId = intent.getIntExtra("order_id", 0);
        //顶部标题
        tvTitlebarName.setText(getString(2131230839));
        tvEvaluateCoachName.setText(mCoachName);
        tvEvaluateCourseTitle.setText(mCourseName);
        // Sex value 1 picks one fallback drawable and every other value picks another; the
        // fallback is used only when the image URL string is empty, otherwise Glide loads the URL.
        if (mSex == 1) {
            Glide.with(context).load(coachImg.isEmpty() ? 2130837720 : coachImg).into(ivCoachIcon);

        } else {
            Glide.with(context).load(coachImg.isEmpty() ? 2130837726 : coachImg).into(ivCoachIcon);

        }
        //判断从哪里跳转过来的  是体验课还是正常课
        if (mState == 1) {
            btEvaluateLabel.setVisibility(View.VISIBLE);
        }
        // Holds the "token" entry that authenticates the evaluation post.
        mShared = getSharedPreferences("login", Context.MODE_PRIVATE);
        tflSelectEvaluate.setVerticalScrollBarEnabled(false);

    }

    private int mOrderStatus;
    private String mCourseType;
    private int mOrderId;

    @Override
    public void initData() {
        // Starts the asynchronous label fetch; its result only takes effect once the user next
        // changes the rating.
        initLable();
    }

    /**
     * Each helper installs the adapter type for one star level on the shared grid, so the grid
     * shows only one level's tags at a time.
     */
    private void initLable1(List<EvaluateLableBean.DataBean._$1Bean> mDatas) {
        tflSelectEvaluate.setAdapter(new LabletAdapter(context, mDatas));
    }

    private void initLable2(List<EvaluateLableBean.DataBean._$2Bean> mDatas) {
        tflSelectEvaluate.setAdapter(new Lable2Adapter(context, mDatas));
    }

    private void initLable3(List<EvaluateLableBean.DataBean._$3Bean> mDatas) {
        tflSelectEvaluate.setAdapter(new Lable3Adapter(context, mDatas));
    }

    private void initLable4(List<EvaluateLableBean.DataBean._$4Bean> mDatas) {
        tflSelectEvaluate.setAdapter(new Lable4Adapter(context, mDatas));
    }

    private void initLable5(List<EvaluateLableBean.DataBean._$5Bean> mDatas) {
        tflSelectEvaluate.setAdapter(new Lable5Adapter(context, mDatas));
    }

    @Override
    public void initListener() {
        // Drives the screen from the rating: enables submit, loads the tag set for the new star
        // count and updates the satisfaction text.
        rbScore.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // The cast truncates, so 0.5 becomes 0 and leaves submit untouched, while 1.5
                // becomes 1 and enables it.
                if ((int) ratingCount > 0) {
                    rlSubmitEvaluate.setBackgroundResource(2130903042);
                    rlSubmitEvaluate.setEnabled(true);
                    rlSubmitEvaluate.setClickable(true);
                }

                // If the label response has not arrived yet, the grid keeps whatever adapter it
                // had and the lable lists for this rating stay empty.
                if (mLableList != null) {
                    initLableSwitch(mLableList, (int) ratingCount);
                }
                // Three stars or more selects one satisfaction string and fewer selects the other;
                // the grid is made visible in both branches.
                if ((int) ratingCount >= 3) {
                    tflSelectEvaluate.setVisibility(View.VISIBLE);
                    tvIsSatisfy.setText(getString(2131230792));
                } else {
                    tflSelectEvaluate.setVisibility(View.VISIBLE);
                    tvIsSatisfy.setText(getString(2131230793));
                }
                // Stored last, so the submit handler sees the same truncated value that chose the
                // tag set, e.g. a rating of 4.0 leaves star_count at 4 and lable4 filled.
                star_count = (int) ratingCount;
            }
        });

        editFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入字数限制
                countLimit.setText(getString(2131230762, s.length()));
                // Updates the counter with the current length; the colour switches at 300, so 299
                // characters stay grey (#999999) and 300 or more turn red.
                length = editFeedbackContent.getText().toString().length();
                if (length >= 300) {
                    countLimit.setTextColor(Color.RED);
                } else {
                    countLimit.setTextColor(Color.parseColor("#999999"));
                }
            }

        });

        //checkBox监听
        cbDeal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The hint text follows the checkbox, whose state is also sent as the anonymity
                // flag (1 when checked, 0 otherwise).
                if (isChecked) {
                    tvCheckedEvaluateHint.setText(getString(2131230726));
                } else {
                    tvCheckedEvaluateHint.setText(getString(2131230727));
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_titlebar_back, R.id.rl_submit_evaluate})
    public void onViewClicked(View view) {
        // Back closes the screen; the submit area builds and sends the evaluation.
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.rl_submit_evaluate:
                // Trimmed, so text made only of spaces counts as empty in the checks below.
                String mDescribe = editFeedbackContent.getText().toString().trim();

                // The "团课" course type bypasses star and tag handling entirely and sends only
                // order id, anonymity flag and text.
                if (mCourseType.equals("团课")) {
                    initEvaluate(mOrderId, cbDeal.isChecked() ? 1 : 0, mDescribe);
                } else {
                    // Each case reads only the lable list for its own star count; a star_count of
                    // 0 or anything outside 1 to 5 falls through and nothing is sent.
                    switch (star_count) {
                        case 1:
                            //差评
                            mListId.clear();
                            for (int i = 0; i < lable1.size(); i++) {
                                if (lable1.get(i).isChecked()) {
                                    mListId.add(lable1.get(i).getId());
                                }
                            }
                            // Order status 3 and ratings of three or more post immediately; only
                            // one- and two-star ratings on other statuses must carry at least one
                            // tag or some text, otherwise a toast asks for one and nothing is
                            // sent.
                            if (mOrderStatus == 3) {
                                initEvaluate(mOrderId, cbDeal.isChecked() ? 1 : 0, star_count, mListId.toString().trim(), mDescribe);
                            } else {
                                if (star_count >= 3) {
                                    initEvaluate(mOrderId, cbDeal.isChecked() ? 1 : 0, star_count, mListId.toString().trim(), mDescribe);
                                } else {
                                    if (mDescribe.isEmpty() && mListId.size() == 0) {
                                        ToastUtil.show(context, "请选择标签、或写下课程评价吧!");
                                    } else {
                                        initEvaluate(mOrderId, cbDeal.isChecked() ? 1 : 0, star_count, mListId.toString().trim(), mDescribe);
                                    }
                                }
                            }
                            break;
                        case 2:
                            //差评
                            mListId.clear();
                            for (int i = 0; i < lable2.size(); i++) {
                                if (lable2.get(i).isChecked()) {
                                    mListId.add(lable2.get(i).getId());
                                }
                            }
                            if (mOrderStatus == 3) {
                                initEvaluate(mOrderId, cbDeal.isChecked() ? 1 : 0, star_count, mListId.toString().trim(), mDescribe);
                            } else {
                                if (star_count >= 3) {
                                    initEvaluate(mOrderId, cbDeal.isChecked() ? 1 : 0, star_count, mListId.toString().trim(), mDescribe);
                                } else {
                                    if (mDescribe.isEmpty() && mListId.size() == 0) {
                                        ToastUtil.show(context, "请选择标签、或写下课程评价吧!");
                                    } else {
                                        initEvaluate(mOrderId, cbDeal.isChecked() ? 1 : 0, star_count, mListId.toString().trim(), mDescribe);
                                    }
                                }
                            }
                            break;
                        case 3:
                            //中评
                            mListId.clear();
                            for (int i = 0; i < lable3.size(); i++) {
                                if (lable3.get(i).isChecked()) {
                                    mListId.add(lable3.get(i).getId());
                                }
                            }
                            if (mOrderStatus == 3) {
                                initEvaluate(mOrderId, cbDeal.isChecked() ? 1 : 0, star_count, mListId.toString().trim(), mDescribe);
                            } else {
                                if (star_count >= 3) {
                                    initEvaluate(mOrderId, cbDeal.isChecked() ? 1 : 0, star_count, mListId.toString().trim(), mDescribe);
                                } else {
                                    if (mDescribe.isEmpty() && mListId.size() == 0) {
                                        ToastUtil.show(context, "请选择标签、或写下课程评价吧!");
                                    } else {
                                        initEvaluate(mOrderId, cbDeal.isChecked() ? 1 : 0, star_count, mListId.toString().trim(), mDescribe);
                                    }
                                }
                            }
                            break;
                        case 4:
                            mListId.clear();
                            for (int i = 0; i < lable4.size(); i++) {
                                if (lable4.get(i).isChecked()) {
                                    mListId.add(lable4.get(i).getId());
                                }
                            }
                            if (mOrderStatus == 3) {
                                initEvaluate(mOrderId, cbDeal.isChecked() ? 1 : 0, star_count, mListId.toString().trim(), mDescribe);
                            } else {
                                if (star_count >= 3) {
                                    initEvaluate(mOrderId, cbDeal.isChecked() ? 1 : 0, star_count, mListId.toString().trim(), mDescribe);
                                } else {
                                    if (mDescribe.isEmpty() && mListId.size() == 0) {
                                        ToastUtil.show(context, "请选择标签、或写下课程评价吧!");
                                    } else {
                                        initEvaluate(mOrderId, cbDeal.isChecked() ? 1 : 0, star_count, mListId.toString().trim(), mDescribe);
                                    }
                                }
                            }
                            break;
                        case 5:
                            mListId.clear();
                            for (int i = 0; i < lable5.size(); i++) {
                                if (lable5.get(i).isChecked()) {
                                    mListId.add(lable5.get(i).getId());
                                }
                            }
                            if (mOrderStatus == 3) {
                                initEvaluate(mOrderId, cbDeal.isChecked() ? 1 : 0, star_count, mListId.toString().trim(), mDescribe);
                            } else {
                                if (star_count >= 3) {
                                    initEvaluate(mOrderId, cbDeal.isChecked() ? 1 : 0, star_count, mListId.toString().trim(), mDescribe);
                                } else {
                                    if (mDescribe.isEmpty() && mListId.size() == 0) {

                                        ToastUtil.show(context, "请选择标签、或写下课程评价吧!");
                                    } else {
                                        initEvaluate(mOrderId, cbDeal.isChecked() ? 1 : 0, star_count, mListId.toString().trim(), mDescribe);
                                    }
                                }
                            }
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Reused buffer of checked tag ids; its toString() becomes the tag_ids value, e.g. ids 3 and 7
     * give "[3, 7]" and no ids give "[]".
     */
    private List<Integer> mListId = new ArrayList<>();

    /**
     * Posts a full evaluation as form fields, authenticated with the stored token (empty string if
     * none is saved).
     */
    private void initEvaluate(int order_id, int anonymous, int star_level, String tag_ids, String content) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", String.valueOf(order_id));
        map.put("anonymous", String.valueOf(anonymous));
        map.put("star_level", String.valueOf(star_level));
        // Because callers pass mListId.toString(), this string holds at least the brackets, so
        // tag_ids is included on every call from the click handler.
        if (!tag_ids.isEmpty()) {
            map.put("tag_ids", String.valueOf(tag_ids));
        }

        if (!content.isEmpty()) {
            map.put("content", String.valueOf(content));
        }
        // This unconditional put means the content key is present in every request, even when the
        // text is empty.
        map.put("content", String.valueOf(content));
        Log.i("map", map.toString());
        // Asynchronous post; the callbacks below run later and decide whether the screen closes.
        OkHttp.postAsync(HostUtils.HOST + "/Evaluate/add", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtil.i("MakeCommentsActivity", result);
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                String msg = json.getString("msg");
                // Only code 1 counts as success and closes the screen; any other code shows the
                // server's msg and leaves the form open for another try.
                if (code == 1) {
                    ToastUtil.show(context, msg);
                    finish();
                } else {
                    ToastUtil.show(context, msg);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // Transport failures go to the shared network-error handler and keep the screen
                // open.
                ExceptionUtil.NetWorkBack(context);
            }
        });
    }

    /**
     * Group-course variant: posts only order id, anonymity flag and content to the same endpoint,
     * with the same success and failure handling.
     */
    private void initEvaluate(int order_id, int anonymous, String content) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", String.valueOf(order_id));
        map.put("anonymous", String.valueOf(anonymous));
        map.put("content", String.valueOf(content));
        Log.i("map", map.toString());
        OkHttp.postAsync(HostUtils.HOST + "/Evaluate/add", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtil.i("MakeCommentsActivity", result);
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                String msg = json.getString("msg");
                if (code == 1) {
                    ToastUtil.show(context, msg);
                    finish();
                } else {
                    ToastUtil.show(context, msg);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(context);
            }
        });
    }

    /**
     * Fetches all per-star tag sets in one request, sent with an empty parameter map and an empty
     * token.
     */
    private void initLable() {
        Map<String, String> map = new HashMap<>();
        OkHttp.postAsync(HostUtils.HOST + "/Evaluate/label", map, "", new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtil.i("MakeCommentsActivity", result);
                // The whole response is parsed into one bean; tags are not shown here but on the
                // next rating change.
                EvaluateLableBean lableBean = new Gson().fromJson(result, EvaluateLableBean.class);
                mLableList = lableBean;
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // A failed fetch closes the screen, so the form is never used without label data.
                ToastUtil.show(context, "数据解析异常");
                finish();
            }
        });
    }

    /**
     * Copies the tag set for the given star count into the matching lable list and installs that
     * level's adapter; ratings outside 1 to 5, or a response with no data, change nothing.
     */
    private void initLableSwitch(EvaluateLableBean lableBean, int rating) {
        switch (rating) {
            case 1:
                if (lableBean.getData() != null) {
                    // Clearing before addAll keeps repeated ratings at the same level from
                    // stacking duplicates; the list then holds the same element objects the
                    // adapter receives, so isChecked() read at submit reflects those objects.
                    lable1.clear();
                    lable1.addAll(lableBean.getData().get_$1());
                    initLable1(lableBean.getData().get_$1());
                }
                break;
            case 2:
                if (lableBean.getData() != null) {
                    lable2.clear();
                    lable2.addAll(lableBean.getData().get_$2());
                    initLable2(lableBean.getData().get_$2());
                }
                break;
            case 3:
                if (lableBean.getData() != null) {
                    lable3.clear();
                    lable3.addAll(lableBean.getData().get_$3());
                    initLable3(lableBean.getData().get_$3());
                }
                break;
            case 4:
                if (lableBean.getData() != null) {
                    lable4.clear();
                    lable4.addAll(lableBean.getData().get_$4());
                    initLable4(lableBean.getData().get_$4());
                }
                break;
            case 5:
                if (lableBean.getData() != null) {
                    lable5.clear();
                    lable5.addAll(lableBean.getData().get_$5());
                    initLable5(lableBean.getData().get_$5());
                }
                break;
        }
    }
}
