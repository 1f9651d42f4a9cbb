/*
 * Shows a paged, pull-to-refresh list of second-hand trade items for one collection, chosen by the
 * hid and ftype extras, with a back-to-top button, a release button and a share menu. initWidget
 * reads the extras, wires the adapter to mUsedList and sends the first request; refresh resets
 * mPage to 0, while load-more reuses the current page. Replies reach dispatchNetResponse, which
 * passes successful bodies to parseBean. parseBean replaces or extends mUsedList and advances
 * mPage; on page 0 it also captures the title and the share fields that getShareObj later reads.
 * mUsedList is the same list object the adapter displays, so it is changed in place and never
 * reassigned after initWidget.
 */
package com.melritra.zailuliang.activity.information.secondhand;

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
import com.melritra.zailuliang.activity.information.InformationPublicDetailActivity;
import com.melritra.zailuliang.activity.information.InformationReleaseSelOptionActivity;
import com.melritra.zailuliang.adapter.information.UsedInfoListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.InformationHelper;
import com.melritra.zailuliang.data.used.UsedListItemBean;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecondCollectionActivity extends BaseTitleBarActivity {
    /**
     * Assigned by the view binding when setRootView binds this activity; null before that and
     * again after onDestroy unbinds.
     */
    AutoRefreshLayout mAutoRefreshLayout;
    ImageView meanUp;
    View releasePostIv;

    private Unbinder mUnbinder;
    /**
     * Bundle keys shared by launchActivity and initWidget; both must use the same keys for the
     * activity to receive its hid and ftype.
     */
    public static final String INFORMATION_COLLECT_HID = "hid";
    public static final String INFORMATION_COLLECT_FTYPE = "ftype";
    private UsedInfoListAdapter mUsedInfoListAdapter;

    private List<UsedListItemBean> mUsedList;//交易数据

    private String mHid;
    private String mFtype;
    /**
     * Zero-based page index sent with each request; reset to 0 on refresh and incremented only
     * after a full page of at least 10 items arrives.
     */
    private int mPage;

    /**
     * scrollHeight adds up vertical scroll deltas since the last reset and is compared with
     * mMaxHeight, which initWidget sets to 1.5 screen heights.
     */
    private int scrollHeight = 0;
    private int mMaxHeight = 0;

    //share
    private String mShareTitle;
    private String mShareDesc;
    private String mShareImg;
    private String mShareUrl;

    /**
     * Packs both values under the public keys so initWidget can read them back; either may be null
     * and is then passed on unchanged to loadData's request.
     */
    public static void launchActivity(Context context, String hid, String type) {
        Bundle bundle = new Bundle();
        bundle.putString(INFORMATION_COLLECT_HID, hid);
        bundle.putString(INFORMATION_COLLECT_FTYPE, type);
        IntentUtils.showActivity(context, SecondCollectionActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.used_activity_main);
        // Binding must follow setContentView because it looks the views up in the inflated layout;
        // initWidget uses releasePostIv directly and needs those fields already set.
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
        mHid  = getIntent().getStringExtra(INFORMATION_COLLECT_HID);
        mFtype  = getIntent().getStringExtra(INFORMATION_COLLECT_FTYPE);
        // Example: with a screen height of 1920, mMaxHeight is 2880, so the back-to-top button
        // appears once the list has scrolled more than 2880 down.
        mMaxHeight  = (int) (DensityUtils.getScreenH(mContext)*1.5);
        mUsedList = new ArrayList<>();
        mUsedInfoListAdapter = new UsedInfoListAdapter(mContext,mUsedList);
        mAutoRefreshLayout.setAdapter(mUsedInfoListAdapter);
        mAutoRefreshLayout.setItemSpacing(1);
        // BOTH enables pull-to-refresh and load-more; refresh restarts at page 0 so parseBean
        // clears the list, while load-more requests the page mPage already points to.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                mPage = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        mUsedInfoListAdapter.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag must hold the item's Integer position in mUsedList; a missing tag fails
                // on the int cast.
                int pos  = (int) v.getTag();
                UsedListItemBean bean = mUsedList.get(pos);
                InformationPublicDetailActivity.launchActivity(mContext,bean.getId(), 7);
            }
        });

        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down and negative when scrolling up, so
                // scrollHeight tracks the net offset since the last reset.
                scrollHeight += dy;
                if(scrollHeight>mMaxHeight){
                    meanUp.setVisibility(View.VISIBLE);
                }else {
                    meanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        loading();
        loadData();
    }

    /**
     * Bound to the meanUp click; resets scrollHeight along with the scroll position so the
     * threshold check starts over.
     */
    public void meanUpToTop(){
        mAutoRefreshLayout.scrollToPosition(0);
        scrollHeight = 0;
        meanUp.setVisibility(View.GONE);
    }

    /**
     * Retry after a load failure repeats the request for the current mPage without resetting it.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        loadData();
    }

    private void loadData() {
        InformationHelper.getInformationCollection(SecondCollectionActivity.this, mHid, mFtype,mPage);
    }

    @Override
    protected void dispatchNetResponse(String status, int what, String object, Object result) {
        super.dispatchNetResponse(status, what, object, result);
        // Only replies with this request code are handled here; onRefreshComplete runs for every
        // such reply, so the refresh indicator stops whatever the status is. Status "500" parses
        // the body, "-1" is reported as a failure and any other status as no data, both with the
        // current mPage.
        if (what == 589830) {
            mAutoRefreshLayout.onRefreshComplete();
            if ("500".equals(status)) {
                loadSuccess();
                parseBean(object);
            } else if ("-1".equals(status)) {
                mAutoRefreshLayout.onLoadMoreError();
                loadFailure(mPage);
            } else {
                mAutoRefreshLayout.onLoadMoreError();
                loadNoData(mPage);
            }
        }
    }

    /**
     * Expects an object whose msg field is a string holding another JSON object with name, share
     * fields and a list array; an empty or "[]" msg means there are no further pages. A
     * JSONException is logged and leaves jsonArray null, which is then handled like an empty page.
     */
    private void parseBean(String object) {
        JSONArray jsonArray = null;
        try{
            JSONObject jsonObject = new JSONObject(object);
            String msg = jsonObject.optString("msg");
            if(msg.equals("[]") || msg.equals("")){
                //没有下一页
                mAutoRefreshLayout.onLoadMoreFinish();
            }else {
                JSONObject msgObj = new JSONObject(msg);
                if(msgObj.equals("[]") || msgObj.equals("")){
                    //没有下一页
                    mAutoRefreshLayout.onLoadMoreFinish();
                }else {
                    //标题
                    String name = msgObj.optString("name");
                    if(!TextUtils.isEmpty(name)){
                        setTitle(name);
                    }
                    // Share fields are taken only from the first page, so later pages cannot
                    // overwrite them.
                    if(mPage==0) {
                        mShareTitle = msgObj.optString("share_title");
                        mShareDesc = msgObj.optString("share_desc");
                        mShareImg = msgObj.optString("share_img");
                        mShareUrl = msgObj.optString("share_url");
                    }

                    jsonArray = msgObj.getJSONArray("list");
                }
            }
        }catch(JSONException e){
            OLog.e(e.toString());
        }
        // Clearing happens after parsing and even when parsing failed, so a refresh that returns
        // nothing empties the list.
        if(mPage == 0){
            mUsedList.clear();
        }
        List<UsedListItemBean> list = jsonArray == null ? null : (List<UsedListItemBean>)GsonUtil.toBean(jsonArray.toString(), new TypeToken<List<UsedListItemBean>>() {
        }.getType());

        if(list!=null&&list.size()>0) {
            mUsedList.addAll(list);
        }
        // A page of 10 or more items counts as full, so mPage advances and load-more stays
        // enabled. Example: 10 items on page 0 set mPage to 1; 7 items leave mPage at 0 and end
        // load-more.
        if(list!=null&&list.size()>=10){
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        }else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        // The no-argument loadNoData is used when the whole list is empty, not just the latest
        // page.
        if(mUsedList.size()==0){
            loadNoData();
        }
        // Notifies once after the list has been cleared or extended, which covers both the refresh
        // and load-more paths.
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references and click listeners set up in setRootView.
        mUnbinder.unbind();
    }

    /**
     * Bound to the release_post_iv click; passes the same type value 7 that the item click passes
     * when opening a detail.
     */
    public void onReleaseClick(){
        InformationReleaseSelOptionActivity.launcher(mContext, 7);
    }

    /**
     * Builds the popup with an empty menu list and a callback that returns false, then attaches
     * the share object. That object is null until a first page has been parsed, and also when both
     * share_url and share_desc are blank.
     */
    public void showMoreItem(View anchor){
        ArrayList<OMenuItem> mTopNavMenus_null = new ArrayList<>();
        TopNavMenuWindow mPopwindow = new TopNavMenuWindow(SecondCollectionActivity.this, mTopNavMenus_null,
                new MenuItemClickCallBack() {

                    @Override
                    public boolean onCallBack(OMenuItem oMenuItem, int index) {
                        return false;
                    }
                }, false, false,true);
        mPopwindow.setmShareObj(getShareObj());
        mPopwindow.showPopupwindow(anchor);
    }

    /**
     * Returns null unless mShareUrl is non-null and at least one of mShareUrl or mShareDesc is
     * non-blank. The wx user name and path are set only when ConfigTypeUtils gives a non-blank id,
     * and the path uses the same hid and ftype as the list request.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (mShareUrl!=null && (!StringUtils.isNullWithTrim(mShareUrl) || !StringUtils.isNullWithTrim(mShareDesc))) {
            shareObj = new ShareObj();
            shareObj.setTitle(mShareTitle);
            shareObj.setShareId("0");
            shareObj.setContent(mShareDesc);
            shareObj.setShareUrl(mShareUrl);
            shareObj.setImgUrl(mShareImg);
            shareObj.setShareType(1112);
            if (!StringUtils.isNullWithTrim(ConfigTypeUtils.getInformationWxsappId())) {
                shareObj.setWxUserName(ConfigTypeUtils.getInformationWxsappId());
                shareObj.setWxPath(WebSiteUtils.getInformationIndexWxPath(11, mHid,mFtype));
            }
        }
        return shareObj;
    }
}
