/*
 * Shows one vote campaign: a header with a banner carousel, counts, background image, music and a
 * countdown, above a paged two-column list of players that can be searched and voted for.
 * initWidget wires the list and calls getData, which asks VoteHelper for a page of ten. The reply
 * comes back through dispatchNetResponse, keyed by typeId, which hands detail data to setData.
 * setData fills the header only while mPage is 0, appends players, and advances mPage after a full
 * page. A vote goes through voteToPlayer, which first makes sure a user is logged in, then through
 * voteEvent, and a successful vote reply raises the counts locally. One Handler drives both the
 * once-a-second countdown and the closing of the vote tip, and onPause and onDestroy clear it.
 */
package com.melritra.zailuliang.activity.vote;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.adapter.vote.VoteDetailContentListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.VoteHelper;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.vote.VoteDetailBean;
import com.melritra.zailuliang.data.vote.VoteImgItem;
import com.melritra.zailuliang.data.vote.VotePlayerItem;
import com.melritra.zailuliang.ease.VoiceView;
import com.melritra.zailuliang.eventbus.VoteEvent;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.view.popwindow.VoteTipWindow;
import com.melritra.zailuliang.widget.BalanceScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 投票详情页面
 */
public class VoteDetailActivity extends BaseTitleBarActivity {

	@BindView(R.id.autorefresh_layout)
	AutoRefreshLayout mAutorefreshLayout;

	@BindView(R.id.balance_scrollview)
	BalanceScrollView mBalanceScrollView;
	@BindView(R.id.indicator_layout)
	CarouselPageIndicatorView mIndicatorLayout;

	@BindView(R.id.vote_detail_vote_count_tv)
	TextView mVoteCountTv;// 参与投票人数
	@BindView(R.id.vote_detail_say_count_tv)
	TextView mSayCountTv;// 参与发言人数
	@BindView(R.id.vote_detail_actbg_iv)
	ImageView mActBgIv;// 背景图
	@BindView(R.id.vote_detail_music)
	ImageView mMusicIv;// 播放声音

	@BindView(R.id.vote_detail_search_et)
	EditText mSearchKeywordEt;// 搜索关键字
	@BindView(R.id.vote_detail_search_btn)
	TextView searchBtn;// 搜索按钮

	@BindView(R.id.vote_detail_end_day_tv)
	TextView mVoteEndTimeDayTv;// 投票结束时间-倒计时-天数
	@BindView(R.id.vote_detail_end_hours_tv)
	TextView mVoteEndTimeHourTv;
	@BindView(R.id.vote_detail_end_min_tv)
	TextView mVoteEndTimeMinTv;
	@BindView(R.id.vote_detail_end_seconds_tv)
	TextView mVoteEndTimeSecondsTv;

	@BindView(R.id.vote_detail_counting_time_ll)
	View timeList;

	@BindView(R.id.vote_detail_accect)
	View voteAccectIv;

	@BindView(R.id.vote_detail_voiceview)
	VoiceView mvoiceview;

	@BindView(R.id.vote_detail_time_label)
	TextView timeLabel;

	private PopupWindow tipPopupWindow;

	private VoteDetailContentListAdapter mVoteMainContentListAdater;

	private String mVoteId;

	private String mSearchKeyword;

	private String mVoteName;

	/**
	 * 当前页面
	 */
	private int mPage;

	private VoteDetailBean mVoteDetailBean;

	private List<VotePlayerItem> mDatas;

	private Unbinder mUnbinder;

	private LoginBean mLoginBean;

	/**
	 * Puts the id and name under the extras "voteid" and "votename", the same keys initData reads
	 * back. NEW_TASK lets a non-activity Context start the screen, and CLEAR_TOP finishes any
	 * activities above an existing instance of it in the task.
	 */
	public static void launcher(Context mContext, String voteId, String voteName) {
		Intent voteIntent = new Intent(mContext, VoteDetailActivity.class);
		voteIntent.putExtra("voteid", voteId);
		voteIntent.putExtra("votename", voteName);
		voteIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		voteIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(voteIntent);
	}

