/*
 * Shows a red-packet offer dialog with the sponsor's logo, title and description, then either runs
 * a ten-second countdown or shows a fixed state chosen by the caller (packets exhausted, too few
 * points, or ready to open). In countdown mode a Timer thread lowers reClen each second and posts
 * message 0 to mHandler, which swaps the digit image and, at zero, dismisses and reports false to
 * the listener. Tapping the open button starts a spinner, requires login, then hands mHandler to
 * RedPacketHelper so the claim result comes back through handleMessage. isOpenRed decides which
 * detail screen the "look at all" link opens.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.redpacke.RedPacketGetDetailActivity;
import com.melritra.zailuliang.activity.redpacke.RedPacketNotGetDetailActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.RedPacketHelper;
import com.melritra.zailuliang.data.red.RedPlannedEntity;
import com.melritra.zailuliang.data.red.RedReadEntity;
import com.melritra.zailuliang.eventbus.RedEvent;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红包弹框
 */
public class RedPacketDialog extends Dialog implements View.OnClickListener {

	/**
	 * Set by the login callbacks of the open button and the points link, then used for the user id
	 * in the claim request and the points page URL.
	 */
	private LoginBean mLoginBean;

	private FrameLayout mTimeCountFl;
	private RelativeLayout mDownLayout;
	private LinearLayout mParentLayout, mUpLayout;
	private LinearLayout haveRedLayout;
	private ImageView mTimeAnimationIv;

	private ImageView redpacketBg;
	private Context mContext;
	private RoundedImageView shopHeadIv;
	private TextView shopNameTv, lookAtAllTv;
	private TextView shopDesTv;
	private ImageView timeCountIv;
	private ImageView colseRedIv;
	private TextView noJbiTv, redAmountTv, redNoTitleTv;
	private RedPlannedEntity plannedEntity;
	private RotateAnimation mAnimation;
	/**
	 * Negative vertical offset that lifts the background image, worked out in onCreate from a
	 * fixed 130dp plus half the head size.
	 */
	private int mTranslationY;
	private BitmapManager mImageLoader = BitmapManager.get();
	// 倒计时
	private int reClen = 10;
	/**
	 * These values mean the dialog state and are also matched as handler message codes;
	 * GoldNotEnough shares 0 with the countdown tick message.
	 */
	public static final int GoldNotEnough = 0;
	public static final int RedNotEnough = 1;
	public static final int OpenRed = 2;
	private int state;
	/**
	 * True only for the first constructor. It chooses countdown versus fixed-state display in
	 * onCreate, and whether closing the dialog notifies the listener.
	 */
	private boolean isRockonTime = true;
	// 是否打开红包
	private boolean isOpenRed = false;
	private GetSuccedInterface mRedSuccedListener;

	/**
	 * Countdown mode: no state is passed, and isRockonTime keeps its default of true.
	 */
	public RedPacketDialog(Context context, int theme,
			RedPlannedEntity redPlanned) {
		super(context, theme);
		this.mContext = context;
		this.plannedEntity = redPlanned;
	}

