/*
 * A card for a swipeable card panel that shows one of four states: loading, a countdown, no data,
 * or content with avatar, nickname and message. fillData picks the state from the bean's typeId
 * and time. Tapping the retry image or the look-more text puts the card back into loading and
 * posts an event on the default EventBus. The report text opens ReportActivity with the bean's
 * typeId. Two Rebound springs move the card and notify the parent CardSlidePanel, so setParentView
 * must run before any animation or touch.
 */
package com.melritra.zailuliang.view.card;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ReportActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.secretgarden.GardenLookSecretDetilasBean;
import com.melritra.zailuliang.eventbus.GardenCardEvent;
import com.melritra.zailuliang.utils.BitmapUtils;
import com.melritra.zailuliang.utils.GardenCardCountTimer;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.view.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class CardItemView extends FrameLayout {
	/**
	 * The bean last passed to fillData; the report listener reads it and does nothing while it is
	 * null.
	 */
	private GardenLookSecretDetilasBean tempDetailsBean;
	private BitmapManager mImageLoader = BitmapManager.get();
	public CardView cardParentLayout;// 卡片布局
	public RelativeLayout contentLinearLayout, countTimeLayout;// 内部内容布局
	private CircleImageView headIconIv;// 头像
	private TextView nickNameTv;// 昵称
	private TextView secretTv, reportTv;// 秘密内容
	private LinearLayout loadingViewLayout;// 加载中视图
	private ImageView loadingProgressIv;
	private TextView loadingMsgTv;
	private TextView countTimeTv, lookMoreTv, contentHintTv, noDataTv;// 时间
	/**
	 * Countdown for the timer state; replaced on each countTimer call and cancelled on detach.
	 */
	private GardenCardCountTimer timer;
	private Context mContext;

	public CardItemView(Context context) {
		this(context, null);
	}

	public CardItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		// The layout is attached to this FrameLayout first, so the findViewById calls in initView
		// search inside it.
		inflate(context, R.layout.garden_card_item, this);
		initView();
		initSpring();
	}


	private void initView() {
		cardParentLayout = findViewById(R.id.card_content_layout);
		// The card is 75% of screen width and keeps a 810:980 aspect; e.g. a 1080-pixel screen
		// gives width 810 and height 980*810/810 = 980. Multiplying before dividing keeps integer
		// math from truncating the ratio.
		int width = (int) (BaseApplication.mScreenW * 0.75);
		cardParentLayout.getLayoutParams().width = width;
		cardParentLayout.getLayoutParams().height = 980 * width / 810;
		countTimeTv = findViewById(R.id.count_time_tv);
		lookMoreTv = findViewById(R.id.look_more_tv);
		contentHintTv = findViewById(R.id.content_hint_tv);
		contentLinearLayout = findViewById(R.id.content_layout);
		countTimeLayout = findViewById(R.id.count_time_layout);
		headIconIv = findViewById(R.id.head_icon_iv);
		nickNameTv = findViewById(R.id.nickname_tv);
		secretTv = findViewById(R.id.secret_tv);
		reportTv = findViewById(R.id.report_tv);
		loadingViewLayout = findViewById(R.id.loading_view);
		loadingProgressIv = findViewById(R.id.loading_progress);
		loadingMsgTv = findViewById(R.id.loading_msg);
		noDataTv = findViewById(R.id.no_data_tv);
		// The look-more text and the loading image share the retry listener; the image is disabled
		// while loading, so it only retries after loading stops.
		lookMoreTv.setOnClickListener(loadingClickListener);
		loadingProgressIv.setOnClickListener(loadingClickListener);
		reportTv.setOnClickListener(reprotClickListener);
	}

	/**
	 * 举报点击
	 */
	private View.OnClickListener reprotClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The typeId becomes a String by concatenation, e.g. 42 becomes "42".
			if (tempDetailsBean != null) {
				Bundle bundle = new Bundle();
				bundle.putString("KEY_REPORT_ID", tempDetailsBean.typeId + "");
				IntentUtils.showActivity(mContext, ReportActivity.class, bundle);
			}
		}
	};

	/**
	 * 加载中重新点击
	 */
	private View.OnClickListener loadingClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Loading is shown before the event is posted, so the user sees feedback while the
			// event is handled.
			showLoadingProgress(true);
			EventBus.getDefault().post(new GardenCardEvent(65553));
		}
	};

	public void fillData(GardenLookSecretDetilasBean detilasBean) {
		tempDetailsBean = detilasBean;
		// typeId 0 with time 0 gives loading; typeId 0 with time above 0 gives a countdown; typeId
		// -1 with time 0 gives no data. Anything else, such as a negative time or typeId -1 with
		// time above 0, gives the content card.
		if (detilasBean.typeId == 0 && detilasBean.time == 0) {//默认加载中
			showLoadingProgress(true);
		} else if (detilasBean.typeId == 0 && detilasBean.time > 0) {//倒计时
			showLoadingProgress(false);
			countTimer(detilasBean);
		} else if (detilasBean.typeId == -1 && detilasBean.time == 0) {//暂无数据
			showLoadingProgress(false);
			noDataCard();
		} else {//默认数据
			showLoadingProgress(false);
			defaultCard(detilasBean);
		}
	}

	/**
	 * Stops the loading animation, which enables the image for retry, and swaps in the retry text
	 * and image. Layout visibility is left unchanged, so the loading view stays on screen.
	 */
	public void setLoadingStateFailure() {
		showLoadingProgress(false);
		loadingMsgTv.setText(getResources().getString(R.string.progress_reset_loading));
		loadingProgressIv.setImageResource(R.drawable.garden_reset_loading);
	}

	/**
	 * 显示隐藏加载中视图
	 */
	private void showLoadingProgress(boolean showloading) {
		// Any exception along this chain is swallowed and leaves the URL null, so the built-in
		// animation is used.
		String loadingImgUrl = null;
		try {
			loadingImgUrl = BaseApplication.getInstance().getHomeResult().getAbout().getLoadingImgUrl();
		} catch (Exception e) {
		}
		if (showloading) {
			contentLinearLayout.setVisibility(View.GONE);
			countTimeLayout.setVisibility(View.GONE);
			noDataTv.setVisibility(View.GONE);
			loadingViewLayout.setVisibility(View.VISIBLE);
			loadingProgressIv.setEnabled(false);
			loadingProgressIv.setImageResource(R.drawable.loading_anim);
			loadingMsgTv.setText(getResources().getString(R.string.progress_public_loading));
			// With no URL, the resource is cast to AnimationDrawable and started; otherwise
			// BitmapManager loads the gif over it.
			if (StringUtils.isNullWithTrim(loadingImgUrl)) {//没有加载中提示gif
				loadingProgressIv.setImageResource(R.drawable.loading_anim);
				AnimationDrawable animationDrawable = (AnimationDrawable) loadingProgressIv.getDrawable();
				animationDrawable.start();
			} else {
				BitmapManager.get().loadGif(getContext(), loadingProgressIv, loadingImgUrl);
			}
		} else {//隐藏加载中
			// Hiding only re-enables the image and stops the built-in animation; the state method
			// that runs next sets visibility. The instanceof check covers a failure image or a
			// loaded gif that replaced the animation.
			loadingProgressIv.setEnabled(true);
			if (StringUtils.isNullWithTrim(loadingImgUrl)) {//没有加载中提示gif
				if (loadingProgressIv.getDrawable() instanceof AnimationDrawable) {
					AnimationDrawable animationDrawable = (AnimationDrawable) loadingProgressIv.getDrawable();
					animationDrawable.stop();
				}
			}
		}
	}

	/**
	 * 倒计时卡片
	 */
	private void countTimer(GardenLookSecretDetilasBean detilasBean) {
		tempDetailsBean = detilasBean;
		contentLinearLayout.setVisibility(View.GONE);
		loadingViewLayout.setVisibility(View.GONE);
		noDataTv.setVisibility(View.GONE);
		countTimeLayout.setVisibility(View.VISIBLE);
		lookMoreTv.setVisibility(View.GONE);
		countTimeTv.setVisibility(View.VISIBLE);
		contentHintTv.setText(getResources().getString(R.string.garden_card_count_time_tips));
		final int id = detilasBean.id;
		// The bean id is kept as the countdown text's tag.
		countTimeTv.setTag(id);
		// The previous timer is cancelled so only one countdown writes to countTimeTv.
		if (timer != null) {
			timer.cancel();
		}
		// time is in seconds and converted to milliseconds, e.g. 30 gives 30000.
		timer = new GardenCardCountTimer(detilasBean.time * 1000, 10, id);
		timer.start();
		timer.setShowTxt(countTimeTv);
		timer.setCallBack(new GardenCardCountTimer.CountTimerCallBack() {
			@Override
			public void onFinish(int senderId) {
				// The null check skips the update once detach has cleared the fields.
				if (timer.isIsfinish()) {
					if (lookMoreTv != null) {
						lookMoreTv.setVisibility(View.VISIBLE);
						countTimeTv.setVisibility(View.GONE);
						contentHintTv.setText(getResources().getString(R.string.garden_card_count_end_tips));
					}
				}
			}
		});
	}

	/**
	 * 默认卡片
	 */
	private void defaultCard(GardenLookSecretDetilasBean detilasBean) {
		tempDetailsBean = detilasBean;
		lookMoreTv.setVisibility(View.VISIBLE);
		countTimeTv.setVisibility(View.GONE);
		noDataTv.setVisibility(View.GONE);
		contentLinearLayout.setVisibility(View.VISIBLE);
		loadingViewLayout.setVisibility(View.GONE);
		countTimeLayout.setVisibility(View.GONE);
		// Each blank field falls back to empty, so a reused card does not keep the previous bean's
		// avatar, nickname or message.
		if (!StringUtils.isNullWithTrim(detilasBean.headimage))
			mImageLoader.display(headIconIv, detilasBean.headimage);
		else
			headIconIv.setImageDrawable(null);
		if (!StringUtils.isNullWithTrim(detilasBean.nickname))
			nickNameTv.setText(detilasBean.nickname);
		else
			nickNameTv.setText("");
		if (!StringUtils.isNullWithTrim(detilasBean.msg))
			secretTv.setText(detilasBean.msg);
		else
			secretTv.setText("");
	}

	/**
	 * Unlike the other state methods, this one leaves tempDetailsBean as fillData set it.
	 */
	private void noDataCard() {
		noDataTv.setVisibility(View.VISIBLE);
		lookMoreTv.setVisibility(View.GONE);
		countTimeTv.setVisibility(View.GONE);
		contentLinearLayout.setVisibility(View.GONE);
		loadingViewLayout.setVisibility(View.GONE);
		countTimeLayout.setVisibility(View.GONE);
	}

	public TextView getLookMoreTv() {
		return lookMoreTv;
	}

	private Spring springX;
	private Spring springY;

	private void initSpring() {
		// create a spring system
		SpringConfig config = SpringConfig.fromBouncinessAndSpeed(15, 20);
		SpringSystem springSystem = SpringSystem.create();
		springX = springSystem.createSpring().setSpringConfig(config);
		springY = springSystem.createSpring().setSpringConfig(config);
		springX.addListener(new SimpleSpringListener() {

			@Override
			public void onSpringUpdate(Spring spring) {
				// The spring value is truncated to whole pixels and applied as an absolute
				// position. The panel is then told the card moved.
				int mOriginX = (int) spring.getCurrentValue();
				setScreenX(mOriginX);
				parentView.onViewPosChanged(CardItemView.this);
			}

		});

		springY.addListener(new SimpleSpringListener() {
			@Override
			public void onSpringUpdate(Spring spring) {
				int mOriginY = (int) spring.getCurrentValue();
				setScreenY(mOriginY);
				parentView.onViewPosChanged(CardItemView.this);
			}
		});
	}

	public void animTo(int x, int y) {
		// The springs start from the current left and top, so the animation begins where the card
		// is and runs to x and y.
		setCurrentSpringPos(getLeft(), getTop());
		springX.setEndValue(x);
		springY.setEndValue(y);
	}

	private void setCurrentSpringPos(int x, int y) {
		springX.setCurrentValue(x);
		springY.setCurrentValue(y);
	}

	public void setScreenX(int screenX) {
		// Turns an absolute position into an offset; e.g. left 100 and target 160 shift the card
		// by 60 without a layout pass.
		offsetLeftAndRight(screenX - getLeft());
	}

	public void setScreenY(int screenY) {
		offsetTopAndBottom(screenY - getTop());
	}

	private CardSlidePanel parentView;

	public void setParentView(CardSlidePanel parentView) {
		this.parentView = parentView;
	}

	public void onStartDragging() {
		// Both springs halt where they are, so a running animation does not fight the drag.
		springX.setAtRest();
		springY.setAtRest();
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A touch down inside the card asks the panel's parent not to intercept, so the
				// gesture stays with the panel. The event is still dispatched normally.
				if (shouldCapture((int) ev.getX(), (int) ev.getY())) {
					parentView.getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
		}

		return super.dispatchTouchEvent(ev);
	}

	public boolean shouldCapture(int x, int y) {
		// Coordinates are compared with the card's bounds shrunk by its padding; the strict
		// inequalities exclude the edges themselves.
		return x > cardParentLayout.getLeft() + cardParentLayout.getPaddingLeft()
				&& x < (cardParentLayout.getRight() - cardParentLayout.getPaddingRight())
				&& y > (cardParentLayout.getTop() + cardParentLayout.getPaddingTop())
				&& y < (cardParentLayout.getBottom() - cardParentLayout.getPaddingBottom());
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Recycles the avatar image, drops view references and cancels the timer so no callback
		// touches views after detach.
		BitmapUtils.recycleImageResource(headIconIv);
		cardParentLayout = null;
		contentLinearLayout = null;
		countTimeLayout = null;
		nickNameTv = null;
		secretTv = null;
		loadingViewLayout = null;
		loadingProgressIv = null;
		loadingMsgTv = null;
		countTimeTv = null;
		lookMoreTv = null;
		contentHintTv = null;
		if (timer != null) {
			timer.cancel();
		}
		timer = null;
	}
}
