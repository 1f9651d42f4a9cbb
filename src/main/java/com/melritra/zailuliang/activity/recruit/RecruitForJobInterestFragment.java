/*
 * Shows a list of jobs handed in by the caller, with no pull-to-refresh, and handles taps on a row
 * and on its apply button. A row tap opens the job's detail screen. An apply tap first goes
 * through the login check: with a completed resume an apply request is sent, and otherwise a
 * dialog leads to the job-info screen. The apply response marks that row as applied and posts a
 * RecruitForJobEvent, and the fragment also subscribes to that event so that applies made
 * elsewhere mark matching rows. mApplyPosition carries the tapped row from the click to the
 * response.
 */
package com.melritra.zailuliang.activity.recruit;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.recruit.RecruitMainAdapter;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.recruit.RecruitCollectApplyBean;
import com.melritra.zailuliang.data.recruit.RecruitJobApplyBean;
import com.melritra.zailuliang.data.recruit.RecruitJobBean;
import com.melritra.zailuliang.eventbus.RecruitForJobEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.RecruitUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 职位信息
 */
public class RecruitForJobInterestFragment extends BaseFragment {


    /**
     * Assigned by the generated ViewBinding when ButterKnife.bind runs in inflaterView, and
     * cleared to null when the bindings are unbound.
     */
    AutoRefreshLayout recruitForJobAutoLayout;
    LoadDataView mLoadView;


    private Context mContext;


    /**
     * The same list instance is handed to the adapter, so setRecruitJobList changes it in place
     * rather than replacing it; that way the adapter sees new contents after a notify.
     */
    private List<RecruitJobBean> mRecruitJobList = new ArrayList<RecruitJobBean>();

    /**
     * Row index of the last tapped apply button. It is read again when the apply response arrives,
     * to mark that row and build the event.
     */
    private int mApplyPosition;

