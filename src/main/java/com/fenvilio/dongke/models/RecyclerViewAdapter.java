/*
 * Generic RecyclerView adapter that inflates one layout for every row, wraps it in a
 * RecyclerViewHolder and leaves filling the row to a subclass's convert method. The item click
 * listener is optional and is attached to a row's root view while that row is bound.
 */
package com.fenvilio.dongke.models;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvilio.dongke.models.viewholder.RecyclerViewHolder;

import java.util.List;

public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    private int mLayoutId;
    private List<T> mDatas;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public RecyclerViewAdapter(Context context, List<T> datas, int mLayoutId) {
        // Delegates with a null listener, so rows get no click handler until one is set.
        this(context, datas, mLayoutId, null);
    }

    public RecyclerViewAdapter(Context context, List<T> datas, int mLayoutId,
                               OnItemClickListener onItemClickListener) {

        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = mLayoutId;
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(mContext, LayoutInflater.from(mContext).inflate(mLayoutId,
                parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        holder.setPos(position);
        // The listener is checked at bind time, so one set later through setOnItemClickListener
        // reaches only rows bound after that call.
        if (mOnItemClickListener != null) {
            View convertView = holder.getConvertView();
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when the row was bound to fetch the item from the
                    // list at click time.
                    mOnItemClickListener.onItemClick(holder, mDatas.get(position));
                }
            });
        }
        convert(holder, mDatas.get(position));
    }

    /**
     * Called on every bind after the position and click handler are set; subclasses fill the row's
     * views here.
     */
    public abstract void convert(RecyclerViewHolder recyclerViewHolder, T t);

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener<T> {

        void onItemClick(RecyclerViewHolder holder, T datas);
    }
}
