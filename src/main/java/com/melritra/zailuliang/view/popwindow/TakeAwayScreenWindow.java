/*
 * Shows a full-screen popup where the user toggles filter options from two fixed lists, services
 * and preferential activities, each shown in its own grid. Selections go into a working list that
 * starts as a copy of the caller's list. A grid tap adds or removes a match by type and name,
 * redraws that grid and updates the count on the complete button. Clear empties the working list.
 * Complete copies it back into the caller's list in place, passes that list to the callback and
 * dismisses. initData must run before init, because the adapters and the count label read the
 * lists it builds.
 */
package com.melritra.zailuliang.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.takeaway.TakeAwaySortTempEntity;
import com.melritra.zailuliang.enums.TakeAwayTypeBySort;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class TakeAwayScreenWindow extends PopupWindow {

    private Context mContext;
    private MyGridView businessServiceGv;
    private MyGridView businessPreferentialActivitiesGv;
    private List<TakeAwaySortTempEntity> mTakeAwayServiceList;
    private List<TakeAwaySortTempEntity> mTakeAwayPreferentialList;
    private TextView clearBtnTv;
    private TextView completeBtnTv;
    /**
     * Working selection shared by both grids' highlighting, the toggle handlers and the count
     * label; it is a list separate from mSourceList.
     */
    private List<TakeAwaySortTempEntity> mSelEntityList;
    private TakeAwayScreenAdapter mServiceAdapter;
    private TakeAwayScreenAdapter mPreferentialAdapter;
    /**
     * Caller's list; only the three-argument constructor sets it, and it is overwritten only when
     * complete is pressed.
     */
    private List<TakeAwaySortTempEntity> mSourceList;
    private TakeAwayScreenCallBack takeawayCallBack;

    /**
     * The source list and callback are assigned before initData, so the working selection is
     * seeded from the caller's current picks.
     */
    public TakeAwayScreenWindow(Context context, List<TakeAwaySortTempEntity> sourceList, TakeAwayScreenCallBack takeawayCallBack1) {
        super(context);
        this.mContext = context;
        this.mSourceList = sourceList;
        this.takeawayCallBack = takeawayCallBack1;
        initData();
        init();
    }

    /**
     * Leaves the source list and callback unset, so the working selection starts empty.
     */
    public TakeAwayScreenWindow(Context context) {
        super(context);
        this.mContext = context;
        initData();
        init();
    }

    /**
     * Copies the caller's entries into a new list, so toggling or clearing before complete does
     * not change the caller's list; the entry objects themselves are shared.
     */
    private void initData() {
        mTakeAwayServiceList = TakeAwayTypeBySort.getBusinessServiceList();
        mTakeAwayPreferentialList = TakeAwayTypeBySort.getBusinessActivitiesList();
        mSelEntityList = new ArrayList<>();
        if (mSourceList != null && mSourceList.size() > 0) {
            mSelEntityList.addAll(mSourceList);
        }
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_screen_info_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background drawable, used together with the outside-touchable flag, leaves
        // the inflated layout's own look as the visible background.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.multPopShowTheme);
        businessServiceGv = (MyGridView) view.findViewById(R.id.business_service_gv);
        businessPreferentialActivitiesGv = (MyGridView) view.findViewById(R.id.business_preferential_activities_gv);

        view.findViewById(R.id.business_content_layout).setAnimation(AnimationsUtils.inTranslation(500));
        clearBtnTv = (TextView) view.findViewById(R.id.clear_btn_tv);
        completeBtnTv = (TextView) view.findViewById(R.id.complete_btn_tv);
        // Runs only after completeBtnTv is looked up, so a seeded selection shows its count when
        // the window first appears.
        setTakeScreenNum();

        // Tapping the shade area dismisses without copying the working selection back.
        view.findViewById(R.id.shadeow_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        completeBtnTv.setBackgroundColor(SkinUtils.getInstance().getBtnBgColor());
        mServiceAdapter = new TakeAwayScreenAdapter(mTakeAwayServiceList);
        mPreferentialAdapter = new TakeAwayScreenAdapter(mTakeAwayPreferentialList);
        businessServiceGv.setAdapter(mServiceAdapter);
        businessPreferentialActivitiesGv.setAdapter(mPreferentialAdapter);

        // Both buttons share one listener that branches on view id.
        clearBtnTv.setOnClickListener(onItemClickListener);
        completeBtnTv.setOnClickListener(onItemClickListener);

        businessServiceGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Matches by type and name rather than by object, because seeded entries may not
                // be the same objects as the fixed lists. Example: with {type 1, "A"} selected,
                // tapping A removes it and a second tap adds it back.
                if (mSelEntityList.size() > 0) {
                    boolean isExistent = false;
                    for (int i = 0; i < mSelEntityList.size(); i++) {
                        if (mSelEntityList.get(i).type == mTakeAwayServiceList.get(position).type && mSelEntityList.get(i).name.equals(mTakeAwayServiceList.get(position).name)) {
                            mSelEntityList.remove(i);
                            isExistent = true;
                            break;
                        }
                    }
                    if (!isExistent) {
                        mSelEntityList.add(mTakeAwayServiceList.get(position));
                    }
                } else {
                    mSelEntityList.add(mTakeAwayServiceList.get(position));
                }
                // Only the tapped grid is redrawn, since only its rows' highlight can have
                // changed.
                mServiceAdapter.notifyDataSetChanged();
                setTakeScreenNum();
            }
        });

        businessPreferentialActivitiesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mSelEntityList.size() > 0) {
                    boolean isExistent = false;
                    for (int i = 0; i < mSelEntityList.size(); i++) {
                        if (mSelEntityList.get(i).type == mTakeAwayPreferentialList.get(position).type && mSelEntityList.get(i).name.equals(mTakeAwayPreferentialList.get(position).name)) {
                            mSelEntityList.remove(i);
                            isExistent = true;
                            break;
                        }
                    }
                    if (!isExistent) {
                        mSelEntityList.add(mTakeAwayPreferentialList.get(position));
                    }
                } else {
                    mSelEntityList.add(mTakeAwayPreferentialList.get(position));
                }
                mPreferentialAdapter.notifyDataSetChanged();
                setTakeScreenNum();
            }
        });
    }

    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.clear_btn_tv:
                    // Clears only the working selection, so the caller's list keeps its old picks
                    // unless complete follows.
                    mSelEntityList.clear();
                    mServiceAdapter.notifyDataSetChanged();
                    mPreferentialAdapter.notifyDataSetChanged();
                    setTakeScreenNum();
                    break;
                case R.id.complete_btn_tv:
                    // Replaces contents in place, so any other holder of the caller's list sees
                    // the new selection too.
                    mSourceList.clear();
                    mSourceList.addAll(mSelEntityList);
                    takeawayCallBack.onScreenItemListener(mSourceList);
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows the count in the label, for example three picks give "完成(3)" and none give plain "完成".
     */
    private void setTakeScreenNum() {
        if (mSelEntityList.size() > 0) {
            completeBtnTv.setText("完成(" + mSelEntityList.size() + ")");
        } else {
            completeBtnTv.setText("完成");
        }
    }

    /**
     * Shows the window on the parent through PopwindowUtils with zero offsets.
     */
    public void showSortWindow(View parent) {
        PopwindowUtils.show(this, parent, 0, 0);
    }

    /**
     * Receives the caller's own list after its contents have been replaced by the selection.
     */
    public interface TakeAwayScreenCallBack {
        void onScreenItemListener(List<TakeAwaySortTempEntity> selList);
    }

    /**
     * 默认背景边框色
     */
    private void setDefaultBg(TextView textView) {
        int cornerRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 15);
        int strokeColor = mContext.getResources().getColor(R.color.gray_e1);
        // The stroke width is converted from 1dp, and the text colour is left as getView set it.
        int mStrokeWidth = DensityUtils.dip2px(mContext, 1);
        textView.setBackground(GradientDrawableUtils.getRectangleShapDrawable(0, mStrokeWidth, strokeColor, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius));
    }

    /**
     * 选择后背景色
     */
    private void setSelColorBg(TextView textView) {
        int cornerRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 15);
        int strokeColor = mContext.getResources().getColor(R.color.merchant_detail_prod_title_color);
        int solidColor = mContext.getResources().getColor(R.color.takeaway_comment_label_pressed_soild_color);
        textView.setBackground(GradientDrawableUtils.getRectangleShapDrawable(solidColor, 1, strokeColor, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius));
        // The text takes the stroke colour, so a selected label matches its border.
        textView.setTextColor(strokeColor);
    }

    /**
     * Draws one fixed option list and derives each cell's selected look from the shared working
     * selection.
     */
    private class TakeAwayScreenAdapter extends BaseAdapter {

        List<TakeAwaySortTempEntity> mSortTempList;

        TakeAwayScreenAdapter(List<TakeAwaySortTempEntity> sortTempList) {
            this.mSortTempList = sortTempList;
        }

        @Override
        public int getCount() {
            return mSortTempList == null ? 0 : mSortTempList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the entity; the click handlers index the option
            // lists directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // A new TextView is built on every call and the recycled view is ignored, so each
            // cell's highlight is recomputed from the current selection.
            TextView thisView = new TextView(mContext);
            thisView.setGravity(Gravity.CENTER);
            thisView.setText(mSortTempList.get(position).name);
            // Converts 14dp to pixels and then to sp, because setTextSize reads its argument as
            // sp.
            thisView.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 14)));
            thisView.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
            thisView.setPadding(0, DensityUtils.dip2px(mContext, 5), 0, DensityUtils.dip2px(mContext, 5));
            setDefaultBg(thisView);

            final TakeAwaySortTempEntity entity = mSortTempList.get(position);
            setDefaultBg(thisView);
            // Applies the selected style when any selected entry has the same type and name as
            // this option.
            for (int i = 0; i < mSelEntityList.size(); i++) {
                if (entity.type == mSelEntityList.get(i).type && entity.name.equals(mSelEntityList.get(i).name)) {
                    setSelColorBg(thisView);
                }
            }
            return thisView;
        }
    }
}
