/*
 * Rotates a list of special offers through one TextView, showing each title with an icon chosen by
 * the offer type. initTakeAwayMarquee cancels any running timer, shows entry 0, and loads the out
 * and in animations. Every 5 seconds, the timer task posts the out animation onto the view's
 * thread. When that animation ends, the listener advances the index with wraparound, redraws the
 * text and plays the in animation. The first tick is delayed 5000 ms, so out is already assigned
 * by the time it runs. stopTimer halts the rotation.
 */
package com.melritra.zailuliang.mode;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialEntity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TakeAwayMarqueeMode {
	
	private Context mContext;
	private TextView mTextView;

	private int mMarqueePosition = 0;
	private int mMaxLength;
	private Timer mTimer;
	private TimerTask mTimerTask;
	private Drawable mDrawable;
	
	private List<TakeAwaySpecialEntity> mTakeAwaySpecialList;

	private Animation out;
	private Animation in;

	public TakeAwayMarqueeMode(Context context,TextView textView) {
		this.mContext = context;
		this.mTextView = textView;
	}

	public void initTakeAwayMarquee(List<TakeAwaySpecialEntity> list) {
		stopTimer();
		this.mTakeAwaySpecialList = list;
		if(mTakeAwaySpecialList == null){
			return;
		}
		
		mMaxLength = mTakeAwaySpecialList.size();
		// With a single entry, the text is shown once and never rotated.
		if (mMaxLength > 1) {
			startTimer();
		}
		
		mMarqueePosition = 0;
		setSampleView();
		
		out = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_out);
	    in = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_in);
	    
		out.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation arg0) {
				mMarqueePosition++;
				// With three entries, the position runs 0, 1, 2, 0 and so on.
				if (mMarqueePosition >= mMaxLength) {
					mMarqueePosition = 0;
				}
				setSampleView();
				mTextView.startAnimation(in);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationStart(Animation arg0) {
			}
		});  
	}
	
	private void setPositionTypeDrawable(TakeAwaySpecialEntity entity){
		// Types 0 to 5 each map to a fixed icon, with type 4 also depending on platforuser. Any
		// other type falls back to the discount icon.
		int type=entity.type;
		if(type==0){
			mDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_reduce_flag_ic);
			
		}else if(type==1){
			mDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_back_flag_ic);
			
		}else if(type==2){
			mDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_give_flag_ic);
			
		}else if(type==3){
			mDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_dis_flag_ic);
			
		}else if(type==4){
			if(entity.platforuser==0){
				mDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_first_order_img);
			}else{
				mDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_new_flag_ic);
			}
			
		}else if(type==5){
			mDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_receive_flag_ic);
			
		}else{
			mDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_discount_flag_ic);
			
		}
			
			
		if(mDrawable!=null){
			// setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
			// here to its minimum size.
			mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
		}
				
	}

	private void setSampleView() {
		setPositionTypeDrawable(mTakeAwaySpecialList.get(mMarqueePosition));
		mTextView.setGravity(Gravity.CENTER_VERTICAL);
		mTextView.setCompoundDrawablePadding(20);
		mTextView.setEllipsize(TextUtils.TruncateAt.END);
		mTextView.setSingleLine(true);
		//顺序：左，上，右，下  
        mTextView.setCompoundDrawables(mDrawable, null, null, null); 
		// The icon and the title are read at the same mMarqueePosition, so they always come from
		// the same entry.
		mTextView.setText(mTakeAwaySpecialList.get(mMarqueePosition).title);
	}

	/**
	 * A cancelled Timer cannot be scheduled again, which is why startTimer always creates a new
	 * one.
	 */
	public void stopTimer() {
		if (mTimerTask != null) {
			mTimerTask.cancel();
		}
		if (mTimer != null) {
			mTimer.cancel();
		}
	}

	public void startTimer() {
		stopTimer();
		mTimer = new Timer();
		mTimerTask = new TimerTask() {

			@Override
			public void run() {
				// TimerTask runs on the timer's own thread, so the animation is posted to the
				// TextView to start it on the UI thread.
				mTextView.post(new Runnable() {

					@Override
					public void run() {
						mTextView.startAnimation(out);
					}
				});
			}
		};
		mTimer.schedule(mTimerTask, 5000, 5000);
	}
}
