/*
 * Shows a full-screen popup listing sort options, chosen by the isSecondary flag from
 * TakeAwayTypeBySort. The row whose source equals the given orderType is drawn bold in a darker
 * colour. Tapping a row passes that option's type to the callback and dismisses. Releasing a touch
 * below the list also dismisses.
 */
package com.melritra.zailuliang.view.popwindow;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.takeaway.TakeAwaySortTempEntity;
import com.melritra.zailuliang.enums.TakeAwayTypeBySort;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;

import java.util.List;

public class TakeAwaySortWindow extends PopupWindow {

    private Context mContext;
    private ListView mListView;
    /**
     * Picks which option list is loaded; it must be set before init, which is why the
     * four-argument constructor assigns it first.
     */
    private boolean isSecondary = false;
    private List<TakeAwaySortTempEntity> mTakeAwaySortList;
    private TakeAwaySortAdapter mSortAdapter;
    private TakeAwaySortCallBack sortCallBack;
    /**
     * Compared with each option's source field, not its type, to decide which row looks current.
     */
    private int orderType;

    public TakeAwaySortWindow(Context context, int orderType, TakeAwaySortCallBack sortCallBack) {
        super(context);
        this.mContext = context;
        this.sortCallBack = sortCallBack;
        this.orderType = orderType;
        init();
    }

    public TakeAwaySortWindow(Context context, int orderType, TakeAwaySortCallBack sortCallBack, boolean isSecondary) {
        super(context);
        this.mContext = context;
        this.sortCallBack = sortCallBack;
        this.orderType = orderType;
        this.isSecondary = isSecondary;
        init();
    }

    private void init() {
        View conentView = LayoutInflater.from(mContext).inflate(R.layout.csl_find_commodity_condition_list, null);
        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // The same transparent drawable serves as window background and list divider, together
        // with zero divider height.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.multPopShowTheme);

        mListView = (ListView) conentView.findViewById(R.id.item_list);

        ((LinearLayout) conentView.findViewById(R.id.item_list_parent)).setAnimation(AnimationsUtils.inTranslation(500));

        mListView.setDividerHeight(0);
        mListView.setDivider(dw);

        // On ACTION_UP, dismisses when the release y is greater than the list's bottom. For
        // example, with a bottom of 400, releasing at y 500 dismisses and releasing at 300 does
        // nothing. Returning true consumes every touch on the content view.
        conentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int listBottom = mListView.getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > listBottom) {
                        TakeAwaySortWindow.this.dismiss();
                    }
                }
                return true;
            }
        });

        // Runs after isSecondary is assigned, so the flag set by the constructor decides the list.
        mTakeAwaySortList = TakeAwayTypeBySort.getTakeAwaySortList(isSecondary);

        mSortAdapter = new TakeAwaySortAdapter();
        mListView.setAdapter(mSortAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports the option's type, while highlighting uses its source.
                sortCallBack.onSortListener(mTakeAwaySortList.get(position).type);
                dismiss();
            }
        });

    }

    public interface TakeAwaySortCallBack {
        void onSortListener(int type);
    }

    private class TakeAwaySortAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null option list shows no rows.
            return mTakeAwaySortList == null ? 0 : mTakeAwaySortList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the entity; the click handler reads
            // mTakeAwaySortList directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // Each row is a new TextView and the recycled view is unused, so its style always
            // reflects the current orderType.
            TextView thisView = new TextView(mContext);
            thisView.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
            thisView.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
            // Converts 15dp to pixels and then to sp, because setTextSize reads its argument as
            // sp.
            thisView.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 15)));
            thisView.setHeight(DensityUtils.dip2px(mContext, 40));
            thisView.setText(mTakeAwaySortList.get(position).name);
            thisView.setGravity(Gravity.CENTER_VERTICAL);
            // Equal source gives the darker bold style; any other row keeps the lighter colour
            // with normal weight.
            if (orderType == mTakeAwaySortList.get(position).source) {
                thisView.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                thisView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                thisView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            return thisView;
        }
    }

    /**
     * Shows the window on the parent through PopwindowUtils with zero offsets.
     */
    public void showSortWindow(View parent) {
        PopwindowUtils.show(this, parent, 0, 0);
    }
}
