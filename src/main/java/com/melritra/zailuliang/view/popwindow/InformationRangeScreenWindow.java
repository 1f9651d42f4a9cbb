/*
 * Full-screen popup for choosing a sort order or typing a custom min–max range: area when the type
 * is 1, price otherwise. A list of three fixed options and a submit button both report through
 * InformationRangeCallBack.onCallBack(position, max, min), then close the window. A list tap
 * passes its row index with empty bounds. A valid range passes -1 with the typed strings. A touch
 * released below the list's bottom edge dismisses the window. selPosition is shared by the
 * constructor, both click handlers and the adapter, which colors the matching row with the theme
 * color.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;

public class InformationRangeScreenWindow extends PopupWindow {

    private ListView mListView;
    /**
     * Public, static and non-final, so any code can replace it; the adapter reads this array on
     * every count and bind, so its length fixes the row count and which row gets the bottom
     * spacer.
     */
    public static String[] mSingleData = new String[]{"全部", "由低到高排序", "由高到低排序"};
    private SingleAdapter mSingleAdapter;
    private Context mContext;
    /**
     * Index of the highlighted row. The submit button sets it to -1, which matches no row.
     */
    private int selPosition = 0;
    private InformationRangeCallBack mCallBack;
    private TextView submitBtnTv;
    private EditText minEdit, maxEdit;
    private String tMax, tMin;

    private int mType;//类型:1代表面积，否则代表价格

    /**
     * The arguments are stored before init() because init reads mType, tMax and tMin while
     * building the views; position preselects a list row, and max/min prefill the two edit fields.
     */
    public InformationRangeScreenWindow(Context context, int position, int type, String max, String min, InformationRangeCallBack callBack) {
        super(context);
        this.mContext = context;
        this.selPosition = position;
        this.mCallBack = callBack;
        this.tMax = max;
        this.tMin = min;
        this.mType = type;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.information_item_range_screen,
                null);
        // The window fills the screen, takes focus, closes on outside touch and has a transparent
        // background, so only the inflated layout's own views are drawn.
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
        // The list container is given the slide-in animation that AnimationsUtils.inTranslation
        // builds for the argument 500.
        itemListParent.setAnimation(AnimationsUtils.inTranslation(500));

        // A zero divider height together with a transparent divider drawable removes the lines
        // between rows.
        mListView.setDividerHeight(0);
        mListView.setDivider(dw);
        submitBtnTv = (TextView) view.findViewById(R.id.submit_btn_tv);

        minEdit = (EditText) view.findViewById(R.id.min_edit);
        maxEdit = (EditText) view.findViewById(R.id.max_edit);

        LinearLayout customLayout = (LinearLayout) view.findViewById(R.id.custom_layout);
        // The empty listener makes the custom-range area clickable, so touches on it are consumed
        // there. Without it they would reach the root touch listener, which dismisses the window
        // on any release below the list's bottom.
        customLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        if (mType == 1) {
            maxEdit.setHint("最大面积");
            minEdit.setHint("最小面积");
        } else {
            maxEdit.setHint("最高价格");
            minEdit.setHint("最低价格");
        }
        maxEdit.setText(tMax);
        minEdit.setText(tMin);

        // Puts the cursor after any prefilled text so typing continues at the end.
        maxEdit.setSelection(maxEdit.getText().length());
        minEdit.setSelection(minEdit.getText().length());

        setDefaultBg(minEdit);
        setDefaultBg(maxEdit);

        // Catches touches that no child consumed, and closes the window when the finger lifts
        // below the list.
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
                // Returning true consumes the down event too; without it the root view would not
                // receive the matching ACTION_UP.
                return true;
            }
        });

        ThemeColorUtils.setBtnBgColorNoRadio(submitBtnTv);
        submitBtnTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // -1 marks a custom-range result. It is set before validation, so it stays -1 even
                // when a toast rejects the input.
                selPosition = -1;
                String mEditMin = minEdit.getText().toString().trim();
                String mEditMax = maxEdit.getText().toString().trim();
                // When both fields are blank the window just closes, and no callback is made.
                if (StringUtils.isNullWithTrim(mEditMin) && StringUtils.isNullWithTrim(mEditMax)) {
                    dismiss();
                } else {
                    // If only one bound is filled, a toast names the missing one and the window
                    // stays open, because the check below then fails.
                    if (StringUtils.isNullWithTrim(mEditMin)) {
                        String toast = mType == 1 ? "请输入最小面积" : "请输入最低价格";
                        ToastUtils.showShortToast(mContext, toast);
                    }
                    if (StringUtils.isNullWithTrim(mEditMax)) {
                        String toast = mType == 1 ? "请输入最大面积" : "请输入最高价格";
                        ToastUtils.showShortToast(mContext, toast);
                    }

                    if (!StringUtils.isNullWithTrim(mEditMin) && !StringUtils.isNullWithTrim(mEditMax)) {

                        Double min, max;
                        try {
                            // Both bounds must parse as doubles; text such as "12a" shows a toast
                            // and leaves the window open.
                            min = Double.valueOf(mEditMin);
                            max = Double.valueOf(mEditMax);
                        } catch (NumberFormatException e) {
                            ToastUtils.showShortToast(mContext, "请输入正确的数字");
                            return;
                        }
                        // Equal bounds are rejected as well: min 100 and max 100 fails, while min
                        // 50 and max 200 passes. The trimmed strings are sent, not the parsed
                        // numbers, so "050" is passed on as "050".
                        if (min >= max) {
                            String toast = mType == 1 ? "面积需要从低到高填写" : "价格需要从小到大填写";
                            ToastUtils.showShortToast(mContext, toast);
                            return;
                        }
                        if (mCallBack != null) {
                            // The argument order is max then min, the same order the constructor
                            // takes them in.
                            mCallBack.onCallBack(selPosition, mEditMax, mEditMin);
                        }
                        dismiss();
                    }
                }
            }
        });
        mSingleAdapter = new SingleAdapter();
        mListView.setAdapter(mSingleAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                // A list tap sends the row index with empty strings for both bounds; the typed
                // range is ignored.
                selPosition = position;
                if (mCallBack != null) {
                    mCallBack.onCallBack(selPosition, "", "");
                }

                dismiss();
            }
        });
    }

    /**
     * Gives an edit field a background drawable built by GradientDrawableUtils from the gray_f1
     * color and 1 dp converted to pixels.
     */
    private void setDefaultBg(EditText v) {
        int col = mContext.getResources().getColor(R.color.gray_f1);
        v.setBackground(GradientDrawableUtils.getRectangleShapDrawable(col, DensityUtils.dip2px(mContext, 1), col, 0, 0, 0, 0, 0, 0));
    }

    /**
     * Rows come straight from mSingleData; getItem returns the position itself, not the label.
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
            // A new row view is inflated only when none is recycled. Its child views are cached in
            // a ViewHolder set as the view's tag, so reused rows skip findViewById.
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

            // Both spacers are reset before being shown again, because a recycled row keeps its
            // old visibility. With three items, row 0 shows the top spacer, row 2 shows the bottom
            // one and row 1 shows neither.
            holder.topView.setVisibility(View.GONE);
            holder.bottomView.setVisibility(View.GONE);

            if (position == 0) {
                holder.topView.setVisibility(View.VISIBLE);
            }
            if (position == mSingleData.length - 1) {
                holder.bottomView.setVisibility(View.VISIBLE);
            }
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
     * 回调接口
     */
    public interface InformationRangeCallBack {
        /**
         * i is the tapped row index with empty bounds, or -1 with the submitted max and min
         * strings.
         */
        public void onCallBack(int i, String max, String min);
    }
}
