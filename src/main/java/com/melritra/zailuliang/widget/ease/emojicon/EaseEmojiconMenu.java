/*
 * Emoji picker made of a seven-column GridView showing one group's emojis, with a delete cell
 * after the last one, and a bar of icon tabs that switch groups through showGroup. A tap on a cell
 * is passed to the listener from EaseEmojiconMenuBase, either as the emoji or as delete. Until
 * init runs the current list is empty and only the delete cell appears.
 */
package com.melritra.zailuliang.widget.ease.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.ease.EaseEmojicon;
import com.melritra.zailuliang.ease.EaseEmojiconGroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's emoji panel: a grid of the emojis of one group, with a delete key in its last cell,
 * and a row of group tabs below when there are several groups.
 */
public class EaseEmojiconMenu extends EaseEmojiconMenuBase {

    private static final int COLUMNS = 7;
    private final GridView mGridView;
    private final LinearLayout mTabBar;
    private List<EaseEmojiconGroupEntity> mGroups = new ArrayList<EaseEmojiconGroupEntity>();
    /**
     * The group shown; grid positions 0 to size - 1 map into it and position size is the delete
     * cell.
     */
    private List<EaseEmojicon> mCurrent = new ArrayList<EaseEmojicon>();
    private final EmojiAdapter mAdapter = new EmojiAdapter();

    public EaseEmojiconMenu(Context context) {
        this(context, null);
    }

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mGridView = new GridView(context);
        mGridView.setNumColumns(COLUMNS);
        mGridView.setGravity(Gravity.CENTER);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, taps are dropped.
                if (listener == null) {
                    return;
                }
                // Example: a group of 20 emojis has 21 cells, and position 20 is delete.
                if (position == mCurrent.size()) {
                    listener.onDeleteImageClicked();
                } else {
                    listener.onExpressionClicked(mCurrent.get(position));
                }
            }
        });
        addView(mGridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mTabBar = new LinearLayout(context);
        mTabBar.setVisibility(GONE);
        addView(mTabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void init(List<EaseEmojiconGroupEntity> groupEntities) {
        // A null list is treated as empty; a given list is kept by reference, not copied.
        mGroups = groupEntities == null ? new ArrayList<EaseEmojiconGroupEntity>() : groupEntities;
        mTabBar.removeAllViews();
        // Tabs are 40 dp square, e.g. 110 px at density 2.75; the cast truncates any fraction.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mGroups.size(); i++) {
            final int index = i;
            ImageView tab = new ImageView(getContext());
            tab.setImageResource(mGroups.get(i).getIcon());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGroup(index);
                }
            });
            mTabBar.addView(tab, new LayoutParams(size, size));
        }
        // With one group or none the tab bar stays hidden, as there is nothing to switch to.
        mTabBar.setVisibility(mGroups.size() > 1 ? VISIBLE : GONE);
        // Always starts on the first group; with no groups showGroup falls back to an empty list,
        // leaving only the delete cell.
        showGroup(0);
    }

    private void showGroup(int index) {
        mCurrent = index < mGroups.size() ? mGroups.get(index).getEmojiconList() : new ArrayList<EaseEmojicon>();
        mAdapter.notifyDataSetChanged();
    }

    private class EmojiAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The last cell is the delete key.
            return mCurrent.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position < mCurrent.size() ? mCurrent.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are fully reconfigured below, since a delete cell can be reused for
            // an emoji and the other way round.
            TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            cell.setPadding(0, pad, 0, pad);
            if (position < mCurrent.size()) {
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                cell.setText(mCurrent.get(position).getEmojiText());
            } else {
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                cell.setText("\u232B");
            }
            return cell;
        }
    }
}
