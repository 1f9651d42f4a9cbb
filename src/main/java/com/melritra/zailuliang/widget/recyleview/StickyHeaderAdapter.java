package com.melritra.zailuliang.widget.recyleview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose items fall into groups, each with a header that StickyHeaderDecoration draws
 * above the group and keeps at the top while the group scrolls.
 */
public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

    /**
     * The group of the item at position; items of one group share an id. A negative id means the
     * item has no header.
     */
    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(T viewholder, int position);
}
