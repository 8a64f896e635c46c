/*
 * Loads the profile from /user/getUserInfo into the rows and into the "login" preferences. After
 * that, each editor's result updates its row directly, without a reload. Clicks go through
 * onViewClicked, which starts an editor with a request code that onActivityResult maps back to the
 * row. The avatar steps share the filepath field: the camera button or crop() sets it, codes 3000
 * and 2000 hand an image to crop(), and code 741 shows and uploads the cropped file. The upload's
 * response URL is then sent as the account's icon.
 */
package com.fenvilio.dongke.views.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.ExceptionUtil;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.autils.UtilImags;
import com.fenvilio.dongke.models.bean.HeadBean;
import com.fenvilio.dongke.models.bean.PersonalDetailBean;
import com.fenvilio.dongke.models.bean.UpdateBean;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The user's own profile, the twin of RelevanceUserActivity for a bound user. Each row opens
 * ChangeUserInfoActivity (no "bind_id", so the change applies to the account itself) or, for the
 * phone, ModificationPhoneActivity; the avatar goes camera/gallery → crop → /upload/index →
 * /user/upUserInfo. Request codes: 1 name, 2 sex, 3 height, 4 weight, 5 birth year, 6 phone,
 * 3000 camera, 2000 gallery, 741 crop.
 */
public class PersonalDetailsActivity extends BaseActivity {

    /**
     * Held for the anonymous callbacks, where this would refer to the callback object.
     */
    public final Context mContext = this;
    private CircleImageView ivDetailsHead;
    private TextView tvDetailsName;
    private TextView tvDetailsSex;
    private TextView tvDetailsHeight;
    private TextView tvDetailsWeight;
    private TextView tvDetailsBirthday;
    private TextView tvDetailsPhone;
    /**
     * The "login" preferences: the token sent with each request, plus user_name, user_phone and
     * user_photo, which are kept in step with the rows.
     */
    private SharedPreferences mShared;
    /**
     * Rebuilt by showPopupWindow on each avatar tap.
     */
    private PopupWindow pop;
    /**
     * Path of the image in the avatar flow. The camera button and crop() set it, and cases 3000
     * and 741 read it.
     */
    private String filepath;

