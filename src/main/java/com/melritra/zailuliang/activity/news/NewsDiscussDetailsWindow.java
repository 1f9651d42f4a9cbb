/*
 * Shows one news discussion and its replies in a bottom sheet, and lets the user reply, like,
 * follow the author and keep unsent reply drafts. The constructor builds the sheet, wires every
 * view through initView and initHeadView, and asks for the first page of data. Every network
 * result comes back through mDataCallBackHandler into dispatchNetResponse, which routes on the
 * response tag to setDetailData, onDiscuss or setFocus. Shared state includes the tag on
 * newsSendDiscussEditTv (the reply target, or null for the main comment), mCommentDetailBean (null
 * until the first page arrives), mDetailListBeans, mPage, commentCnt and mLoginBean.
 */
package com.melritra.zailuliang.activity.news;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.adapter.news.NewsDiscussPraiseAdapter;
import com.melritra.zailuliang.adapter.news.NewsEpisodeDiscussAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.sharepreference.AppPreferenceHelper;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.TimeUtil;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.NewsRequestHelper;
import com.melritra.zailuliang.data.news.NewsCommentDetailBean;
import com.melritra.zailuliang.data.news.NewsCommentListBean;
import com.melritra.zailuliang.data.news.NewsDiscussBean;
import com.melritra.zailuliang.eventbus.NewsZanEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.NewsTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.NewsBottomCommentView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.ProgressCustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsDiscussDetailsWindow {
	
	/**
	 * Only used to delay opening the input box in show(View).
	 */
	private Handler mhandler = new Handler();

	private BitmapManager manager =BitmapManager.get();
	
	protected ProgressCustomDialog mLoadingDialog;
	
	private View mCustomLoadMoreView;
	
	private Context mContext;
	private View discussView;
	private BottomSheetDialog mDialog;
	BottomSheetBehavior mBehavior;
	private RelativeLayout newsDiscussWindowLayout;

	private AutoRefreshLayout mNewsDiscussListLayout;
	private NewsEpisodeDiscussAdapter mEpisodeDiscussAdapter;
	private LoadDataView mLoadDataView;
	private NewsBottomCommentView mNewsBottomCommentView;
	private TextView newsSendDiscussBtnTv;
	private TextView newsSendDiscussEditTv;

	/**
	 * Backs the reply list adapter; replies are appended by paging and locally sent ones are
	 * inserted at index 0.
	 */
	private List<NewsCommentListBean> mDetailListBeans;
	/**
	 * Backs the praise avatar strip; setHeadLikeData refills it from mCommentDetailBean.like.
	 */
	private List<ForumRecentFansBean> listBeans;
	/**
	 * The main comment, set only when page 0 arrives; handlers that read it before then return
	 * early or need the data loaded.
	 */
	private NewsCommentDetailBean mCommentDetailBean;
	/**
	 * The reply target captured at submit time.
	 */
	private NewsCommentListBean mTag;

	ImageView newsRightCloseIv;
	TextView newsCenterNumTv;
	ImageView newsLeftCloseIv;
	TextView newsLeftNumTv;
	/**
	 * Read once at construction and replaced whenever a login callback delivers a new bean.
	 */
	private LoginBean mLoginBean = BaseApplication.getInstance().getLoginBean();
	private CircleImageView mNewsCircleIv;
	private TextView mNewsFocusBtnTv;
	private UserPerInfoView mNewsCommentNickNameTv;
	private TextView mNewsCommentTimeTv;
	private TextView mNewsCommentPhoneModelTv;
	private TextView mNewsCommentTv;
	private TextView mNewsCommentListPraiseTv;
	private TextView mNewsFocusNumTv;
	private NewsDiscussPraiseAdapter mPraiseAdapter;
	private RecyclerView mNewsPraisePeopleNumRv;

	/**
	 * Reply count shown in the header; starts from the bean and grows by one for each accepted
	 * local reply.
	 */
	private int commentCnt;
	/**
	 * Page index sent with the detail request; setDetailData advances it only when a full page
	 * arrived.
	 */
	private int mPage;
	/**
	 * Text of the last submitted reply, reused by onDiscuss to build the local item and the event.
	 */
	private String mMessage;

	private String id;
	private int isAdmin;

	private NewsDiscussBean mDiscussBean;

	/**
	 * Each message closes the progress dialog first; what values 1 and 2 both forward the
	 * NetStatus fields unchanged, and any other value is dropped.
	 */
	private Handler mDataCallBackHandler = new Handler() {
		public void handleMessage(Message msg) {
			cancelProgressDialog();
			NetStatus dataStatus = (NetStatus) msg.obj;
			switch (msg.what) {
			case 1:
				dispatchNetResponse(dataStatus.info, dataStatus.reponseTag,
						dataStatus.json, dataStatus.object);
				break;
			case 2:
				dispatchNetResponse(dataStatus.info, dataStatus.reponseTag,
						dataStatus.json, dataStatus.object);
				break;
			}
		}
	};

	public NewsDiscussDetailsWindow(Context mContext, NewsDiscussBean bean) {
		this.mContext = mContext;
		this.mDiscussBean = bean;
		id = bean.getDiscussId();
		commentCnt = mDiscussBean.getCommentCnt();
		isAdmin = mDiscussBean.getIsAdmin();
		discussView = LayoutInflater.from(mContext).inflate(
				R.layout.news_discuss_details_layout, null);
		// The dialog is shown before initView runs, so views exist on screen while the first
		// request is in flight.
		mDialog = new BottomSheetDialog(mContext);
		mDialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		mDialog.setContentView(discussView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		mBehavior = BottomSheetBehavior.from((View) discussView.getParent());
		discussView.measure(0, 0);
		// A peek height larger than the screen height, combined with the expanded state, keeps the
		// sheet from resting at a partial height.
		mBehavior.setPeekHeight(BaseApplication.getInstance().mScreenH
				+ DensityUtils.dip2px(mContext, 50));
		mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		// Hiding the sheet, or sliding it down to the collapsed position (slide offset 0), clears
		// the input and closes the dialog; onCloseListener relies on this to dismiss.
		mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onStateChanged(View bottomSheet, int newState) {
				if (newState == BottomSheetBehavior.STATE_HIDDEN) {
					mNewsBottomCommentView.hideClear();
					dismiss();
				}
			}

			@Override
			public void onSlide(View bottomSheet, float slideOffset) {
				if (slideOffset == 0f) {
					mNewsBottomCommentView.hideClear();
					dismiss();
				}
			}
		});
		mDialog.show();

		// Both lists must exist before initView, because the adapters are built around these same
		// list objects.
		mDetailListBeans = new ArrayList<>();
		listBeans = new ArrayList<ForumRecentFansBean>();
		initView(discussView);
		mLoadDataView.loading();
		// Page 0 makes loadingData send no cursor and makes setDetailData treat the reply as the
		// main comment.
		mPage = 0;
		loadingData();
		// A tap on the failure view retries the same page.
		mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
			@Override
			public void onclick() {
				mLoadDataView.loading();
				loadingData();
			}
		});
	}

	/**
	 * Keeps the unsent text per reply target: the key is the news id, the discussion id and either
	 * the replied-to item's id or the discussion id itself. A blank text only overwrites an
	 * existing draft, so blank input never creates one. For example, a draft "abc" for reply X
	 * followed by an empty box saves "" for X, while an empty box with no draft saves nothing.
	 */
	private void saveGraft() {
		String id = null;
		NewsCommentListBean tag = (NewsCommentListBean) newsSendDiscussEditTv
				.getTag();
		if (tag != null) {
			id = tag.id;
		} else {
			id = mDiscussBean.getDiscussId();
		}
		String replyNewsCommentGraft = AppPreferenceHelper.getInstance()
				.getReplyNewsCommentGraft(mDiscussBean.getNewsId(),
						mDiscussBean.getDiscussId(), id);
		String content = mNewsBottomCommentView.getEditContent();
		if (StringUtils.isNullWithTrim(replyNewsCommentGraft)) {
			if (!StringUtils.isNullWithTrim(content)) {
				AppPreferenceHelper.getInstance().saveReplyNewsCommentGraft(
						mDiscussBean.getNewsId(), mDiscussBean.getDiscussId(),
						id, content);
			}
		} else {
			AppPreferenceHelper.getInstance().saveReplyNewsCommentGraft(
					mDiscussBean.getNewsId(), mDiscussBean.getDiscussId(), id,
					content);
		}
	}

	/**
	 * Reads the draft saved by saveGraft under the same three-part key.
	 */
	private String getGraft(String id) {
		String content = null;
		content = AppPreferenceHelper.getInstance()
				.getReplyNewsCommentGraft(mDiscussBean.getNewsId(),
						mDiscussBean.getDiscussId(), id);
		return content;
	}

	public void show() {
		mDialog.show();
	}

	public void dismiss(){
		mDialog.dismiss();
	}

	/**
	 * The first page sends no cursor; later pages pass the last list item's max_id and cur_time so
	 * the server continues after it. The result arrives on mDataCallBackHandler.
	 */
	private void loadingData() {
		if (mDetailListBeans == null || mDetailListBeans.isEmpty()) {
			NewsRequestHelper.getNewsCommentDetail(mContext,
					id, mPage, null, null, mDataCallBackHandler);
		} else {
			NewsRequestHelper.getNewsCommentDetail(mContext,
					id, mPage, mDetailListBeans.get(
							mDetailListBeans.size() - 1).max_id,
					mDetailListBeans.get(
							mDetailListBeans.size() - 1)
							.cur_time, mDataCallBackHandler);
		}
	}

	private void initView(View view) {
		newsDiscussWindowLayout = (RelativeLayout) view.findViewById(R.id.news_discuss_window_layout);
		newsRightCloseIv = (ImageView) view.findViewById(R.id.news_right_close_iv);
		newsCenterNumTv = (TextView) view.findViewById(R.id.news_center_num_tv);
		newsLeftCloseIv = (ImageView) view.findViewById(R.id.news_left_close_iv);
		newsLeftNumTv = (TextView) view.findViewById(R.id.news_left_num_tv);
		mNewsDiscussListLayout = (AutoRefreshLayout) view.findViewById(R.id.news_discuss_list_layout);
		mLoadDataView = (LoadDataView) view.findViewById(R.id.news_loaddata_layout);
		// Only pulling from the end is enabled, which is why onRefresh below is empty and all
		// loading goes through onLoadMore.
		mNewsDiscussListLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
		mNewsDiscussListLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		mCustomLoadMoreView = LayoutInflater.from(mContext).inflate(R.layout.news_item_episode_bottom_nodata_layout, null);
		mNewsBottomCommentView = (NewsBottomCommentView) discussView.findViewById(R.id.news_discuss_input_bottom);
		mNewsBottomCommentView.setContentCallBack(new NewsBottomCommentView.SendCommentContentCallBack() {
			
			@Override
			public void onCallback(String content) {
				if (!StringUtils.isNullWithTrim(content)) {
					mMessage = content;
					showProgressDialog("正在提交...");
					if(newsSendDiscussEditTv.getTag() != null && newsSendDiscussEditTv.getTag() instanceof NewsCommentListBean){
						mTag = (NewsCommentListBean) newsSendDiscussEditTv.getTag();
						NewsRequestHelper.submitNewsComments(mContext, mDiscussBean.getNewsId(), mLoginBean.id, mMessage, mCommentDetailBean.id, mTag.id, mTag.userid, mDiscussBean.getIsAdmin(), mDiscussBean.getType(), mLoginBean.nickname, mDataCallBackHandler);
					}else{
						
						if (mCommentDetailBean == null) {
							cancelProgressDialog();
							ToastUtils.showShortToast(mContext, TipStringUtils.executeFailure());
							return;
						}
						NewsRequestHelper.submitNewsComments(mContext, mDiscussBean.getNewsId(), mLoginBean.id, mMessage, mCommentDetailBean.id, mCommentDetailBean.id, mCommentDetailBean.userid, mDiscussBean.getIsAdmin(), mDiscussBean.getType(), mLoginBean.nickname, mDataCallBackHandler);
					}
				} else {
					ToastUtil.show(mContext, "请输入内容");
				}
			}

			@Override
			public void onHideCallback() {
				mNewsBottomCommentView.setEditHintContent(null);
				saveGraft();
			}
		});
		// The header must be built before the list adapter is set and before any data can arrive,
		// since setDetailHeadData writes into its views.
		initHeadView();
		newsSendDiscussBtnTv = (TextView) view.findViewById(R.id.news_send_discuss_btn_tv);
		newsSendDiscussEditTv = (TextView) view.findViewById(R.id.news_send_discuss_edit_tv);
		newsSendDiscussEditTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				inputComment();
			}
		});
		// Both close icons only request the hidden state; the sheet callback does the actual
		// dismiss.
		newsRightCloseIv.setOnClickListener(onCloseListener);
		newsLeftCloseIv.setOnClickListener(onCloseListener);
		setDiscussEidtBg();
		// The adapter holds mDetailListBeans itself, so later changes only need a
		// notifyDataSetChanged.
		mEpisodeDiscussAdapter = new NewsEpisodeDiscussAdapter(mContext,
				mDetailListBeans, null, 0);
		mNewsDiscussListLayout.setAdapter(mEpisodeDiscussAdapter);
		newsLeftNumTv.setVisibility(View.GONE);
		newsRightCloseIv.setVisibility(View.GONE);
		newsCenterNumTv.setVisibility(View.VISIBLE);
		newsLeftCloseIv.setVisibility(View.VISIBLE);
		// The clicked view's Integer tag is an index into mDetailListBeans. After login, that item
		// becomes the reply target, its draft is restored and the hint names the person being
		// replied to.
		mEpisodeDiscussAdapter.setOnItemClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

					@Override
					public void onLogin(LoginBean loginBean) {
						mLoginBean = loginBean;
						if (v.getTag() instanceof Integer) {
							int position = (Integer) v.getTag();
							final NewsCommentListBean bean = mDetailListBeans.get(position);
							newsSendDiscussEditTv.setTag(bean);
							mNewsBottomCommentView.setEditContent(getGraft(bean.id));
							mNewsBottomCommentView.setEditHintContent("回复 "
									+ bean.nickname + ":");
							mNewsBottomCommentView.show();
						}
					}
				});
			}
		});

		mEpisodeDiscussAdapter.setOnZanClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mLoginBean != null) {
					if (v.getTag() instanceof Integer) {
						int position = (Integer) v.getTag();
						final NewsCommentListBean bean = mDetailListBeans.get(position);
						bean.praise_flag = 1;
						bean.praise_num = bean.praise_num + 1;
						postZanEvent(bean.id, bean.praise_num);
						mNewsDiscussListLayout.notifyDataSetChanged();
						NewsRequestHelper.setNewsLikePraise(mContext, mLoginBean.id,
								bean.id, 0, 1, isAdmin, bean.userid, mDataCallBackHandler);
					}
				}else {
					LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
						@Override
						public void onLogin(LoginBean loginBean) {
							mLoginBean = loginBean;
						}
					});
				}
			}
		});

		mNewsDiscussListLayout.setCustomLoadMoreView(mCustomLoadMoreView,
				new AutoRefreshLayout.StatusCallBackListen() {

					@Override
					public void onCallBack(int status) {
						TextView homebarname = (TextView) mCustomLoadMoreView
								.findViewById(R.id.home_bar_name);
						if (status == 0) {
							homebarname.setText("点击加载更多");
						} else if (status == 1) {
							homebarname.setText("加载中...");
						} else if (status == 2) {
							homebarname.setText("加载失败，点击重新加载");
						} else if (status == 3) {
							if (mDetailListBeans == null
									|| mDetailListBeans.isEmpty()) {
								homebarname.setText("暂无回复");
							} else {
								homebarname.setText("没有更多回复了");
							}
						}
					}
				});
		mNewsDiscussListLayout.setItemSpacing(0);
		mNewsDiscussListLayout
				.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

					@Override
					public void onRefresh() {
					}

					@Override
					public void onLoadMore() {
						loadingData();
					}
				});
		
		// Shows the count taken from the bean before any data is loaded.
		showReplyNum(commentCnt);
	}
	/**
	 * Opens the input for a reply to the main comment, clearing any reply target and restoring
	 * that comment's draft; if no one is logged in, the same steps run 500 ms after login
	 * succeeds.
	 */
	private void inputComment() {
		if (mLoginBean != null) {
			newsSendDiscussEditTv.setTag(null);
			String graft = getGraft(mDiscussBean.getDiscussId());
			mNewsBottomCommentView.setEditContent(graft);
			mNewsBottomCommentView.show();
		} else {
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean loginBean) {
					mLoginBean = loginBean;
					// 登录后直接回复主评论，不带回复对象
					newsSendDiscussEditTv.postDelayed(new Runnable() {

						@Override
						public void run() {
							newsSendDiscussEditTv.setTag(null);
							String graft = getGraft(mDiscussBean
									.getDiscussId());
							mNewsBottomCommentView.setEditContent(graft);
							mNewsBottomCommentView.show();
						}
					}, 500L);
				}
			});
		}
	}

	/**
	 * Formats commentCnt, not num; both callers pass commentCnt, so the two match. Zero or less
	 * shows "no replies", otherwise the formatted count followed by "replies".
	 */
	private void showReplyNum(int num) {
		String replyNum;
		if (commentCnt <= 0) {
			replyNum = "暂无回复";
		} else {
			replyNum = NumberDisplyFormat.showSayCount(commentCnt) + "条回复";
		}
		newsLeftNumTv.setText(replyNum);
		newsCenterNumTv.setText(replyNum);
	}

	private View.OnClickListener onCloseListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mNewsBottomCommentView.hideClear();
			mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
		}
	};

	/**
	 * A blank message falls back to the default loading text; any dialog already open is closed
	 * first so only one is tracked in mLoadingDialog.
	 */
	public void showProgressDialog(String msg) {
		if (com.melritra.zailuliang.utils.StringUtils.isEmpty(msg)) {
			msg = mContext.getResources().getString(
					R.string.loading_dialog_default_tips);
		}
		cancelProgressDialog();
		mLoadingDialog = DialogUtils.CustomProgressDialog.showDelayProgress(mContext, msg, null);
	}

	/**
	 * Clears the field only when a dialog is showing, so calling this with nothing open does
	 * nothing.
	 */
	public void cancelProgressDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShow()) {
			mLoadingDialog.cancel();
			mLoadingDialog = null;
		}
	}

	/**
	 * The header shows the main comment: avatar, name, time, device, text, like button, follow
	 * button and a strip of liker avatars. Its listeners read mCommentDetailBean.
	 */
	private void initHeadView() {
		View headView = LayoutInflater.from(mContext)
				.inflate(R.layout.news_discuss_details_head_layout, null);
		mNewsDiscussListLayout.setHeaderView(headView);
		mNewsCircleIv = (CircleImageView) headView
				.findViewById(R.id.news_circle_iv);
		mNewsFocusBtnTv = (TextView) headView
				.findViewById(R.id.news_focus_btn_tv);
		mNewsCommentNickNameTv = (UserPerInfoView) headView
				.findViewById(R.id.news_comment_nickname_tv);
		mNewsCommentTimeTv = (TextView) headView
				.findViewById(R.id.news_comment_time_tv);
		mNewsCommentPhoneModelTv = (TextView) headView
				.findViewById(R.id.news_comment_phone_model_tv);
		mNewsCommentTv = (TextView) headView
				.findViewById(R.id.news_comment_tv);
		mNewsCommentListPraiseTv = (TextView) headView
				.findViewById(R.id.news_comment_list_praise_tv);
		mNewsFocusNumTv = (TextView) headView
				.findViewById(R.id.news_focus_num_tv);
		mNewsPraisePeopleNumRv = (RecyclerView) headView
				.findViewById(R.id.news_praise_people_num_rv);
		mNewsCommentNickNameTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ForumMyHomePageActivity.launchActivity(mContext,
						mCommentDetailBean.userid);
			}
		});
		mNewsCircleIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ForumMyHomePageActivity.launchActivity(mContext,
						mCommentDetailBean.userid);
			}
		});

		mNewsFocusNumTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NewsPraiseAndLikeActivity.laucnher(mContext, id, 1, 0,
						mCommentDetailBean.praise_num);
			}
		});
		// Splits the screen width minus 110dp into seven cells and shrinks each avatar by 10dp.
		// For a 1080px screen at density 3: 1080 - 330 = 750, 750 / 7 = 107px per cell, and 107 -
		// 30 = 77px per avatar.
		int screenWidth = BaseApplication.getInstance().mScreenW;
		int padding = DensityUtils.dip2px(mContext, 110);
		int RvPading = screenWidth - padding;
		int imageWidth = RvPading / 7;
		int image = 10;
		int imagePadding = DensityUtils.dip2px(mContext, image);
		int imageSize = imageWidth - imagePadding;
		mPraiseAdapter = new NewsDiscussPraiseAdapter(imageSize, imageWidth,
				listBeans, 6);
		mNewsPraisePeopleNumRv.setFocusable(false);
		mNewsPraisePeopleNumRv.setFocusableInTouchMode(false);
		mNewsPraisePeopleNumRv.setLayoutManager(new LinearLayoutManager(
				mContext, LinearLayoutManager.HORIZONTAL, false));
		mNewsPraisePeopleNumRv.setAdapter(mPraiseAdapter);

		// The tag is an index into mCommentDetailBean.like, which listBeans copies in
		// setHeadLikeData, so the strip position and the list entry match.
		mPraiseAdapter.setOnItemClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getTag() != null && v.getTag() instanceof Integer) {
					if (mCommentDetailBean == null) {
						return;
					}
					int position = (Integer) v.getTag();
					ForumRecentFansBean forumPraiseUserBean = mCommentDetailBean.like
							.get(position);
					ForumMyHomePageActivity.launchActivity(mContext,
							forumPraiseUserBean.id);
				}
			}
		});

		// Following is one-way here: is_focus 1 returns at once, 0 sends state 1, and any other
		// value sends state 0. The toggle in dispatchNetResponse happens only after the server
		// succeeds.
		mNewsFocusBtnTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mCommentDetailBean == null) {
					return;
				}
				boolean focus = false;
				if (mLoginBean != null) {
					if (mCommentDetailBean.is_focus == 1) {
						return;
					} else if (mCommentDetailBean.is_focus == 0) {
						focus = true;
					}
					int state = 0;
					if (focus) {
						state = 1;
					} else {
						state = 0;
					}
					showProgressDialog(TipStringUtils.commitDataLoading());
					ForumRequestHelper.userFocus(mContext, mLoginBean.id,
							mCommentDetailBean.userid, state, mDataCallBackHandler);
				} else {
					LoginActivity.navigateNeedLogin(mContext,
							new LoginCallBack() {
								@Override
								public void onLogin(LoginBean loginBean) {
									mLoginBean = loginBean;
								}
							});
				}
			}
		});

		// The request goes out first; then the flag is set and, unless the user is already in the
		// like list, addPraise raises the count and puts the user at the head. The header and the
		// event are refreshed in both cases.
		mNewsCommentListPraiseTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mCommentDetailBean.praise_flag == 1) {
					ToastUtils.showShortToast(mContext,
							NewsTipStringUtils.alreadyPraiseTips());
					return;
				}
				if (mLoginBean != null) {
					NewsRequestHelper.setNewsLikePraise(mContext,
							mLoginBean.id, mCommentDetailBean.id, 0, 1,
							isAdmin, mCommentDetailBean.userid, mDataCallBackHandler);
					mCommentDetailBean.praise_flag = 1;
					boolean isEqual = true;
					if (mCommentDetailBean.like != null) {
						for (int i = 0; i < mCommentDetailBean.like.size(); i++) {
							if (mCommentDetailBean.like.get(i).id
									.equals(mLoginBean.id)) {
								isEqual = false;
								break;
							}
						}
						if (isEqual) {
							addPraise();
						} else {
							ToastUtils.showShortToast(mContext,
									NewsTipStringUtils.alreadyPraiseTips());
						}
					} else {
						mCommentDetailBean.like = new ArrayList<ForumRecentFansBean>();
						addPraise();
					}
					setHeadLikeData();
					postZanEvent(mCommentDetailBean.id, mCommentDetailBean.praise_num);
				} else {
					LoginActivity.navigateNeedLogin(mContext,
							new LoginCallBack() {

								@Override
								public void onLogin(LoginBean loginBean) {
									mLoginBean = loginBean;
								}
							});
				}
			}
		});
		// A tap anywhere else on the header starts a reply to the main comment, with no target and
		// no hint.
		headView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

					@Override
					public void onLogin(LoginBean loginBean) {
						mLoginBean = loginBean;
						newsSendDiscussEditTv.setTag(null);
						String graft = getGraft(mDiscussBean
								.getDiscussId());
						mNewsBottomCommentView.setEditHintContent(null);
						mNewsBottomCommentView.setEditContent(graft);
						mNewsBottomCommentView.show();
					}
				});
			}
		});
	}

	/**
	 * Needs a non-null like list and a logged-in user. The count goes up by one together with the
	 * new head entry, so both stay in step.
	 */
	private void addPraise() {
		mCommentDetailBean.praise_num = mCommentDetailBean.praise_num + 1;
		// 在点赞列表头部添加当前用户
		ForumRecentFansBean loginBean = new ForumRecentFansBean();
		loginBean.id = mLoginBean.id;
		loginBean.nickName = mLoginBean.nickname;
		loginBean.pic = mLoginBean.headimage;
		mCommentDetailBean.like.add(0, loginBean);
	}

	/**
	 * Tells other screens the new like count for the given comment id; the operation code is what
	 * those listeners switch on.
	 */
	private void postZanEvent(String id,int count){
		NewsZanEvent event = new NewsZanEvent();
		event.setNewsId(id);
		event.setCount(count);
		event.setOperation(65552);
		EventBus.getDefault().post(event);
	}

	/**
	 * The count text, the "N people liked" label and the avatar strip appear only when praise_num
	 * is above zero and the like list is non-empty; otherwise the label reads "no one has liked
	 * yet", the button reads "like" and the strip is hidden.
	 */
	private void setHeadLikeData() {
		if (mCommentDetailBean.praise_flag == 1) {
			Drawable toprightDrawable = mContext.getResources().getDrawable(
					R.drawable.news_comment_praise_selected);
			toprightDrawable.setBounds(0, 0,
					toprightDrawable.getMinimumWidth(),
					toprightDrawable.getMinimumHeight());
			mNewsCommentListPraiseTv.setCompoundDrawables(toprightDrawable,
					null, null, null);
		} else {
			Drawable toprightDrawable = mContext.getResources().getDrawable(
					R.drawable.news_comment_praise_normal);
			toprightDrawable.setBounds(0, 0,
					toprightDrawable.getMinimumWidth(),
					toprightDrawable.getMinimumHeight());
			mNewsCommentListPraiseTv.setCompoundDrawables(toprightDrawable,
					null, null, null);
		}
		if (mCommentDetailBean.praise_num > 0&& mCommentDetailBean.like != null && !mCommentDetailBean.like.isEmpty()) {
			mNewsCommentListPraiseTv.setText(NumberDisplyFormat
					.showSayCount(mCommentDetailBean.praise_num));
			mNewsPraisePeopleNumRv.setVisibility(View.VISIBLE);
			Drawable toprightDrawable = mContext.getResources().getDrawable(
					R.drawable.recruit_job_label_normal);
			toprightDrawable.setBounds(0, 0,
					toprightDrawable.getMinimumWidth(),
					toprightDrawable.getMinimumHeight());
			mNewsFocusNumTv.setCompoundDrawables(null, null,
					toprightDrawable, null);
			String mLlike = mCommentDetailBean.praise_num + "人赞过";
			mNewsFocusNumTv.setText(mLlike);
			listBeans.clear();
			listBeans.addAll(mCommentDetailBean.like);
			mPraiseAdapter.notifyDataSetChanged();
		}else{
			mNewsFocusNumTv.setText("还没有人赞过");
			mNewsCommentListPraiseTv.setText("赞");
			mNewsFocusNumTv.setCompoundDrawables(null, null,null,null);
			mNewsPraisePeopleNumRv.setVisibility(View.GONE);
		}
	}

	/**
	 * Every response first ends any refresh or loading state, whatever its tag, so the spinner
	 * never stays up after a reply.
	 */
	private void dispatchNetResponse(String info, int reponseTag, String json, Object object) {
		
		mNewsDiscussListLayout.onRefreshComplete();
		mLoadDataView.loadSuccess();

		switch (reponseTag) {
			case 4128:
				// 评论详情
				if ("500".equals(info)) {
					// A success without a detail object ends paging if replies are already shown,
					// and shows the empty view if not.
					if (object == null||!(object instanceof NewsCommentDetailBean)) {
						if (mDetailListBeans != null&& !mDetailListBeans.isEmpty()) {
							mNewsDiscussListLayout.onLoadMoreFinish();
						} else {
							mLoadDataView.loadNoData();
						}
					} else {
						NewsCommentDetailBean newsDetailBean = (NewsCommentDetailBean) object;
						setDetailData(newsDetailBean);
					}
				} else if ("-1".equals(info)) {
					ToastUtils.showShortToast(mContext,TipStringUtils.noNetworkCheckNetwork());
					// On page 0 there is nothing on screen yet, so the full-page failure view is
					// shown; the footer error is set in either case.
					if (mPage == 0) {
						mLoadDataView.loadFailure();
					}
					mNewsDiscussListLayout.onLoadMoreError();
				} else {
					if (mPage == 0) {
						if (object != null) {
							mLoadDataView.loadNoData(object.toString());
						} else {
							mLoadDataView.loadNoData();
						}
					} else {
						mNewsDiscussListLayout.onLoadMoreError();
					}
				}
				break;
			case 4129:
				// 提交资讯评论
				if (info.equals("500")) {
					// 提交成功
					JSONObject itemJson = null;
					// The success body carries the new reply as a JSON string under "msg", so it
					// is parsed twice; if parsing fails the case ends early and the input stays
					// open.
					try {
						itemJson = new JSONObject(new JSONObject(json).optString("msg"));
					} catch (JSONException e) {
						OLog.e(e.toString());
						break;
					}
					String status = itemJson.optString("status");
					// Status "0" means the reply was not published yet, so nothing is added
					// locally; any other status adds it to the list through onDiscuss.
					if("0".equals(status)) {
						// 审核中...
						ToastUtils.showShortToast(mContext,TipStringUtils.discussAudit());
					}else{
						ToastUtils.showShortToast(mContext,TipStringUtils.discussSucced());
						onDiscuss(itemJson.optString("device_name"),itemJson.optString("id"));
					}
					mNewsBottomCommentView.hideClear();
				} else {
					if ("-1".equals(info)) {
						ToastUtils.showShortToast(mContext,TipStringUtils.noNetworkCheckNetwork());
					} else {
						Util.parseJsonMsg(mContext,TipStringUtils.executeFailure(), json);
					}
				}
				break;
			case 16681:
				// 关注用户
				cancelProgressDialog();
				// The server confirmed the change, so the local flag is flipped and the button
				// redrawn.
				if (info.equals("500")) {
					if (mCommentDetailBean.is_focus == 0) {
						mCommentDetailBean.is_focus = 1;
					} else {
						mCommentDetailBean.is_focus = 0;
					}
					setFocus();
				} else {
					if ("-1".equals(info)) {
						ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
					} else {
						Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), json);
					}
				}
				break;
		}
	}

	/**
	 * Builds the new reply locally from the login data and the sent text so it appears at once
	 * without reloading. creation_time is whole seconds as a string: 1234567 ms becomes "1234".
	 */
	private void onDiscuss(String device_name,String cid) {
		commentCnt ++ ;
		showReplyNum(commentCnt);
		NewsCommentListBean bean = new NewsCommentListBean();
		bean.userid = mLoginBean.id;
		bean.reply_num = 0;
		bean.id = cid;
		bean.nickname = mLoginBean.nickname;
		bean.photo = mLoginBean.headimage;
		bean.creation_time = ""
				+ System.currentTimeMillis()
				/ 1000;
		bean.praise_num = 0;
		bean.praise_flag = 0;
		bean.device_name = device_name;
		bean.levelId = mLoginBean.level_id;
		bean.levelColor = mLoginBean.lc;
		bean.medalTitle = mLoginBean.mtitle;
		bean.medalPicture = mLoginBean.medal_pic;
		bean.content = mMessage;
		NewsCommentListBean tag = (NewsCommentListBean) newsSendDiscussEditTv.getTag();
		// A reply to another reply keeps that person's name and text for the quoted part of the
		// row.
		if(tag != null) {
			bean.pname = tag.nickname;
			bean.pcontent = tag.content;
		}
		mDetailListBeans.add(0, bean);
		mNewsDiscussListLayout.notifyDataSetChanged();
		// When the footer already shows the end state, finishing again recomputes its text, which
		// changes "no replies" to "no more replies" now that the list is not empty.
		if (mNewsDiscussListLayout.getLoadStatus() == 3) {
			mNewsDiscussListLayout.onLoadMoreFinish();
		}
		// Tells other screens about the new reply together with the updated reply count for this
		// discussion.
		NewsZanEvent event = new NewsZanEvent();
		event.setNewsId(mDiscussBean.getNewsId());
		event.setOperation(65558);
		event.setContent(mMessage);
		event.setDeviceName(device_name);
		event.setDiscussId(mDiscussBean.getDiscussId());
		event.setDiscussReplyNum(commentCnt);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Page 0 replaces the header and clears the list; later pages only append. More than 10
	 * children counts as a full page and advances mPage: 11 children moves to page 1 and allows
	 * more, while exactly 10 ends paging.
	 */
	public void setDetailData(NewsCommentDetailBean newsDetailBean) {
		if (newsDetailBean == null) {
			mLoadDataView.loadNoData();
			return;
		}
		if (mPage == 0) {
			mCommentDetailBean = newsDetailBean;
			// The adapter uses the main comment author's id to mark that author's replies.
			mEpisodeDiscussAdapter.setLandlordId(mCommentDetailBean.userid);
			setDetailHeadData(newsDetailBean);
			mDetailListBeans.clear();
		}
		if (newsDetailBean.child != null) {
			mDetailListBeans.addAll(newsDetailBean.child);
		}
		if (newsDetailBean.child != null && newsDetailBean.child.size() > 10) {
			mPage++;
			mNewsDiscussListLayout.onLoadMoreSuccesse();
		} else{
			mNewsDiscussListLayout.onLoadMoreFinish();
		}
		mNewsDiscussListLayout.notifyDataSetChanged();
	}

	private void setDetailHeadData(NewsCommentDetailBean detailBean) {
		// levelColor is stored without "#", so it is prefixed before parsing.
		manager.display(mNewsCircleIv, detailBean.photo);
		mNewsCommentNickNameTv.setNickNameTv(PhoneUtils.MobileNumFormat(detailBean.nickname));
		mNewsCommentNickNameTv.setLevelMt(detailBean.medalTitle);
		mNewsCommentNickNameTv.setColor(Color.parseColor("#"+ detailBean.levelColor));
		mNewsCommentNickNameTv.setLevelValue(detailBean.levelId + "");
		mNewsCommentNickNameTv.setMedalPicture(detailBean.medalPicture);
		mNewsCommentTimeTv.setText(TimeUtil.newsCommentShowTime(detailBean.creation_time));
		mNewsCommentPhoneModelTv.setText(detailBean.device_name);
		mNewsCommentTv.setText(detailBean.content);
		// The follow button is hidden on the user's own comment, so setFocus runs only for other
		// authors.
		if (mLoginBean != null && mLoginBean.id.equals(detailBean.userid)) {
			mNewsFocusBtnTv.setVisibility(View.GONE);
		} else {
			mNewsFocusBtnTv.setVisibility(View.VISIBLE);
			setFocus();
		}
		setHeadLikeData();
	}

	private void setFocus() {
		if (mCommentDetailBean.is_focus == 1) {
			mNewsFocusBtnTv.setText("已关注");
			// Turns 12dp into pixels and then into sp for setTextSize; the other branch does the
			// same with 14.
			mNewsFocusBtnTv.setTextSize(DensityUtils.px2sp(mContext,DensityUtils.dip2px(mContext, 12)));
			mNewsFocusBtnTv.setBackground(mContext.getResources().getDrawable(R.drawable.news_focus_btn_shape_selector));
			mNewsFocusBtnTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
		} else {
			mNewsFocusBtnTv.setText("关注");
			mNewsFocusBtnTv.setTextSize(DensityUtils.px2sp(mContext,DensityUtils.dip2px(mContext, 14)));
			mNewsFocusBtnTv.setBackground(mContext.getResources().getDrawable(R.drawable.news_focus_btn_shape));
			mNewsFocusBtnTv.setTextColor(mContext.getResources().getColor(R.color.red));
		}
	}

	/**
	 * The anchor is not used. When there are no replies, the input opens 400 ms after the dialog
	 * is shown.
	 */
	public void show(View anchor) {
		mDialog.show();
		mhandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (commentCnt <= 0) {
					inputComment();
				}
			}
		}, 400L);
	}

	private void setDiscussBtnShape() {
		ThemeColorUtils.setBtnBgColor(newsSendDiscussBtnTv);
	}

	private void setDiscussBtnShapeNormal() {
		newsSendDiscussBtnTv.setEnabled(false);
		// Alpha 51 out of 255 dims the background to about a fifth of its strength while the
		// button is disabled.
		newsSendDiscussBtnTv.getBackground().setAlpha(51);
	}

	private void setDiscussBtnShapeEnabled() {
		newsSendDiscussBtnTv.setEnabled(true);
		newsSendDiscussBtnTv.getBackground().setAlpha(255);
	}
	
	/**
	 * Styles the send button and the edit view's underline, starting with the button disabled; the
	 * watcher enables it only while the text is not blank.
	 */
	private void setDiscussEidtBg(){
		setDiscussBtnShape();
		setDiscussBtnShapeNormal();
		int color = SkinUtils.getInstance().getBtnBgColor();
		Drawable[] drawables = new Drawable[] { 
				GradientDrawableUtils.getRectangleShapDrawable(0,DensityUtils.dip2px(mContext, 1), color,0, 0, 0f,0f,0f,0f) };
		LayerDrawable layerDrawable = new LayerDrawable(drawables);
		// 只露出底边作为输入框下划线
		layerDrawable.setLayerInset(0, -10, -10, -10, DensityUtils.dip2px(mContext, 10));
		newsSendDiscussEditTv.setBackground(layerDrawable);
		newsSendDiscussEditTv.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(StringUtils.isNullWithTrim(s.toString())){
					setDiscussBtnShapeNormal();
				}else{
					setDiscussBtnShapeEnabled();
				}
			}
		});
	}
}
