/*
 * Shows a pull-to-refresh, paged product list with an optional carousel ad header, and a title-bar
 * menu that can share the page. initView wires the AutoRefreshLayout, adapter and listeners, then
 * asks FindRequestHelper for page mPage. Replies arrive in dispatchNetResponse, which hands the
 * data to setData. mPage is the shared cursor: pullDown resets it to 0, setData advances it only
 * after a full page, and load-more reuses its current value. Share fields are captured from the
 * first page and read by getShareObj when the menu opens.
 */
package com.melritra.zailuliang.activity.groupbuying;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.find.ProductDetailsActivity;
import com.melritra.zailuliang.adapter.groupbuying.GroupBuyingAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.find.GroupBuyingBean;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.listener.TypeItemCickListener;
import com.melritra.zailuliang.mode.CarouselAdPagerMode;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼买汇
 */
public class GroupBuyingActivity extends BaseTitleBarActivity{
    private List<AppAdvEntity> adEntityList;
    /**
     * Passed to GroupBuyingAdapter and indexed by the item click listener; setData clears and
     * appends to this same list rather than replacing it.
     */
    private List<FindProdListBean> prodBeanList;
    private GroupBuyingAdapter groupAdapter;
    private AutoRefreshLayout mAutoRefreshLayout;
    View mView;
    private ImageView meanUpIv;
    /**
     * Last unread count from onMessageNumberLisener, copied onto the second menu item each time
     * the menu opens.
     */
    private int msgNumber=0;
    private CarouselAdPagerMode mCarouselAdPagerMode;
    /**
     * Running sum of vertical scroll deltas, used as the list offset; it is reset to 0 only when
     * the back-to-top button is tapped.
     */
    private int scrollHeight = 0;
    /**
     * Threshold for showing the back-to-top button, set in initView to 1.5 screen heights, e.g. a
     * 1920 px screen gives 2880.
     */
    private int mMaxHeight = 0;
    private String shareUrl, shareContent,shareTitle;
    /**
     * Zero-based page cursor sent with each request; while it is 0 the next reply replaces the
     * list instead of appending.
     */
    private int mPage = 0;

    @Override
    public void setRootView() {
        setContentView(R.layout.groupbuying_activity_main);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initTitleBar();
        initView();
    }

