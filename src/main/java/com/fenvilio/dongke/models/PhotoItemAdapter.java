/*
 * Fills a list with one picture per entry, loaded through LoadImage.loadRoundImage from the
 * entry's text form. Views are recycled through a ViewHolder kept in each view's tag, so a bind
 * only reloads the image. CertificateAdapter reuses this unchanged.
 */
package com.fenvilio.dongke.models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.glide.LoadImage;

import java.util.List;

/**
 * 课程照片: one full-width picture per row; each entry is the picture's url.
 */
public class PhotoItemAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Entries may be of any type; only their String.valueOf text is used as the url.
     */
    private List<?> mList;

    public PhotoItemAdapter(Context context, List<?> coursePic) {
        this.mContext = context;
        this.mList = coursePic;
    }

    @Override
    public int getCount() {
        // A null list reports no rows.
        return (mList == null || mList.size() == 0) ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.models_item_photo, null);
            viewHolder.mIv = (ImageView) view.findViewById(R.id.models_iv_photo);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // String.valueOf turns a null entry into the text "null" instead of throwing.
        LoadImage.loadRoundImage(mContext, String.valueOf(mList.get(i)), viewHolder.mIv);
        return view;
    }

    public class ViewHolder {
        ImageView mIv;
    }
}
