/*
 * Shows a paged list of used-goods posts under a header that holds an ad carousel and a grid of
 * category shortcuts, with floating buttons to publish a post and to jump back to the top.
 * initWidget builds the list and sends the first request through InformationHelper.getUsedData.
 * The reply comes back through dispatchNetResponse, which passes the data to savaData to fill the
 * carousel, the list and, when typeFetch asks for it, the category grid. mPage and typeFetch are
 * shared by the request side and the reply side: refresh resets the page, load-more reuses it, and
 * each full page advances it. Share fields taken from the first page feed the top-right menu.
 */
package com.melritra.zailuliang.activity.information.secondhand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.InformationPublicDetailActivity;
import com.melritra.zailuliang.activity.information.InformationReleaseSelOptionActivity;
import com.melritra.zailuliang.activity.usedinfo.UsedAllTypeActivity;
import com.melritra.zailuliang.adapter.information.UsedInfoListAdapter;
import com.melritra.zailuliang.adapter.used.UseHeadTypeAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.InformationHelper;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.home.AppUsedSortEntity;
import com.melritra.zailuliang.data.used.UsedListItemBean;
import com.melritra.zailuliang.data.used.UsedMainDataBean;
import com.melritra.zailuliang.mode.CarouselAdPagerMode;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.view.MyGridView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手首页
 */
public class SecondHandMainActivity extends BaseTitleBarActivity {

    @BindView(R.id.autorefresh_layout)
    AutoRefreshLayout mAutoreRreshLayout;

    @BindView(R.id.mean_up)
    ImageView meanUpIv;

    @BindView(R.id.release_post_iv)
    View releasePostIv;

    private CarouselAdPagerMode mCarouselAdPagerMode;
    /**
     * mMaxHeight is the scroll distance after which the back-to-top button appears; scrollHeight
     * is the running sum of vertical scroll deltas compared against it.
     */
    private int mMaxHeight = 0, scrollHeight = 0;
    private UsedInfoListAdapter mUsedInfoListAdapter;
    private UseHeadTypeAdapter useHeadTypeAdapter;
    private List<UsedListItemBean> mUsedList;
    private List<AppAdvEntity> advEntityList;
    private List<AppUsedSortEntity> soreCategoryList;
    /**
     * Set to 1 while the cached home result has no used sort list; it is sent with each request
     * and set back to 0 once page 0 has delivered the categories.
     */
    private int typeFetch = 0;//是否需要请求分类
    private Unbinder mUnbinder;
    /**
     * Zero-based page index sent with each request; only savaData advances it and only the refresh
     * path resets it to 0.
     */
    private int mPage;

    //分享内容
    private String mShareUrl, mShareTitle, mShareDesc, mShareImg;

    //查询数据分类
    private String mParentId = "", mSubId = "";

