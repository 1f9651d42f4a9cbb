/*
 * Offers a choice between posting a full-time or a part-time job. Tapping either option starts the
 * matching issue activity with the fromBattery flag and closes the dialog a second later. A tap on
 * the rest of the content view closes it at once. Before the view is attached, onCreate widens
 * both option blocks to the screen width less a margin.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.recruit.RecruitIssueFullTimeJobActivity;
import com.melritra.zailuliang.activity.recruit.RecruitIssuePartTimeJobActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.recruit.RecruitWantIndexBean;

/**
 * 招聘模块，选择职位类型： 全职还是兼职
 */
public class RecruitPostJobsDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private LinearLayout issfulljobSubmitLayout, issueptjobSubmitLayout;
    /**
     * False unless the three-argument constructor sets it; passed unchanged to whichever activity
     * is launched.
     */
    private boolean fromBattery;

    private RecruitWantIndexBean mWantIndexBean;

    /**
     * Created with the dialog, so it is bound to the looper of the constructing thread, and the
     * delayed dismiss runs there.
     */
    private Handler mHandler = new Handler();

    public RecruitPostJobsDialog(Context context, RecruitWantIndexBean wantIndexBean) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        mContext = context;
        mWantIndexBean = wantIndexBean;
    }

    public RecruitPostJobsDialog(Context context, RecruitWantIndexBean wantIndexBean, boolean frombattery) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        mContext = context;
        mWantIndexBean = wantIndexBean;
        fromBattery = frombattery;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_recruit_post_jobs_layout, null);
        issfulljobSubmitLayout = (LinearLayout) view.findViewById(R.id.recruit_issfulljob_submit_layout);
        issueptjobSubmitLayout = (LinearLayout) view.findViewById(R.id.recruit_issueptjob_submit_layout);

        // Screen width minus the pixel size DensityUtils gives for 80 dp; e.g. on a 1080 px screen
        // where that is 240 px, each option is 840 px wide.
        int layoutW = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 80);
        issfulljobSubmitLayout.getLayoutParams().width = layoutW;
        issueptjobSubmitLayout.getLayoutParams().width = layoutW;
        // The widths are set on the children's existing layout params before setContentView, so
        // the first layout pass already uses them.
        setContentView(view);

        // Clicks on the two option layouts go to their own listeners, so this root listener only
        // sees taps elsewhere in the content.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        issfulljobSubmitLayout.setOnClickListener(this);
        issueptjobSubmitLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recruit_issfulljob_submit_layout:
                RecruitIssueFullTimeJobActivity.launcher(mContext, fromBattery);
                // Dismissal waits 1000 ms after starting the activity, so the dialog stays up
                // while the new screen opens.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 1000);

                break;
            case R.id.recruit_issueptjob_submit_layout:
                RecruitIssuePartTimeJobActivity.launcher(mContext, fromBattery);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 1000);
                break;
        }

    }
}
