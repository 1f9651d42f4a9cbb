/*
 * Shows a news item's comment list in a bottom sheet dialog. It loads comments from the server
 * page by page, lets the user post a comment on the news or a reply to a comment, and lets the
 * user like a comment. The constructor builds the dialog and wires the views through initView,
 * then starts the first load. Each network result arrives as a Message on mDataCallBackHandler and
 * is routed by its response tag in dispatchNetResponse. The tag on newsSendDiscussEditTv holds the
 * reply target: null means a comment on the news itself, and a NewsCommentListBean means a reply
 * to that comment. getGraft, saveGraft, the submit callback and onDiscuss all read that tag.
 */
package com.melritra.zailuliang.activity.news;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.news.NewsVideoDiscussAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.sharepreference.AppPreferenceHelper;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.NewsRequestHelper;
import com.melritra.zailuliang.data.news.NewsCommentListBean;
import com.melritra.zailuliang.data.news.NewsDiscussBean;
import com.melritra.zailuliang.eventbus.NewsZanEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.NewsTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.NewsBottomCommentView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.ProgressCustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Actions that need an account check the cached mLoginBean first. When it is null they go to
 * LoginActivity, and the callback stores the returned bean.
 */
public class NewsDiscussListWindow {
	private AutoRefreshLayout mNewsDiscussListLayout;
	private TextView mNewsLeftNumTv;
	private NewsVideoDiscussAdapter mVideoDiscussAdapter;
	private Context mContext;
	private NewsDiscussBean mDiscussBean;
	/**
	 * Starts from the bean's count, is shown in the header, and goes up by one for each comment
	 * added locally in onDiscuss.
	 */
	private int commentCnt; // 评论总数;
	private int isAdmin;
	private String newsId;// 帖子ID
	private int type;
	/**
	 * Backs the adapter. Pages are appended at the end and locally posted comments are inserted at
	 * index 0. The last element's id is the paging cursor in loadingData.
	 */
	private List<NewsCommentListBean> mListBeans;
	private LoginBean mLoginBean;
	private LoadDataView mLoadDataView;
	private NewsBottomCommentView mNewsBottomCommentView;
	private TextView newsSendDiscussBtnTv;
	private TextView newsSendDiscussEditTv;
	private RelativeLayout newsDiscussWindowLayout;
	private String mMessage;
	/**
	 * The reply target captured when a reply is submitted. Its id, tid and userid are sent to the
	 * server.
	 */
	private NewsCommentListBean mTag;

	private View discussView;
	private BottomSheetDialog mDialog;
	BottomSheetBehavior mBehavior;

