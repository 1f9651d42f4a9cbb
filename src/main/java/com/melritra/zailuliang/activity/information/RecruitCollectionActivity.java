/*
 * Shows a pull-to-refresh, paged list of jobs for the collection named by the hid and ftype
 * extras, and lets the user apply to a job from the list. initWidget reads the extras, wires the
 * adapter and listeners, and requests page 0. dispatchNetResponse routes each reply by request
 * code. A list reply goes to parseBean, which fills the list, sets the title and advances mPage.
 * An apply reply marks the job stored in mApplyPosition as applied and broadcasts a
 * RecruitForJobEvent. The activity registers with EventBus in setRootView and unregisters in
 * onDestroy. In between, onForJobEvent marks a matching job as applied when such an event arrives.
 */
package com.melritra.zailuliang.activity.information;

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
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.recruit.RecruitForJobDetailsMainActivity;
import com.melritra.zailuliang.activity.recruit.RecruitPerfectJobInfoActivity;
import com.melritra.zailuliang.adapter.recruit.RecruitMainAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.InformationHelper;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.recruit.RecruitCollectApplyBean;
import com.melritra.zailuliang.data.recruit.RecruitJobApplyBean;
import com.melritra.zailuliang.data.recruit.RecruitJobBean;
import com.melritra.zailuliang.eventbus.RecruitForJobEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.RecruitUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description：招聘合集列表和职位列表
 */

public class RecruitCollectionActivity extends BaseTitleBarActivity {

    /**
     * These are the intent extra keys: launchActivity writes them and initWidget reads them back.
     */
    public static final String INFORMATION_COLLECT_HID="hid";
    public static final String INFORMATION_COLLECT_FTYPE="ftype";

    AutoRefreshLayout mAutoRefreshLayout;
    ImageView meanUp;              // 置顶
    View releasePostIv;
    //页面参数
    private String mFtype;
    private String mHid;
    private Unbinder mUnbinder;
    /**
     * This is the page index sent with the next request. It is reset to 0 on pull-refresh and
     * advanced only by parseBean after a full page.
     */
    private int mPage;
    private List<RecruitJobBean> mRecruitJobList;
    private RecruitMainAdapter mforJobAdapter;
    //申请职位的item位置
    private int mApplyPosition;
    /**
     * This sums the scroll dy values, so it approximates the distance scrolled from the top until
     * meanUpToTop resets it.
     */
    private int scrollHeight = 0;  // 置顶的距离
    private int mMaxHeight = 0;   // 滚动的最大距离
    /**
     * These four share fields are filled only from a page-0 reply.
     */
    private String mShareTitle; // 分享位标题
    private String mShareDesc;  // 分享的内容
    private String mShareImg;   // 分享图片
    private String mShareUrl;   // 分享url

    public static void launchActivity(Context context, String hid , String ftype){
        Bundle b=new Bundle();
        b.putString(INFORMATION_COLLECT_HID,hid);
        b.putString(INFORMATION_COLLECT_FTYPE,ftype);
        IntentUtils.showActivity(context, RecruitCollectionActivity.class,b);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.used_activity_main);
        mUnbinder = ButterKnife.bind(this);
        // Registration has to happen before any event is delivered to onForJobEvent, and it is
        // paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    public void initWidget() {
        super.initWidget();
        mHid=getIntent().getStringExtra(INFORMATION_COLLECT_HID);
        mFtype=getIntent().getStringExtra(INFORMATION_COLLECT_FTYPE);
        // This is 1.5 screen heights. For example, a 1920 px tall screen gives 2880 px of
        // scrolling before the back-to-top button appears.
        mMaxHeight = (int) ((DensityUtils.getScreenH(mContext)) * 1.5);

