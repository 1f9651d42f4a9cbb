/*
 * Shows a centered dialog with two buttons. Each button reports to a RecruitPostJobInterface
 * callback and then closes the dialog. onCreate sizes the window to four fifths of the screen
 * width. Touches outside close it, while the back key is ignored.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;

/**
 * 招聘模块，发布job！
 */
public class RecruitPostJobDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView postLeftBtnTv, postRightBtnTv;
    private RecruitPostJobInterface onPostJobListener;

    /**
     * The listener may be null; the buttons then only dismiss.
     */
    public RecruitPostJobDialog(Context context, RecruitPostJobInterface postJobListener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        mContext = context;
        onPostJobListener = postJobListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_recruit_post_job_layout, null);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // E.g. a 1080 px screen width stored in BaseApplication gives 1080 * 4 / 5 = 864 px;
        // multiplying before dividing keeps integer division from yielding 4 / 5 = 0.
        lp.width = BaseApplication.getInstance().mScreenW * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        // setCanceledOnTouchOutside(true) also turns cancelable on, which touches outside need.
        // onBackPressed is overridden so the back key does not close the dialog.

        postLeftBtnTv = (TextView) view.findViewById(R.id.recruit_post_left_btn_tv);
        postRightBtnTv = (TextView) view.findViewById(R.id.recruit_post_right_btn_tv);

        postLeftBtnTv.setOnClickListener(this);
        postRightBtnTv.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // The back key does not close the dialog.
    }

    @Override
    public void onClick(View v) {
        // Each button fires its callback before dismiss, so the caller acts while the dialog is
        // still showing; clicks from any other id are ignored.
        switch (v.getId()) {
            case R.id.recruit_post_left_btn_tv:
                if (onPostJobListener != null) {
                    onPostJobListener.onLeftListener();
                }
                dismiss();
                break;
            case R.id.recruit_post_right_btn_tv:
                if (onPostJobListener != null) {
                    onPostJobListener.onRightListener();
                }
                dismiss();
                break;
        }

    }

    /**
     * onLeftListener and onRightListener belong to the left and right button views respectively.
     */
    public interface RecruitPostJobInterface {
        void onLeftListener();

        void onRightListener();
    }
}
