/*
 * Shows a paged list of the résumés the logged-in user has downloaded, with pull-to-refresh,
 * load-more, row selection, calling, a detail view and SMS invitations. setRootView binds the
 * views and registers with EventBus, initWidget wires the adapter callbacks and sends the first
 * request, and onDestroy undoes both registrations. List requests go through RecruiRequestHelper
 * with the current mPage. Their replies reach dispatchNetResponse, which passes them to setData to
 * rebuild or extend mDownloadRecruitList, the list the adapter renders. EventBus events add or
 * remove rows and adjust the download counters mDownNum and mUsedowm.
 */
package com.melritra.zailuliang.activity.recruit;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.recruit.RecruitDowanloadAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.recruit.RecruitDownloadEntity;
import com.melritra.zailuliang.data.recruit.RecruitDownloadIndexBean;
import com.melritra.zailuliang.data.recruit.RecruitEtpVipBean;
import com.melritra.zailuliang.eventbus.RecruitBuyEvent;
import com.melritra.zailuliang.eventbus.RecruitMethodEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RecruitDownloadRecruitActivity extends BaseTitleBarActivity {
    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_activity_dowanload_recruit_layout);
        // Binding must happen before initWidget reads the bound views; the returned Unbinder is
        // kept so onDestroy can release them.
        mUnbinder = ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; the two @Subscribe methods receive events only
        // while the activity is registered.
        EventBus.getDefault().register(this);
    }


    private Unbinder mUnbinder;
    /**
     * Left package-private so RecruitDownloadRecruitActivity_ViewBinding can assign it; it is null
     * again after unbind.
     */
    AutoRefreshLayout dowanloadAutoLayout;
    private RecruitDowanloadAdapter dowanloadAdapter;
    /**
     * Passed to the adapter in initWidget and changed in place afterwards, with each change
     * followed by notifyDataSetChanged on the layout.
     */
    private List<RecruitDownloadEntity> mDownloadRecruitList;
    ImageView recruitMeanUpIv;
    /**
     * Running sum of scroll dy since the last jump to the top, compared with mMaxHeight to show or
     * hide the back-to-top icon.
     */
    private int scrollHeight = 0;
    /**
     * Set in initWidget to 1.5 screen heights, so a 1920-pixel screen gives 2880.
     */
    private int mMaxHeight = 0;
    TextView recruitInvateTv;
    TextView selectedNumTv;
    private Dialog mDialog;
    private LoginBean mLoginBean;
    /**
     * mPage is the next page to request; it starts at 0 and rises only when a full page arrives.
     * mMethodPosition remembers which row an invitation was sent for, so the reply can find that
     * row's phone number.
     */
    private int mPage, mMethodPosition;
    /**
     * mDownNum and mUsedowm are read from page 0 of the list reply. After that, setDownNum adds 1
     * to mDownNum and takes 1 from mUsedowm (floored at 0), and purchase events add to mUsedowm.
     */
    private int mDownNum, mUsedowm;

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("下载的简历");
        ThemeColorUtils.setBtnBgColorNoRadio(recruitInvateTv);
        // If no user is stored this is null, and then neither the list request nor the invite
        // request is sent.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        //滚动超过一屏半高度时显示回到顶部按钮
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        dowanloadAutoLayout.setItemSpacing(DensityUtils.dip2px(mContext, 1));
        // Refresh resets to page 0 first, while load-more requests whatever page setData last
        // advanced mPage to.
        dowanloadAutoLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getRecruitWorkDownThread();
            }
        });

        mDownloadRecruitList = new ArrayList<>();
        dowanloadAdapter = new RecruitDowanloadAdapter(mDownloadRecruitList);
        dowanloadAutoLayout.setAdapter(dowanloadAdapter);

        //去看详情
        dowanloadAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter is expected to put the row position in the clicked view's tag, and
                // the cast needs that tag to be an Integer.
                int position = (int) view.getTag();
                RecruitPersonHuntingInfoActivity.launchHuntingMoreActivity(mContext, mDownloadRecruitList.get(position).id + "", mDownloadRecruitList.get(position).did + "", true, 2);
            }
        });

        //拨打电话
        dowanloadAdapter.setCallPhoneClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int position = (int) view.getTag();
                // The dialog is kept in mDialog so the confirm callback can dismiss it before
                // asking for the phone permission; position is final so the callback can capture
                // it.
                mDialog = DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, mDownloadRecruitList.get(position).mobile, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        mDialog.dismiss();
                        requestPhonePerssion(mDownloadRecruitList.get(position).mobile);
                    }
                });
            }
        });

        //点选
        dowanloadAdapter.setmCheckCallBack(new RecruitDowanloadAdapter.CheckCallBack() {
            @Override
            public void callBack(int selectedPositon) {
                mDownloadRecruitList.get(selectedPositon).ischeck = !mDownloadRecruitList.get(selectedPositon).ischeck;
                dowanloadAutoLayout.notifyDataSetChanged();
            }
        });

        //邀请
        dowanloadAdapter.setInvitationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before the request because the reply case in dispatchNetResponse uses it
                // to look up this row's mobile number.
                mMethodPosition = (int) view.getTag();
                recuritWorkComResumeInviteThread(mDownloadRecruitList.get(mMethodPosition).id + "");
            }
        });

        dowanloadAutoLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // RecyclerView reports dy as positive when scrolling down and negative when
                // scrolling up, so the sum tracks distance from the top as long as meanUpToTop
                // resets it.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    recruitMeanUpIv.setVisibility(View.VISIBLE);
                } else {
                    recruitMeanUpIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        // This handler flips the row's ischeck flag like the one above, and also calls countSelct
        // so the selected-count label follows every toggle.
        dowanloadAdapter.setmCheckCallBack(new RecruitDowanloadAdapter.CheckCallBack() {
            @Override
            public void callBack(int selectedPositon) {
                mDownloadRecruitList.get(selectedPositon).ischeck = !mDownloadRecruitList.get(selectedPositon).ischeck;
                dowanloadAutoLayout.notifyDataSetChanged();
                countSelct();
            }
        });
        initLoading();
        // At this point the list is still empty, so the label shows a count of 0 before any data
        // arrives.
        countSelct();
    }

    /**
     * Recounts over the whole list instead of tracking increments, so the count stays right after
     * refreshes, inserts and removals. A null or empty list gives 0.
     */
    private void countSelct() {
        int count = 0;
        if (mDownloadRecruitList != null) {
            for (RecruitDownloadEntity entity : mDownloadRecruitList) {
                if (entity.ischeck) {
                    count++;
                }
            }
        }
        selectedNumTv.setText("已选：" + count);
    }

    /**
     * Resetting scrollHeight along with the scroll position means the icon reappears only after
     * another 1.5 screens of scrolling down.
     */
    public void meanUpToTop() {
        dowanloadAutoLayout.scrollToPosition(0);
        scrollHeight = 0;
        recruitMeanUpIv.setVisibility(View.GONE);
    }

    /**
     * Collects the did of each checked row, not its id; for example, checked rows with did 7 and 9
     * give ["7","9"]. If nothing is checked it shows a toast and does not open the invite screen.
     */
    public void invateToPost() {
        ArrayList<String> dids = new ArrayList<>();
        if (mDownloadRecruitList != null) {
            for (RecruitDownloadEntity entity : mDownloadRecruitList) {
                if (entity.ischeck) {
                    dids.add(entity.did + "");
                }
            }
        }
        if (dids.isEmpty()) {
            ToastUtil.show(mContext, "请至少选择一项");
            return;
        }
        RecruitInvateInfoActivity.launcher(mContext, dids, 2);
    }


    /**
     * 初始化数据
     */
    private void initLoading() {
        loading();
        getRecruitWorkDownThread();
    }

    /**
     * 数据加载失败-重试
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        // Retries with the current mPage, so a failed load-more asks for that same page again.
        initLoading();
    }

    /**
     * 下拉刷新
     */
    private void pullDown() {
        // Page 0 makes setData clear the list and reread the counters only when the reply arrives,
        // so the old rows stay visible until then.
        mPage = 0;
        getRecruitWorkDownThread();
    }

    /**
     * 获取下载的简历列表
     */
    private void getRecruitWorkDownThread() {
        if (mLoginBean == null) {
            return;
        }

        // Only sends the request; the list reply is handled in the first case of
        // dispatchNetResponse.
        RecruiRequestHelper.recruitWorkDownList(this, mLoginBean.id, mPage);
    }

    @Override
    protected void dispatchNetResponse(String code, int what, String message, Object data) {
        super.dispatchNetResponse(code, what, message, data);
        switch (what) {
            case 593960:
                // The refresh indicator is stopped and loadSuccess is called for every reply,
                // before the code is checked.
                dowanloadAutoLayout.onRefreshComplete();
                loadSuccess();
                // Only code "500" is treated as a good reply. "-1" also shows a network toast, and
                // every other code just calls loadFailure with the current page.
                if (code.equals("500")) {
                    RecruitDownloadIndexBean recruitResumeListEntity = (RecruitDownloadIndexBean) data;
                    setData(recruitResumeListEntity);

                } else if (code.equals("-1")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                    loadFailure(mPage);
                } else {
                    loadFailure(mPage);
                }
                break;

            case 593968:
                cancelProgressDialog();
                if (code.equals("500")) {
                    try {
                        // The reply's message field becomes the SMS body, sent to the mobile
                        // number of the row saved in mMethodPosition. A JSON parse error is only
                        // logged.
                        JSONObject jsonObject = new JSONObject(data.toString());
                        String message1 = jsonObject.optString("message");
                        Util.sendSmsWithBody(mContext, mDownloadRecruitList.get(mMethodPosition).mobile, message1);

                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }

                } else if (code.equals("-1")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), data);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 下载的简历信息
     */
    private void setData(RecruitDownloadIndexBean recruitDownloadBean) {

        // A null body leaves the list, the page and the counters unchanged.
        if (recruitDownloadBean == null) {
            return;
        }
        // On page 0 (the first load or a refresh) the counters come from the reply and the old
        // rows are dropped; later pages only append.
        if (0 == mPage) {
            mDownNum = recruitDownloadBean.downNum;
            mUsedowm = recruitDownloadBean.usedown;
            mDownloadRecruitList.clear();
        }
        List<RecruitDownloadEntity> recList = recruitDownloadBean.downlist;
        if (recList != null && recList.size() > 0) {
            mDownloadRecruitList.addAll(recList);
        }

        // Ten or more rows count as a full page and move mPage on for the next load-more. For
        // example, 10 rows on page 0 set mPage to 1, while 7 rows end load-more and leave mPage at
        // 0.
        if (recList != null && recList.size() >= 10) {
            mPage += 1;
            dowanloadAutoLayout.onLoadMoreSuccesse();
        } else {
            dowanloadAutoLayout.onLoadMoreFinish();
        }
        dowanloadAutoLayout.notifyDataSetChanged();
        //设置点选数量
        countSelct();
        // Runs last so that an empty result switches to the no-data view.
        showNoDataView();
    }

    /**
     * 显示空的
     */
    private void showNoDataView() {
        // A non-empty list needs nothing here; only an empty one gets the no-data view and its
        // refresh click.
        if (null != mDownloadRecruitList && !mDownloadRecruitList.isEmpty()) {

        } else {
            loadNoData("暂无简历数据", "点击刷新");
            setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickCallBack() {
                @Override
                public void onclick() {
                    // pullDown also sets mPage to 0; loading() is shown before the new request
                    // goes out.
                    mPage = 0;
                    loading();
                    pullDown();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitMethodEvent(RecruitMethodEvent event) {
        if (event == null) {
            return;
        }
        // This type carries an entity to put at the top of the list. Ids are compared as strings
        // so the same id is not added twice, and each added row also updates the counters through
        // setDownNum.
        if (event.mType == 1052711) {
            if (event.object == null) {
                return;
            }
            RecruitDownloadEntity entity = (RecruitDownloadEntity) event.object;
            //已添加在不再重复添加
            boolean hasAdd = false;
            for (int i = 0; i < mDownloadRecruitList.size(); i++) {
                if ((mDownloadRecruitList.get(i).id + "").equals(entity.id + "")) {
                    hasAdd = true;
                    break;
                }
            }
            if (!hasAdd) {
                mDownloadRecruitList.add(0, entity);
                dowanloadAutoLayout.notifyDataSetChanged();
                setDownNum();
            }
        } else if (event.mType == 1052720) {
            // Removes only the first row whose id string equals event.jobId, then shows the
            // no-data view if the list is now empty.
            for (int i = 0; i < mDownloadRecruitList.size(); i++) {
                if ((mDownloadRecruitList.get(i).id + "").equals(event.jobId)) {
                    mDownloadRecruitList.remove(i);
                    dowanloadAutoLayout.notifyDataSetChanged();
                    break;
                }
            }
            showNoDataView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitBuyEvent(RecruitBuyEvent event) {
        if (event == null) {
            return;
        }
        // Both purchase types raise mUsedowm, one by an Integer count and the other by the plan's
        // totaldown. Nothing on screen is redrawn here.
        if (event.mType == 1118225) {
            if (event.object != null) {
                int downloadNum = (int) event.object;
                mUsedowm += downloadNum;
            }
        } else if (event.mType == 1118229) {
            if (event.object != null) {
                RecruitEtpVipBean vipBean = (RecruitEtpVipBean) event.object;
                mUsedowm += vipBean.totaldown;
            }
        }
    }

    /**
     * Records one more download. For example, mUsedowm 1 becomes 0, and 0 goes to -1 and is
     * clamped back to 0.
     */
    private void setDownNum() {
        mDownNum += 1;
        mUsedowm -= 1;
        mUsedowm = mUsedowm <= 0 ? 0 : mUsedowm;
    }

    /**
     * 邀请招聘方法
     */
    private void recuritWorkComResumeInviteThread(String resumeId) {
        if (mLoginBean == null) {
            return;
        }
        // The invite case in dispatchNetResponse closes this dialog when the reply comes back.
        showProgressDialog();
        RecruiRequestHelper.recuritWorkComResumeInvite(this, mLoginBean.id, resumeId, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the bound view fields are null, so nothing may touch them after onDestroy.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
