/*
 * Lets the user edit one text value, chosen by the int extra "flag", and hands it back to the
 * calling screen as an activity result. initData reads the flag and the starting text. initWidget
 * sets the title, and for some flags the input type, length filter, hint and minimum height. The
 * text watcher marks the value as edited on its first change. The OK button returns the trimmed
 * text under a key that depends on the flag, with the flag as the result code. Back and the left
 * button ask for confirmation only once the text has changed.
 */
package com.melritra.zailuliang.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.widget.SizeLengthFilter;

/**
 * 功能：手机号码设置
 */
public class PhoneSettingActivity extends BaseTitleBarActivity implements TextWatcher {
    /**
     * Bound in setRootView, and must be bound before initTitleBar sets its input type.
     */
    EditText mClearEt;

    private Unbinder mUnbinder;
    /**
     * initData overwrites this, falling back to 0 when the extra is missing. 0 matches no case, so
     * the title stays empty and submit finishes without setting a result.
     */
    private int mCommFlag = -1;
    /**
     * initView compares this to pick the length filter, so initTitleBar has to fill it in first.
     */
    private String titleName = "";
    private String mContent;
    /**
     * Becomes true on the first text change and stays true. It decides whether leaving the screen
     * asks for confirmation.
     */
    private boolean isCheck = false;

    /**
     * These codes serve both as the expected "flag" extra and as the result code passed back to
     * the caller.
     */
    public static final int PHONE_CODE = 604;    //手机号码
    public static final int NICK_NAME_CODE = 605;    //昵称
    public static final int REAL_NAME_CODE = 606;    //真实姓名

    public static final int HOUSE_PUBLISH_TITLE_CODE = 607;    //房源标题
    public static final int HOUSE_PUBLISH_DES_CODE = 608;    //房源描述

