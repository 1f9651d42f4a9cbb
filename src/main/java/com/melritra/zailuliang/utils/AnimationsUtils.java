/*
 * Static factories and one-shot helpers for view tween animations; the translate factories measure
 * in the view's own size (RELATIVE_TO_SELF) except getTranslateAnimation, which uses pixels, and
 * the two view helpers start their animations directly on the given view and return early on a
 * null view.
 */
package com.melritra.zailuliang.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/*************************************************
 *  文件名称：AnimationsUtils.java
 *  文件描述：常用的补间动画:下拉列表弹出/收起、购物车弹出/收起、点赞、刷新提示
 *************************************************/
public class AnimationsUtils {

	/** 刷新提示停留的时间(毫秒) */
	private static final long PULL_DOWN_TIP_STAY = 1500;
	/** 刷新提示滑入滑出的时间(毫秒) */
	private static final long PULL_DOWN_TIP_DURATION = 300;

	/**
	 * 从上方滑入(自身高度)
	 */
	public static TranslateAnimation inTranslation(long duration) {
		// A Y value of -1 starts the view one full own height above its layout position, so it
		// slides down into place.
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
		animation.setDuration(duration);
		return animation;
	}

	/**
	 * 从下方滑入(自身高度)
	 */
	public static TranslateAnimation windowInTranslation(long duration) {
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
		animation.setDuration(duration);
		return animation;
	}

	/**
	 * 向下滑出(自身高度),结束后停在滑出的位置
	 */
	public static TranslateAnimation windowOutTranslation(long duration) {
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
		animation.setDuration(duration);
		// fillAfter keeps the view drawn at the end offset; its real layout position is unchanged,
		// so it still receives touches there.
		animation.setFillAfter(true);
		return animation;
	}

	/**
	 * 按像素平移
	 */
	public static Animation getTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta,
			float toYDelta, long duration) {
		TranslateAnimation animation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		animation.setDuration(duration);
		return animation;
	}

	/**
	 * 点赞图标先放大再还原
	 */
	public static void forumZanAnim(View view) {
		if (view == null) {
			return;
		}
		// true makes the set share one interpolator across both scales.
		AnimationSet set = new AnimationSet(true);
		ScaleAnimation enlarge = new ScaleAnimation(1f, 1.5f, 1f, 1.5f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		enlarge.setDuration(150);
		// Scales compose in the set, so 1.5 × (1/1.5) = 1 returns the icon to its original size;
		// the 150 ms offset starts this one right as the enlarge ends, for 300 ms in total.
		ScaleAnimation reduce = new ScaleAnimation(1f, 1f / 1.5f, 1f, 1f / 1.5f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		reduce.setStartOffset(150);
		reduce.setDuration(150);
		set.addAnimation(enlarge);
		set.addAnimation(reduce);
		view.startAnimation(set);
	}

	/**
	 * 刷新结果提示:从顶部滑下,停留片刻后滑回并隐藏
	 */
	public static void newsPullDownAnimation(Context context, final View view) {
		if (view == null) {
			return;
		}
		// Cancels any slide still running from an earlier call before restarting.
		view.clearAnimation();
		view.setVisibility(View.VISIBLE);
		TranslateAnimation in = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
		in.setDuration(PULL_DOWN_TIP_DURATION);
		view.startAnimation(in);
		// Fires after 300 + 1500 = 1800 ms: the slide-in time plus the stay time.
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				TranslateAnimation out = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
						Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
				out.setDuration(PULL_DOWN_TIP_DURATION);
				out.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// Hidden only after the slide-out ends, so the tip does not vanish
						// mid-animation.
						view.setVisibility(View.GONE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});
				view.startAnimation(out);
			}
		}, PULL_DOWN_TIP_DURATION + PULL_DOWN_TIP_STAY);
	}
}
