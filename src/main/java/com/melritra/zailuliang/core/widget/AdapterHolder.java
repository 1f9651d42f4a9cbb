/*
 * Per-row view holder: each holder inflates its row layout once and stores itself in the row
 * view's tag. The tag lets get reuse the holder for a recycled convertView, and child lookups are
 * cached by id.
 */
package com.melritra.zailuliang.core.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * OAdapter 的列表项持有者：一个列表项布局一个，缓存按 id 找到的子控件。
 */
public class AdapterHolder {

    private final SparseArray<View> mViews = new SparseArray<View>();
    private final View mConvertView;

    private AdapterHolder(Context context, ViewGroup parent, int layoutId) {
        // Inflated against parent for layout params, but attachToRoot is false, so attaching is
        // left to the caller.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * 复用 convertView 上的持有者，没有时按布局新建
     */
    static AdapterHolder get(View convertView, ViewGroup parent, int layoutId) {
        // layoutId is used only when a new holder is built; a reused view keeps the layout it was
        // inflated with.
        if (convertView != null && convertView.getTag() instanceof AdapterHolder) {
            return (AdapterHolder) convertView.getTag();
        }
        return new AdapterHolder(parent.getContext(), parent, layoutId);
    }

    View getConvertView() {
        return mConvertView;
    }

    /**
     * 按 id 取子控件，取过的会缓存
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // A null lookup result is stored too, but get then returns null for it, so a missing
            // id is searched again on every call.
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 给 TextView 设置文字
     */
    public AdapterHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }
}
