/*
 * Shows a paged list of comments for one news item and lets a logged-in user post a comment or
 * like one. Requests go out through NewsRequestHelper and their replies come back in
 * dispatchNetResponse; setData appends each page to listBeans, the one list shared by the adapter,
 * the paging logic and the click listeners. A comment that is posted is added locally at the top,
 * and the new count is posted on EventBus. Events from elsewhere update like and reply counts in
 * place. setRootView binds views and registers for events, and onDestroy undoes both, so the two
 * must stay paired.
 */
package com.melritra.zailuliang.activity.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.news.NewsEpisodeDiscussAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.sharepreference.AppPreferenceHelper;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.NewsRequestHelper;
import com.melritra.zailuliang.data.news.NewsCommentListBean;
import com.melritra.zailuliang.data.news.NewsDetailBean;
import com.melritra.zailuliang.data.news.NewsDiscussBean;
import com.melritra.zailuliang.eventbus.NewsZanEvent;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.NewsBottomCommentView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图集
 * 评论页
 */
public class NewsAtlasDiscussActivity extends BaseTitleBarActivity{

	
	/**
	 * Set by ButterKnife.bind in setRootView; unbind in onDestroy nulls every bound view field.
	 */
	private Unbinder mUnbinder;
	
	/**
	 * Supplies the news id, type, admin flag and comment count to every request; initData makes it
	 * non-null before any widget code runs.
	 */
	private NewsDetailBean mNewsDetailBean;
	
	@BindView(R.id.news_discuss_auto_layout)
	AutoRefreshLayout mDiscussAutoLayout;
	private NewsEpisodeDiscussAdapter mDiscussApdater;
	/**
	 * Adapter rows, click tags and the paging id all index this same list. Posted comments are
	 * inserted at index 0 and loaded pages are appended.
	 */
	private List<NewsCommentListBean> listBeans;
	/**
	 * Footer whose label the status callback rewrites on each load-more status change.
	 */
	private View mCustomLoadMoreView;

	//以底部聊天输入框为控制
	@BindView(R.id.news_send_discuss_btn_tv)
	TextView newsSendDiscussBtnTv;
	@BindView(R.id.news_send_discuss_edit_tv)
	TextView newsSendDiscussEditTv;


	@BindView(R.id.news_discuss_input_bottom)
	NewsBottomCommentView mNewsBottomCommentView;
	/**
	 * Holds the text from the last send; onDiscuss(String, String) reads it again later to build
	 * the local copy of the posted comment.
	 */
	private String mDiscuss;
	/**
	 * Null until the user logs in; the login callbacks in this class replace it, and its id and
	 * profile fields are copied into likes and posted comments.
	 */
	private LoginBean mLoginBean;
	
	
	/**
	 * The whole bean goes under the key "bean", which initData checks first.
	 */
	public static void laucnher(Context mContext,NewsDetailBean bean){
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", bean);
		IntentUtils.showActivity(mContext, NewsAtlasDiscussActivity.class, bundle);
	}
	
	/**
	 * For callers that know only the ids. FLAG_ACTIVITY_NEW_TASK lets this start from a Context
	 * that is not an Activity.
	 */
	public static void laucnher(Context mContext, int type,int isAdmin, String id){           
		Intent intent = new Intent(mContext,NewsAtlasDiscussActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle bundle  = new Bundle();
		bundle.putInt("type", type);
		bundle.putInt("isAdmin", isAdmin);
		bundle.putString("id", id);
		intent.putExtras(bundle);
		mContext.startActivity(intent);
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.news_activity_atlas_discuss_layout);
		
		// Binding must follow setContentView because it looks up views in the inflated layout.
		mUnbinder = ButterKnife.bind(this);
		EventBus.getDefault().register(this);
	}


	@Override
	public void initData() {
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			// A serialized bean wins; the type, isAdmin and id extras are used only when it is
			// absent.
			mNewsDetailBean = (NewsDetailBean) bundle.getSerializable("bean");
		}
		if(mNewsDetailBean==null){
			mNewsDetailBean = new NewsDetailBean();
			mNewsDetailBean.setIsAdmin(bundle.getInt("isAdmin"));
			mNewsDetailBean.setId(bundle.getString("id"));
			mNewsDetailBean.setType(bundle.getInt("type"));
		}

