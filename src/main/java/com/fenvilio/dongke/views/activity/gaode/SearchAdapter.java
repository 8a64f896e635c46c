/*
 * Shows search results as a list in which each row has the text stored under the first key of
 * Location_New_Service_Acivity.KEY and a radio button, and at most one row shows as checked at a
 * time. The caller supplies rows through setDataSource. Tapping a row's button stores that row's
 * position in checkedPos, sends the position to the Handler given to the constructor, and redraws
 * the list so that the checked mark moves to the tapped row.
 */
package com.fenvilio.dongke.views.activity.gaode;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.views.activity.Location_New_Service_Acivity;

import java.util.List;
import java.util.Map;

public class SearchAdapter extends BaseAdapter {
    private Context mContext;
    private List<Map<String, Object>> dataList;
    /**
     * -1 is the "nothing selected" value: positions start at 0, so no row matches it until a
     * button is tapped.
     */
    int checkedPos = -1;
    private Handler myHandler;

    public SearchAdapter(Context context, Handler handler) {
        mContext = context;
        myHandler = handler;
    }

    /**
     * A null list is ignored, so the old rows stay and nothing is redrawn. checkedPos is not
     * reset, so index 2 of a new list shows as checked if index 2 of the old list was checked.
     */
    public void setDataSource(List<Map<String, Object>> dataList) {
        if (dataList != null) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list, but an index out of range on a non-empty list still
        // makes List.get throw.
        return dataList == null || dataList.isEmpty() ? null : dataList
                .get(position);
    }

    @Override
    public long getItemId(int position) {
        return dataList == null ? 0 : position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are reused: a new view is inflated only when there is none to recycle, and its
        // holder is stored in the tag so later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    2130968717, parent, false);

            holder.txtFind = (TextView) convertView.findViewById(R.id.txtfind);
            holder.checedBtn = (RadioButton) convertView.findViewById(R.id.txtradio);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.checedBtn.setChecked(true);
        holder.txtFind
                .setText((CharSequence) dataList.get(position).get(Location_New_Service_Acivity.KEY[0]));
        holder.checedBtn.setChecked(false);
        // The listener is set again on every bind because a recycled button must report the
        // position of the row it shows now, not the row it was created for.
        holder.checedBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checkedPos = position;

                Message message = new Message();
                // The receiver gets only the row index in what, so it has to look up the row's
                // data in its own copy of the list.
                message.what = position;
                myHandler.sendMessage(message);

                // Redrawing makes every visible row compare its position with the new checkedPos,
                // which unchecks the row that was checked before.
                notifyDataSetChanged();
            }
        });
        // 如果position对应的位置是当前真正的选中项，就保持选中状态
        holder.checedBtn.setChecked(position == checkedPos);
        return convertView;
    }

    class ViewHolder {
        public TextView txtFind;
        public RadioButton checedBtn;
    }
}
