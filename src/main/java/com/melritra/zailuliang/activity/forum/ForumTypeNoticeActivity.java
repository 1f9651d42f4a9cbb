/*
 * Lets the user edit a notice text of up to 200 characters and hand it back to the calling screen.
 * initData reads the starting text from the "content" extra, using an empty string if it is
 * absent. initView puts that text in the field with a remaining-count label, and MaxLengthListener
 * keeps the label current and cuts off overflow. The first edit sets isCheck, and both the
 * title-bar back button and the hardware back key use it to choose between a confirm-exit dialog
 * and closing at once. The right title button returns non-blank trimmed text as a result with code
 * SIGN_FLAG.
 */
package com.melritra.zailuliang.activity.forum;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.PerfectPersonInfoActivity;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.StringUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;

/**
 * 编辑公告
 */
public class ForumTypeNoticeActivity extends BaseTitleBarActivity {
    /**
     * Result code passed to setResult on submit; the caller receives the text under the "content"
     * extra key.
     */
    public static final int SIGN_FLAG = 306;
    /**
     * Intent extra key for the starting text read in initData; submit writes its result under the
     * same literal key.
     */
    public static final String CONTENT_FLAG = "content";
    private Unbinder mUnbinder;
    /**
     * Becomes true on the first text change after initView attaches the watcher and never resets;
     * while it is set, both back paths show the exit dialog instead of finishing.
     */
    private boolean isCheck = false;
    private String mContent;
    /**
     * Assigned by the generated view binding in setRootView and nulled in onDestroy, so it is only
     * usable between those two calls.
     */
    EditText signEt;
    TextView numberTv;

    private Dialog mCustomDialog;


    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_type_notice_setting);
        // Binding must come after setContentView, because it looks up et_sign and number_tv in the
        // layout just set.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        mContent = getIntent().getStringExtra(CONTENT_FLAG);
        // A missing extra becomes an empty string, so initView can call length() on it without a
        // null check.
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
        setTitle("编辑公告");
        setRightTxt(getString(R.string.opeartor_ok));
        setmOnRightClickListener(new OnTitleBarRightClickListener() {

            @Override
            public void onClick(View view) {
                submit();
            }
        });
        setmOnLeftClickListener(new BaseTitleBarActivity.OnTitleBarLeftClickListener() {

            @Override
            public void onClick() {
                softHideDimmiss();
                // The title-bar back arrow mirrors onKeyDown: edited text asks for confirmation,
                // untouched text just closes.
                if (isCheck) {
                    showExitDialog();
                } else {
                    finish();
                    System.gc();
                }

            }
        });

    }


    private void initView() {
        signEt.setText(mContent);
        // The cursor goes to the end. The watcher is attached only after setText, so the initial
        // fill does not count as an edit and does not set isCheck.
        signEt.setSelection(mContent.length());
        // The label shows 200 minus the current length, so a 150-character notice shows 50. The
        // same 200 is the watcher's maxLen.
        numberTv.setText(ResourceFormat.getSign(this, (200 - mContent.length())));
        signEt.addTextChangedListener(new MaxLengthListener(signEt));
    }

    private void submit() {
        softHideDimmiss();
        // Blank or whitespace-only text is rejected with a toast, and the screen stays open.
        if (StringUtils.isEmpty(signEt.getText().toString().trim())) {
            ToastUtils.showShortToast(this, ForumTipStringUtils.plateNoticeEmpty());
            return;
        }

        Intent intent = new Intent(this, PerfectPersonInfoActivity.class);
        intent.putExtra("content", signEt.getText().toString().trim());
        // The result code is SIGN_FLAG (306), not RESULT_OK, so the caller must check for 306; the
        // trimmed text goes under "content".
        setResult(SIGN_FLAG, intent);
        finish();
        System.gc();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            softHideDimmiss();
            if (isCheck) {
                showExitDialog();
            } else {
                finish();
                System.gc();
            }
            // Back is consumed in both branches, so the default handling never closes the activity
            // past the dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 弹出退出时dialog
     */
    private void showExitDialog() {
        // The first callback only dismisses and clears the dialog, leaving the editor open. The
        // second dismisses and finishes without setting a result.
        mCustomDialog = DialogUtils.ComfirmDialog.showGiveUpEditPhoneDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                mCustomDialog.dismiss();
                mCustomDialog = null;
            }
        }, new DialogCallBack() {
            @Override
            public void onCallBack() {
                //close
                mCustomDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Watcher that refreshes the remaining-character label on each change and marks the form as
     * edited. On the first change it also enables the right title button, and it cuts any text
     * longer than maxLen back to maxLen.
     */
    public class MaxLengthListener implements TextWatcher {

        private int maxLen = 200;
        private EditText editText = null;

        /**
         * 构造函数
         *
         * @param editText
         */
        public MaxLengthListener(EditText editText) {
            this.editText = editText;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Editable editable = editText.getText();
            int len = editable.length();
            int num = maxLen - len;
            // num goes negative when input overflows; for example, pasting up to 205 characters
            // briefly computes -5.
            numberTv.setText(ResourceFormat.getSign(ForumTypeNoticeActivity.this, num));
            if (!isCheck)
                setRightEnable(true);
            isCheck = true;

            // Trace: text reaching 205 characters keeps its first 200. setText then re-enters this
            // method with length 200, which sets the label to 0 and skips this branch.
            if (len > maxLen) {
                // The cursor end is read before setText replaces the text and resets the
                // selection. It is then clamped to the new length so that setSelection stays in
                // range.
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

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields; the binding throws if it is unbound a second time.
        mUnbinder.unbind();
    }

}
