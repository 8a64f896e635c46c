package com.fenvilio.dongke.views.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.ExceptionUtil;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.models.bean.ScanTuanKe;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.fenvilio.dongke.views.viewcustom.CustomQrDialog;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Stand-in for the QR scanner: the camera and the QR decoder are a device this host does not
 * have, so the screen shows the viewfinder frame and takes the decoded text from a text field.
 * What a scan leads to is kept minimal: the text of a group class's code is sent to order/scan,
 * which signs in the user's (and family's) bookings of that class and answers them as ScanTuanKe;
 * CustomQrDialog tells the outcome, and its button closes the screen.
 */
public class QRCodeScannerActivity extends BaseActivity {

    final Context context = this;
    private EditText etQrContent;
    private SharedPreferences mShared;

    @Override
    public int getLayout() {
        return R.layout.activity_qr_code_scanner;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_titlebar_name)).setText("扫一扫");
        mShared = getSharedPreferences("login", Context.MODE_PRIVATE);
        etQrContent = (EditText) findViewById(R.id.et_qr_content);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bt_qr_decode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onScanResult(etQrContent.getText().toString().trim());
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Where a decoder hands over the code's text.
     */
    public void onScanResult(String content) {
        if (mShared.getString("token", "").isEmpty()) {
            startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        if (content.isEmpty()) {
            Toast.makeText(context, "未识别到二维码", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("code", content);
        OkHttp.postAsync(HostUtils.HOST + "order/scan", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(context);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getInt("code") == 0) {
                    showResult(jsonObject.getString("msg"));
                    return;
                }
                ScanTuanKe scan = new Gson().fromJson(result, ScanTuanKe.class);
                StringBuilder names = new StringBuilder();
                for (ScanTuanKe.DataBean.InfoBean info : scan.getData().getInfo()) {
                    names.append(names.length() == 0 ? "" : "、").append(info.getName());
                }
                showResult("签到成功：" + names);
            }
        });
    }

    private void showResult(String title) {
        new CustomQrDialog.Builder(context)
                .setTitle(title)
                .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .create()
                .show();
    }
}