	/**
	 * msg.obj is cast before the switch, so every message posted here must carry a NetStatus.
	 * Message codes 1 and 2 go the same way, and the response tag inside NetStatus decides what
	 * happens next.
	 */
	private Handler mDataCallBackHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			NetStatus netStatus = (NetStatus) msg.obj;
			switch (msg.what) {
			case 1:
			case 2:
				dispatchNetResponse(netStatus.info, netStatus.reponseTag, netStatus.json, netStatus.object);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Adapter row clicks open the input as a reply to that row. Without a login, the user logs in
	 * first, and the same steps then run 500 ms after the callback.
	 */
	View.OnClickListener itemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(final View v) {
			if (mLoginBean != null) {
				// 回复
				if (v.getTag() instanceof Integer) {
					// The clicked view's tag is the row's position in mListBeans, not a bean.
					final int position = (int)v.getTag();
					final NewsCommentListBean itemBean;
					itemBean = mListBeans.get(position);
					mNewsBottomCommentView.setEditHintContent("回复 " + itemBean.nickname + ":");
					// The tag must be set before getGraft runs, because getGraft reads it to pick
					// this comment's reply draft over the news-level draft.
					newsSendDiscussEditTv.setTag(itemBean);
					mNewsBottomCommentView.setEditContent(getGraft());
					mNewsBottomCommentView.show();
				}

			} else {
				LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
					@Override
					public void onLogin(final LoginBean bean) {
						mLoginBean = bean;
						newsSendDiscussEditTv.postDelayed(new Runnable() {
							@Override
							public void run() {
								// 回复
								if (v.getTag() instanceof Integer) {
									int position = (int) v.getTag();
									final NewsCommentListBean itemBean;
									itemBean = mListBeans.get(position);
									mNewsBottomCommentView.setEditHintContent("回复 " + itemBean.nickname + ":");
									newsSendDiscussEditTv.setTag(itemBean);
									mNewsBottomCommentView.setEditContent(getGraft());
									mNewsBottomCommentView.show();
								}
							}
						}, 500L);

					}
				});
			}
		}
	};

	/**
	 * The order matters here. mListBeans must exist before initView builds the adapter on it, and
	 * initView must assign the view fields before loadingData, setBgShape and the failure callback
	 * use them.
	 */
	public NewsDiscussListWindow(Context context, NewsDiscussBean discussBean) {
		this.mContext = context;
		this.mDiscussBean = discussBean;
		commentCnt = discussBean.getCommentCnt();
		isAdmin = mDiscussBean.getIsAdmin();
		newsId = mDiscussBean.getNewsId();
		type = mDiscussBean.getType();

		mLoginBean = BaseApplication.getInstance().getLoginBean();

		discussView = LayoutInflater.from(mContext).inflate(R.layout.news_discuss_details_layout, null);
		//创建DesignBottomSheetDialog实例
		mDialog = new BottomSheetDialog(mContext,R.style.bottomdialog);

		// Keeps the keyboard hidden when the dialog opens, and resizes the window when the
		// keyboard does appear.
		mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		mDialog.setContentView(discussView,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Makes the library's sheet container transparent, so the rounded white background from
		// setBgShape shows its corners.
		View bottomSheet = mDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
		bottomSheet.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
		mBehavior = BottomSheetBehavior.from((View) discussView.getParent());
		// The peek height is the screen height plus 50dp, so even the collapsed state covers the
		// screen. For example, a screen height of 1920 px at density 3 gives 1920 + 150 = 2070 px.
		mBehavior.setPeekHeight(BaseApplication.getInstance().mScreenH + DensityUtils.dip2px(mContext,50));
		mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		// Both hiding and sliding to offset 0 clear the input and dismiss the dialog, so dragging
		// the sheet down closes the window.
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
				if(slideOffset == 0){
					mNewsBottomCommentView.hideClear();
					dismiss();
				}
			}
		});
		mListBeans = new ArrayList<NewsCommentListBean>();
		initView(discussView);

		mLoadDataView.loading();
		loadingData();
		setBgShape();
		// The failure view's retry button shows the loading state again and repeats the request
		// with the same cursor.
		mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
			@Override
			public void onclick() {
				mLoadDataView.loading();
				loadingData();
			}
		});
	}

	/**
	 * Sets only the top two corners to a 10dp radius. setBackground needs API 16, so older
	 * versions fall back to setBackgroundDrawable.
	 */
	private void setBgShape(){
		int color = mContext.getResources().getColor(android.R.color.white);
		float topLeftradius,topRightradius;
		topLeftradius =  DensityUtils.dip2px(BaseApplication.getInstance(), 10);
		topRightradius =  DensityUtils.dip2px(BaseApplication.getInstance(), 10);
		GradientDrawable bg =  GradientDrawableUtils.getRectangleShapDrawable(color, 0, 0, 0, 0, topLeftradius, topRightradius, 0, 0);
		if(Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			newsDiscussWindowLayout.setBackground(bg);
		}else{
			newsDiscussWindowLayout.setBackgroundDrawable(bg);
		}
	}

	/**
	 * Reply drafts are keyed by the news id, passed twice, plus the target comment id. An existing
	 * non-blank draft is always overwritten, even by blank text, so clearing the input erases it.
	 * When no draft exists, only non-blank text is stored. The news-level draft is saved without
	 * any check.
	 */
	private void saveGraft(){
		if(newsSendDiscussEditTv.getTag() != null){
			String id = ((NewsCommentListBean)newsSendDiscussEditTv.getTag()).id;
			String graft = AppPreferenceHelper.getInstance().getReplyNewsCommentGraft(mDiscussBean.getNewsId(), mDiscussBean.getNewsId(), id);
			String content = mNewsBottomCommentView.getEditContent();
			if(!StringUtils.isNullWithTrim(graft)){
				AppPreferenceHelper.getInstance().saveReplyNewsCommentGraft(mDiscussBean.getNewsId(),mDiscussBean.getNewsId(), id, content);
			}else{
				if(!StringUtils.isNullWithTrim(content)){
					AppPreferenceHelper.getInstance().saveReplyNewsCommentGraft(mDiscussBean.getNewsId(),mDiscussBean.getNewsId(), id, content);
				}
			}

		}else {
			String content = mNewsBottomCommentView.getEditContent();
			AppPreferenceHelper.getInstance().saveReplyNewsGraft(mDiscussBean.getNewsId(), content);
		}
	}

	/**
	 * Reads the reply draft for the tagged comment, or the news-level draft when there is no tag,
	 * using the same keys as saveGraft.
	 */
	private String getGraft(){
		if(newsSendDiscussEditTv.getTag() != null){
			String id = ((NewsCommentListBean)newsSendDiscussEditTv.getTag()).id;
			String graft = AppPreferenceHelper.getInstance().getReplyNewsCommentGraft(mDiscussBean.getNewsId(),mDiscussBean.getNewsId(), id);
			return graft;
		}else{
			return AppPreferenceHelper.getInstance().getReplyNewsGraft(mDiscussBean.getNewsId());
		}
	}

	public void show() {
		mDialog.show();
	}

	public void dismiss(){
		mDialog.dismiss();
	}

	/**
	 * Cursor paging: the first page sends a null cursor, and later pages send the id of the last
	 * loaded comment. Comments inserted at index 0 by onDiscuss therefore do not move the cursor.
	 */
	private void loadingData() {
		if (mListBeans != null && !mListBeans.isEmpty()) {
			NewsRequestHelper.getNewsCommentList(mContext, newsId, 0, type, mListBeans.get(mListBeans.size() - 1).id,
					mDataCallBackHandler);
		} else {
			NewsRequestHelper.getNewsCommentList(mContext, newsId, 0, type, null, mDataCallBackHandler);
		}
	}

	private void initView(View dialogView) {
		ImageView newsRightCloseIv = (ImageView)dialogView.findViewById(R.id.news_right_close_iv);
		TextView newsCenterNumTv = (TextView)dialogView.findViewById(R.id.news_center_num_tv);
		ImageView newsLeftCloseIv = (ImageView)dialogView.findViewById(R.id.news_left_close_iv);
		mNewsLeftNumTv = (TextView)dialogView.findViewById(R.id.news_left_num_tv);
		// The header shows the count formatted by NumberDisplyFormat, followed by "条回复".
		mNewsLeftNumTv.setText(NumberDisplyFormat.showSayCount(commentCnt) + "条回复");
		mNewsDiscussListLayout = (AutoRefreshLayout)dialogView.findViewById(R.id.news_discuss_list_layout);
		mLoadDataView = (LoadDataView)dialogView.findViewById(R.id.news_loaddata_layout);

		// Only pulling at the end of the list triggers a load. onRefresh below does nothing.
		mNewsDiscussListLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);

		newsSendDiscussBtnTv = (TextView)dialogView.findViewById(R.id.news_send_discuss_btn_tv);
		newsSendDiscussEditTv = (TextView)dialogView.findViewById(R.id.news_send_discuss_edit_tv);
		// Tapping the input bar writes a comment on the news itself. Clearing the hint and the tag
		// makes getGraft and the submit callback treat it as top-level.
		newsSendDiscussEditTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mLoginBean != null) {
					mNewsBottomCommentView.setEditHintContent(null);
					newsSendDiscussEditTv.setTag(null);
					mNewsBottomCommentView.setEditContent(getGraft());
					mNewsBottomCommentView.show();
				} else {
					LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
						@Override
						public void onLogin(final LoginBean bean) {
							mLoginBean = bean;
							mNewsBottomCommentView.postDelayed(new Runnable() {
								@Override
								public void run() {
									mNewsBottomCommentView.setEditHintContent(null);
									newsSendDiscussEditTv.setTag(null);
									mNewsBottomCommentView.setEditContent(getGraft());
									mNewsBottomCommentView.show();
								}
							},500L);
						}
					});
				}
			}
		});
		newsDiscussWindowLayout = (RelativeLayout)dialogView.findViewById(R.id.news_discuss_window_layout);

		View newsDiscussLayoutTopView = dialogView.findViewById(R.id.news_discuss_window_layout_top);

		// The area above the sheet is made visible and closes the window when tapped, just like
		// the close icon.
		newsDiscussLayoutTopView.setVisibility(View.VISIBLE);
		newsDiscussLayoutTopView.setOnClickListener(onCloseListener);

		newsRightCloseIv.setOnClickListener(onCloseListener);

		setDiscussEidtBg();
		mVideoDiscussAdapter = new NewsVideoDiscussAdapter(mContext, mListBeans);
		mNewsDiscussListLayout.setAdapter(mVideoDiscussAdapter);

		// Of the two header layouts, only the left count and the right close icon stay visible.
		mNewsLeftNumTv.setVisibility(View.VISIBLE);
		newsRightCloseIv.setVisibility(View.VISIBLE);
		newsCenterNumTv.setVisibility(View.GONE);
		newsLeftCloseIv.setVisibility(View.GONE);


		mVideoDiscussAdapter.setOnItemClickListener(itemClickListener);
		// Likes are applied optimistically. The flag and count change and the row redraws before
		// the request is sent, and the server reply is not checked against them here. A row
		// already liked only shows a toast. Without a login, the user logs in but the like is not
		// repeated.
		mVideoDiscussAdapter.setOnZanClickListener(new View.OnClickListener() {



			@Override
			public void onClick(View v) {

				if(mLoginBean != null) {
					//赞
					int position;
					if(v.getTag() instanceof Integer){
						position = (int)v.getTag();
						final NewsCommentListBean itemBean = mListBeans.get(position);
						if (itemBean.praise_flag == 1) {
							ToastUtil.show(mContext, NewsTipStringUtils.alreadyPraiseTips());
						} else {
							itemBean.praise_flag = 1;
							itemBean.praise_num++;

							mNewsDiscussListLayout.notifyItemRangeChanged(position, 1);
							NewsRequestHelper.setNewsLikePraise(mContext, mLoginBean.id, //
									itemBean.id, 0, //
									1, isAdmin, //
									itemBean.userid, mDataCallBackHandler);
						}
					}
				}else {
					LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
						@Override
						public void onLogin(LoginBean bean) {
							mLoginBean = bean;
						}
					});
				}
			}});

		mNewsDiscussListLayout.setItemSpacing(0);

		mNewsDiscussListLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				loadingData();
			}
		});

		mNewsBottomCommentView = (NewsBottomCommentView) dialogView.findViewById(R.id.news_discuss_input_bottom);
		// The text to send is read from the input view into mMessage, because onDiscuss later uses
		// mMessage as the local row's content.
		mNewsBottomCommentView.setContentCallBack(new NewsBottomCommentView.SendCommentContentCallBack() {
			@Override
			public void onCallback(String content) {
				showProgressDialog("提交中");
				mMessage = mNewsBottomCommentView.getEditContent();
				if(newsSendDiscussEditTv.getTag() != null
						&& newsSendDiscussEditTv.getTag() instanceof NewsCommentListBean) {
					mTag = (NewsCommentListBean) newsSendDiscussEditTv.getTag();
					// For a reply, the target's own id is sent in the fourth slot when its tid is
					// "0", and its tid otherwise. The target's id and userid follow.
					NewsRequestHelper.submitNewsComments(mContext, mDiscussBean.getNewsId(),
							mLoginBean.id, mMessage, "0".equals(mTag.tid)? mTag.id : mTag.tid, mTag.id,
							mTag.userid, mDiscussBean.getIsAdmin(), mDiscussBean.getType(),
							mLoginBean.nickname, mDataCallBackHandler);
				}else{
					NewsRequestHelper.submitNewsComments(mContext, mDiscussBean.getNewsId(),
							mLoginBean.id, mMessage, null, null,
							null, mDiscussBean.getIsAdmin(), mDiscussBean.getType(),
							mLoginBean.nickname, mDataCallBackHandler);
				}
			}

			@Override
			public void onHideCallback() {
				mNewsBottomCommentView.setEditHintContent(null);
				saveGraft();
			}
		});


	}

	/**
	 * Closing only asks the behavior for STATE_HIDDEN. The sheet callback in the constructor then
	 * performs the dismiss.
	 */
	private View.OnClickListener onCloseListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			mNewsBottomCommentView.hideClear();
			mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
		}
	};

	protected ProgressCustomDialog mLoadingDialog;
	/**
	 * 显示等待对话框
	 * @param tips
	 */
	public void showProgressDialog(String tips) {
		if (com.melritra.zailuliang.utils.StringUtils.isEmpty(tips)) {
			tips = mContext.getResources().getString(R.string.loading_dialog_default_tips);
		}

		cancelProgressDialog();
		mLoadingDialog = DialogUtils.CustomProgressDialog.showDelayProgress(mContext,tips, null);
	}

	/**
	 * The reference is cleared only when the dialog reports it is showing.
	 */
	public void cancelProgressDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShow()) {
			mLoadingDialog.cancel();
			mLoadingDialog = null;
		}
	}

	/**
	 * Every response, including ones with other tags, first ends the list's refresh or load state
	 * and hides the loading view. Tag 4121 is the comment list and tag 4129 is a submit result.
	 * Other tags do nothing further.
	 */
	private void dispatchNetResponse(String info, int responseTag, final String json, final Object object) {
		mNewsDiscussListLayout.onRefreshComplete();
		mLoadDataView.loadSuccess();
		switch (responseTag) {
			case 4121:
				// "500" with a List payload fills the list. Any other payload with "500" means
				// nothing more to load, or an empty page when the list is still empty.
				if ("500".equals(info)) {
					if(object != null && object instanceof List) {
						setData((List<NewsCommentListBean>) object);
					}else{
						if (mListBeans != null && !mListBeans.isEmpty()) {
							mNewsDiscussListLayout.onLoadMoreFinish();
						} else {
							mLoadDataView.loadNoData();
						}
					}
				} else if ("-1".equals(info)) {
					ToastUtils.showShortToast(mContext,TipStringUtils.noNetworkCheckNetwork());
					// A network error replaces the screen with the retry view only while nothing
					// is loaded. Otherwise the list just shows its load-more error.
					if (mListBeans != null && mListBeans.isEmpty()) {
						mLoadDataView.loadFailure();
					}
					mNewsDiscussListLayout.onLoadMoreError();
				}else {
					if (mListBeans != null && !mListBeans.isEmpty()) {
						mNewsDiscussListLayout.onLoadMoreError();
					} else {
						if(object!=null) {
							mLoadDataView.loadNoData(object.toString());
						}else{
							mLoadDataView.loadNoData();
						}
					}
				}
				break;
			case 4129:
				cancelProgressDialog();
				if (info.equals("500")) {
					JSONObject obj = null;
					try {
						// The "msg" field is itself a JSON string and is parsed a second time. If
						// either parse fails, obj stays null.
						obj = new JSONObject(new JSONObject(json).optString("msg"));
					} catch (JSONException e) {
						OLog.e(e.toString());
					}
					// A null obj still shows the success toast but adds no row. A status of "0"
					// shows the review toast and adds no row. Any other status adds the new
					// comment locally.
					if (obj == null) {
						ToastUtils.showShortToast(mContext,TipStringUtils.discussSucced());
					} else if ("0".equals(obj.optString("status"))) {
						ToastUtils.showShortToast(mContext,TipStringUtils.discussAudit());
					} else {
						ToastUtils.showShortToast(mContext,TipStringUtils.discussSucced());
						onDiscuss(obj.optString("device_name"), obj.optString("id"), obj.optString("tid"));
					}
					// hideClear runs only after onDiscuss, so onDiscuss can still read the reply
					// target from the tag.
					mNewsBottomCommentView.hideClear();
				}else if ("-1".equals(info)) {
					ToastUtils.showShortToast(mContext,TipStringUtils.noNetworkCheckNetwork());
				} else {
					Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), json);
				}
				break;
			default:
				break;
		}
	}


	/**
	 * <p>
	 * Summary: 评论成功后更新界面
	 * </p>
	 *
	 * @param deviceName
	 * @param commentId
	 * @param mTid
	 */
	private void onDiscuss(String deviceName, String commentId, String mTid) {
		// Builds the new row locally from the login profile and mMessage instead of reloading the
		// list, then inserts it at the top and scrolls there.
		commentCnt++;
		mNewsLeftNumTv.setText(NumberDisplyFormat.showSayCount(commentCnt)+ "条回复");

		NewsCommentListBean newListBean = new NewsCommentListBean();
		newListBean.userid = mLoginBean.id;
		newListBean.reply_num = 0;
		newListBean.id = commentId;
		newListBean.nickname = mLoginBean.nickname;
		newListBean.photo = mLoginBean.headimage;
		// The time is whole seconds as a string. For example, 12345678 ms becomes "12345".
		newListBean.creation_time = System.currentTimeMillis() / 1000 + "";
		newListBean.praise_num = 0;
		newListBean.praise_flag = 0;
		newListBean.tid = mTid;
		newListBean.device_name = deviceName;
		newListBean.content = mMessage;
		newListBean.levelId = mLoginBean.level_id;
		newListBean.levelColor = mLoginBean.lc;
		newListBean.medalTitle = mLoginBean.mtitle;
		newListBean.medalPicture = mLoginBean.medal_pic;

		// When this was a reply, the target's nickname and content are copied so the new row can
		// quote its parent.
		NewsCommentListBean tag = (NewsCommentListBean)newsSendDiscussEditTv.getTag();
		if(tag != null){
			newListBean.pname = tag.nickname;
			newListBean.pcontent = tag.content;
		}

		mListBeans.add(0, newListBean);

		mNewsDiscussListLayout.notifyDataSetChanged();
		mNewsDiscussListLayout.scrollToPosition(0);

		// Broadcasts the updated total with operation code 65557 and this news id, so other
		// EventBus subscribers can update their counts.
		final NewsZanEvent discussEvent = new NewsZanEvent();
		discussEvent.setNewsId(mDiscussBean.getNewsId());
		discussEvent.setOperation(65557);
		discussEvent.setCount(commentCnt);
		EventBus.getDefault().post(discussEvent);
	}

	/**
	 * A page with more than 10 items keeps load-more active. For example, 11 items keep it active,
	 * while 10 or fewer mark the list as finished.
	 */
	private void setData(List<NewsCommentListBean> data) {
		if (data != null && data.size() > 0) {
			mListBeans.addAll(data);
		}
		if (data != null && data.size() > 10) {
			mNewsDiscussListLayout.onLoadMoreSuccesse();
		} else {
			mNewsDiscussListLayout.onLoadMoreFinish();
		}
		// The empty view is shown only when nothing has been loaded at all, so an empty later page
		// leaves the rows in place.
		if (mListBeans.size() == 0) {
			mLoadDataView.loadNoData();
		}
		mNewsDiscussListLayout.notifyDataSetChanged();
	}

	private void setDiscussBtnShape(){
		ThemeColorUtils.setBtnBgColor(newsSendDiscussBtnTv);
	}

	private void setDiscussBtnShapeNormal(){
		newsSendDiscussBtnTv.setEnabled(false);
		// An alpha of 51 out of 255 draws the disabled button at about 20% opacity.
		// setDiscussBtnShapeEnabled restores 255.
		newsSendDiscussBtnTv.getBackground().setAlpha(51);
	}

	private void setDiscussBtnShapeEnabled(){
		newsSendDiscussBtnTv.setEnabled(true);
		newsSendDiscussBtnTv.getBackground().setAlpha(255);
	}

	/**
	 * The send button gets its theme colour and starts disabled. The input bar's background is
	 * wrapped in a LayerDrawable.
	 */
	private void setDiscussEidtBg() {
		setDiscussBtnShape();
		setDiscussBtnShapeNormal();
		int color = SkinUtils.getInstance().getBtnBgColor();
		float topLeftradius,topRightradius, bottomLeftRadius, bottomRightRadius;
		topLeftradius = 0;
		topRightradius = 0;
		bottomLeftRadius = 0;
		bottomRightRadius = 0;
		Drawable bgSelected =  GradientDrawableUtils.getRectangleShapDrawable(0, DensityUtils.dip2px(mContext,1), color,
				0,0,topLeftradius,topRightradius, bottomLeftRadius, bottomRightRadius);

		Drawable selectd[] = {bgSelected};
		LayerDrawable layerDrawable = new LayerDrawable(selectd);
		// Insets of -10 px push the left, top and right edges of the layer past the view's bounds.
		// The bottom edge is pulled up by 10dp.
		layerDrawable.setLayerInset(0, -10, -10, -10, DensityUtils.dip2px(mContext, 10));
		newsSendDiscussEditTv.setBackground(layerDrawable);

	}


}
