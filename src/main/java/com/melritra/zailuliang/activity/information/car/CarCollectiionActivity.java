/*
 * Shows a paged list of car entries fetched for the hid and ftype passed in by launchActivity,
 * with a back-to-top button, a release button and a share menu in the title bar. initWidget reads
 * the extras, wires the adapter and refresh callbacks, and starts the first load. Each reply
 * reaches dispatchNetResponse, and parseBean turns the JSON message into beans, the page title and
 * the share fields. mPage is shared by refresh, load-more and parsing: refresh resets it and
 * parseBean advances it after a full page. Views are bound by ButterKnife in setRootView and
 * released in onDestroy.
 */
package com.melritra.zailuliang.activity.information.car;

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
import com.melritra.zailuliang.adapter.information.CarSpecificListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.InformationHelper;
import com.melritra.zailuliang.data.information.CarSpecificListBean;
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

public class CarCollectiionActivity extends BaseTitleBarActivity {

    /**
     * Extra keys written by launchActivity and read back in initWidget.
     */
    public static final String INFORMATION_COLLECT_HID = "hid";
    public static final String INFORMATION_COLLECT_FTYPE = "ftype";

    AutoRefreshLayout mAutoRefreshLayout;
    ImageView meanUp;
    View releasePostIv;

    private Unbinder mUnbinder;
    /**
     * Sum of vertical scroll deltas since the top; it is compared against mMaxHeight, which stays
     * 0, to show or hide the back-to-top button.
     */
    private int scrollHeight = 0;
    private int mMaxHeight = 0;
    private String mHid;
    private String mFtype;
    private int mPage;
    private List<CarSpecificListBean> mCarList;
    private CarSpecificListAdapter carSpecificListAdapter;

    /**
     * Share fields are filled only from the first-page reply and are read by getShareObj.
     */
    private String mShareTitle;
    private String mShareDesc;
    private String mShareImg;
    private String mShareUrl;

