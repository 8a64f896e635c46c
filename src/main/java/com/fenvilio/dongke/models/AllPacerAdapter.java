/*
 * Binds coach entries to grid cells. Each cell shows a picture, the coach name, the list and
 * discount prices, a sport-type badge and a level label. Cells are inflated once and reused
 * through a ViewHolder held in the view tag. Each bind picks the level label's background from the
 * entry's level text, and the comparison tolerates a null level.
 */
package com.fenvilio.dongke.models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.glide.LoadImage;
import com.fenvilio.dongke.models.bean.FillAllData;

import java.util.List;

/**
 * 首页私教适配器
 */
public class AllPacerAdapter extends BaseAdapter {
    private Context context;
    private List<FillAllData> data;
    /**
     * Holds whichever entry getView bound last and is overwritten on every call.
     */
    private FillAllData bean;

    public AllPacerAdapter(Context context, List<FillAllData> data) {
        this.context = context;
        this.data = data;
    }

    public List<FillAllData> getData() {
        return data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so getItem and getView, which index data directly, are
        // not asked for cells then.
        return (data == null || data.size() == 0) ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it shifts when entries are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_grid_pacer, null);
            viewHolder.mIv = view.findViewById(R.id.iv_icon);
            viewHolder.mName = view.findViewById(R.id.tv_pacer_name);
            viewHolder.mPrice = view.findViewById(R.id.tv_pacer_price);
            viewHolder.rl_pacer_type = view.findViewById(R.id.rl_pacer_type);
            viewHolder.bt_bk = view.findViewById(R.id.bt_bk);
            viewHolder.mEnjoyPrice = view.findViewById(R.id.tv_sj_enjoy_price);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        bean = data.get(i);
        LoadImage.loadRoundImage(context, bean.getThumb(), viewHolder.mIv);
        viewHolder.mName.setText(bean.getCoach_name());
        // The price is followed by the unit_price string resource. For example, a price of 199
        // shows as 199 and then that unit text.
        viewHolder.mPrice.setText(bean.getPrice() + context.getString(R.string.unit_price));
        viewHolder.bt_bk.bringToFront();//将此视图移动至顶部
        // An alpha of 100 out of 255 leaves the badge background about 39 percent opaque.
        viewHolder.bt_bk.getBackground().setAlpha(100);
        viewHolder.bt_bk.setText(bean.getSports_type());

        // Raised above its sibling views so the level label draws over the picture. The checks
        // below put the literal first, so a null level fails each equals check instead of
        // throwing.
        viewHolder.rl_pacer_type.bringToFront();
        // Only these three levels set a background. Any other value, including null, clears the
        // background the recycled row had.
        if ("精品".equals(bean.getLevel_content())) {
            viewHolder.rl_pacer_type.setBackgroundResource(R.mipmap.pacer_label2);
        } else if ("高级".equals(bean.getLevel_content())) {
            viewHolder.rl_pacer_type.setBackgroundResource(R.mipmap.pacer_label1);
        } else if ("中级".equals(bean.getLevel_content())) {
            viewHolder.rl_pacer_type.setBackgroundResource(R.mipmap.pacer_label0);
        } else {
            viewHolder.rl_pacer_type.setBackgroundResource(0);
        }
        // Same format as the list price: the discount value followed by the unit_price string.
        viewHolder.mEnjoyPrice.setText(bean.getDiscount_price() + context.getString(R.string.unit_price));
        return view;
    }

    public class ViewHolder {

        ImageView mIv;

        TextView mName;

        TextView mPrice;
        TextView bt_bk;
        TextView rl_pacer_type;
        TextView mEnjoyPrice;
    }
}