	/**
	 * Fixed-state mode. The read entity's fields are copied one by one into a new RedPlannedEntity
	 * so onCreate reads a single type either way.
	 */
	public RedPacketDialog(Context context, int theme, RedReadEntity redRead,
			int state) {
		super(context, theme);
		this.mContext = context;
		if (redRead != null) {
			this.plannedEntity = new RedPlannedEntity();
			plannedEntity.id = redRead.id;
			plannedEntity.actual_count = redRead.actual_count;
			plannedEntity.company_id = redRead.company_id;
			plannedEntity.description = redRead.description;
			plannedEntity.get_flag = redRead.get_flag;
			plannedEntity.id = redRead.id;
			plannedEntity.left_time = redRead.left_time;
			plannedEntity.logo = redRead.logo;
			plannedEntity.picture = redRead.picture;
			plannedEntity.share_flag = redRead.share_flag;
			plannedEntity.title = redRead.title;
			plannedEntity.total_count = redRead.total_count;
			plannedEntity.total_money = redRead.total_money;
			plannedEntity.jifen = redRead.jifen;
		}
		isRockonTime = false;
		this.state = state;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cs_redpacket_open_layout);
		// Back press cannot close the dialog; within this class it closes only from the close
		// button, countdown expiry or the detail navigation.
		setCancelable(false);
		mParentLayout = (LinearLayout) findViewById(R.id.preview_view);
		mUpLayout = (LinearLayout) findViewById(R.id.redpacket_up);
		mDownLayout = (RelativeLayout) findViewById(R.id.redpacket_down);
		// Four fifths of the display width, e.g. 1080 px wide gives px = 864, which sizes the
		// round logo below.
		float px = (int) ((DensityUtils.getDisplayMetrics(mContext).widthPixels * 4) / 5.0);
		ViewGroup.LayoutParams linearParams = mParentLayout.getLayoutParams();
		// Dialog body width is 70% of the stored screen width, e.g. 1080 becomes 756.
		linearParams.width = (int) (BaseApplication.mScreenW * 0.7);
		haveRedLayout = (LinearLayout) findViewById(R.id.have_red_layout);
		colseRedIv = (ImageView) findViewById(R.id.redpacket_colse);

		redpacketBg = (ImageView) findViewById(R.id.redpacket_bg);
		shopHeadIv = (RoundedImageView) findViewById(R.id.shop_head_iv);
		// Keeps the logo in a 140:540 ratio to px; with px = 864 this gives 224 px square.
		int headSize = (int) (px * 140 / 540);
		shopHeadIv.getLayoutParams().width = headSize;
		shopHeadIv.getLayoutParams().height = headSize;
		shopNameTv = (TextView) findViewById(R.id.shop_name_tv);
		shopDesTv = (TextView) findViewById(R.id.shop_des_tv);
		timeCountIv = (ImageView) findViewById(R.id.time_count_iv);
		mTimeAnimationIv = (ImageView) findViewById(R.id.time_animation_iv);
		mTimeCountFl = (FrameLayout) findViewById(R.id.time_count_fl);

		noJbiTv = (TextView) findViewById(R.id.no_jbi_tv);
		redAmountTv = (TextView) findViewById(R.id.red_amount_tv);
		// With headSize 224, the offset is minus dip2px(130) minus 112.
		mTranslationY = -DensityUtils.dip2px(mContext, 130) - headSize / 2;
		lookAtAllTv = (TextView) findViewById(R.id.look_at_all);
		redNoTitleTv = (TextView) findViewById(R.id.red_no_title_tv);
		colseRedIv.setOnClickListener(this);
		timeCountIv.setOnClickListener(this);
		lookAtAllTv.setOnClickListener(this);

		mImageLoader.display(shopHeadIv, plannedEntity.logo);
		if (!TextUtils.isEmpty(plannedEntity.title)) {
			shopNameTv.setText(plannedEntity.title);
		}

		if (!TextUtils.isEmpty(plannedEntity.description)) {
			shopDesTv.setText(plannedEntity.description);
		}