    private void initTitleBar(){
        setTitleIcon(SkinUtils.getInstance().getTopGroupTitleIcon());
        setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View view) {
                showMoreItem(view);
            }
        });
    }

    private void initView() {
        adEntityList = new ArrayList<>();
        prodBeanList = new ArrayList<>();
        mMaxHeight= (int) (DensityUtils.getScreenH(mContext)*1.5);
        meanUpIv = (ImageView) findViewById(R.id.mean_up);
        mAutoRefreshLayout = (AutoRefreshLayout) findViewById(R.id.autorefresh_layout);
        // The header is attached before the adapter; setData later keeps it or removes it
        // depending on whether ads arrived.
        setHeadView();
        groupAdapter = new GroupBuyingAdapter(mContext, prodBeanList);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setAdapter(groupAdapter);
        groupAdapter.setOnItemClickListener(new TypeItemCickListener() {
            @Override
            public void OnItemCickListener(int position) {
                // The clicked position is used directly as an index into prodBeanList to get the
                // product id for the details screen.
                ProductDetailsActivity.laucnher(mContext,prodBeanList.get(position).id);
            }
        });
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                // Load-more requests the page mPage already points at, because setData advanced it
                // after the previous full page.
                getGroupBuyData();
            }
        });
        setMoveToTop();
        // Shows the loading state, then requests page 0; the result comes back through
        // dispatchNetResponse.
        loading();
        getGroupBuyData();
    }

    private void setMoveToTop() {
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling up, so the sum falls back and hides the button
                // again; e.g. with a threshold of 2880, scrolling down 3000 px shows it and
                // scrolling back 200 px hides it.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }
            }
        });
        meanUpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAutoRefreshLayout.scrollToPosition(0);
                // The offset is reset together with the jump; otherwise the stale sum would
                // re-show the button on the next small scroll.
                scrollHeight = 0;
                meanUpIv.setVisibility(View.GONE);
            }
        });
    }

    private void setHeadView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.public_item_carouse_ad_layout, null);
        mAutoRefreshLayout.setHeaderView(mView);
        mCarouselAdPagerMode=new CarouselAdPagerMode(mView);
    }

    /**
     * 下拉刷新
     */
    private void pullDown() {
        // Resetting before the request makes setData treat the reply as the first page, clearing
        // old products and ads.
        mPage = 0;
        getGroupBuyData();
    }

    /*加载失败点击刷新*/
    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }
    /**
     * 流行拼数据
     */
    private void getGroupBuyData() {
        FindRequestHelper.getGroupBuyingThread(this, mPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Carousel auto-play runs only while the activity is in the foreground; onPause stops it.
        mCarouselAdPagerMode.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCarouselAdPagerMode.stop();
    }
    @Override
    public void onMessageNumberLisener(int nember){
        msgNumber=nember;
        if (nember>0){
            showRightMsgNum(true);
        }else {
            showRightMsgNum(false);
        }
    }
    private void showMoreItem(View view){
        List<OMenuItem> list = new ArrayList<OMenuItem>();
        list.add(MenuUtils.getMenuItem(1002));
        OMenuItem item = MenuUtils.getMenuItem(1003);
        // The unread count is attached to this item so the popup can show it.
        item.setMsgNumber(msgNumber);
        list.add(item);
        TopNavMenuWindow pw=new TopNavMenuWindow(this, list, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem oItem, int position) {
                return false;
            }
        });
        // getShareObj returns null when both the share URL and the share content are blank.
        pw.setmShareObj(getShareObj());
        pw.showPopupwindow(view);
    }
    private ShareObj getShareObj(){
        ShareObj obj=null;
        // A share object is built if either the URL or the content is non-blank; a blank title
        // falls back to the title-bar label and is stored back into shareTitle.
        if(!StringUtils.isNullWithTrim(shareUrl)||!StringUtils.isNullWithTrim(shareContent)){
            obj=new ShareObj();
            if(StringUtils.isNullWithTrim(shareTitle)){
                shareTitle=getResources().getString(R.string.groupbuying_title_bar_label);
            }
            obj.setTitle(shareTitle);
            obj.setContent(shareContent);
            obj.setShareType(1);
            obj.setShareUrl(shareUrl);
        }
        return obj;
    }

    @Override
    protected void dispatchNetResponse(String status, int what, String msg, Object data) {
        // Only responses tagged 69634 are handled, and the refresh indicator is stopped for each
        // of them before the status is checked.
        if (what == 69634) {
            mAutoRefreshLayout.onRefreshComplete();
            // Status "500" with a GroupBuyingBean is the data path, "-1" shows a no-network toast,
            // and any other status shows the server message with the no-data state.
            if (status.equals("500")) {
                if (data != null && data instanceof GroupBuyingBean) {//有数据返回
                    loadSuccess();
                    GroupBuyingBean groupBuyingBean = (GroupBuyingBean) data;
                    setData(groupBuyingBean);
                } else {
                    mAutoRefreshLayout.onLoadMoreFinish();
                    loadFailure(mPage);
                }
            } else if (status.equals("-1")) {
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                mAutoRefreshLayout.onLoadMoreError();
                loadFailure(mPage);
            } else {
                Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                mAutoRefreshLayout.onLoadMoreError();
                loadNoData(mPage);
            }
        }
    }
    private void setData(GroupBuyingBean groupBuyingBean){
        // On the first page, the share fields, ads and products are all replaced; later pages only
        // append products.
        if(mPage==0){
            shareUrl=groupBuyingBean.getShareUrl();
            shareContent=groupBuyingBean.getShareTxt();
            shareTitle=groupBuyingBean.getShareTitle();
            adEntityList.clear();
            prodBeanList.clear();
            if (groupBuyingBean.getAd()!=null) {
                adEntityList.addAll(groupBuyingBean.getAd());
            }
            mCarouselAdPagerMode.setAdvList(adEntityList);
            // The header is shown only when at least one ad exists.
            if(!adEntityList.isEmpty()){
                mAutoRefreshLayout.setHeaderView(mView);
            }else {
                mAutoRefreshLayout.setHeaderView(null);
            }
        }
        List<FindProdListBean> prodlist = groupBuyingBean.getProdlist();
        // The empty state is shown only when page 0 has no products and an ad list that is present
        // but empty; a null ad list falls through to appending the empty product list.
        if (mPage == 0 && prodlist.size() == 0&&groupBuyingBean.getAd()!=null&&groupBuyingBean.getAd().size()==0) {
            loadNoData();
        } else {
            prodBeanList.addAll(prodlist);
        }
        // a full page means more data may follow
        if (prodlist.size() >= 10) {
            // e.g. 10 items on page 0 move mPage to 1 and keep load-more on; 7 items leave mPage
            // unchanged and end load-more.
            mPage += 1;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        // A single notify covers both the header change and the list change.
        mAutoRefreshLayout.notifyDataSetChanged();
    }
}
