/*
 * Shows a two-button confirmation dialog for calling a recruiter's phone number, with the number
 * set into the message text. On confirm it queues a request through RecruiRequestHelper (only when
 * the network is available), dismisses itself, and hands the number to the hosting BaseActivity to
 * place the call. mHandler serves both as the queue that runs that request and as the target that
 * receives its NetStatus replies.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 招聘端联系拨打电话弹窗
 */
public class RecruitCallPhoneDialog extends Dialog {

    private BaseActivity mContext;

    private LinearLayout parentLayout;
    private TextView titleTv, messageTv;
    private TextView noBtnTv, yesBtnTv;

    private String mJobId;
    private String mTelephone;

    /**
     * Each message is expected to carry a NetStatus in obj, because the cast below runs before any
     * tag check. A matching reply is only logged and nothing is shown to the user.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NetStatus net = (NetStatus) msg.obj;
            // 593928: response tag of the call-telephone request
            if ((net.reponseTag == 593928) && "500".equals(net.info)) {
                try {
                    // Reply JSON that cannot be parsed falls through to the catch and is only
                    // logged.
                    JSONObject jsonObject = new JSONObject(net.json);
                    String msgInfo = jsonObject.optString("msg");
                    OLog.i("TAG", "msgInfo: " + msgInfo);
                } catch (JSONException e) {
                    OLog.d("TAG", "callphone is error!!!");
                }
            }
        }
    };

    /**
     * The host must be a BaseActivity, because the confirm button calls its requestPhonePerssion.
     */
    public RecruitCallPhoneDialog(BaseActivity mContext, String mJobId, String mTelephone) {
        super(mContext, R.style.red_dialog);
        this.mContext = mContext;
        this.mJobId = mJobId;
        this.mTelephone = mTelephone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_dialog_comfirm_layout1);

        parentLayout = (LinearLayout) findViewById(R.id.dialog_layout);
        titleTv = (TextView) findViewById(R.id.dialog_title);
        messageTv = (TextView) findViewById(R.id.dialog_message);
        noBtnTv = (TextView) findViewById(R.id.no);
        yesBtnTv = (TextView) findViewById(R.id.yes);

        // The panel is four fifths of the screen width; for example, a 1080 px screen gives 864
        // px.
        int width = (int) (DensityUtils.getScreenW(mContext) * 4f / 5f);
        parentLayout.getLayoutParams().width = width;

        LinearLayout oneBtnLayout = (LinearLayout) findViewById(R.id.one_btn_layout);
        // The shared layout also has a single-button row, which is hidden so only the
        // cancel/confirm pair remains.
        oneBtnLayout.setVisibility(View.GONE);

        titleTv.setText(mContext.getString(R.string.dialog_title_phone_call));

        noBtnTv.setText(mContext.getString(R.string.dialog_public_cancel_btn));
        yesBtnTv.setText(mContext.getString(R.string.dialog_call_sure_btn));

        String contentMsg = ResourceFormat.formatStrResource(mContext, R.string.dialog_content_phone_call_show, mTelephone);
        messageTv.setText(contentMsg);

        noBtnTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        yesBtnTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without network the request is skipped, but the dialog still closes and the call
                // still proceeds.
                if (Util.enableNetwork(mContext)) {
                    // Posting defers the request until after this click handler returns, so the
                    // dismissal and the phone request run first.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            RecruiRequestHelper.recruitWorkCallTell(mContext, mJobId, mHandler);
                        }
                    });
                }
                dismiss();
                //拨打电话
                mContext.requestPhonePerssion(mTelephone);
            }
        });
    }


}
