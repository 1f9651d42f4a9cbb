/*
 * Full-screen popup listing caller-supplied strings, with the row at the given position in the
 * theme color. A tap reports the row index through OnSelectPosition and closes the window. The
 * list container is capped at half the screen height when its 40 dp rows would be taller. The
 * listener must be set through setItemSelectPosition before a tap for that tap to be reported.
 * With null or empty data the constructor returns before init, so no content view or list is set
 * up.
 */
package com.melritra.zailuliang.view.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.SkinUtils;

public class InformationSingleScreenWindow extends PopupWindow {

    private ListView mListView;
    private String[] mSingleData;
    private Context mContext;
    private int selPosition;
    private OnSelectPosition mItemSelectPosition;

    /**
     * A null or empty array stops construction before init(), leaving the window without content.
     */
    public InformationSingleScreenWindow(Context context, String[] data, int position) {
        super(context);
        this.mContext = context;
        this.mSingleData = data;
        this.selPosition = position;
        if (mSingleData == null || mSingleData.length <= 0) {
            return;
        }
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.csl_find_commodity_condition_list,
                null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.multPopShowTheme);
        mListView = (ListView) view.findViewById(R.id.item_list);
        LinearLayout itemListParent = (LinearLayout) view.findViewById(R.id.item_list_parent);
        itemListParent.setAnimation(AnimationsUtils.inTranslation(500));
        mListView.setDividerHeight(0);
        mListView.setDivider(dw);

        // Estimates the list height from a fixed 40 dp per row. For example, at a density of 2, 20
        // rows give 80 × 20 = 1600 px; on a 1920 px screen that is more than 960 px, so the
        // container is capped at 960 px.
        int mListH = DensityUtil.dip2px(mContext, 40) * mSingleData.length;//单条高度40DP
        if (mListH > BaseApplication.mScreenH / 2) {
            // The layout params height is changed directly before the window is first shown, so
            // the cap applies at the first layout.
            itemListParent.getLayoutParams().height = BaseApplication.mScreenH / 2;
        }
        // The root view consumes every touch and closes the window when the finger lifts below the
        // list's bottom edge.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int height = mListView.getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //按下抬起事件时，判断是否触碰到屏幕下方的空白区域，如果是，直接关闭Window
                    if (y > height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        SingleAdapter adapter = new SingleAdapter();
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                // Without a listener a tap only closes the window.
                if (mItemSelectPosition != null) {
                    mItemSelectPosition.onPosition(position);
                }
                dismiss();
            }
        });
    }

    /**
     * Binds each string to a row; getItem returns the position rather than the string.
     */
    private class SingleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mSingleData == null ? 0 : mSingleData.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.information_item_single_screen, parent, false);
                holder.mTv = (TextView) convertView.findViewById(R.id.name_tv);
                holder.topView = convertView.findViewById(R.id.top_view);
                holder.bottomView = convertView.findViewById(R.id.bottom_view);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mTv.setText(mSingleData[position]);

            // Spacer visibility is reset first because recycled rows keep their previous state;
            // only the first row shows the top spacer and only the last row shows the bottom one.
            holder.topView.setVisibility(View.GONE);
            holder.bottomView.setVisibility(View.GONE);

            if (position == 0) {
                holder.topView.setVisibility(View.VISIBLE);
            }
            if (position == mSingleData.length - 1) {
                holder.bottomView.setVisibility(View.VISIBLE);
            }
            // selPosition is set only in the constructor, so the highlight stays on the initial
            // row for the life of the window.
            if (selPosition == position) {
                holder.mTv.setTextColor(SkinUtils.getInstance().getThemeColor());
            } else {
                holder.mTv.setTextColor(mContext.getResources()
                        .getColor(R.color.base_txt_two_color));
            }
            return convertView;
        }

        private class ViewHolder {
            TextView mTv;
            View topView, bottomView;
        }
    }


    /**
     * 展示PopWindow
     *
     * @param anchor
     */
    public void showWindow(View anchor) {
        // Shows this window through PopwindowUtils at the anchor with zero offsets.
        PopwindowUtils.show(this, anchor, 0, 0);
    }

    /**
     * Replaces any earlier listener; null stops taps from being reported.
     */
    public void setItemSelectPosition(OnSelectPosition mItemSelectPosition) {
        this.mItemSelectPosition = mItemSelectPosition;
    }

    public interface OnSelectPosition {
        void onPosition(int position);
    }

}