    @Override
    public int getLayout() {
        return R.layout.activity_personal_details;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_titlebar_name)).setText("个人资料");
        // Must be set before initData runs, because initInfo reads the token from it.
        mShared = getSharedPreferences("login", Context.MODE_PRIVATE);
        ivDetailsHead = (CircleImageView) findViewById(R.id.iv_details_head);
        tvDetailsName = (TextView) findViewById(R.id.tv_details_name);
        tvDetailsSex = (TextView) findViewById(R.id.tv_details_sex);
        tvDetailsHeight = (TextView) findViewById(R.id.tv_details_height);
        tvDetailsWeight = (TextView) findViewById(R.id.tv_details_weight);
        tvDetailsBirthday = (TextView) findViewById(R.id.tv_details_birthday);
        tvDetailsPhone = (TextView) findViewById(R.id.tv_details_phone);
    }

    @Override
    public void initListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        };
        // These eight ids share one listener. A new row needs its id added here and a case in
        // onViewClicked.
        int[] ids = {R.id.iv_titlebar_back, R.id.rl_details_head, R.id.rl_details_name, R.id.rl_details_sex,
                R.id.rl_details_height, R.id.rl_details_weight, R.id.rl_details_birthday, R.id.rl_details_phone};
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    @Override
    public void initData() {
        initInfo();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.rl_details_head:
                // showPopupWindow creates pop, so it must run before showAtLocation.
                showPopupWindow();
                pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_details_name:
                // For example, the name row sends userinfo 4 with request code 1, so its result
                // lands in case 1 of onActivityResult.
                startChange(4, 1);
                break;
            case R.id.rl_details_sex:
                startChange(0, 2);
                break;
            case R.id.rl_details_height:
                startChange(1, 3);
                break;
            case R.id.rl_details_weight:
                startChange(2, 4);
                break;
            case R.id.rl_details_birthday:
                startChange(3, 5);
                break;
            case R.id.rl_details_phone:
                Intent phoneIntent = new Intent(this, ModificationPhoneActivity.class);
                // Passes the stored phone, which initInfo and case 6 keep current, as the "phone"
                // extra.
                phoneIntent.putExtra("phone", mShared.getString("user_phone", ""));
                startActivityForResult(phoneIntent, 6);
                break;
        }
    }

    /**
     * "userinfo" picks the field in ChangeUserInfoActivity; the request code picks the branch in
     * onActivityResult.
     */
    private void startChange(int userinfo, int requestCode) {
        Intent intent = new Intent(this, ChangeUserInfoActivity.class);
        intent.putExtra("userinfo", userinfo);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 个人信息  URL /user/getUserInfo
     */
    private void initInfo() {
        // The map is empty, so the token is the only input.
        Map<String, String> map = new HashMap<>();
        OkHttp.postAsync(HostUtils.HOST + "/user/getUserInfo", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(mContext);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Gson gson = new Gson();
                PersonalDetailBean mBean = gson.fromJson(result, PersonalDetailBean.class);
                // With no data or no master, the rows keep their layout text.
                if (mBean.getData() == null || mBean.getData().getMaster() == null) {
                    return;
                }
                PersonalDetailBean.DataBean.MasterBean master = mBean.getData().getMaster();
                // An empty icon URL falls back to the default avatar drawable; Glide's load()
                // accepts either the resource id or the URL string.
                Glide.with(mContext).load(master.getIcon().equals("") ? Integer.valueOf(R.drawable.ic_default_user_head) : master.getIcon()).into(ivDetailsHead);
                tvDetailsName.setText(master.getName().equals("") ? "请设置昵称" : master.getName());
                // Sex code 1 shows 男 and 2 shows 女; any other value shows the prompt.
                if (master.getSex() == 1) {
                    tvDetailsSex.setText("男");
                } else if (master.getSex() == 2) {
                    tvDetailsSex.setText("女");
                } else {
                    tvDetailsSex.setText("请选择性别");
                }
                // Zero means unset. For example, height 175 shows "175cm", while 0 shows the
                // prompt.
                tvDetailsHeight.setText(master.getHeight() == 0 ? "请选择身高" : master.getHeight() + "cm");
                tvDetailsWeight.setText(master.getWeight() == 0 ? "请选择体重" : master.getWeight() + "kg");
                tvDetailsBirthday.setText(master.getBirthday().isEmpty() ? "请选择出生年" : master.getBirthday() + "年");
                tvDetailsPhone.setText(master.getPhone());
                // commit() writes synchronously, so the stored name, phone and icon match the
                // screen before this callback returns.
                mShared.edit().putString("user_name", master.getName())
                        .putString("user_phone", master.getPhone())
                        .putString("user_photo", master.getIcon()).commit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor, camera, gallery or cropper leaves the rows and preferences
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                String name = data.getExtras().getString("result");
                tvDetailsName.setText(name);
                mShared.edit().putString("user_name", name).commit();
                break;
            case 2:
                // Any value other than 2 shows 男, and the preferences are not touched.
                tvDetailsSex.setText(data.getExtras().getInt("user_sex") == 2 ? "女" : "男");
                break;
            case 3:
                // Height and weight come back as ready display text and are shown as is.
                tvDetailsHeight.setText(data.getExtras().getString("user_height"));
                break;
            case 4:
                tvDetailsWeight.setText(data.getExtras().getString("user_weight"));
                break;
            case 5:
                // The editor returns the picker text, e.g. "1990年".
                tvDetailsBirthday.setText(data.getExtras().getString("user_birthday").substring(0, 4) + "年");
                break;
            case 6:
                String phone = data.getExtras().getString("user_phone");
                tvDetailsPhone.setText(phone);
                mShared.edit().putString("user_phone", phone).commit();
                break;
            case 741:
                // crop() pointed both its input and its output at filepath, so this decodes the
                // cropped square before uploading it.
                ivDetailsHead.setImageBitmap(BitmapFactory.decodeFile(filepath));
                post_file(HostUtils.HOST + "/upload/index", new File(filepath));
                break;
            case 2000:
                try {
                    Uri selectedImage = data.getData();
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    // Reads the picked image's file path from the MediaStore DATA column of the
                    // first row.
                    Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                    c.moveToFirst();
                    String picturePath = c.getString(c.getColumnIndex(filePathColumns[0]));
                    c.close();
                    Bitmap bmp = BitmapFactory.decodeFile(picturePath);
                    // Re-encodes the picked image as JPEG into the app's folder, so crop() can
                    // hand it out through FileProvider. Any failure in this block shows 上传失败.
                    saveBitmapFile(bmp, UtilImags.SHOWFILEURL(this) + "/stscname.jpg");
                    crop(UtilImags.SHOWFILEURL(this) + "/stscname.jpg");
                } catch (Exception e) {
                    Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3000:
                // The camera wrote its photo to the filepath chosen by the camera button.
                crop(filepath);
                break;
        }
    }

    public void showPopupWindow() {
        pop = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.basic_head, null);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        Button bt1 = (Button) view.findViewById(R.id.basic_head_camera);
        Button bt2 = (Button) view.findViewById(R.id.basic_head_photo);
        Button bt3 = (Button) view.findViewById(R.id.basic_head_cancel);
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent camera = new Intent("android.media.action.IMAGE_CAPTURE");
                // The file is named from the current time to the second.
                filepath = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                try {
                    // If the folder lookup throws, filepath stays the bare file name.
                    filepath = UtilImags.SHOWFILEURL(mContext) + "/" + filepath;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Uri data;
                if (Build.VERSION.SDK_INT >= 24) {
                    data = FileProvider.getUriForFile(mContext, "com.fenvilio.dongke.provider", new File(filepath));
                    camera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    data = Uri.fromFile(new File(filepath));
                }
                camera.putExtra(MediaStore.EXTRA_OUTPUT, data);
                startActivityForResult(camera, 3000);
                // Closing the popup here means only one capture or pick starts per tap.
                pop.dismiss();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(picture, 2000);
                pop.dismiss();
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }

    /**
     * The cropper writes back to the same path, which request code 741 then decodes and uploads.
     */
    private void crop(String path) {
        // The crop overwrites its input, so after this filepath names the file that case 741
        // uploads.
        filepath = path;
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri data;
        if (Build.VERSION.SDK_INT >= 24) {
            data = FileProvider.getUriForFile(mContext, "com.fenvilio.dongke.provider", new File(path));
            // The cropper both reads and writes the file, so it needs both grants.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            data = Uri.fromFile(new File(path));
        }
        intent.setDataAndType(data, "image/*");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // Together with aspect 1:1, this asks for a 300×300 square.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // With return-data false, the cropped image goes to EXTRA_OUTPUT instead of coming back
        // inside the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, data);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        startActivityForResult(intent, 741);
    }

    /**
     * 上传头像  URL /upload/index，multipart 字段 file，不带 token
     */
    protected void post_file(String url, File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Sends the file in the form field "file" under its own name, with no token in the
        // request.
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        Request request = new Request.Builder().url(url).post(builder.build()).tag(this).build();
        // Each upload builds its own client with a 5-second read timeout.
        new OkHttpClient().newBuilder().readTimeout(5000, TimeUnit.MILLISECONDS).build().newCall(request).enqueue(new Callback() {
            // OkHttp calls back on its own thread.
            @Override
            public void onFailure(Call call, IOException e) {
                // The network-error message is posted back to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ExceptionUtil.NetWorkBack(mContext);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check so that a failed response can be logged
                // with it.
                String responseText = response.body().string();
                if (response.isSuccessful()) {
                    HeadBean headBean = new Gson().fromJson(responseText, HeadBean.class);
                    // The returned URL is passed on to be saved as the account's icon.
                    initInfoHead(headBean.getData().getImgUrl());
                } else {
                    Log.e("PersonalDetails", response.message() + " error : body " + responseText);
                }
            }
        });
    }

    /**
     * Writes the bitmap as JPEG at quality 100. The stream is closed even when compress fails, and
     * an IOException is rethrown as a RuntimeException, which the try in case 2000 catches.
     */
    public void saveBitmapFile(Bitmap bitmap, String path) {
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(new File(path)));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * 保存头像  URL /user/upUserInfo  参数 icon
     */
    private void initInfoHead(final String icon) {
        Map<String, String> map = new HashMap<>();
        // Sends only the icon field, so the other profile fields are not part of this request.
        map.put("icon", icon);
        OkHttp.postAsync(HostUtils.HOST + "/user/upUserInfo", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(mContext);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                UpdateBean codeBean = new Gson().fromJson(result, UpdateBean.class);
                // The server's message is shown whatever code comes back.
                Toast.makeText(mContext, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                if (codeBean.getCode() != 0) {
                    mShared.edit().putString("user_photo", icon).commit();
                }
            }
        });
    }
}