		if (isRockonTime) {
			// 倒计时
			mTimeCountFl.setVisibility(View.VISIBLE);
			timeCountIv.setClickable(false);
			// First tick after one second, then every second; the button stays unclickable until
			// the countdown ends.
			mTimer.schedule(task, 1000, 1000);
		} else {
			// No countdown here, so the timer thread is not needed.
			mTimer.cancel();
			switch (state) {
			case RedNotEnough:
				// 红包已领完
				redpacketBg.setTranslationY(mTranslationY);
				colseRedIv.setVisibility(View.VISIBLE);
				timeCountIv.setClickable(false);
				mTimeCountFl.setVisibility(View.GONE);
				redNoTitleTv.setText(mContext
						.getText(R.string.red_packet_packet_no_prompt));
				lookAtAllTv.setVisibility(View.VISIBLE);
				redNoTitleTv.setVisibility(View.VISIBLE);
				break;
			case GoldNotEnough:
				// 积分不足
				redpacketBg.setTranslationY(mTranslationY);
				colseRedIv.setVisibility(View.VISIBLE);
				timeCountIv.setClickable(false);
				mTimeCountFl.setVisibility(View.GONE);
				redNoTitleTv
						.setText(mContext.getString(
								R.string.red_packet_gold_not_enough,
								ConfigTypeUtils.getLabelJIfenType()));
				noJbiTv.setTextColor(mContext.getResources().getColor(
						android.R.color.white));
				noJbiTv.setHighlightColor(mContext.getResources().getColor(
						android.R.color.transparent));
				// Converts the required point count to text for the format string.
				String str = plannedEntity.jifen + "";
				String str2 = mContext.getString(
						R.string.red_packet_need_gold, str,
						ConfigTypeUtils.getLabelJIfenType(),
						ConfigTypeUtils.getLabelJIfenType());
				SpannableString spanStr = new SpannableString(str2);
				// The link span starts one character past the end of the first occurrence of the
				// points label and runs to the end of the text; e.g. a label of length 2 found at
				// index 6 gives a span starting at 9.
				spanStr.setSpan(new Click(),
						str2.indexOf(ConfigTypeUtils.getLabelJIfenType())
								+ ConfigTypeUtils.getLabelJIfenType().length()
								+ 1, str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				noJbiTv.setText(spanStr);
				// Without LinkMovementMethod the ClickableSpan would not receive taps.
				noJbiTv.setMovementMethod(LinkMovementMethod.getInstance());
				noJbiTv.setVisibility(View.VISIBLE);
				lookAtAllTv.setVisibility(View.VISIBLE);
				redNoTitleTv.setVisibility(View.VISIBLE);
				break;
			case OpenRed:
				// 点击开始红包，
				mAnimation = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				mAnimation.setDuration(700);
				// A repeat count of -1 equals Animation.INFINITE, so the spinner turns until
				// cancelled.
				mAnimation.setRepeatCount(-1);
				LinearInterpolator lin = new LinearInterpolator();
				mAnimation.setInterpolator(lin);
				mAnimation.setFillAfter(true);
				mTimeAnimationIv.startAnimation(mAnimation);
				colseRedIv.setVisibility(View.VISIBLE);
				timeCountIv.setClickable(true);
				mTimeCountFl.setVisibility(View.VISIBLE);
				timeCountIv.setImageResource(R.drawable.cs_redpacket_opean_bg);
				break;

			default:
				break;
			}
		}
	}

