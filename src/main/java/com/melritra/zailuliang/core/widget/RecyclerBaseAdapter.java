/*
 * onCreateViewHolder inflates mLayoutId into a RecyclerBaseHolder, and onBindViewHolder records
 * the position, attaches the optional click listener and hands the holder and item to the
 * subclass's convert. getItemCount and binding both read mDatasList, so it must not change without
 * a matching notify call.
 */
package com.melritra.zailuliang.core.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 的通用适配器：一种列表项布局，子类在 convert 里填充。
 * 持有调用者传入的列表本身，调用者改动列表后调用 notifyDataSetChanged 即可刷新。
 */
public abstract class RecyclerBaseAdapter<T> extends RecyclerView.Adapter<RecyclerBaseHolder> {

    protected Context mContext;
    protected List<T> mDatasList;
    protected final int mLayoutId;
    /**
     * 正在填充的列表项位置
     */
    protected int mPosition;
    private OnItemClickListener mOnItemClickListener;

    public RecyclerBaseAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        // A null list is replaced by an empty one, so getItemCount returns 0.
        this.mDatasList = datas == null ? new ArrayList<T>() : datas;
        this.mLayoutId = layoutId;
    }

    @Override
    public RecyclerBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; passing parent
        // still lets the root's layout params be applied.
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new RecyclerBaseHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(final RecyclerBaseHolder holder, int position) {
        mPosition = position;
        // Items bound while no listener is set get no click handler, so a listener set later
        // reaches only items bound after that.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than taken from the bind, since
                    // items can move after binding. NO_POSITION, as during a pending update or
                    // after removal, is skipped.
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(v, pos);
                    }
                }
            });
        }
        convert(holder, mDatasList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatasList.size();
    }

    /**
     * 适配器持有的数据列表（即传入的那个列表）
     */
    public List<T> getDataList() {
        return mDatasList;
    }

    /**
     * 填充一个列表项
     */
    protected abstract void convert(RecyclerBaseHolder holder, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 列表项点击
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
