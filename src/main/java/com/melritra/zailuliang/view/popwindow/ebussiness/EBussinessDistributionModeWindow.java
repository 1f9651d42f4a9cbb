/*
 * Shows a full-screen popup where the user picks a delivery option or a pick-up point for a shop,
 * with one tab per non-empty list. The constructor reads both lists and the cached tab and row
 * choices, and from them decides which tabs exist. It then builds the views: ButterKnife fills the
 * view fields, addTabFragment sets up two RecyclerViews and a ViewPager, and initTabLayoutTitle
 * labels the tabs. Row clicks move the selected index and the checked flags, and tab selection
 * updates mWhichTab and type. Tapping confirm writes these back into the cache bean and reports
 * the chosen item through OnPopWindowCloseListener before the window closes.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessDeliveryAdapter;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessPickUpAdapter;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessViewPagerAdapter;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbDeliveryTypeCacheBean;
import com.melritra.zailuliang.data.ebusiness.EbShippingBean;
import com.melritra.zailuliang.data.ebusiness.EbShopDeliveryBean;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrderBean;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.view.dialog.ProgressCustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送方式和自提方式的弹出框
 *
 */
public class EBussinessDistributionModeWindow extends PopupWindow {

    TabLayout tabLayout;
    private Activity mActivity;
    private Unbinder mUnbinder;
    ViewPager viewPager;
    View v_top;
    TextView tv_ensure;
    EbussinessDeliveryAdapter recycleAdapter1;
    EbussinessPickUpAdapter recycleAdapter2;
    /**
     * Both lists come straight from the shop bean and keep its order; the two position fields
     * below are indexes into them.
     */
    private List<EbShippingBean> mDeliveryList = null;
    private List<EbShippingBean.PickUpBean> mPickUpList = null;

    private ProgressCustomDialog mLoadingDialog;
    private OnPopWindowCloseListener mOnPopWindowCloseListener;

    /**
     * Which tabs exist: both lists, delivery only, or pick-up only; decided once in the
     * constructor and read by tab building, labeling and selection.
     */
    private DeliveryType mDeliveryType = DeliveryType.MODE_DISTRIBUTION;
    /**
     * mWhichTab is the pager page currently shown; the two positions are the selected row in each
     * list, restored from the cache and changed by row clicks.
     */
    private int mWhichTab = 0, mSelectPositionForDelivery = 0, mSelectPositionForPickUp = 0;
    private EbSubmitOrderBean mEbSubmitOrderBean;
    /**
     * 0 when the delivery tab is the active one, 1 for pick-up; set while labeling tabs and on tab
     * selection, and read on confirm to decide which cached position to overwrite.
     */
    private int type;

    public EBussinessDistributionModeWindow(Activity activity, EbShopDeliveryBean ebShopDeliveryBean, EbDeliveryTypeCacheBean cacheBean) {
        OLog.e("=====EBussinessDistributionModeWindow=========shopIndex = " + cacheBean.getShopIndex() + " tabNum = " + cacheBean.getTabNum() + " getSelectPositionForDelivery = " + cacheBean.getSelectPositionForDelivery() + " getSelectPositionForPickUp = " + cacheBean.getSelectPositionForPickUp());
        mActivity = activity;
        mWhichTab = cacheBean.getTabNum();
        mSelectPositionForDelivery = cacheBean.getSelectPositionForDelivery();
        mSelectPositionForPickUp = cacheBean.getSelectPositionForPickUp();
        OLog.e("=====EBussinessDistributionModeWindow=========selectPositionForDelivery = " + mSelectPositionForDelivery + " selectPositionForPickUp = " + mSelectPositionForPickUp);
        mDeliveryList = ebShopDeliveryBean.getDeliveryList();
        mPickUpList = ebShopDeliveryBean.getPickUpList();
        // Both lists non-empty gives MODE_ALL and delivery only gives MODE_DISTRIBUTION; every
        // other case, including both lists null or empty, falls to MODE_PICK_UP.
        if (mDeliveryList != null && mDeliveryList.size() > 0 && mPickUpList != null && mPickUpList.size() > 0) {
            mDeliveryType = DeliveryType.MODE_ALL;
        } else if (mDeliveryList != null && mDeliveryList.size() > 0 && (mPickUpList == null || mPickUpList.size() <= 0)) {
            mDeliveryType = DeliveryType.MODE_DISTRIBUTION;
        } else {
            mDeliveryType = DeliveryType.MODE_PICK_UP;
        }
        // Must run after the fields above are set, because building the tabs reads the lists, the
        // restored positions and mDeliveryType.
        initView(ebShopDeliveryBean, cacheBean);
    }