        mRecruitJobList=new ArrayList<>();
        mforJobAdapter=new RecruitMainAdapter(mContext,mRecruitJobList);
        mAutoRefreshLayout.setAdapter(mforJobAdapter);
        mAutoRefreshLayout.setItemSpacing(0);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Setting the page to 0 makes parseBean clear the old rows before it adds the
                // fresh ones.
                mPage=0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Load-more sends the current mPage, which parseBean already advanced after the
                // last full page.
                loadData();
            }
        });
        mforJobAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag is read as an index into mRecruitJobList.
                int tag = (int)v.getTag();
                RecruitForJobDetailsMainActivity.launchForJobDetails(mContext, mRecruitJobList.get(tag).jobid);
            }
        });

        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling up, so the sum falls back below mMaxHeight and the
                // button hides again.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    meanUp.setVisibility(View.VISIBLE);
                }else {
                    meanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        mforJobAdapter.setApplyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is stored in a field because the apply reply arrives later in
                // dispatchNetResponse, which uses it to find the job to mark.
                mApplyPosition= (int) v.getTag();
                perfecJobInformation(mRecruitJobList.get(mApplyPosition).jobid);
            }
        });

        // loading() shows the loading state before the first request; loadSuccess, loadFailure or
        // loadNoData later replace it.
        loading();
        loadData();
    }

    /**
     * 置顶方法
     */
    public void meanUpToTop() {
        // Jumping straight to position 0 does not give the listener a scroll delta that returns
        // the counter to zero, so the counter and the button are reset by hand.
        mAutoRefreshLayout.scrollToPosition(0);
        scrollHeight = 0;
        meanUp.setVisibility(View.GONE);
    }

    private void loadData() {
        //请求招聘的合集和职位列表
        InformationHelper.getInformationCollection(this,mHid,mFtype,mPage);
    }



    @Override
    protected void dispatchNetResponse(String statusCode, int requestCode, String stringErro, Object loadedObj) {
        super.dispatchNetResponse(statusCode, requestCode, stringErro, loadedObj);
        switch (requestCode){
            case 589830:
                // The refresh indicator is stopped for every outcome of a list request.
                mAutoRefreshLayout.onRefreshComplete();
                // Here "500" is the success status and the body arrives in stringErro. "-1" shows
                // the failure view and any other status shows the no-data view, both given the
                // current page.
                if ("500".equals(statusCode)){
                    loadSuccess();
                    parseBean(stringErro);
                } else if ("-1".equals(statusCode)) {
                    mAutoRefreshLayout.onLoadMoreError();
                    loadFailure(mPage);
                } else {
                    mAutoRefreshLayout.onLoadMoreError();
                    loadNoData(mPage);
                }
                break;
            case 593927:
                cancelProgressDialog();
                // On success, the job at mApplyPosition gets applyfor = 1 and the list is redrawn.
                // Event type 1052931 is then posted, and onForJobEvent skips that job because it
                // is already at 1.
                if (statusCode.equals("500")){
                    RecruitCollectApplyBean bean=(RecruitCollectApplyBean) loadedObj;
                    if (bean!=null){
                        mRecruitJobList.get(mApplyPosition).applyfor=1;
                        mAutoRefreshLayout.notifyDataSetChanged();
                        EventBus.getDefault().post(new RecruitForJobEvent(1052931, RecruitUtils.getRecruitJobApplyBean(mRecruitJobList.get(mApplyPosition))));
                        ToastUtils.showShortToast(mContext,bean.message);
                    }
                } else if (statusCode.equals("-1")){
                    ToastUtils.showShortToast(mActivity,TipStringUtils.noNetworkCheckNetwork());
                } else{
                    Util.parseJsonMsg(mContext,TipStringUtils.executeFailure(),loadedObj);
                }
                break;
        }

    }


    private void perfecJobInformation(final String jobid){
        // The apply flow starts only inside onLogin, using the LoginBean passed there.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean userBean) {
                // A resumeFlag of 1 sends the application at once. Any other value shows a dialog
                // whose confirm button opens RecruitPerfectJobInfoActivity instead.
                if (userBean.resumeFlag==1){
                    recruitWorkForApplyThread(userBean,jobid);
                }else {
                    DialogUtils.ComfirmDialog.perfectJobInformationDialog(mContext, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            IntentUtils.showActivity(mContext,RecruitPerfectJobInfoActivity.class);
                        }
                    }).show();
                }
            }
        });
    }

    private void recruitWorkForApplyThread(LoginBean userBean,String jobid){
        // A null user returns before the progress dialog is shown, so no dialog is left open
        // without a reply to close it.
        if (userBean==null){
            return;
        }
        showProgressDialog();
        // The progress dialog is closed in the apply branch of dispatchNetResponse, whatever
        // status the reply has.
        RecruiRequestHelper.recruitWorkForApply(this,userBean.id,jobid,1);
    }


    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying from the failure view resends the request for the current mPage.
        loading();
        loadData();
    }

    /**
     * The body's "msg" field is either "" or "[]", which ends load-more, or a JSON object carrying
     * name, the share fields and "list". A JSONException, for example when "list" is missing, is
     * only logged and leaves array null. A null array is then handled like an empty page.
     */
    private void parseBean(String stringErro) {
        JSONObject obj = null;
        JSONArray array = null;

        try {
            obj = new JSONObject(stringErro);
            String cat = obj.optString("msg");
            if (cat.equals("[]")|| cat.equals("")){
                mAutoRefreshLayout.onLoadMoreFinish();
            }else {
                obj = new JSONObject(cat);
                if (obj.equals("[]")|| obj.equals("")){
                    mAutoRefreshLayout.onLoadMoreFinish();
                }else {
                    String name=obj.optString("name");
                    if(!TextUtils.isEmpty(name)){
                        setTitle(name);
                    }
                    if (mPage==0){
                        mShareTitle=obj.optString("share_title");
                        mShareDesc=obj.optString("share_desc");
                        mShareImg=obj.optString("share_img");
                        mShareUrl=obj.optString("share_url");
                    }
                    // getJSONArray throws when "list" is absent or not an array, and the catch
                    // below absorbs it.
                    array = obj.getJSONArray("list");
                }
            }
        } catch (JSONException e) {
            OLog.e(e.toString());
        }

        // Clearing happens after parsing even if it failed, so a failed page-0 reply empties the
        // list and ends with the no-data view.
        if(mPage == 0){
            mRecruitJobList.clear();
        }
        // 没有列表数据时按空列表处理
        List<RecruitJobBean>list = array == null ? null : GsonUtil.toBean(array.toString(), new TypeToken<List<RecruitJobBean>>(){}.getType());
        if (list != null && list.size() >0){
            mRecruitJobList.addAll(list);
        }
        // A page of 10 or more rows counts as full. For example, 10 rows on page 0 move mPage to 1
        // and keep load-more on. Then 4 rows on page 1 are appended, mPage stays 1 and load-more
        // is finished.
        if(list != null && list.size() >= 10){
            mPage ++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        }else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        // The no-data view is shown only when the whole accumulated list is empty, not when just a
        // later page is empty.
        if (mRecruitJobList.size()==0){
            loadNoData();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForJobEvent(RecruitForJobEvent event){
        if (event==null){
            return;
        }
        // Only type 1052931 events carrying a RecruitJobApplyBean are handled. The first job with
        // the same jobid that is not yet applied is marked, and the loop then stops.
        if (event.type==1052931&&event.object instanceof RecruitJobApplyBean){
            RecruitJobApplyBean bean=(RecruitJobApplyBean) event.object;
            for (int i = 0; i < mRecruitJobList.size(); i++) {
                if (bean.jobid.equals(mRecruitJobList.get(i).jobid) && mRecruitJobList.get(i).applyfor != 1){
                    mRecruitJobList.get(i).applyfor=1;
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to this destroyed activity. unbind then clears the
        // view fields, which must happen only once.
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

}
