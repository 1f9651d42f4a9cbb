/*
 * Shows the results of one keyword search over information categories as a single page, with
 * sticky headers. pullDown resets the page to 0 and sends the user id, keyword and last known
 * coordinates through SearchRequestHelper, with this fragment passed as the receiver. Replies are
 * handled in dispatchNetResponse. There the category groups are flattened into one item list, and
 * each item is stamped with its category fields and a full image URL. setData then rebuilds the
 * adapter, the sticky-header decoration and its touch listener, while isLoadData holds back the
 * first request until the fragment is visible.
 */
package com.melritra.zailuliang.activity.allsearch;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.information.InformationAllSearchListAdater;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.AllSearchInfomationPageBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.helper.SearchRequestHelper;
import com.melritra.zailuliang.data.information.InformationAllSearchBean;
import com.melritra.zailuliang.data.information.InformationAllSearchItemBean;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.widget.recyleview.TakeAwayStickyHeaderDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部信息
 */
public class InfomartionSearchResultFragment extends BaseTitleBarFragment {
    /**
     * Coordinates of the last known location, or 0 when there is none; they are sent as text such
     * as "0.0".
     */
    private double lbsLatitude;
    private double lbsLongitude;
    private View mView;   //视图
    private String keyword;
    /**
     * Request page index; in this fragment it is only ever set to 0, so every mPage == 0 check
     * below holds.
     */
    private int mPage;
    private AutoRefreshLayout mAutoRefreshLayout;
    private String mUserid;
    /**
     * True when a load was wanted while the page was hidden; the next time it becomes visible,
     * that load runs and the flag goes back to false.
     */
    private boolean isLoadData = false;

    /**
     * Flattened result items that the adapter is built from; the whole list is refilled on each
     * successful reply.
     */
    private List<InformationAllSearchItemBean> mYellowPageDataList;
    private InformationAllSearchListAdater pageListAdapter;
    /**
     * Kept so the previous decoration and touch listener can be removed before new ones are added;
     * without that, each reply would stack another header layer and tap handler on the
     * RecyclerView.
     */
    private TakeAwayStickyHeaderDecoration headerDecor;
    private StickyRecyclerHeadersTouchListener touchListener;

