/*
 * Runs a feedback screen. The user types at least 10 characters and picks one of four radio types,
 * and the text and type are posted to the server together with the token saved at login. A code of
 * 0 in the reply shows its message as a toast. Any other code shows the message in a dialog whose
 * button closes the screen. On start the screen also fetches a phone number from the server and
 * shows it, and tapping that number opens the dialer with it filled in.
 */
package com.fenvilio.dongke.views.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.DialogUtil;
import com.fenvilio.dongke.autils.ExceptionUtil;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.models.bean.ComplaintsBean;
import com.fenvilio.dongke.views.activity.gaode.ToastUtil;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class ComplaintsActivity extends BaseActivity {

    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    @BindView(R.id.edit_feedback_content)
    EditText editFeedbackContent;
    @BindView(R.id.count_limit)
    TextView countLimit;
    @BindView(R.id.feekbacks)
    RadioGroup feekbacks;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.phone)
    TextView phone;
    /**
     * Holds the activity itself, so ToastUtil can be called from inside the switch in
     * onClick_submit.
     */
    final Context context = this;
    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    /**
     * Opened in initView from the private "login" preferences, and read in onClick_submit only to
     * get the stored token.
     */
    private SharedPreferences mShared;

    @Override
    public int getLayout() {
        return R.layout.activity_complaints;
    }

    @Override
    public void initView() {
        mShared = getSharedPreferences("login", MODE_PRIVATE);
        tvTitlebarName.setText(R.string.my_feedback);
        // Watches the text so the submit button's look and enabled state always follow the current
        // length.
        editFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes the counter with the current length after every edit; for example, 7
                // typed characters format count_limit with 7.
                countLimit.setText(getString(R.string.count_limit, s.length()));
                // An empty field disables submit and gives it the default background, the same as
                // a field that is too short.
                if (s.length() == 0) {
                    submit.setBackgroundResource(R.drawable.button_default_shape);
                    submit.setEnabled(false);
                } else {
                    String text = editFeedbackContent.getText().toString();
                    // The 10-character threshold matches the check in onClick_submit. Exactly 10
                    // characters enables the button, while 9 keeps it disabled.
                    if (text.length() >= 10) {
                        submit.setBackgroundResource(R.drawable.button_shape);
                        // Hides the soft keyboard on every edit that leaves the text at 10 or more
                        // characters, so the keyboard closes again if the user reopens it and
                        // keeps typing.
                        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        im.hideSoftInputFromWindow(
                                getCurrentFocus().getApplicationWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        submit.setEnabled(true);
                    } else {
                        submit.setEnabled(false);
                        submit.setBackgroundResource(R.drawable.button_default_shape);
                    }
                }
            }
        });
        initInfo();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @SuppressLint("ResourceType")
    public void onClick_submit(View view) {
        // Repeats the watcher's length rule here, so a submit with fewer than 10 characters stops
        // at a toast and no request is sent.
        String content = editFeedbackContent.getText().toString();
        if (TextUtils.isEmpty(content) || content.length() < 10) {
            Toast.makeText(this, R.string.no_or_limt, Toast.LENGTH_SHORT).show();
            return;
        }
        int type = 0;
        // Maps the checked radio button to a type from 1 to 4. When nothing is checked, the id
        // matches no case, so the default shows a prompt and returns before any request.
        int id = feekbacks.getCheckedRadioButtonId();
        switch (id) {
            case R.id.feekback_1:
                type = 1;
                break;
            case R.id.feekback_2:
                type = 2;
                break;
            case R.id.feekback_3:
                type = 3;
                break;
            case R.id.feekback_4:
                type = 4;
                break;
            default:
                ToastUtil.show(context, R.string.choice_advice_type);
                return;
        }
        Map<String, String> map = new HashMap<>();
        // The type goes out as text; for example, checking feekback_3 sends "3".
        map.put("type", "" + type);
        map.put("content", content);
        // Posts to the "Advise/add" path on HostUtils.HOST. The stored token is sent, or an empty
        // string when none was saved, and a network failure is handed to ExceptionUtil.
        OkHttp.postAsync(HostUtils.HOST + "Advise/add", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(ComplaintsActivity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("result", result);
                JSONObject jsonObject = new JSONObject(result);
                // Reads "code" and "msg" from the reply. If either key is missing, the JSONObject
                // getters throw out of requestSuccess.
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                // A successful code leaves the user on the screen; only the dialog branch below
                // closes it.
                if (code == 0) {
                    Toast.makeText(ComplaintsActivity.this, msg, Toast.LENGTH_SHORT).show();
                } else {
                    final Dialog dialog = DialogUtil.createDialog(ComplaintsActivity.this, R.layout.dialog_zxm_makesure, -2, -2);
                    TextView msgtext = (TextView) dialog.findViewById(R.id.msg);
                    msgtext.setText(msg);
                    // Closing the dialog also finishes the activity, so the user leaves the screen
                    // after acknowledging the message.
                    dialog.findViewById(R.id.know).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    dialog.show();
                }

            }
        });
    }


    /**
     * ACTION_DIAL only opens the dialer with whatever text the phone view currently shows; it does
     * not place the call.
     */
    public void onClick_call(View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.getText().toString()));
        startActivity(intent);
    }

    private void initInfo()  {
        // Sends an empty string as the token. A failure is ignored, so the phone view keeps its
        // layout text.
        OkHttp.getAsync(HostUtils.HOST + "my/suggestion", "", new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("zxmresult", result);
                Gson gson=new Gson();
                // Parses the whole reply into ComplaintsBean with Gson and shows the phone found
                // under its data. The string concatenation turns that value into text for setText.
                ComplaintsBean mBean=gson.fromJson(result, ComplaintsBean.class);
                phone.setText(""+mBean.getData().getPhone());

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the @BindView fields and the @OnClick handler to this activity's views after the
        // base class has run onCreate.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The back icon in the title bar closes the screen.
     */
    @OnClick(R.id.iv_titlebar_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