		listBeans = new ArrayList<>();
		mLoginBean = BaseApplication.getInstance().getLoginBean();
	}


	@Override
	public void initWidget() {
		super.initWidget();
		String sayNumStr = NumberDisplyFormat.showSayCount(mNewsDetailBean.getCommentCnt());
		// The title is the formatted comment count followed by "条评论"; the 4129 branch rebuilds it
		// the same way after a post.
		setTitle(sayNumStr+"条评论");

		// Loading is triggered from the list end, so paging goes through onLoadMore.
		mDiscussAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
		mDiscussAutoLayout.setItemSpacing(0);
		mDiscussAutoLayout.setBackgroundColor(getResources().getColor(R.color.white));
		mDiscussAutoLayout.setItemSpacing(0);
		//定义加载更多
		mCustomLoadMoreView = LayoutInflater.from(mContext).inflate(R.layout.news_item_episode_bottom_nodata_layout, null);
		mDiscussAutoLayout.setCustomLoadMoreView(mCustomLoadMoreView, new AutoRefreshLayout.StatusCallBackListen() {

			@Override
			public void onCallBack(int status) {
				TextView tv = (TextView) mCustomLoadMoreView.findViewById(R.id.home_bar_name);
				// Statuses 0 to 3 select the labels "tap to load more", "loading", "failed, tap to
				// retry", and an end-of-list text.
				if (status == 0) {
					tv.setText("点击加载更多");
				} else if (status == 1) {
					tv.setText("加载中...");
				} else if (status == 2) {
					tv.setText("加载失败，点击重新加载");
				} else if (status == 3) {
					// At status 3, an empty list reads as "no comments" and a non-empty one as "no
					// more comments".
					if(listBeans==null || listBeans.isEmpty()){
						tv.setText("暂无评论");
					}else {
						tv.setText("没有更多评论了");
					}
				} 
			}
		});

		// The adapter gets listBeans itself, so changes to the list appear once the layout is
		// notified.
		mDiscussApdater = new NewsEpisodeDiscussAdapter(mContext, listBeans, null, 3);
		mDiscussAutoLayout.setAdapter(mDiscussApdater);
		mDiscussAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
		mDiscussAutoLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {


			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				loadingData();
			}
		});
		
		//显示回复详情
		mDiscussApdater.setOnItemClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				// The tag holds the row's position in listBeans. It is copied with the news ids
				// into a NewsDiscussBean for the reply window, which is anchored at the clicked
				// view.
				Object object = view.getTag();
				if(object instanceof Integer){
					int tag = (int) object;
					NewsCommentListBean bean = listBeans.get(tag);
					NewsDiscussBean discussBean = new NewsDiscussBean();
					discussBean.setCommentCnt(bean.reply_num);
					discussBean.setDiscussId(bean.id);
					discussBean.setNewsId(mNewsDetailBean.getId());
					discussBean.setIsAdmin(mNewsDetailBean.getIsAdmin());
					discussBean.setType(mNewsDetailBean.getType());
					NewsDiscussDetailsWindow dw = new NewsDiscussDetailsWindow(mContext, discussBean);
					dw.show(view);
				}
			}
		});

		mDiscussApdater.setOnZanClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Object tag = v.getTag();
				if(tag instanceof Integer){
					int index = (int) tag;
					NewsCommentListBean newsEpisodeBean = listBeans.get(index);
					// When logged in, the liked flag and count change locally before the request,
					// and only that one row is redrawn. When logged out, the login callback stores
					// the user but does not repeat the tap.
					if(mLoginBean!=null ){
						//如果有登陆，不保存到数据，直接刷新界面
						newsEpisodeBean.praise_flag = 1;
						newsEpisodeBean.praise_num = newsEpisodeBean.praise_num + 1;
						mDiscussAutoLayout.notifyItemRangeChanged(index,1);

						//点赞统计评论的赞	type=1
						NewsRequestHelper.setNewsLikePraise(NewsAtlasDiscussActivity.this,mLoginBean.id,newsEpisodeBean.id,0,1, mNewsDetailBean.getIsAdmin(),newsEpisodeBean.userid);
					}else{
						LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

							@Override
							public void onLogin(LoginBean result) {
								mLoginBean = result;
							}
						});
					}
				}
			}
		});

		mNewsBottomCommentView.setContentCallBack(new NewsBottomCommentView.SendCommentContentCallBack() {
			@Override
			public void onCallback(String content) {
				//提交评论，未登录则先登录
				mDiscuss = mNewsBottomCommentView.getEditContent();
				if (mLoginBean != null && !StringUtils.isNullWithTrim(mLoginBean.id)) {
					this.onDiscuss();
				} else {
					LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

						@Override
						public void onLogin(LoginBean result) {
							mLoginBean = result;
						}
					});
				}
			}

			@Override
			public void onHideCallback() {
				// Hiding the input stores its text as this news item's draft.
				saveGraft();
			}


			private void onDiscuss() {
				// cancelProgressDialog is called only in the 4129 branch of dispatchNetResponse.
				showProgressDialog();
				NewsRequestHelper.submitNewsComments(NewsAtlasDiscussActivity.this, mNewsDetailBean.getId(), mLoginBean.id, mDiscuss, null, null, null, mNewsDetailBean.getIsAdmin(),mNewsDetailBean.getType(),mLoginBean.nickname);
			}
		});

		setDiscussEidtBg();

		// Shows the loading state, then requests the first page.
		loading();
		loadingData();
		
	}

	/**
	 * With items loaded, the id of the last one is passed; for example, with 15 comments loaded
	 * the 15th comment's id is sent. With none loaded, null is passed.
	 */
	private void loadingData() {
		if(listBeans!=null && !listBeans.isEmpty()) {
			NewsRequestHelper.getNewsCommentList(NewsAtlasDiscussActivity.this,mNewsDetailBean.getId(), 0, mNewsDetailBean.getType(), listBeans.get(listBeans.size()-1).id);
		}else{
			NewsRequestHelper.getNewsCommentList(NewsAtlasDiscussActivity.this,mNewsDetailBean.getId(), 0,mNewsDetailBean.getType(), null);
		}
	}

	
	
	/**
	 * 回调
	 */
	@Override
	protected void dispatchNetResponse(String code, int requestCode, String response, Object bean) {
		// Every reply stops the refresh indicator and leaves the loading state before the request
		// code is checked.
		mDiscussAutoLayout.onRefreshComplete();
		loadSuccess();
		JSONObject jsonObject = null;
		switch (requestCode) {
		case 4121:
			if ("500".equals(code)) {
				// A List bean is appended. Any other bean ends load-more when items exist, and
				// otherwise shows the empty state.
				if(bean != null && bean instanceof List<?>){
					List<NewsCommentListBean> list = (List<NewsCommentListBean>) bean;
					setData(list);
				}
				else{
					//在非加载更多中，没有更多相当于加载无数据
					if(listBeans!=null && !listBeans.isEmpty()){
						mDiscussAutoLayout.onLoadMoreFinish();
					}else{
						loadNoData();
					}
				}
			} else if ("-1".equals(code)) {
				ToastUtils.showShortToast(mContext,TipStringUtils.noNetworkCheckNetwork());
				//如果数据为空，显示加载失败
				if(listBeans==null || listBeans.isEmpty()){
					loadFailure();
				}
				mDiscussAutoLayout.onLoadMoreError();
			} else {
				if(listBeans==null || listBeans.isEmpty()){				
					// The bean's text becomes the empty-state message when one is given.
					if(bean!=null){
						loadNoData(bean.toString());	
					}else{
						loadNoData();
					}
				}else{
					//在有数据的情况下出现异常
					mDiscussAutoLayout.onLoadMoreError();
				}
			}
			break;
		case 4129:
			// Cancelled first so that every path below closes the dialog, including the
			// parse-failure break.
			cancelProgressDialog();
			// 评论完成
			if (code.equals("500")) {
				try {
					jsonObject = new JSONObject(response);
					// The "msg" field holds a JSON string that is parsed a second time. If either
					// parse fails, the failure message is shown and the break leaves the switch
					// before the input is cleared.
					jsonObject = new JSONObject(jsonObject.optString("msg"));
				} catch (JSONException e) {
					OLog.e(e.toString());
					jsonObject = null;
					Util.parseJsonMsg(mContext,TipStringUtils.executeFailure(), response);
					break;
				}
				// For status "0" only a toast is shown and the list is unchanged. optString gives
				// "" for a missing status, so that case takes the else branch, which raises the
				// count, updates the title and inserts the comment.
				if ("0".equals(jsonObject.optString("status"))) {
					ToastUtils.showShortToast(mContext,TipStringUtils.discussAudit());
				} else {
					ToastUtils.showShortToast(mContext,TipStringUtils.discussSucced());
					String deviceNameStr = jsonObject.optString("device_name");
					String id = jsonObject.optString("id");
					mNewsDetailBean.setCommentCnt(mNewsDetailBean.getCommentCnt()+1);
					String sayNumStr = NumberDisplyFormat.showSayCount(mNewsDetailBean.getCommentCnt());
					setTitle(sayNumStr+"条评论");
					//评论了列表刷新
					onDiscuss(deviceNameStr, id);
				}
				// The input is cleared in both status branches.
				newsSendDiscussEditTv.setText(null);
			} else if ("-1".equals(code)) {
				ToastUtils.showShortToast(mContext,TipStringUtils.noNetworkCheckNetwork());
			} else {
				Util.parseJsonMsg(mContext,TipStringUtils.executeFailure(), response);
			}
			break;
		default:
			break;
		}
		
	}

	/**
	 * Builds the list row locally from the login fields and mDiscuss, so the list does not need to
	 * be reloaded.
	 */
	private void onDiscuss(String device_name, String id) {
		NewsCommentListBean newsEpisodeBean = new NewsCommentListBean();
		newsEpisodeBean.userid = mLoginBean.id;
		newsEpisodeBean.reply_num = 0;
		newsEpisodeBean.id = id;
		newsEpisodeBean.nickname = mLoginBean.nickname;
		newsEpisodeBean.photo = mLoginBean.headimage;
		// The time is stored in whole seconds as a string: 12345678 ms becomes "12345".
		newsEpisodeBean.creation_time = (System.currentTimeMillis() / 1000)
				+ "";
		newsEpisodeBean.device_name = device_name;
		newsEpisodeBean.praise_num = 0;
		newsEpisodeBean.praise_flag = 0;
		newsEpisodeBean.device_name = device_name;
		newsEpisodeBean.levelId = mLoginBean.level_id;
		newsEpisodeBean.levelColor = mLoginBean.lc;
		newsEpisodeBean.medalTitle = mLoginBean.mtitle;
		newsEpisodeBean.medalPicture = mLoginBean.medal_pic;
		newsEpisodeBean.content = mDiscuss;

		// Index 0 puts the newest comment first.
		listBeans.add(0, newsEpisodeBean);
		
		mDiscussAutoLayout.notifyDataSetChanged();
		
		// Applies only at status 3, the status whose footer text depends on whether listBeans is
		// empty.
		if(mDiscussAutoLayout.getLoadStatus() == 3    ){
			mDiscussAutoLayout.onLoadMoreFinish();
		}

		//同步列表中的评论数
		NewsZanEvent newsZanEvent = new NewsZanEvent();
		newsZanEvent.setNewsId(mNewsDetailBean.getId());
		newsZanEvent.setOperation(65557);
		newsZanEvent.setCount(mNewsDetailBean.getCommentCnt());
		EventBus.getDefault().post(newsZanEvent);
		
	}
	
	/**
	 * 评论设置背景
	 * **/