	private Timer mTimer = new Timer();
	/**
	 * A Handler built with the no-argument constructor posts to the looper of the thread that
	 * constructs the dialog, so timer ticks and network results touch views there.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case OpenRed:
				// 获取抢红包
				mTimer.cancel();
				mTimeCountFl.setVisibility(View.GONE);
				mAnimation.cancel();
				try {
					// Only the "msg" field is read; a non-blank value is shown as a toast.
					JSONObject object = new JSONObject(((NetStatus) msg.obj).json);
					String code = object.optString("msg");
					if (!StringUtils.isNullWithTrim(code)) {
						ToastUtils.showShortToast(mContext, code);
					}
				} catch (JSONException e) {
					OLog.e(e.toString());
				}
				break;
			case 0:
				// Each digit case shows the matching countdown image; reaching 0 switches to the
				// open image, then dismisses at once and reports false.
				switch (reClen) {
				case 0:
					// 可以抢取红包
					timeCountIv
							.setImageResource(R.drawable.cs_redpacket_opean_bg);
					colseRedIv.setVisibility(View.VISIBLE);
					timeCountIv.setClickable(true);
					mTimer.cancel();
					RedPacketDialog.this.dismiss();
					if(mRedSuccedListener != null){
						mRedSuccedListener.getRedSuccedListener(false);
					}
					break;
				case 1:
					timeCountIv
							.setImageResource(R.drawable.cs_redpacket_time_1);
					break;
				case 2:
					timeCountIv
							.setImageResource(R.drawable.cs_redpacket_time_2);
					break;
				case 3:
					timeCountIv
							.setImageResource(R.drawable.cs_redpacket_time_3);
					break;
				case 4:
					timeCountIv
							.setImageResource(R.drawable.cs_redpacket_time_4);
					break;
				case 5:
					timeCountIv
							.setImageResource(R.drawable.cs_redpacket_time_5);
					break;
				case 6:
					timeCountIv
							.setImageResource(R.drawable.cs_redpacket_time_6);
					break;
				case 7:
					timeCountIv
							.setImageResource(R.drawable.cs_redpacket_time_7);
					break;
				case 8:
					timeCountIv
							.setImageResource(R.drawable.cs_redpacket_time_8);
					break;
				case 9:
					timeCountIv
							.setImageResource(R.drawable.cs_redpacket_time_9);
					break;

				default:
					break;
				}
				break;
			// Claim result: the background slides up over 500 ms and stays there because of
			// fillAfter, then the NetStatus info code chooses the outcome.
			case RedNotEnough:
				mTimer.cancel();
				mTimeCountFl.setVisibility(View.GONE);
				mAnimation.cancel();
				// 平移动画
				TranslateAnimation tralation = new TranslateAnimation(0, 0, 0,
						mTranslationY);
				tralation.setDuration(500);
				tralation.setFillAfter(true);
				tralation.setRepeatCount(0);
				redpacketBg.startAnimation(tralation);
				NetStatus status = (NetStatus) msg.obj;
				// "500" is handled as a successful claim: "msg" holds nested JSON whose "money"
				// (default "0") is formatted into the amount view and posted on EventBus as a
				// RedEvent. Any parse error is swallowed, so the amount may stay hidden.
				if ("500".equals(status.info)) {
					mRedSuccedListener.getRedSuccedListener(true);
					isOpenRed = true;
					try {
						String json = status.json;
						JSONObject jsonO = new JSONObject(json);
						String msgStr = jsonO.optString("msg");
						JSONObject object = new JSONObject(msgStr);
						String money = object.optString("money", "0");
						Spannable spannableString = PriceUtil
								.formatPriceSizeMoney(
										mContext,
										MathExtendUtil.isHashDeimalPoint(money),24, 12, 12);
						redAmountTv.setText(spannableString);
						redAmountTv.setVisibility(View.VISIBLE);
						EventBus.getDefault().post(
								new RedEvent(Double.parseDouble(money)));
					} catch (Exception e) {
					}
					lookAtAllTv.setVisibility(View.VISIBLE);
					LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
					if (loginBean != null) {
						// Deducts the packet's point cost from the cached score string, e.g. score
						// "120" with jifen 30 becomes "90".
						loginBean.score = Integer.valueOf(loginBean.score)
								- plannedEntity.jifen + "";
						BaseApplication.getInstance().setLoginBean(mLoginBean);
					}
				}else if("505".equals(status.info)){
					mRedSuccedListener.getRedSuccedListener(true);
					isOpenRed = true;
				} else {
					// Any other code shows the server's "msg" text in place of a title and still
					// reports true to the listener.
					try {
						JSONObject object = new JSONObject(status.json);
						String code = object.optString("msg");
						colseRedIv.setVisibility(View.VISIBLE);
						if (!StringUtils.isNullWithTrim(code)) {
							redNoTitleTv.setText(code);
							redNoTitleTv.setVisibility(View.VISIBLE);
						}
						lookAtAllTv.setVisibility(View.VISIBLE);
						mRedSuccedListener.getRedSuccedListener(true);
					} catch (JSONException e) {
						OLog.e(e.toString());
					}
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Runs on the Timer's own thread, so it only changes the counter and leaves all view work to
	 * mHandler.
	 */
	TimerTask task = new TimerTask() {

		@Override
		public void run() {
			reClen--;
			mHandler.sendEmptyMessage(0);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.look_at_all:// 查看全部
			// Opened packets lead to the got-detail screen (0); otherwise the not-got-detail
			// screen (1).
			if (isOpenRed) {
				toIntentActivity(0);
			} else {
				toIntentActivity(1);
			}
			break;
		case R.id.redpacket_colse:
			// Closing during the countdown reports true; closing in fixed-state mode notifies no
			// one.
			if (isRockonTime) {// 倒计时中关闭
				RedPacketDialog.this.mRedSuccedListener.getRedSuccedListener(true);
			}
			RedPacketDialog.this.dismiss();
			break;
		case R.id.time_count_iv:
			// The spinner turns faster here (300 ms per turn) than in the ready-to-open state (700
			// ms) while the claim is in progress.
			mAnimation = new RotateAnimation(0f, 359f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			mAnimation.setDuration(300);
			mAnimation.setRepeatCount(-1);
			LinearInterpolator lin = new LinearInterpolator();
			mAnimation.setInterpolator(lin);
			mAnimation.setFillAfter(true);
			mTimeAnimationIv.startAnimation(mAnimation);
			// 领取红包
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean loginBean) {
					mLoginBean = loginBean;

					isOpenRed = true;
					RedPacketHelper.getLuckMoneyGet(mContext,
							plannedEntity.id, mLoginBean.id, mHandler);
				}
			});
			break;

