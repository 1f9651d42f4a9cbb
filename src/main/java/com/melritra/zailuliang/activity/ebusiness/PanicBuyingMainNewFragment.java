/*
 * Shows a flash-sale product feed in a RecyclerView, with a title bar that fades over an ad header
 * and a filter strip of category tabs and time slots that pins below the title bar once it is
 * scrolled past. Loading starts with an index request whose response rebuilds the adapter's floor
 * list, builds the filter strip and finds the strip's floor position. Tab, time-slot, login and
 * load-more actions then request product pages, which setProData turns into time-axis and item
 * floors. mPageNo, isOpreate, isAdShow and takeawayScreenPosition are shared by these paths, so
 * pinning and scrolling to the strip only work after an index response has arrived. The adapter's
 * timer follows visibility through onHiddenChanged, onResume and onPause.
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
import android.text.TextPaint;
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

import butterknife.BindView;
import butterknife.ButterKnife;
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

public class PanicBuyingMainNewFragment extends BaseFragment {
    /**
     * Number of products in a full page; a list shorter than this is treated as the last page, and
     * spaceToView pads only lists shorter than it. setProData and attemptLoadUrlDone compare
     * against the literal 10, which has the same value.
     */
    private static final int PAGE_DATA_COUNT = 10;

    /**
     * Black-tinted copies of the title icons, built once in initDrawable and swapped in by
     * setTitleBar1 when the title bar turns solid.
     */
    private Drawable remindBDrawable;
    private Drawable leftBDrawable;
    private Drawable searchBDrawable;
    private Drawable shareBDrawable;
    /**
     * Entry mode from the arguments: 1 hides the back icon and uses the share window, 2 hides the
     * title bar and ad background and waits for visibility before loading, any other value shows
     * the back icon.
     */
    private int from;

    public static PanicBuyingMainNewFragment getInstance() {
        // Creates the fragment with from set to 0, the default mode with a full title bar.
        return getInstance(0);
    }

    public static PanicBuyingMainNewFragment getInstance(int from) {
        PanicBuyingMainNewFragment fragment = new PanicBuyingMainNewFragment();
        Bundle bundle = new Bundle();

        // The mode is passed through the arguments Bundle, so it is available again when the
        // fragment is recreated, and initData copies it into the field.
        bundle.putInt("from", from);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        View rootView = inflater.inflate(R.layout.panicbuy_new_fragment, container, false);
        // The Unbinder is released in onDestroyView; the @BindView fields are only usable after
        // this call.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            from = getArguments().getInt("from");
            // getString returns null when no "typeid" entry exists, and getIndexData then sends
            // typeId as null.
            typeId = getArguments().getString("typeid");
        }
        targetHeight = DensityUtils.dip2px(mContext, 50);
        // Estimated height of one product row, used by spaceToView: on a 1080px-wide screen where
        // dip2px(20) gives 60, this is 313 + 60 = 373px.
        itemHeight = (int) (DensityUtils.getScreenW(mContext) * 0.290f) + DensityUtils.dip2px(mContext, 20);
        initDrawable();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        // Scroll distance over which the sub-header fades in: 240/640 of the screen width minus
        // 20dp, plus 10dp. With a 1080px width and 20dp = 60px, 1020 × 240 / 640 = 382 after
        // truncation, plus 30 gives 412.
        headTargetHeight = (int) ((DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 20)) * 240.0 / 640);
        headTargetHeight += DensityUtils.dip2px(mContext, 10);
        // Reads a bound view, so this relies on inflaterView having run ButterKnife.bind before
        // initData.
        mSubHeadView.getLayoutParams().height = headTargetHeight;
    }

    @Override
    protected void initWidget(View rootView) {
        super.initWidget(rootView);
        // Vertical space taken by the title bar: status bar plus 50dp. It is the threshold for
        // pinning the strip and the scroll offset in setProData, and is set to 0 in mode 2 because
        // the bar is then gone.
        ttheight = DensityUtils.getStatusHeight(mContext) + DensityUtils.dip2px(mContext, 50);
        if (from == 1) {
            mLeftIv.setVisibility(View.INVISIBLE);
        } else if (from == 2) {
            mLlTitleBar.setVisibility(View.GONE);
            ttheight = 0;
        } else {
            mLeftIv.setVisibility(View.VISIBLE);
        }
        // Search, head spacer and the pinned strip container start hidden; attemptLoadUrlDone
        // shows the spacer when there are no ads, and onScrolled shows the container.
        mSearchIv.setVisibility(View.GONE);
        mHeadSpaceView.setVisibility(View.GONE);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mHeadSpaceView, DensityUtils.dip2px(mContext, 50));
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mLlTitleBar, DensityUtils.dip2px(mContext, 50));
        conditionHeadView.setVisibility(View.GONE);
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                getIndexData();
            }
        });
        initRecycleView();
        // isInit lets the first index request run once, here or in setUserVisibleHint, whichever
        // runs first with its views ready. Mode 2 loads here only if already visible to the user;
        // other modes load as soon as the widgets exist.
        if (!isInit) {
            if (isVisTouser || from != 2) {
                if (mAutoRefreshLayout != null) {
                    isInit = true;
                    mLoadDataView.loading();
                    getIndexData();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Covers a fragment that becomes visible after initWidget declined to load. The null check
        // on mLoadDataView skips the call while views are not bound, leaving the load to
        // initWidget.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisTouser = isVisibleToUser;
        if (!isInit) {
            if (isVisibleToUser) {
                if (mLoadDataView != null) {
                    isInit = true;
                    mLoadDataView.loading();
                    getIndexData();
                }
            }
        }
    }

    private void getIndexData() {
        // The login is re-read from preferences on each index request, so a login made after
        // creation is used; userId stays null when nobody is logged in.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        String userId = null;
        if (null != mLoginBean) {
            userId = mLoginBean.id;
        }
        EbussinessHelper.getEbussinessIndexInfo(PanicBuyingMainNewFragment.this, 4, typeId, userId);
    }

    private void getMoreData() {
        // Requests one product page for the selected category and time slot; mPageNo is the page
        // to fetch and advances only in setProData when a full page arrives.
        EbussinessHelper.getActivityShopList(PanicBuyingMainNewFragment.this, 4, mPaincShopTypeId, mPaincTime, mPageNo);
    }

    /**
     * Each icon is decoded into a new BitmapDrawable, so tinting it leaves the resource images
     * that setTitleBar0 loads by id unchanged. setTint needs API 21, so older devices get the same
     * black through a SRC_IN color filter.
     */
    private void initDrawable() {
        //初始化提醒
        remindBDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.eb_activity_remind));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            remindBDrawable.setTint(Color.parseColor("#000000"));
        } else {
            remindBDrawable.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
        }
        //初始化左侧返回按钮
        leftBDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.ebussiness_shop_back));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            leftBDrawable.setTint(Color.parseColor("#000000"));
        } else {
            leftBDrawable.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
        }
        //初始化搜索
        searchBDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.top_withe_search));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            searchBDrawable.setTint(Color.parseColor("#000000"));
        } else {
            searchBDrawable.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
        }
        //初始化分享
        shareBDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.news_atlas_share_img));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            shareBDrawable.setTint(Color.parseColor("#000000"));
        } else {
            shareBDrawable.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
        }
    }

    public int getScollYDistance() {
        // Estimates the scroll offset as first visible position times that child's height minus
        // its top, taking each row above as tall as the first visible one. Example: position 3,
        // height 400, top -150 gives 1200 + 150 = 1350.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mAutoRefreshLayout.getRecyclerView().getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    private void initRecycleView() {
        mAutoRefreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        mAutoRefreshLayout.setItemSpacing(DensityUtils.dip2px(mContext, 0));
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // The adapter starts without data; attemptLoadUrlDone fills it through refreshHomeData
        // once the index response arrives.
        mHomeAdapter = new EbussinessHomeAdapter(mContext, null, null, getChildFragmentManager());
        if (from == 2) {
            // Mode 2 passes setHideAdBg(true) to the adapter, alongside the title bar it hides.
            mHomeAdapter.setHideAdBg(true);
        }
        mAutoRefreshLayout.setAdapter(mHomeAdapter);
        //团抢活动列表中item的点击事件
        mHomeAdapter.setmOnActivityGroupItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores the row's product under R.id.selected_item; its id opens the
                // detail page.
                EbActivityProdListBean selectItem = (EbActivityProdListBean) v.getTag(R.id.selected_item);
                EBussinessProdDetailsActivity.launcher(mContext, selectItem.id);
            }
        });
        //团抢活动列表中，底部的按钮
        mHomeAdapter.setmActivityGroupBtnListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selItemBean = (EbActivityProdListBean) v.getTag(R.id.selected_item);
                // btnstatus 1 and 4 open the detail page, 2 and 3 send a reminder request, any
                // other value does nothing. selItemBean keeps the tapped product so the reminder
                // response can flip its isalert flag.
                if (selItemBean.btnstatus == 1 || selItemBean.btnstatus == 4) {
                    //查看详情
                    EBussinessProdDetailsActivity.launcher(mContext, selItemBean.id);
                } else if (selItemBean.btnstatus == 2 || selItemBean.btnstatus == 3) {
                    //提醒
                    if (null != mLoginBean) {
                        showProgressDialog();
                        // The current isalert value is sent along; on success the response handler
                        // flips it locally instead of reloading the list.
                        EbussinessHelper.setAlert(PanicBuyingMainNewFragment.this, mLoginBean.id, selItemBean.id, selItemBean.aid, 3, selItemBean.starttime, selItemBean.isalert);
                    } else {
                        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                // After login, the first page of the current tab and time slot is
                                // reloaded under the new login.
                                mLoginBean = loginBean;
                                mPageNo = 0;
                                showProgressDialog();
                                getMoreData();
                            }
                        });
                    }
                }
            }
        });

        // Group-buy and item clicks both open the detail page and ignore null beans.
        mHomeAdapter.setOnShopCarClickListener(new EbussinessHomeAdapter.OnShopEventClickListener() {
            @Override
            public void onShopCarclick(EbProdListBean mBean) {
            }

            @Override
            public void onPingTuanclick(EbProdListBean mBean) {
                if (null != mBean) {
                    EBussinessProdDetailsActivity.launcher(mContext, mBean.id);
                }
            }

            @Override
            public void onItemclick(EbProdListBean mBean) {
                if (null != mBean) {
                    EBussinessProdDetailsActivity.launcher(mContext, mBean.id);
                }
            }
        });
        mHomeAdapter.setTypeScreenCallBack(new EbussinessHomeAdapter.TypeScreenCallBack() {
            @Override
            public void onScreenTypeListener(int pos) {
            }
        });
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts paging and reloads the whole index, which rebuilds
                // floors, tabs and time slots.
                mPageNo = 0;
                getIndexData();
            }

            @Override
            public void onLoadMore() {
                // Load-more fetches page mPageNo with the current category and time slot.
                getMoreData();
            }
        });
        mAutoRefreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
            int downY;
            int moveY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A downward drag (y > 0) hides the title bar while an ad header is shown;
                // otherwise it shows the bar, except in mode 2 where it stays hidden. Returning
                // false leaves the event to the list's own handling.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // downY is kept across MOVE events, so y is the total drag since the
                        // finger went down, not the last step.
                        downY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = (int) event.getY();
                        int y = moveY - downY;
                        if (y > 0) {
                            if (isAdShow) {
                                //下滑，隐藏顶部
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
                        // Checked 200ms after release: during a refresh with an ad header the bar
                        // stays hidden; in every other case it goes back to its mode default,
                        // hidden in mode 2 and visible otherwise.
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
        // Starts transparent; onScrolled raises its alpha to 1 over headTargetHeight pixels.
        mSubHeadView.setAlpha(0);
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollHeight = getScollYDistance();
                if (scrollHeight <= headTargetHeight) {
                    // Example: scrollHeight 206 with headTargetHeight 412 gives alpha 0.5; values
                    // above 0.95 snap to 1 so the header ends fully opaque.
                    float mAlpha = (float) scrollHeight / (headTargetHeight);
                    mSubHeadView.setAlpha(mAlpha > 0.95f ? 1 : mAlpha);
                } else {
                    mSubHeadView.setAlpha(1f);
                }
                // tpo is the adapter position stored as the first attached child's tag, or -1 when
                // untagged. floatViewY is measured only when that child is the floor just above
                // the strip and an ad header is shown; it is then the screen Y of child 1, the
                // strip itself.
                int tpo = -1;
                int floatViewY = 0;
                if (recyclerView.getLayoutManager().getChildAt(0).getTag() != null) {
                    tpo = (int) recyclerView.getLayoutManager().getChildAt(0).getTag();
                    if ((takeawayScreenPosition > 0 && (tpo == takeawayScreenPosition - 1 && isAdShow))) {
                        floatViewY = getLocationY(recyclerView.getLayoutManager().getChildAt(1));
                        OLog.d(floatViewY + "--" + ttheight);
                    }
                }
                // The strip is pinned into conditionHeadView when the strip or a later floor is
                // first and the list has scrolled; when the strip's top has slid into the title
                // bar area (0 < floatViewY <= ttheight); or when the strip is first with no ad
                // header. Otherwise the container is cleared and addFloatView puts the strip back
                // in the list.
                if (tpo >= takeawayScreenPosition && takeawayScreenPosition >= 0 && scrollHeight > 0) {
                    conditionHeadView.setVisibility(View.VISIBLE);
                    // removeAllViews before each addView leaves the container holding at most one
                    // strip view.
                    conditionHeadView.removeAllViews();
                    if (mHomeAdapter.panicBuyShopConditionHolder != null) {
                        conditionHeadView.addView(mHomeAdapter.removeFloatView());
                    }
                } else if ((tpo < takeawayScreenPosition) && takeawayScreenPosition > 0 && (floatViewY > 0 && floatViewY <= ttheight)) {
                    conditionHeadView.setVisibility(View.VISIBLE);
                    conditionHeadView.removeAllViews();
                    if (mHomeAdapter.panicBuyShopConditionHolder != null) {
                        conditionHeadView.addView(mHomeAdapter.removeFloatView());
                    }
                } else if (tpo == takeawayScreenPosition && !isAdShow && scrollHeight != 0) {
                    conditionHeadView.setVisibility(View.VISIBLE);
                    conditionHeadView.removeAllViews();
                    if (mHomeAdapter.panicBuyShopConditionHolder != null) {
                        conditionHeadView.addView(mHomeAdapter.removeFloatView());
                    }
                } else {
                    conditionHeadView.setVisibility(View.GONE);
                    conditionHeadView.removeAllViews();
                    mHomeAdapter.addFloatView();
                }
                // With an ad header the title bar fades to the solid style over targetHeight: at
                // 75px of a 150px target, alpha is 0.5, and past the target setTitleBar1 applies.
                // Without ads the solid style set in attemptLoadUrlDone stays.
                if (isAdShow) {
                    if (scrollHeight <= targetHeight) {
                        float dis = (float) scrollHeight / targetHeight;
                        setTitleBar0(dis);
                    } else {
                        setTitleBar1();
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
     * Returns the view's top on the screen, which includes the status bar as ttheight does, or 0
     * for a null view; 0 fails the floatViewY > 0 test in onScrolled.
     */
    private int getLocationY(View view1) {
        int locationY = 0;
        if (null != view1) {
            int[] location = new int[2];
            view1.getLocationOnScreen(location);
            locationY = location[1];//获取组件当前位置的纵坐标
        }
        return locationY;
    }

    /**
     * Style over the ad header: background alpha follows dis with the same 0.95 snap, icons come
     * from the untinted resources and the title is white.
     */
    private void setTitleBar0(float dis) {
        mTitleBgBar.setAlpha(dis > 0.95f ? 1 : dis);
        mLeftIv.setImageResource(R.drawable.ebussiness_shop_back);
        mRightMoreIv.setImageResource(R.drawable.news_atlas_share_img);
        mSearchIv.setImageResource(R.drawable.top_withe_search);
        mRemindIv.setImageResource(R.drawable.eb_activity_remind);
        mTitleTv.setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Solid style: opaque background, black-tinted drawables from initDrawable and a black title.
     */
    private void setTitleBar1() {
        mTitleBgBar.setAlpha(1f);
        mLeftIv.setImageDrawable(leftBDrawable);
        mRightMoreIv.setImageDrawable(shareBDrawable);
        mSearchIv.setImageDrawable(searchBDrawable);
        mRemindIv.setImageDrawable(remindBDrawable);
        mTitleTv.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * 设置商品的数据
     *
     * @param proList
     */
    private void setProData(List<EbActivityProdListBean> proList) {
        // A null list leaves floors and paging unchanged. The empty-space floor is dropped and
        // both pull directions enabled first; spaceToView may add padding back below.
        if (null != proList) {
            removeEmptySpaceView();
            mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
            List<EbussinessFloorDataEntity> mFloorList = mHomeAdapter.getmFloorList();
            // On a first page (mPageNo 0), the old time-axis and product floors are collected and
            // removed in a second loop, so the list is not shrunk while being walked by index;
            // other floors, such as the strip, keep their places.
            if (mPageNo == 0) {
                //活动商品集合
                List<EbussinessFloorDataEntity> delFloors = new ArrayList<>();
                for (int i = 0; i < mFloorList.size(); i++) {
                    EbussinessFloorDataEntity indexEntity = mFloorList.get(i);
                    if (indexEntity.getTemplate() == EBussinessTemplateType.PAINBUY_SHOP_ITEM.findById()
                            || indexEntity.getTemplate() == EBussinessTemplateType.PAINBUY_SHOP_TIME_ITEM.findById()) {
                        delFloors.add(indexEntity);
                    }
                }
                for (EbussinessFloorDataEntity delFloor : delFloors) {
                    mFloorList.remove(delFloor);
                }
            }
            // A non-empty first page gets one time-axis floor carrying its first product before
            // the product floors; an empty first page gets none.
            if (!proList.isEmpty() && mPageNo == 0) {
                EbussinessFloorDataEntity data = new EbussinessFloorDataEntity();
                data.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_TIME_ITEM.findById());//加入时间轴
                data.setActivityProItem(proList.get(0));
                mFloorList.add(data);
            }

            for (int i = 0; i < proList.size(); i++) {
                EbussinessFloorDataEntity data = new EbussinessFloorDataEntity();
                data.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_ITEM.findById());
                data.setActivityProItem(proList.get(i));
                mFloorList.add(data);
            }
            // A full page of 10 moves mPageNo to the next page and keeps load-more on; a shorter
            // one ends load-more.
            if (proList == null || proList.isEmpty() || proList.size() < 10) {
                mAutoRefreshLayout.onLoadMoreFinish();
            } else {
                mPageNo++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            }
            // Scrolling to the strip runs only after a tab or time-slot change (isOpreate), which
            // sets mPageNo to 0; here mPageNo is then 0 or 1, so mPageNo - 1 <= 0 holds. With an
            // ad header the ttheight offset keeps the strip below the title bar.
            if (mPageNo - 1 <= 0 && isOpreate) {
                spaceToView(proList.size());
                if (isAdShow) {
                    mAutoRefreshLayout.scrollToPositionOffset(takeawayScreenPosition, ttheight);
                } else {
                    mAutoRefreshLayout.scrollToPositionOffset(takeawayScreenPosition, 0);
                }
            }
            // Cleared here so later pages and refreshes do not scroll back to the strip.
            isOpreate = false;
            mAutoRefreshLayout.notifyDataSetChanged();
        }
    }

    /**
     * Pads a list shorter than one page with an empty floor filling the rest of the screen and
     * turns off pull-up. In mode 2 with a 1920px screen and 130dp = 390px: 1920 − 0 − 390 = 1530,
     * and 3 rows of 373 leave 411px. A negative space adds nothing.
     */
    private void spaceToView(int dataCount) {
        //判断间隔
        if (dataCount < PAGE_DATA_COUNT) {
            int avlh = DensityUtils.getScreenH(mContext) - ttheight - DensityUtils.dip2px(mContext, 50 + 80);
            int space = avlh - dataCount * itemHeight;
            if (space >= 0) {
                addEmptySpaceView(space);
                mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);//不让上拉
            }
        }
    }

    /**
     * 添加一个空白
     */
    private void addEmptySpaceView(int spaceHeight) {
        // Updates the height of an existing empty-space floor instead of adding another, so this
        // method never creates a second one; otherwise it appends a new one at the end.
        List<EbussinessFloorDataEntity> mFloorList = mHomeAdapter.getmFloorList();
        if (mFloorList != null) {
            EbussinessFloorDataEntity emptySpace = null;
            for (EbussinessFloorDataEntity floor : mFloorList) {
                if (floor.getTemplate() == EBussinessTemplateType.EMPTY_SPACE.findById()) {
                    emptySpace = floor;
                    emptySpace.setSpaceHeight(spaceHeight);
                    break;
                }
            }
            if (emptySpace == null) {
                EbussinessFloorDataEntity data = new EbussinessFloorDataEntity();
                data.setTemplate(EBussinessTemplateType.EMPTY_SPACE.findById());
                data.setSpaceHeight(spaceHeight);
                mFloorList.add(data);
            }
        }
    }

    /**
     * 移除一个空白的item控件
     */
    private void removeEmptySpaceView() {
        // Removes only the first empty-space floor; returning right after remove stops the
        // for-each loop before its iterator is used on the changed list.
        List<EbussinessFloorDataEntity> mFloorList = mHomeAdapter.getmFloorList();
        if (mFloorList != null) {
            for (EbussinessFloorDataEntity floor : mFloorList) {
                if (floor.getTemplate() == EBussinessTemplateType.EMPTY_SPACE.findById()) {
                    mFloorList.remove(floor);
                    return;
                }
            }
        }
    }

    @Override
    protected void dispatchNetResponse(String method, int requestCode, String arg1, Object viewData) {
        // Routes responses by request code; within each branch "500" in method leads to the data
        // path and "-1" is answered as a network failure.
        switch (requestCode) {
            case 71943:
                OLog.e("============EB_INDEX=======PanicBuyingMainNewFragment====================");
                // The loading view, refresh spinner and title bar visibility are reset for every
                // outcome before the status is checked.
                mLoadDataView.loadSuccess();
                mAutoRefreshLayout.onRefreshComplete();
                if (from == 2) {
                    mLlTitleBar.setVisibility(View.GONE);
                } else {
                    mLlTitleBar.setVisibility(View.VISIBLE);
                }
                if (method.equals("500")) {
                    if (viewData != null) {
                        // A non-null payload is cast to EbussinessIndexBean and rebuilds the page;
                        // a null one shows the no-data state.
                        attemptLoadUrlDone((EbussinessIndexBean) viewData);
                    } else {
                        mLoadDataView.loadNoData();
                    }
                } else if (method.equals("-1")) {
                    if (viewData != null) {
                        mLoadDataView.loadFailure(viewData.toString());
                    } else {
                        mLoadDataView.loadFailure();
                    }
                    // The retry callback is set again, so a tap on the failure view re-sends the
                    // index request.
                    mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
                        @Override
                        public void onclick() {
                            getIndexData();
                        }
                    });
                } else {
                    if (viewData != null) {
                        mLoadDataView.loadFailure(viewData.toString());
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
            case 1151041:
                cancelProgressDialog();
                mAutoRefreshLayout.onRefreshComplete();
                // Only an EbActivityIndexBean payload with a prodlist reaches setProData. Without
                // a list, page 0 shows the no-data tip and later pages end load-more.
                if (viewData != null && (viewData instanceof EbActivityIndexBean)) {
                    EbActivityIndexBean orderData = null;
                    boolean resultData = (orderData = (EbActivityIndexBean) viewData) != null & orderData.prodlist != null;
                    if (resultData) {
                        setProData(orderData.prodlist);
                    } else {
                        if (mPageNo == 0) {
                            ToastUtils.showShortToast(mActivity, TipStringUtils.noDataTips());
                        } else {
                            mAutoRefreshLayout.onLoadMoreFinish();
                        }
                    }
                } else if ("-1".equals(method)) {
                    // Shows the no-network tip; only a later page marks load-more as failed.
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    if (mPageNo != 0) {
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                } else {
                    // Other failures show the payload text on page 0, falling back to the no-data
                    // tip when it is blank; load-more is marked failed on any page.
                    if (mPageNo == 0) {
                        if (!(viewData == null || StringUtils.isNullWithTrim(viewData.toString()))) {
                            ToastUtils.showShortToast(mActivity, viewData.toString());
                        } else {
                            ToastUtils.showShortToast(mActivity, TipStringUtils.noDataTips());
                        }
                    }
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            case 1150995:
                cancelProgressDialog();
                // On success the cached selItemBean flips isalert between 1 and 0 and the list is
                // redrawn; a null selItemBean leaves only the dialog dismissed.
                if ("500".equals(method)) {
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
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.executeFailure());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化商品分类标签
     */
    private void initTabAndTimeList(List<ProdTypeEntity> mEbussinessCagetoryBeen, List<EbActivityTimeListBean> mTimeList) {
        // Inflates a new filter strip for each index response, fills its tab row and time row, and
        // gives it to the adapter as the view onScrolled pins and unpins.
        View mConditionView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_template_panicbuy_shop_condition_float, null);
        TabLayout mTypesLayout = mConditionView.findViewById(R.id.type_tab);
        RecyclerView mTimesView = mConditionView.findViewById(R.id.time_recyclerview);
        initTab(mTypesLayout, mEbussinessCagetoryBeen);
        initTimeList(mTimesView, mTimeList);
        mHomeAdapter.setFloatView(mConditionView);
    }

    /**
     * Index of the highlighted tab; initTab resets it to 0 and checkTab updates it after a change.
     */
    private int mPreTabPosition = 0;

    /**
     * tab分类
     *
     * @param mPaincShopTypeLay
     * @param mEbussinessCagetoryBeen
     */
    public void initTab(TabLayout mPaincShopTypeLay, List<ProdTypeEntity> mEbussinessCagetoryBeen) {
        // With no categories the tab row is hidden. Otherwise an "all" entry with id 0 is inserted
        // at the front of the caller's list unless the first id is already 0, so a second call
        // with the same list adds no duplicate.
        if (null == mEbussinessCagetoryBeen || mEbussinessCagetoryBeen.isEmpty()) {
            mPaincShopTypeLay.setVisibility(View.GONE);
        } else {
            if (mEbussinessCagetoryBeen.get(0).getId() != 0) {
                ProdTypeEntity allPro = new ProdTypeEntity();
                allPro.setId(0);
                allPro.setTitle("全部");
                mEbussinessCagetoryBeen.add(0, allPro);
            }
            mPaincShopTypeLay.setVisibility(View.VISIBLE);
            // A tab row that already has tabs keeps its listener and tabs; returning here avoids
            // adding both twice.
            if (mPaincShopTypeLay.getTabCount() > 0) {
                return;
            }
            // tab切换事件监听
            mPaincShopTypeLay.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                // tab选中
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int newPosition = tab.getPosition();
                    // isOpreate is set only for a real change, so setProData scrolls to the strip
                    // when the new list arrives; checkTab also ignores reselecting the current
                    // position.
                    if (newPosition != mPreTabPosition) {
                        isOpreate = true;
                    }
                    checkTab(mPaincShopTypeLay, newPosition, mPreTabPosition);
                }

                // tab未选中
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                // tab重新选中
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            for (int i = 0; i < mEbussinessCagetoryBeen.size(); i++) {
                View tab_item = LayoutInflater.from(mContext).inflate(R.layout.panic_group_tab_item, null);
                TextView titleText = tab_item.findViewById(R.id.txt_title);
                titleText.setText(mEbussinessCagetoryBeen.get(i).getTitle());
                titleText.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                View colorView = tab_item.findViewById(R.id.img_title);
                colorView.setBackgroundColor(mContext.getResources().getColor(R.color.red_4d));
                tab_item.setTag(mEbussinessCagetoryBeen.get(i));
                // The first tab starts selected: its id becomes the category filter and it gets
                // bold 16dp text with the underline shown, while the rest get 14dp regular text.
                if (i == 0) {
                    mPaincShopTypeId = "" + mEbussinessCagetoryBeen.get(i).getId();
                    mPreTabPosition = i;
                    colorView.setVisibility(View.VISIBLE);
                    titleText.setTextColor(mContext.getResources().getColor(R.color.black));
                    TextPaint tp = titleText.getPaint();
                    tp.setFakeBoldText(true);
                    titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                } else {
                    colorView.setVisibility(View.GONE);
                    titleText.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
                    TextPaint tp = titleText.getPaint();
                    tp.setFakeBoldText(false);
                    titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                }
                TabLayout.Tab mTab = mPaincShopTypeLay.newTab();
                mTab.setCustomView(tab_item);
                mPaincShopTypeLay.addTab(mTab);
            }
        }
    }

    public void checkTab(TabLayout mPaincShopTypeLay, int newPosition, int mPreTabPosition) {
        // The mPreTabPosition parameter shadows the field, and the field changes only at the end,
        // so newPosition is compared with the tab selected before this call. Each tab is restyled,
        // and only the new one triggers a page-0 request.
        if (newPosition == mPreTabPosition) return;
        for (int i = 0; i < mPaincShopTypeLay.getTabCount(); i++) {
            View tab_item = mPaincShopTypeLay.getTabAt(i).getCustomView();
            TextView textView = tab_item.findViewById(R.id.txt_title);
            textView.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            View img_title = tab_item.findViewById(R.id.img_title);
            if (i == newPosition) {
                img_title.setVisibility(View.VISIBLE);
                textView.setTextColor(mContext.getResources().getColor(R.color.black));
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                //点击选中
                ProdTypeEntity mTypeBean = (ProdTypeEntity) tab_item.getTag();
                mPaincShopTypeId = "" + mTypeBean.getId();
                mPageNo = 0;
                showProgressDialog();
                getMoreData();
            } else {
                img_title.setVisibility(View.GONE);
                textView.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(false);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
        }
        this.mPreTabPosition = newPosition;
    }

    /**
     * 初始化时间轴
     *
     * @param timesView
     * @param mTimeList
     */
    private void initTimeList(RecyclerView timesView, List<EbActivityTimeListBean> mTimeList) {
        // Null or empty slots leave the time row unset and mPaincTime unchanged. The first slot
        // with select == 1 sets mPaincTime and is scrolled into view; with none marked the row
        // starts at slot 0.
        if (null == mTimeList || mTimeList.isEmpty()) return;
        int selectIndex = 0;
        for (int i = 0; i < mTimeList.size(); i++) {
            if (mTimeList.get(i).select == 1) {
                mPaincTime = mTimeList.get(i).flag;
                selectIndex = i;
                break;
            }
        }
        // Each slot is a fifth of the screen width, e.g. 216px on a 1080px screen, so five slots
        // span the row.
        int width = (int) (DensityUtils.getScreenW(mContext) / 5.0);
        EBussinessPanicBuyingTimeNewAdapter timeAdapter = new EBussinessPanicBuyingTimeNewAdapter(mContext, mTimeList, width);
        timeAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter tags each slot view with its bean under the view's own id; the
                // instanceof check skips taps on views without that tag.
                if (null != v.getTag(v.getId()) && v.getTag(v.getId()) instanceof EbActivityTimeListBean) {
                    isOpreate = true;
                    EbActivityTimeListBean mEbAc = (EbActivityTimeListBean) v.getTag(v.getId());
                    mPaincTime = mEbAc.flag;
                    mPageNo = 0;
                    showProgressDialog();
                    getMoreData();
                }
            }
        });
        timesView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        timesView.setAdapter(timeAdapter);
        timesView.scrollToPosition(selectIndex);
    }

    /**
     * Rebuilds the page from an index response in this order: title, title bar style, filter
     * strip, adapter floors, strip position, paging and the adapter timer.
     */
    private void attemptLoadUrlDone(EbussinessIndexBean mEbussinessIndexBean) {
        if (!StringUtils.isNullWithTrim(mEbussinessIndexBean.getTitle())) {
            mTitleTv.setText(mEbussinessIndexBean.getTitle());
        } else {
            // Fallback title when the response has a blank one.
            mTitleTv.setText("火热秒杀");
        }
        mEbussinessIndexData = mEbussinessIndexBean;
        mAutoRefreshLayout.onRefreshComplete();
        removeEmptySpaceView();
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        if (mEbussinessIndexData != null && mEbussinessIndexData.getExpansion() != null) {
            // activityType on the stored expansion is set to 4, the same value passed to
            // EbussinessHelper for these requests.
            mEbussinessIndexData.getExpansion().activityType = 4;
        }
        // A non-empty ad list switches the title bar to the transparent style and turns on the
        // fade in onScrolled; without ads the head spacer reserves room under the solid bar,
        // except in mode 2.
        if (mEbussinessIndexBean.getAds() != null && !mEbussinessIndexBean.getAds().isEmpty()) {
            mHeadSpaceView.setVisibility(View.GONE);
            setTitleBar0(0);
            isAdShow = true;
        } else {
            if (from == 2) {
                mHeadSpaceView.setVisibility(View.GONE);
            } else {
                mHeadSpaceView.setVisibility(View.VISIBLE);
            }
            setTitleBar1();
            isAdShow = false;
        }
        // 加载商品分类筛选
        if (mEbussinessIndexBean.getExpansion() != null) {
            initTabAndTimeList(mEbussinessIndexBean.getExpansion().type, mEbussinessIndexBean.getExpansion().times);
        }

        if (mHomeAdapter == null) {
            mHomeAdapter = new EbussinessHomeAdapter(mContext, mEbussinessIndexBean, mEbussinessIndexBean.getFloor_data(), getChildFragmentManager());
            mAutoRefreshLayout.setAdapter(mHomeAdapter);
        } else {
            // The timer is stopped and attached rows cleared before refreshHomeData; an exception
            // from stopTimer is swallowed so the refresh still runs.
            try {
                mHomeAdapter.stopTimer();
            } catch (Exception e) {
            }
            mAutoRefreshLayout.getRecyclerView().removeAllViews();
            mHomeAdapter.refreshHomeData(mEbussinessIndexBean, mEbussinessIndexBean.getFloor_data());
            mAutoRefreshLayout.setAdapter(mHomeAdapter);
        }
        // takeawayScreenPosition becomes the index of the first filter-strip floor in the
        // refreshed list, or -1 when none is found.
        takeawayScreenPosition = -1;
        List<EbussinessFloorDataEntity> mHomeList = mHomeAdapter.getmFloorList();
        if (mHomeList != null) {
            for (int i = 0; i < mHomeList.size(); i++) {
                if (mHomeList.get(i).getTemplate() == EBussinessTemplateType.PAINBUY_SHOP_CONDITION.findById()) {
                    takeawayScreenPosition = i;
                    break;
                }
            }
        }
        // Paging restarts with the expansion's prodlist as page 0: a full 10 advances mPageNo to 1
        // and keeps load-more on, a shorter list ends it. Padding is computed only when category
        // tabs exist.
        mPageNo = 0;
        if (mEbussinessIndexBean.getExpansion() != null && mEbussinessIndexBean.getExpansion().prodlist != null && mEbussinessIndexBean.getExpansion().type != null && !mEbussinessIndexBean.getExpansion().type.isEmpty()) {
            spaceToView(mEbussinessIndexBean.getExpansion().prodlist.size());
        }
        if (mEbussinessIndexData != null && mEbussinessIndexData.getExpansion() != null &&
                mEbussinessIndexData.getExpansion().prodlist != null && mEbussinessIndexData.getExpansion().prodlist.size() >= 10) {
            mPageNo++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        // Restarts the adapter timer stopped above; later visibility changes stop and start it
        // again.
        mHomeAdapter.startTimer();
    }

    Unbinder unbinder;
    /*滑动距离*/
    private int scrollHeight = 0;
    /**
     * Set to 50dp in initData; scroll distance over which the title bar fades in.
     */
    float targetHeight = 0;
    /**
     * True when the last index response had ads; changes the title bar fade, the touch handling
     * and the pinning rules.
     */
    private boolean isAdShow;
    /**
     * Set by a tab or time-slot change, cleared in setProData after the scroll to the strip.
     */
    private boolean isOpreate;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hind keeps the hidden state so onResume and onPause leave the timer alone while the
        // fragment is hidden.
        hind = hidden;
        if (hind) {
            mHomeAdapter.stopTimer();
        } else {
            mHomeAdapter.startTimer();
        }
    }

    private EbussinessHomeAdapter mHomeAdapter;

    @Override
    public void onResume() {
        super.onResume();
        // The timer restarts on resume only while the fragment is not hidden.
        if (!hind) {
            mHomeAdapter.startTimer();
        }
    }

    private boolean hind;

    @Override
    public void onPause() {
        super.onPause();
        // A hidden fragment already stopped the timer in onHiddenChanged, so pause stops it only
        // while shown.
        if (!hind) {
            mHomeAdapter.stopTimer();
        }
    }

    /**
     * Adapter index of the filter-strip floor, -1 until an index response finds one.
     */
    private int takeawayScreenPosition = -1;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in inflaterView.
        unbinder.unbind();
    }

    @BindView(R.id.remind_iv)
    ImageView mRemindIv;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.search_iv)
    ImageView mSearchIv;
    @BindView(R.id.right_more_iv)
    ImageView mRightMoreIv;
    @BindView(R.id.left_iv)
    ImageView mLeftIv;
    @BindView(R.id.condition_head_view)
    LinearLayout conditionHeadView;
    @BindView(R.id.load_data_view)
    LoadDataView mLoadDataView;
    @BindView(R.id.mAutoRefreshLayout)
    AutoRefreshLayout mAutoRefreshLayout;
    @BindView(R.id.head_line_space_view)
    View mHeadLineSpaceView;
    @BindView(R.id.ll_title_bar)
    View mLlTitleBar;
    @BindView(R.id.title_bg_bar)
    View mTitleBgBar;
    @BindView(R.id.sub_head_view)
    View mSubHeadView;
    private int headTargetHeight;
    @BindView(R.id.head_space_view)
    View mHeadSpaceView;

    public void onViewClicked(View view) {
        // Back finishes the host activity, share opens a menu anchored to the title bar, the
        // reminder icon asks for login before opening the reminder list, and search opens the
        // search page; other ids are ignored.
        switch (view.getId()) {
            case R.id.left_iv:
                getActivity().finish();
                break;
            case R.id.right_more_iv:
                //分享
                showMoreItem(mLlTitleBar);
                break;
            case R.id.remind_iv:
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        //提醒
                        EBussinessRemindActivity.laucnher(mContext, 2, null);
                    }
                });
                break;
            case R.id.search_iv:
                //搜索
                IntentUtils.showActivity(mContext, SpellGroupSearchActivity.class);
                break;
        }
    }

    private void showMoreItem(View mLlTitleBar) {
        // Mode 1 shows a share list; other modes show a top menu with an empty item list and a
        // callback returning false, carrying only the share object, which may be null.
        BaseActivity activity = (BaseActivity) mActivity;
        if (from == 1) {
            ShareMenuListPopWindow mShareWindow = new ShareMenuListPopWindow(activity, null);
            mShareWindow.setmShareObj(getShareObj());
            mShareWindow.showPopupwindow(mLlTitleBar);
        } else {
            ArrayList<OMenuItem> prList = new ArrayList<>();
            TopNavMenuWindow mNavWindow = new TopNavMenuWindow(activity, prList,
                    new MenuItemClickCallBack() {
                        @Override
                        public boolean onCallBack(OMenuItem oMenuItem, int id) {
                            return false;
                        }
                    });
            mNavWindow.setmShareObj(getShareObj());
            mNavWindow.showPopupwindow(mLlTitleBar);
        }
    }

    /**
     * 获取分享对象
     *
     * @return
     */
    private ShareObj getShareObj() {
        // Builds the share object from the index expansion; returns null when no index data is
        // loaded or the share link or description is blank.
        if (null != mEbussinessIndexData && mEbussinessIndexData.getExpansion() != null) {
            EbActivityIndexBean mEbIndeData = mEbussinessIndexData.getExpansion();
            if (StringUtils.isNullWithTrim(mEbIndeData.shareUrl) || StringUtils.isNullWithTrim(mEbIndeData.shareDesc)) {
                return null;
            }
            ShareObj shareObj = new ShareObj();
            shareObj.setTitle(mEbIndeData.shareTitle);
            shareObj.setContent(mEbIndeData.shareDesc);
            shareObj.setImgUrl(mEbIndeData.shareImg);
            shareObj.setShareType(31);
            shareObj.setShareUrl(mEbIndeData.shareUrl);
            return shareObj;
        }
        return null;
    }

    private EbussinessIndexBean mEbussinessIndexData;
    private LoginBean mLoginBean;
    /**
     * Product of the last reminder button tap, read again when the reminder response arrives.
     */
    private EbActivityProdListBean selItemBean;

    /**
     * Category and time-slot filters sent with every product-page request; set by initTab,
     * checkTab and initTimeList.
     */
    private String mPaincShopTypeId;
    private String mPaincTime;
    private String typeId;
    /**
     * Index of the next product page to request; 0 means the first page.
     */
    private int mPageNo = 0;
    private boolean isVisTouser;
    /**
     * Guards the first index load so initWidget and setUserVisibleHint start it only once.
     */
    private boolean isInit;
    /**
     * Estimated product row height from initData, used only for padding in spaceToView.
     */
    private int itemHeight = 0;
    /**
     * Posts the delayed title bar update after a touch ends.
     */
    private Handler handler = new Handler();

    /**
     * Title bar height including the status bar, or 0 in mode 2; set in initWidget.
     */
    int ttheight = 0;

}
