/*
 * Shows a two-pane product category browser: a left ListView of parent categories and a right
 * three-column grid of the chosen parent's sub-categories, with an ad row first when the data has
 * one. Parent categories come from the application's cached home result, or else from a
 * getProdTypePart request. Sub-categories come from a per-parent cache on the application, and a
 * request goes out whenever that cache gives nothing for the current ptypeId. Responses pass
 * through dispatchNetResponse into setData, which refills both lists and fills the cache. The
 * selection changes by tapping the left list or by pulling the right pane past its ends, which
 * steps to the previous or next category; ptypeId, typeId, curMenuPosition and parentFetch are
 * shared by all these paths.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.find.EbProductMenuAdapter;
import com.melritra.zailuliang.adapter.find.ProductSubTypeMenuAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.find.MerchantTypeMenuEntity;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.data.find.ProdTypePartBean;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.rebound.OnBoundFrameLayoutListener;
import com.melritra.zailuliang.view.rebound.ReBoundFrameLayout;
import com.melritra.zailuliang.widget.recyleview.MarginDecoration;

import java.util.ArrayList;
import java.util.List;

public class EBussinessCommodityType2Fragment extends BaseFragment
{
    private View mView;
    private static final String TITLE_VISIBLE = "title_visible";
    /**
     * Defaults to true, so the title bar shows when no arguments were given; initTitleBar
     * overwrites it from the arguments.
     */
    private boolean mTitleBarVisible = true;

    @BindView(R.id.init_loading_view)
    LoadDataView initLoadingView;

    @BindView(R.id.lv_menu)
    ListView lv_menu;

    @BindView(R.id.status_title)
    View statusTitleView;

    @BindView(R.id.top_bar_line)
    View mTitleBarLineView;

    @BindView(R.id.rl_title_bar_layout)
    RelativeLayout titleBarLayout;

    @BindView(R.id.iv_top_back)
    ImageView leftIv;

    @BindView(R.id.center_title)
    TextView centerTitleTv;

    @BindView(R.id.commodity_type_bar_layout)
    LinearLayout commondityBarLayout;

    @BindView(R.id.nestedscrollview_content)
    NestedScrollView nestedscrollview_content;

    @BindView(R.id.tv_pre_tips)
    TextView tv_pre_tips;

    @BindView(R.id.tv_next_tips)
    TextView tv_next_tips;

    @BindView(R.id.mLoadDataView)
    LoadDataView mLoadDataView;

    @BindView(R.id.recyclerview_content)
    RecyclerView recyclerview_content;

    @BindView(R.id.shopmenu_item_layout)
    ReBoundFrameLayout shopmenu_item_layout;

    private List<ProdTypeEntity> mMenuList;
    private List<MerchantTypeMenuEntity> mSubTypeList;
    private EbProductMenuAdapter mMenuAdapter;
    private ProductSubTypeMenuAdapter mSubTypeAdapter;
    private GridLayoutManager gridLayoutManager;
    private Unbinder mUnbinder;
    /**
     * Passed to getProdTypePart as its second argument. It is 1 while the left menu has no entries
     * from the home result, and it is set to 0 once hasCategoryType or setData fills the menu. In
     * getEbShopCategories it also decides whether mLoadDataView shows its loading state.
     */
    private int parentFetch = 1;

    private int curMenuPosition = 0;//当前左侧列表的item项下标

    /**
     * Key into the application's sub-category cache and the id sent with each request. Item clicks
     * and pull steps change it; 0 means none was given, and getEbShopCategories then falls back to
     * the first menu entry.
     */
    private int ptypeId; //父类目
    private int typeId;//子类

    /**
     * Stays at 14 until the left list's onScroll reports a non-zero count. It sets how far
     * smoothScrollToPosition reaches past the selected row.
     */
    private int mVisibleItemCount = 14;//一页可见的item个数
    /**
     * Set only when the left list goes idle. It is the sign of the change in its first visible row
     * since the touch baseline, and onFingerUp reads it to choose which way to scroll the list.
     */
    private int scorllDirection = 0;//0:复位, 1: 左侧列表向上滚动, 2左侧列表向下滚动
    /**
     * Baseline first visible row, taken at the first touch-scroll after isTouchLeftList was last
     * reset.
     */
    private int mCurFirstVisiblePosition = 0; //可见的第一个item下标

    private boolean isTouchLeftList = true; //是否滚动左侧列表，true表示滚动，false表示没有滚动

    public static EBussinessCommodityType2Fragment getInstance()
    {
        return new EBussinessCommodityType2Fragment();
    }

    /**
     * The flag lands in the arguments Bundle, which initTitleBar reads; ptypeId and typeId stay 0.
     */
    public static EBussinessCommodityType2Fragment getInstance(boolean titleBarVisible)
    {
        EBussinessCommodityType2Fragment f = new EBussinessCommodityType2Fragment();
        Bundle b = new Bundle();
        b.putBoolean(TITLE_VISIBLE, titleBarVisible);
        f.setArguments(b);
        return f;
    }

    /**
     * ptypeId picks the parent category to highlight on the left. typeId marks the matching
     * sub-category entry as selected on the right. Both are read back in initTitleBar.
     */
    public static EBussinessCommodityType2Fragment getInstance(boolean titleBarVisible, int ptypeId, int typeId)
    {
        OLog.e("===============getInstance===============ptypeId=" + ptypeId + " typeId=" + typeId);
        EBussinessCommodityType2Fragment f = new EBussinessCommodityType2Fragment();
        Bundle b = new Bundle();
        b.putBoolean(TITLE_VISIBLE, titleBarVisible);
        b.putInt("ptypeId", ptypeId);
        b.putInt("typeId", typeId);
        f.setArguments(b);
        return f;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Binding and setup run here, so every @BindView field and mSubTypeAdapter exist only
        // after this method returns. onResume relies on that when it touches the adapter.
        mView = inflater.inflate(R.layout.commodity_type_mode2_layout, container, false);
        mUnbinder = ButterKnife.bind(this, mView);
        initTitleBar();
        initView();
        return mView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The sub-type adapter's timer runs only while the fragment is resumed. onPause stops it
        // again.
        mSubTypeAdapter.startTimer();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        mSubTypeAdapter.stopTimer();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releases the ButterKnife view bindings made in inflaterView.
        mUnbinder.unbind();
    }

    @Override
    protected void dispatchNetResponse(String messageCode, int requestCode, String errorStr, Object paserJson)
    {
        // Only request code 4136, the code for the category request, is handled. initLoadingView
        // is dismissed for every outcome of that request, while failures show on mLoadDataView,
        // whose retry callback calls loadData.
        switch (requestCode)
        {
            case 4136:
                initLoadingView.loadSuccess();
                // Message code "500" is the branch that hands the parsed object to setData. "-1"
                // reports a network problem, and any other code shows the server message through
                // Util.parseJsonMsg.
                if ("500".equals(messageCode))
                {
                    if (paserJson != null && paserJson instanceof ProdTypePartBean)
                    {
                        ProdTypePartBean dto = (ProdTypePartBean) paserJson;
                        setData(dto);
                    }
                }
                else if ("-1".equals(messageCode))
                {
                    mLoadDataView.loadFailure();
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                }
                else
                {
                    mLoadDataView.loadFailure();
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), errorStr);
                }
                break;
        }
    }

    private void initTitleBar()
    {
        // ptypeId and typeId must be read before initView runs, because hasCategoryType and
        // loadData use them to choose the selection.
        if (getArguments() != null)
        {
            mTitleBarVisible = getArguments().getBoolean(TITLE_VISIBLE, true);
            ptypeId = getArguments().getInt("ptypeId", 0);
            typeId = getArguments().getInt("typeId", 0);
            OLog.e("===============initTitleBar===============ptypeId=" + ptypeId + " typeId=" + typeId);
        }
        if (mTitleBarVisible)
        {
            // The status spacer takes the real status bar height only when the skin draws under
            // the status bar; otherwise it collapses to 0 so the bar sits at the top.
            if (SkinUtils.getInstance().isSetStatusBar())
            {
                statusTitleView.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
            }
            else
            {
                statusTitleView.getLayoutParams().height = 0;
            }
            ThemeColorUtils.setTopNavBgColor(statusTitleView, mTitleBarLineView);
            ThemeColorUtils.setTopNavBgColor(titleBarLayout, mTitleBarLineView);
            ThemeColorUtils.setTopNavTxtColor(centerTitleTv);
            leftIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
            leftIv.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    getActivity().finish();
                }
            });
        }
        else
        {
            // With the title bar off, the whole bar layout is removed, but the title text below is
            // still set on the hidden view.
            commondityBarLayout.setVisibility(View.GONE);
        }
        centerTitleTv.setText(getResources().getString(R.string.forum_main_all_type_lable));
    }

    private void initView()
    {
        initLoadingView.loading();
        // Posted so fullScroll runs after layout, when the scroll view knows its content height
        // and can reach the bottom.
        nestedscrollview_content.post(new Runnable()
        {

            @Override
            public void run()
            {
                nestedscrollview_content.fullScroll(NestedScrollView.FOCUS_DOWN);
            }
        });
        // The menu list and its adapter must exist before hasCategoryType fills the list and
        // before the scroll listener and pull callbacks read it.
        mMenuList = new ArrayList<ProdTypeEntity>();
        mMenuAdapter = new EbProductMenuAdapter(mMenuList);
        lv_menu.setAdapter(mMenuAdapter);

        mSubTypeList = new ArrayList<>();

        lv_menu.setOnScrollListener(new AbsListView.OnScrollListener()
        {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                switch (scrollState)
                {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // Compares the first visible row at rest with the baseline taken at the
                        // start of the touch. For example, a baseline of 8 and a rest row of 3
                        // give an offset of -5, so scorllDirection becomes 1; a rest row of 12
                        // would give 2.
                        int offset = view.getFirstVisiblePosition() - mCurFirstVisiblePosition;
                        if (offset == 0)
                        {
                            OLog.e("==========滚动======默认=======");
                            scorllDirection = 0; //复位
                        }
                        else if (offset < 0)
                        {
                            OLog.e("==========滚动======左侧列表向上滑动=======");
                            scorllDirection = 1; //左侧列表向上滚动
                        }
                        else if (offset > 0)
                        {
                            OLog.e("==========滚动======左侧列表向下滑动=======");
                            scorllDirection = 2;//左侧列表向下滚动
                        }

                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        //用户之前用力滑过，现在由于惯性还在继续滑动
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        //用户正在滑动，并且现在用户手指还在屏幕上
                        if (isTouchLeftList)
                        {
                            isTouchLeftList = false;
                            mCurFirstVisiblePosition = view.getFirstVisiblePosition();
                        }
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // Zero counts are skipped so the last real count, or the default 14, stays in use.
                if (visibleItemCount != 0)
                {
                    mVisibleItemCount = visibleItemCount;
                }
            }
        });

        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // A tap replaces any tracked scroll direction, so the next pull step scrolls the
                // left list as from a reset position.
                scorllDirection = 0;
                curMenuPosition = position;
                // Keeps the rebound layout's scroll-up interception on only while the first
                // category is selected; onFingerUp applies the same rule when it steps back to
                // position 0.
                if (curMenuPosition == 0)
                {
                    shopmenu_item_layout.setInterceptScrollUp(true);
                }
                else
                {
                    shopmenu_item_layout.setInterceptScrollUp(false);
                }
                upAndDownTips();
                mMenuAdapter.setSelectPosition(position);
                // The tapped category's id becomes the cache key and request id that loadData
                // uses.
                ptypeId = mMenuList.get(position).getId();
                loadData();
            }
        });

        // A three-column grid whose canScrollVertically returns false, so the layout manager
        // itself never scrolls the grid vertically.
        gridLayoutManager = new GridLayoutManager(mContext, 3)
        {
            @Override
            public boolean canScrollVertically()
            {
                return false;//禁止滚动
            }
        };
        // The right pane is taken as 75% of the screen width minus 32dp. For example, a 1080px
        // screen at density 3 gives 810 - 96 = 714px, so each cell is 714 / 3 = 238px wide and 714
        // * 240 / 640 = 267px high after integer division.
        int mRightW = (int) (BaseApplication.mScreenW * 7.5 / 10) - DensityUtils.dip2px(mContext, 32);
        int mItema = mRightW / 3;
        int mItemH = mRightW * 240 / 640;
        mSubTypeAdapter = new ProductSubTypeMenuAdapter(mSubTypeList, mItema, mItemH);
        recyclerview_content.setLayoutManager(gridLayoutManager);
        recyclerview_content.setHasFixedSize(true);
        recyclerview_content.setItemAnimator(new DefaultItemAnimator());
        MarginDecoration marginDecoration = new MarginDecoration(mContext);
        marginDecoration.setMargin(DensityUtil.dip2px(mContext, 4.0f));
        recyclerview_content.addItemDecoration(marginDecoration);
        recyclerview_content.setAdapter(mSubTypeAdapter);

        // 广告项（type 1）占满一整行，其余每项占一列
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int position)
            {
                // The lookup reads mSubTypeList by adapter position, so that list must hold
                // exactly the rows the adapter shows.
                return mSubTypeList.get(position).getType() == 1 ? gridLayoutManager.getSpanCount() : 1;
            }
        });

        mSubTypeAdapter.setMenuItemClickListener(new ProductSubTypeMenuAdapter.MenuItemClickListener()
        {

            @Override
            public void MenuItemListener(ProdTypeEntity dto)
            {
                // A tapped sub-category opens the shop list with its parent id and its own id.
                EbussinessShopListActivity.launchActivity(mContext, dto.getParent_id(), dto.getId(), true);
            }
        });

        // Must run before loadData. It fills the menu and sets parentFetch, which
        // getEbShopCategories sends with any request that loadData triggers.
        hasCategoryType();

        loadData();
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack()
        {
            @Override
            public void onclick()
            {
                loadData();
            }
        });
        // Pulling is allowed in both directions and released pulls reach
        // OnBounceDistanceChangeListenerImpl, which turns them into previous and next category
        // steps.
        shopmenu_item_layout.setPullType(ReBoundFrameLayout.PullType.BOTH);
        shopmenu_item_layout.setIsIntercept(true);
        shopmenu_item_layout.setOnBounceDistanceChangeListener(new OnBounceDistanceChangeListenerImpl());

    }

    private void hasCategoryType()
    {
        HomeResultBean model = mAppcation.getHomeResult();
        // The cached home result is used only when it holds at least one parent category;
        // otherwise parentFetch becomes 1 and a request is sent.
        if (model != null && model.getProdTypeEntityList() != null && model.getProdTypeEntityList().size() > 0)
        {
            parentFetch = 0;
            List<ProdTypeEntity> tempList = new ArrayList<ProdTypeEntity>();
            tempList.addAll(model.getProdTypeEntityList());
            // Removes only the first entry whose id is 0. The working copy keeps the application's
            // own list unchanged.
            for (int i = 0; i < tempList.size(); i++)
            {
                ProdTypeEntity dtoTemp = tempList.get(i);
                if (dtoTemp.getId() == 0)
                {
                    tempList.remove(i);
                    break;
                }
            }
            mMenuList.addAll(tempList);
            // Finds the row matching ptypeId. If there is one, it becomes curMenuPosition, the
            // tips and highlight follow it, and the method returns early. If no row matches, for
            // example when ptypeId is 0, curMenuPosition stays 0.
            for (int i = 0; i < tempList.size(); i++)
            {
                ProdTypeEntity dto = tempList.get(i);
                if (dto.getId() == ptypeId)
                {
                    curMenuPosition = i;
                    upAndDownTips();
                    mMenuAdapter.setSelectPosition(curMenuPosition);
                    nestedscrollview_content.post(new Runnable()
                    {

                        @Override
                        public void run()
                        {
                            nestedscrollview_content.fullScroll(NestedScrollView.FOCUS_DOWN);
                        }
                    });
                    // Aims mVisibleItemCount - 3 rows past the selection, so the selected row is
                    // not left at the bottom edge. With the default count and position 5 the
                    // target is 5 + 11 = 16.
                    lv_menu.smoothScrollToPosition(curMenuPosition + (mVisibleItemCount - 3));
                    return;
                }
            }
            mMenuAdapter.notifyDataSetChanged();
        }
        else
        {
            parentFetch = 1;
            getEbShopCategories();
        }
    }

    private void loadData()
    {
        // Looks up the parent's cached sub-category data, which only saveCagetoryToHomeResult
        // fills. A miss, or a cache entry that yields no rows, falls through to
        // getEbShopCategories.
        ProdTypePartBean subTypedto = mAppcation.getProdSubTypeArray().get(ptypeId);
        if (subTypedto != null)
        {
            mSubTypeList.clear();
            // The ad list becomes one type-1 row at the top, which the span lookup stretches
            // across all three columns.
            if (subTypedto.getAd() != null && subTypedto.getAd().size() > 0)
            {
                MerchantTypeMenuEntity subDto = new MerchantTypeMenuEntity();
                subDto.setDataObject(subTypedto.getAd());
                subDto.setType(1);
                mSubTypeList.add(subDto);
            }
            if (subTypedto.getSub() != null && subTypedto.getSub().size() > 0)
            {
                for (int i = 0; i < subTypedto.getSub().size(); i++)
                {
                    // Entries with id 0 are skipped. The entry whose id equals typeId is flagged
                    // as selected, so at most one row is highlighted when ids are unique.
                    if (subTypedto.getSub().get(i).getId() == 0)
                    {
                        continue;
                    }
                    MerchantTypeMenuEntity subDto = new MerchantTypeMenuEntity();
                    subDto.setDataObject(subTypedto.getSub().get(i));
                    if (subTypedto.getSub().get(i).getId() == typeId)
                    {
                        subDto.setSelected(true);
                    }
                    else
                    {
                        subDto.setSelected(false);
                    }
                    mSubTypeList.add(subDto);
                }
            }
            mSubTypeAdapter.notifyDataSetChanged();
            if (mSubTypeList != null && mSubTypeList.size() > 0)
            {
                initLoadingView.loadSuccess();
            }
            else
            {
                getEbShopCategories();
            }
        }
        else
        {
            getEbShopCategories();
        }

    }

    /**
     * 获取商品分类
     */
    private void getEbShopCategories()
    {
        // A request needs a parent id. When none is set and the menu has entries, the first
        // category is used.
        if (ptypeId == 0 && mMenuList != null && mMenuList.size() > 0)
        {
            ptypeId = mMenuList.get(0).getId();
        }
        // mLoadDataView shows its spinner only once the left menu is filled. On the first fetch
        // (parentFetch 1) initLoadingView, started in initView, covers the wait.
        if (parentFetch == 0)
        {
            mLoadDataView.loading();
        }
        FindRequestHelper.getProdTypePart(this, parentFetch, ptypeId, 0);
    }

    /**
     * 设置数据
     * @param dto
     */
    private void setData(ProdTypePartBean dto)
    {
        if (dto == null)
        {
            return;
        }
        // Index into dto.getSub() of the entry matching typeId. It stays 0 when nothing matches,
        // and the grid is then scrolled to position 0.
        int selected = 0;
        mSubTypeList.clear();
        if (dto.getAd() != null && dto.getAd().size() > 0)
        {
            MerchantTypeMenuEntity subDto = new MerchantTypeMenuEntity();
            subDto.setDataObject(dto.getAd());
            subDto.setType(1);
            mSubTypeList.add(subDto);
        }
        // A response that carries parent categories also rebuilds the left menu and writes those
        // categories back into the application's home result, so later hasCategoryType calls can
        // skip the request.
        if (dto.getParent() != null && dto.getParent().size() > 0)
        {
            if (mAppcation.getHomeResult() != null)
            {
                mAppcation.getHomeResult().setProdTypeEntityList(dto.getParent());
            }
            parentFetch = 0;
            mMenuList.clear();
            mMenuList.addAll(dto.getParent());
            // The fallback id is taken from the first entry before any id-0 entry is removed.
            if (ptypeId == 0 && mMenuList != null && mMenuList.size() > 0)
            {
                ptypeId = mMenuList.get(0).getId();

            }
            // mMenuList was just refilled from dto.getParent(), so the same index i removes the
            // matching first id-0 entry from the menu.
            for (int i = 0; i < dto.getParent().size(); i++)
            {
                ProdTypeEntity dtoTemp = dto.getParent().get(i);
                if (dtoTemp.getId() == 0)
                {
                    mMenuList.remove(i);
                    break;
                }
            }
            // Selects and scrolls to the row matching ptypeId; the scroll uses the same target
            // offset as in hasCategoryType.
            for (int i = 0; i < mMenuList.size(); i++)
            {
                ProdTypeEntity dtoTemp = mMenuList.get(i);
                if (dtoTemp.getId() == ptypeId)
                {
                    curMenuPosition = i;
                    upAndDownTips();
                    mMenuAdapter.setSelectPosition(curMenuPosition);

                    OLog.e("========初始化左侧列表=======1===curMenuPosition=" + curMenuPosition + " mVisibleItemCount = " + mVisibleItemCount + " (curMenuPosition + (mVisibleItemCount / 2)) = "
                            + (curMenuPosition + (mVisibleItemCount / 2)));
                    lv_menu.smoothScrollToPosition(curMenuPosition + (mVisibleItemCount - 3));
                    break;
                }
            }
            mMenuAdapter.notifyDataSetChanged();
        }

        if (dto.getSub() != null)
        {
            for (int i = 0; i < dto.getSub().size(); i++)
            {
                if (dto.getSub().get(i).getId() == 0)
                {
                    continue;
                }
                MerchantTypeMenuEntity subDto = new MerchantTypeMenuEntity();
                subDto.setDataObject(dto.getSub().get(i));
                if (dto.getSub().get(i).getId() == typeId)
                {
                    subDto.setSelected(true);
                    selected = i;
                }
                else
                {
                    subDto.setSelected(false);
                }
                mSubTypeList.add(subDto);
            }

            //缓存到mAppcation的子类目数组中
            saveCagetoryToHomeResult(dto);

            // When the response carries a sub list, an empty result shows the no-data state. A
            // response with no sub list at all also shows no data and is not cached.
            if (mSubTypeList.size() > 0)
            {
                mLoadDataView.loadSuccess();
            }
            else
            {
                mLoadDataView.loadNoData();
            }
        }
        else
        {
            mLoadDataView.loadNoData();
        }
        mSubTypeAdapter.notifyDataSetChanged();
        recyclerview_content.smoothScrollToPosition(selected);
    }

    private void saveCagetoryToHomeResult(ProdTypePartBean subTypedto)
    {
        if (mAppcation.getHomeResult() != null)
        {
            // Stored under the current ptypeId, so a later loadData for the same parent uses the
            // cached copy instead of sending a request. Nothing is stored while the home result is
            // null.
            mAppcation.getProdSubTypeArray().put(ptypeId, subTypedto);
        }
    }

    /**
     * 设置下拉刷新上拉加载的tips
     */
    private void upAndDownTips()
    {
        // Shows the neighbouring category titles above and below the pane. For example, with 5
        // categories, position 0 shows only the next tip (row 1), position 4 shows only the
        // previous tip (row 3), and position 2 shows both. A menu of one hides both tips, and an
        // empty menu leaves them unchanged.
        if (mMenuList != null && mMenuList.size() > 0)
        {
            if (mMenuList.size() == 1)
            {
                tv_pre_tips.setVisibility(View.GONE);
                tv_next_tips.setVisibility(View.GONE);
            }
            else if (curMenuPosition > 0 && curMenuPosition <= mMenuList.size() - 2)
            {
                tv_pre_tips.setVisibility(View.VISIBLE);
                tv_next_tips.setVisibility(View.VISIBLE);
                tv_pre_tips.setText("下拉继续浏览 " + mMenuList.get(curMenuPosition - 1).getTitle());
                tv_next_tips.setText("上拉继续浏览 " + mMenuList.get(curMenuPosition + 1).getTitle());
            }
            else if (curMenuPosition == 0)
            {
                tv_pre_tips.setVisibility(View.GONE);
                tv_next_tips.setVisibility(View.VISIBLE);
                tv_next_tips.setText("上拉继续浏览 " + mMenuList.get(curMenuPosition + 1).getTitle());
            }
            else if (curMenuPosition == mMenuList.size() - 1)
            {
                tv_pre_tips.setVisibility(View.VISIBLE);
                tv_next_tips.setVisibility(View.GONE);
                tv_pre_tips.setText("下拉继续浏览 " + mMenuList.get(curMenuPosition - 1).getTitle());
            }

        }
    }

    /**
     * Turns a released pull on the rebound layout into a category step. Only the three-argument
     * onFingerUp does any work; the other two callbacks have empty bodies.
     */
    private final class OnBounceDistanceChangeListenerImpl implements OnBoundFrameLayoutListener
    {
        @Override
        public void onDistanceChange(int distance, int direction)
        {

        }@Override
        public void onFingerUp(int distance, int direction)
        {

        }

        @Override
        public void onFingerUp(float velocity, int direction, long animDuration)
        {
            if (null != mMenuList && mMenuList.size() > 0)
            {
                // With a single category there is nowhere to step, so the tips are hidden and the
                // method returns before the reset animation below.
                if (mMenuList.size() == 1)
                {
                    tv_pre_tips.setVisibility(View.GONE);
                    tv_next_tips.setVisibility(View.GONE);
                    return;
                }
                boolean isRefresh = false;
                // Direction 4 steps to the previous category and 3 to the next one, unless already
                // at that end; any other direction changes nothing.
                if (direction == 4 && curMenuPosition > 0)
                {
                    curMenuPosition--;
                    upAndDownTips();
                    isRefresh = true;

                }
                else if (direction == 3 && curMenuPosition < mMenuList.size() - 1)
                {
                    // After stepping forward the position is at least 1, so scroll-up interception
                    // is turned off here, as the item click does.
                    shopmenu_item_layout.setInterceptScrollUp(false);
                    curMenuPosition++;
                    upAndDownTips();
                    isRefresh = true;
                }

                // A pull past either end does not step, so no category loads and only the
                // bounce-back animation below runs; curMenuPosition stays in range.
                if (isRefresh && mMenuList != null && mMenuList.size() > 0 && curMenuPosition >= 0 && curMenuPosition < mMenuList.size())
                {
                    mMenuAdapter.setSelectPosition(curMenuPosition);

                    if (direction == 4)
                    {
                        OLog.e("==========滚动======下拉===============scorllDirection=" + scorllDirection);
                    }
                    else
                    {
                        OLog.e("==========滚动======上拉===============scorllDirection=" + scorllDirection);
                    }
                    // The left list is scrolled half a page from the new position, and the tracked
                    // direction decides which way. With position 9 and 14 visible rows, a reset
                    // state and direction 4 target 9 - 7 = 2, while scorllDirection 1 targets 9 +
                    // 7 = 16 for either pull direction.
                    switch (scorllDirection)
                    {
                        case 0://滚动条复位
                            if (direction == 4)
                            {
                                lv_menu.smoothScrollToPosition(curMenuPosition - mVisibleItemCount / 2);
                            }
                            else if (direction == 3)
                            {
                                lv_menu.smoothScrollToPosition(curMenuPosition + mVisibleItemCount / 2);
                            }
                            break;
                        case 1://向上滚动
                            if (direction == 4)
                            {
                                lv_menu.smoothScrollToPosition(curMenuPosition + mVisibleItemCount / 2);
                            }
                            else if (direction == 3)
                            {
                                lv_menu.smoothScrollToPosition(curMenuPosition + mVisibleItemCount / 2);
                            }
                            break;
                        case 2://向下滚动

                            if (direction == 4)
                            {
                                lv_menu.smoothScrollToPosition(curMenuPosition - mVisibleItemCount / 2);
                            }
                            else if (direction == 3)
                            {
                                lv_menu.smoothScrollToPosition(curMenuPosition - mVisibleItemCount / 2);
                            }

                            break;
                    }
                    // Lets the next touch on the left list take a new baseline. The tracked
                    // direction is cleared only after a forward step (direction 3).
                    isTouchLeftList = true;
                    if (direction == 3)
                    {
                        scorllDirection = 0;
                    }

                    //以下时加载右侧列表内容数据
                    ptypeId = mMenuList.get(curMenuPosition).getId();
                    loadData();
                    if (direction == 4 && curMenuPosition == 0)
                    {
                        shopmenu_item_layout.setInterceptScrollUp(true);
                    }
                }

                //下面是动画
                shopmenu_item_layout.animate()
                        .translationY(0)
                        .setDuration(animDuration)
                        .setInterpolator(new AccelerateDecelerateInterpolator());
            }
        }
    }
}
