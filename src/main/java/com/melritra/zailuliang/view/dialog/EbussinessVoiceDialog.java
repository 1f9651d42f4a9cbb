/*
 * Builds a bottom sheet in code with a 取消 link, a hint line, a RunErrandsVoiceRecorderView and a
 * round red press button. Every touch on the button goes to the recorder view's
 * onPressToSpeakBtnTouch together with a callback. Its down and up events swap the hint text. Its
 * completion event clears the button's pressed look, passes the file path and length to the
 * VoiceRecorderCallback, and closes the dialog. The recorder view and hint are fields so that
 * those callbacks, which run long after onCreate, can reach them.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.widget.RunErrandsVoiceRecorderView;

/**
 * 评价语音弹窗: hold the button to record a voice comment; on release the recording goes to the
 * callback and the dialog closes.
 */
public class EbussinessVoiceDialog extends Dialog {

    private final Context mContext;
    private final VoiceRecorderCallback mCallback;
    /**
     * Created in onCreate, so it is null before the dialog is first shown.
     */
    private RunErrandsVoiceRecorderView mVoiceRecorderView;
    private TextView mHintTv;

    public EbussinessVoiceDialog(Context context, VoiceRecorderCallback callback) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        mContext = context;
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // No decor padding, full width and bottom gravity make a sheet that spans the bottom edge;
        // its height wraps the content.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        int pad = DensityUtils.dip2px(mContext, 20);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        TextView cancel = new TextView(mContext);
        cancel.setText("取消");
        cancel.setTextSize(15);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // END gravity inside the vertical layout puts 取消 at the trailing edge, which is the right
        // in left-to-right layouts.
        cancelLp.gravity = Gravity.END;
        root.addView(cancel, cancelLp);

        mHintTv = new TextView(mContext);
        mHintTv.setText("按住说话，说说您的使用感受");
        mHintTv.setTextColor(0xFF999999);
        root.addView(mHintTv);

        mVoiceRecorderView = new RunErrandsVoiceRecorderView(mContext);
        root.addView(mVoiceRecorderView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Final so the completion callback can reset its pressed state.
        final TextView pressTv = new TextView(mContext);
        pressTv.setText("按住说话");
        pressTv.setTextColor(Color.WHITE);
        pressTv.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFFFF4A4A);
        pressTv.setBackground(circle);
        // The press button is a fixed 80 dp circle, drawn by the OVAL background on a square view.
        int size = DensityUtils.dip2px(mContext, 80);
        LinearLayout.LayoutParams pressLp = new LinearLayout.LayoutParams(size, size);
        pressLp.topMargin = pad;
        root.addView(pressTv, pressLp);
        pressTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A new callback is built for each touch event. The recorder view's return value
                // decides whether the button keeps receiving the rest of the gesture.
                return mVoiceRecorderView.onPressToSpeakBtnTouch(v, event, new RunErrandsVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        // Resets the button's pressed look before the dialog closes.
                        pressTv.setPressed(false);
                        if (mCallback != null) {
                            // Path and length are passed on exactly as the recorder view reported
                            // them.
                            mCallback.onVoiceRecordComplete(voiceFilePath, voiceTimeLength);
                        }
                        dismiss();
                    }

                    @Override
                    public void onVoiceRecordDown() {
                        // Shown while the button is held, telling the user to release to stop
                        // recording.
                        mHintTv.setText("松开结束录音");
                    }

                    @Override
                    public void onVoiceRecordUp() {
                        // Restores the hint that was set when the dialog was built.
                        mHintTv.setText("按住说话，说说您的使用感受");
                    }
                });
            }
        });
        setContentView(root);
    }

    public interface VoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }
}
