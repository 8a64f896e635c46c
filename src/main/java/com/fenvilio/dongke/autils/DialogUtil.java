package com.fenvilio.dongke.autils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvilio.dongke.R;
import com.fenvilio.dongke.models.RecyclerViewAdapter;
import com.fenvilio.dongke.models.viewholder.RecyclerViewHolder;
import com.fenvilio.dongke.views.activity.gaode.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Short toasts, plain dialogs from a layout, and the share panel.
 */
public class DialogUtil {
    /** Shows the toast on the calling thread, which must have a Looper. */
    public static void showShortToast(Context context, String text) {
        ToastUtil.show(context, text);
    }

    public static void showShortToast(Context context, int resId) {
        ToastUtil.show(context, resId);
    }

    /**
     * A dialog without title showing layoutRes, its window width x height (ViewGroup.LayoutParams
     * values such as -2 = WRAP_CONTENT). The caller finds its views and shows it.
     */
    public static Dialog createDialog(Context context, int layoutRes, int width, int height) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutRes);
        dialog.getWindow().setLayout(width, height);
        return dialog;
    }

    /**
     * Bottom share panel. Its items come in this order, which callers switch on by position:
     * 0 WeChat moments, 1 WeChat friend, 2 QQ zone, 3 QQ friend, 4 copy link. A tap closes the
     * panel and hands the item to listener. The caller shows the dialog.
     */
    public static Dialog showShareDialog(Activity activity, final RecyclerViewAdapter.OnItemClickListener<JSONObject> listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.util_dialog_share);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        List<JSONObject> items = new ArrayList<>();
        items.add(shareItem("朋友圈", R.drawable.util_share_wx_moments));
        items.add(shareItem("微信好友", R.drawable.util_share_wx_friend));
        items.add(shareItem("QQ空间", R.drawable.util_share_qzone));
        items.add(shareItem("QQ好友", R.drawable.util_share_qq));
        items.add(shareItem("复制链接", R.drawable.util_share_link));
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.util_share_list);
        list.setLayoutManager(new GridLayoutManager(activity, items.size()));
        list.setAdapter(new RecyclerViewAdapter<JSONObject>(activity, items, R.layout.util_item_share,
                new RecyclerViewAdapter.OnItemClickListener<JSONObject>() {
                    @Override
                    public void onItemClick(RecyclerViewHolder holder, JSONObject item) {
                        dialog.dismiss();
                        listener.onItemClick(holder, item);
                    }
                }) {
            @Override
            public void convert(RecyclerViewHolder holder, JSONObject item) {
                ((ImageView) holder.getView(R.id.util_share_icon)).setImageResource(item.getIntValue("icon"));
                ((TextView) holder.getView(R.id.util_share_name)).setText(item.getString("name"));
            }
        });
        dialog.findViewById(R.id.util_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    private static JSONObject shareItem(String name, int icon) {
        JSONObject item = new JSONObject();
        item.put("name", name);
        item.put("icon", icon);
        return item;
    }
}
