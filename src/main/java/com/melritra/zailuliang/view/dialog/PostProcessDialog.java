/*
 * Shows progress for a posting task hosted by an Activity. It opens with a spinning loading image.
 * setProcessVisible then swaps in a circular percentage bar and a close button. The back key is
 * consumed, so the close image is the only way out the dialog offers. Closing dismisses the dialog
 * and then leaves the host screen, by onBackPressed or finish depending on type. Every setter
 * touches views assigned in onCreate, so they must be called after the dialog has been shown.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;

public class PostProcessDialog extends Dialog {


    private Activity mContext;
    private CircleProgress circleProgress;
    private View circleProgressLy, loadLy;
    private ImageView closeImgView;
    private TextView progressLoadingtxtTv;
    private TextView tipTxtview;
    private LinearLayout wifiOpenLy;
    /**
     * 1 makes the close button call onBackPressed on the host; any other value, including the
     * default 0, finishes the host.
     */
    private int type;
    /**
     * Left null by the first two constructors, which leaves the loading caption empty.
     */
    private String loadTxt;

    public PostProcessDialog(Activity mContext) {
        super(mContext, R.style.red_dialog);
        this.mContext = mContext;
    }
    public PostProcessDialog(Activity mContext,int type) {
        super(mContext, R.style.red_dialog);
        this.mContext = mContext;
        this.type=type;
    }
    public PostProcessDialog(Activity mContext,String txt) {
        super(mContext, R.style.red_dialog);
        this.mContext = mContext;
        this.loadTxt=txt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_post_process);
        tipTxtview = (TextView) findViewById(R.id.post_txt);
        progressLoadingtxtTv = (TextView) findViewById(R.id.progress_loadingtxt);
        progressLoadingtxtTv.setText(loadTxt);
        wifiOpenLy = (LinearLayout) findViewById(R.id.post_ly);
        closeImgView = (ImageView) findViewById(R.id.post_close);
        circleProgressLy = findViewById(R.id.circle_progress_ly);
        loadLy = findViewById(R.id.circle_loadingimg_ly);
        circleProgress = (CircleProgress) findViewById(R.id.circle_progress);
        // With a maximum of 100, setProcess takes a percentage, for example 45 draws 45 of 100.
        circleProgress.setMax(100);
        closeImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog is dismissed first, so it is gone before the host activity goes back
                // or finishes.
                if (type == 1) {
                    mContext.onBackPressed();
                } else {
                    mContext.finish();
                }
            }
        });


        int mScreenW = DensityUtils.getScreenW(mContext);
        int dialogW = (int) (mScreenW * 4 / 5f);

        // 设置dialog的宽度
        wifiOpenLy.getLayoutParams().width = dialogW;
        // The height is four fifths of the width. For example, a width of 864 gives (int)(864 * 4
        // / 5f) = 691 px.
        wifiOpenLy.getLayoutParams().height = (int) (dialogW * 4 / 5f);

        initanim();

    }

    private void initanim() {
        ProgressBar loadingProcessView = (ProgressBar) findViewById(R.id.progress_loadingimg);
        Animation loadAnimation = AnimationUtils.loadAnimation(mContext,
                R.anim.loading_animation);
        loadingProcessView.startAnimation(loadAnimation);
    }

    /**
     * Switches from the indeterminate loading view to the percentage view and reveals the close
     * button.
     */
    public  void setProcessVisible() {
        loadLy.setVisibility(View.GONE);
        circleProgressLy.setVisibility(View.VISIBLE);
        closeImgView.setVisibility(View.VISIBLE);
    }

    public void setProcessTxt(String content) {
        tipTxtview.setText(content);
    }

    public void setProcess(int pro) {

        circleProgress.setProgress(pro);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for back consumes the key, so the dialog cannot be dismissed with the
        // back button.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
