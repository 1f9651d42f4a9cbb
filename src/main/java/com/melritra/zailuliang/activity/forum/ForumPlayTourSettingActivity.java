/*
 * Lets the logged-in user set the reward text, with a live count of the characters left out of 15.
 * The user record comes from preferences: a cached reward prefills the field, and if none is
 * cached it is fetched from the server and handled under access id 16738. The title bar's right
 * button calls setMoneyWord, whose response comes back under 16720. In both cases, success writes
 * the reward into the LoginBean, saves it to preferences and to the application object, and a
 * successful save closes the screen.
 */
package com.melritra.zailuliang.activity.forum;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumMoneyWord;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

public class ForumPlayTourSettingActivity extends BaseTitleBarActivity {
    EditText inputEdit;
    TextView inputNumHintTv;

    private Unbinder mUnbinder;
    private LoginBean mLoginBean;
    private TextWatcher mTextWatcher;

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_playtour_setting_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // When Constant.INDUSTRY_ID is 346, only the title and the hint text differ; everything
        // else is the same.
        if (Constant.INDUSTRY_ID == 346) {
            setTitle("赞助设置");
            inputEdit.setHint(R.string.forum_input_you_moneyword_346);
        } else {
            setTitle("打赏设置");
            inputEdit.setHint(R.string.forum_input_you_moneyword);
        }
        setRightTxt("确定");
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View tv) {
                setMoneyWord();
            }
        });
        // This requires a LoginBean stored under APP_USER_KEY, because mLoginBean.reward is read
        // below without a null check.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        // This initial text matches maxLength 15 for an empty field, before any edit happens.
        inputNumHintTv.setText("您还可以输入15字");
        mTextWatcher = new TextWatcher() {
            private int maxLength = 15;
            private int length;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The count left is 15 minus the current length; for example, 4 characters typed
                // gives "您还可以输入11字".
                length = editable.length();
                int inputNum = maxLength - length;
                inputNumHintTv.setText("您还可以输入" + inputNum + "字");
            }
        };
        // The watcher is attached before the prefill below, so setting the cached reward also
        // updates the counter.
        inputEdit.addTextChangedListener(mTextWatcher);

        //	是否已经设置打赏文字
        if (mLoginBean.reward != null) {
            inputEdit.setText(mLoginBean.reward);
            // Puts the cursor after the prefilled text.
            inputEdit.setSelection(mLoginBean.reward.length());
        } else {
            showProgressDialog();
            // When nothing is cached, the reward is fetched from the server, and the progress
            // dialog stays up until case 16738 closes it.
            ForumRequestHelper.myMoneyWord(this, mLoginBean.id);
        }
    }

    private void setMoneyWord() {
        // The text is trimmed, so input made only of spaces counts as empty: it gets a toast and
        // no request is sent.
        String moneyword = inputEdit.getText().toString().trim();
        if (StringUtils.isNullWithTrim(moneyword)) {
            ToastUtils.showShortToast(mActivity, ForumTipStringUtils.moneyWordEmpty());
            return;
        }
        if (mLoginBean != null) {
            showProgressDialog();
            ForumRequestHelper.setMoneyWord(this, mLoginBean.id, moneyword);
        }
    }

    @Override
    protected void dispatchNetResponse(String action, int accessId, String msg, Object object) {
        super.dispatchNetResponse(action, accessId, msg, object);
        switch (accessId) {
            case 16720:
                cancelProgressDialog();
                if (action.equals("500")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.setSucced());
                    // The saved value is read from the field again when the response arrives; it
                    // is not kept from the request.
                    String reward = inputEdit.getText().toString().trim();
                    mLoginBean.reward = reward;
                    // Both the stored copy and the application's copy are updated, so later reads
                    // of the login data include the new reward.
                    mUserPreference.putObject(mLoginBean, "APP_USER_KEY"); //更新本地数据
                    mAppcation.setLoginBean(mLoginBean);
                    finish();
                } else if (action.equals("-1")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.setFailure(), msg);
                }
                break;
            case 16738:
                cancelProgressDialog();
                if (action.equals("500")) {
                    // instanceof is already false for null, so this check also rules out a null
                    // object.
                    if (object != null && object instanceof ForumMoneyWord) {
                        ForumMoneyWord moneyWord = (ForumMoneyWord) object;
                        if (moneyWord != null) {
                            // Whatever the response's t field holds becomes the field text and the
                            // cached reward.
                            String reward = moneyWord.t;
                            inputEdit.setText(reward);
                            inputEdit.setSelection(reward.length());
                            mLoginBean.reward = reward;
                            mUserPreference.putObject(mLoginBean, "APP_USER_KEY"); //更新本地数据
                            mAppcation.setLoginBean(mLoginBean);
                        }
                    }
                } else if (action.equals("-1")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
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
        // The watcher is removed before unbind, because unbind sets inputEdit to null.
        inputEdit.removeTextChangedListener(mTextWatcher);
        mUnbinder.unbind();
    }
}
