/*
 * Manages one custom loading dialog at a time. Every show call cancels the previous dialog and
 * builds a new one. Each new inner dialog writes its loading ImageView into the wrapper's shared
 * field. showLoadingProgress then animates that view with either a built-in frame animation or a
 * GIF from the loading-image URL in the home result. When a Handler is supplied, text updates are
 * posted to it. The enableFocus flag decides whether the dialog closes itself when its window
 * loses focus.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;

/**
 * 加载自定义
 */

public class ProgressCustomDialog {
    /**
     * Holds the most recently built dialog. cancel sets it to null; dismiss keeps it.
     */
    private CustomProgressDialog mCustomProgressDialog;
    private Context mContext;
    private String mContent;
    private ImageView loadingProcessView;
    /**
     * False unless set through the two-argument setContent. While false, the dialog dismisses
     * itself whenever its window loses focus.
     */
    private boolean enableFocus;
    /**
     * When null, update sets the text directly on the calling thread.
     */
    private Handler mHandler;

    public CustomProgressDialog dialog() {
        return mCustomProgressDialog;
    }

    public ProgressCustomDialog(Context context) {
        this.mContext = context;
    }

    public ProgressCustomDialog(Context context, Handler handler) {
        this.mContext = context;
        mHandler = handler;
    }


    public ProgressCustomDialog setContent(String content) {
        this.mContent = content;
        return this;
    }

    public ProgressCustomDialog setContent(String content, boolean enableFocus) {
        this.mContent = content;
        this.enableFocus = enableFocus;
        return this;
    }

    /**
     * Builds and shows a dialog with the given text. Unlike show, it does not start the
     * loading-image animation.
     */
    public ProgressCustomDialog showProgressDialog(String content) {
        if(mCustomProgressDialog!=null) mCustomProgressDialog.cancel();
        mCustomProgressDialog = new CustomProgressDialog(mContext, content);
        mCustomProgressDialog.setCanceledOnTouchOutside(false);
        mCustomProgressDialog.show();
        return this;
    }

    /**
     * Builds and shows the dialog right away, the same as showProgressDialog; no delay is applied
     * here.
     */
    public ProgressCustomDialog showDelayProgressDialog(String content) {
        if(mCustomProgressDialog!=null) mCustomProgressDialog.cancel();
        mCustomProgressDialog = new CustomProgressDialog(mContext, content);
        mCustomProgressDialog.setCanceledOnTouchOutside(false);
        mCustomProgressDialog.show();
        return this;
    }

    /**
     * Uses the text stored by setContent. Any exception while building or showing is swallowed, so
     * a failed show leaves no visible dialog and no error.
     */
    public void show() {
        try {
            if (null != mCustomProgressDialog) {
                mCustomProgressDialog.cancel();
            }
            mCustomProgressDialog = new CustomProgressDialog(mContext, mContent);
            mCustomProgressDialog.show();
            // Runs after the new dialog's constructor has replaced loadingProcessView, so the
            // animation targets the dialog just shown.
            showLoadingProgress(true);
        } catch (Exception e) {

        }
    }

    public void update(String content) {
        if (null != mCustomProgressDialog) {
            mCustomProgressDialog.updateContent(content);
        }
    }

    /**
     * The dialog reference is kept. isShow then returns false, and a later cancel still reaches
     * the dialog.
     */
    public void dismiss() {
        if (null != mCustomProgressDialog) {
            mCustomProgressDialog.dismiss();
        }
        showLoadingProgress(false);
    }

    public void cancel() {
        if (null != mCustomProgressDialog) {
            // For an Activity that is finishing or destroyed, the window cancel is skipped. The
            // reference is cleared in every case.
            if (mContext instanceof Activity) {
                if (!((Activity) mContext).isFinishing() && !((Activity) ProgressCustomDialog.this.mContext).isDestroyed()) {
                    mCustomProgressDialog.cancel();
                }
            } else {
                mCustomProgressDialog.cancel();
            }
            mCustomProgressDialog = null;
        }
        showLoadingProgress(false);
    }

    /**
     * True only while a dialog exists and its window is showing.
     */
    public boolean isShow() {
        return null != mCustomProgressDialog && mCustomProgressDialog.isShowing();
    }

    public class CustomProgressDialog extends Dialog {

        private TextView tvMsg;

        public CustomProgressDialog(Context context, String content) {
            this(context, R.style.Custom_Progress, content);
        }

        public CustomProgressDialog(Context context, int theme, String content) {
            super(context, theme);
            this.setContentView(R.layout.public_dialog_progress_lay1);
            // Centres the dialog window on the screen.
            this.getWindow().getAttributes().gravity = Gravity.CENTER;
            tvMsg = (TextView) this.findViewById(R.id.progress_content);
            if (null != tvMsg) {
                tvMsg.setText(content);
            }
            setCanceledOnTouchOutside(false);
            // Assigns the outer class's field, so the wrapper always points at the loading view of
            // the newest dialog.
            loadingProcessView = (ImageView) findViewById(R.id.loading_progress);
        }

        /**
         * Goes through the Handler when one was supplied, so callers on other threads can change
         * the text.
         */
        public void updateContent(final String txt) {
            if (null != mHandler) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != tvMsg) {
                            tvMsg.setText(txt);
                        }
                    }
                });
            } else {
                if (null != tvMsg) {
                    tvMsg.setText(txt);
                }
            }
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            // When focus is lost, for example because another window comes in front, the dialog
            // closes itself unless enableFocus was set.
            if (!hasFocus && !enableFocus) {
                dismiss();
            }
        }
    }

    private void showLoadingProgress(boolean isShow) {
        // 尚未创建过对话框时没有加载视图
        if (loadingProcessView == null) {
            return;
        }
        // A failure anywhere in the lookup chain leaves the URL null, which falls back to the
        // built-in frame animation.
        String loadingImgUrl = null;
        try {
            loadingImgUrl = BaseApplication.getInstance().getHomeResult().getAbout().getLoadingImgUrl();
        } catch (Exception e) {

        }
        if (isShow) {
            loadingProcessView.setVisibility(View.VISIBLE);
            // Blank or missing URL: the bundled frame animation is used. Otherwise BitmapManager
            // loads the GIF from the URL into the same view.
            if (StringUtils.isNullWithTrim(loadingImgUrl)) {
                loadingProcessView.setImageResource(R.drawable.loading_anim);
                ((AnimationDrawable) loadingProcessView.getDrawable()).start();
            } else {
                BitmapManager.get().loadGif(mContext, loadingProcessView, loadingImgUrl);
            }

        } else {
            // Stops the frame animation only when the view holds it.
            if (loadingProcessView.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) loadingProcessView.getDrawable()).stop();
            }
            // Hidden after the animation is stopped, so a later show starts again from a visible
            // view.
            loadingProcessView.setVisibility(View.GONE);
        }
    }
}
