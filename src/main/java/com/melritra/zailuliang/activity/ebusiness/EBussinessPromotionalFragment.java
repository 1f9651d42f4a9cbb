/*
 * Shows a list of home-page templates inside a pull-to-refresh layout under a themed title bar,
 * and pages recommended products into that list. Pull-to-refresh asks for system info. A good
 * reply replaces and saves the home data and may download a skin zip before dispatchData rebuilds
 * the adapter and resets paging. Load-more asks for the page held in mPageNo, and the reply
 * appends templates, moving to the next page only when a full page came back. The adapter's timer
 * follows resume, pause and hidden changes, and showExit logs the user out after each build when
 * the home data flags a phone change.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.adapter.IndexNewHomeAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.RemoteRequestHelper;
import com.melritra.zailuliang.data.skin.SkinEntity;
import com.melritra.zailuliang.data.skin.SkinParamsEntity;
import com.melritra.zailuliang.ease.EaseHelper;
import com.melritra.zailuliang.utils.DownLoadFileTask;
import com.melritra.zailuliang.utils.MineModeResUtils;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.utils.SkinSharePreferenceUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.TakeAwayAddressUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.zxingscan.ScanCaptureActivity;

import java.io.File;
import java.util.List;

/**
 * @description:电商推广模式
 */
public class EBussinessPromotionalFragment extends BaseTitleBarFragment {

    /**
     * Set by the binding class and nulled again by unbind in onDestroyView, so dispatchData
     * returns early when it is null, for example when a skin download finishes after the view is
     * gone.
     */
    AutoRefreshLayout mAutoRefreshLayout;

    //顶部
    TextView titleTv;
    /**
     * Clicking this view finishes the host activity (see initTitleBar).
     */
    View leftView;
    View rightView;
    TextView rightTv;
    View statusView;//状态栏
    View titleBarView;
    View titleBarLineView;
    ImageView leftIv;
    /**
     * Shown only while scrollHeight is above mMaxHeight; clicking it runs onMoveToTop.
     */
    ImageView mMoveToTop;

    private IndexNewHomeAdapter mHomeAdapter;
    private HomeResultBean mHomeData;
    /**
     * A reply with at least this many items counts as a full page, and only then is another page
     * thought to exist.
     */
    private static final int PAGE_DATA_COUNT = 10;
    /**
     * The next recommendation page to request. dispatchData resets it to 0, and it grows only
     * when a full page arrives.
     */
    private int mPageNo = 0;
    /**
     * Read from the manifest meta-data in initData and sent as a string with the system-info
     * request; stays 0 if the lookup throws.
     */
    private int appstore;
    /**
     * Running sum of the vertical scroll deltas; it is set back to 0 only by move-to-top.
     */
    private int scrollHeight = 0;
    /**
     * One and a half screen heights; for example, a 1920 px screen gives 2880, so the move-to-top
     * button shows after about 2880 px of scrolling down.
     */
    private int mMaxHeight = 0;
    private Unbinder mUnbinder;
    private BaseActivity mainActivity;
    /**
     * Holds the latest value passed to onHiddenChanged; onPause and the delayed release both check
     * it.
     */
    private boolean hind = false;
    /**
     * Runs the delayed bitmap release posted in onHiddenChanged.
     */
    private Handler handler = new Handler();

