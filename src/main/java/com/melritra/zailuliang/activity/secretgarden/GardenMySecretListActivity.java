/*
 * Lists the signed-in user's own secrets in a pull-to-refresh list that pages through
 * GardenHelper.mySecret. pullDown resets mPage to 0 and pullUp reuses it, while
 * dispatchNetResponse merges each page into the adapter's list and advances the page. Tapping an
 * item opens the details screen with its id. The title's right button opens the rules web page,
 * and onResume shows an upload indicator while garden upload tasks for the user exist in the local
 * database.
 */
package com.melritra.zailuliang.activity.secretgarden;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.adapter.secretgarden.GardenMySecretListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.TaskInfoDB;
import com.melritra.zailuliang.data.entity.TaskInfoEntity;
import com.melritra.zailuliang.data.helper.GardenHelper;
import com.melritra.zailuliang.data.secretgarden.GardenSecretBean;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 秘密花园
 */
public class GardenMySecretListActivity extends BaseTitleBarActivity {
    /**
     * Read from preferences once in initWidget; while it is null, onResume skips the upload check.
     */
    private LoginBean loginBean;

    AutoRefreshLayout autorefreshLayout;

    private Unbinder mUnbinder;

    private List<GardenSecretBean> mGardenSecretList;
    private GardenMySecretListAdapter mGardenAdapter;
    //用于计算花园刷新页数
    private int mPage = 0;

    @Override
    public void setRootView() {
        setContentView(R.layout.garden_activity_mysecret_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitleBar();
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        init();
    }

    private void setTitleBar() {
        setTitle(getResources().getString(R.string.garden_mysecret_title));
        setRightTxt("规则");
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("uri_key", WebSiteUtils.getGardenRuleSite());
                bundle.putString("name", "秘密花园规则");
                bundle.putBoolean("shareflag", false);
                IntentUtils.showActivity(mContext, WebViewActivity.class,bundle);
            }
        });
    }

    /**
     * Must run after binding, because the adapter and listeners use autorefreshLayout; it ends
     * with the first request.
     */
    private void init() {
        mGardenSecretList = new ArrayList<>();
        mGardenAdapter = new GardenMySecretListAdapter(mContext,mGardenSecretList,autorefreshLayout);
        autorefreshLayout.setItemSpacing(DensityUtils.dip2px(mContext,10));
        // Refresh restarts from page 0, and load-more asks for the current mPage.
        autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        autorefreshLayout.setAdapter(mGardenAdapter);
        autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                pullUp();
            }
        });
        mGardenAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only views tagged with a GardenSecretBean open the details screen; the id is
                // passed as a string.
                if (v.getTag() != null && v.getTag() instanceof GardenSecretBean){
                    GardenSecretBean bean = (GardenSecretBean) v.getTag();
                    GardenMySecretDetailsActivity.launchSecretDetails(mContext,""+bean.id);
                }
            }
        });
        loading();
        pullDown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (loginBean != null) {
            initUploadTaskView(loginBean.id);
        }
    }

    /**
     * A null or blank id skips the check and leaves the upload view as it was. Otherwise, any
     * uploading garden task for this user shows the view.
     */
    private void initUploadTaskView(String id) {
        if (!StringUtils.isNullWithTrim(id)) {
            List<TaskInfoEntity> upLoadingTaskEntityList = TaskInfoDB.getInstance(mContext).queryUpLoadingTaskWithTaskByType(id, TaskType.GARDEN.findById());
            if (upLoadingTaskEntityList != null && !upLoadingTaskEntityList.isEmpty()) {
                showUploadView(true);
            } else {
                showUploadView(false);
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying after a failure restarts from page 0.
        pullDown();
    }

    @Override
    protected void dispatchNetResponse(String code, int reponseTag, String message, Object object) {
        if (reponseTag == 70146){
            autorefreshLayout.onRefreshComplete();
            // Clearing only when mPage is 0 keeps earlier pages during load-more. A page of 10
            // moves mPage from 0 to 1 and keeps load-more open, while a page of 7 ends it. A null
            // list still refreshes the adapter, and an empty combined list shows the no-data view.
            if (code.equals("500")){
                List<GardenSecretBean> list = (List<GardenSecretBean>)object;
                loadSuccess();
                if (mPage == 0){
                    mGardenSecretList.clear();
                }
                if (list != null){
                    if (list.size() >= 10){
                        mPage++;
                        autorefreshLayout.onLoadMoreSuccesse();
                    }else{
                        autorefreshLayout.onLoadMoreFinish();
                    }
                    mGardenSecretList.addAll(list);
                }
                autorefreshLayout.notifyDataSetChanged();
                if (mGardenSecretList.size() == 0){
                    loadNoData();
                }
            }else if (code.equals("-1")){
                // Code "-1" shows the check-network failure text; any other code shows the default
                // failure.
                loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
            }else{
                loadFailure();
            }
        }
    }

    private void pullDown(){
        // Resetting to 0 makes the response replace the list rather than append to it.
        mPage = 0;
        GardenHelper.mySecret(this,mPage);
    }
    private void pullUp(){
        GardenHelper.mySecret(this,mPage);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }
}
