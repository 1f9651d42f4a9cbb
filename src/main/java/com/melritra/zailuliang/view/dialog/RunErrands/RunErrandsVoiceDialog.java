/*
 * Shows a full-screen voice prompt where pressing and holding the state image records speech.
 * Touch events on that image go to RunErrandsVoiceRecorderView, which calls back on press, on
 * release and on a finished recording. On those callbacks the dialog swaps between recording and
 * idle hint texts. A finished recording has its file path and length passed to
 * VoiceRecorderCallback before the dialog dismisses. The VIP flag chooses the prompt strings once,
 * when the dialog is created.
 */
package com.melritra.zailuliang.view.dialog.runerrands;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.widget.RunErrandsVoiceRecorderView;

/**
 * 跑腿语音弹窗
 */

public class RunErrandsVoiceDialog extends Dialog {

    /**
     * Read only in onCreate, so changing the texts needs a new dialog.
     */
    private boolean mIsVip;//是否是vip
    private View mVoiceStateImg;//状态图片
    private TextView mVoiceStartGoods;
    private TextView mVoiceProceedGoods;
    private RunErrandsVoiceRecorderView mVoiceRecorderView;
    /**
     * May be null; the completion path checks it before calling.
     */
    private final VoiceRecorderCallback mCallback;
    private Context mContext;
    private TextView mVoiceStartExample;
    private TextView mVoiceStateTime;

    public RunErrandsVoiceDialog(Context context, boolean isVip, VoiceRecorderCallback callback) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        mContext = context;
        mIsVip = isVip;
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Both dimensions match the parent, so the layout covers the whole screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View rooView = inflater.inflate(R.layout.dialog_runerrands_voice_layout, null);
        this.setContentView(rooView);
        mVoiceStateImg = rooView.findViewById(R.id.voice_state_img);
        mVoiceStartGoods = (TextView) rooView.findViewById(R.id.voice_start_goods);
        mVoiceProceedGoods = (TextView) rooView.findViewById(R.id.voice_proceed_goods);
        mVoiceStartExample = (TextView) rooView.findViewById(R.id.voice_start_example);
        View cancelImg = rooView.findViewById(R.id.cancel_img);
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide() only hides the window and does not dismiss the dialog, so it can be shown
                // again with its views intact.
                hide();
            }
        });
        mVoiceStateTime = (TextView) rooView.findViewById(R.id.voice_state_time);
        // For non-VIP users, the start prompt keeps the text set in the layout.
        if (mIsVip) {
            mVoiceStartGoods.setText(mContext.getString(R.string.runerrands_voice_start_goods_vip));
            mVoiceStartExample.setText(mContext.getString(R.string.runerrands_voice_start_example_vip));
        } else {
            mVoiceStartExample.setText(mContext.getString(R.string.runerrands_voice_start_example));
        }
        mVoiceRecorderView = (RunErrandsVoiceRecorderView) rooView.findViewById(R.id.voice_recorder);
        mVoiceStateImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The recorder view's return value decides whether the touch is consumed; a new
                // callback object is made for each event.
                return mVoiceRecorderView.onPressToSpeakBtnTouch(v, event, new RunErrandsVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        // Order: restore the idle hints, clear the pressed look, report the file,
                        // then close.
                        showUpHint();
                        mVoiceStateImg.setPressed(false);
                        if (null != mCallback) {
                            mCallback.onVoiceRecordComplete(voiceFilePath, voiceTimeLength);
                        }
                        dismiss();
                    }

                    @Override
                    public void onVoiceRecordDown() {
                        showDownHint();
                    }

                    @Override
                    public void onVoiceRecordUp() {
                        // A release that does not end in a finished recording resets the hints and
                        // closes without calling mCallback.
                        showUpHint();
                        dismiss();
                    }
                });
            }
        });
    }

    /**
     * Idle state. INVISIBLE rather than GONE keeps each view's space, so the layout does not jump
     * between states.
     */
    private void showUpHint() {
        mVoiceStateTime.setVisibility(View.VISIBLE);
        mVoiceStartGoods.setVisibility(View.VISIBLE);
        mVoiceStartExample.setVisibility(View.VISIBLE);
        mVoiceProceedGoods.setVisibility(View.INVISIBLE);
    }

    /**
     * Recording state, the reverse of showUpHint.
     */
    private void showDownHint() {
        mVoiceStateTime.setVisibility(View.INVISIBLE);
        mVoiceStartGoods.setVisibility(View.INVISIBLE);
        mVoiceStartExample.setVisibility(View.INVISIBLE);
        mVoiceProceedGoods.setVisibility(View.VISIBLE);
    }

    public interface VoiceRecorderCallback {
        /**
         * duration is the voiceTimeLength value passed on unchanged from the recorder view.
         */
        void onVoiceRecordComplete(String filePath, int duration);
    }
}
