/*
 * Shows one web page in a WebView, chosen by the "web_state" intent extra. States 0 to 2 load a
 * fixed page under AgreementHostUtils.HOST with a matching title. State 3 loads
 * CardWebHostUtils.HOST, shows a share button, sets a "token" cookie from the "login" preferences
 * and installs a WebViewClient. That client turns tapped links into native screens: course links
 * open a course detail screen, the login URL opens LoginActivity, and other links on listed hosts
 * open the membership card screen using query values parsed by getParameters.
 */
package com.fenvilio.dongke.views.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.AgreementHostUtils;
import com.fenvilio.dongke.autils.CardWebHostUtils;
import com.fenvilio.dongke.autils.LogUtil;
import com.fenvilio.dongke.autils.LoginWeblUtils;
import com.fenvilio.dongke.views.base.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户协议界面
 */
public class UserAgreeMentActivity extends BaseActivity {

    @BindView(R.id.web_agreement)
    WebView webAgreement;
    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.iv_enjoy_share)
    ImageView ivEnjoyShare;
    @BindView(R.id.view_bk)
    View viewBk;

    /**
     * Holds the "login" preferences; only state 3 reads from it, to get the stored token.
     */
    private SharedPreferences mShared;
    final Context mContext = this;

    @Override
    public int getLayout() {
        return R.layout.activity_user_agree_ment;
    }

    @Override
    public void initView() {
        mShared = getSharedPreferences("login", Context.MODE_PRIVATE);
        ARouter.getInstance().inject(this);
        // A missing extra defaults to 0, so the first page is shown. Values outside 0 to 3 fall to
        // default, which leaves the title unset and loads nothing.
        int mState = getIntent().getIntExtra("web_state", 0);
        webAgreement.getSettings().setJavaScriptEnabled(true);
        switch (mState) {
            case 0:
                tvTitlebarName.setText(R.string.title_cashIn);
                webAgreement.loadUrl(AgreementHostUtils.HOST + "help/user/relationInt.html");
                break;
            case 1:
                tvTitlebarName.setText(R.string.set_agreement);
                webAgreement.loadUrl(AgreementHostUtils.HOST + "/agreement/user.html");
                break;
            case 2:
                tvTitlebarName.setText(getString(R.string.set_privacy));
                webAgreement.loadUrl(AgreementHostUtils.HOST + "/agreement/privacy.html");
                break;
            case 3:
                llToolbar.setBackgroundResource(R.color.ivory_color);
                viewBk.setBackgroundResource(R.color.ivory_color);
                llToolbar.setVisibility(View.VISIBLE);
                tvTitlebarName.setText(mContext.getString(R.string.enjoy_card_tv));
                ivEnjoyShare.setVisibility(View.VISIBLE);
                ivEnjoyShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedUtilActivity.initSharedDialog(UserAgreeMentActivity.this, CardWebHostUtils.HOST,
                                mContext.getString(R.string.enjoy_card_share_tv), mContext.getString(R.string.enjoy_card_trial));
                    }
                });
                // The cookie value is the saved token, or an empty string if none was saved. It is
                // set for the card host as "token=<value>".
                webAgreement.loadUrl(CardWebHostUtils.HOST);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                String cookies = mShared.getString("token", "");
                cookieManager.setCookie(CardWebHostUtils.HOST, "token=" + cookies);

                // From Lollipop on, flush persists the cookie store. Older versions need
                // CookieSyncManager created before sync can be called.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cookieManager.flush();
                } else {
                    CookieSyncManager.createInstance(mContext);
                    CookieSyncManager.getInstance().sync();
                }

                // Only state 3 installs this client, so pages in states 0 to 2 follow links with
                // the WebView's default handling.
                initWebView();
                break;
            default:
                break;
        }
    }

    private void initWebView() {
        webAgreement.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Splitting on "?" leaves the path in mUrl[0]. A URL with no query yields the
                // whole URL.
                String[] mUrl = url.split("\\?");
                // A course link on either host opens PacerCourseDetailActivity when type is 1, and
                // PersonalTrainingDetailsActivity otherwise. c_id, s_id and type are passed as
                // ints. For example, ".../m/course/?c_id=5&s_id=9&type=1" opens the pacer screen
                // with course_id 5 and schedule_id 9. A missing or non-numeric value makes
                // parseInt throw NumberFormatException.
                if (mUrl[0].equals("https://img-d.example/m/course/")) {
                    Map<String, String> params = getParameters(url);
                    if (Integer.parseInt(params.get("type")) == 1) {
                        Intent intent = new Intent(UserAgreeMentActivity.this, PacerCourseDetailActivity.class);
                        intent.putExtra("course_id", Integer.parseInt(params.get("c_id")));
                        intent.putExtra("schedule_id", Integer.parseInt(params.get("s_id")));
                        intent.putExtra("course_type", Integer.parseInt(params.get("type")));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(UserAgreeMentActivity.this, PersonalTrainingDetailsActivity.class);
                        intent.putExtra("course_id", Integer.parseInt(params.get("c_id")));
                        intent.putExtra("schedule_id", Integer.parseInt(params.get("s_id")));
                        intent.putExtra("course_type", Integer.parseInt(params.get("type")));
                        startActivity(intent);
                    }
                } else if (mUrl[0].equals("https://img.example/m/course/")) {
                    Map<String, String> params = getParameters(url);
                    if (Integer.parseInt(params.get("type")) == 1) {
                        Intent intent = new Intent(UserAgreeMentActivity.this, PacerCourseDetailActivity.class);
                        intent.putExtra("course_id", Integer.parseInt(params.get("c_id")));
                        intent.putExtra("schedule_id", Integer.parseInt(params.get("s_id")));
                        intent.putExtra("course_type", Integer.parseInt(params.get("type")));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(UserAgreeMentActivity.this, PersonalTrainingDetailsActivity.class);
                        intent.putExtra("course_id", Integer.parseInt(params.get("c_id")));
                        intent.putExtra("schedule_id", Integer.parseInt(params.get("s_id")));
                        intent.putExtra("course_type", Integer.parseInt(params.get("type")));
                        startActivity(intent);
                    }
                } else if (url.equals(LoginWeblUtils.HOST)) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    Map<String, String> params = getParameters(url);
                    LogUtil.i("TAG", "y=" + params.get("y") + "id=" + params.get("id") + "p=" + params.get("p") + "name=" + params.get("name"));
                    String[] all = url.split("\\/m");
                    if (all[0].equals("https://img-d.example")) {
                        initIntent(params);
                    } else if (all[0].equals("http://hd-dev.example")) {
                        initIntent(params);
                    } else if (all[0].equals("https://img.example")) {
                        initIntent(params);
                    }
                }
                // Returning true for every URL stops the WebView from navigating by itself. Links
                // that match no branch above are simply dropped.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // After each page load, the page's html innerHTML and the content of its
                // share-description meta tag are passed to showSource and showDescription on
                // window.java_obj.
                view.loadUrl("javascript:window.java_obj.showSource(document.getElementsByTagName('html')[0].innerHTML);");
                view.loadUrl("javascript:window.java_obj.showDescription(" +
                        "document.querySelector('meta[name=\"share-description\"]').getAttribute('content'));");

                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
        });
    }

    /**
     * Values are passed as the raw strings from the query. A key that is absent becomes a null
     * extra.
     */
    private void initIntent(Map<String, String> params) {
        Intent intent = new Intent(UserAgreeMentActivity.this, ExclusiveMembershipCardActivity.class);
        intent.putExtra("price", params.get("p"));
        intent.putExtra("m_id", params.get("id"));
        intent.putExtra("deadline", params.get("y"));
        intent.putExtra("name", params.get("name"));
        startActivity(intent);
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

    /**
     * Returns the query as a key-to-value map, and an empty map for null or blank input. Because
     * the whole URL is decoded first, an encoded "&" or "=" inside a value acts as a separator.
     * For example, "a?x=1&y=&z&k=a=b" gives x="1" and y="" ("y=" splits to one part); "z" has no
     * "=" and is skipped, and "k=a=b" splits into three parts and is skipped.
     */
    public Map<String, String> getParameters(String url) {
        Map<String, String> params = new HashMap<String, String>();
        if (url == null || "".equals(url.trim())) {
            return params;
        }
        try {
            // If decoding fails, the raw URL is kept. UTF-8 is always supported by Java, so this
            // branch is not expected to run.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        String[] split = url.split("[?]");
        // A URL with no "?", or with more than one, splits into a number of parts other than two
        // and yields an empty map.
        if (split.length != 2 || "".equals(split[1].trim())) {
            return params;
        }
        String[] parameters = split[1].split("&");
        if (parameters == null || (parameters.length == 0)) {
            return params;
        }
        for (int i = 0; i < parameters.length; i++) {
            if (parameters[i] == null || !(parameters[i].trim().contains("="))) {
                continue;
            }
            String[] split2 = parameters[i].split("=");
            if (split2.length == 1) {
                params.put(split2[0], "");
            } else if (split2.length == 2 && !("".equals(split2[0].trim()))) {
                // A later duplicate key overwrites an earlier one.
                params.put(split2[0], split2[1]);
            }
        }
        return params;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through the WebView's history first. It closes the screen only
        // when there is no page to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webAgreement.canGoBack()) {  //表示按返回键 时的操作
            webAgreement.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current page every time the screen returns to the foreground, for example
        // after a detail or login screen started from a link is closed.
        webAgreement.reload();
    }
}