private void setDiscussBtnShape() {
		ThemeColorUtils.setBtnBgColor(newsSendDiscussBtnTv);
	}
	
	private void setDiscussBtnShapeNormal() {
		newsSendDiscussBtnTv.setEnabled(false);
		// An alpha of 51 out of 255 is about 20% opacity for the disabled state.
		newsSendDiscussBtnTv.getBackground().setAlpha(51);
	}
	
	private void setDiscussBtnShapeEnabled() {
		newsSendDiscussBtnTv.setEnabled(true);
		newsSendDiscussBtnTv.getBackground().setAlpha(255);
	}
	
	private void setDiscussEidtBg() {
		setDiscussBtnShape();
		// The send button starts disabled until non-blank text appears.
		setDiscussBtnShapeNormal();
		int bgColor = SkinUtils.getInstance().getBtnBgColor();
		Drawable strokeDrawable = GradientDrawableUtils.getRectangleShapDrawable(
				Color.TRANSPARENT, DensityUtils.dip2px(mContext, 1), bgColor,
				Color.TRANSPARENT, Color.TRANSPARENT, 0, 0, 0, 0);

		Drawable[] arrayOfDrawable = new Drawable[1];
		arrayOfDrawable[0] = strokeDrawable;
		LayerDrawable layerDrawable = new LayerDrawable(arrayOfDrawable);
		// Insets of -10 px push the left, top and right edges outside the view, which leaves the 1
		// dp stroke's bottom edge drawn 10 dp above the view's bottom.
		layerDrawable.setLayerInset(0, -10, -10, -10,
				DensityUtils.dip2px(mContext, 10));
		newsSendDiscussEditTv.setBackground(layerDrawable);

		
		newsSendDiscussEditTv.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Text that is only spaces counts as empty, so "   " keeps the button disabled.
				if (StringUtils.isNullWithTrim(s.toString())) {
					setDiscussBtnShapeNormal();
				} else {
					setDiscussBtnShapeEnabled();
				}
			}
		});
	}
	
	/**
	 * 点击评论
	 * @param view
	 */
	@OnClick(R.id.news_send_discuss_edit_tv)
	public void onSendDiscussClick(View view){
		// Login is required first; the callback loads the stored draft into the bottom view and
		// shows it.
		LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

			@Override
			public void onLogin(LoginBean result) {
				// 获取缓存的草稿并显示
				mNewsBottomCommentView.setEditContent(getGraft());
				// 点击底部聊天框的时候，显示输入框和键盘
				mNewsBottomCommentView.show();
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();

		//页面退出后或进入后台后，点击系统的后退键，退出键盘后
		if(mNewsBottomCommentView.showinput){
			mNewsBottomCommentView.backSaveGraft(mNewsDetailBean.getId());
		}
	}

	private String getGraft() {
		// getGraft and saveGraft both key by news id, so each news item keeps its own draft.
		return AppPreferenceHelper.getInstance().getReplyNewsGraft(mNewsDetailBean.getId());
	}

	private void saveGraft() {
		String graft = mNewsBottomCommentView.getEditContent();
		AppPreferenceHelper.getInstance().saveReplyNewsGraft(mNewsDetailBean.getId(),graft);
	}
	
	/**
	 * Delivered on the main thread because the handler redraws the list.
	 */
	@Subscribe(threadMode= ThreadMode.MAIN)
	public void onEventBus(NewsZanEvent newsZanEvent){
		if(newsZanEvent!=null){
			// Events that arrive before any comments have loaded are dropped.
			if(listBeans!=null && listBeans.size()>0){
				if(newsZanEvent.getOperation() == 65552){
					for (NewsCommentListBean newsEpisodeBean : listBeans) {
						// For 65552, the event's news id field is matched against comment ids, and
						// the first match gets the liked flag and the event's count.
						if(newsEpisodeBean.id.equals(newsZanEvent.getNewsId())){
							newsEpisodeBean.praise_flag = 1;
							newsEpisodeBean.praise_num = newsZanEvent.getCount();
							mDiscussAutoLayout.notifyDataSetChanged();
							break;
						}
					}
				}
				else if(newsZanEvent.getOperation() == 65558){
					for (NewsCommentListBean newsEpisodeBean : listBeans) {
						// For 65558, the discuss id is matched and the first match takes the reply
						// count.
						if(newsEpisodeBean.id.equals(newsZanEvent.getDiscussId())){
							newsEpisodeBean.reply_num = newsZanEvent.getDiscussReplyNum();
							mDiscussAutoLayout.notifyDataSetChanged();
							break;
						}
					}
				}
			}
		}
		
	}
	
	@Override
	public void LoadingFarlureClickCallBack() {
		// Retrying from the failure page repeats the first load.
		loading();
		loadingData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops events from reaching a destroyed activity; the unbind that follows
		// nulls the view fields.
		EventBus.getDefault().unregister(this);
		mUnbinder.unbind();
	}

	public void setData(List<NewsCommentListBean> list){
		if(list != null && list.size()>0){
			listBeans.addAll(list);
		}
		// More than 10 items keeps load-more open. A page of 10 or fewer, or null, ends paging;
		// for example, 11 items keeps it open and exactly 10 ends it.
		if(list!=null && list.size()>10){
			mDiscussAutoLayout.onLoadMoreSuccesse();
		}else{
			mDiscussAutoLayout.onLoadMoreFinish();
		}
		// If the list is still empty after the append, the no-data state is shown.
		if(listBeans.size()==0){
			loadNoData();
		}
		mDiscussAutoLayout.notifyDataSetChanged();
	}
	
}
