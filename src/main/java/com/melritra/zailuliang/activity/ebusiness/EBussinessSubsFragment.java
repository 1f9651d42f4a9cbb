/*
 * Shows one templated mall page as a refreshable list of floors, with a title bar that fades as
 * the list scrolls and a popularity/sales tab that pins under the title bar. initWidget reads the
 * arguments, builds the title bar and the list, and then requests the index. That response arrives
 * in dispatchNetResponse and goes to dispatchData. dispatchData fills the adapter and copies the
 * list query parameters from the tab floor into fields. checkTab and loadMoreBusProList reuse
 * those fields. Tab switches rebuild the item rows from data the index already holds. Load-more
 * responses append new rows through dispatchMoreData and advance mPage.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessHomeAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.bitmap.BitmapCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorCatEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorDataEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessIndexBean;
import com.melritra.zailuliang.data.ebusiness.EbussinessIndexMoreBean;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.enums.EBussinessTemplateType;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.ShareMenuListPopWindow;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EBussinessSubsFragment extends BaseFragment {

    View mLlTitleBar;
    ImageView mMoveToTop;
    AutoRefreshLayout mAutoRefreshLayout;
    View mTitleBgBar;
    ImageView mLeftIv;
    ImageView mRightMoreIv;
    TextView mTitleTv;
    View mHeadLineSpaceView;
    View mHeadSpaceView;
    LinearLayout conditionHeadView;
    View mSubHeadView;
    ImageView bgIconIv;
    LoadDataView loadDataView;
    private EbussinessHomeAdapter mHomeAdapter;

    /**
     * Last scroll offset from getScollYDistance, recomputed on every scroll event; reSetTitleBar
     * sets it back to 0 after a jump to the top.
     */
    private int scrollHeight = 0;
    /**
     * Set in initData to 1.5 times the screen height; once scrollHeight passes it the move-to-top
     * button shows. On a 1920 px screen that is 2880 px.
     */
    private int mMaxHeight = 0;
    /**
     * 是否处于隐藏状态
     */
    private boolean hind = false;
    /**
     * Used only to run the 200 ms delayed title-bar check after a touch ends and the delayed
     * release after hiding.
     */
    private Handler handler = new Handler();
    /**
     * 模板类型
     */
    private int type = 0;
    /**
     * 模板类型id
     */
    private String typeId;
    /**
     * 是否有全部广告背景
     */
    private boolean isAdBg = true;
    /**
     * True when the index returned ads. It enables the title-bar fade and the measured pinning
     * case in onScrolled, and it makes checkTab scroll with the ttheight offset.
     */
    private boolean isAdShow;

    /**
     * Scroll distance of 100dp over which the title background fades in when every ad has a
     * background image; halfway through, the alpha is 0.5.
     */
    float targetHeight = 0;

    /**
     * 页面来源，1时隐藏返回按钮，2时隐藏标题栏
     */
    int from = 0;

    //子模版头部高度，滚动到一半高度前头部渐变透明
    private int headTargetHeight = 0;
    /**
     * Set true by onTabSelected just before it calls checkTab, and cleared at the end of the
     * reload; checkTab only rebuilds the list while it is true.
     */
    boolean isOpreate;

    /**
     * Status bar height plus the 50dp title bar. It is the offset used when checkTab scrolls to
     * the tab floor, and the screen-Y limit used to decide whether the tab floor has reached the
     * bar.
     */
    private int ttheight;

    /**
     * Returned by ButterKnife.bind in inflaterView and released in onDestroyView.
     */
    private Unbinder mUnbinder;

    //刷新tab按钮状态
    private int mPreTabPosition;
    /**
     * Custom views of the current tab row, in tab order, so onTabSelected can show the underline
     * of the chosen tab and hide the others.
     */
    private List<View> tabViewList = new ArrayList<>();

    //店铺、商品列表Tab所在位置
    private int takeawayScreenPosition = -1;

    //具体业务需要参数
    private int mShopid;
    /**
     * mShopid through mTplid are copied from the tab floor's module_cat in dispatchData and
     * checkTab, and are passed unchanged to every load-more request.
     */
    private int mPtype;
    private String mCatid1;
    private String mCatid2;
    private int mTplid;
    /**
     * dispatchData sets this to 1 for a shop-list tab floor and to 2 for a product-list tab floor;
     * the default 0 takes the product branches, like every other value except 1.
     */
    private int mDtype = 0;//数据获取方式 （1店铺列表 其他为商品列表）
    private int mOtype = 1;//排序方式 （1人气 2销量）
    /**
     * Starts as the floor's hot_num or sale_num, depending on the order, and is then replaced by
     * the lessenum of each load-more response.
     */
    private int mLessenum;//分页参数
    private int mNotdata;//分页参数
    /**
     * Reset to 1 on every index load and tab switch; dispatchMoreData advances it only when a page
     * returns 10 or more items.
     */
    private int mPage = 1;//第几页

    //首页数据
    private EbussinessIndexBean mEbussinessIndexBean;

    /**
     * Without a "from" argument, initWidget reads 0, so the back button shows and the title bar
     * stays.
     */
    public static EBussinessSubsFragment getInstance(int type, String typeId) {
        EBussinessSubsFragment fragment = new EBussinessSubsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("typeid", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * from 1 hides the back button and opens the share popup from the more button. from 2 hides
     * the whole title bar and keeps the list background transparent.
     */
    public static EBussinessSubsFragment getInstance(int type, String typeId, int from) {
        EBussinessSubsFragment fragment = new EBussinessSubsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("typeid", typeId);
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout holds the title bar, the list, the pinned-tab container and the background
        // image; all of them are used before loadData.
        View view = inflater.inflate(R.layout.ebussiness_activitys, null);
        // The unbinder is kept so onDestroyView can release the bindings.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // initData derives its sizes from the screen, and the sub-template head keeps the 640x240
        // aspect of the width minus 20dp, plus 10dp.
        mMaxHeight = (int) ((DensityUtils.getScreenH(mContext)) * 1.5);
        targetHeight = DensityUtils.dip2px(mContext, 100);
        //640x240
        headTargetHeight = (int) ((DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 20)) * 240.0 / 640.0);
        headTargetHeight += DensityUtils.dip2px(mContext, 10);
        mSubHeadView.getLayoutParams().height = headTargetHeight;
    }

    @Override
    protected void initWidget(View rootView) {
        // Arguments are read first because initTitleBar and initRecycleView both branch on from.
        if (getArguments() != null) {
            from = getArguments().getInt("from", 0);
            type = getArguments().getInt("type", 0);
            typeId = getArguments().getString("typeid");
        }

        initTitleBar();
        // initRecycleView must run before initBusProListTab, because it creates mHomeAdapter,
        // which receives the floating tab view.
        initRecycleView();
        initBusProListTab();
        loadDataView.loading();
        loadData();
    }

    /**
     * 店铺、商品 Tab切换按钮
     */
    private void initBusProListTab() {
        // A new tab row is inflated on every call, and dispatchData calls this again, so each
        // index load gives the adapter a fresh row with the first tab selected.
        View tabFloatView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_template_all_shopprolist_condition_float, null);
        TabLayout tabLayout= tabFloatView.findViewById(R.id.ebussiness_template_bussinesslist_tab);
        initTab(tabLayout);
        mHomeAdapter.setFloatTabView(tabFloatView);
    }

    /**
     * Builds exactly two tabs, popularity at position 0 and sales at position 1, which checkTab
     * maps to mOtype 1 and 2. Resetting mPreTabPosition to 0 makes the first tab count as the
     * current one.
     */
    public void initTab(TabLayout tabLayout) {
        String[] stringArray = new String[]{"人气", "销量"};
        tabViewList.clear();
        mPreTabPosition = 0;
        int size = stringArray.length;
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.delivery_item_tab1, null);
            TextView itemTextView = view.findViewById(R.id.tv_tab_name);
            View buddge = view.findViewById(R.id.tv_tab_buddge);
            itemTextView.setText(stringArray[i]);
            itemTextView.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));

            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(view);
            tabViewList.add(view);
            tabLayout. addTab(tab);
            // Only the first tab shows its underline at start, which matches the tab that
            // TabLayout selects when it is the first one added.
            if (i == 0) {
                buddge.setVisibility(View.VISIBLE);
            } else {
                buddge.setVisibility(View.INVISIBLE);
            }
        }
        // The listener is added after the tabs, so selecting the first tab while it is added does
        // not reach checkTab.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tabViewList != null && tabViewList.size() != 0) {
                    for (int i = 0; i < tabViewList.size(); i++) {
                        View view1 = tabViewList.get(i);
                        // If any stored tab view is null, the handler returns without switching
                        // the list.
                        if (view1 == null) {
                            return;
                        }
                        View buddge = view1.findViewById(R.id.tv_tab_buddge);
                        if (i == tab.getPosition()) {
                            buddge.setVisibility(View.VISIBLE);
                        } else {
                            buddge.setVisibility(View.INVISIBLE);
                        }
                    }
                        int position = tab.getPosition();
                        // Marks this as a user switch so that checkTab reloads the list instead of
                        // only recording the position.
                        isOpreate = true;
                    checkTab(position , mPreTabPosition);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    /**
     *店铺、商品列表 Tab切换
     *
     */

    public void checkTab(int position, int mPreTabPosition) {
        // The parameter shadows the field. Selecting the tab that is already current keeps the
        // page number and the rows unchanged.
        if (position == mPreTabPosition) {
            return;
        }

        // The page and the current tab are updated even when isOpreate is false; the rows are
        // rebuilt only when it is true.
        mPage = 1;
        this.mPreTabPosition = position;
        if (isOpreate) {//数据重载
            mOtype = position == 0 ? 1 : 2;
            // Shop mode scans every floor once. The shop tab floor supplies the query fields and
            // the cached first page for the chosen order (shot or ssale), and every existing shop
            // row is collected for removal.
            if (mDtype == 1) {//店铺列表
                //先移除缓存数据
                List<EbussinessFloorDataEntity> floorDataEntityList = mHomeAdapter.getmFloorList();
                List<EbussinessFloorDataEntity> removeFloorList = new ArrayList<>();
                List<EbussinessFloorModuleDataItemEntity> datas = null;
                for (int i = 0; i < floorDataEntityList.size(); i++) {
                    EbussinessFloorDataEntity floorDataEntity = floorDataEntityList.get(i);
                    if (floorDataEntity.getTemplate() == EBussinessTemplateType.BUSSLIST_SHOPTAB.findById()) {
                        if (floorDataEntity.getModule_cat() != null) {
                            mShopid = floorDataEntity.getModule_cat().getShopid();
                            mPtype = floorDataEntity.getModule_cat().getPtype();
                            mCatid1 = floorDataEntity.getModule_cat().getCat_id1();
                            mCatid2 = floorDataEntity.getModule_cat().getCat_id2();
                            mTplid = floorDataEntity.getModule_cat().getTplid();
                            // The remaining-count seed follows the order: hot_num for popularity
                            // and sale_num for sales.
                            mLessenum = mOtype == 1 ? floorDataEntity.getModule_cat().getHot_num() : floorDataEntity.getModule_cat().getSale_num();
                            datas = mOtype == 1 ? floorDataEntity.getModule_data().getShot() : floorDataEntity.getModule_data().getSsale();
                        }
                    }
                    if (floorDataEntity.getTemplate() == EBussinessTemplateType.DBUSSLISTITEM.findById()) {
                        removeFloorList.add(floorDataEntity);
                    }
                }
                //移除缓存数据
                for (EbussinessFloorDataEntity entity : removeFloorList) {
                    // Rows are removed after the scan, so the indexed loop above never sees the
                    // list shrink.
                    floorDataEntityList.remove(entity);
                }
                //数据重载
                if (datas != null && !datas.isEmpty()) {
                    // Each cached shop becomes its own row, appended at the end of the floor list.
                    // The item rows are therefore always the tail of the list.
                    for (int i = 0; i < datas.size(); i++) {
                        EbussinessFloorModuleDataItemEntity datasBean = datas.get(i);
                        EbussinessFloorDataEntity folorDataEntity = new EbussinessFloorDataEntity();
                        folorDataEntity.setTemplate(EBussinessTemplateType.DBUSSLISTITEM.findById());
                        folorDataEntity.setBussinessItemList(datasBean);
                        floorDataEntityList.add(folorDataEntity);
                    }
                }
            } else {
                //商品列表
                //先移除缓存数据
                List<EbussinessFloorDataEntity> floorDataEntityList = mHomeAdapter.getmFloorList();
                List<EbussinessFloorDataEntity> removeFloorList = new ArrayList<>();
                List<EbussinessFloorModuleDataItemEntity> datas = null;
                for (int i = 0; i < floorDataEntityList.size(); i++) {
                    EbussinessFloorDataEntity floorDataEntity = floorDataEntityList.get(i);
                    // Product mode mirrors the shop branch, using the product tab floor and its
                    // hot or sale lists.
                    if (floorDataEntity.getTemplate() == EBussinessTemplateType.PROLIST_SHOPTAB.findById()) {
                        if (floorDataEntity.getModule_cat() != null) {
                            mShopid = floorDataEntity.getModule_cat().getShopid();
                            mPtype = floorDataEntity.getModule_cat().getPtype();
                            mCatid1 = floorDataEntity.getModule_cat().getCat_id1();
                            mCatid2 = floorDataEntity.getModule_cat().getCat_id2();
                            mTplid = floorDataEntity.getModule_cat().getTplid();
                            mLessenum = mOtype == 1 ? floorDataEntity.getModule_cat().getHot_num() : floorDataEntity.getModule_cat().getSale_num();
                            datas = mOtype == 1 ? floorDataEntity.getModule_data().getHot() : floorDataEntity.getModule_data().getSale();
                        }
                    }
                    if (floorDataEntity.getTemplate() == EBussinessTemplateType.DPROLISTITEM.findById()) {
                        removeFloorList.add(floorDataEntity);
                    }
                }
                //移除缓存数据
                for (EbussinessFloorDataEntity entity : removeFloorList) {
                    floorDataEntityList.remove(entity);
                }
                //数据重载
                if (datas != null && !datas.isEmpty()) {
                    // Products are paired two per row. The i++ inside the loop, together with the
                    // loop's own step, moves two items at a time, so 5 items give rows [0,1],
                    // [2,3] and [4].
                    for (int i = 0; i < datas.size(); i++) {
                        //奇数
                        EbussinessFloorModuleDataItemEntity datasBean = datas.get(i);
                        EbussinessFloorModuleDataItemEntity datasBean2 = null;
                        if (datas.size() > (i + 1)) {
                            //偶数
                            datasBean2 = datas.get(i + 1);
                            i++;
                        }
                        EbussinessFloorDataEntity folorDataEntity = new EbussinessFloorDataEntity();
                        folorDataEntity.setTemplate(EBussinessTemplateType.DPROLISTITEM.findById());
                        List<EbussinessFloorModuleDataItemEntity> proItemList = new ArrayList<>();
                        proItemList.add(datasBean);
                        if (datasBean2 != null) {
                            proItemList.add(datasBean2);
                        }
                        folorDataEntity.setProItemList(proItemList);
                        floorDataEntityList.add(folorDataEntity);
                    }
                }
            }

            // Brings the tab floor back to the top after the rows change. With ads the ttheight
            // offset is passed; without ads the offset is 0.
            if (isAdShow) {
                mAutoRefreshLayout.scrollToPositionOffset(takeawayScreenPosition, ttheight);
            } else {
                mAutoRefreshLayout.scrollToPositionOffset(takeawayScreenPosition, 0);
            }
            isOpreate = false;
            // Clearing the flag and reporting load-more success let the new order page again from
            // mPage 1.
            mAutoRefreshLayout.onLoadMoreSuccesse();
            mAutoRefreshLayout.notifyDataSetChanged();
        }
    }

    /**
     * 刷新顶部视图幕布
     */
    private void setTitleBar1() {
        // Opaque title bar, with the back and more icons and the text colour taken from the
        // current skin.
        mTitleBgBar.setAlpha(1);
        mLeftIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        mRightMoreIv.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());
        ThemeColorUtils.setTopNavTxtColor(mTitleTv);
    }

    /**
     * 刷新顶部视图透明背景
     */
    private void setTitleBar0(float alpha) {
        // Alpha snaps to 1 once above 0.95. The fixed white icons and text are drawn over the ad
        // background while the bar is see-through.
        mTitleBgBar.setAlpha(alpha > 0.95f ? 1 : alpha);
        mLeftIv.setImageResource(R.drawable.ebussiness_shop_back);
        mRightMoreIv.setImageResource(R.drawable.merchant_detail_top_more);
        mTitleTv.setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        // from 1 hides only the back arrow; from 2 removes the whole bar; any other value shows
        // the back arrow.
        ThemeColorUtils.setTopNavBgColor(mTitleBgBar, null);
        mHeadLineSpaceView.setVisibility(View.GONE);
        if (from == 1) {
            mLeftIv.setVisibility(View.INVISIBLE);
        } else if (from == 2) {
            mLlTitleBar.setVisibility(View.GONE);
        } else {
            mLeftIv.setVisibility(View.VISIBLE);
        }
        mHeadSpaceView.setVisibility(View.GONE);

        // ttheight is computed once here and matches the 50dp bar height that is also given to the
        // title bar and head space views.
        ttheight = DensityUtils.getStatusHeight(mContext) + DensityUtils.dip2px(mContext, 50);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mHeadSpaceView, DensityUtils.dip2px(mContext, 50));
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mLlTitleBar, DensityUtils.dip2px(mContext, 50));

        // The title stays empty until dispatchData sets it from the index.
        mTitleTv.setText(null);
        setTitleBar1();
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        // The more button stays hidden until dispatchData finds a non-blank share URL.
        mRightMoreIv.setVisibility(View.GONE);
        mRightMoreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the index has loaded do nothing.
                if (mEbussinessIndexBean != null) {
                    showMoreItem(v);
                }
            }
        });
    }

    /**
     * 打开更多菜单
     */
    private void showMoreItem(View anchorView) {
        // from 1 opens a share-only popup. Other values open the top menu with an empty item list
        // and a callback that returns false. Both receive getShareObj, which can be null.
        if (from == 1) {
            ShareMenuListPopWindow popWindow = new ShareMenuListPopWindow((BaseActivity) mActivity, null);
            //开启分享按钮
            popWindow.setmShareObj(getShareObj());
            popWindow.showPopupwindow(anchorView);
        } else {
            ArrayList<OMenuItem> listData = new ArrayList<>();

            TopNavMenuWindow mMenuWindow = new TopNavMenuWindow(((BaseActivity) mActivity), listData, new MenuItemClickCallBack() {
                @Override
                public boolean onCallBack(OMenuItem item, int position) {
                    return false;
                }
            });

            //开启分享按钮
            mMenuWindow.setmShareObj(getShareObj());
            mMenuWindow.showPopupwindow(anchorView);
        }
    }

    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        // Returns null unless the index has a non-blank share URL; otherwise it copies the title,
        // description, image and URL, with share type 31.
        if (mEbussinessIndexBean != null && !StringUtils.isNullWithTrim(mEbussinessIndexBean.getShare_url())) {
            shareObj = new ShareObj();
            shareObj.setTitle(mEbussinessIndexBean.getShare_title());
            shareObj.setContent(mEbussinessIndexBean.getShare_desc());
            shareObj.setImgUrl(mEbussinessIndexBean.getShare_img());
            shareObj.setShareType(31);
            shareObj.setShareUrl(mEbussinessIndexBean.getShare_url());
        }
        return shareObj;
    }

    /**
     * 商城背景图及渐变色背景
     */
    private void settingBg(EbussinessIndexBean bean) {
        // For from 2 the list background stays transparent and neither the image nor the colour is
        // applied.
        if (from == 2) {
            mAutoRefreshLayout.setBackgroundResource(R.color.transparent);
        } else {
            if (bean != null && !StringUtils.isNullWithTrim(bean.getBgimg())) {
                // The image downloads asynchronously. The callback checks bgIconIv for null before
                // drawing the file stretched with FIT_XY.
                BitmapManager.get().downLoadNetworkPicture(bean.getBgimg(), 0, 0, new BitmapCallBack() {
                    @Override
                    public void onDownLoadSuccess(File file, String pictureUrl) {
                        super.onDownLoadSuccess(file, pictureUrl);
                        if (bgIconIv != null) {
                            bgIconIv.setVisibility(View.VISIBLE);
                            bgIconIv.setScaleType(ImageView.ScaleType.FIT_XY);
                            bgIconIv.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                        }
                    }
                });

            } else {
                bgIconIv.setVisibility(View.GONE);
            }
        }

        if (from == 2) {
            mAutoRefreshLayout.setBackgroundResource(R.color.transparent);
        } else {
            // Colours come without a leading '#'. Two colours give a gradient drawable, and one
            // colour gives a solid fill.
            if (bean != null && !StringUtils.isNullWithTrim(bean.getBgcolor_1())) {
                try {
                    // A colour that does not parse is caught and ignored, so the background keeps
                    // its previous value.
                    int bgColor1 = Color.parseColor("#" + bean.getBgcolor_1());
                    if (!StringUtils.isNullWithTrim(bean.getBgcolor_2())) {
                        GradientDrawable drawableBg = GradientDrawableUtils.getJBRectangleShapDrawable(bgColor1, Color.parseColor("#" + bean.getBgcolor_2()), 0, 0, 0,
                                0, 0, 0, 0, 0, 0);

                        mAutoRefreshLayout.setBackground(drawableBg);
                    } else {
                        mAutoRefreshLayout.setBackgroundColor(bgColor1);
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * 初始化列表
     */
    private void initRecycleView() {
        // Refresh and load-more are both enabled. The adapter starts with no data and is filled
        // later by dispatchData.
        mAutoRefreshLayout.setItemSpacing(DensityUtils.dip2px(mContext, 0));
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        mHomeAdapter = new EbussinessHomeAdapter(mContext, null, null, getChildFragmentManager());
        // The ad background is hidden at first only for from 2; dispatchData resets this per
        // response.
        mHomeAdapter.setHideAdBg(from == 2);

        mAutoRefreshLayout.setAdapter(mHomeAdapter);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the whole index, which resets paging and the tab through
                // dispatchData.
                loadData();
            }

            @Override
            public void onLoadMore() {
                //加载更多
               loadMoreBusProList();
            }
        });

        // downY and moveY persist across events of one gesture. A downward drag hides the title
        // bar only when ads with full backgrounds show, or when from is 2.
        mAutoRefreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
            int downY;
            int moveY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = (int) event.getY();
                        if (moveY - downY > 0) {
                            if (isAdShow && isAdBg) {
                                mLlTitleBar.setVisibility(View.GONE);
                            } else {
                                if (from == 2) {
                                    mLlTitleBar.setVisibility(View.GONE);
                                } else {
                                    mLlTitleBar.setVisibility(View.VISIBLE);
                                }

                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // 200 ms after the finger lifts, a refresh still in progress keeps the
                        // drag rule; otherwise the bar returns, unless from is 2.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mAutoRefreshLayout.isRefreshing()) {
                                    if (isAdShow && isAdBg) {
                                        mLlTitleBar.setVisibility(View.GONE);
                                    } else {
                                        if (from == 2) {
                                            mLlTitleBar.setVisibility(View.GONE);
                                        } else {
                                            mLlTitleBar.setVisibility(View.VISIBLE);
                                        }

                                    }
                                } else {
                                    if (from == 2) {
                                        mLlTitleBar.setVisibility(View.GONE);
                                    } else {
                                        mLlTitleBar.setVisibility(View.VISIBLE);
                                    }

                                }
                            }
                        }, 200);

                        break;
                }
                // Returning false leaves the event to the list, so scrolling and pull-to-refresh
                // still work.
                return false;
            }
        });
        // The sub-template head starts fully transparent and becomes opaque as the list scrolls.
        mSubHeadView.setAlpha(0);
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollHeight = getScollYDistance();
                // When the title bar fades, its alpha is scrollHeight / targetHeight: at 150 px of
                // a 300 px target the alpha is 0.5. Past the target the bar switches to the opaque
                // skin state.
                if (isAdShow && isAdBg) {
                    if (scrollHeight <= targetHeight) {
                        float alpahs = scrollHeight / targetHeight;

                        setTitleBar0(alpahs);
                    } else {
                        setTitleBar1();
                    }
                }
                /******************回到顶部按钮显示隐藏***************/
                if (scrollHeight > mMaxHeight) {
                    mMoveToTop.setVisibility(View.VISIBLE);
                } else {
                    mMoveToTop.setVisibility(View.GONE);
                }

                /******************子模版头部背景透明*****************/
                if (scrollHeight <= (headTargetHeight / 2)) {
                    //判断一下透明度
                    float alpahs = (float) scrollHeight / (headTargetHeight / 2);

                    // The head fades over half of headTargetHeight, using integer halving. With
                    // 412 px the half is 206, so 103 px of scroll gives an alpha of 0.5.
                    mSubHeadView.setAlpha((alpahs > 0.95f ? 1 : alpahs));
                } else {
                    mSubHeadView.setAlpha(1);
                }

                // Stays -1 unless the first attached child carries a tag. The tag is read as an
                // int and compared with takeawayScreenPosition.
                int firstCompletelyVisibleItemPosition = -1;
                //不准确的重新处理
                int locationY = 0;
                // This expects the list to have at least one attached child when it scrolls.
                if (recyclerView.getLayoutManager().getChildAt(0).getTag() != null) {
                    firstCompletelyVisibleItemPosition = (int) recyclerView.getLayoutManager().getChildAt(0).getTag();

                    // When the first child is the one just above the tab floor and ads show, the
                    // second child's screen Y shows whether the tab floor has reached the title
                    // bar.
                    if ((takeawayScreenPosition > 0) && (firstCompletelyVisibleItemPosition == takeawayScreenPosition - 1) && isAdShow) {

                        locationY = getLocationY(recyclerView.getLayoutManager().getChildAt(1));

                        OLog.d(locationY + "--" + ttheight);

                    }
                }

                // The first three cases move the adapter's tab view into the pinned container: the
                // list is at or past the tab floor, the tab floor's top is within 0 to ttheight on
                // screen, or the fallback with no ads.
                if (firstCompletelyVisibleItemPosition >= takeawayScreenPosition && takeawayScreenPosition >= 0 && scrollHeight > 0) {
                    // 表示列表Tab部分滚动到导航栏的下面了
                    conditionHeadView.setVisibility(View.VISIBLE);
                    conditionHeadView.removeAllViews();
                    if (mHomeAdapter.bussProListTabHolder != null) {
                        conditionHeadView.addView(mHomeAdapter.removeTabFloatView());
                    }

                } else if (firstCompletelyVisibleItemPosition < takeawayScreenPosition && takeawayScreenPosition > 0 && locationY > 0 && locationY <= ttheight) {
                    // 表示列表Tab部分滚动到导航栏的下面了
                    conditionHeadView.setVisibility(View.VISIBLE);
                    conditionHeadView.removeAllViews();
                    if (mHomeAdapter.bussProListTabHolder != null) {
                        conditionHeadView.addView(mHomeAdapter.removeTabFloatView());
                    }
                } else if (firstCompletelyVisibleItemPosition == takeawayScreenPosition && !isAdShow && scrollHeight != 0) { // 表示处理失败时，以scroll变化为准
                    // 表示列表Tab部分滚动到导航栏的下面了
                    conditionHeadView.setVisibility(View.VISIBLE);
                    conditionHeadView.removeAllViews();
                    if (mHomeAdapter.bussProListTabHolder != null) {
                        conditionHeadView.addView(mHomeAdapter.removeTabFloatView());
                    }
                } else if (firstCompletelyVisibleItemPosition != takeawayScreenPosition ) {

                    // When the first child is any other floor, the pinned container is emptied and
                    // the tab view goes back to the adapter. If the first child is the tab floor
                    // but no case above matches, nothing changes.
                    conditionHeadView.setVisibility(View.GONE);
                    conditionHeadView.removeAllViews();
                    mHomeAdapter.addTabFloatView();
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                // The scroll state is forwarded so the adapter can react to whether the list is
                // scrolling.
                mHomeAdapter.setScrollstate(state);
            }
        });

    }

    /**
     * 加载更多商品、店铺列表
     *
     */
    private void loadMoreBusProList() {
        // Uses the query fields from dispatchData or checkTab together with mPage; the reply comes
        // back as request code 1151089.
        EbussinessHelper.getEbussinessIndexProBusListInfo(EBussinessSubsFragment.this, mDtype, mOtype, mCatid1, mCatid2, mShopid, mPtype, mTplid, mLessenum, mNotdata, mPage);
    }

    private int getLocationY(View rootView) {
        // Returns the view's top on screen, or 0 for a null view; 0 also fails the locationY > 0
        // pin test.
        int y = 0;
        if (rootView != null) {
            int[] location = new int[2];
            rootView.getLocationOnScreen(location);
            y = location[1];
        }
        return y;
    }

    private void reSetTitleBar() {
        // Only the cached offset is reset; the next scroll event recomputes it and the title and
        // head alphas.
        scrollHeight = 0;
    }


    @Override
    public void onResume() {
        super.onResume();
        // While hidden, onHiddenChanged has already stopped the timer, so resume and pause leave
        // it alone.
        if (!hind) {
            mHomeAdapter.startTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!hind) {
            mHomeAdapter.stopTimer();
        }
    }

    /**
     * Estimates the offset as if every row were as tall as the first visible one. For position 3,
     * a height of 400 and a top of -100, the result is 3 * 400 + 100 = 1300. A visible child is
     * required.
     */
    public int getScollYDistance() {
        int position = 0;
        RecyclerView recyclerView = mAutoRefreshLayout.getRecyclerView();
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    /**
     * 置顶
     */
    public void onMoveToTop() {
        movieToTop();
    }

    /**
     * 回到顶部
     */
    private void movieToTop() {
        mAutoRefreshLayout.scrollToPosition(0);
        reSetTitleBar();
    }

    private void loadData() {
        // The index reply is delivered to dispatchNetResponse as request code 71943.
        EbussinessHelper.getEbussinessIndexInfo(this, type, typeId);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hind records the latest state so that the delayed release below can check it.
        this.hind = hidden;
        if (hidden) {
            mHomeAdapter.stopTimer();
            // Memory is released only if the fragment is still hidden after 200 ms, so a quick
            // hide and show keeps the cached images.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hind) {
                        relaseResours();
                    }
                }
            }, 200);

        } else {
            mHomeAdapter.startTimer();
            // Showing again restarts the timer and rebinds every row, redrawing images that may
            // have been released.
            reloadResours();

        }
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
        // The full rebind reloads the visible images after relaseResours has cleared them.
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void relaseResours() {
        super.relaseResours();
        // Clears BitmapManager's memory cache for the context once the adapter exists.
        if (mHomeAdapter != null) {
            BitmapManager.get().clearMemory(mContext);
        }
    }

    @Override
    protected void dispatchNetResponse(String errorNo, int requestCode, String message, Object result) {
        // Handles request 71943, the index, and 1151089, the next list page. "500" is the success
        // code, and "-1" is handled like any other failure.
        switch (requestCode) {
            case 71943:
                OLog.e("========EB_INDEX========EBussinessSubsFragment============");
                // The loading view and the refresh indicator end before the result is checked, so
                // they stop on both success and failure.
                loadDataView.loadSuccess();
                mAutoRefreshLayout.onRefreshComplete();
                if (from == 2) {
                   mLlTitleBar.setVisibility(View.GONE);
                } else {
                   mLlTitleBar.setVisibility(View.VISIBLE);
                }
                if (errorNo.equals("500")) {//数据获取成功
                    if (result != null) {

                        // The bean is kept so that the more button and getShareObj can use its
                        // share fields.
                        mEbussinessIndexBean = (EbussinessIndexBean) result;
                        dispatchData(mEbussinessIndexBean);
                    } else {
                        loadDataView.loadNoData();
                    }
                } else if (errorNo.equals("-1")) {
                    if (result != null) {
                        loadDataView.loadFailure(result.toString());
                    } else {
                        loadDataView.loadFailure();
                    }
                    // A failure attaches a retry that calls loadData again, whatever the error
                    // code.
                    loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
                        @Override
                        public void onclick() {
                            loadData();
                        }
                    });
                } else {
                    if (result != null) {
                        loadDataView.loadFailure(result.toString());
                    } else {
                        loadDataView.loadFailure();
                    }
                    loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
                        @Override
                        public void onclick() {
                            loadData();
                        }
                    });
                }
                break;
            case 1151089:
                OLog.e("====EBussinessSubFragment=========EB_INDEX_MORE=====");
                if (errorNo.equals("500")) {//数据获取成功
                    // A successful reply with no body ends paging. Any error code lets the layout
                    // retry the load-more.
                    if (result != null) {
                        EbussinessIndexMoreBean moreBean = (EbussinessIndexMoreBean) result;
                        dispatchMoreData(moreBean);
                    } else {
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if (errorNo.equals("-1")) {
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
        }
    }

    /**
     * 更多数据刷新
     *
     * @param bean
     */
    private void dispatchMoreData(EbussinessIndexMoreBean bean) {
        // Takes the paging cursors from the reply, then appends shops one per row or products two
        // per row, depending on mDtype.
        OLog.e("================dispatchMoreData======================");
        if (bean != null) {
            // lessenum and notdata from this page feed the next load-more request.
            mLessenum = bean.getLessenum();
            mNotdata = bean.getNotdata();

            if (mDtype == 1) {
                //店铺列表
                List<EbussinessFloorModuleDataItemEntity> shots = bean.getShops();
                if (shots == null || shots.isEmpty()) {
                    mAutoRefreshLayout.onLoadMoreFinish();
                } else {
                    for (int i = 0; i < shots.size(); i++) {
                        EbussinessFloorModuleDataItemEntity datasBean = shots.get(i);
                        EbussinessFloorDataEntity folorDataEntity = new EbussinessFloorDataEntity();
                        folorDataEntity.setTemplate(EBussinessTemplateType.DBUSSLISTITEM.findById());
                        folorDataEntity.setBussinessItemList(datasBean);
                        mHomeAdapter.getmFloorList().add(folorDataEntity);
                    }
                    //如果数量说明还有下一页
                    int shopsSize = shots.size();
                    // A page of 10 or more items means there may be another page: 10 shops move
                    // mPage to 2, while 7 shops end paging.
                    if (shopsSize >= 10) {
                        this.mPage++;
                        mAutoRefreshLayout.onLoadMoreSuccesse();
                    } else {
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                }
            } else {
                //商品列表
                List<EbussinessFloorModuleDataItemEntity> prods = bean.getProds();
                if (prods == null || prods.isEmpty()) {
                    mAutoRefreshLayout.onLoadMoreFinish();
                } else {
                    // Same pairing as checkTab: 3 products give rows [0,1] and [2].
                    for (int i = 0; i < prods.size(); i++) {
                        //奇数
                        EbussinessFloorModuleDataItemEntity datasBean = prods.get(i);
                        EbussinessFloorModuleDataItemEntity datasBean2 = null;
                        if (prods.size() > (i + 1)) {
                            //偶数
                            datasBean2 = prods.get(i + 1);
                            i++;
                        }
                        EbussinessFloorDataEntity folorDataEntity = new EbussinessFloorDataEntity();
                        folorDataEntity.setTemplate(EBussinessTemplateType.DPROLISTITEM.findById());
                        List<EbussinessFloorModuleDataItemEntity> proItemList = new ArrayList<>();
                        proItemList.add(datasBean);
                        if (datasBean2 != null) {
                            proItemList.add(datasBean2);
                        }
                        folorDataEntity.setProItemList(proItemList);
                        mHomeAdapter.getmFloorList().add(folorDataEntity);
                    }
                     //如果数量说明还有下一页
                    int prodSize = prods.size();
                    if (prodSize >= 10) {
                        this.mPage++;
                        mAutoRefreshLayout.onLoadMoreSuccesse();
                    } else {
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                }

            }
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        // The list is refreshed on every path, including when paging ends.
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    private boolean isHasallAdBg(List<AppAdvEntity> list) {
        // True only for a non-null list in which every ad has a non-blank image_bac. An empty list
        // would give true, but dispatchData calls this only for non-empty lists.
        boolean hasallBg = false;
        if (list != null) {
            hasallBg = true;
            for (AppAdvEntity advDatum : list) {
                if (StringUtils.isNullWithTrim(advDatum.image_bac)) {
                    hasallBg = false;
                }
            }
        }
        return hasallBg;
    }

    private void dispatchData(EbussinessIndexBean bean) {
        // Rebuilds the tab row, sets the title-bar mode from the ads, loads the floors, copies the
        // query fields, finds the tab floor, then applies the background, timer and title.
        OLog.e("===========dispatchData===============");
        initBusProListTab();
        mHomeAdapter.setHideAdBg(false);
        // With no ads, the head space shows (except for from 2), the bar is opaque, and isAdShow
        // stays false, which turns off the scroll fade.
        if (bean.getAds() == null || bean.getAds().isEmpty()) {
            if (from != 2) {
               mHeadSpaceView.setVisibility(View.VISIBLE);
            }
            setTitleBar1();
            isAdShow = false;
        } else {
            mHeadSpaceView.setVisibility(View.GONE);
            // When every ad has a background, the bar starts at alpha 0 and fades in with scroll;
            // for from 2 the adapter also hides the ad background. If any ad lacks one, the bar is
            // opaque and the ad background is hidden.
            isAdBg = isHasallAdBg(bean.getAds());
            if (isAdBg) {
                setTitleBar0(0);
                if (from == 2) {
                    mHomeAdapter.setHideAdBg(true);
                }
            } else {
                if (from != 2) {
                    mHeadSpaceView.setVisibility(View.VISIBLE);
                }
                setTitleBar1();
                mHomeAdapter.setHideAdBg(true);
            }
            isAdShow = true;
        }

        // The more button appears only when there is something to share.
        if (!StringUtils.isNullWithTrim(bean.getShare_url())) {
            mRightMoreIv.setVisibility(View.VISIBLE);
        }

        SkinUtils.getInstance().init();
        mAutoRefreshLayout.onRefreshComplete();
        if (mHomeAdapter == null) {
            mHomeAdapter = new EbussinessHomeAdapter(mContext, bean, bean.getFloor_data(), getChildFragmentManager());
            mAutoRefreshLayout.setAdapter(mHomeAdapter);
        } else {
            try {
                // The previous data's timer is stopped and the old rows removed before the same
                // adapter takes the new floors.
                mHomeAdapter.stopTimer();
            } catch (Exception e) {

            }
            mAutoRefreshLayout.getRecyclerView().removeAllViews();
            mHomeAdapter.refreshHomeData(bean, bean.getFloor_data());
            mAutoRefreshLayout.setAdapter(mHomeAdapter);
        }
        // Paging restarts. If several tab floors exist, the last one in the list sets mDtype, the
        // query fields and a hot_num seed with popularity order.
        mPage = 1;
        if (mHomeAdapter.getmFloorList() != null && mHomeAdapter.getmFloorList() != null) {
            for (EbussinessFloorDataEntity floorDataEntity : mHomeAdapter.getmFloorList()) {
                if (floorDataEntity.getTemplate() == EBussinessTemplateType.PROLIST_SHOPTAB.findById() && floorDataEntity.getModule_cat() != null) {
                    mDtype = 2;
                    mOtype = 1;
                    EbussinessFloorCatEntity catEntity = floorDataEntity.getModule_cat();
                    mShopid = catEntity.getShopid();
                    mPtype = catEntity.getPtype();
                    mCatid1 = catEntity.getCat_id1();
                    mCatid2 = catEntity.getCat_id2();
                    mTplid = catEntity.getTplid();
                    mLessenum = catEntity.getHot_num();
                } else if (floorDataEntity.getTemplate() == EBussinessTemplateType.BUSSLIST_SHOPTAB.findById() && floorDataEntity.getModule_cat() != null) {
                    mDtype = 1;
                    mOtype = 1;
                    EbussinessFloorCatEntity catEntity = floorDataEntity.getModule_cat();
                    mShopid = catEntity.getShopid();
                    mPtype = catEntity.getPtype();
                    mCatid1 = catEntity.getCat_id1();
                    mCatid2 = catEntity.getCat_id2();
                    mTplid = catEntity.getTplid();
                    mLessenum = catEntity.getHot_num();
                }
            }
        }
        // Index of the last tab floor, or -1 when there is none; every pinning case in onScrolled
        // needs a value of 0 or more.
        takeawayScreenPosition = -1;
        List<EbussinessFloorDataEntity> cdatas = mHomeAdapter.getmFloorList();
        if (cdatas != null) {
            for (int i = 0; i < cdatas.size(); i++) {
                EbussinessFloorDataEntity floorDataEntity = cdatas.get(i);
                if (floorDataEntity.getTemplate() == EBussinessTemplateType.BUSSLIST_SHOPTAB.findById() || floorDataEntity.getTemplate() == EBussinessTemplateType.PROLIST_SHOPTAB.findById()) {
                    takeawayScreenPosition = i;
                }
            }
        }
        // Load-more is closed when the adapter reports that no further list pages exist.
        if (!mHomeAdapter.isLoadMore()) {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        settingBg(bean);
        // The timer restarts only after the new floors are bound, matching the stop above.
        mHomeAdapter.startTimer();
        mTitleTv.setText(bean.getTitle());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings created in inflaterView.
        mUnbinder.unbind();
    }
}
