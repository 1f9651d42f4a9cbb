/*
 * Builds the user's profile page. It shows the stored login record's name, avatar, level and
 * signature, labels the moderator row by application status, and sends taps on each row to other
 * screens. The shared state is the user record stored under "APP_USER_KEY". It is reread from
 * preferences on resume and before each login-guarded action. Both network replies handled in
 * dispatchNetResponse write updated fields back into it and save it to preferences and to the
 * application. The moderator-query reply is also kept, so a later tap on the moderator row can
 * reopen the application form with it.
 */
package com.melritra.zailuliang.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumMyFriendActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.activity.forum.ForumMyPostActivity;
import com.melritra.zailuliang.activity.forum.ForumMySportActivity;
import com.melritra.zailuliang.activity.forum.ForumMyTopicActivity;
import com.melritra.zailuliang.activity.forum.ForumMyVoteActivity;
import com.melritra.zailuliang.activity.forum2.Forum2MyCollectActivity;
import com.melritra.zailuliang.activity.inviteawards.InviteAwardsActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.MyCountBean;
import com.melritra.zailuliang.data.forum.ForumApplyAdminBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.dialog.ODialog;

import java.util.List;

public class MineSelfSettingActivity extends BaseTitleBarActivity{
	/**
	 * Set in setRootView and released in onDestroy; onDestroy assumes setRootView ran first.
	 */
	private Unbinder mUnbinder;
	/**
	 * Null means signed out; several methods reassign it from preferences, so it reflects the
	 * latest stored record rather than the one seen at startup.
	 */
	private LoginBean mLoginBean;

	/**
	 * Request codes that dispatchNetResponse switches on to tell the moderator-query reply from
	 * the count reply.
	 */
	private static final int QUERY_ADMIN_CODE=16393;
	private static final int GET_MY_COUNT_CODE=20481;

	/**
	 * Assigned by the binding class when setRootView binds, and set back to null by onDestroy, so
	 * they must not be touched after it.
	 */
	RelativeLayout aboutMeHead;
	CircleImageView mForumHeadIv;
	UserPerInfoView mUserInfo_ly;
	TextView myLoginTv;
	RelativeLayout mySelfInfo;
	TextView signName;

	RelativeLayout myHomePage;//我的主页
	RelativeLayout myTopicItem;//我的话题
	RelativeLayout myPostItem;//我的帖子
	RelativeLayout myShoucangItem;//我的收藏
	RelativeLayout myToupiaoItem;//我的投票
	RelativeLayout myActivityItem;//我的运动
	RelativeLayout myBanzhuItem;//申请版主
	RelativeLayout mySetting;
	RelativeLayout  inviteAwardsLayout;

	TextView adminInfoTv;
	TextView adminStateTv;

	/**
	 * Last successful count reply, reused by onResume so revisits redraw without a new request.
	 */
	private MyCountBean myCountBean;
	/**
	 * Last moderator-query reply; stays null until a reply with state "500" arrives, and
	 * applyForumAdmine reads it to choose the reapply path.
	 */
	private ForumApplyAdminBean bean;
	@Override
	public void setRootView() {
		// The layout must be set before binding, because the binding looks up every field's view
		// inside it.
		setContentView(R.layout.csl_myselfsetting_main);
		mUnbinder= ButterKnife.bind(this);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		// Loaded first because getMyCountThread only sends its request when this record is
		// non-null.
		mLoginBean= (LoginBean) mUserPreference.getObject("APP_USER_KEY");

		initTitleBar();

		setBanzhuApplay();
		getMyCountThread();
	}

