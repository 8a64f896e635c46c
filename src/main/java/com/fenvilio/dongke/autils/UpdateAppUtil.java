/*
 * Checks the server for a newer app version through the update plugin's global UpdateConfig.
 * updateApp first writes the URL, a JSON parser, a display strategy and a callback into that
 * shared config, then starts a check, so each call replaces whatever an earlier call set.
 * isShowToast marks a manual check: only then do the failure and no-update cases show a toast.
 */
package com.fenvilio.dongke.autils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenvilio.dongke.common.Constants;

import org.json.JSONObject;
import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.Update;

public class UpdateAppUtil {
    //更新app
    public static void updateApp(Context context, boolean isShowToast) {
        // The config is written before check() so that this call's parser and callback are in
        // place when the check starts.
        initUpdateConfigSetting(context, isShowToast);
        //调用Update的方法进行检查更新操作
        UpdateBuilder.create().check();
    }

    /**
     * 更新配置
     */
    private static void initUpdateConfigSetting(final Context context, final boolean isShowToast) {
        //设置全局参数
        UpdateConfig.getConfig()
                //设置检查更新url
                .setUrl(HostUtils.HOST + Constants.URL_CHECK_UPDATE).setUpdateParser(new UpdateParser() {
            @Override
            public Update parse(String response) throws Exception {
                Update update = null;
                JSONObject responseJo = new JSONObject(response);
                // Only code 1 yields an Update. A missing or mistyped field inside data makes
                // getInt or getString throw JSONException out of parse.
                if (responseJo.getInt("code") == 1) {//成功
                    JSONObject dataJo = responseJo.getJSONObject("data");
                    // Example: data with number 12 and status 1 gives an Update with version code
                    // 12 that is marked forced; any other status leaves the update optional.
                    update = new Update();
                    update.setUpdateUrl(dataJo.getString("version_url"));
                    update.setVersionCode(dataJo.getInt("number"));
                    update.setVersionName(dataJo.getString("title"));
                    update.setUpdateContent(dataJo.getString("describe"));
                    //是否需要强制更新
                    update.setForced(dataJo.getInt("status") == 1 ? true : false);
                } else {
                    // The same flag guards the no-update toast below, so automatic checks stay
                    // silent in both cases.
                    if (isShowToast) {//若是手动检查更新，则显示更新失败消息
                        // parse runs on the checker's worker thread, so the toast goes to the
                        // main thread and parse returns at once.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtil.showShortToast(context, "更新失败");
                            }
                        });
                    }
                }
                return update;
            }
        })
                .setUpdateStrategy(new UpdateStrategy() {
                    //是否显示更新对话框
                    @Override
                    public boolean isShowUpdateDialog(Update update) {
                        // The strategy always shows the update dialog and the download progress
                        // dialog, and never installs silently.
                        return true;
                    }

                    //是否显示下载进度框
                    @Override
                    public boolean isShowDownloadDialog() {
                        return true;
                    }

                    //是否事静默安装
                    @Override
                    public boolean isAutoInstall() {
                        return false;
                    }

                })
                .setCheckCallback(new CheckCallback() {
                    //检查开始回调
                    @Override
                    public void onCheckStart() {

                    }

                    //检查失败回调
                    @Override
                    public void onCheckError(Throwable t) {
                    }

                    //取消更新
                    @Override
                    public void onUserCancel() {

                    }

                    //有更新
                    @Override
                    public void hasUpdate(Update update) {

                    }

                    //已经是最新版本，没有更新
                    @Override
                    public void noUpdate() {
                        // Of all the callbacks only this one acts. The others are empty, so
                        // errors, cancels and ignores pass without feedback.
                        if (isShowToast) {//若是手动检查更新，则显示无更新消息
                            DialogUtil.showShortToast(context, 2131231075);
                        }
                    }

                    //检查完成被用户忽略
                    @Override
                    public void onCheckIgnore(Update update) {
                    }
                });
    }
}
