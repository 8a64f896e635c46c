/*
 * Offers a static helper that shows a share dialog for a link with a title and description, then
 * performs the share the user picks. The position of the clicked item alone selects the action.
 * Positions 0 and 1 share the page through ShareByWX with different third arguments, 2 and 3 share
 * through ShareByQQ to QQ Zone and QQ friends, and 4 copies the link and shows a toast. The
 * activity's own onCreate only calls super. Callers therefore use initSharedDialog from their own
 * Activity without starting this one.
 */
package com.fenvilio.dongke.views.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.fenvilio.dongke.autils.ClipboardUtil;
import com.fenvilio.dongke.autils.DialogUtil;
import com.fenvilio.dongke.autils.LogX;
import com.fenvilio.dongke.autils.ShareByQQ;
import com.fenvilio.dongke.models.RecyclerViewAdapter;
import com.fenvilio.dongke.models.viewholder.RecyclerViewHolder;
import com.fenvilio.dongke.wxapi.ShareByWX;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class SharedUtilActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
    *@param mTitle  标题
    *@param mUrl  跳转链接
    *@param describe  描述
     */
    public static void initSharedDialog(final Activity context, final String mUrl, final String mTitle
                                    ,final String describe) {
        // The dialog appears at once because show is called on whatever showShareDialog returns.
        // The JSONObject of the clicked item is never read.
        DialogUtil.showShareDialog(context,
                new RecyclerViewAdapter.OnItemClickListener<JSONObject>() {
                    @Override
                    public void onItemClick(RecyclerViewHolder holder, JSONObject jo) {
                        // These case numbers must stay in step with the item order of the share
                        // dialog. A position outside 0 to 4 matches no case and does nothing.
                        switch (holder.getPos()) {
                            case 0:
                                ShareByWX.shareWebpage(context, "YOUR_WX_APP_ID", 1, mUrl, mTitle, describe, 2130903051);
                                break;
                            case 1:
                                ShareByWX.shareWebpage(context, "YOUR_WX_APP_ID", 0, mUrl, mTitle, describe, 2130903051);
                                break;
                            case 2: //QQ空间
                                // The QQ Zone share takes a list of image URLs, so the single icon
                                // is wrapped in a list. The friend share below takes one URL
                                // string instead.
                                ArrayList<String> icons = new ArrayList<>();
                                icons.add("https://static.example/static/tempImages/logo1.png");
                                ShareByQQ.shareWebpageToQQZone(context,
                                        "YOUR_QQ_APP_ID",
                                        mUrl,
                                        mTitle,
                                        describe,
                                        icons,
                                        new IUiListener() {
                                            // These callbacks only log. Inside them, this is the
                                            // anonymous listener and not the activity, and that
                                            // listener is what LogX.d receives.
                                            @Override
                                            public void onComplete(Object o) {
                                                LogX.d(this, o.toString());
                                            }

                                            @Override
                                            public void onError(UiError uiError) {
                                                LogX.d(this, uiError.errorDetail);
                                            }

                                            @Override
                                            public void onCancel() {
                                                LogX.d(this, "onCancel");
                                            }
                                        });
                                break;
                            case 3: //QQ好友
                                ShareByQQ.shareWebpageToQQ(context, "YOUR_QQ_APP_ID", mUrl, mTitle, describe, "https://static.example/static/tempImages/logo1.png", new IUiListener() {
                                    // Like the QQ Zone listener, this one only logs, so share
                                    // results never reach the caller of initSharedDialog.
                                    @Override
                                    public void onComplete(Object o) {
                                        LogX.d(this, o.toString());
                                    }

                                    @Override
                                    public void onError(UiError uiError) {
                                        LogX.d(this, uiError.errorDetail);
                                    }

                                    @Override
                                    public void onCancel() {
                                        LogX.d(this, "onCancel");
                                    }
                                });

                                break;
                            case 4: //链接复制
                                // Copies the raw link to the clipboard, then confirms with a short
                                // toast.
                                ClipboardUtil.copy2Clipboard(context, mUrl);
                                DialogUtil.showShortToast(context, 2131230759);
                                break;
                        }
                    }
                })
                .show();
    }
}
