/*
 * A popup that fills the screen and lists the task types built from the task hall bean. The
 * adapter makes one text row per entry and shows the row whose type equals taskType in bold. A tap
 * on a row passes that entry's type and name to the callback, then dismisses. A release below the
 * list also dismisses. showSortWindow only hands the popup to PopwindowUtils to show.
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
import com.melritra.zailuliang.data.battery.BatterySortTempEntity;
import com.melritra.zailuliang.data.battery.TaskHallBean;
import com.melritra.zailuliang.enums.BatteryTaskTypeBySort;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;

import java.util.List;

/**
 * Full-screen popup listing the task types with their counts. A tap reports the type and its name
 * to the callback and dismisses; the current type is shown bold.
 */
public class BatterySortWindow extends PopupWindow {

    private Context mContext;
    private ListView mListView;
    /**
     * Built once in the constructor; the adapter and the click handler both index into it by
     * position.
     */
    private List<BatterySortTempEntity> mSortList;
    private BatterySortCallBack sortCallBack;
    /**
     * The type whose row is shown bold.
     */
    private int taskType;

    public BatterySortWindow(Context context, int taskType, TaskHallBean taskHallBean, BatterySortCallBack sortCallBack) {
        super(context);
        this.mContext = context;
        this.taskType = taskType;
        this.sortCallBack = sortCallBack;
        mSortList = BatteryTaskTypeBySort.getTaskSortList(taskHallBean);
        init();
    }

    private void init() {
        View conentView = LayoutInflater.from(mContext).inflate(R.layout.csl_find_commodity_condition_list, null);
        setContentView(conentView);
        // The popup fills the screen, so a touch outside the list lands on the content view's
        // listener rather than outside the window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup takes key events, including back, while it is shown.
        setFocusable(true);
        setOutsideTouchable(true);
        // Fully transparent, so only the layout's own colours show; the same drawable also serves
        // below as the list divider.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.multPopShowTheme);

        mListView = (ListView) conentView.findViewById(R.id.item_list);
        ((LinearLayout) conentView.findViewById(R.id.item_list_parent)).setAnimation(AnimationsUtils.inTranslation(500));
        // A zero divider height with a transparent divider means rows touch with nothing between
        // them.
        mListView.setDividerHeight(0);
        mListView.setDivider(dw);

        // Returning true consumes every touch that reaches the content root, so touches on empty
        // space never pass through to views under the popup.
        conentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release below the list closes the window.
                if (event.getAction() == MotionEvent.ACTION_UP && event.getY() > mListView.getBottom()) {
                    dismiss();
                }
                return true;
            }
        });

        mListView.setAdapter(new BatterySortAdapter());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches the index in mSortList, because the adapter builds rows in
                // list order.
                BatterySortTempEntity entity = mSortList.get(position);
                if (sortCallBack != null) {
                    sortCallBack.onSortListener(entity.type, entity.name);
                }
                // Dismisses even when no callback was given.
                dismiss();
            }
        });
    }

    public void showSortWindow(View parent) {
        PopwindowUtils.show(this, parent, 0, 0);
    }

    public interface BatterySortCallBack {
        void onSortListener(int type, String sortName);
    }

    private class BatterySortAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list shows as an empty list instead of failing.
            return mSortList == null ? 0 : mSortList.size();
        }

        @Override
        public Object getItem(int position) {
            return mSortList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A fresh row is built on every call and the recycled view is ignored, which is fine
            // for a short list.
            TextView thisView = new TextView(mContext);
            thisView.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
            thisView.setTextSize(15);
            // 40dp tall, with 15dp of left padding, converted to pixels.
            thisView.setHeight(DensityUtils.dip2px(mContext, 40));
            thisView.setPadding(DensityUtils.dip2px(mContext, 15), 0, 0, 0);
            thisView.setGravity(Gravity.CENTER_VERTICAL);
            thisView.setText(mSortList.get(position).name);
            // Rows are matched by type, so if several entries share that type, all of them are
            // bold.
            if (taskType == mSortList.get(position).type) {
                thisView.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                thisView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                thisView.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
                thisView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            return thisView;
        }
    }
}
