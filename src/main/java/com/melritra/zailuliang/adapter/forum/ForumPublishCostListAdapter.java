/*
 * Shows one editable row per ForumCostItem, each with a tier label, a cost field, a count field
 * and a delete button. getView binds an item to a row and tags each EditText with that item. Typed
 * text is written back into the tagged item when a field loses focus, and also by flushFocused
 * when a still-focused field is about to be rebound to another item. The delete button carries its
 * row's item as its tag and hands clicks to the listener given through setClickListener. mDataList
 * must be set before any row is bound.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.data.forum.ForumCostItem;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

public class ForumPublishCostListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext = null;
    private List<ForumCostItem> mDataList;
    private BitmapParam param;
    /**
     * Attached to every delete button at bind time, so a listener set later reaches only rows
     * bound after the change.
     */
    private View.OnClickListener clickListener;

    public ForumPublishCostListAdapter(Context ctx) {
        mContext = ctx;
        mInflater = LayoutInflater.from(mContext);
    }

    public ForumPublishCostListAdapter(Context ctx, BitmapParam param) {
        mContext = ctx;
        mInflater = LayoutInflater.from(mContext);
        this.param = param;
    }

    /**
     * The list is stored as given, so the caller and the adapter work on the same list object.
     */
    public ForumPublishCostListAdapter(Context ctx, List<ForumCostItem> list, BitmapParam param) {
        mContext = ctx;
        mInflater = LayoutInflater.from(mContext);
        this.param = param;
        this.mDataList = list;

    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<ForumCostItem> getmDataList() {
        return mDataList;
    }

    /**
     * Does not call notifyDataSetChanged; callers must do that to refresh the rows.
     */
    public void setmDataList(List<ForumCostItem> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    public int getCount() {
        // An adapter without a list reports 0 rows, so getView is never asked for a row.
        int count = 0;
        if (mDataList != null) {
            count = mDataList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        if (mDataList == null) {
            return null;
        } else {
            return mDataList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when an earlier row is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reads the list directly, relying on getCount having been non-zero and so the list being
        // non-null.
        final ForumCostItem item = mDataList.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.forum_publish_cost_item, null);
        }

        EditText costEdit = ViewHolder.getView(convertView, R.id.forum_publish_cost_item_money);
        EditText countEdit = ViewHolder.getView(convertView, R.id.forum_publish_cost_item_count);
        View countl = ViewHolder.getView(convertView, R.id.forum_publish_cost_item_count_ly);
        View deleteBtn = ViewHolder.getView(convertView, R.id.forum_publish_cost_item_delete);
        TextView levelTxt = ViewHolder.getView(convertView, R.id.forum_publish_cost_item_level);
        // The label is 1-based: position 0 shows 第1档次 and position 2 shows 第3档次.
        levelTxt.setText("第" + (position + 1) + "档次");

        // The first tier hides the count block; both branches set visibility because a recycled
        // row may come from either kind of position.
        if (position == 0) {
            countl.setVisibility(View.GONE);
        } else {
            countl.setVisibility(View.VISIBLE);
        }

        // Must run before setTag and setText. The tag still points to the item this view showed
        // last, so text typed into a focused field is saved to that old item before the view is
        // reassigned and overwritten.
        flushFocused(costEdit, true);
        costEdit.setTag(item);
        // The listener reads the item from the view's tag at the moment focus changes, so it
        // always writes to the item bound last.
        costEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Edits reach the item on focus loss, or when a focused row is rebound. Text
                // still being typed in a focused field is not yet in the list.
                if (!hasFocus) {
                    EditText txt = (EditText) v;
                    String data = txt.getText().toString();
                    ForumCostItem i = (ForumCostItem) v.getTag();
                    i.setCost(data);
                }
            }
        });
        // Same save-before-rebind step for the count field, writing through setCount.
        flushFocused(countEdit, false);
        countEdit.setTag(item);
        countEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    EditText txt = (EditText) v;
                    String data = txt.getText().toString();
                    ForumCostItem i = (ForumCostItem) v.getTag();
                    i.setCount(data);
                }
            }
        });

        // Text is filled only after both flushes, so a focused field's unsaved text is stored
        // before it is replaced.
        costEdit.setText(item.getCost());
        countEdit.setText(item.getCount());

        // The shared click listener identifies which item to remove through this tag.
        deleteBtn.setTag(item);
        deleteBtn.setOnClickListener(clickListener);
        return convertView;
    }

    /**
     * Writes edit's current text into the item it was last tagged with, but only while edit has
     * focus and the tag is a ForumCostItem; a freshly inflated view has no tag, so nothing is
     * written. cost selects setCost when true and setCount when false.
     */
    private static void flushFocused(EditText edit, boolean cost) {
        Object prev = edit.getTag();
        if (edit.hasFocus() && prev instanceof ForumCostItem) {
            String data = edit.getText().toString();
            if (cost) {
                ((ForumCostItem) prev).setCost(data);
            } else {
                ((ForumCostItem) prev).setCount(data);
            }
        }
    }

}
