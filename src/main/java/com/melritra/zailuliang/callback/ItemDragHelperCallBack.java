/*
 * Supplies ItemTouchHelper with drag rules for a RecyclerView of NewsChannelBean entries.
 * Long-press dragging and swiping are both off, so a drag must be started with
 * ItemTouchHelper.startDrag. Items of type 6 or 7 never move, and other items move only onto
 * targets of the same view type. Each accepted move is forwarded to the listener. The list is read
 * by adapter position, so it must match the adapter's contents in the same order.
 */
package com.melritra.zailuliang.callback;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.melritra.zailuliang.data.news.NewsChannelBean;
import com.melritra.zailuliang.listener.news.NewsOnChannelDragListener;

import java.util.List;

public class ItemDragHelperCallBack extends ItemTouchHelper.Callback {


    private NewsOnChannelDragListener onChannelDragListener;

    private List<NewsChannelBean> newsTitleList;


    public ItemDragHelperCallBack(NewsOnChannelDragListener onChannelDragListener     ,List<NewsChannelBean> newsTitleList) {
        this.onChannelDragListener = onChannelDragListener;
        this.newsTitleList = newsTitleList;

    }


    /**
     * 是否可以拖拽
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    /**
     * 是否可以侧滑删除
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * 拖拽方向
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
       // A negative adapter position, such as NO_POSITION while a holder is being removed, would
       // break the list lookup, so such holders get no movement.
       if (viewHolder.getAdapterPosition() < 0) {
            return makeMovementFlags(0, 0);
        }

        int itemViewType =newsTitleList.get(viewHolder.getAdapterPosition()).type;

        // Types 6 and 7 are pinned: zero flags mean they can never be picked up.
        if (itemViewType == 6 || itemViewType == 7) {

            return makeMovementFlags(0, 0);
        }

        int dragFlags = 0;

        // Grid layouts allow dragging in all four directions, while linear lists allow only
        // vertical dragging. Swipe flags stay zero in every case.
        if (manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager) {

            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

        } else {

            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;

        }

        return makeMovementFlags(dragFlags, 0);
    }

    /**
     * 当Item被拖拽的时候被调用
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Refuses a drop onto a holder of another view type.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        int itemViewType =newsTitleList.get(source.getAdapterPosition()).type;
        int itemViewType_target =newsTitleList.get(target.getAdapterPosition()).type;

        // Both ends are checked, so a movable item cannot displace a pinned type 6 or 7 entry.
        if (itemViewType == 6 || itemViewType_target == 6
                ||itemViewType == 7 || itemViewType_target == 7
                ) {
            return false;
        }

        // This class never reorders newsTitleList itself; updating the data is left to the
        // listener. Returning true tells ItemTouchHelper the move was accepted.
        if (onChannelDragListener != null) {
            onChannelDragListener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    /**
     * Left empty because swiping is disabled above.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

}