    private RecruitMainAdapter mainAdapter;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.recruit_fragment_forjob_interest, container, false);
        // This context comes from the inflated view and is used for the adapter, dialogs, toasts
        // and activity launches.
        mContext = contentView.getContext();
        ButterKnife.bind(this, contentView);
        // Registration here pairs with the unregister in onDestroyView, so events arrive only
        // while the view exists.
        EventBus.getDefault().register(this);
        initView();

        return contentView;
    }


    private void initView() {
        // The load view is marked done at once because this fragment sends no request for its
        // list; the data arrives through setRecruitJobList.
        mLoadView.loadSuccess();
        recruitForJobAutoLayout.setItemSpacing(0);
        mainAdapter = new RecruitMainAdapter(mContext, mRecruitJobList);
        recruitForJobAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        recruitForJobAutoLayout.setAdapter(mainAdapter);

        mainAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter stores the row position in the clicked view's tag; the cast expects
                // an Integer there.
                int position = (int) view.getTag();
                RecruitForJobDetailsMainActivity.launchForJobDetails(mContext, mRecruitJobList.get(position).jobid);
            }
        });

        mainAdapter.setApplyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The position is saved before the login flow starts, because dispatchNetResponse
               // needs it later to find the applied row.
               mApplyPosition = (int) view.getTag();
               perfecJobInformation(mRecruitJobList.get(mApplyPosition).jobid);
            }
        });
    }

    private void addFooterView() {
        TextView textView = new TextView(mContext);
        textView.setText("查看全部职位 >");
        textView.setGravity(Gravity.CENTER);
        // 14 dp is converted to pixels and then to an sp value, because setTextSize with one
        // argument reads its value as sp.
        textView.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 14)));
        textView.setTextColor(getResources().getColor(R.color.base_highlight_one_color));
        textView.setPadding(0, DensityUtils.dip2px(mContext, 20), 0, 0);
        recruitForJobAutoLayout.setFooterView(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.showActivity(mContext, RecruitForJobAllActivity.class);
            }
        });
    }

    /**
     * Must be called after inflaterView, since mainAdapter and the layout are assigned there. A
     * null list empties the rows. The footer linking to all jobs is added once there are 20 or
     * more rows; for example, 20 jobs get the footer and 19 do not.
     */
    public void setRecruitJobList(List<RecruitJobBean> list){
        mRecruitJobList.clear();
        if(list != null) {
            mRecruitJobList.addAll(list);
        }

        if(mRecruitJobList.size() >= 20) {
            addFooterView();
        }

        // Both the adapter and the wrapping refresh layout are notified so that the list redraws.
        mainAdapter.notifyDataSetChanged();
        recruitForJobAutoLayout.notifyDataSetChanged();
    }



    /**
     * The callback gets the logged-in user's LoginBean. A resumeFlag of 1 sends the apply request
     * at once; any other value shows the prompt dialog, whose confirm opens
     * RecruitPerfectJobInfoActivity and sends no request.
     */
    private void perfecJobInformation(String jobId){
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean userInfoBean) {
                if (userInfoBean.resumeFlag == 1) {//已完善简历
                    recruitWorkForApplyThread(userInfoBean,jobId);
                } else {
                    //提示完善求职信息
                    DialogUtils.ComfirmDialog.perfectJobInformationDialog(mContext, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            IntentUtils.showActivity(mContext, RecruitPerfectJobInfoActivity.class);
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * 报名工作或职位
     */
    private void recruitWorkForApplyThread(LoginBean loginBean,String jobId){
        if (loginBean == null) {
            return;
        }
        // This progress dialog is dismissed in dispatchNetResponse when the matching response type
        // comes back.
        showProgressDialog();
        // Passing this routes the reply back into dispatchNetResponse.
        RecruiRequestHelper.recruitWorkForApply(this, loginBean.id,
                jobId, 1);
    }


    @Override
    protected void dispatchNetResponse(String method, int type, String msg, Object object) {
        // Only this response type is handled here. The progress dialog is cancelled for each of
        // its outcomes before the method string is checked.
        if(type == 593927) {
            cancelProgressDialog();
            if(method.equals("500")) {
                RecruitCollectApplyBean recruitWorkCollectApplyBean = (RecruitCollectApplyBean) object;
                if(recruitWorkCollectApplyBean != null) {
                    // The row at mApplyPosition is marked applied. The posted event also reaches
                    // this fragment's own onForJobEvent, where the applyfor != 1 check keeps the
                    // same row from being updated a second time.
                    mRecruitJobList.get(mApplyPosition).applyfor = 1;
                    recruitForJobAutoLayout.notifyDataSetChanged();
                    //报名成功的数据
                    EventBus.getDefault().post(new RecruitForJobEvent(1052931, RecruitUtils.getRecruitJobApplyBean(mRecruitJobList.get(mApplyPosition))));
                    ToastUtils.showShortToast(mContext, recruitWorkCollectApplyBean.message);
                }

            }else if(method.equals("-1")) {
                // The "-1" branch shows the no-network tip. Any other method string besides "500"
                // passes the object to parseJsonMsg with the generic failure text.
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
            }else {
                Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), object);
            }
        }
    }

    /**
     * 处理报名信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForJobEvent(RecruitForJobEvent recruitForjobEvent){
        if (recruitForjobEvent == null) {
            return;
        }

        // The type check together with the instanceof test guards the cast to RecruitJobApplyBean
        // on the next line.
        if(recruitForjobEvent.type == 1052931 &&
                recruitForjobEvent.object instanceof RecruitJobApplyBean) {
            RecruitJobApplyBean recruitJobApplyBean = (RecruitJobApplyBean) recruitForjobEvent.object;
            for(int i = 0; i < mRecruitJobList.size(); i++) {
                // Only a row with the same jobid that is not yet applied gets changed, and the
                // loop stops after the first such change.
                if(recruitJobApplyBean.jobid.equals(mRecruitJobList.get(i).jobid) && mRecruitJobList.get(i).applyfor != 1) {
                    mRecruitJobList.get(i).applyfor = 1;
                    recruitForJobAutoLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from EventBus, matching the register call in inflaterView.
        EventBus.getDefault().unregister(this);
    }
}