	private void initTitleBar(){
		setTitle("我");
		setRightIcon(SkinUtils.getInstance().getTopMsgIcon());
		setRightIcon(SkinUtils.getInstance().getTopMsgIcon());
		setmOnRightClickListener(new OnTitleBarRightClickListener() {
			@Override
			public void onClick(View v) {
				// 消息处理
				toChatMsgActivity();
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reread on every resume so that returning from the login or profile screens shows the
		// current record.
		mLoginBean= (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		if(mLoginBean!=null){
			mySelfInfo.setVisibility(View.VISIBLE);
			myLoginTv.setVisibility(View.GONE);
			mUserInfo_ly.setNickNameTv(mLoginBean.nickname);
			mUserInfo_ly.setMedalPicture(mLoginBean.medal_pic);
			mUserInfo_ly.setLevelMt(mLoginBean.mtitle);
			mUserInfo_ly.setLevelValue(""+mLoginBean.level);
			// lc is stored without the leading '#', so "ff6600" becomes "#ff6600";
			// Color.parseColor throws IllegalArgumentException for a string it cannot parse.
			if(!StringUtils.isNullWithTrim(mLoginBean.lc)){
				mUserInfo_ly.setColor(Color.parseColor("#"+mLoginBean.lc));
			}
			BitmapManager.get().display(mForumHeadIv,mLoginBean.headimage);
			if(!StringUtils.isNullWithTrim(mLoginBean.isign)){
				signName.setText(mLoginBean.isign);
			}else{
				signName.setText("还没有个性签名，赶快去编辑吧!");
			}
			// Redraws counts only if a count reply has already arrived.
			if(myCountBean!=null){
				setMyCountVisibility(true,myCountBean);
			}
		}else{
			// Signed out: hides the profile block, shows the login prompt, resets the avatar and
			// clears the state text; adminInfoTv keeps its last label.
			mySelfInfo.setVisibility(View.GONE);
			myLoginTv.setVisibility(View.VISIBLE);
			mForumHeadIv.setImageResource(R.drawable.forum_head_title_icon);
			adminStateTv.setText("");
		}

	}
	@Override
	public void LoadingFarlureClickCallBack() {
	}

	@Override
	public void onMessageNumberLisener(int number) {
		super.onMessageNumberLisener(number);
		// A positive count shows the badge; zero or a negative count hides it.
		if(number>0){
			showRightMsgNum(true);
		}else{
			showRightMsgNum(false);
		}
	}

	@Override
	public void onClick(View v) {
		// Most rows return early when isLogin or isNetwork fails; isLogin opens the login screen
		// itself. The topic, settings, fans and coupon rows open without either check.
		switch (v.getId()) {
			case R.id.my_homepage_item:// 我的主页
				// 跳转我的主页Activity
				if (!isLogin()) {
					return;
				}
				if (!isNetwork()) {
					return;
				}
				IntentUtils.showActivity(mContext, ForumMyHomePageActivity.class);
				break;
			case R.id.about_me_head:// 头像
				if (!isLogin()) {
					return;
				}
				if (!isNetwork()) {
					return;
				}
				IntentUtils.showActivity(mContext, PerfectPersonInfoActivity.class);
				break;
			case R.id.my_topic_item:// 我的话题
				// 跳转 话题Activity
				IntentUtils.showActivity(mContext,
						ForumMyTopicActivity.class);
				break;
			case R.id.my_post_item:// 我的帖子
				if (!isLogin()) {
					return;
				}
				if (!isNetwork()) {
					return;
				}
				// 跳转 我的帖子
				IntentUtils.showActivity(mContext, ForumMyPostActivity.class);
				break;
			case R.id.my_shoucang_item:// 我的收藏
				if (!isLogin()) {
					return;
				}
				if (!isNetwork()) {
					return;
				}
				// A bbsTemplate of 0 opens MyForumActivity; any other value, or a missing about
				// entry, opens Forum2MyCollectActivity.
				AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
				if (about!=null){
					if (about.bbsTemplate==0){
						IntentUtils.showActivity(mContext,
								MyForumActivity.class);
					} else {
						IntentUtils.showActivity(mContext,
								Forum2MyCollectActivity.class);
					}
				} else {
					IntentUtils.showActivity(mContext,
							Forum2MyCollectActivity.class);
				}
				break;
			case R.id.my_toupiao_item:// 我的投票
				if (!isLogin()) {
					return;
				}
				if (!isNetwork()) {
					return;
				}
				// 跳转 我的投票
				IntentUtils.showActivity(mContext, ForumMyVoteActivity.class);
				break;
			case R.id.my_activity_item:// 我的运动
				if (!isLogin()) {
					return;
				}
				if (!isNetwork()) {
					return;
				}
				//跳转 我的运动
				IntentUtils.showActivity(mContext, ForumMySportActivity.class);
				break;
			case R.id.my_apply_banzhu_item:// 申请版主
				// applyForumAdmine does its own login and network checks.
				applyForumAdmine();
				break;
			case R.id.my_setting_item:// 设置
				// 进入 系统 系统设置页面
				IntentUtils.showActivity(mContext, MoreActivity.class);
				break;
			case R.id.my_fans_guanzhu_item: //我的粉丝和我的关注
				IntentUtils.showActivity(mContext, ForumMyFriendActivity.class);
				break;
			case R.id.my_coupon_item:
				IntentUtils.showActivity(mContext, InviteAwardsActivity.class);
				break;
		}
	}
	/**
	 * Picks the moderator entry from the stored login record. A moderator goes to their board. A
	 * rejected applicant with a query result reapplies with it. A rejected applicant without one,
	 * or a never-applied user, applies fresh. Anything else gets the pending dialog.
	 */
	private void applyForumAdmine(){
		if(!isLogin()){
			return;
		}
		if (!isNetwork()){
			return;
		}
		// Searches the home category list for the entry whose id equals bbs_type_id, e.g.
		// bbs_type_id 7 matches the entry with id 7. No match shows a no-data toast; a null list
		// opens the board by id alone.
		if(mLoginBean.moderator_type==1){//已经是版主
			List<AppForumCategoryEntity> list=mAppcation.getHomeResult().
					getmForumCategory();
			if(list!=null){
				AppForumCategoryEntity homeCategory=null;
				for (int i=0;i<list.size();i++){
					AppForumCategoryEntity homeCategory_t= list.get(i);
					if(homeCategory_t.id==mLoginBean.bbs_type_id){
						homeCategory=homeCategory_t;
						break;
					}
				}
				if(homeCategory!=null){
					IntentUtils.toForumInTypeListMain(mContext,homeCategory);
				}else{
					ToastUtils.showShortToast(mContext,TipStringUtils.noDataTips());
				}
			}else{
				IntentUtils.toForumInTypeListMainInId(mContext,mLoginBean.bbs_type_id);
			}
		}else if(mLoginBean.moderator_status ==2&&bean!=null){//申请失败！再次申请
			Bundle bundle=new Bundle();
			bundle.putSerializable("faile_key",bean);
			IntentUtils.showActivity(mContext, ForumApplyHostActivity.class,bundle);
		}else if(mLoginBean.moderator_status ==-1||mLoginBean.moderator_status ==2){//-1为默认，未申请过
			IntentUtils.showActivity(mContext, ForumApplyHostActivity.class);
		}else{
			// Reached for status 0, for any other unhandled status, or for status 1 when
			// moderator_type is not 1.
			ODialog.showOneDialog(mContext, "提示", "确定", "申请版主审核中",null);
		}
	}
	/***
	 * 检查是否已登录，未登录时跳转登录页
	 * @return 是否已登录
	 */
	private boolean isLogin(){
		// Refreshes the field as a side effect, so after a true return callers can read a non-null
		// mLoginBean.
		mLoginBean= (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		if(mLoginBean==null){//未登陆
			IntentUtils.showActivity(mContext,LoginActivity.class);
			return false;
		}
		return true;
	}
	private void getMyCountThread(){
		if(mLoginBean!=null){
			// The request is sent only when signed in; for a signed-out user no counts are
			// fetched.
			MineRemoteRequestHelper.getMyCount(MineSelfSettingActivity.this,mLoginBean.id);
		}
	}
	private void toChatMsgActivity(){
		Intent intent=new Intent(MineSelfSettingActivity.this,MainActivity.class);
		// CLEAR_TOP closes activities above an existing MainActivity in the task before delivering
		// this intent, which carries the go_home extra.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("go_home", 1011);
		startActivity(intent);
	}

	private void setBanzhuApplay(){
		// Moderators get the management label and a status query to refresh it. Other users are
		// labelled by moderator_status, and a status outside -1 to 2 leaves both labels as they
		// were.
		mLoginBean=(LoginBean)mUserPreference.getObject("APP_USER_KEY");
		if(mLoginBean!=null) {
			if(mLoginBean.moderator_type==1){
				adminInfoTv.setText("版主管理");
				adminStateTv.setText("");
				queryApplyAdminThread();
			}else{
				switch (mLoginBean.moderator_status) {
					case -1://未申请过
						adminInfoTv.setText("申请版主");
						adminStateTv.setText("");
						break;
					case 0://申请审核中
						adminInfoTv.setText("申请版主");
						adminStateTv.setText("(审核中...)");
						break;
					case 1://通过
						adminInfoTv.setText("版主管理");
						adminStateTv.setText("");
						break;
					case 2://申请失败！再次申请
						adminInfoTv.setText("申请版主");
						adminStateTv.setText("(申请失败...)");
						break;
					default:
						break;
				}
			}

		}
	}
	private void  queryApplyAdminThread(){
		if(mLoginBean!=null) {
			ForumRequestHelper.applyForumAdminQuery(MineSelfSettingActivity.this,mLoginBean.id);
		}
	}
	@Override
	protected void dispatchNetResponse(String state, int requestCode, String msg, Object object) {
		super.dispatchNetResponse(state, requestCode, msg, object);
		// State "500" is treated as success, "-1" shows the no-network toast, and any other state
		// has Util.parseJsonMsg report the failure from object.
		switch (requestCode) {
			case QUERY_ADMIN_CODE:
				if (state.equals("500")) {
					bean= (ForumApplyAdminBean) object;
					if(bean!=null){
						// Status 1 promotes the stored record (type and status 1, board id from
						// the reply), status 2 demotes it (type 0, status 2, remark kept), and
						// status 0 only relabels. Each change is saved to preferences and the
						// application, so later isLogin reads see it. Other statuses change
						// nothing, though bean is still kept.
						switch (bean.status){
							case 0:
								adminStateTv.setText("(审核中...)");
								break;
							case 1:
								adminInfoTv.setText("版主管理");
								adminStateTv.setText("");
								mLoginBean.moderator_status=1;
								mLoginBean.moderator_type=1;
								mLoginBean.bbs_type_id=bean.type_id;
								mUserPreference.putObject(mLoginBean,"APP_USER_KEY");
								mAppcation.setLoginBean(mLoginBean);
								break;
							case 2:
								adminInfoTv.setText("申请版主");
								adminStateTv.setText("(申请失败...)");
								mLoginBean.moderator_status=2;
								mLoginBean.moderator_type=0;
								mLoginBean.moderator_remark=bean.remark;
								mUserPreference.putObject(mLoginBean,"APP_USER_KEY");
								mAppcation.setLoginBean(mLoginBean);
								break;
						}
					}
				} else {
					if ("-1".equals(state)) {
						ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
					} else {
						Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), object);
					}
				}
				break;
			case GET_MY_COUNT_CODE:
				if (state.equals("500")) {
						// Kept so onResume can reuse it.
						myCountBean= (MyCountBean) object;
						setMyCountVisibility(true,myCountBean);
					// Copies level, experience, medal, sign-in, score and forbid fields into the
					// login record and saves it, so the next onResume shows, for example, the new
					// medal picture.
					if(mLoginBean!=null){
						mLoginBean.empiric_max=myCountBean.empiric_max;
						mLoginBean.empiric=myCountBean.empiric;
						mLoginBean.empiric_min=myCountBean.empiric_min;
						mLoginBean.level_id=myCountBean.level_id;
						mLoginBean.level_name=myCountBean.level_name;
						mLoginBean.level_pic=myCountBean.level_pic;
						mLoginBean.medal_pic=myCountBean.medal_pic;
						mLoginBean.sign_count=myCountBean.sign_count;
						mLoginBean.signed=myCountBean.signed;
						mLoginBean.score=myCountBean.score;
						mLoginBean.forbid=myCountBean.forbid;
						mUserPreference.putObject(mLoginBean,"APP_USER_KEY");
						mAppcation.setLoginBean(mLoginBean);
					}
				} else {
					if ("-1".equals(state)) {
						ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
					} else {
						Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), object);
					}
				}
				break;

		}
	}
	private void setMyCountVisibility(boolean isLogin,MyCountBean myCountBean){
		// Does nothing unless the user is signed in, a count reply exists and balance is
		// non-empty; Double.valueOf throws NumberFormatException for a non-numeric balance.
		if(isLogin&&myCountBean!=null&&mLoginBean!=null&&!TextUtils.isEmpty(myCountBean.balance)){
			Double.valueOf(myCountBean.balance).doubleValue();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the bound views after the superclass teardown; a second unbind on the same
		// binding throws IllegalStateException.
		mUnbinder.unbind();
	}
}