    /**
     * The keyword travels in the arguments Bundle and is read back in initData.
     */
    public static InfomartionSearchResultFragment getInstance(String keywordStr) {
        InfomartionSearchResultFragment fragment = new InfomartionSearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keywordStr);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isLoadData && mAutoRefreshLayout != null) {
            loading();
            pullDown();
            isLoadData = false;
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater,
                                ViewGroup container, Bundle arguments) {
        // initData must run before initView, because initView may send the first request, which
        // needs the keyword, user id and coordinates.
        mView = setContentView(inflater, container, R.layout.csl_mine_coupon_listview);
        initData();
        initView();
        return mView;
    }

    @Override
    public void initData() {
        //定位获取
        LocationEntity location = LBSUtils.getLastLocation();
        lbsLatitude = location == null ? 0 : location.getLat();
        lbsLongitude = location == null ? 0 : location.getLng();
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
        }
        //获取登录信息
        LoginBean userBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (userBean != null) {
            mUserid = userBean.id;
        } else {
            mUserid = "0";
        }
    }

    private void initView() {
        initListView();
        setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickCallBack() {
            @Override
            public void onclick() {
                loading();
                pullDown();
            }
        });
        // Loads at once if already visible; otherwise it leaves isLoadData set so that
        // setUserVisibleHint loads later.
        if (getUserVisibleHint()) {
            loading();
            pullDown();
            isLoadData = false;
        } else {
            isLoadData = true;
        }
    }

    /**
     * Replaces the keyword and always marks a reload as pending; the reload runs now only if the
     * page is visible and its view exists, otherwise on the next visible hint.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        isLoadData = true;
        if (getUserVisibleHint() && mAutoRefreshLayout != null) {
            // 判断是否是可见状态
            loading();
            pullDown();
            isLoadData = false;
        }
    }

    private void initListView() {
        mYellowPageDataList = new ArrayList<InformationAllSearchItemBean>();
        mAutoRefreshLayout = mView.findViewById(R.id.autorefresh_layout);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // onRefresh resets the page and pullDown resets it again; onLoadMore does nothing,
                // so the results form one page.
                mPage = 0;
                pullDown();
            }

            @Override
            public void onLoadMore() {

            }

        });
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
    }

    /**
     * Builds a new adapter on each reply instead of notifying the old one, and hands it the
     * keyword. The decoration is inserted at index 1 of the list's decorations, and the touch
     * listener is bound to that same decoration so taps map to the headers now drawn.
     * onLoadMoreFinish closes load-more for the single page.
     */
    private void setData() {
        pageListAdapter = new InformationAllSearchListAdater(mContext, mYellowPageDataList);
        pageListAdapter.setKeyword(keyword);
        mAutoRefreshLayout.setAdapter(pageListAdapter);
        if (headerDecor != null) {
            mAutoRefreshLayout.getRecyclerView().removeItemDecoration(headerDecor);
        }
        headerDecor = new TakeAwayStickyHeaderDecoration(pageListAdapter, false);
        mAutoRefreshLayout.getRecyclerView().addItemDecoration(headerDecor, 1);
        if (touchListener != null) {
            mAutoRefreshLayout.getRecyclerView().removeOnItemTouchListener(touchListener);
        }
        touchListener =
                new StickyRecyclerHeadersTouchListener(mAutoRefreshLayout.getRecyclerView(), headerDecor);
        mAutoRefreshLayout.getRecyclerView().addOnItemTouchListener(touchListener);
        mAutoRefreshLayout.onLoadMoreFinish();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // 网络加载失败，点击重新加载时调用
        pullDown();
    }

    private void pullDown() {
        mPage = 0;
        getData();
    }

    /**
     * The coordinates become strings by concatenation, so a missing location is sent as "0.0".
     */
    private void getData() {
        //开始请求数据
        searchByKeyword(mUserid, keyword, mPage, lbsLatitude + "", lbsLongitude + "");
    }

    private void searchByKeyword(String userId, String keyStr, int page, String latitude, String longitude) {
        SearchRequestHelper.searchAllInfomationPageList(this, userId, keyStr, page, latitude, longitude);
    }

    @Override
    protected void dispatchNetResponse(String result_request_url,
                                       int status, String json, Object returnObj) {
        // Spinner, loading view, refresh and load-more state are all reset before the status is
        // checked, so every reply ends the loading UI whatever its outcome.
        cancelProgressDialog();
        loadSuccess();
        mAutoRefreshLayout.onRefreshComplete();
        mAutoRefreshLayout.onLoadMoreSuccesse();

        // Nothing below runs unless status is 69632; result_request_url then holds a result code,
        // and under "500" returnObj is expected to be an AllSearchInfomationPageBean.
        if (status == 69632) {
            if ("500".equals(result_request_url)) {
                if (returnObj != null && returnObj instanceof AllSearchInfomationPageBean) {
                    AllSearchInfomationPageBean entity = (AllSearchInfomationPageBean) returnObj;
                    List<InformationAllSearchBean> entities = entity.getList();
                    if (entities != null && !entities.isEmpty()) {
                        //set itemview type
                        List<InformationAllSearchItemBean> psitems = new ArrayList<InformationAllSearchItemBean>();
                        // index counts categories and categoryIndex counts items within the
                        // current one; they are read only to find the first item of the first
                        // category.
                        int index = 0, categoryIndex = 0;
                        boolean ischange = false;
                        for (InformationAllSearchBean itemBean : entities) {
                            List<InformationAllSearchItemBean> itemLists = itemBean.getList();
                            categoryIndex = 0;
                            for (InformationAllSearchItemBean item : itemLists) {
                                item.setType(itemBean.getType());
                                item.setType_id(itemBean.getType_id());
                                item.setType_name(itemBean.getType_name());
                                item.setClassify(itemBean.getClassify());
                                // A blank image falls back to the category's default image; either
                                // way the reply's img_url is put in front, so img_url "base/" and
                                // image "a.jpg" give "base/a.jpg".
                                if (StringUtils.isNullWithTrim(item.getImage())) {
                                    item.setImage(entity.getImg_url() + itemBean.getDefault_img());
                                } else {
                                    item.setImage(entity.getImg_url() + item.getImage());
                                }
                                // With datatype "2", ischange turns true at the first item of the
                                // first category, so only when that category has at least one
                                // item; an empty first category moves index to 1 before any item
                                // is seen, and ischange stays false.
                                if ("2".equals(entity.getDatatype())) {
                                    if (index == 0 && categoryIndex == 0) {
                                        ischange = true;
                                    }
                                }
                                psitems.add(item);
                                categoryIndex++;
                            }
                            index++;
                        }
                        // Puts a blank item at position 0, with only classify set here to "-999";
                        // for example, three items become four, with the marker first.
                        if (ischange && !psitems.isEmpty()) {
                            //首个分类名称item
                            InformationAllSearchItemBean itembean = new InformationAllSearchItemBean();
                            itembean.setClassify("-999");
                            psitems.add(0, itembean);
                        }
                        // Clearing and refilling keeps the same list object that setData passes to
                        // the new adapter.
                        mYellowPageDataList.clear();
                        mYellowPageDataList.addAll(psitems);
                        setData();
                    } else {
                        loadNodata();
                    }
                } else {
                    // Since mPage is always 0 here, a reply without a usable bean shows the
                    // no-data view.
                    if (mPage == 0) {
                        loadNodata();
                    }
                }

            } else if ("-1".equals(result_request_url)) {
                //网络错误-1
                loadFailure(mPage);
            } else {
                // 信息为空
                if (mPage == 0) {
                    // A non-null returnObj is shown as the no-data message through its toString.
                    if (returnObj != null) {
                        loadNodata(returnObj.toString());
                    } else {
                        loadNodata();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Lets taps land on sticky headers, which the decoration draws and which are not laid out as
     * child rows of the list.
     */
    public class StickyRecyclerHeadersTouchListener implements RecyclerView.OnItemTouchListener {
        private final GestureDetector mTapDetector;
        private final RecyclerView mRecyclerView;
        private final TakeAwayStickyHeaderDecoration mDecor;

        public StickyRecyclerHeadersTouchListener(RecyclerView recyclerView,
                                                  TakeAwayStickyHeaderDecoration decor) {
            mTapDetector = new GestureDetector(recyclerView.getContext(), new SingleTapDetector());
            mRecyclerView = recyclerView;
            mDecor = decor;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            // When the detector handles the event, meaning a single tap on a header or any double
            // tap, the gesture is taken from the list and sent to onTouchEvent.
            if (mTapDetector.onTouchEvent(event)) {
                return true;
            }
            // A press that starts on a header is also intercepted, so the rest of that gesture
            // reaches onTouchEvent and not the list's own handling.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int position = mDecor.findHeaderPositionUnder((int) event.getX(), (int) event.getY());
                return position != -1;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            // Keeps feeding the detector after interception so that onSingleTapUp sees the up
            // event.
            mTapDetector.onTouchEvent(event);
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean b) {
        }

        private class SingleTapDetector extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                // Maps the tap to an adapter position through the decoration, where -1 means no
                // header is under it and the tap is left alone. Otherwise the header's view is
                // clicked, a click sound plays and the event is passed to that view.
                int position = mDecor.findHeaderPositionUnder((int) event.getX(), (int) event.getY());
                if (position != -1) {
                    RecyclerView.ViewHolder holder = mDecor.getHeader(mRecyclerView, position);
                    View itemView = holder.itemView;
                    itemView.performClick();
                    mRecyclerView.playSoundEffect(android.view.SoundEffectConstants.CLICK);
                    itemView.onTouchEvent(event);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Returning true marks double taps as handled, so onInterceptTouchEvent takes them
                // away from the rows.
                return true;
            }
        }

    }
}