    @Override
    protected View inflaterView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // The fields bound here are null until this runs, and initTitleBar and initRecycleView use
        // them.
        View view = paramLayoutInflater.inflate(R.layout.ebussiness_promotional, null);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // The cast requires the host to be a BaseActivity; showExit uses it to show the logout
        // dialog.
        mainActivity = (BaseActivity) getActivity();
        mHomeData = mAppcation.getHomeResult();
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        try {
            ApplicationInfo appInfo = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
            // If the "appstore" key is missing, getInt gives 0; if there is no meta-data bundle at
            // all, the exception is caught and logged, and appstore stays 0.
            appstore = appInfo.metaData.getInt("appstore");
        } catch (Exception e) {
            OLog.e(e.toString());
        }

    }

    @Override
    protected void initWidget(View paramView) {
        if (mHomeData == null) {
            mHomeData = mAppcation.getHomeResult();
        }
        initTitleBar();
        initRecycleView();
    }

    private void initTitleBar() {
        // The status-bar spacer gets the real status-bar height when the skin asks for it;
        // otherwise it collapses to 0 and is hidden.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            statusView.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.getLayoutParams().height = 0;
            statusView.setVisibility(View.GONE);
        }
        leftIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        ThemeColorUtils.setTopNavBgColor(statusView, titleBarLineView);
        ThemeColorUtils.setTopNavBgColor(titleBarView, titleBarLineView);
        titleTv.setText(getString(R.string.title_shop_cart));
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private void initRecycleView() {
        mHomeData = mAppcation.getHomeResult();
        mAutoRefreshLayout.setItemSpacing(DensityUtils.dip2px(mContext, 0f));
        // BOTH turns on pull-to-refresh and load-more.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mHomeAdapter = new IndexNewHomeAdapter(mContext, mHomeData, mHomeData.getHomeTmpLatesList(),
                getChildFragmentManager());
        mAutoRefreshLayout.setAdapter(mHomeAdapter);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads system info. The recommendation paging state is
                // reset and rebuilt in dispatchData.
                loadData();
            }

            @Override
            public void onLoadMore() {
                // The page number is never negative here, so a request goes out and its reply in
                // dispatchNetResponse ends the load-more; a false return would close load-more at
                // once.
                if (!loadRecommendProductData(mPageNo)) {
                    mAutoRefreshLayout.onLoadMoreFinish();
                }
            }
        });
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Positive dy means scrolling down, so the sum follows roughly how far the list is
                // from its top.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    mMoveToTop.setVisibility(View.VISIBLE);
                } else {
                    mMoveToTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                mHomeAdapter.setScrollstate(newState);
            }
        });

        // Sets the first paging state from the recommendations already cached in the home data.
        initRecommedListDataWidget();
        showExit();
    }

    private void showExit() {
        LoginBean mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // When the flag is 1 and a user is stored, the flag is cleared and saved first, so the
        // next build does not log out again. Then the user data, login, address, Wechat/QQ
        // authorisations and any chat session are cleared, and the exit dialog is shown.
        if (mHomeData.getPhone_change() == 1 && mLoginBean != null) {
            mHomeData.setPhone_change(0);
            mPlateformPreference.putObject(mHomeData, "APP_PLATEFORM_HOME_INDEX_KEY_NEW7");
            mUserPreference.clean();
            mAppcation.setLoginBean(null);
            TakeAwayAddressUtils.clearAddress();
            mainActivity.showLoginExitDialog(null);
            ShareUtils.getInstance().removeThrid(Wechat.NAME);
            ShareUtils.getInstance().removeThrid(QQ.NAME);
            if (EaseHelper.getInstance().isLoggedIn()) {
                EaseHelper.getInstance().logout(false, null);
            }
        }
    }

    private void reSetTitleBar() {
        scrollHeight = 0;
    }

    private void initRecommedListDataWidget() {
        // Example: 10 cached recommendations move mPageNo from 0 to 1 and keep load-more open; 7
        // close load-more, and mPageNo stays 0.
        if (mHomeData != null && mHomeData.getmRecommendProductList() != null
                && mHomeData.getmRecommendProductList().size() >= PAGE_DATA_COUNT) {
            mPageNo++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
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
        // A hidden fragment already stopped the timer in onHiddenChanged, so pausing skips it.
        if (!hind) {
            mHomeAdapter.stopTimer();
        }
    }

    /**
     * Left empty, so nothing happens on this callback.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
    }

    public void onMoveToTop() {
        movieToTop();
    }

    private void movieToTop() {
        mAutoRefreshLayout.scrollToPosition(0);
        reSetTitleBar();
    }

    private void loadData() {
        // The reply comes back to dispatchNetResponse as action 3.
        RemoteRequestHelper.getSystemInfo(this, appstore + "");
    }

    private boolean loadRecommendProductData(int pageNo) {
        if (pageNo >= 0) {
            RemoteRequestHelper.getRecommendList(this, 1, pageNo, false);
            return true;
        }
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hind = hidden;
        if (hidden) {
            mHomeAdapter.stopTimer();

            // Waits 200 ms and checks hind again, so a hide followed quickly by a show does not
            // free bitmaps the visible list still uses.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hind) {
                        relaseResours();
                    }
                }
            }, 200);

        } else {
            mHomeAdapter.startTimer();
            reloadResours();
        }
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
        // Rebinds every row after the fragment is shown again.
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void relaseResours() {
        super.relaseResours();
        // Skips the release when the adapter has not been created yet.
        if (mHomeAdapter != null) {
            mHomeAdapter.releaseBitmapResours();
            BitmapManager.get().clearMemory(mContext);
        }
    }

    @Override
    protected void dispatchNetResponse(String resultModel, int action, String content, Object data) {
        switch (action) {
            // system info
            case 3:
                // On "500" with data, the VIP data cached in the application is cleared, and the
                // new home data is stored, saved and prepared. initThemeData then ends in
                // dispatchData, which stops the refresh indicator. On "500" without data, and on
                // any other code, the indicator is stopped here. The net broadcast is sent with
                // false after "500" and with true after "-2".
                if (resultModel.equals("500")) {
                    if (data != null) {
                        mAppcation.setRunErrandsVipCfgBean(null);
                        mAppcation.setRechargeVipList(null);
                        mHomeData = (HomeResultBean) data;
                        mAppcation.setHomeResult(mHomeData);
                        mPlateformPreference.putObject(mHomeData, "APP_PLATEFORM_HOME_INDEX_KEY_NEW7");
                        MineModeResUtils.getInstance().init();
                        mHomeData.initTempleteData();
                        initThemeData(mHomeData.getSkinEntity());
                    } else {
                        mAutoRefreshLayout.onRefreshComplete();
                    }
                    MappingUtils.sendNetBro(mContext, false);
                } else if (resultModel.equals("-2")) {
                    mAutoRefreshLayout.onRefreshComplete();
                    MappingUtils.sendNetBro(mContext, true);
                } else {
                    mAutoRefreshLayout.onRefreshComplete();
                }
                break;
            // recommended product list
            case 4128:
                // The refresh indicator stops for every reply to this action, success or not.
                mAutoRefreshLayout.onRefreshComplete();
                if (resultModel.equals("500")) {
                    List mList = (List) data;
                    if (mList != null) {
                        // Example: with mPageNo 1, a reply of 10 items moves it to 2 and keeps
                        // load-more open, while 4 items leave it at 1 and close load-more.
                        if (mList.size() >= PAGE_DATA_COUNT) {
                            mPageNo++;
                            mAutoRefreshLayout.onLoadMoreSuccesse();
                        } else {
                            mAutoRefreshLayout.onLoadMoreFinish();
                        }
                        // New items are appended to the selected template, then the list is
                        // redrawn.
                        mHomeData.addTempleteData(mList, mHomeData.getSelTmpentity());
                        mAutoRefreshLayout.notifyDataSetChanged();
                    } else {
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else {
                    // mPageNo is unchanged on error, so the next load-more asks for the same page
                    // again.
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;

        }
    }

    /**
     * Rebuilds the list from mHomeData after each good system-info reply, once the skin step is
     * done. The order matters: the old adapter's timer and bitmaps are released, the template list
     * is dropped and the recycler's views are removed, and only then is the adapter given the new
     * data.
     */
    private void dispatchData() {
        SkinUtils.getInstance().init();
        if (mAutoRefreshLayout == null) {
            return;
        }
        mAutoRefreshLayout.onRefreshComplete();
        if (mHomeAdapter == null) {
            mHomeAdapter = new IndexNewHomeAdapter(mContext, mHomeData, mHomeData.getHomeTmpLatesList(),
                    getChildFragmentManager());
            mAutoRefreshLayout.setAdapter(mHomeAdapter);
        } else {
            try {
                // Exceptions here are ignored so that the rebuild goes on.
                mHomeAdapter.stopTimer();
                mHomeAdapter.releaseBitmapResours();
            } catch (Exception e) {

            }

            mHomeData.setHomeTmpLatesList(null);
            mAutoRefreshLayout.getRecyclerView().removeAllViews();
            mHomeAdapter.refreshHomeData(mHomeData, mHomeData.getHomeTmpLatesList());
            mAutoRefreshLayout.setAdapter(mHomeAdapter);
        }
        // Paging starts again from 0; with 10 or more cached recommendations, the next load-more
        // asks for page 1.
        mPageNo = 0;
        initRecommedListDataWidget();
        initTitleBar();
        showExit();
    }

    /**
     * Only mode type 0 with params uses a skin zip. It is downloaded when no local path is saved
     * for that zip URL or the saved file is gone; otherwise dispatchData runs at once. Every
     * branch reaches dispatchData, the download branches through its callback.
     */
    private void initThemeData(SkinEntity skinEntity) {
        if (skinEntity != null) {
            SkinParamsEntity params = skinEntity.getParams();
            if (skinEntity.getModeType() == 0 && params != null) {
                String zipUrl = params.getZipUrl();
                String skinUrl = SkinSharePreferenceUtils.getInstance(BaseApplication.getInstance()).getSkinIconUrl(zipUrl);
                if (StringUtils.isNullWithTrim(skinUrl)) {
                    downZip(zipUrl, createDownLFileDir());
                } else {
                    File file = new File(skinUrl);
                    if (!file.exists()) {
                        downZip(zipUrl, createDownLFileDir());
                    } else {
                        dispatchData();
                    }
                }
            } else {
                dispatchData();
            }
        } else {
            dispatchData();
        }
    }

    private String createDownLFileDir() {
        // Skin zips are downloaded into the app's download folder from FileDeskAllocator.
        File rootFile = FileDeskAllocator.getDiskDownloadDir(mContext.getApplicationContext());
        return rootFile.getPath();
    }

    private void downZip(String zipUrl, String loacatePath) {
        DownLoadFileTask loader = new DownLoadFileTask(zipUrl, loacatePath);
        loader.load(new DownLoadFileTask.LoadCallBack() {
            @Override
            public void onSucess(String zipName, String dir) {
                SkinSharePreferenceUtils.getInstance(BaseApplication.getInstance()).saveSkinIconUrl(zipName, dir);
                dispatchData();
            }

            @Override
            public void onError() {
                // A failed download still rebuilds the list, just without the new skin.
                dispatchData();
            }
        });
    }


    /**
     * Opens the QR scanner only once camera permission is granted and a network is present; a
     * denial does nothing.
     */
    private void toScanQr() {
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                if (isNetwork()) {
                    Intent open = new Intent(mContext, ScanCaptureActivity.class);
                    mContext.startActivity(open);
                }
            }

            @Override
            public void permissFailure() {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so any later callback sees a null
        // mAutoRefreshLayout.
        mUnbinder.unbind();
    }
}