	/**
	 * The ButterKnife fields stay null until bind runs after setContentView. Registering with
	 * EventBus here lets onRecruitBuyEvent receive VoteEvent posts, and onDestroy undoes it with
	 * unregister.
	 */
	@Override
	public void setRootView() {
		setContentView(R.layout.vote_main_detail);
		mUnbinder = ButterKnife.bind(this);
		EventBus.getDefault().register(this);
	}

	@Override
	public void initData() {
		super.initData();
		mVoteId = getIntent().getStringExtra("voteid");
		mVoteName = getIntent().getStringExtra("votename");
		mLoginBean = BaseApplication.getInstance().getLoginBean();
		// mPage 0 is the flag that setData and dispatchNetResponse use to tell a first-page reply,
		// which rebuilds the header, from a load-more reply.
		mPage = 0;
	}

	@Override
	public void initWidget() {
		super.initWidget();
		// Falls back to a fixed title when the passed name is blank; setData later replaces it
		// with the server's vote name when that name is not blank.
		if (!StringUtils.isNullWithTrim(mVoteName)) {
			setTitle(mVoteName);
		} else {
			setTitle("投票");
		}
		int radius = DensityUtil.dip2px(mContext, 8);
		int strokeWidth = DensityUtil.dip2px(mContext, 0.5f);
		GradientDrawable shape = GradientDrawableUtils.getJBRectangleShapDrawable(Color.parseColor("#FFFFFF"),
				Color.parseColor("#FFFFFF"), 0, strokeWidth, Color.parseColor("#F0F0F0"), 0, 0, radius, 0, radius,
				0);
		mSearchKeywordEt.setBackground(shape);
		int baseColor = SkinUtils.getInstance().getGCcolor();
		int skinColor = SkinUtils.getInstance().getBtnBgColor();
		ThemeColorUtils.setBtnBgColor(searchBtn, baseColor, skinColor, 0, 0, 0, 0);

		int bgcolor = getResources().getColor(R.color.transparent);
		int strokeColor = getResources().getColor(R.color.red_4d);
		radius = DensityUtil.dip2px(mContext, 3);
		int strokeWidth1 = DensityUtil.dip2px(mContext, 0.5f);
		// Both countdown shapes use a 3dp radius on all four corners with a 0.5dp red stroke. The
		// day box gets its own drawable, while hour, minute and second share one instance.
		GradientDrawable timeShap = GradientDrawableUtils.getRectangleShapDrawable(bgcolor, strokeWidth1, strokeColor, 0,
				0, radius, radius, radius, radius);
		GradientDrawable dayshap = GradientDrawableUtils.getRectangleShapDrawable(bgcolor,
				DensityUtil.dip2px(mContext, 0.5f), strokeColor, 0, 0, radius, radius, radius, radius);
		mVoteEndTimeDayTv.setBackground(dayshap);
		mVoteEndTimeHourTv.setBackground(timeShap);
		mVoteEndTimeMinTv.setBackground(timeShap);
		mVoteEndTimeSecondsTv.setBackground(timeShap);

		mAutorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener(){

			@Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            	// Adds up vertical scroll deltas, so scrollHeight is the list's running scroll
            	// offset from its first position.
            	scrollHeight += dy;
            }
		});
		
		// The adapter holds this same list, so setData can clear it, refill it and call
		// notifyDataSetChanged without building a new adapter.
		mDatas = new ArrayList<>();
		mVoteMainContentListAdater = new VoteDetailContentListAdapter(mContext, mDatas);
		mVoteMainContentListAdater.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(int position) {
				// Items exist only after setData has stored mVoteDetailBean, so the vote name is
				// available whenever a row can be tapped.
				VoteAccuserDetailActivity.launcher(mContext, mDatas.get(position).getId(),
						mVoteDetailBean.getVote_name());
			}

		});

		mVoteMainContentListAdater.setmOnVoteClickListener(new VoteDetailContentListAdapter.OnVoteClickListener() {

			@Override
			public void onclick(VotePlayerItem votePlayerItem) {
				voteToPlayer(votePlayerItem);
			}
		});
		// Two-column staggered grid. PULL_FROM_END allows only loading more at the bottom, so
		// onRefresh does nothing and onLoadMore fetches the page in mPage.
		mAutorefreshLayout.setAdapter(mVoteMainContentListAdater, AutoRefreshLayout.Layout.StaggeredGrid, 2);
		mAutorefreshLayout.setBackgroundResource(R.color.transparent);
		mAutorefreshLayout.setItemSpacing(0);
		mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
		mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				getData();
			}
		});

		// loading() shows the page-level loading state, which the detail reply ends through
		// loadSuccess, loadNoData or loadFailure.
		loading();
		getData();
	}

	/**
	 * The player whose vote request is in flight; the vote reply adds one to its count. A later
	 * vote replaces it.
	 */
	private VotePlayerItem mVotePlayerItem;

	private void voteEvent(final VotePlayerItem votePlayerItem) {
		// When vote_address is 2, the vote carries the device location. If location permission is
		// denied or locating fails, it still votes with coordinates 0, 0. Any other value votes at
		// once with 0, 0.
		if (mVoteDetailBean.getVote_address() == 2) {
			lbsPermiss(new PermissCallBack() {

				@Override
				public void permissSuccess() {
					VoteDetailActivity.this.showProgressDialog();
					LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
						@Override
						public void Success(AMapLocation location) {
							VoteHelper.voteToPlayer(VoteDetailActivity.this, mVoteId, votePlayerItem.getId(),
									mLoginBean.id, 1, location.getLongitude(), location.getLatitude());
						}

						@Override
						public void Error() {
							VoteHelper.voteToPlayer(VoteDetailActivity.this, mVoteId, votePlayerItem.getId(),
									mLoginBean.id, 1, 0, 0);
						}
					});
				}

				@Override
				public void permissFailure() {
					VoteHelper.voteToPlayer(VoteDetailActivity.this, mVoteId, votePlayerItem.getId(), mLoginBean.id, 1,
							0, 0);
				}
			});
		} else {
			showProgressDialog();
			VoteHelper.voteToPlayer(VoteDetailActivity.this, mVoteId, votePlayerItem.getId(), mLoginBean.id, 1, 0, 0);
		}
	}
	
	/**
	 * 投给选手
	 */
	private void voteToPlayer(final VotePlayerItem votePlayerItem) {
		// With no login, the user goes to the login screen, and the callback stores the new login
		// and carries on with the same vote, so no second tap is needed.
		if (mLoginBean == null) {
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

				@Override
				public void onLogin(LoginBean bean) {
					mLoginBean = bean;
					mVotePlayerItem = votePlayerItem;
					voteEvent(votePlayerItem);
				}
			});
		} else {
			mVotePlayerItem = votePlayerItem;
			voteEvent(votePlayerItem);
		}
	}

	@OnClick({ R.id.vote_detail_accect, R.id.vote_detail_search_btn, R.id.vote_detail_music, R.id.vote_detail_share,
			R.id.vote_detail_tip })
	public void onViewClicked(View view) {
		if (view.getId() == R.id.vote_detail_accect) {// 参赛报名
			VoteAccectActivity.launcher(mContext, mVoteId);
		} else if (view.getId() == R.id.vote_detail_search_btn) {// 搜索
			// A search resets mPage to 0, so the reply counts as a first page: the header is
			// refreshed and the list is cleared before the results go in. Before any search,
			// mSearchKeyword is null.
			mSearchKeyword = mSearchKeywordEt.getText().toString();
			mPage = 0;
			showProgressDialog();
			getData();
		} else if (view.getId() == R.id.vote_detail_music) {// 声音播放
			// playFlag starts true to match the auto-play in setData, so the first tap stops the
			// music and its icon animation and the next tap restarts them.
			if (playFlag) {
				playFlag = false;
				stopAnim();
				mvoiceview.stopPlayVoice();
			} else {
				playFlag = true;
				startAnim();
				mvoiceview.loadData(mVoteDetailBean.getVote_music(), null, 0, true, true);
			}
		} else if (view.getId() == R.id.vote_detail_share) {// 分享
			showMoreItem(getTitleBarView());
		} else if (view.getId() == R.id.vote_detail_tip) {// 活动说明
			Intent intent = new Intent(mContext, WebViewActivity.class);
			intent.putExtra("uri_key", mVoteDetailBean.getExplain_url());
			intent.putExtra("name", "活动说明");
			intent.putExtra("shareflag", false);
			intent.putExtra("sharemoreurl", false);
			startActivity(intent);
		}
	}

	private void getData() {
		// Always asks for 10 items, the same value as COUNT, which setData uses to decide whether
		// another page may exist.
		VoteHelper.getVoteDetailInfo(VoteDetailActivity.this, mVoteId, mSearchKeyword, mPage, 10);
	}

	@Override
	protected void dispatchNetResponse(String status, int typeId, String msg, Object data) {
		// As the existing comments say, 81922 is the detail reply and 81924 the vote reply. Status
		// "500" takes the success path, "-1" the no-network path, and anything else goes to
		// parseJsonMsg.
		switch (typeId) {
		case 81922:// 投票详情

			// Every indicator (page state, progress dialog, refresh) is ended before the status is
			// checked, so none stays spinning whatever the outcome.
			loadSuccess();
			cancelProgressDialog();
			mAutorefreshLayout.onRefreshComplete();
			if ("500".equals(status)) {
				if (data != null && data instanceof VoteDetailBean) {// 数据
					VoteDetailBean bean = (VoteDetailBean) data;
					setData(bean);
				} else {
					// A "500" reply with no bean shows the empty page on the first page and only
					// closes the load-more footer on later pages.
					if (mPage == 0) {
						loadNoData();
					} else {
						mAutorefreshLayout.onLoadMoreFinish();
					}
				}
			} else if ("-1".equals(status)) {
				ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
				if (mPage == 0) {
					loadFailure();
				} else {
					mAutorefreshLayout.onLoadMoreError();
				}
			} else {
				Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
				// For other error statuses only the first page switches to a failure view, using
				// the server data's text when there is any. Later pages keep the footer as it is.
				if (mPage == 0) {
					if (data != null) {
						loadFailure(data.toString());
					} else {
						loadFailure();
					}
				}
			}
			break;
		case 81924:// 投票
			cancelProgressDialog();
			if (status.equals("500")) {// 投票成功回调
				if (tipPopupWindow != null && tipPopupWindow.isShowing()) {
					tipPopupWindow.dismiss();
				}
				// Closes any tip already showing before opening a new one. Message 2, posted 2000
				// ms later, closes it through mHandler.
				tipPopupWindow = VoteTipWindow.showNoticeWindow(mContext, getTitleBarView(), "投票成功!");
				mHandler.sendEmptyMessageDelayed(2, 2000);
				// Updates counts locally instead of fetching again: the player's count goes up by
				// one and the total by one, for example 41 to 42.
				if (mVotePlayerItem != null) {
					mVotePlayerItem.setPlayer_vote_counts(mVotePlayerItem.getPlayer_vote_counts() + 1);
					mVoteDetailBean.setVote_counts(mVoteDetailBean.getVote_counts() + 1);
					mVoteCountTv.setText(mVoteDetailBean.getVote_counts() + "");
					mAutorefreshLayout.notifyDataSetChanged();
				}
			} else if ("-1".equals(status)) {
				ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
			} else {
				Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
			}
			break;
		}
	}

	@Override
	public void LoadingFarlureClickCallBack() {
		loading();
		getData();
	}

	/**
	 * Both times are epoch milliseconds that setData sets. COUNT is used both as the full-page
	 * threshold and as the cut-off for two-digit padding.
	 */
	private long endTime = 0;
	private long startTime = 0;
	private final int COUNT = 10;

	/**
	 * 显示投票结束时间
	 */
	private void showEndTime() {
		// Status 3 hides the countdown and stops the ticks. Status 2 counts down to endTime and
		// status 1 to startTime. Any other status leaves ti at 0, so res is negative and the code
		// below marks the vote ended.
		if (mVoteDetailBean == null)
			return;
		long ti = 0;
		if (mVoteDetailBean.getVote_status() == 3) {
			timeLabel.setText("活动已结束");
			timeList.setVisibility(View.GONE);
			mHandler.removeCallbacksAndMessages(null);
			return;
		} else {
			if (mVoteDetailBean.getVote_status() == 2) {// 到结束时间
				ti = endTime;
				timeLabel.setText("活动结束倒计时");
				timeList.setVisibility(View.VISIBLE);
			} else if (mVoteDetailBean.getVote_status() == 1) {// 没开始
				ti = startTime;
				timeLabel.setText("活动开始倒计时");
				timeList.setVisibility(View.VISIBLE);
			}
		}

		long currentTime = System.currentTimeMillis();
		long res = ti - currentTime;
		if (res <= 0) {// 结束，则停止
			// When status 1 reaches its start time, the status turns into 2 and the next tick
			// counts toward endTime. When status 2 runs out, the status becomes 3 and all handler
			// messages are removed, including a pending tip close.
			if (mVoteDetailBean.getVote_status() == 1) {
				// 切换为进行中
				mVoteDetailBean.setVote_status(2);
				mHandler.sendEmptyMessageDelayed(1, 1000);
			} else {
				mVoteDetailBean.setVote_status(3);
				timeLabel.setText("活动已结束");
				timeList.setVisibility(View.GONE);
				mHandler.removeCallbacksAndMessages(null);
			}
			return;
		}
		// Example: 93,784,000 ms left becomes 93,784 s, which is 1 day with 7,384 s left over,
		// then 2 hours with 184 s left, then 3 minutes and 4 seconds, shown as 01, 02, 03 and 04.
		res = res / 1000;
		if (res < 0) {
			res = 0;
		}

		long day = res / 60 / 60 / 24;
		res = res % (60 * 60 * 24);
		long hour = res / 60 / 60;
		res = res % (60 * 60);
		long min = res / 60;
		res = res % 60;
		long second = res;
		// Values under 10 get a leading zero; days of 100 or more show three digits.
		if (day < 10) {
			mVoteEndTimeDayTv.setText("0" + day);
		} else {
			mVoteEndTimeDayTv.setText(day + "");
		}
		if (hour < 10) {
			mVoteEndTimeHourTv.setText("0" + hour);
		} else {
			mVoteEndTimeHourTv.setText(hour + "");
		}
		if (min < COUNT) {
			mVoteEndTimeMinTv.setText("0" + min);
		} else {
			mVoteEndTimeMinTv.setText(min + "");
		}
		if (second < COUNT) {
			mVoteEndTimeSecondsTv.setText("0" + second);
		} else {
			mVoteEndTimeSecondsTv.setText(second + "");
		}
		// 1秒刷新	
		mHandler.sendEmptyMessageDelayed(1, 1000);
	}

	/**
	 * 设置广告图的数据
	 * 
	 * @param adverts
	 */
	public void setBalanceScroll(List<VoteImgItem> adverts, ViewPager.OnPageChangeListener onPageChangeListener) {
		// A null or empty list changes nothing, so the banner keeps its earlier size and images.
		// Height uses 640:340; for example, 1080 px wide gives (int)(1080 × 340.0) / 640 = 573.
		if (adverts != null && adverts.size() > 0) {
			int realWidth = BaseApplication.getInstance().mScreenW;
			// 滚动图片宽高比例 640:340
			int realHeight = (int) (realWidth * 340.0) / 640;
			ViewGroup.LayoutParams params = mBalanceScrollView.getLayoutParams();
			params.width = realWidth;
			params.height = realHeight;
			mBalanceScrollView.setLayoutParams(params);
			// The carousel takes AppAdvEntity items, so each image URL is wrapped in one, with
			// only the image URL set.
			List<AppAdvEntity> appAdverlist = new ArrayList<>();
			for (VoteImgItem advert : adverts) {
				AppAdvEntity advEntity = new AppAdvEntity();
				advEntity.setImageUrl(advert.getImage());
				appAdverlist.add(advEntity);
			}
			mBalanceScrollView.start(mContext, appAdverlist, mIndicatorLayout, onPageChangeListener);
		}
	}

	/**
	 * isplayFlag makes the music auto-start only once per screen, even when a search reloads page
	 * 0.
	 */
	private boolean playFlag = true;
	private boolean isplayFlag = false;
	private int scrollHeight = 0;
	private int mMaxHeight = 0;

	/**
	 * 显示数据
	 * 
	 * @param bean
	 */
	private void setData(VoteDetailBean bean) {
		if (bean != null) {// 列表
			mVoteDetailBean = bean;
			// The header is rebuilt only on page 0, which includes the reset done by a search.
			if (mPage == 0) {// 头部信息
				if (bean.getSign_up_ent() == 1) {// 参赛报名按钮是否显示
					voteAccectIv.setVisibility(View.VISIBLE);
				} else {
					voteAccectIv.setVisibility(View.GONE);
				}

				mVoteMainContentListAdater.setmVoteDetailBean(bean);
				if (!StringUtils.isNullWithTrim(bean.getVote_name())) {
					setTitle(bean.getVote_name());
				}

				if (!isplayFlag) {
					isplayFlag = true;
					mMusicIv.setVisibility(View.VISIBLE);
					// With no music URL the music button is hidden, and it stays hidden on later
					// loads because the isplayFlag check skips this block.
					if (!StringUtils.isNullWithTrim(mVoteDetailBean.getVote_music())) {
						startAnim();
						// 播放
						mvoiceview.loadData(mVoteDetailBean.getVote_music(), null, 0, true, true);
					} else {
						mMusicIv.setVisibility(View.GONE);
					}
				}
				setBalanceScroll(bean.getUl_imgs(), new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageScrollStateChanged(int arg0) {
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					@Override
					public void onPageSelected(int arg0) {
					}
				});

				mVoteCountTv.setText(bean.getVote_counts() + "");
				mSayCountTv.setText(bean.getSum_counts() + "");
				if (!StringUtils.isNullWithTrim(bean.getImage_bg())) {// 背景图
					BitmapManager.get().display(mActBgIv, bean.getImage_bg());
				}
				// Appending times makes the end date count through 23:59:59 and the start date
				// begin at midnight. Each field must match the "yyyy-MM-dd" part of the pattern
				// once the time is added.
				endTime = DateUtil.getDateTimestamp(bean.getEnd_time() + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
				startTime = DateUtil.getDateTimestamp(bean.getStart_time() + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
				// 倒计时
				showEndTime();
			}
			List<VotePlayerItem> list = bean.getPlayers_info();// 添加数据
			// Page 0 clears the old rows first, so search results replace them instead of being
			// appended.
			if (mPage == 0) {
				mDatas.clear();
			}
			if (list != null && !list.isEmpty()) {
				if (list.size() > 0) {
					mDatas.addAll(list);
				}
				// A full page of 10 or more advances mPage and keeps load-more open, while 7, for
				// example, closes it. An empty first page leaves the footer untouched.
				if (list.size() >= COUNT) {
					mPage++;
					mAutorefreshLayout.onLoadMoreSuccesse();
				} else {
					mAutorefreshLayout.onLoadMoreFinish();
				}
			} else {
				if (mPage != 0) {
					mAutorefreshLayout.onLoadMoreFinish();
				}
			}
		} else {
			if (mPage == 0) {
				loadNoData();
			} else {
				mAutorefreshLayout.onLoadMoreFinish();
			}
		}
		mAutorefreshLayout.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the countdown that onPause stopped by removing pending ticks.
		showEndTime();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mHandler.removeCallbacksAndMessages(null);
		mvoiceview.stopPlayVoice();
	}

	/**
	 * Message what 2 closes the vote tip; any other what runs one countdown tick. The no-argument
	 * Handler uses the looper of the thread that builds the activity.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 2) {
				if (tipPopupWindow != null && tipPopupWindow.isShowing()) {
					tipPopupWindow.dismiss();
				}
			} else {
				showEndTime();
			}
		};
	};

	/**
	 * Runs loading_animation on the music icon while the music plays; stopAnim clears it.
	 */
	private void startAnim() {
		Animation paowerAnim = AnimationUtils.loadAnimation(mContext, R.anim.loading_animation);
		mMusicIv.startAnimation(paowerAnim);
	}

	private void stopAnim() {
		mMusicIv.clearAnimation();
	}

	/**
	 * 展示 更多 分享面板
	 */
	private void showMoreItem(View view) {
		// The menu list is empty and the callback returns false, so the window offers only what it
		// builds from the share object.
		ArrayList<OMenuItem> list = new ArrayList<OMenuItem>();
		TopNavMenuWindow topNavMenuWindow = new TopNavMenuWindow(this, list, new MenuItemClickCallBack() {

			@Override
			public boolean onCallBack(OMenuItem item, int mType) {
				return false;
			}
		}, false);
		topNavMenuWindow.setmShareObj(getShareObj());
		topNavMenuWindow.showPopupwindow(view);

	}

	/**
	 * 获取分享的实体类
	 */
	private ShareObj getShareObj() {
		// Returns null until a detail reply has stored mVoteDetailBean; otherwise it copies the
		// share title, text, URL, image and the vote id.
		ShareObj shareObj = null;
		if (mVoteDetailBean != null) {
			shareObj = new ShareObj();
			String sharePhoto = this.mVoteDetailBean.getPic_share();
			shareObj.setTitle(this.mVoteDetailBean.getShare_title());
			shareObj.setContent(this.mVoteDetailBean.getShare_description());
			shareObj.setShareUrl(this.mVoteDetailBean.getShare_url());
			shareObj.setImgUrl(sharePhoto);
			shareObj.setShareType(32);
			shareObj.setShareId(String.valueOf(this.mVoteDetailBean.getId()));
		}
		return shareObj;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRecruitBuyEvent(VoteEvent event) {
		if (event == null) {
			return;
		}
		switch (event.mType) {
		case 1052689:// 选手票数变化
			String info = event.accuserId;
			if (StringUtils.isNullWithTrim(info)) {
				return;
			}
			if (mDatas != null && !mDatas.isEmpty()) {
				for (VotePlayerItem item : mDatas) {
					if (item.getId().equals(info)) {
						item.setPlayer_vote_counts(item.getPlayer_vote_counts() + 1);
						mAutorefreshLayout.notifyDataSetChanged();
						mVoteDetailBean.setVote_counts(mVoteDetailBean.getVote_counts() + 1);
						mVoteCountTv.setText(mVoteDetailBean.getVote_counts() + "");
						break;
					}
				}
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Releases what setRootView and the handler set up: view bindings, pending messages, the
		// open tip and the EventBus registration.
		super.onDestroy();
		mUnbinder.unbind();
		mHandler.removeCallbacksAndMessages(null);
		if (tipPopupWindow != null && tipPopupWindow.isShowing()) {
			tipPopupWindow.dismiss();
		}
		EventBus.getDefault().unregister(this);
	}
}
