/*
 * Shows a group-buy home screen: a pull-to-refresh list whose rows come from an index request,
 * followed by pages of product rows filtered by a category tab row. initWidget builds the list and
 * sends the index request. dispatchNetResponse passes the index reply to dispatchData, which
 * rebuilds the adapter, finds the tab row and builds the tabs. It passes product replies to
 * setProData, which replaces or appends product rows. Tab selection, paging and the scroll
 * listener share mPageNo, mPaincShopTypeId, isOpreate and takeawayScreenPosition. While scrolling,
 * the tab row moves into a pinned header once it reaches the title bar, and when ads lead the list
 * the title bar fades from transparent to opaque.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessHomeAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.ebusiness.EbActivityIndexBean;
import com.melritra.zailuliang.data.ebusiness.EbActivityProdListBean;
import com.melritra.zailuliang.data.ebusiness.EbActivityTimeListBean;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorDataEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessIndexBean;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.enums.EBussinessTemplateType;
import com.melritra.zailuliang.eventbus.EbPaySuccedEvent;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.OneShopTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupBuyMainNewFragment extends BaseFragment {

    View mMineOrderView;
    ImageView mRemindIv;
    ImageView mRightMoreIv;
    ImageView mSearchIv;
    ImageView mLeftIv;
    View mTitleBgBar;
    /**
     * Adapter index of the first floor whose template is the shop tab row; -1 means no such row.
     * dispatchData resets and fills it, and the scroll listener and the post-tab-switch scroll in
     * setProData both compare against it.
     */
    private int takeawayScreenPosition = -1;
    /**
     * Approximate vertical scroll offset in pixels, recomputed on every scroll by
     * getScollYDistance and used for the title-bar fade and the pinned-tab decision.
     */
    private int scrollHeight = 0;
    TextView mTitleTv;
    /**
     * Container above the list that holds the tab row while it is pinned; the scroll listener
     * moves the adapter's tab view into it and gives it back.
     */
    LinearLayout conditionHeadView;
    RelativeLayout mRlRight;
    /**
     * Page size: a reply with fewer products than this ends load-more, and spaceToView pads the
     * list only below this count.
     */
    private static final int PAGE_DATA_COUNT = 10;

    AutoRefreshLayout mAutoRefreshLayout;
    View mHeadSpaceView; //头部控件
    View mLlTitleBar;
    /**
     * Scroll distance in pixels (100dp, set in initData) over which the title bar goes from
     * transparent to opaque when ads are shown.
     */
    float targetHeight = 0;

    private EbussinessHomeAdapter mHomeAdapter;
    /**
     * Mirrors the last onHiddenChanged value so onResume and onPause leave the adapter timer alone
     * while the fragment is hidden.
     */
    private boolean hind;

    /**
     * Id of the selected category tab as a string; set to the first tab's id by initTab and to the
     * chosen tab's id by checkTab, then sent with every product-page request.
     */
    private String mPaincShopTypeId;
    private String mPaincTime;
    LoadDataView mLoadDataView;
    /**
     * 上一个层选中位置
     */
    private int mPreTabPosition = 0;
    private String typeId;
    private EbussinessIndexBean mEbussinessIndexData;

    int ttheight = 0;
    /**
     * Next product page to request. It goes back to 0 on refresh, tab switch and new index data,
     * and moves up only after a full page arrives, so a short page leaves it where it was.
     */
    private int mPageNo = 0;//页码
    /**
     * Assumed pixel height of one product row (140dp), used by spaceToView to estimate how much
     * screen the products fill.
     */
    private int itemHeight = 0;

    public static GroupBuyMainNewFragment getInstance() {
        return new GroupBuyMainNewFragment();
    }

    Unbinder unbinder;
    private Drawable remindBDrawable, leftBDrawable, searchBDrawable, shareBDrawable;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the view fields to this layout; the binding is released in
        // onDestroyView.
        View view = inflater.inflate(R.layout.spell_group_new_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            // Optional category type id passed with the index request; it stays null when the
            // fragment has no arguments.
            typeId = getArguments().getString("typeid");
        }
        targetHeight = DensityUtils.dip2px(mContext, 100);
        itemHeight = DensityUtils.dip2px(mContext, 140);
        initDrawable();
    }


    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        mTitleTv.setText(null);
        mRemindIv.setVisibility(View.GONE);
        mHeadSpaceView.setVisibility(View.GONE);
        mSearchIv.setVisibility(View.GONE);
        // Screen y of the title bar's bottom edge (status bar plus 50dp). The scroll listener uses
        // it as the pin threshold, and setProData uses it as the scroll offset when ads are shown.
        ttheight = DensityUtils.getStatusHeight(mContext) + DensityUtils.dip2px(mContext, 50);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mHeadSpaceView, DensityUtils.dip2px(mContext, 50));

        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mLlTitleBar, DensityUtils.dip2px(mContext, 50));
        conditionHeadView.setVisibility(View.GONE);
        // A failed index load offers a retry that simply sends the index request again.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                getIndexData();
            }
        });
        // The adapter must exist before the request goes out, because the response path and the
        // lifecycle callbacks call into mHomeAdapter.
        initRecycleView();
        mLoadDataView.loading();
        getIndexData();
    }

    /**
     * Treats every row above the first visible one as having that row's height. For example,
     * position 3 with a 200px row whose top sits at -50 gives 3 * 200 + 50 = 650. It needs a first
     * visible child to exist, since its height is read without a check.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mAutoRefreshLayout.getRecyclerView().getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }


    private void getIndexData() {
        // The user id is sent only when a login object is stored; otherwise the request goes out
        // with a null user id.
        LoginBean login = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        String userid = null;
        if (login != null) {
            userid = login.id;
        }
        EbussinessHelper.getEbussinessIndexInfo(this, 3, typeId, userid);
    }

    private void getMoreData() {
        // Requests one product page for the current tab id and page number; the reply is handled
        // in the third case of dispatchNetResponse and fed to setProData.
        EbussinessHelper.getActivityShopList(this, 3, mPaincShopTypeId, mPaincTime, mPageNo);

    }


    /**
     * Builds black-tinted copies of the four title-bar icons for the opaque bar state used by
     * setTitleBar1. On API 21 and up it uses setTint; older devices get an SRC_IN colour filter,
     * which has the same visible effect on the icon's shape.
     */
    private void initDrawable() {
        //===============提醒==============
        Bitmap dreamTd = BitmapFactory.decodeResource(getResources(),
                R.drawable.eb_activity_remind);
        remindBDrawable = new BitmapDrawable(getResources(), dreamTd);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            remindBDrawable.setTint(Color.parseColor("#000000"));
        } else {
            remindBDrawable.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
        }
        //============返回===============
        Bitmap leftTd = BitmapFactory.decodeResource(getResources(),
                R.drawable.ebussiness_shop_back);
        leftBDrawable = new BitmapDrawable(getResources(), leftTd);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            leftBDrawable.setTint(Color.parseColor("#000000"));
        } else {
            leftBDrawable.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
        }
        //===================搜索=============
        Bitmap searchTd = BitmapFactory.decodeResource(getResources(),
                R.drawable.top_withe_search);
        searchBDrawable = new BitmapDrawable(getResources(), searchTd);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            searchBDrawable.setTint(Color.parseColor("#000000"));
        } else {
            searchBDrawable.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
        }
        //================分享==================
        Bitmap shareTd = BitmapFactory.decodeResource(getResources(),
                R.drawable.news_atlas_share_img);
        shareBDrawable = new BitmapDrawable(getResources(), shareTd);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            shareBDrawable.setTint(Color.parseColor("#000000"));
        } else {
            shareBDrawable.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
        }


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Recorded before the timer call so that a later onResume or onPause knows whether the
        // fragment is currently hidden.
        hind = hidden;
        if (hidden) {
            mHomeAdapter.stopTimer();
        } else {
            mHomeAdapter.startTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While hidden, onHiddenChanged already stopped the timer, so resume must not restart it.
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

    private void initRecycleView() {
        // Refresh mode BOTH enables pull-down refresh and load-more; spaceToView can later narrow
        // it to pull-from-start.
        mAutoRefreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        mAutoRefreshLayout.setItemSpacing(DensityUtils.dip2px(mContext, 0));
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // Starts with no index data and no floors; dispatchData later fills it through
        // refreshHomeData.
        mHomeAdapter = new EbussinessHomeAdapter(mContext, null, null, getChildFragmentManager());
        mAutoRefreshLayout.setAdapter(mHomeAdapter);
        mHomeAdapter.setmOnActivityGroupItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each product row carries its bean as a view tag under R.id.selected_item; rows
                // without it are ignored.
                EbActivityProdListBean shopItem = (EbActivityProdListBean) v.getTag(R.id.selected_item);
                if (shopItem != null) {
                    EBussinessProdDetailsActivity.launcher(mContext, shopItem.id);
                }
            }
        });

        mHomeAdapter.setTypeScreenCallBack(new EbussinessHomeAdapter.TypeScreenCallBack() {
            @Override
            public void onScreenTypeListener(int postion) {

            }
        });
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // A refresh resets paging so the index reply and later product pages start again
                // from page 0.
                mPageNo = 0;
                getIndexData();
            }

            @Override
            public void onLoadMore() {
                getMoreData();
            }
        });
        mAutoRefreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {

            // Y of the last ACTION_DOWN, compared with each move to detect a downward drag.
            int downY;
            int moveY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        moveY = (int) event.getY();
                        // A downward drag hides the title bar when ads lead the list and shows it
                        // otherwise.
                        if (moveY - downY > 0) {
                            if (isAdShow) {
                                mLlTitleBar.setVisibility(View.GONE);
                            } else {
                                mLlTitleBar.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // The 200ms delay lets the refresh layout decide whether a refresh
                        // started. If it is still refreshing, the same ad rule applies; otherwise
                        // the bar is shown again.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mAutoRefreshLayout.isRefreshing()) {
                                    if (isAdShow) {
                                        mLlTitleBar.setVisibility(View.GONE);
                                    } else {
                                        mLlTitleBar.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    mLlTitleBar.setVisibility(View.VISIBLE);
                                }
                            }
                        }, 200);
                        break;
                }
                // Returning false leaves the touch for the RecyclerView and the refresh layout to
                // handle as usual.
                return false;
            }
        });
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollHeight = getScollYDistance();
                int locationTop = 0;
                int po = -1;
                //有广告且tab在下一项时，取下一项在屏幕上的位置
                if (recyclerView.getLayoutManager().getChildAt(0).getTag() != null) {
                    // The first attached child's tag is read as its adapter position. When ads are
                    // shown and that child is the row just before the tab row, the tab row is the
                    // second child, so its screen y is measured.
                    po = (int )recyclerView.getLayoutManager().getChildAt(0).getTag();
                    if (takeawayScreenPosition > 0 && po == takeawayScreenPosition - 1 && isAdShow) {
                        locationTop = getLocationY(recyclerView.getLayoutManager().getChildAt(1));
                        OLog.d(locationTop + "--" + ttheight);
                    }
                }
                //超过tab位置后
                if (po >= takeawayScreenPosition && takeawayScreenPosition >= 0 && scrollHeight > 0) {
                    conditionHeadView.setVisibility(View.VISIBLE);
                    conditionHeadView.removeAllViews();
                    if (mHomeAdapter.spellGroupShopTabHolder != null) {
                        conditionHeadView.addView(mHomeAdapter.removeTabFloatView());
                    }
                } else if (po < takeawayScreenPosition && takeawayScreenPosition > 0 && locationTop > 0 && locationTop <= ttheight) {
                    conditionHeadView.setVisibility(View.VISIBLE);
                    conditionHeadView.removeAllViews();
                    if (mHomeAdapter.spellGroupShopTabHolder != null) {
                        conditionHeadView.addView(mHomeAdapter.removeTabFloatView());
                    }
                } else if (po == takeawayScreenPosition && takeawayScreenPosition >= 0 && !isAdShow && scrollHeight != 0) {
                    conditionHeadView.setVisibility(View.VISIBLE);
                    conditionHeadView.removeAllViews();
                    if (mHomeAdapter.spellGroupShopTabHolder != null) {
                        conditionHeadView.addView(mHomeAdapter.removeTabFloatView());
                    }
                } else {
                    //在此位置之上时
                    conditionHeadView.setVisibility(View.GONE);
                    conditionHeadView.removeAllViews();
                    // Otherwise the pinned copy is cleared and the tab view goes back into its
                    // list row.
                    mHomeAdapter.addTabFloatView();
                }
                if (isAdShow) {
                    // Fades the bar over the first targetHeight pixels. For example, scrolling
                    // 150px with a 300px target gives an alpha of 0.5; beyond the target the bar
                    // switches to the opaque state with dark icons.
                    if (scrollHeight <= targetHeight) {
                        float height = (float) scrollHeight / targetHeight;
                        setTitleBar0(height);
                    } else {
                        setTitleBar1();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Passes the scroll state on to the adapter so it can react to scroll state
                // changes.
                mHomeAdapter.setScrollstate(newState);
            }
        });
    }

    /**
     * Returns the view's y on the whole screen, or 0 when the view is null; the scroll listener
     * treats 0 as "do not pin".
     */
    private int getLocationY(View childAt) {
        int[] loc = new int[2];
        int locationTop = 0;
        if (childAt != null) {
            childAt.getLocationOnScreen(loc);
            locationTop = loc[1];
        }
        return locationTop;
    }

    /**
     * True when the index data has ads. It decides whether the title bar starts transparent and
     * fades, and whether scroll targets are offset by ttheight.
     */
    private boolean isAdShow;// 标记广告位是否存在

    /**
     * Transparent-bar state: the stock white icons and white title over the ad, with the
     * background alpha set to the fade fraction. Any value above 0.95 snaps to fully opaque, so
     * 0.97 becomes 1.
     */
    private void setTitleBar0(float height) {
        mTitleBgBar.setAlpha(height > 0.95f ? 1 : height);
        mLeftIv.setImageResource(R.drawable.ebussiness_shop_back);
        mRightMoreIv.setImageResource(R.drawable.news_atlas_share_img);
        mSearchIv.setImageResource(R.drawable.top_withe_search);
        mRemindIv.setImageResource(R.drawable.eb_activity_remind);
        mTitleTv.setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Opaque-bar state with the black-tinted icons from initDrawable and black title text.
     */
    private void setTitleBar1() {
        mTitleBgBar.setAlpha(1);
        mLeftIv.setImageDrawable(leftBDrawable);
        mRightMoreIv.setImageDrawable(shareBDrawable);
        mSearchIv.setImageDrawable(searchBDrawable);
        mRemindIv.setImageDrawable(remindBDrawable);
        mTitleTv.setTextColor(Color.parseColor("#000000"));
    }

    private void removeEmptySpaceView() {
        List<EbussinessFloorDataEntity> floorList = mHomeAdapter.getmFloorList();
        if (floorList != null) {
            for (EbussinessFloorDataEntity entity : floorList) {
                // Removes only the first spacer floor found. The break right after remove stops
                // the for-each loop from advancing over a list it has just changed.
                if (entity.getTemplate() == EBussinessTemplateType.EMPTY_SPACE.findById()) {
                    floorList.remove(entity);
                    break;
                }
            }
        }
    }

    /**
     * Reuses the existing spacer floor and updates its height, or appends a new one. Appending
     * puts it after any product rows already in the list.
     */
    private void addEmptySpaceView(int space) {
        List<EbussinessFloorDataEntity> floorList = mHomeAdapter.getmFloorList();
        if (floorList != null) {
            EbussinessFloorDataEntity empty = null;
            for (EbussinessFloorDataEntity entity : floorList) {
                if (entity.getTemplate() == EBussinessTemplateType.EMPTY_SPACE.findById()) {
                    empty = entity;
                    empty.setSpaceHeight(space);
                    break;
                }
            }
            if (empty == null) {
                empty = new EbussinessFloorDataEntity();
                empty.setTemplate(EBussinessTemplateType.EMPTY_SPACE.findById());
                empty.setSpaceHeight(space);
                floorList.add(empty);
            }

        }
    }

    /**
     * Set when the user selects a category tab and cleared by the next setProData. It makes the
     * first page of a tab switch pad the list and scroll the tab row to the top.
     */
    private boolean isOpreate;

    private void setProData(List<EbActivityProdListBean> mList) {
        if (mList != null) {
            // Any padding from an earlier page is dropped and load-more re-enabled; spaceToView
            // below adds them back only when this page is still short.
            removeEmptySpaceView();
            mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
            List<EbussinessFloorDataEntity> mFloorList = mHomeAdapter.getmFloorList();
            // Page 0 replaces the earlier product rows: every product floor is gathered first and
            // removed afterwards, so the index loop never skips entries while the list shrinks.
            if (mPageNo == 0) {
                List<EbussinessFloorDataEntity> delitems = new ArrayList<>();
                for (int i = 0; i < mFloorList.size(); i++) {
                    EbussinessFloorDataEntity itemEntity = mFloorList.get(i);
                    if (itemEntity.getTemplate() == EBussinessTemplateType.GROUPBUY_SHOP_ITEM.findById()) {
                        delitems.add(itemEntity);
                    }

                }
                for (EbussinessFloorDataEntity enttity : delitems) {
                    mFloorList.remove(enttity);
                }

            }
            for (int i = 0; i < mList.size(); i++) {
                EbussinessFloorDataEntity itemEntity = new EbussinessFloorDataEntity();
                itemEntity.setTemplate(EBussinessTemplateType.GROUPBUY_SHOP_ITEM.findById());
                itemEntity.setActivityProItem(mList.get(i));
                mFloorList.add(itemEntity);
            }
            // A page shorter than PAGE_DATA_COUNT ends paging. A full page advances mPageNo so the
            // next load-more asks for the following page.
            if (mList == null || mList.isEmpty() || mList.size() < PAGE_DATA_COUNT) {
                mAutoRefreshLayout.onLoadMoreFinish();
            } else {
                mPageNo++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            }
            //间距处理
            boolean scroll = false;
            // After a tab switch, this holds only for the first page. A full first page raises
            // mPageNo to 1 (1 - 1 = 0), and a short one leaves it at 0 (-1). A second full page
            // gives 2 - 1 = 1, so it does not scroll.
            if ((mPageNo - 1) <= 0 && isOpreate) {
                spaceToView(mList.size());
                if (isAdShow) {
                    // Scrolls the tab row to the top of the list, below the title bar's height
                    // when the ad layout lets content run under the bar.
                    mAutoRefreshLayout.scrollToPositionOffset(takeawayScreenPosition, ttheight);
                } else {
                    mAutoRefreshLayout.scrollToPositionOffset(takeawayScreenPosition, 0);
                }
                scroll = true;
            }
            isOpreate = false;
            mAutoRefreshLayout.notifyDataSetChanged();
            if (scroll) {
                // After the jump the tab is at the top, so the bar is put straight into its opaque
                // state instead of waiting for a scroll event.
                setTitleBar1();
            }
        }
    }

    /**
     * Pads short product lists so the tab row can still scroll up to the title bar. Space is
     * screen height minus ttheight, minus 60dp, minus size * itemHeight. For example, 1920 - 222 -
     * 180 - 3 * 420 = 258px of padding. A negative result adds nothing.
     */
    private void spaceToView(int size) {
        if (size < PAGE_DATA_COUNT) {
            int space = DensityUtils.getScreenH(mContext) - ttheight - DensityUtils.dip2px(mContext, 60)
                    - size * itemHeight;
            if (space >= 0) {
                addEmptySpaceView(space);
                // While padded, only pull-down refresh stays active, since there is no further
                // page to load.
                mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);

            }
        }
    }

    @Override
    protected void dispatchNetResponse(String method, int whichApi, String jsonObject, Object data) {
        switch (whichApi) {
            case 71943:
                OLog.e("============EB_INDEX=======GroupBuyMainNewFragment====================");
                // Loading view, refresh spinner and title bar are reset for every index reply,
                // whatever its outcome.
                mLoadDataView.loadSuccess();
                mAutoRefreshLayout.onRefreshComplete();
                mLlTitleBar.setVisibility(View.VISIBLE);
                if (method.equals("500")) {
                    if (data != null) {
                        // A successful index reply with data rebuilds the whole screen; success
                        // without data shows the empty state instead.
                        dispatchData((EbussinessIndexBean) data);
                    } else {
                        mLoadDataView.loadNoData();
                    }
                } else {
                    if ("-1".equals(method)) {
                        if (data != null) {
                            mLoadDataView.loadFailure(data.toString());
                        } else {
                            mLoadDataView.loadFailure();
                        }
                        // Both failure branches show the error text when the reply has one and
                        // reinstall the retry that re-sends the index request.
                        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
                            @Override
                            public void onclick() {
                                getIndexData();
                            }
                        });
                    } else {
                        if (data != null) {
                            mLoadDataView.loadFailure(data.toString());
                        } else {
                            mLoadDataView.loadFailure();
                        }
                        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
                            @Override
                            public void onclick() {
                                getIndexData();
                            }
                        });
                    }
                }
                break;
            case 1150994:
                // On success it shows a short confirmation and posts EbPaySuccedEvent on the
                // default EventBus for any subscribers.
                cancelProgressDialog();
                if ("500".equals(method)) {
                    ToastUtils.showShortToast(mContext, OneShopTipStringUtils.addSucced());
                    EventBus.getDefault().post(new EbPaySuccedEvent());
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), data);
                }
                break;
            case 1151041:
                cancelProgressDialog();
                mAutoRefreshLayout.onRefreshComplete();
                // Product-page reply: a bean with a product list goes to setProData. A bean
                // without one shows a no-data tip on the first page, and on later pages just ends
                // load-more.
                if (data != null && data instanceof EbActivityIndexBean) {
                    EbActivityIndexBean bean = (EbActivityIndexBean) data;
                    if (bean != null & bean.prodlist != null) {
                        setProData(bean.prodlist);
                    } else {
                        if (mPageNo == 0) {
                            ToastUtils.showShortToast(mActivity, TipStringUtils.noDataTips());
                        } else {
                            mAutoRefreshLayout.onLoadMoreFinish();
                        }
                    }
                } else {
                    if ("-1".equals(method)) {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                        // With no network, only a later page marks load-more as failed, since the
                        // first page was not a load-more.
                        if (mPageNo != 0) {
                            mAutoRefreshLayout.onLoadMoreError();
                        }
                    } else {
                        if (mPageNo == 0) {
                            // Other failures show the server text (or a no-data tip) only on the
                            // first page, and always mark load-more as failed.
                            if (data != null && !StringUtils.isNullWithTrim(data.toString())) {
                                ToastUtils.showShortToast(mActivity, data.toString());
                            } else {
                                ToastUtils.showShortToast(mActivity, TipStringUtils.noDataTips());
                            }
                        }
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }
                break;

        }
    }

    /**
     * 设置tab头部数据
     *
     * @param types
     * @param times
     */
    private void initTabAndTimeList(List<ProdTypeEntity> types, List<EbActivityTimeListBean> times) {

        // Builds a fresh tab header and hands it to the adapter, which shows it in the tab row and
        // lends it to conditionHeadView when pinned.
        View conHead = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_template_spellgoup_shop_condition_float, null);
        TabLayout typeTab = (TabLayout) conHead.findViewById(R.id.type_tab);

        initTab(typeTab, types);
        mHomeAdapter.setFloatTabView(conHead);
    }


    public void initTab(final TabLayout tabLayout, List<ProdTypeEntity> list) {
        // With no categories the tab strip is hidden. Otherwise an "all" entry with id 0 is put
        // first unless one is already there. This changes the caller's list, so a second call with
        // the same list adds nothing.
        if (list == null || list.isEmpty()) {
            tabLayout.setVisibility(View.GONE);
            return;
        } else if (list.get(0).getId() != 0) {
            ProdTypeEntity entity = new ProdTypeEntity();
            entity.setId(0);
            entity.setTitle("全部");
            list.add(0, entity);
        }
        tabLayout.setVisibility(View.VISIBLE);
        // A TabLayout that already has tabs is only made visible again, so the listener and tabs
        // are not added twice.
        if (tabLayout.getTabCount() > 0) {
            return;
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Marks this as a user tab switch for setProData and applies it against the
                // previously selected position.
                final int PRO_TAB = tab.getPosition();
                isOpreate = true;
                checkTab(tabLayout, PRO_TAB, mPreTabPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.spell_group_tab_item, null);//tab自定义布局
            TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
            txt_title.setText(list.get(i).getTitle());
            txt_title.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            View img_title = view.findViewById(R.id.img_title);
            img_title.setBackgroundColor(mContext.getResources().getColor(R.color.red_4d));

            // The tag holds the category so checkTab can read the chosen tab's id back from its
            // custom view.
            view.setTag(list.get(i));
            if (i == 0) {
                // mPreTabPosition is set to 0 before the first addTab. TabLayout selects the first
                // tab it receives, and the listener's checkTab(0, 0) then returns without a
                // request.
                mPaincShopTypeId = "" + list.get(i).getId();
                mPreTabPosition = i;
                img_title.setVisibility(View.VISIBLE);
                txt_title.setTextColor(mContext.getResources().getColor(R.color.black));
                txt_title.getPaint().setFakeBoldText(true);
                txt_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            } else {
                img_title.setVisibility(View.GONE);
                txt_title.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
                txt_title.getPaint().setFakeBoldText(false);
                txt_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

            }
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(view);
            tabLayout.addTab(tab);
        }
    }

    private Handler handler = new Handler();

    public void checkTab(TabLayout mTabLayout, final int checkTab, int preTab) {
        // Reselecting the current tab does nothing, so no duplicate request is sent.
        if (checkTab == preTab) {
            return;
        }
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            View customView = tabAt.getCustomView();
            final TextView txt_title = (TextView) customView.findViewById(R.id.txt_title);
            txt_title.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            View img_title = customView.findViewById(R.id.img_title);
            if (i == checkTab) {
                //===========选中项
                img_title.setVisibility(View.VISIBLE);
                txt_title.setTextColor(mContext.getResources().getColor(R.color.black));
                txt_title.getPaint().setFakeBoldText(true);
                txt_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                // Only the chosen tab updates the category and page and starts a request. The
                // others are restyled as unselected in the same pass.
                mPaincShopTypeId = "" + ((ProdTypeEntity) customView.getTag()).getId();
                mPageNo = 0;//重置页码
                //===========发起请求请求数据
                showProgressDialog();
                getMoreData();
            } else {
                //==========未选中项
                img_title.setVisibility(View.GONE);
                txt_title.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
                txt_title.getPaint().setFakeBoldText(false);
                txt_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
        }
        // Stored last, so the next selection is compared against this tab.
        mPreTabPosition = checkTab;
    }

    private void dispatchData(final EbussinessIndexBean data) {
        // Uses the server title when it is not blank, and a fixed fallback title otherwise.
        if (!StringUtils.isNullWithTrim(data.getTitle())) {
            mTitleTv.setText(data.getTitle());
        } else {
            mTitleTv.setText("团购");
        }
        mEbussinessIndexData = data;
        mAutoRefreshLayout.onRefreshComplete();
        mAutoRefreshLayout.setFooterView(null);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        if (mEbussinessIndexData != null && mEbussinessIndexData.getExpansion() != null) {
            mEbussinessIndexData.getExpansion().activityType = 3;
        }

        //处理广告位
        if (data.getAds() != null && !data.getAds().isEmpty()) {
            mHeadSpaceView.setVisibility(View.GONE);
            setTitleBar0(0);
            isAdShow = true;
        } else {
            mHeadSpaceView.setVisibility(View.VISIBLE);
            setTitleBar1();
            isAdShow = false;
        }
        //==========初始化分类tab======================
        initTabAndTimeList(data.getExpansion() != null ? data.getExpansion().type : null,
                data.getExpansion() != null ? data.getExpansion().times : null);
        if (mHomeAdapter == null) {
            mHomeAdapter = new EbussinessHomeAdapter(mContext, data, data.getFloor_data(), getChildFragmentManager());
            mAutoRefreshLayout.setAdapter(mHomeAdapter);
        } else {
            try {
                // The timer is stopped before the floors are replaced, and any exception from that
                // call is ignored. The old child views are dropped and the adapter set again so
                // every row rebinds to the new data.
                mHomeAdapter.stopTimer();
            } catch (Exception e) {
            }
            mAutoRefreshLayout.getRecyclerView().removeAllViews();
            mHomeAdapter.refreshHomeData(data, data.getFloor_data());
            mAutoRefreshLayout.setAdapter(mHomeAdapter);
        }
        // Reset first, so index data without a tab row leaves it at -1 and the scroll listener
        // never pins anything.
        takeawayScreenPosition = -1;

        List<EbussinessFloorDataEntity> floorList = mHomeAdapter.getmFloorList();
        if (floorList != null) {
            //==========查找出tab的位置==============================
            for (int i = 0; i < floorList.size(); i++) {
                EbussinessFloorDataEntity entity = floorList.get(i);
                if (entity.getTemplate() == EBussinessTemplateType.SPELLGROUP_SHOPTAB.findById()) {
                    takeawayScreenPosition = i;
                    break;
                }
            }
        }
        mPageNo = 0;
        // Padding is computed from the index's product list only when category tabs exist, because
        // only then is there a tab row to scroll to the top.
        if (data.getExpansion() != null && data.getExpansion().prodlist != null && data.getExpansion().type != null && !data.getExpansion().type.isEmpty()) {
            spaceToView(data.getExpansion().prodlist.size());
        }
        // The index reply carries the first product page. A full page sets mPageNo to 1 so
        // load-more asks for the next one; a short page ends paging.
        if (mEbussinessIndexData != null && mEbussinessIndexData.getExpansion() != null && mEbussinessIndexData.getExpansion().prodlist != null && mEbussinessIndexData.getExpansion().prodlist.size() >= PAGE_DATA_COUNT) {//满一页时可加载更多
            mPageNo++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {//请求数据小于页数，隐藏更多的view
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        // Started again after the rebuild, matching the stopTimer call above.
        mHomeAdapter.startTimer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Routes title-bar clicks by view id. The order list and reminder screens open only through
     * the login callback, so a user who is not logged in signs in first.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                getActivity().finish();
                break;
            case R.id.mine_order:

                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        EBussinessOrderListActivity.launcher(mContext, 0, 10);
                    }
                });
                break;
            case R.id.remind_iv:

                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        EBussinessRemindActivity.laucnher(mContext, 1, null);
                    }
                });
                break;
            case R.id.right_more_iv:
                showMoreItem(mLlTitleBar);
                break;
            case R.id.search_iv:
                IntentUtils.showActivity(mContext, SpellGroupSearchActivity.class);
                break;
        }
    }


    /**
     * Opens the top menu anchored on the title bar with an empty item list and whatever share
     * object getShareObj builds, which may be null.
     */
    private void showMoreItem(View view) {
        ArrayList<OMenuItem> list = new ArrayList<>();
        TopNavMenuWindow menuWindow = new TopNavMenuWindow((BaseActivity) mActivity, list, new MenuItemClickCallBack() {

            @Override
            public boolean onCallBack(OMenuItem item, int item_index) {
                return false;
            }
        });
        menuWindow.setmShareObj(getShareObj());
        menuWindow.showPopupwindow(view);
    }

    private ShareObj getShareObj() {
        // Returns null when there is no index data or expansion, or when the share URL or
        // description is blank. The share title and image are not checked.
        if (mEbussinessIndexData == null || mEbussinessIndexData.getExpansion() == null) {
            return null;
        }
        EbActivityIndexBean expansion = mEbussinessIndexData.getExpansion();
        if (StringUtils.isNullWithTrim(expansion.shareUrl) || StringUtils.isNullWithTrim(expansion.shareDesc)) {
            return null;
        }
        ShareObj mShareObj = new ShareObj();
        mShareObj.setTitle(expansion.shareTitle);
        mShareObj.setContent(expansion.shareDesc);
        mShareObj.setImgUrl(expansion.shareImg);
        //分享类型
        mShareObj.setShareType(31);
        mShareObj.setShareUrl(expansion.shareUrl);
        return mShareObj;
    }

    private void getProList() {

    }
}
