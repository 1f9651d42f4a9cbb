/*
 * Caches child views of the item view by id, so each id normally costs one findViewById per holder
 * and later getView calls read the SparseArray.
 */
package com.melritra.zailuliang.core.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerBaseAdapter 的 ViewHolder，缓存按 id 找到的子控件
 */
public class RecyclerBaseHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<View>();
    protected Context mContext;

    public RecyclerBaseHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
    }

    /**
     * 按 id 取子控件，取过的会缓存
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A null entry reads as a miss, so an id that is not in the layout is searched again on
        // every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return (T) view;
    }

    public View getConvertView() {
        return itemView;
    }
}