    /**
     * CONTENT and COMM_FLAG are the launch extra keys. The strings ending in _FLAG are the keys of
     * the returned value.
     */
    public static final String COMM_FLAG = "flag";
    public static final String CONTENT = "content";
    public static final String PHONE_FLAG = "phone";
    public static final String NICK_NAME_FLAG = "nick_name";
    public static final String REAL_NAME_FLAG = "real_name";
    public static final String HOUSE_PUBLISH_DES_FLAG = "house_publish_des";     //房源描述
    public static final String HOUSE_PUBLISH_TITLE_FLAG = "house_publish_title";     //房源标题

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_phone_setting);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        mCommFlag = getIntent().getIntExtra(COMM_FLAG, 0);
        mContent = getIntent().getStringExtra(CONTENT);
        // A missing content extra becomes an empty string, so initView can set the text and place
        // the cursor at length 0.
        if (mContent == null) {
            mContent = "";
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initTitleBar();

        initView();
    }

    private void initTitleBar() {
        switch (mCommFlag) {
            case PHONE_CODE:
                titleName = getString(R.string.title_webview_phone_setting_phone);
                // Phone entry switches the keyboard to number input.
                mClearEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case NICK_NAME_CODE:
                titleName = getString(R.string.title_webview_phone_setting_nickname);
                break;
            // Real name reuses the nickname title, so it also gets the nickname length filter in
            // initView.
            case REAL_NAME_CODE:
                titleName = getString(R.string.title_webview_phone_setting_nickname);
                break;

            case HOUSE_PUBLISH_TITLE_CODE:
                titleName = getString(R.string.house_publish_title_bar);
                break;
            case HOUSE_PUBLISH_DES_CODE:
                titleName = getString(R.string.house_publish_description_bar);
                break;
        }
        setTitle(titleName);
        setRightTxt(getString(R.string.opeartor_ok));

        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                softHideDimmiss();
                // Hides the keyboard first. Unchanged text leaves at once without setting a
                // result; edited text asks for confirmation.
                if (isCheck) {
                    showExitDialog();
                } else {
                    finish();
                    System.gc();
                }
            }
        });
        setmOnRightClickListener(new BaseTitleBarActivity.OnTitleBarRightClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    private void initView() {
        // The text is set before the watcher is added, so prefilling does not count as an edit or
        // enable the OK button.
        mClearEt.setText(mContent);
        mClearEt.setSelection(mContent.length());
        mClearEt.addTextChangedListener(this);

        // Matches both nickname and real name because they share this title string. In either case
        // setFilters replaces any existing filters with a single SizeLengthFilter built with 16.
        if (titleName.equals(getString(R.string.title_webview_phone_setting_nickname))) {
            InputFilter[] contentFilters = new InputFilter[1];
            contentFilters[0] = new SizeLengthFilter(16);
            mClearEt.setFilters(contentFilters);
        }

        // Only the nickname editor keeps the layout's hint.
        if(mCommFlag != NICK_NAME_CODE){
            mClearEt.setHint("");
        }

        if(mCommFlag == HOUSE_PUBLISH_DES_CODE){
            // setMinimumHeight takes pixels, so the description box is at least 100 px tall.
            mClearEt.setMinimumHeight(100);
        }
    }

    private void submit() {
        softHideDimmiss();

        // The intent only carries the value back through setResult; it is never used to start
        // PerfectPersonInfoActivity.
        Intent intent = new Intent(this, PerfectPersonInfoActivity.class);

        switch (mCommFlag) {
            case PHONE_CODE:
                intent.putExtra(PHONE_FLAG, mClearEt.getText().toString().trim());
                setResult(PHONE_CODE, intent);
                break;
            case NICK_NAME_CODE:
                intent.putExtra(NICK_NAME_FLAG, mClearEt.getText().toString().trim());
                setResult(NICK_NAME_CODE, intent);
                break;
            case REAL_NAME_CODE:
                // Checked on the trimmed text. For example, " A " trims to "A", which has length
                // 1, so a toast is shown and the screen stays open with nothing returned.
                if (mClearEt.getText().toString().trim().length() < 2) {
                    ToastUtils.showShortToast(mContext, "最小长度2个汉字或2个字符");
                    return;
                }

                intent.putExtra(REAL_NAME_FLAG, mClearEt.getText().toString().trim());
                setResult(REAL_NAME_CODE, intent);
                break;
            case HOUSE_PUBLISH_TITLE_CODE:
                intent.putExtra(HOUSE_PUBLISH_TITLE_FLAG, mClearEt.getText().toString().trim());
                setResult(HOUSE_PUBLISH_TITLE_CODE, intent);
                break;
            case HOUSE_PUBLISH_DES_CODE:
                intent.putExtra(HOUSE_PUBLISH_DES_FLAG, mClearEt.getText().toString().trim());
                setResult(HOUSE_PUBLISH_DES_CODE, intent);
                break;
        }

        // Every case except a rejected real name reaches this line. With an unmatched flag, no
        // result has been set.
        finish();
        System.gc();
    }

    /**
     * Kept so the dialog callbacks can dismiss it. Each callback resets it to null.
     */
    private Dialog mCustomDialog;

    private void showExitDialog() {
        // The first callback only closes the dialog, so editing continues. The second closes it
        // and leaves without setting a result.
        mCustomDialog = DialogUtils.ComfirmDialog.showGiveUpEditPhoneDialog(mContext,
                new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        mCustomDialog.dismiss();
                        mCustomDialog = null;
                    }
                },
                new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        mCustomDialog.dismiss();
                        mCustomDialog = null;

                        finish();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling cannot finish the screen
        // before the confirmation check runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            softHideDimmiss();
            if (isCheck) {
                showExitDialog();
            } else {
                finish();
                System.gc();
            }
            return true;
        }
        // Other keys fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Enables OK only on the first change. Later changes just keep isCheck true.
        if (!isCheck) {
            setRightEnable(true);
        }
        isCheck = true;

        Editable etext = mClearEt.getText();
        // 将光标设置到新的文本末尾处
        Selection.setSelection(etext, etext.length());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the field binding made in setRootView.
        mUnbinder.unbind();
    }
}