    public static void launchActivity(Context context, String hid, String ftype) {
        Bundle bundle = new Bundle();
        bundle.putString(INFORMATION_COLLECT_HID, hid);
        bundle.putString(INFORMATION_COLLECT_FTYPE, ftype);
        IntentUtils.showActivity(context, CarCollectiionActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.used_activity_main);
        // initWidget uses the bound fields, so this binding has to happen before initWidget runs.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View view) {
                showMoreItem(view);
            }
        });
        releasePostIv.setVisibility(View.VISIBLE);//发布
        mHid = getIntent().getStringExtra(INFORMATION_COLLECT_HID);
        mFtype = getIntent().getStringExtra(INFORMATION_COLLECT_FTYPE);
        mCarList = new ArrayList<>();
        carSpecificListAdapter = new CarSpecificListAdapter(mContext, mCarList);
        mAutoRefreshLayout.setAdapter(carSpecificListAdapter);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // A pull-down restarts from page 0 so that parseBean replaces the list; load-more
                // keeps mPage where parseBean last left it.
                mPage = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        carSpecificListAdapter.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter stores the row position as an Integer tag, which picks the entry
                // whose id opens the detail page.
                int index = (int) view.getTag();
                InformationPublicDetailActivity.launchActivity(mContext, mCarList.get(index).id, 5);
            }
        });
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: scrolling down 120 and then up 120 brings the sum back to 0, which
                // hides the button again; any net downward scroll shows it.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    meanUp.setVisibility(View.VISIBLE);
                } else {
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

    public void onReleaseClick() {
        InformationReleaseSelOptionActivity.launcher(mContext, 5);
    }

    public void meanUpToTop() {
        mAutoRefreshLayout.scrollToPosition(0);
        scrollHeight = 0;
        meanUp.setVisibility(View.GONE);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        loadData();
    }

    private void loadData() {
        InformationHelper.getInformationCollection(this, mHid, mFtype, mPage);
    }

    @Override
    protected void dispatchNetResponse(String mStatusCode, int mResponseCode, String mResponseMessage, Object mResponseObject) {
        // The superclass handles the reply first; only code 589830 is treated as the list reply
        // here.
        super.dispatchNetResponse(mStatusCode, mResponseCode, mResponseMessage, mResponseObject);
        switch (mResponseCode) {
            case 589830:
                mAutoRefreshLayout.onRefreshComplete();
                // Status "500" parses the message; "-1" shows the retry view and any other status
                // shows the no-data view, both for the current page.
                if ("500".equals(mStatusCode)) {
                    loadSuccess();
                    parseBean(mResponseMessage);
                } else if ("-1".equals(mStatusCode)) {
                    mAutoRefreshLayout.onLoadMoreError();
                    loadFailure(mPage);
                } else {
                    mAutoRefreshLayout.onLoadMoreError();
                    loadNoData(mPage);
                }
                break;
        }
    }

    private void parseBean(String mResponseMessage) {
        JSONArray jsonArray = null;
        try {
            JSONObject jsonObject = new JSONObject(mResponseMessage);
            // optString gives "" when "msg" is missing, so a missing message and an empty-array
            // message both end paging without parsing.
            String msgStr = jsonObject.optString("msg");
            if (msgStr.equals("[]") || msgStr.equals("")) {
                mAutoRefreshLayout.onLoadMoreFinish();
            } else {
                // A msg that is not a JSON object throws here; the catch only logs, so jsonArray
                // stays null and the code below treats the reply as an empty page.
                JSONObject jo = new JSONObject(msgStr);
                if (jo.equals("[]") || jo.equals("")) {
                    mAutoRefreshLayout.onLoadMoreFinish();
                } else {
                    // A non-empty "name" becomes the screen title on every page.
                    String cate = jo.optString("name");
                    if (!TextUtils.isEmpty(cate)) {
                        setTitle(cate);
                    }
                    //分享信息
                    if (mPage == 0) {
                        mShareTitle = jo.optString("share_title");
                        mShareDesc = jo.optString("share_desc");
                        mShareImg = jo.optString("share_img");
                        mShareUrl = jo.optString("share_url");
                    }
                    // getJSONArray throws when "list" is missing, which also falls through to the
                    // empty-page handling.
                    jsonArray = jo.getJSONArray("list");
                }
            }
        } catch (JSONException e) {
            OLog.e(e.toString());
        }

        //清空数据
        if (mPage == 0) {
            // Page 0 replaces the list, whether or not the parse produced any entries.
            mCarList.clear();
        }
        // Gson converts the array text into CarSpecificListBean objects, using a TypeToken to keep
        // the generic list type.
        List<CarSpecificListBean> list = jsonArray == null ? null
                : (List<CarSpecificListBean>) GsonUtil.toBean(jsonArray.toString(), new
                TypeToken<List<CarSpecificListBean>>() {
                }.getType());
        if (list != null && list.size() > 0) {
            mCarList.addAll(list);
        }
        // 刷新成功,判断是否还有下一页
        if (list != null && list.size() >= 10) {
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }

        // 判断是否显示为空
        if (mCarList.size() == 0) {
            loadNoData();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(); a second unbind() would throw, because the binding clears
        // its target.
        mUnbinder.unbind();
    }

    public void showMoreItem(View view) {
        ArrayList<OMenuItem> mOMenuItem = new ArrayList<OMenuItem>();
        // The menu list is empty and the item callback returns false for any item; the popup gets
        // the share object built below, which may be null.
        TopNavMenuWindow mMenuWindow = new TopNavMenuWindow(this, mOMenuItem, new MenuItemClickCallBack() {

            @Override
            public boolean onCallBack(OMenuItem mItem, int mIndex) {
                return false;
            }

        }, false, false, true);
        mMenuWindow.setmShareObj(getShareObj());
        mMenuWindow.showPopupwindow(view);
    }

    private ShareObj getShareObj() {
        ShareObj mShareObj = null;
        // Returns null while mShareUrl is unset, which lasts until a first-page reply is parsed,
        // and also when both the url and the description are blank after trimming.
        if (mShareUrl != null && (!StringUtils.isNullWithTrim(mShareUrl) || !StringUtils.isNullWithTrim(mShareDesc))) {
            mShareObj = new ShareObj();
            mShareObj.setTitle(mShareTitle);
            mShareObj.setShareId("0");
            mShareObj.setContent(mShareDesc);
            mShareObj.setShareUrl(mShareUrl);
            mShareObj.setImgUrl(mShareImg);
            mShareObj.setShareType(1112);
            // The Wx user name and path are set only when ConfigTypeUtils gives a non-blank id;
            // the path is built from 11, mHid and mFtype.
            if (!StringUtils.isNullWithTrim(ConfigTypeUtils.getInformationWxsappId())) {
                mShareObj.setWxUserName(ConfigTypeUtils.getInformationWxsappId());
                mShareObj.setWxPath(WebSiteUtils.getInformationIndexWxPath(11, mHid, mFtype));
            }
        }
        return mShareObj;
    }
}
