/*
 * Shows a group-buy activity page as a refreshable list. getIndexData requests the page data, and
 * the reply reaches dispatchNetResponse. dispatchData then fills EbussinessHomeAdapter, builds the
 * category tab view and finds the tab floor's index. Picking a tab or time slot resets mPageNo and
 * calls getMoreData. Its product pages come back through dispatchNetResponse, and setProData
 * merges them into the adapter's floor list. A scroll listener fades the header and title bar and
 * moves the shared tab view between its list row and the conditionHeadView pinned at the top. The
 * first load runs once, guarded by isInit, from whichever of initWidget and setUserVisibleHint
 * first finds both the view ready and the load allowed.
 */
package com.melritra.zailuliang.activity.ebusiness;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.ebusiness.EBussinessPanicBuyingTimeNewAdapter;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessHomeAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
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
import com.melritra.zailuliang.data.ebusiness.EbProdListBean;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorDataEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessIndexBean;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.enums.EBussinessTemplateType;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.ShareMenuListPopWindow;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment whose list content lives in the adapter's floor list. The fields below hold paging,
 * filter and scroll state that the network callbacks and scroll listeners share.
 */
public class SpellGroupMainNewFragment extends BaseFragment {
    @BindView(R.id.left_iv)
    ImageView mLeftIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.remind_iv)
    ImageView mRemindIv;
    @BindView(R.id.search_iv)
    ImageView mSearchIv;
    @BindView(R.id.right_more_iv)
    ImageView mRightMoreIv;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.title_bg_bar)
    View mTitleBgBar;
    @BindView(R.id.head_space_view)
    View mHeadSpaceView;
    @BindView(R.id.auto_refresh_layout)
    AutoRefreshLayout mAutoRefreshLayout;
    @BindView(R.id.ll_title_bar)
    View mLlTitleBar;
    @BindView(R.id.load_data_view)
    LoadDataView mLoadDataView;
    @BindView(R.id.header_bg_view)
    View mHeadSpaceLineView;
    Unbinder unbinder;
    private EbussinessHomeAdapter mHomeAdapter;
    @BindView(R.id.sub_head_view)
    View mSubHeadView;
    @BindView(R.id.condition_head_view)
    LinearLayout conditionHeadView;
    /**
     * Copied from the "from" argument. 1 hides the back arrow and uses the share popup, 2 hides
     * the whole title bar and the ad background and sets ttheight to 0, and any other value shows
     * the back arrow.
     */
    private int from;
    private EbussinessIndexBean mEbussinessIndexData;
    /**
     * Set to true when the user switches tab or time slot. setProData then pads the list and
     * scrolls to the tab floor once, and clears the flag.
     */
    private boolean isOpreate;
    /**
     * Estimated vertical scroll of the list, updated on every scroll event from getScollYDistance.
     */
    private int scrollHeight = 0;
    /**
     * Height in px given to mSubHeadView. It is also the scroll distance over which that header
     * fades from transparent to opaque.
     */
    private int headTargetHeight;
    /**
     * True when the index data carries ads. The title bar then starts transparent with white icons
     * and is hidden while dragging down.
     */
    private boolean isAdShow;
    /**
     * Read from the "typeid" argument and sent with the index request. The getInstance factories
     * do not store it.
     */
    private String typeId;
    /**
     * Runs the delayed title-bar check after a touch is released.
     */
    private Handler handler = new Handler();
    /**
     * Black-tinted icon copies built in initDrawable and shown by setTitleBar1 once the title bar
     * is opaque.
     */
    private Drawable remindBDrawable;
    private Drawable searchBDrawable;
    private Drawable leftBDrawable;
    private Drawable shareBDrawable;
    /**
     * 100dp in px. When ads show, the title bar background fades in over this much scroll.
     */
    float targetHeight = 0;
    /**
     * 分类栏所在楼层位置,用于控制悬浮
     */
    private int takeawayScreenPosition = -1;
    /**
     * 占位布局位置,用于控制悬浮
     */
    private int takeawayScreenPositionspace = -1;
    /**
     * Index of the styled tab. checkTab uses it to ignore a repeat selection, and onTabSelected
     * uses it to detect a real change.
     */
    private int mPreTabPosition = 0;
    /**
     * Last value passed to onHiddenChanged. onPause skips stopping the timer when the fragment is
     * hidden, because onHiddenChanged already stopped it.
     */
    private boolean hind;
    /**
     * Makes the first index load run once, whichever of initWidget and setUserVisibleHint reaches
     * it first.
     */
    private boolean isInit;
    private boolean isVisTouser;
    /**
     * Status bar height plus the 50dp title bar, or 0 when from == 2. It is the offset used when
     * scrolling to the tab floor and the upper limit for pinning the tab early.
     */
    int ttheight = 0;
    @BindView(R.id.mine_order)
    View mMineOrderView;
    private LoginBean mLoginBean;
    /**
     * Next product page to request. 0 is the first page, and it is incremented only when a full
     * page of PAGE_DATA_COUNT items arrives.
     */
    private int mPageNo = 0;
    private static final int PAGE_DATA_COUNT = 10;
    /**
     * Current time-slot flag and category id sent by getMoreData. The time flag comes from the
     * time list, and the category id from the first or selected tab.
     */
    private String mPaincTime;
    private String mPaincShopTypeId;
    /**
     * Item whose action button was tapped last. A successful alert reply flips its isalert in
     * place.
     */
    EbActivityProdListBean selItemBean;
    /**
     * 140dp in px, the assumed height of one product row when spaceToView computes padding.
     */
    private int itemHeight = 0;

    /**
     * Same as getInstance(0), which gives the default title bar with a back arrow.
     */
    public static SpellGroupMainNewFragment getInstance() {
        return getInstance(0);
    }

    /**
     * Stores only "from" in the arguments. initData reads it back, defaulting to 0.
     */
    public static SpellGroupMainNewFragment getInstance(int from) {
        SpellGroupMainNewFragment mNewFragment = new SpellGroupMainNewFragment();
        Bundle b = new Bundle();
        b.putInt("from", from);
        mNewFragment.setArguments(b);
        return mNewFragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.spell_group_new_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            from = getArguments().getInt("from", 0);
            typeId = getArguments().getString("typeid");
        }
        targetHeight = DensityUtils.dip2px(mContext, 100);
        itemHeight = DensityUtils.dip2px(mContext, 140);
        initDrawable();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        // The product is taken as a double and cast back to int, so the fraction is dropped rather
        // than rounded.
        headTargetHeight = (int) ((double) (DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 20)) * 240 / 640);
        headTargetHeight = headTargetHeight + DensityUtils.dip2px(mContext, 10);
        mSubHeadView.getLayoutParams().height = headTargetHeight;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        ttheight = DensityUtils.getStatusHeight(mContext) + DensityUtils.dip2px(mContext, 50);
        if (from == 1) {
            mLeftIv.setVisibility(View.INVISIBLE);
        } else if (from == 2) {
            mLlTitleBar.setVisibility(View.GONE);
            ttheight = 0;
        } else {
            mLeftIv.setVisibility(View.VISIBLE);
        }
        mTitleTv.setText(null);
        mHeadSpaceView.setVisibility(View.GONE);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mHeadSpaceView, DensityUtils.dip2px(mContext, 50));
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mLlTitleBar, DensityUtils.dip2px(mContext, 50));
        conditionHeadView.setVisibility(View.GONE);
        // A tap on the failure view retries the index request.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                getIndexData();
            }
        });
        // mHomeAdapter is created here. onResume, onPause and onHiddenChanged call it directly, so
        // they depend on this having run.
        initRecycleView();
        // The load starts now if it hasn't already, unless from == 2 and the fragment isn't
        // visible yet. In that case setUserVisibleHint(true) starts it later.
        if (isInit) {
            return;
        }
        if (!isVisTouser) {
            if (from == 2) {
                return;
            }
        }
        if (mAutoRefreshLayout == null) {
            return;
        }
        isInit = true;
        mLoadDataView.loading();
        getIndexData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 记录fragment是否可见
        isVisTouser = isVisibleToUser;
        if (isInit) {
            return;
        }
        if (!isVisTouser) {
            return;
        }
        if (mLoadDataView == null) {
            return;
        }
        isInit = true;
        mLoadDataView.loading();
        getIndexData();
    }


    /**
     * Re-reads the stored login on each call, so the uid is null when logged out. The reply
     * arrives in dispatchNetResponse with the index data.
     */
    private void getIndexData() {
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        String uid = null;
        if (mLoginBean != null) {
            uid = mLoginBean.id;
        }
        EbussinessHelper.getEbussinessIndexInfo(this, 5, typeId, uid);
    }

    /**
     * Requests one product page using the current category, time slot and page number. Replies
     * arriving as an EbActivityIndexBean are merged by setProData.
     */
    private void getMoreData() {
        EbussinessHelper.getActivityShopList(this, 5, mPaincShopTypeId, mPaincTime, mPageNo);
    }

    /**
     * Decodes four icons and tints each one black. setTint is used on API 21 and up, and a SRC_IN
     * colour filter below that, which gives the same solid colour. The results are kept for
     * setTitleBar1.
     */
    private void initDrawable() {
        BitmapDrawable mbitmapDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(
                getResources(), R.drawable.eb_activity_remind));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mbitmapDrawable.setTint(Color.parseColor("#000000"));
        } else {
            mbitmapDrawable.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
        }
        remindBDrawable = mbitmapDrawable;

        mbitmapDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(
                getResources(), R.drawable.ebussiness_shop_back));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mbitmapDrawable.setTint(Color.parseColor("#000000"));
        } else {
            mbitmapDrawable.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
        }
        leftBDrawable = mbitmapDrawable;

        mbitmapDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(
                getResources(), R.drawable.top_withe_search));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mbitmapDrawable.setTint(Color.parseColor("#000000"));
        } else {
            mbitmapDrawable.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
        }
        searchBDrawable = mbitmapDrawable;

        mbitmapDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(
                getResources(), R.drawable.news_atlas_share_img));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mbitmapDrawable.setTint(Color.parseColor("#000000"));
        } else {
            mbitmapDrawable.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
        }
        shareBDrawable = mbitmapDrawable;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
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
        mHomeAdapter.startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!hind) {
            mHomeAdapter.stopTimer();
        }
    }

    // 按第一个可见条目的高度估算列表的纵向滚动距离
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mAutoRefreshLayout.getRecyclerView().getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    /**
     * Creates the adapter with no data (dispatchData fills it) and wires the click, refresh, touch
     * and scroll listeners.
     */
    private void initRecycleView() {
        mAutoRefreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        mAutoRefreshLayout.setItemSpacing(DensityUtils.dip2px(mContext, 0));
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mHomeAdapter = new EbussinessHomeAdapter(mContext, null, null, getChildFragmentManager());
        mAutoRefreshLayout.setAdapter(mHomeAdapter);
        if (from == 2) {
            mHomeAdapter.setHideAdBg(true);
        }
        // The tapped view carries its product under R.id.selected_item, and its id opens the
        // detail page.
        mHomeAdapter.setmOnActivityGroupItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EbActivityProdListBean tag = (EbActivityProdListBean) v.getTag(R.id.selected_item);
                EBussinessProdDetailsActivity.launcher(mContext, tag.id);
            }
        });
        // btnstatus 1 or 4 opens the detail page. 2 or 3 toggles the start reminder when logged
        // in. Other values do nothing.
        mHomeAdapter.setmActivityGroupBtnListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selItemBean = (EbActivityProdListBean) v.getTag(R.id.selected_item);
                if (selItemBean.btnstatus == 4 || selItemBean.btnstatus == 1) {
                    EBussinessProdDetailsActivity.launcher(mContext, selItemBean.id);
                } else if (selItemBean.btnstatus == 2 || selItemBean.btnstatus == 3) {
                    if (mLoginBean != null) {
                        showProgressDialog();
                        // The reply flips selItemBean.isalert in dispatchNetResponse instead of
                        // reloading the list.
                        EbussinessHelper.setAlert(SpellGroupMainNewFragment.this, mLoginBean.id, selItemBean.id,
                                selItemBean.aid, 1, selItemBean.starttime, selItemBean.isalert);
                    } else {
                        // After logging in from here, the first product page reloads so the list
                        // reflects the new user. The reminder is not set.
                        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                mLoginBean = bean;
                                mPageNo = 0;
                                showProgressDialog();
                                getMoreData();
                            }
                        });
                    }
                }
            }
        });
        // A group-buy tap and an item tap both open the product detail. The cart tap has no
        // action.
        mHomeAdapter.setOnShopCarClickListener(new EbussinessHomeAdapter.OnShopEventClickListener() {
            @Override
            public void onPingTuanclick(EbProdListBean bean) {
                if (bean != null) {
                    EBussinessProdDetailsActivity.launcher(mContext, bean.id);
                }
            }

            @Override
            public void onItemclick(EbProdListBean bean) {
                if (bean != null) {
                    EBussinessProdDetailsActivity.launcher(mContext, bean.id);
                }
            }

            @Override
            public void onShopCarclick(EbProdListBean bean) {

            }
        });
        mHomeAdapter.setTypeScreenCallBack(new EbussinessHomeAdapter.TypeScreenCallBack() {
            @Override
            public void onScreenTypeListener(int type) {
            }
        });
        // Pull-to-refresh resets paging and reloads the whole page. Load-more fetches the next
        // page with the current filters.
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                mPageNo = 0;
                getIndexData();
            }

            @Override
            public void onLoadMore() {
                getMoreData();
            }
        });
        // Dragging down (moveY above downY) shows the title bar, except when ads show or from ==
        // 2. It returns false so the RecyclerView still gets every event.
        mAutoRefreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
            int downY, moveY;

            @Override
            public boolean onTouch(View rv, MotionEvent e) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) e.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = (int) e.getY();
                        if (moveY - downY > 0) {
                            if (isAdShow) {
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
                        // After 200ms the bar is hidden only if the list is still refreshing with
                        // ads shown, or if from == 2. Otherwise it is shown.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mAutoRefreshLayout.isRefreshing()) {
                                    if (isAdShow) {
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
                    default:
                        break;
                }
                return false;
            }
        });
        // The sub header starts fully transparent, and onScrolled raises its alpha with scroll.
        mSubHeadView.setAlpha(0f);
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollHeight = getScollYDistance();
                //判断当前RecyclerView滚动的第一个Item的位置是否大于等于index
                int itemposition = -1;
                int viewTop = 0;
                // The first child's tag is read as an int position. If it has no tag, itemposition
                // stays -1, which fails every pin test.
                if (recyclerView.getLayoutManager().getChildAt(0).getTag() != null) {
                    itemposition = (int) recyclerView.getLayoutManager().getChildAt(0).getTag();
                    // When the first child sits two positions before the tab floor and ads show,
                    // the second child's screen Y plus 10dp is measured. If that lands within
                    // ttheight, the tab is pinned before its row reaches the top.
                    if (takeawayScreenPosition > 0 && itemposition - takeawayScreenPosition == -2 && isAdShow) {
                        int location = getLocationY(recyclerView.getLayoutManager().getChildAt(1));
                        viewTop = location + DensityUtils.dip2px(mContext, 10);
                        OLog.d(viewTop + "--" + ttheight);
                    }
                }
                // Fade ratio example with headTargetHeight 412: a scroll of 206 gives 0.5, and 400
                // gives 0.97, which snaps to 1.
                if (scrollHeight <= headTargetHeight) {
                    float radio = (float) scrollHeight / headTargetHeight;
                    if (radio > 0.95f) {
                        radio = 1;
                    }
                    mSubHeadView.setAlpha(radio);
                } else {
                    mSubHeadView.setAlpha(1f);
                }
                // The tab is pinned in three cases: the tab floor or a later row is first, the row
                // is about to reach the title bar, or there are no ads and the tab floor is first
                // with some scroll. removeTabFloatView detaches the shared tab view so it can move
                // into conditionHeadView.
                if (itemposition >= takeawayScreenPosition && takeawayScreenPosition >= 0 && scrollHeight > 0) {
                    conditionHeadView.setVisibility(View.VISIBLE);
                    conditionHeadView.removeAllViews();
                    if (mHomeAdapter.spellGroupShopTabHolder != null) {
                        conditionHeadView.addView(mHomeAdapter.removeTabFloatView());
                    }
                } else if (itemposition < takeawayScreenPosition && takeawayScreenPosition > 0 && viewTop > 0 && viewTop <= ttheight) {
                    conditionHeadView.setVisibility(View.VISIBLE);
                    conditionHeadView.removeAllViews();
                    if (mHomeAdapter.spellGroupShopTabHolder != null) {
                        conditionHeadView.addView(mHomeAdapter.removeTabFloatView());
                    }
                } else if (itemposition == takeawayScreenPosition && !isAdShow && scrollHeight != 0) {
                    conditionHeadView.setVisibility(View.VISIBLE);
                    conditionHeadView.removeAllViews();
                    if (mHomeAdapter.spellGroupShopTabHolder != null) {
                        conditionHeadView.addView(mHomeAdapter.removeTabFloatView());
                    }
                } else if (itemposition != takeawayScreenPositionspace) {
                    conditionHeadView.setVisibility(View.GONE);
                    conditionHeadView.removeAllViews();
                    mHomeAdapter.addTabFloatView();
                }
                // With ads, the title bar background follows the scroll. If targetHeight is 300px,
                // a scroll of 150 gives alpha 0.5, and beyond 300 the bar turns opaque with black
                // icons.
                if (itemposition != takeawayScreenPositionspace) {
                    if (isAdShow) {
                        if (scrollHeight <= targetHeight) {
                            float radio = (float) scrollHeight / targetHeight;
                            setTitleBar0(radio);
                        } else {
                            setTitleBar1();
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                mHomeAdapter.setScrollstate(newState);
            }
        });
    }

    /**
     * Returns the view's Y on screen in px, or 0 for a null view.
     */
    private int getLocationY(View view) {
        int[] locationView = new int[2];
        if (view != null) {
            view.getLocationOnScreen(locationView);
            return locationView[1];
        }
        return 0;
    }

    /**
     * Transparent-style bar: white icons and title, with the background alpha set to the ratio.
     * Values above 0.95 snap to 1.
     */
    private void setTitleBar0(float radio) {
        mTitleBgBar.setAlpha(radio > 0.95f ? 1 : radio);
        mLeftIv.setImageResource(R.drawable.ebussiness_shop_back);
        mRightMoreIv.setImageResource(R.drawable.news_atlas_share_img);
        mSearchIv.setImageResource(R.drawable.top_withe_search);
        mRemindIv.setImageResource(R.drawable.eb_activity_remind);
        mTitleTv.setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Opaque bar with the black-tinted icons and black title.
     */
    private void setTitleBar1() {
        mTitleBgBar.setAlpha(1);
        mLeftIv.setImageDrawable(leftBDrawable);
        mRightMoreIv.setImageDrawable(shareBDrawable);
        mSearchIv.setImageDrawable(searchBDrawable);
        mRemindIv.setImageDrawable(remindBDrawable);
        mTitleTv.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * Removes the first empty-space floor. The loop breaks right after the removal, so the
     * iteration doesn't go on over the changed list.
     */
    private void removeEmptySpaceView() {
        List<EbussinessFloorDataEntity> mFloorList = mHomeAdapter.getmFloorList();
        if (mFloorList != null) {
            for (final EbussinessFloorDataEntity ent : mFloorList) {
                if (ent.getTemplate() == EBussinessTemplateType.EMPTY_SPACE.findById()) {
                    mFloorList.remove(ent);
                    break;
                }
            }
        }
    }

    /**
     * Reuses the first empty-space floor by updating its height, or appends a new one at the end
     * of the floor list.
     */
    private void addEmptySpaceView(int height) {
        List<EbussinessFloorDataEntity> mFloorList = mHomeAdapter.getmFloorList();
        if (mFloorList != null) {
            EbussinessFloorDataEntity entFloorEntity = null;
            for (final EbussinessFloorDataEntity ent : mFloorList) {
                if (ent.getTemplate() == EBussinessTemplateType.EMPTY_SPACE.findById()) {
                    entFloorEntity = ent;
                    ent.setSpaceHeight(height);
                    break;
                }
            }
            if (entFloorEntity == null) {
                EbussinessFloorDataEntity entFloorSpace = new EbussinessFloorDataEntity();
                entFloorSpace.setTemplate(EBussinessTemplateType.EMPTY_SPACE.findById());
                entFloorSpace.setSpaceHeight(height);
                mFloorList.add(entFloorSpace);
            }
        }
    }

    /**
     * Merges one product page into the floor list. The spacer is removed first so new products
     * land before any spacer added again later. On page 0, the old product floors are collected
     * and removed before the new ones are appended.
     */
    private void setProData(List<EbActivityProdListBean> prolist) {
        if (prolist != null) {
            removeEmptySpaceView();
            mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
            List<EbussinessFloorDataEntity> mFloorList = mHomeAdapter.getmFloorList();
            if (mPageNo == 0) {
                List<EbussinessFloorDataEntity> list = new ArrayList<>();
                for (int i = 0; i < mFloorList.size(); i++) {
                    EbussinessFloorDataEntity dataEntity = mFloorList.get(i);
                    if (dataEntity.getTemplate() == EBussinessTemplateType.SPELLGROUP_SHOP_ITEM.findById()) {
                        list.add(dataEntity);
                    }
                }
                for (EbussinessFloorDataEntity ent : list) {
                    mFloorList.remove(ent);
                }
            }
            for (int i = 0; i < prolist.size(); i++) {
                EbussinessFloorDataEntity ent = new EbussinessFloorDataEntity();
                ent.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOP_ITEM.findById());
                ent.setActivityProItem(prolist.get(i));
                mFloorList.add(ent);
            }
            // A full page of 10 raises mPageNo from 0 to 1 and keeps load-more on. A page of 4
            // ends load-more and leaves mPageNo unchanged.
            if (prolist == null || prolist.isEmpty() || prolist.size() < PAGE_DATA_COUNT) {
                mAutoRefreshLayout.onLoadMoreFinish();
            } else {
                mPageNo++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            }
            //第一页时补足占位并滚动到分类栏
            if (mPageNo - 1 <= 0) {
                if (isOpreate) {
                    spaceToView(prolist.size());
                    if (isAdShow) {
                        // With ads, the tab floor stops ttheight below the top so the title bar
                        // doesn't cover it.
                        mAutoRefreshLayout.scrollToPositionOffset(takeawayScreenPosition, ttheight);
                    } else {
                        mAutoRefreshLayout.scrollToPositionOffset(takeawayScreenPosition, 0);
                    }
                }
            }
            // Cleared so later pages don't scroll back to the tab floor.
            isOpreate = false;
            mAutoRefreshLayout.notifyDataSetChanged();
        }
    }

    /**
     * 网络请求结果处理
     */
    @Override
    protected void dispatchNetResponse(String errType, int errCode, String errMsg, Object responseData) {
        switch (errCode) {
            // Reply to the reminder toggle. The tapped item's isalert is flipped locally and the
            // list redrawn.
            case 1150995:
                cancelProgressDialog();
                if ("500".equals(errType)) {
                    if (selItemBean != null) {
                        if (selItemBean.isalert == 1) {
                            selItemBean.isalert = 0;
                            ToastUtils.showShortToast(mContext, "取消提醒成功");
                        } else {
                            selItemBean.isalert = 1;
                            ToastUtils.showShortToast(mContext, "提醒设置成功，请注意查收提醒站内信~\n");
                        }
                        mAutoRefreshLayout.notifyDataSetChanged();
                    }
                } else if ("-1".equals(errType)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.executeFailure());
                }
                break;
            // Index reply. It ends the loading and refresh states and restores the title bar for
            // the "from" mode. Then it either builds the page or shows the failure view with a
            // retry.
            case 71943:
                OLog.e("============EB_INDEX=======SpellGroupMainNewFragment====================");
                mLoadDataView.loadSuccess();
                mAutoRefreshLayout.onRefreshComplete();
                if (from == 2) {
                    mLlTitleBar.setVisibility(View.GONE);
                } else {
                    mLlTitleBar.setVisibility(View.VISIBLE);
                }
                if (errType.equals("500")) {
                    if (responseData != null) {
                        EbussinessIndexBean mHomeData = (EbussinessIndexBean) responseData;
                        dispatchData(mHomeData);
                    } else {
                        mLoadDataView.loadNoData();
                    }
                } else if (errType.equals("-1")) {
                    if (responseData != null) {
                        mLoadDataView.loadFailure(responseData.toString());
                    } else {
                        mLoadDataView.loadFailure();
                    }
                    mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
                        @Override
                        public void onclick() {
                            getIndexData();
                        }
                    });
                } else {
                    if (responseData != null) {
                        mLoadDataView.loadFailure(responseData.toString());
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
                break;
            // Product-page reply. Data is handed to setProData. A missing list shows a toast on
            // page 0, or ends load-more on later pages.
            case 1151041: {
                cancelProgressDialog();
                mAutoRefreshLayout.onRefreshComplete();
                if (responseData != null && responseData instanceof EbActivityIndexBean) {
                    final EbActivityIndexBean entity = (EbActivityIndexBean) responseData;
                    if (entity != null & entity.prodlist != null) {
                        setProData(entity.prodlist);
                    } else {
                        if (mPageNo == 0) {
                            ToastUtils.showShortToast(mActivity, TipStringUtils.noDataTips());
                        } else {
                            mAutoRefreshLayout.onLoadMoreFinish();
                        }
                    }
                } else if ("-1".equals(errType)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    // On page 0 only the toast is shown. Later pages also mark load-more as failed
                    // so it can be retried.
                    if (mPageNo != 0) {
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                } else {
                    if (mPageNo == 0) {
                        if (responseData != null && !StringUtils.isNullWithTrim(responseData.toString())) {
                            ToastUtils.showShortToast(mActivity, responseData.toString());
                        } else {
                            ToastUtils.showShortToast(mActivity, TipStringUtils.noDataTips());
                        }
                    }
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            }

        }
    }

    /**
     * Inflates the tab view, fills its tabs and gives it to the adapter. The adapter shows it in
     * the tab floor or hands it back for pinning.
     */
    private void initTabAndTimeList(List<ProdTypeEntity> typeEntities, List<EbActivityTimeListBean> timeListBeans) {
        View tabFloatView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_template_spellgoup_shop_condition_float, null);
        TabLayout typeTab = tabFloatView.findViewById(R.id.type_tab);
        initTab(typeTab, typeEntities);
        mHomeAdapter.setFloatTabView(tabFloatView);
    }


    /**
     * Adds an "全部" entry with id 0 at the front when the first entry isn't id 0, which changes the
     * caller's list. It returns early when the TabLayout already has tabs, so listeners and tabs
     * are not added twice.
     */
    public void initTab(TabLayout tabLayout, List<ProdTypeEntity> typeEntities) {
        if (typeEntities != null && !typeEntities.isEmpty()) {
            if (typeEntities.get(0).getId() != 0) {
                ProdTypeEntity sortEntity = new ProdTypeEntity();
                sortEntity.setId(0);
                sortEntity.setTitle("全部");
                typeEntities.add(0, sortEntity);
            }
            tabLayout.setVisibility(View.VISIBLE);
            if (tabLayout.getTabCount() > 0) {
                return;
            }
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(@NonNull TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    if (position != mPreTabPosition) {
                        isOpreate = true;
                    }
                    checkTab(tabLayout, position, mPreTabPosition);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            for (int i = 0; i < typeEntities.size(); i++) {
                //自定义View
                View customView = LayoutInflater.from(mContext).inflate(R.layout.spell_group_tab_item, null);
                TextView tab_tv = customView.findViewById(R.id.txt_title);
                tab_tv.setText(typeEntities.get(i).getTitle());
                tab_tv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                View tab_img = customView.findViewById(R.id.img_title);
                tab_img.setBackgroundColor(mContext.getResources().getColor(R.color.red_4d));
                customView.setTag(typeEntities.get(i));
                if (i == 0) {
                    mPaincShopTypeId = "" + typeEntities.get(i).getId();
                    // mPreTabPosition is set before addTab. When the first added tab is selected
                    // automatically, onTabSelected sees position 0 as unchanged, and no extra
                    // request is sent.
                    mPreTabPosition = i;
                    tab_img.setVisibility(View.VISIBLE);
                    tab_tv.setTextColor(mContext.getResources().getColor(R.color.black));
                    tab_tv.getPaint().setFakeBoldText(true);
                    tab_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                } else {
                    tab_img.setVisibility(View.GONE);
                    tab_tv.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
                    tab_tv.getPaint().setFakeBoldText(false);
                    tab_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                }
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(customView);
                tabLayout.addTab(tab);
            }
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Restyles every tab, bolding the chosen one. It takes the category id from the chosen tab's
     * tag, resets to page 0 and requests products. Choosing the same position again does nothing.
     */
    public void checkTab(TabLayout tabLayout, int position, int preposition) {
        if (position == preposition) {
            return;
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tabCuIte = tabLayout.getTabAt(i).getCustomView();
            TextView tab_tv = tabCuIte.findViewById(R.id.txt_title);
            tab_tv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            View tab_img = tabCuIte.findViewById(R.id.img_title);
            if (i == position) {
                tab_img.setVisibility(View.VISIBLE);
                tab_tv.setTextColor(mContext.getResources().getColor(R.color.black));
                tab_tv.getPaint().setFakeBoldText(true);
                tab_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                mPaincShopTypeId = "" + ((ProdTypeEntity) (tabCuIte.getTag())).getId();
                mPageNo = 0;
                showProgressDialog();
                getMoreData();
            } else {
                tab_img.setVisibility(View.GONE);
                tab_tv.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
                tab_tv.getPaint().setFakeBoldText(false);
                tab_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
        }
        mPreTabPosition = position;
    }

    /**
     * Uses the flag of the entry with select == 1 as the current time, and the last match wins.
     * Each slot is a fifth of the screen width, for example 1080 / 5 = 216px.
     */
    private void initTimeList(RecyclerView timeList, List<EbActivityTimeListBean> timeListBeans) {
        if (timeListBeans != null && !timeListBeans.isEmpty()) {
            for (EbActivityTimeListBean etentity : timeListBeans) {
                if (etentity.select == 1) {
                    mPaincTime = etentity.flag;
                }
            }
            RecyclerView.LayoutManager manager = null;
            int size = (int) ((double) DensityUtils.getScreenW(mContext) / 5);
            EBussinessPanicBuyingTimeNewAdapter timeNewAdapter = new EBussinessPanicBuyingTimeNewAdapter(mContext, timeListBeans, size);
            timeNewAdapter.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped view stores its time entry under its own id. Only such taps
                    // change the time, reset to page 0 and ask for a scroll back to the tab floor.
                    if (view.getTag(view.getId()) != null && view.getTag(view.getId()) instanceof EbActivityTimeListBean) {
                        isOpreate = true;
                        EbActivityTimeListBean selTime = (EbActivityTimeListBean) view.getTag(view.getId());
                        mPaincTime = selTime.flag;
                        mPageNo = 0;
                        showProgressDialog();
                        getMoreData();
                    }
                }
            });
            manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            timeList.setLayoutManager(manager);
            timeList.setAdapter(timeNewAdapter);
        }
    }

    /**
     * Applies a fresh index reply: the title, the ad-dependent title bar, the tab view and the
     * adapter data. It then finds the tab floor, pads a short list and sets up paging.
     */
    private void dispatchData(EbussinessIndexBean ent) {
        if (!StringUtils.isNullWithTrim(ent.getTitle())) {
            mTitleTv.setText(ent.getTitle());
        } else {
            mTitleTv.setText("超值拼团");
        }
        mEbussinessIndexData = ent;
        mAutoRefreshLayout.onRefreshComplete();
        mAutoRefreshLayout.setFooterView(null);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        if (mEbussinessIndexData != null && mEbussinessIndexData.getExpansion() != null) {
            mEbussinessIndexData.getExpansion().activityType = 5;
        }
        // Without ads, a spacer view keeps the list below the title bar (not for from == 2), and
        // the bar is opaque from the start.
        if (mEbussinessIndexData.getAds() == null || mEbussinessIndexData.getAds().isEmpty()) {
            if (from == 2) {
                mHeadSpaceView.setVisibility(View.GONE);
            } else {
                mHeadSpaceView.setVisibility(View.VISIBLE);
            }
            setTitleBar1();
            isAdShow = false;
        } else {
            mHeadSpaceView.setVisibility(View.GONE);
            setTitleBar0(0);
            isAdShow = true;
        }
        EbActivityIndexBean expansion = mEbussinessIndexData.getExpansion();
        initTabAndTimeList(expansion != null ? expansion.type : null, expansion != null ? expansion.times : null);
        if (mHomeAdapter == null) {
            mHomeAdapter = new EbussinessHomeAdapter(mContext, mEbussinessIndexData, mEbussinessIndexData.getFloor_data(), getChildFragmentManager());
            mAutoRefreshLayout.setAdapter(mHomeAdapter);
        } else {
            // The adapter's timer is stopped and the RecyclerView's child views cleared before the
            // new data is loaded and the adapter set again.
            try {
                mHomeAdapter.stopTimer();
            } catch (Exception e) {
            }
            mAutoRefreshLayout.getRecyclerView().removeAllViews();
            mHomeAdapter.refreshHomeData(mEbussinessIndexData, mEbussinessIndexData.getFloor_data());
            mAutoRefreshLayout.setAdapter(mHomeAdapter);
        }
        // Reset so that, without a tab floor, every pin test in onScrolled fails. If a template
        // appears more than once, the last index found wins.
        takeawayScreenPosition = -1;
        List<EbussinessFloorDataEntity> mFloorList = mHomeAdapter.getmFloorList();
        if (mFloorList != null) {
            for (int i = 0; i < mFloorList.size(); i++) {
                EbussinessFloorDataEntity entityfloor = mFloorList.get(i);
                if (entityfloor.getTemplate() == EBussinessTemplateType.SPELLGROUP_SHOPTAB.findById()) {
                    takeawayScreenPosition = i;
                } else if (entityfloor.getTemplate() == EBussinessTemplateType.SPELLGROUP_SHOPTAB_SPACE.findById()) {
                    takeawayScreenPositionspace = i;
                }
            }
        }
        //默认进来第一页
        mPageNo = 0;
        // The padding is added only when there are category tabs, so the tab floor can still
        // scroll up to the top with a short product list.
        if (mEbussinessIndexData.getExpansion() != null && mEbussinessIndexData.getExpansion().prodlist != null) {
            if (mEbussinessIndexData.getExpansion().type != null && !mEbussinessIndexData.getExpansion().type.isEmpty()) {
                spaceToView(mEbussinessIndexData.getExpansion().prodlist.size());
            }
        }
        // Same paging rule as setProData: a full first page moves mPageNo to 1 and keeps load-more
        // on.
        if (mEbussinessIndexData != null && mEbussinessIndexData.getExpansion() != null && mEbussinessIndexData.getExpansion().prodlist != null && mEbussinessIndexData.getExpansion().prodlist.size() >= PAGE_DATA_COUNT) {
            mPageNo++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        mHomeAdapter.startTimer();
    }

    /**
     * Pads a page of fewer than 10 products so the list is tall enough. Example: screen height
     * 2340, ttheight 222, 110dp = 330 and 3 rows of 420 give 2340 - 222 - 330 - 1260 = 528px of
     * spacer. Load-more is then switched off. A negative result adds nothing.
     */
    private void spaceToView(int size) {
        if (size < 10) {
            int spaceHeight = DensityUtils.getScreenH(mContext) - ttheight - DensityUtils.dip2px(mContext, 110) - size * itemHeight;
            if (spaceHeight >= 0) {
                addEmptySpaceView(spaceHeight);
                mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.left_iv, R.id.mine_order, R.id.right_more_iv, R.id.remind_iv, R.id.search_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                getActivity().finish();
                break;
            case R.id.mine_order:
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        EBussinessOrderListActivity.launcher(mContext, 0, 3);
                    }
                });
                break;
            case R.id.remind_iv:
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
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
     * With from == 1 a share popup is used. Otherwise a top menu with an empty item list and a
     * callback that returns false is used. Both get getShareObj's result, which may be null.
     */
    private void showMoreItem(View view) {
        if (from == 1) {
            ShareMenuListPopWindow pop = new ShareMenuListPopWindow((BaseActivity) mActivity, null);
            pop.setmShareObj(getShareObj());
            pop.showPopupwindow(view);
        } else {
            ArrayList<OMenuItem> menus = new ArrayList<>();
            TopNavMenuWindow fAddMenuWindow = new TopNavMenuWindow((BaseActivity) mActivity, menus, new MenuItemClickCallBack() {
                @Override
                public boolean onCallBack(OMenuItem menuItem, int position) {
                    return false;
                }
            });
            fAddMenuWindow.setmShareObj(getShareObj());
            fAddMenuWindow.showPopupwindow(view);
        }
    }

    /**
     * Builds share data only when both the share URL and the description are non-blank. The title
     * and image are copied as they are. Otherwise it returns null, including when no index data
     * has loaded yet.
     */
    private ShareObj getShareObj() {
        if (mEbussinessIndexData != null && mEbussinessIndexData.getExpansion() != null) {
            EbActivityIndexBean indexBean = mEbussinessIndexData.getExpansion();
            if (!StringUtils.isNullWithTrim(indexBean.shareUrl) && !StringUtils.isNullWithTrim(indexBean.shareDesc)) {
                ShareObj shareObj = new ShareObj();
                shareObj.setTitle(indexBean.shareTitle);
                shareObj.setContent(indexBean.shareDesc);
                shareObj.setImgUrl(indexBean.shareImg);
                shareObj.setShareType(31);
                shareObj.setShareUrl(indexBean.shareUrl);
                return shareObj;
            } else {
                return null;
            }
        }
        return null;
    }

    private void getProList() {
    }
}
