/*
 * Lets the user edit a personal signature of at most 30 characters, starting from text passed in
 * the intent, with a live count of the characters left. MaxLengthListener updates the count,
 * enables the title bar's right button on the first edit, and cuts longer text back to 30
 * characters. The right button returns the trimmed text with result code SIGN_FLAG. The left title
 * button and the back key finish right away when nothing was edited, and otherwise ask through a
 * give-up dialog first.
 */
package com.melritra.zailuliang.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ResourceFormat;

/**
 * 用户填写个人介绍activiy
 *
 */
public class SignSettingActivity extends BaseTitleBarActivity {

    /**
     * Key used both to receive the starting text and to return the edited text.
     */
    public static final String CONTENT_FLAG = "content";

    /**
     * Sent as the result code instead of RESULT_OK, so callers must check for this value.
     */
    public static final int SIGN_FLAG = 0X132;

    private Unbinder mUnbinder;

    @BindView(R.id.et_sign)
    EditText signEt;
    @BindView(R.id.number_tv)
    TextView numberTv;

    private String mContent;

    private Dialog mCustomDialog;

    /**
     * Set true on the first text change and never reset; it decides whether leaving asks for
     * confirmation.
     */
    private boolean isCheck = false;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_sign_setting);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        mContent = getIntent().getStringExtra(CONTENT_FLAG);

        // A missing extra becomes empty text so that initView can call length() on it.
        if (null == mContent) {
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
        setTitle(getString(R.string.title_person_sign));
        setRightTxt(getString(R.string.opeartor_ok));
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                // Hides the soft keyboard before either the dialog or finish.
                softHideDimmiss();

                if (isCheck) {
                    showExitDialog();
                } else {
                    finish();
                    System.gc();
                }
            }
        });
        setmOnRightClickListener(new OnTitleBarRightClickListener() {

            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void initView() {

        signEt.setText(mContent);
        // Puts the cursor at the end of the starting text.
        signEt.setSelection(mContent.length());
        //文本显示个数
        int last = 30 - mContent.length();
        numberTv.setText(ResourceFormat.getSign(this, last));
        // Added after setText so that loading the starting text does not count as an edit.
        signEt.addTextChangedListener(new MaxLengthListener(signEt));
    }

    /**
     * Returns the text under CONTENT_FLAG with leading and trailing spaces removed, so input of
     * only spaces comes back empty.
     */
    private void submit() {
        softHideDimmiss();

        Intent intent = new Intent(this, PerfectPersonInfoActivity.class);
        intent.putExtra(CONTENT_FLAG, signEt.getText().toString().trim());
        setResult(SIGN_FLAG, intent);
        finish();
        System.gc();
    }

    /**
     * The first callback only closes the dialog and stays on the screen; the second closes it and
     * finishes without setting a result.
     */
    private void showExitDialog() {
        mCustomDialog = DialogUtils.ComfirmDialog.
                showGiveUpEditPhoneDialog(mContext,
                        new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                mCustomDialog.dismiss();
                                mCustomDialog = null;
                            }
                        }, new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                mCustomDialog.dismiss();
                                finish();
                            }
                        });

    }

    /**
     * All its work happens in onTextChanged; the other two callbacks are empty.
     */
    public class MaxLengthListener implements TextWatcher {
        private int maxLen = 30;
        private EditText editText = null;

        public MaxLengthListener(EditText editText) {
            this.editText = editText;
        }

        //编辑框的内容发生改变之前的回调方法
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        //编辑框的内容正在发生改变时的回调方法 >>用户正在输入
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            Editable editable = editText.getText();
            int len = editable.length();
            // The count can briefly go negative: pasting up to 35 characters shows -5, then the
            // cut below re-enters this method with 30 and shows 0.
            int last = maxLen - len;

            numberTv.setText(ResourceFormat.getSign(SignSettingActivity.this, last));

            if (!isCheck) {
                setRightEnable(true);
            }
            isCheck = true;

            // Over the limit, the text is cut to its first 30 characters. setText calls this
            // method again with the shorter text, which skips this branch. The cursor goes back
            // where it was, or to the new end if it was past it, e.g. 33 becomes 30.
            if (len > maxLen) {
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                //截取新字符串
                String newStr = str.substring(0, maxLen);
                editText.setText(newStr);
                editable = editText.getText();

                //新字符串的长度
                int newLen = editable.length();
                //旧光标位置超过字符串长度
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
                //设置新光标所在的位置
                Selection.setSelection(editable, selEndIndex);

            }
        }

        //编辑框的内容改变以后,用户没有继续输入时 的回调方法
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back follows the same rule as the left title button and returns true, so the default
        // back handling does not also run.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            softHideDimmiss();

            if (isCheck) {
                showExitDialog();
            } else {
                finish();
                System.gc();
            }
            return true;
        }
        // Other keys reach the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings; signEt and numberTv are null afterwards.
        mUnbinder.unbind();
    }

    /**
     * Left empty: this screen takes no action on this callback.
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
