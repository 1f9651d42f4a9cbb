/*
 * A hold-to-talk voice recorder view: the caller forwards press-to-speak touch events, and the
 * view starts recording on press and stops on release. It shows recording, cancel and countdown
 * hints and reports to an EaseVoiceRecorderCallback. The recorder is built with micImageHandler,
 * which handles two messages. what 1 picks the microphone level image, and what 2 tracks elapsed
 * seconds and calls finish() when MAX_TIME runs out. A screen-dim wake lock is held from start
 * until stop or discard, and failures show a short popup tip.
 */
package com.melritra.zailuliang.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.ease.EaseCommonUtils;
import com.melritra.zailuliang.ease.Mp3VoiceRecorder;
import com.melritra.zailuliang.widget.ease.chatrow.EaseChatRowVoicePlayClickListener;

public class RunErrandsVoiceRecorderView extends RelativeLayout {

	protected Context context;
	protected LayoutInflater inflater;
	protected Drawable[] micImages;
	protected Mp3VoiceRecorder voiceMp3Recorder;
	private EaseVoiceRecorderCallback mRecorderCallback;
	protected PowerManager.WakeLock wakeLock;
	protected ImageView micImage;
	protected TextView recordingHint;
	private TextView time;
	private Handler mHandler = new Handler();
	/**
	 * Shared state with micImageHandler. It is set to STATU_RECORDING by the down and move-up
	 * hints, to STATU_TOCANCEL by the release-to-cancel hint, and back to STATU_INIT on release or
	 * finish.
	 */
	private int status = STATU_INIT;
	private final static int STATU_INIT = 0;
	private final static int STATU_RECORDING = 1;
	private final static int STATU_TOCANCEL = 2;
	private PopupWindow noticePopupWindow;
	/**
	 * Copied into the recorder once in init, so changing it later only alters the leftTime
	 * arithmetic, not the recorder's own limit.
	 */
	private int MAX_TIME = 15;
	/**
	 * Seconds left before auto finish; showMoveUpToCancelHint shows the countdown view only while
	 * it is between 1 and 10.
	 */
	private int leftTime;
	protected Handler micImageHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				// While the user is in cancel mode, level updates keep showing the cancel image
				// instead of the level images.
				if (status == STATU_TOCANCEL) {
					micImage.setImageDrawable(cancelDrawable);
				} else {
					// Clamps the level to the five micImages indices, e.g. arg1 7 gives 4 and arg1
					// -2 gives 0.
					int i = msg.arg1 > 4 ? 4 : msg.arg1;
					i = i < 0 ? 0 : i;
					micImage.setImageDrawable(micImages[i]);
				}
			} else if (msg.what == 2) {
				// With MAX_TIME 15, arg1 12 leaves 3 seconds; arg1 15 or more leaves 0 or less and
				// stops the recording through finish().
				leftTime = MAX_TIME - msg.arg1;
				if(leftTime <= 0){
					finish();
				}
			}
		};
	};
	private Drawable cancelDrawable;
	private boolean autofinish;

	public RunErrandsVoiceRecorderView(Context context) {
		super(context);
		init(context);
	}

	public RunErrandsVoiceRecorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RunErrandsVoiceRecorderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.runerrands_widget_voice_recorder, this);
		micImage = (ImageView) findViewById(R.id.mic_image);
		recordingHint = (TextView) findViewById(R.id.recording_hint);
		time = (TextView) findViewById(R.id.recording_show);
		voiceMp3Recorder = new Mp3VoiceRecorder(MAX_TIME,micImageHandler);
		// 动画资源文件,用于录制语音时
		micImages = new Drawable[] { getResources().getDrawable(R.drawable.ease_record_animate_01),
				getResources().getDrawable(R.drawable.ease_record_animate_02),
				getResources().getDrawable(R.drawable.ease_record_animate_03),
				getResources().getDrawable(R.drawable.ease_record_animate_04),
				getResources().getDrawable(R.drawable.ease_record_animate_05) };
		cancelDrawable = getResources().getDrawable(R.drawable.ease_record_cancel);
		// Acquired in startRecording and released in stopRecoding, in discardRecording, or in the
		// start failure path.
		wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
	}

	/**
	 * Stores the callback on every event so finish() can report a timed-out recording. It returns
	 * true for down, move and up so the gesture keeps arriving here.
	 */
	public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback mRecorderCallback) {
		this.mRecorderCallback = mRecorderCallback;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (mRecorderCallback != null) {
				mRecorderCallback.onVoiceRecordDown();
			}
			leftTime = 0;
			autofinish = false;
			showDownToRecordHint();
			try {
				// Stops any voice message being played before the microphone is opened.
				if(EaseChatRowVoicePlayClickListener.isPlaying){
					EaseChatRowVoicePlayClickListener.currentPlayListener.stopPlayVoice();
				}
				v.setPressed(true);
				startRecording();
			} catch (Exception e) {
				v.setPressed(false);
			}

			return true;
		case MotionEvent.ACTION_MOVE:
			// Move changes nothing here; the caller switches hints through the show methods.
			return true;
		case MotionEvent.ACTION_UP:
			
			if (mRecorderCallback != null) {
				mRecorderCallback.onVoiceRecordUp();
			}
			leftTime = 0;
			status = STATU_INIT;
			// Stop and result handling run only while recodeflag() is true; otherwise release just
			// resets state and the callback.
			if (voiceMp3Recorder.recodeflag()) {
				v.setPressed(false);
				// 松开手势时执行录制完成
				try {
					int mLength = stopRecoding();
					// 401 is treated as the no-permission result. A length of 3 reports completion
					// with the file path, while 0 or less shows the too-short tip.
					if (mLength > 0 && mLength != 401) {
						if (this.mRecorderCallback != null) {
							this.mRecorderCallback.onVoiceRecordComplete(getVoiceFilePath(), mLength);
						}
					} else if (mLength == 401) {
						showTipWindow(context.getString(R.string.Recording_without_permission));
					} else {
						showTipWindow(context.getString(R.string.The_recording_time_is_too_short));
					}
				} catch (Exception e) {
					OLog.e(e.toString());
				}
			}
			return true;
		default:

			return false;
		}
	}

	/**
	 * Timeout path reached from micImageHandler. It mirrors release but without the recodeflag()
	 * check, and it calls onVoiceRecordUp again on the tip and error paths, so the callback may
	 * receive it more than once.
	 */
	private void finish() {
		if (mRecorderCallback != null) {
			mRecorderCallback.onVoiceRecordUp();
		}
		try {
			leftTime = 0;
			status = STATU_INIT;
			int mLength = stopRecoding();
			if (mLength > 0 && mLength != 401) {
				if (this.mRecorderCallback != null) {
					this.mRecorderCallback.onVoiceRecordComplete(getVoiceFilePath(), mLength);
				}
			} else if (mLength == 401) {
				showTipWindow(context.getString(R.string.Recording_without_permission));
				if (this.mRecorderCallback != null) {
					this.mRecorderCallback.onVoiceRecordUp();
				}
			} else {
				showTipWindow(context.getString(R.string.The_recording_time_is_too_short));
				if (this.mRecorderCallback != null) {
					this.mRecorderCallback.onVoiceRecordUp();
				}
			}
		} catch (Exception e) {
			OLog.e(e.toString());
			if (this.mRecorderCallback != null) {
				this.mRecorderCallback.onVoiceRecordUp();
			}
		}
	}

	public void startRecording() {
		// Without storage it only shows a toast and returns, so no wake lock is taken and the view
		// stays as it was.
		if (!EaseCommonUtils.isSdcardExist()) {
			Toast.makeText(context, R.string.Send_voice_need_sdcard_support, Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			// The lock is acquired before starting so the catch block can release it if the
			// recorder throws.
			wakeLock.acquire();
			this.setVisibility(View.VISIBLE);
			recordingHint.setText("松开停止录音");
			recordingHint.setBackgroundColor(Color.TRANSPARENT);
			voiceMp3Recorder.startRecording(context);
		} catch (Exception e) {
			OLog.e(e.toString());
			// Undo everything started above and tell the caller the press ended, so its button
			// state matches the failed recording.
			if (wakeLock.isHeld())
				wakeLock.release();
			if (voiceMp3Recorder != null)
				voiceMp3Recorder.discardRecording();
			this.setVisibility(View.INVISIBLE);
			showTipWindow(context.getString(R.string.recoding_fail));
			if (this.mRecorderCallback != null) {
				this.mRecorderCallback.onVoiceRecordUp();
			}
			return;
		}
	}

	/**
	 * Sets STATU_TOCANCEL, which makes micImageHandler keep the cancel image until another hint
	 * resets the status.
	 */
	public void showReleaseToCancelHint() {
		recordingHint.setText(context.getString(R.string.release_to_cancel));
		recordingHint.setBackgroundResource(R.drawable.ease_recording_text_hint_bg);
		micImage.setImageDrawable(cancelDrawable);
		status = STATU_TOCANCEL;
		time.setVisibility(View.GONE);
		recordingHint.setVisibility(View.VISIBLE);
	}

	public void showDownToRecordHint() {
		recordingHint.setText("松开停止录音");
		recordingHint.setBackgroundColor(Color.TRANSPARENT);
		micImage.setImageDrawable(micImages[0]);
		status = STATU_RECORDING;
		time.setVisibility(View.GONE);
		recordingHint.setVisibility(View.VISIBLE);
	}

	public void showMoveUpToCancelHint() {
		recordingHint.setText(context.getString(R.string.move_up_to_cancel));
		recordingHint.setBackgroundColor(Color.TRANSPARENT);
		status = STATU_RECORDING;
		// Swaps the hint for the countdown view during the last ten seconds, e.g. leftTime 5 shows
		// the time view.
		if(leftTime > 0 && leftTime <= 10){
			time.setVisibility(View.VISIBLE);
			recordingHint.setVisibility(View.GONE);
		}else{
			time.setVisibility(View.GONE);
			recordingHint.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Releases the lock and drops the recording without reporting to the callback; exceptions from
	 * the recorder are ignored.
	 */
	public void discardRecording() {
		if (wakeLock.isHeld())
			wakeLock.release();
		try {
			if (voiceMp3Recorder.recodeflag()) {
				voiceMp3Recorder.discardRecording();
			}
		} catch (Exception e) {
		}
		this.setVisibility(View.INVISIBLE);
	}

	public int stopRecoding() {
		// Hides the view and releases the lock before asking the recorder, so both happen even if
		// stopRecoding throws.
		this.setVisibility(View.INVISIBLE);
		if (wakeLock.isHeld())
			wakeLock.release();
		return voiceMp3Recorder.stopRecoding();
	}
	
	public String getVoiceFilePath() {
		return voiceMp3Recorder.getVoiceFilePath();
	}
	
	
	public interface EaseVoiceRecorderCallback {
		void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);

		void onVoiceRecordDown();

		void onVoiceRecordUp();
		
	}
	
	private void showTipWindow(final String tip) {
		// Posted to mHandler so the popup is built on the thread that created this view, even when
		// called from handler or touch paths.
		mHandler.post(new Runnable() {
			public void run() {
				View conentView = LayoutInflater.from(context).inflate(R.layout.chat_tip_window, null);
				// Only one tip is shown at a time; a visible older tip is dismissed first.
				if (noticePopupWindow != null && noticePopupWindow.isShowing()) {
					noticePopupWindow.dismiss();
				}
				noticePopupWindow = new PopupWindow(conentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
				TextView title = (TextView) conentView.findViewById(R.id.title_tv);
				noticePopupWindow.setFocusable(true);
				noticePopupWindow.setOutsideTouchable(true);
				noticePopupWindow.update();
				noticePopupWindow.setBackgroundDrawable(new BitmapDrawable());
				title.setText(tip);
				LinearLayout ly = (LinearLayout) conentView.findViewById(R.id.coupon_popwindow_success_ly);
				DisplayMetrics displayMetrics = DensityUtils.getDisplayMetrics(context);
				int width = displayMetrics.widthPixels;
				noticePopupWindow.showAtLocation(ly, Gravity.CENTER, 0, 0);
				
				// Closes after 1.5 seconds whichever popup the field holds at that moment.
				mHandler.postDelayed(new Runnable() {
					public void run() {
						noticePopupWindow.dismiss();
					}
				}, 1500);
			}
		});
	}
}