    public static void launchActivity(Context context) {
        IntentUtils.showActivity(context, SecondHandMainActivity.class);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.used_activity_main);
        // Binding must come after setContentView, since the views are looked up in the content
        // just set; mUnbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Example: on a 1920-pixel-high screen the threshold is 2880, so the button shows once the
        // list has scrolled more than one and a half screens.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        releasePostIv.setVisibility(View.VISIBLE);
        initTitle();
        initLv();
        loading();
        loadData();
    }

    private void initTitle() {
        /**和谐社区*/
        if (653 == Constant.INDUSTRY_ID) {
            setTitle("和谐社区");
        } else {
            setTitle("二手市场");
        }
        setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(v);
            }
        });
    }

    /**
     * 发布二手
     */
    @OnClick({R.id.release_post_iv})
    public void onReleaseClick() {
        InformationReleaseSelOptionActivity.launcher(mContext, 7);
    }

    private void initLv() {
        soreCategoryList = new ArrayList<>();
        LinearLayout headView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.used_item_main_head, null);
        mAutoreRreshLayout.setHeaderView(headView);

        mAutoreRreshLayout.setItemSpacing(1);//控制每条的间隔
        mAutoreRreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);

        mUsedList = new ArrayList<>();
        mAutoreRreshLayout.setAdapter(mUsedInfoListAdapter = new UsedInfoListAdapter(mContext, mUsedList));
        mUsedInfoListAdapter.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter must tag each clicked view with its Integer position in mUsedList;
                // the cast fails on any other tag.
                int position = (int) v.getTag();
                InformationPublicDetailActivity.launchActivity(mContext, mUsedList.get(position).getId(), 7);
            }
        });

        MyGridView gridview = (MyGridView) headView.findViewById(R.id.gv_type_menu);
        gridview.setAdapter(useHeadTypeAdapter = new UseHeadTypeAdapter(soreCategoryList));
        useHeadTypeAdapter.setCallBack(new ItemClickCallBack() {
            @Override
            public void onCallBack(View v, Object o, int position) {
                AppUsedSortEntity mAppUsedSort = soreCategoryList.get(position);
                // A category with id "0" opens the all-types screen; any other opens that
                // category's own list with "0" as the second argument.
                if ("0".equals(mAppUsedSort.getId())) {
                    UsedAllTypeActivity.launchActivity(mContext, 0);
                } else {
                    SecondHandSpecificActivity.launchActivity(mContext, mAppUsedSort.getId(), "0");
                }
            }
        });

        mAutoreRreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

            @Override
            public void onRefresh() {
                // Refresh recomputes typeFetch from the cache and restarts at page 0, while
                // load-more below keeps mPage so the next page is requested.
                hasGetDataType();
                mPage = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        mAutoreRreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down and negative when scrolling up, so the sum
                // tracks the distance from the top as long as it started at 0.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });

        // Must run after useHeadTypeAdapter exists, because setGridType notifies it; cached
        // categories fill the grid now, otherwise typeFetch becomes 1 so the first request also
        // fetches them.
        initGetDataType();
        advEntityList = new ArrayList<>();
        // Created before the first loadData in initWidget, since savaData and the lifecycle
        // methods use it.
        mCarouselAdPagerMode = new CarouselAdPagerMode(headView);
    }

    private void loadData() {
        InformationHelper.getUsedData(SecondHandMainActivity.this,
                mParentId, mSubId, "", "", 0, "", "", "", "", mPage, typeFetch, 0, 1, "");
    }

    @Override
    protected void dispatchNetResponse(String errcode, int method, String errmsg, Object params) {
        super.dispatchNetResponse(errcode, method, errmsg, params);
        // Only responses tagged with this method code are handled here; all others go no further
        // than the base class.
        if (method != 589827) {
            return;
        }
        mAutoreRreshLayout.onRefreshComplete();
        if ("500".equals(errcode)) { // 请求成功
            // A success code with a missing or wrongly typed payload is treated as an empty result
            // and ends load-more.
            if (params == null || !(params instanceof UsedMainDataBean)) {
                loadNoData(mPage);
                mAutoreRreshLayout.onLoadMoreFinish();
                return;
            }
            loadSuccess();
            UsedMainDataBean data = (UsedMainDataBean) params;
            if (data != null) {
                // Share data is only replaced on page 0, so later pages keep what the first page
                // supplied.
                if (mPage == 0) {//首次请求，获取分享内容
                    mShareTitle = data.getShareTitle();
                    mShareDesc = data.getShareDesc();
                    mShareImg = data.getShareImg();
                    mShareUrl = data.getShareUrl();
                }
                savaData(data);
            } else {
                loadNoData(mPage);
                mAutoreRreshLayout.onLoadMoreFinish();
            }
        } else if ("-1".equals(errcode)) { // 请求失败
            loadFailure(mPage);
            // Network failure and other error codes both mark load-more as errored, unlike empty
            // data, which marks it finished.
            mAutoreRreshLayout.onLoadMoreError();
        } else { // 请求错误
            loadNoData(mPage);
            mAutoreRreshLayout.onLoadMoreError();
        }
    }

    @OnClick({R.id.mean_up})
    public void onClick() {
        mAutoreRreshLayout.scrollToPosition(0);
        // Resetting the sum keeps it matched to position 0, so the button stays hidden until the
        // user again scrolls past mMaxHeight.
        scrollHeight = 0;
        meanUpIv.setVisibility(View.GONE);
    }

    private void savaData(UsedMainDataBean data) {
        List<UsedListItemBean> usedlist = data.getUsedlist();
        // A non-empty ad list always replaces the carousel; an empty or missing one clears it only
        // on page 0, so later pages never wipe ads shown earlier.
        if (data.getAdlist() != null && data.getAdlist().size() > 0) {
            advEntityList.clear();
            advEntityList.addAll(data.getAdlist());
            mCarouselAdPagerMode.setAdvList(advEntityList);
        } else if (mPage == 0) {
            advEntityList.clear();
            mCarouselAdPagerMode.setAdvList(advEntityList);
        }

        if (usedlist != null) {
            if (mPage == 0) {
                // Page 0 replaces the list instead of appending to it, which is how a refresh
                // discards old posts.
                mUsedList.clear();
                if (typeFetch == 1) {
                    // Categories go both to the shared home result, for reuse by later refreshes,
                    // and to the grid; both are skipped if the cache or the response list is null.
                    if (BaseApplication.getInstance().getHomeResult() != null && data.getType() != null) {
                        BaseApplication.getInstance().getHomeResult().setUsedSortTypeList(data.getType());
                        setGridType(data.getType());
                    }
                    // Inside this branch typeFetch is always 1, so this sets it to 0 and later
                    // pages do not request categories again.
                    typeFetch = typeFetch == 1 ? 0 : 1;
                }
            }

            if (usedlist != null && usedlist.size() > 0) {
                mUsedList.addAll(usedlist);
            }

            // A page of 10 or more posts counts as full: 10 posts move mPage from 0 to 1 and keep
            // load-more open, while 7 posts leave mPage at 0 and end load-more.
            if (usedlist.size() >= 10) {
                mPage++;
                mAutoreRreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoreRreshLayout.onLoadMoreFinish();
            }
            mAutoreRreshLayout.notifyDataSetChanged();
        } else {
            loadNoData(mPage);
            mAutoreRreshLayout.onLoadMoreFinish();
        }
    }


    private void initGetDataType() {
        // When the home result itself is null nothing changes here, so typeFetch keeps its current
        // value.
        if (BaseApplication.getInstance().getHomeResult() != null) {
            List<AppUsedSortEntity> mSelectSortType = BaseApplication.getInstance().getHomeResult().getUsedSortTypeList();
            if (mSelectSortType != null && mSelectSortType.size() != 0) {
                setGridType(mSelectSortType);
            } else {
                typeFetch = 1;
            }
        }
    }

    private void hasGetDataType() {
        if (BaseApplication.getInstance().getHomeResult() != null) {
            List<AppUsedSortEntity> mSelectSortType = BaseApplication.getInstance().getHomeResult().getUsedSortTypeList();
            if (mSelectSortType != null && mSelectSortType.size() != 0) {
                // Same check as initGetDataType, but a missing home result also sets typeFetch to
                // 1, and the grid is not refilled here.
                typeFetch = 0;
            } else {
                typeFetch = 1;
            }
        } else {
            typeFetch = 1;
        }
    }

    private void setGridType(List<AppUsedSortEntity> mInfoSortType) {
        soreCategoryList.clear();
        for (int i = 0; i < mInfoSortType.size(); i++) {
            if (!"0".equals(mInfoSortType.get(i).getId())) {
                soreCategoryList.add(mInfoSortType.get(i));
            }
        }
        // With more than six entries kept, the source list's first entry is inserted at index 5:
        // eight kept entries become nine, with that entry sixth; if its id is "0", that cell opens
        // the all-types screen.
        if (soreCategoryList.size() > 6) {
            if (mInfoSortType.size() > 0) {
                soreCategoryList.add(5, mInfoSortType.get(0));
            }
        }
        useHeadTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retries with the current mPage, so a failed load-more asks for the same page again.
        loading();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCarouselAdPagerMode.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCarouselAdPagerMode.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCarouselAdPagerMode.destoryResource();
        mUnbinder.unbind();
    }

    /**
     * 显示右上角更多的popwindow
     */
    public void showMoreItem(View v) {
        ArrayList<OMenuItem> mItemList = new ArrayList<>();
        // The menu gets an empty item list and a callback that always returns false; the share
        // object set below may be null.
        TopNavMenuWindow mMenuWindow = new TopNavMenuWindow(this, mItemList, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int position) {
                return false;
            }

        }, false, false, true);
        ShareObj mShareObj = getShareObj();
        mMenuWindow.setmShareObj(mShareObj);
        mMenuWindow.showPopupwindow(v);
    }

    /**
     * 分享对象
     */
    private ShareObj getShareObj() {
        // Returns null when there is no URL, or when both URL and description are blank; a blank
        // URL with a non-blank description still builds an object.
        if (mShareUrl == null ||
                (StringUtils.isNullWithTrim(mShareUrl) && StringUtils.isNullWithTrim(mShareDesc))) {
            return null;
        }
        ShareObj mShareObj = new ShareObj();
        mShareObj.setTitle(mShareTitle);
        mShareObj.setShareId("0");
        mShareObj.setContent(mShareDesc);
        mShareObj.setShareUrl(mShareUrl);
        mShareObj.setImgUrl(mShareImg);
        mShareObj.setShareType(1112);
        // WxUserName and WxPath are only set when ConfigTypeUtils returns a non-blank information
        // Wxsapp id.
        if (!StringUtils.isNullWithTrim(ConfigTypeUtils.getInformationWxsappId())) {
            mShareObj.setWxUserName(ConfigTypeUtils.getInformationWxsappId());
            mShareObj.setWxPath(WebSiteUtils.getInformationIndexWxPath(7));
        }

        return mShareObj;
    }

}