    /**
     * 设置窗口关闭监听
     *
     * @param listener
     */
    public void setmPopWindowCloseListener(OnPopWindowCloseListener listener) {
        // Without a listener, confirming only closes the window and nothing is written to the
        // cache bean.
        this.mOnPopWindowCloseListener = listener;
    }

    /**
     * 设置dismiss监听并解绑视图
     */
    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        // Releases the ButterKnife bindings, which sets the four bound view fields back to null.
        mUnbinder.unbind();
    }

    private void initView(EbShopDeliveryBean ebShopDeliveryBean, EbDeliveryTypeCacheBean cacheBean) {
        View conentView = LayoutInflater.from(mActivity).inflate(R.layout.ebussiness_popwindow_distribution_mode, null);
        // Fills tabLayout, viewPager, v_top and tv_ensure from the inflated layout; everything
        // after this line relies on those fields being set.
        mUnbinder = ButterKnife.bind(this, conentView);
        this.setContentView(conentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // A non-null background is what lets PopupWindow react to outside touches and the back key
        // on older platform versions.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PopwindowUtils.fitPopupWindowOverStatusBar(this, true);
        initWindowHeight(conentView);
        addTabFragment(ebShopDeliveryBean, cacheBean);
        // Both the confirm text and the top area get a handler; only the confirm one saves and
        // reports a choice, and both close the window.
        tv_ensure.setOnClickListener(new OnClickListenerImpl(this, cacheBean));
        v_top.setOnClickListener(new OnClickListenerImpl(this, cacheBean));
    }

    private void initWindowHeight(View conentView) {
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        //获取弹窗控件id
        LinearLayout ll = (LinearLayout) conentView.findViewById(R.id.ll_window_height);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll.getLayoutParams();
        // Example: on a display 1920 pixels high the panel gets 1920 * 3 / 5 = 1152 pixels, with
        // integer division rounding down.
        params.height = (display.getHeight() * 3) / 5;//屏幕高度的3/5
        //设置弹窗高度
        ll.setLayoutParams(params);
    }

    /**
     * Both pages and both adapters are always built, but only the pages for the current mode go
     * into the pager, so in MODE_PICK_UP the pick-up page is page 0.
     */
    private void addTabFragment(EbShopDeliveryBean ebShopDeliveryBean, EbDeliveryTypeCacheBean cacheBean) {
        View deliveryView = LayoutInflater.from(mActivity).inflate(R.layout.layout_ebussiness_tab_distribution, null);

        View pickUpView = LayoutInflater.from(mActivity).inflate(R.layout.layout_ebussiness_tab_pick_up, null);

        RecyclerView mRecyclerView1 = deliveryView.findViewById(R.id.recyclerview_distribution);
        RecyclerView mRecyclerView2 = pickUpView.findViewById(R.id.recyclerview_pick_up);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mActivity);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mActivity);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView1.setLayoutManager(linearLayoutManager1);
        mRecyclerView2.setLayoutManager(linearLayoutManager2);

        // Each adapter receives its list with checked flags already set from the restored
        // position; a null or empty list arrives as null.
        recycleAdapter1 = new EbussinessDeliveryAdapter(mActivity, setDeliveryListSelectState(ebShopDeliveryBean.getDeliveryList(), mSelectPositionForDelivery));
        recycleAdapter2 = new EbussinessPickUpAdapter(mActivity, setPickUpListSelectState(ebShopDeliveryBean.getPickUpList(), mSelectPositionForPickUp));

        recycleAdapter1.setmOnClickItemListener(new EbDeliveryClickItemListenerImpl());
        recycleAdapter2.setmOnClickItemListener(new EbussinessPickUpAdapterImpl());

        mRecyclerView1.setAdapter(recycleAdapter1);
        mRecyclerView2.setAdapter(recycleAdapter2);

        List<View> mList = new ArrayList<>();

        switch (mDeliveryType) {
            case MODE_ALL:
                mList.add(deliveryView);
                mList.add(pickUpView);
                break;
            case MODE_DISTRIBUTION:
                mList.add(deliveryView);
                break;
            case MODE_PICK_UP:
                mList.add(pickUpView);
                break;
        }

        // The pager gets one or two pages, in the order added above: delivery first, then pick-up.
        viewPager.setAdapter(new EbussinessViewPagerAdapter(mList));
        // ViewPager clamps the requested page into range, so reading it back gives a valid index,
        // e.g. a cached tab 1 with a single page becomes 0.
        viewPager.setCurrentItem(cacheBean.getTabNum());
        mWhichTab = viewPager.getCurrentItem();
        // A limit of 2 keeps both pages alive while switching between tabs.
        viewPager.setOffscreenPageLimit(2);// 设置缓存的页面数量
        // Creates one tab per pager page, so this must come before initTabLayoutTitle, which
        // counts the tabs.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new OnTabSelectedListenerImpl());

        initTabLayoutTitle(cacheBean.getTabNum());
    }

    /**
     * @param deliveryList
     * @return
     */
    private List<EbShippingBean> setDeliveryListSelectState(List<EbShippingBean> deliveryList, int position) {
        // Marks exactly one item checked, changing and returning the same list; an out-of-range
        // position falls back to the first item and resets mSelectPositionForDelivery. Example:
        // three items and a cached position of 5 leave item 0 checked and the field at 0.
        if (null == deliveryList || deliveryList.size() <= 0) {
            return null;
        }
        if (position < 0 || position >= deliveryList.size()) {
            mSelectPositionForDelivery = 0;
            for (int index = 0; index < deliveryList.size(); index++) {
                EbShippingBean ebShippingBean = deliveryList.get(index);
                if (index == 0) {
                    ebShippingBean.setChecked(true);
                } else {
                    ebShippingBean.setChecked(false);
                }
                deliveryList.set(index, ebShippingBean);
            }
        } else {
            for (int index = 0; index < deliveryList.size(); index++) {
                EbShippingBean ebShippingBean = deliveryList.get(index);
                if (index == position) {
                    ebShippingBean.setChecked(true);
                    deliveryList.set(index, ebShippingBean);
                } else {
                    ebShippingBean.setChecked(false);
                    deliveryList.set(index, ebShippingBean);
                }
            }
        }
        return deliveryList;
    }

    /**
     * 设置自提状态
     *
     * @param pickUpList
     * @param selectPositionForPickUp
     * @return
     */
    private List<EbShippingBean.PickUpBean> setPickUpListSelectState(List<EbShippingBean.PickUpBean> pickUpList, int selectPositionForPickUp) {
        // Same rule as the delivery version: one item checked, an out-of-range index falls back to
        // item 0 and resets mSelectPositionForPickUp, and a null or empty list gives null.
        if (null == pickUpList || pickUpList.size() <= 0) {
            return null;
        }
        if (selectPositionForPickUp < 0 || selectPositionForPickUp >= pickUpList.size()) {
            mSelectPositionForPickUp = 0;
            for (int index = 0; index < pickUpList.size(); index++) {
                EbShippingBean.PickUpBean pickUpBean = pickUpList.get(index);
                if (index == 0) {
                    pickUpBean.setChecked(true);
                } else {
                    pickUpBean.setChecked(false);
                }
                pickUpList.set(index, pickUpBean);
            }
        } else {
            for (int index = 0; index < pickUpList.size(); index++) {
                EbShippingBean.PickUpBean pickUpBean = pickUpList.get(index);
                if (index == selectPositionForPickUp) {
                    pickUpBean.setChecked(true);
                } else {
                    pickUpBean.setChecked(false);
                }
                pickUpList.set(index, pickUpBean);
            }
        }
        return pickUpList;
    }

    /**
     * 初始化tabLayoutTitle
     *
     * @param position
     */
    private void initTabLayoutTitle(int position) {
        // Gives every tab a fresh custom title view, colors the tab at the given position with the
        // theme color and the others gray, and sets type for the highlighted tab; the tab listener
        // later reads these custom views back.
        int count = tabLayout.getTabCount();
        for (int index = 0; index < count; index++) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if (tab != null) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_ebussiness_delivery_mode_tab_title, null);
                TextView tv_title = view.findViewById(R.id.tv_title);
                // With two tabs the order is fixed by addTabFragment: delivery at 0, pick-up at 1.
                if (count == 2) {

                    switch (index) {
                        case 0:
                            // For this industry id the whole tab strip is hidden and tab 0 keeps a
                            // blank title; the break only leaves the switch, so the custom view is
                            // still attached.
                            if (836 == Constant.INDUSTRY_ID) {
                                tabLayout.setVisibility(View.GONE);
                                break;
                            } else {
                                tv_title.setText("配送");
                                if (position == 0) {
                                    type = 0;
                                    tv_title.setTextColor(SkinUtils.getInstance().getThemeColor());
                                } else {
                                    tv_title.setTextColor(mActivity.getResources().getColor(R.color.gray_8d));
                                }
                            }
                            break;
                        case 1:
                            tv_title.setText("自提");
                            if (position == 1) {
                                type = 1;
                                tv_title.setTextColor(SkinUtils.getInstance().getThemeColor());
                            } else {
                                tv_title.setTextColor(mActivity.getResources().getColor(R.color.gray_8d));
                            }
                            break;

                    }

                } else if (count == 1) {//只有一个的时候
                    // With one tab, mDeliveryType tells which list it shows; MODE_ALL always
                    // yields two pages, so here it only shares the delivery label.
                    switch (mDeliveryType) {
                        case MODE_ALL:
                        case MODE_DISTRIBUTION:
                            if (836 == Constant.INDUSTRY_ID) {
                                tabLayout.setVisibility(View.GONE);
                                break;
                            }
                            type = 0;
                            tv_title.setText("配送");
                            tv_title.setTextColor(SkinUtils.getInstance().getThemeColor());
                            break;

                        case MODE_PICK_UP:
                            type = 1;
                            tv_title.setText("自提");
                            tv_title.setTextColor(SkinUtils.getInstance().getThemeColor());
                            break;
                    }
                }
                tab.setCustomView(view);
            }
        }
    }

    /**
     * 在某一个View位置显示popwindow
     */
    public void showAsDropDownOrderWindow(View anchor) {
        // Width and height are MATCH_PARENT, so showing at 0,0 with no gravity covers the whole
        // window; the anchor only supplies the window to attach to.
        this.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Keeps the title colors, mWhichTab and type in step with the selected tab, relying on the
     * custom views set in initTabLayoutTitle.
     */
    private final class OnTabSelectedListenerImpl implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            TextView tv_title = tab.getCustomView().findViewById(R.id.tv_title);
            tv_title.setTextColor(SkinUtils.getInstance().getThemeColor());
            mWhichTab = tab.getPosition();
            // The page index maps to a type only in MODE_ALL; with a single page the mode alone
            // decides it.
            switch (mDeliveryType) {
                case MODE_ALL:
                    if (mWhichTab == 0) {
                        type = 0;
                    } else {
                        type = 1;
                    }
                    break;
                case MODE_DISTRIBUTION:
                    type = 0;
                    break;
                case MODE_PICK_UP:
                    type = 1;
                    break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            TextView tv_title = tab.getCustomView().findViewById(R.id.tv_title);
            tv_title.setTextColor(mActivity.getResources().getColor(R.color.gray_8d));
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    /**
     * Null or empty text uses the default loading string; a dialog still showing is cancelled
     * first so it is not left behind when replaced.
     */
    public void showProgressDialog(String text) {
        if (StringUtils.isEmpty(text)) {
            text = mActivity.getResources().getString(R.string.loading_dialog_default_tips);
        }
        cancelProgressDialog();
        mLoadingDialog = DialogUtils.CustomProgressDialog.showDelayProgress(mActivity,
                text, null);
    }

    public void showProgressDialog() {
        showProgressDialog(null);
    }

    public void cancelProgressDialog() {
        // A dialog that exists but is no longer showing stays referenced until the next call.
        if (mLoadingDialog != null && mLoadingDialog.isShow()) {
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }

    /**
     * 更新临时数据
     */
    private void updateUIAndCache(EbDeliveryTypeCacheBean cacheBean) {
        // Runs only when a listener is set and a cache bean exists; it saves the tab and the
        // selected row of the active type, then reports at most one item.
        if (mOnPopWindowCloseListener != null && cacheBean != null) {
            cacheBean.setTabNum(mWhichTab);
            if (type == 0) {
                // 如果当前切换到配送tab去了，则需要update配送选择item position
                cacheBean.setSelectPositionForDelivery(mSelectPositionForDelivery);
            } else {
                // 如果当前切换到自提tab去了，则需要update自提选择item position
                cacheBean.setSelectPositionForPickUp(mSelectPositionForPickUp);
            }

            // The pager index picks what is reported; in MODE_PICK_UP the only page is index 0,
            // which is why case 0 can fall through to the pick-up list.
            switch (mWhichTab) {

                case 0:
                    // Example: with 2 delivery items, position 1 passes and item 1 is reported,
                    // while position 2 skips to the pick-up fallback.
                    if (mDeliveryList != null && mDeliveryList.size() > mSelectPositionForDelivery) {
                        //当前处于配送状态, list当前选择的位置
                        mOnPopWindowCloseListener.onReturnDistributionInfo(mDeliveryList != null ? mDeliveryList.get(mSelectPositionForDelivery) : null, cacheBean);
                        // Returning here keeps the pick-up fallback below from also reporting.
                        return;
                    }
                    // 没有可用的配送项时返回自提项
                    if (mPickUpList != null && mPickUpList.size() > mSelectPositionForPickUp) {
                        // The chosen pick-up id goes into the cache bean as well as to the
                        // listener.
                        cacheBean.setSelfid(mPickUpList.get(mSelectPositionForPickUp).getId());
                        mOnPopWindowCloseListener.onReturnPickUpInfo(mPickUpList != null ? mPickUpList.get(mSelectPositionForPickUp) : null, cacheBean);
                    }
                    break;
                case 1:
                    // 当前处于自提状态
                    if (mPickUpList != null && mPickUpList.size() > mSelectPositionForPickUp) {
                        cacheBean.setSelfid(mPickUpList.get(mSelectPositionForPickUp).getId());
                        mOnPopWindowCloseListener.onReturnPickUpInfo(mPickUpList != null ? mPickUpList.get(mSelectPositionForPickUp) : null, cacheBean);
                    }
                    break;
            }
        }
    }

    /**
     * Sets the checked flag on the shared items and collects the non-null ones into a new list; a
     * fresh list lets the click handler clear mDeliveryList and refill it without losing the
     * items. Null or empty input gives null.
     */
    private List<EbShippingBean> setItemCheckedForDelivery(int position) {
        if (mDeliveryList == null || mDeliveryList.size() <= 0) return null;
        List<EbShippingBean> mList = new ArrayList<>();
        for (int index = 0; index < mDeliveryList.size(); index++) {
            EbShippingBean deliveryBean = mDeliveryList.get(index);
            if (deliveryBean != null) {
                if (index == position) {
                    deliveryBean.setChecked(true);
                } else {
                    deliveryBean.setChecked(false);
                }
                mList.add(deliveryBean);
            }
        }
        return mList;
    }

    /**
     * Pick-up counterpart of setItemCheckedForDelivery, with the same fresh-list result and null
     * for a null or empty list.
     */
    private List<EbShippingBean.PickUpBean> setItemCheckedForPickUp(int position) {
        if (mPickUpList == null || mPickUpList.size() <= 0) return null;
        List<EbShippingBean.PickUpBean> mList = new ArrayList<>();
        for (int index = 0; index < mPickUpList.size(); index++) {
            EbShippingBean.PickUpBean deliveryBean = mPickUpList.get(index);
            if (deliveryBean != null) {
                if (index == position) {
                    deliveryBean.setChecked(true);
                } else {
                    deliveryBean.setChecked(false);
                }
                mList.add(deliveryBean);
            }
        }
        return mList;
    }

    /**
     * On confirm at most one of the two methods is called, together with the updated cache bean.
     */
    public interface OnPopWindowCloseListener {
        void onReturnPickUpInfo(EbShippingBean.PickUpBean pickUpBean, EbDeliveryTypeCacheBean cacheBean);

        void onReturnDistributionInfo(EbShippingBean ebShippingBean, EbDeliveryTypeCacheBean cacheBean);
    }

    private final class OnClickListenerImpl implements android.view.View.OnClickListener {
        PopupWindow mPopupWindow;
        EbDeliveryTypeCacheBean cacheBean;

        public OnClickListenerImpl(PopupWindow mPopupWindow, EbDeliveryTypeCacheBean cacheBean) {
            this.mPopupWindow = mPopupWindow;
            this.cacheBean = cacheBean;
        }

        @Override
        public void onClick(View v) {
            int i = v.getId();
            // Only the confirm view saves and reports; v_top, which shares this handler, just
            // closes the window.
            if (i == R.id.tv_ensure) {
                OLog.e("==============tv_ensure==============cacheBean=" + cacheBean.toString());
                updateUIAndCache(cacheBean);

            }
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }

    private final class EbussinessPickUpAdapterImpl implements EbussinessPickUpAdapter.OnClickItemListener {
        @Override
        public void onClickItem(int position) {
            // The index is stored before the list is refreshed, so a later confirm reports this
            // row.
            mSelectPositionForPickUp = position;
            List<EbShippingBean.PickUpBean> list = setItemCheckedForPickUp(position);
            OLog.e("===========点击自提列表项================position=" + position + " list.size = " + list.size());
            if (null == list || list.size() <= 0) return;
            mPickUpList.clear();
            mPickUpList.addAll(list);
            // Redrawing every row lets the previously checked item lose its mark.
            recycleAdapter2.notifyDataSetChanged();
        }
    }

    private final class EbDeliveryClickItemListenerImpl implements EbussinessDeliveryAdapter.OnClickItemListener {
        @Override
        public void onClickItem(int position) {
            // Same flow as the pick-up handler: store the index, rebuild the checked flags, refill
            // the shared list and redraw.
            mSelectPositionForDelivery = position;
            List<EbShippingBean> list = setItemCheckedForDelivery(position);
            OLog.e("===========点击配送列表项================position=" + position + " list.size = " + list.size());
            if (null == list || list.size() <= 0) return;
            mDeliveryList.clear();
            mDeliveryList.addAll(list);
            recycleAdapter1.notifyDataSetChanged();
        }
    }

    /**
     * The three tab layouts the window can show.
     */
    private enum DeliveryType {
        MODE_ALL,
        MODE_DISTRIBUTION,
        MODE_PICK_UP,
    }


}
