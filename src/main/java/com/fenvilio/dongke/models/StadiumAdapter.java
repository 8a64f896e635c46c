/*
 * Shows a list of picture urls in a RecyclerView, one item per url, each loaded as a rounded image
 * into the item's ImageView. The public constructor uses the stadium item layout. Subclasses pass
 * their own layout through the protected constructor, and that layout must hold an ImageView with
 * id models_iv_picture, the one view the holder looks up.
 */
package com.fenvilio.dongke.models;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.glide.LoadImage;

import java.util.List;

/**
 * 场地图片 (quick pacer site): one picture per url. FiledAdapter and ConfirmYuyueAdapter show
 * venue pictures the same way in a horizontal row.
 */
public class StadiumAdapter extends RecyclerView.Adapter<StadiumAdapter.MyViewHolder> {
    private Context context;
    /**
     * The caller's list is held, not copied, so later changes to it show only after the adapter is
     * notified.
     */
    private List<String> data;
    private int mLayoutId;

    public StadiumAdapter(Context context, List<String> images) {
        this(context, images, R.layout.models_item_stadium);
    }

    protected StadiumAdapter(Context context, List<String> images, int layoutId) {
        this.context = context;
        this.data = images;
        this.mLayoutId = layoutId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the view itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        LoadImage.loadRoundImage(context, data.get(position), holder.iv);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so onBindViewHolder never reads from it.
        return data != null && data.size() != 0 ? data.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;

        public MyViewHolder(View view) {
            super(view);
            iv = (ImageView) view.findViewById(R.id.models_iv_picture);
        }
    }
}
