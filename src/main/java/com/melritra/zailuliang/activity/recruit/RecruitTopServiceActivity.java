/*
 * Shows the rules of the top-placement service and two ways to reach support. initWidget and the
 * retry callback both show the loading state and send the same request. dispatchNetResponse reads
 * top_date from the reply and places it in the fixed rule text as the number of hours. Tapping the
 * message layout opens KeFuActivity, and tapping the phone layout opens the dialer with the
 * support number.
 */
package com.melritra.zailuliang.activity.recruit;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.KeFuActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 置顶服务
 */

public class RecruitTopServiceActivity extends BaseTitleBarActivity {
    /**
     * Filled by RecruitTopServiceActivity_ViewBinding.
     */
    LinearLayout messageKefuLayout;
    LinearLayout phoneKefuLayout;
    TextView recruitTopServiceTv;


    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_activity_top_service_layout);
        // The returned Unbinder is not kept here.
        ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("置顶服务");
        getRecruitWorkToPexPlainThread();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        getRecruitWorkToPexPlainThread();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message_kefu_layout:
                IntentUtils.showActivity(mContext, KeFuActivity.class);
                break;
            case R.id.phone_kefu_layout:
                // The number comes from the cached home result; when it is empty, no dialer is
                // opened.
                String aboutPhoneStr = BaseApplication.getInstance().getHomeResult().getAbout().phone;
                if (!aboutPhoneStr.isEmpty()) {
                    aboutPhoneStr = ResourceFormat.getPhoneCallNum(mContext, aboutPhoneStr);
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(aboutPhoneStr));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
                break;
        }
    }

    private void getRecruitWorkToPexPlainThread() {
        loading();
        RecruiRequestHelper.getRecruitWorkToPexPlain(this);
    }

    @Override
    protected void dispatchNetResponse(String requestCode, int requestId, String responseMsg, Object responseData) {
        super.dispatchNetResponse(requestCode, requestId, responseMsg, responseData);
        if (requestId == 593969) {
            // Loading ends before the code is checked, so it is dismissed on every outcome.
            loadSuccess();
            if (requestCode.equals("500")) {
                try {
                    JSONObject jsonObject = new JSONObject(responseData.toString());
                    // optString returns an empty string when the key is missing, so the rule text
                    // is still set.
                    String topDate = jsonObject.optString("top_date");
                    recruitTopServiceTv.setText("1.采用按次付费方式,所购买的次数可用于置顶您发布的任意一条招聘信息\n" +
                            "2.单次置顶服务可以使置顶信息在前排展示" + topDate + "小时\n" +
                            "3.为了保证置顶服务的优质性,最新置顶的信息将排在最前面\n" +
                            "4.信息被置顶后不可取消");
                } catch (JSONException e) {
                    // Malformed JSON leaves the text as it was and is only logged.
                    OLog.e(e.toString());
                }
            } else if (requestCode.equals("-1")) { //加载失败弹出
                ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
            } else {
                // Other codes show a message taken from the response data, with a generic failure
                // text as the fallback.
                Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), responseData);
            }
        }
    }

}
