/*
 * Rows are built by a fixed sequence in getView: obtain an AdapterHolder for mItemLayoutId, store
 * the row index in mPosition, fetch the item with getItem, then call the subclass's convert.
 * getItem and getDatas work from any Collection, taking a direct path for a List and a copy or
 * sequential walk for anything else.
 */
package com.melritra.zailuliang.core.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * ListView / GridView 的通用适配器：子类只需在 convert 里填充一个列表项。
 * 持有调用者传入的数据集合本身，调用者改动集合后调用 notifyDataSetChanged 即可刷新。
 */
public abstract class OAdapter<T> extends BaseAdapter {

    protected Collection<T> mDatas;
    protected final int mItemLayoutId;
    protected Context mCxt;
    /**
     * 正在填充的列表项位置
     */
    protected int mPosition;

    public OAdapter(AbsListView view, Collection<T> mDatas, int itemLayoutId) {
        // A null collection becomes an empty list, so getCount returns 0 instead of throwing.
        this.mDatas = mDatas == null ? new ArrayList<T>(0) : mDatas;
        this.mItemLayoutId = itemLayoutId;
        // Only the context is kept from the list view; the view itself is not stored.
        this.mCxt = view.getContext();
    }

    /**
     * 换一组数据并刷新
     */
    public void refresh(Collection<T> datas) {
        this.mDatas = datas == null ? new ArrayList<T>(0) : datas;
        notifyDataSetChanged();
    }

    /**
     * 当前的数据
     */
    public List<T> getDatas() {
        // For a List the caller gets the adapter's own object, so edits reach the adapter.
        if (mDatas instanceof List) {
            return (List<T>) mDatas;
        }
        // Any other collection is copied, so edits made to the returned list do not reach the
        // adapter.
        return new ArrayList<T>(mDatas);
    }

    /**
     * 正在填充的列表项位置
     */
    public int getPosition() {
        return mPosition;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        if (mDatas instanceof List) {
            return ((List<T>) mDatas).get(position);
        }
        // A non-list collection is walked from the start, so the cost grows with position. For
        // position 2 the loop calls next twice and the third element is returned. A position at or
        // past the size makes next throw NoSuchElementException.
        Iterator<T> it = mDatas.iterator();
        for (int i = 0; i < position; i++) {
            it.next();
        }
        return it.next();
    }

    @Override
    public long getItemId(int position) {
        // The row index is also the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterHolder holder = AdapterHolder.get(convertView, parent, mItemLayoutId);
        // Set before convert so the subclass can read the current row through getPosition.
        mPosition = position;
        // isScrolling is passed as false on this path.
        convert(holder, getItem(position), false);
        return holder.getConvertView();
    }

    /**
     * 填充一个列表项
     *
     * @param isScrolling 列表是否在滑动中
     */
    public abstract void convert(AdapterHolder holder, T item, boolean isScrolling);
}
