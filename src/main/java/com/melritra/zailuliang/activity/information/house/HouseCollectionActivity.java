/*
 * Shows a paged, pull-to-refresh list of house listings for the hid and ftype passed in the launch
 * bundle. initWidget builds the adapter over houseInfoList, wires refresh, load-more and scroll
 * callbacks, and requests the first page. Replies with request id 589830 reach
 * dispatchNetResponse, which sorts them by status; successful ones go to parseBean. parseBean
 * fills the list, sets the title, keeps share fields from page 0 and advances mPage. The title-bar
 * more icon opens a popup that shares the saved fields, and a scroll-to-top button appears after
 * scrolling far enough.
 */
package com.melritra.zailuliang.activity.information.house;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.InformationReleaseSelOptionActivity;
import com.melritra.zailuliang.adapter.information.InformationSearchPubAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.InformationHelper;
import com.melritra.zailuliang.data.house.HouseListItemBean;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseCollectionActivity extends BaseTitleBarActivity {
    /**
     * Bundle keys written by launchActivity and read back in initWidget.
     */
    public static final String INFORMATION_COLLECT_HID = "hid";
    public static final String INFORMATION_COLLECT_FTYPE = "ftype";

    AutoRefreshLayout mAutoRefreshLayout;
    ImageView meanUp;
    View releasePostIv;
    private Unbinder mUnbinder;

    /**
     * Running sum of every dy reported to onScrolled; only meanUpToTop sets it back to 0.
     */
    private int scrollHeight=0;//滑动距离
    private int mMaxHeight=0;//可显示的最大高度

    private String mHid;
    private String mFtype;
    private String mShareTitle;
    private String mShareDesc;
    private String mShareUrl;
    private String mShareImg;
    /**
     * Zero-based page sent with each request; pull-to-refresh sets it to 0, and parseBean advances
     * it only after a page of at least 10 items.
     */
    private int mPage;

    private List<HouseListItemBean> houseInfoList;
    private InformationSearchPubAdapter informationSearchPubAdapter;

    public static void launchActivity(Context context, String hid, String ftype) {
        Bundle bundle = new Bundle();
        bundle.putString(INFORMATION_COLLECT_HID, hid);
        bundle.putString(INFORMATION_COLLECT_FTYPE, ftype);
        IntentUtils.showActivity(context, HouseCollectionActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.used_activity_main);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        releasePostIv.setVisibility(View.VISIBLE);
        setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(v);
            }
        });

        // Threshold for showing meanUp, 1.5 screens of scrolling; for a 1920 px screen that is
        // 2880 px.
        mMaxHeight= (int) (DensityUtils.getScreenH(mContext)*1.5);

        mHid = getIntent().getStringExtra(INFORMATION_COLLECT_HID);
        mFtype = getIntent().getStringExtra(INFORMATION_COLLECT_FTYPE);

        houseInfoList = new ArrayList<>();

        // Defaults to 3 when no ftype was passed; a non-empty ftype must be a decimal integer,
        // because Integer.valueOf parses it.
        int type = 3;
        if(!TextUtils.isEmpty(mFtype)){
            type = Integer.valueOf(mFtype);
        }
        informationSearchPubAdapter = new InformationSearchPubAdapter(mContext, houseInfoList,type);
        mAutoRefreshLayout.setAdapter(informationSearchPubAdapter);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Going back to page 0 makes parseBean clear the old items before adding the new
                // ones.
                mPage = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Requests whatever page mPage holds now, which parseBean set after the last full
                // page.
                loadData();
            }
        });
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling up, so the sum follows the list's offset, and the
                // button hides again once the offset falls back under mMaxHeight.
                scrollHeight+=dy;
                if (scrollHeight>mMaxHeight){
                    meanUp.setVisibility(View.VISIBLE);
                }else{
                    meanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
        // Shows the loading state, then starts the request for page 0.
        loading();
        loadData();
    }
    public void meanUpToTop(){
        mAutoRefreshLayout.scrollToPosition(0);
        // The scroll listener only adds up relative dy values, so the sum must be reset here to
        // match the jump back to the top.
        scrollHeight=0;
        meanUp.setVisibility(View.GONE);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry after a failure re-requests the current page, not page 0.
        loading();
        loadData();
    }

    private void loadData() {
        // Replies that reach dispatchNetResponse with request id 589830 are parsed by parseBean.
        InformationHelper.getInformationCollection(this, mHid, mFtype, mPage);
    }

    /**
     * 处理数据
     *
     * @param status  请求接口状态码
     * @param what    请求id
     * @param data
     * @param tranData
     */
    @Override
    protected void dispatchNetResponse(final String status, final int what,
                                       final String data, Object tranData) {
        super.dispatchNetResponse(status, what, data, tranData);
        switch (what) {
            case 589830:
                //房产汇总信息
                mAutoRefreshLayout.onRefreshComplete();
                // Only status "500" counts as success; "-1" shows the failure view and any other
                // status shows the no-data view, each told the current page.
                if ("500".equals(status)) {
                    loadSuccess();
                    parseBean(data);
                } else if ("-1".equals(status)) {
                    mAutoRefreshLayout.onLoadMoreError();
                    loadFailure(mPage);
                } else {
                    mAutoRefreshLayout.onLoadMoreError();
                    loadNoData(mPage);
                }
                break;
            default:
                break;
        }
    }

    private void parseBean(String data) {
        JSONArray jsonArray = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            String msg = jsonObject.optString("msg");
            // msg holds a nested JSON object; a msg of "[]" or "" means there is nothing to show,
            // so load-more is closed.
            if (!msg.equals("[]") && !msg.equals("")) {
                JSONObject jo = new JSONObject(msg);
                if (!jo.equals("[]") && !jo.equals("")) {
                    String name = jo.optString("name");
                    if(!TextUtils.isEmpty(name)){
                        setTitle(name);
                    }
                    // Share fields are kept only from the first page, so loading later pages
                    // leaves them unchanged.
                    if(mPage==0){
                        mShareTitle=jo.optString("share_title");
                        mShareDesc=jo.optString("share_desc");
                        mShareImg=jo.optString("share_img");
                        mShareUrl=jo.optString("share_url");
                    }
                    jsonArray = jo.getJSONArray("list");
                } else {
                    mAutoRefreshLayout.onLoadMoreFinish();
                }

            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        } catch (JSONException e) {
            OLog.e(e.toString());
        }
        // This runs even when parsing failed, so a failed first page empties the list.
        if (mPage == 0) {
            houseInfoList.clear();
        }
        Type type = new TypeToken<List<HouseListItemBean>>() {}.getType();
        // no list in the response (empty msg or parse error) means no items
        List<HouseListItemBean> houseListItemBeans = jsonArray == null ? null
                : (List<HouseListItemBean>) GsonUtil.toBean(jsonArray.toString(), type);
        if (houseListItemBeans != null && houseListItemBeans.size() > 0) {
            houseInfoList.addAll(houseListItemBeans);
        }

        // Fewer than 10 items means the last page: 10 items on page 0 move mPage to 1, while 7
        // items close load-more.
        if(houseListItemBeans!=null && houseListItemBeans.size()>=10){
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        }else{
            mAutoRefreshLayout.onLoadMoreFinish();
        }

        // The no-argument loadNoData shows the empty view once both old and new items are absent.
        if(houseInfoList.size()==0){
            loadNoData();
        }

        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    public void onReleaseClick() {
        InformationReleaseSelOptionActivity.launcher(mContext, TextUtils.isEmpty(mFtype) ? 3 : Integer.valueOf(mFtype));
    }

    public void showMoreItem(View view) {
        List<OMenuItem> listMenu = new ArrayList<>();
        // The menu list is empty; the popup is built only to carry the share object.
        TopNavMenuWindow menuWindow = new TopNavMenuWindow(this, listMenu, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem object, int position) {
                return false;
            }
        }, false, false, true);

        menuWindow.setmShareObj(getShareObj());
        menuWindow.showPopupwindow(view);
    }

    /**
     * Returns null unless a share URL is present and either the URL or the description has
     * non-blank text, e.g. url "" with desc "x" still builds one.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (mShareUrl != null && (!StringUtils.isNullWithTrim(mShareUrl) || !StringUtils.isNullWithTrim(mShareDesc))) {
            shareObj = new ShareObj();
            shareObj.setTitle(mShareTitle);
            shareObj.setShareId("0");
            shareObj.setContent(mShareDesc);
            shareObj.setShareUrl(mShareUrl);
            shareObj.setImgUrl(mShareImg);
            shareObj.setShareType(1112);
            // Mini-program fields are set only when the configured id is non-blank; the path is
            // built from 11, hid and ftype.
            if(!StringUtils.isNullWithTrim(ConfigTypeUtils.getInformationWxsappId())){
                shareObj.setWxUserName(ConfigTypeUtils.getInformationWxsappId());
                shareObj.setWxPath(WebSiteUtils.getInformationIndexWxPath(11,mHid, mFtype));
            }
        }
        return shareObj;
    }
}
