/*
 * Lets the user edit and send an interview invitation for a list of job ids. launcher puts the ids
 * and a type into the Intent, and initData reads them back together with the stored login.
 * initWidget fills the text box with a template built from the app name and the next day at 14:00.
 * submit checks that the text is not empty, shows a progress dialog and passes the request to
 * RecruiRequestHelper. The reply arrives in dispatchNetResponse, which closes the dialog and then
 * reports success, no network or failure.
 */
package com.melritra.zailuliang.activity.recruit;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import java.util.ArrayList;
import java.util.List;

public class RecruitInvateInfoActivity  extends BaseTitleBarActivity  {
    @BindView(R.id.recruit_post_invate_content)
    EditText mEditText;
    @BindView(R.id.recruit_post_invate_send_tv)
    TextView mSendBtn;

    private List<String> jobids;
    private LoginBean mLoginBean;
    private int type;
    /**
     * The ids and type are stored under the "ids" and "type" keys, which initData reads.
     * FLAG_ACTIVITY_NEW_TASK allows a start from a context that is not an activity.
     */
    public static void launcher(Context context,ArrayList<String> jobids,int type){
        Intent intent=new Intent(context,RecruitInvateInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ids",jobids);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_invateinfo);
        // Binding here, right after setContentView, fills mEditText and mSendBtn and hooks the
        // send button to submit.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The login is read from preferences under "APP_USER_KEY". submit dereferences its id, so
        // it must be present.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        jobids=getIntent().getStringArrayListExtra("ids");
        // type falls back to 1 when the caller supplied none.
        type=getIntent().getIntExtra("type",1);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        ThemeColorUtils.setBtnBgColor(mSendBtn);
        String appName=getString(R.string.app_name);
        // Takes the date one day ahead from DateUtils and appends a fixed "(tomorrow) 14:00"
        // label.
        String time= DateUtils.getCurDateDelayDay(1)+"(明天) 14:00";
        // The format string takes the app name first and the time second.
        String contant=String.format(getString(R.string.recruit_jon_invaite_info),appName,time);
        mEditText.setText(contant);
    }
    private void initTitleBar() {
        setTitle("邀请信息");
    }

    public void submit(){
        hideSofeWare();
        String contant=mEditText.getEditableText().toString();

        // Empty text stops here with a prompt, and no request is sent.
        if(StringUtils.isEmpty(contant)){
            ToastUtils.showShortToast(mContext,"请输入面试邀请信息");
            return;
        }
        showProgressDialog();
        // The result comes back later through dispatchNetResponse, which cancels the dialog opened
        // just above.
        RecruiRequestHelper. recuritWorkComResumeInviteNew(this,mLoginBean.id,jobids,contant,type);

    }
    private void hideSofeWare(){
        // getCurrentFocus() can be null when nothing has focus; any exception is swallowed, so
        // hiding the keyboard is best effort.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (Exception e){}
    }
    @Override
    protected void dispatchNetResponse(String url, int actionId, String result, Object obj) {
        // The dialog is cancelled for every response, including action ids that are otherwise
        // ignored.
        cancelProgressDialog();
        // Only action 593968 is handled. Here the url argument carries the status: "500" counts as
        // sent, "-1" as no network, and anything else as a failure whose message is parsed from
        // obj.
        if(actionId== 593968){
            if(url.equals("500")) {
                mEditText.getText().clear();
                ToastUtils.showShortToast(mContext,"面试邀请已发出");
                // The screen closes only after a successful send, once the text is cleared and the
                // toast is shown.
                finish();
            }else if("-1".equals(url)){
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
            }else {
                Util.parseJsonMsg(this, TipStringUtils.commitFailure(),obj);
            }
        }
    }
    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