		default:
			break;
		}
	}
	
	/**
	 * The parameter shadows the state field. The dialog is dismissed first, and uid stays empty
	 * when no user is cached, so the detail screen still opens for guests.
	 */
	private void toIntentActivity(int state){
		RedPacketDialog.this.dismiss();
		String uid = "";
		switch (state) {
		case 0:
			// This local shadows the mLoginBean field and always reads the cached login from the
			// application.
			LoginBean mLoginBean = BaseApplication.getInstance().getLoginBean();
			if (mLoginBean != null) {
				uid = mLoginBean.id;
			}
			RedPacketGetDetailActivity.launcher(mContext,
					plannedEntity.id, uid);
			break;
		case 1:
			if (BaseApplication.getInstance().getLoginBean() != null) {
				uid = BaseApplication.getInstance().getLoginBean().id;
			}
			RedPacketNotGetDetailActivity.launcher(mContext,
					plannedEntity.id, uid);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// mAnimation is null when neither the open button nor the ready-to-open state created one.
		if (mAnimation != null) {
			mAnimation.cancel();
		}
	}

	public void setRedSuccedListener(GetSuccedInterface redSuccedListener) {
		this.mRedSuccedListener = redSuccedListener;
	}

	/**
	 * False comes only from countdown expiry; true comes from closing during the countdown and
	 * from each claim-result branch.
	 */
	public interface GetSuccedInterface {
		// true:领取完了 false:可以领取
		public void getRedSuccedListener(boolean isSucced);
	}

	/**
	 * Link inside the not-enough-points text that opens the user's points web page after login.
	 */
	class Click extends ClickableSpan {
		@Override
		public void onClick(View v) {

			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean loginBean) {
					mLoginBean = loginBean;
					Bundle bundle = new Bundle();
					String name = "";
					// The page title gets a different prefix when INDUSTRY_ID is 172.
					if (Constant.INDUSTRY_ID == 172) {
						name = "我的爱" + ConfigTypeUtils.getLabelJIfenType();
					} else {
						name = "我的" + ConfigTypeUtils.getLabelJIfenType();
					}
					bundle.putString("uri_key",
							WebSiteUtils.getMyJifenSite(
									AppConfig.PUBLIC_APPID, mLoginBean.id));
					bundle.putString("name", name);
					bundle.putBoolean("shareflag", false);
					IntentUtils.showActivity(mContext,
							WebViewActivity.class, bundle);
				}
			});
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(getContext().getResources().getColor(
					R.color.base_txt_one_color));
			ds.setUnderlineText(false);
		}
	}
}
