/*
 * Sends an error report for one entry: the user ticks which of name, address and phone are wrong,
 * may add a note and a contact phone, and submits from the title bar's right text. initWidget
 * reads the entry id from the FEEDRESULT extra and prefills the contact phone from the stored
 * login object. reedBackResultThread checks the input and sends it, and dispatchNetResponse shows
 * the outcome for request id 9.
 */
package com.melritra.zailuliang.activity.yellowpage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.YellowPageRequestHelper;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.utils.tip.YellowPageTipStringUtils;

/**
 * 信息纠错
 */
public class YellowPageFeedBackActvity extends BaseTitleBarActivity {
    CheckBox nameCb;
    CheckBox addressCb;
    CheckBox phoneCb;
    EditText feddbackEt;
    EditText phoneEt;
    /**
     * Intent extra key that carries the id of the entry being reported.
     */
    public static final String FEEDRESULT = "result";
    private String mYellowId;
    private Unbinder mUnbinder;

    @Override
    public void setRootView() {
        setContentView(R.layout.yellowpage_activity_feddback);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getResources().getString(R.string.yellow_erro_recovery_text));
        setRightTxt(getResources().getString(R.string.public_submit_label));
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View rightTxt) {
                reedBackResultThread();
            }
        });
        mYellowId = getIntent().getStringExtra(FEEDRESULT);
        // The contact phone is prefilled only when a stored login object exists and its mobile
        // field is not blank.
        LoginBean infoBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        if (infoBean != null) {
            if (!StringUtils.isNullWithTrim(infoBean.mobile)) {
                phoneEt.setText(infoBean.mobile);
            }
        }
    }

    private void reedBackResultThread() {
        // Each checkbox is sent as a 1 or 0 flag.
        int _name = nameCb.isChecked() ? 1 : 0;
        int _address = addressCb.isChecked() ? 1 : 0;
        int _phone = phoneCb.isChecked() ? 1 : 0;
        // At least one item has to be ticked, or a tip is shown and nothing is sent.
        if (_name == 0 && _address == 0 && _phone == 0) {
            ToastUtils.showShortToast(mActivity, YellowPageTipStringUtils.choiseErrorItem());
            return;
        }
        // Without an entry id the submit ends here, with no message.
        if (StringUtils.isNullWithTrim(mYellowId)) {
            return;
        }
        // dispatchNetResponse closes this progress dialog when the reply arrives.
        showProgressDialog(getString(R.string.progress_to_post_info_loading));
        YellowPageRequestHelper.getYellowCorrect(this, mYellowId, _name,
                _address, _phone, feddbackEt.getText().toString().trim(),
                phoneEt.getText().toString().trim());
    }

    @Override
    protected void dispatchNetResponse(String requestCode, int requestId, String message, Object entity) {
        cancelProgressDialog();
        switch (requestId) {
            case 9://信息纠错
                // On success the note and checkboxes are reset, while the contact phone stays for
                // the next report.
                if ("500".equals(requestCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.commitSucced());
                    feddbackEt.setText("");
                    nameCb.setChecked(false);
                    addressCb.setChecked(false);
                    phoneCb.setChecked(false);
                } else if ("-1".equals(requestCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), entity);
                }
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }
}
