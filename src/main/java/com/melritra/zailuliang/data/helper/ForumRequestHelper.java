/*
 * Builds forum request parameters and sends them to the server. Each static method creates a Param
 * from a server method name, adds key/value pairs, and passes param.getParams() with a numeric
 * code to sendRemoteProto on a BaseActivity or BaseFragment. The Context overloads pass the params
 * to HttpHelper.send together with a Handler instead. Non-blank free text usually goes through
 * Utils.toBase64StrWidthParams, and lists become org.json arrays. No state is kept between calls,
 * so any method can be called in any order, and most Activity/Fragment pairs build the same keys.
 */
package com.melritra.zailuliang.data.helper;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.core.utils.NetUtil;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.CommonPopItem;
import com.melritra.zailuliang.data.find.CommentEntity;
import com.melritra.zailuliang.data.find.ForumCousBean;
import com.melritra.zailuliang.data.forum.ForumApplyAdminBean;
import com.melritra.zailuliang.data.forum.ForumBBsFlagBean;
import com.melritra.zailuliang.data.forum.ForumBBsIndexBean;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumBean;
import com.melritra.zailuliang.data.forum.ForumCostItem;
import com.melritra.zailuliang.data.forum.ForumDetailEntity;
import com.melritra.zailuliang.data.forum.ForumFloorCommentBean;
import com.melritra.zailuliang.data.forum.ForumJoinUserListBean;
import com.melritra.zailuliang.data.forum.ForumLoginZanListBean;
import com.melritra.zailuliang.data.forum.ForumMoneyWord;
import com.melritra.zailuliang.data.forum.ForumPersonalIndexBean;
import com.melritra.zailuliang.data.forum.ForumPostContentEntity;
import com.melritra.zailuliang.data.forum.ForumPostEntity;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.forum.ForumPublishVoteChoicesItem;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.forum.ForumRewardOrderBean;
import com.melritra.zailuliang.data.forum.ForumTopIndexBean;
import com.melritra.zailuliang.data.forum.ForumTopListBean;
import com.melritra.zailuliang.data.forum.ForumTopicBaseBean;
import com.melritra.zailuliang.data.forum.ForumTopicBean;
import com.melritra.zailuliang.data.forum.ForumTopicDetailBean;
import com.melritra.zailuliang.data.forum.ForumTopicIndexBean;
import com.melritra.zailuliang.data.forum.ForumTopicSerachList;
import com.melritra.zailuliang.data.forum.ForumTypeInfoBean;
import com.melritra.zailuliang.data.forum.ForumUpdateorderEntity;
import com.melritra.zailuliang.data.forum.FourmBBsCntEntity;
import com.melritra.zailuliang.data.forum.FourmBannedListBean;
import com.melritra.zailuliang.data.forum.FourmMyReplyInfoBean;
import com.melritra.zailuliang.data.forum.FourmUserInfoBean;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.utils.ConfigTypeUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 论坛请求工具
 *
 */
public class ForumRequestHelper {

	/**
	 * Server method names for the Param constructor. Each value is sent exactly as written, so
	 * spellings such as serachtalklist must stay as they are. Several methods below pass the same
	 * names as string literals rather than these constants, so changing a constant does not change
	 * those calls.
	 */
	private static final String FORUM_CREATE_TALK = "createtalk";
	private static final String FORUM_FOCUS_TALK_LIST = "focustalklist";
	private static final String FORUM_MY_TALK_LIST = "mytalklist";
	private static final String FORUM_TALK_SEARCH = "searchtalk";
	/**
	 * Two different names: FORUM_TALK_LIST holds serachtalklist, which getSerachTalkList sends
	 * with only a userid. FORUM_TALK_SEARCH holds searchtalk, which getSerachTalk sends with an
	 * encoded title and a page.
	 */
	private static final String FORUM_TALK_LIST = "serachtalklist";
	private static final String FORUM_TALK_NEW_LIST = "newtalks";
	private static final String FORUM_TALK_INDEX = "talkindex";
	private static final String FORUM_TALK_HOTS_LIST = "talkhots";
	private static final String FORUM_BBS_FLAG = "bbsflag";
	private static final String FORUM_BBS_ACTTAG_LIST = "acttaglist";
	private static final String FORUM_BBS_DATA = "bbsdata";
	private static final String FORUM_BBS_TYPE_LIST = "bbstypelist";
	private static final String FORUM_TALK_EDIT = "edittalk";
	private static final String FORUM_TALK_PHOTOS = "talkpics";
	private static final String FORUM_FOCUS_TALK = "focustalk";
	private static final String FORUM_POST_GOODLIST = "bbsgoodlist";
	private static final String FORUM_BBS_TYPE_INFO = "bbstypeinfo";
	private static final String FORUM_BBS_NOTICE = "bbsnotice";
	private static final String FORUM_TALK_HOT_WORDS = "talkhotwords";
	private static final String FORUM_TOP_INDEX = "topindex";
	private static final String FORUM_TOP_LIST = "toplist";
	private static final String FORUM_TALK_DETAIL = "talkdetail";
	/**
	 * The two reward names. bbsRewardMoneyOrder sends giveorder and bbsRewardupgradeOrdersbbg
	 * sends giveorderrs, but both pass these names as literals rather than through these
	 * constants.
	 */
	private static final String FORUM_REWARD_UPDATE_ORDER_STATUS = "giveorderrs";
	private static final String FORUM_REWARD_MONEY_ORDER = "giveorder";
	private static final String FORUM_MY_LIST = "mylist";
	private static final String FORUM_BBSLIST_FLAG = "bbslistflag";
	private static final String FORUM_BBS_PLAY_CNT = "bbsplaycnt";
	private static final String FORUM_BBS_COLORS = "bbscolors";
	private static final String FORUM_MY_MONEY_WORD = "mymoneyword";
	private static final String FORUM_SET_MONEY_WORD = "setmoneyword";
	private static final String FORUM_USER_HOME = "userhome";
	private static final String FORUM_USER_FOCUS = "userfocus";
	private static final String FORUM_USER_FOBID = "userfobid";
	private static final String FORUM_USER_FLAG = "userflag";
	/**
	 * bbstype is the name that both getBBSTypeFlagMethod overloads send, with no other parameters,
	 * under code 16737.
	 */
	private static final String FORUM_BBS_TYPE_FLAG = "bbstype";

	/**
	 * 论坛帖子颜色集
	 * 
	 * @param mActivity
	 * @param userId  用户ID
	 */
	public static void getForumBBsColors(BaseActivity mActivity,String userId) {
		// Only userid is sent. This is the two-argument sendRemoteProto, which passes no response
		// class, unlike getForumBBsPlayCnt below.
		Param param = new Param(FORUM_BBS_COLORS);
		param.add("userid", userId);
		
		mActivity.sendRemoteProto(16741, param.getParams());
	}
	
	/**
	 * 获取话题统计数据
	 * 
	 * @param mActivity
	 * @param id  话题编号
	 */
	public static void getForumBBsPlayCnt(BaseActivity mActivity,String id) {
		Param param = new Param(FORUM_BBS_PLAY_CNT);
		param.add("id", id);
		
		// Passes FourmBBsCntEntity for code 16740. The false before the params and true after them
		// match the pattern of every five-argument sendRemoteProto call in this class.
		mActivity.sendRemoteProto(16740,false,param.getParams(),FourmBBsCntEntity.class,true);
	}
	
	/**
	 * 刷新用户浏览过的帖子数据
	 * 
	 * @param mFragment
	 * @param userId  用户标识
	 * @param id      我的话题ID
	 * @param bbsList 用户浏览过的论坛帖子数据
	 */
	public static void getForumBBSListFlagMethod(BaseFragment mFragment,String userId,String id,
			List<ForumBBsListBean> bbsList) {
		Param param = new Param(FORUM_BBSLIST_FLAG);
		param.add("userid", userId);
		//查询某个个人的话题id
		if(!StringUtils.isNullWithTrim(id)){
			param.add("id", id);
		}
		
		// Collects each post's id in list order into a JSON array and keeps duplicates. A null or
		// empty list leaves the array empty, but ids is still added. Posts with ids 5, 9 and 5
		// give [5,9,5].
		JSONArray jsUserId = new JSONArray();
		if(bbsList != null && bbsList.size() > 0){
			for (int i = 0; i < bbsList.size(); i++) {
				jsUserId.put(bbsList.get(i).id);
			}
		}
		
		param.add("ids",jsUserId);
		
		// All three overloads send bbslistflag under code 16739 with ForumLoginZanListBean, so the
		// code and class do not depend on the caller type.
		mFragment.sendRemoteProto(16739,false,param.getParams(),ForumLoginZanListBean.class,true);
	}
	
	/**
	 * 刷新用户浏览过的帖子数据
	 * 
	 * @param mActivity
	 * @param userId  用户标识
	 * @param id      我的话题ID
	 * @param bbsids 用户浏览过的论坛帖子数据的IDS
	 */
	public static void getForumBBSListFlagMethod(BaseActivity mActivity,String userId,String id, String bbsids) {
		Param param = new Param(FORUM_BBSLIST_FLAG);
		param.add("userid", userId);
		//查询某个个人的话题id
		if(!StringUtils.isNullWithTrim(id)){
			param.add("id", id);
		}
		
		JSONArray jsonIds = new JSONArray();
		// The whole bbsids string becomes a single array element and is not split. For "3,7" the
		// value is ["3","7"] only if the caller splits it first; as written it sends ["3,7"]. A
		// blank string leaves the array empty, and ids is still sent.
		if(!StringUtils.isNullWithTrim(bbsids)){
			jsonIds.put(bbsids);
		}
		
		param.add("ids",jsonIds);
		
		mActivity.sendRemoteProto(16739,false,param.getParams(),ForumLoginZanListBean.class,true);
	}
	
	/**
	 * 刷新用户浏览过的帖子数据
	 * 
	 * @param mActivity
	 * @param userId  用户标识
	 * @param id      我的话题ID
	 * @param bbsList 用户浏览过的论坛帖子数据
	 */
	public static void getForumBBSListFlagMethod(BaseActivity mActivity,String userId,String id,
			List<ForumBBsListBean> bbsList) {
		Param param = new Param(FORUM_BBSLIST_FLAG);
		param.add("userid", userId);
		//查询某个个人的话题id
		if(!StringUtils.isNullWithTrim(id)){
			param.add("id", id);
		}
		
		// Same id collection as the fragment overload above. Only the object that sends the
		// request differs.
		JSONArray jsonIds = new JSONArray();
		if(bbsList != null && bbsList.size() > 0){
			for (int i = 0; i < bbsList.size(); i++) {
				jsonIds.put(bbsList.get(i).id);
			}
		}
		
		param.add("ids",jsonIds);
		
		mActivity.sendRemoteProto(16739,false,param.getParams(),ForumLoginZanListBean.class,true);
	}
	
	/**
	 * 论坛帖子类型标记
	 * 
	 * @param mFragment
	 */
	public static void getBBSTypeFlagMethod(BaseFragment mFragment) {
		Param param = new Param(FORUM_BBS_TYPE_FLAG);
		// No parameters beyond the method name. AppForumCategoryEntity is also the class that
		// getBbsTypeList passes, but that method uses code 16674 and this one uses 16737.
		mFragment.sendRemoteProto(16737,false,param.getParams(),AppForumCategoryEntity.class,true);
	}
	
	
	/**
	 * 论坛帖子类型标记
	 * 
	 * @param mActivity
	 */
	public static void getBBSTypeFlagMethod(BaseActivity mActivity) {
		Param param = new Param(FORUM_BBS_TYPE_FLAG);
		mActivity.sendRemoteProto(16737,false,param.getParams(),AppForumCategoryEntity.class,true);
	}
	
	/**
	 * 设置金点广告词
	 * 
	 * @param mActivity
	 * @param userId  用户标识
	 * @param word    金点广告词
	 */
	public static void setMoneyWord(BaseActivity mActivity,String userId,String word) {
		Param param = new Param(FORUM_SET_MONEY_WORD);
		param.add("userid", userId);
		// A non-blank word goes through Utils.toBase64StrWidthParams. A null or blank word is sent
		// unchanged, with no encoding. Most free-text fields below use this same guard.
		param.add("word", !StringUtils.isNullWithTrim(word) ? Utils.toBase64StrWidthParams(word) : word);
		
		mActivity.sendRemoteProto(16720,param.getParams());
	}
	
	/**
	 * 获取用户的金点广告词和余额
	 * 
	 * @param mActivity
	 * @param userId  用户标识
	 */
	public static void myMoneyWord(BaseActivity mActivity,String userId) {
		Param param = new Param(FORUM_MY_MONEY_WORD);
		param.add("userid", userId);
		
		// Reads the money word and balance under code 16738 as ForumMoneyWord, the counterpart to
		// setMoneyWord's 16720.
		mActivity.sendRemoteProto(16738,false,param.getParams(),ForumMoneyWord.class,true);
	}

	/**
	 * 获取最近粉丝/(type=1)||关注(type=2)人员信息
	 * 
	 * @param mFragment
	 * @param userId 用户标识
	 * @param type   粉丝类型(1=最近,2=关注)
	 * @param page   页数
	 */
	public static void getRecentFansData(BaseFragment mFragment,String userId,int type,int page){
		Param param = new Param(FORUM_MY_LIST);
		param.add("userid", userId);
		// type is not checked here. Per the doc, 1 asks for recent fans and 2 for follows, and any
		// other int is sent as it is.
		param.add("type", type);
		param.add("page", page);
		
		// Code 16705 and ForumRecentFansBean are shared by all three getRecentFansData overloads.
		mFragment.sendRemoteProto(16705,false,param.getParams(),ForumRecentFansBean.class,true);
	}
	
	/**
	 * 获取最近粉丝/(type=1)||关注(type=2)人员信息
	 * 
	 * @param mActivity
	 * @param userId 用户标识
	 * @param type   粉丝类型(1=最近,2=关注)
	 * @param page   页数
	 */
	public static void getRecentFansData(BaseActivity mActivity,String userId,int type,int page){
		Param param = new Param(FORUM_MY_LIST);
		param.add("userid", userId);
		param.add("type", type);
		param.add("page", page);
		
		mActivity.sendRemoteProto(16705,false,param.getParams(),ForumRecentFansBean.class,true);
	}
	
	/**
	 * 获取最近粉丝/(type=1)||关注(type=2)人员信息
	 * 
	 * @param mFragment
	 * @param userId 用户标识
	 * @param type   粉丝类型(1=最近,2=关注)
	 * @param page   页数
	 * @param keyword 关键字
	 */
	public static void getRecentFansData(BaseFragment mFragment,String userId,int type,int page,String keyword){
		Param param = new Param(FORUM_MY_LIST);
		param.add("userid", userId);
		param.add("type", type);
		param.add("page", page);
		// keyword is added raw, with no Base64 step, and is added even when null or blank. The
		// title searches below encode their text.
		param.add("keyword", keyword);
		
		mFragment.sendRemoteProto(16705,false,param.getParams(),ForumRecentFansBean.class,true);
	}
	
	/**
	 * 用户关键字,话题,发帖数及黑名单
	 * 
	 * @param mActivity
	 * @param userId 用户标识
	 * @param toUserId   目标用户标识
	 */
	public static void userFlag(BaseActivity mActivity,String userId,String toUserId){
		Param param = new Param(FORUM_USER_FLAG);
		param.add("userid", userId);
		param.add("touserid", toUserId);
		
		// Uses ForumPersonalIndexBean like userHomeIndex but with code 16704 instead of 16680, so
		// the two requests stay on separate codes.
		mActivity.sendRemoteProto(16704, false, param.getParams(), ForumPersonalIndexBean.class, true);
	}
	
	public static void userFobid(BaseActivity mActivity,String userId,String toUserId,int forbid_flag){
		Param param = new Param(FORUM_USER_FOBID);
		param.add("userid", userId);
		param.add("touserid", toUserId);
		// touserid names the target user and forbid_flag is sent unchecked. The two-argument
		// sendRemoteProto with code 16688 passes no response class.
		param.add("forbid_flag", forbid_flag);//的黑名单标记
		
		
		mActivity.sendRemoteProto(16688, param.getParams());
		
	}
	
	
	public static void userFocus(BaseActivity mActivity,String userId,String toUserId, int focus_flag){
		Param param = new Param(FORUM_USER_FOCUS);
		param.add("userid", userId);
		param.add("touserid", toUserId);
		// Per the Context overload's doc, focus_flag is 1 to follow and 0 to unfollow. All three
		// userFocus overloads send userfocus under code 16681.
		param.add("focus_flag", focus_flag );//的关注标记
		
		
		mActivity.sendRemoteProto(16681, param.getParams());
		
	}
	
	public static void userFocus(BaseFragment mFragment,String userId,String toUserId, int focus_flag){
		Param param = new Param(FORUM_USER_FOCUS);
		param.add("userid", userId);
		param.add("touserid", toUserId);
		param.add("focus_flag", focus_flag );//的关注标记
		
		
		mFragment.sendRemoteProto(16681, param.getParams());
		
	}
	
	/**
	 * 关注/取消关注用户
	 * @param mContext
	 * @param userId
	 * @param toUserId
	 * @param focus_flag 关注标记1关注0取消关注
	 * @param handler
	 */
	public static void userFocus(Context mContext,String userId,String toUserId,int focus_flag,Handler handler){
		Param param = new Param(FORUM_USER_FOCUS);
		param.add("userid", userId);
		param.add("touserid", toUserId);
		param.add("focus_flag", focus_flag );//的关注标记
		
		// Calls HttpHelper.send directly with the caller's Handler and code 16681, for callers
		// that only hold a Context. Unlike forumAdminDelete and forumAdminConfig, it does not call
		// NetUtil.checkNetWork first, and it passes true rather than false as the eighth argument.
		HttpHelper.send(null, mContext, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null,true, 16681, handler);
		
	}
	
	
	/**
	 * 用户信息+最新帖子
	 * 
	 * @param mActivity
	 * @param homeUserId 个人用户标识
	 * @param page   页数
	 */
	public static void userHomeIndex(BaseActivity mActivity,String homeUserId,int page){
		Param param = new Param(FORUM_USER_HOME);
		// The profile owner's id goes under the userid key, the same key that other methods use
		// for the current user.
		param.add("userid", homeUserId);
		param.add("page", page);

		mActivity.sendRemoteProto(16680, false, param.getParams(), ForumPersonalIndexBean.class, true);
	}
	
	
	/**
	 * 用户信息+最新帖子
	 * 
	 * @param mFragment
	 * @param homeUserId 个人用户标识
	 * @param page   页数
	 */
	public static void userHomeIndex(BaseFragment mFragment,String homeUserId,int page){
		Param param = new Param(FORUM_USER_HOME);
		param.add("userid", homeUserId);
		param.add("page", page);

		mFragment.sendRemoteProto(16680, false, param.getParams(), ForumPersonalIndexBean.class, true);
	}
	
	/**
	 * 创建话题
	 * 
	 * @param mActivity
	 * @param userId 用户标识
	 * @param title 话题标题
	 * @param description 话题描述
	 * @param picture 话题图片
	 */
	public static void createForumTalk(BaseActivity mActivity,String userId,String title,String description,
			String picture){
		Param param = new Param(FORUM_CREATE_TALK);
		param.add("userid", userId);
		// Title and description are encoded only when non-blank. The picture value is sent raw,
		// and no response class is passed for code 16679.
		param.add("title", !StringUtils.isNullWithTrim(title) ? Utils.toBase64StrWidthParams(title) : title);
		param.add("description", !StringUtils.isNullWithTrim(description) ? Utils.toBase64StrWidthParams(description) : description);
		param.add("picture", picture);
		
		mActivity.sendRemoteProto(16679, param.getParams());
		
	}
	
	/**
	 * 获取我的话题列表
	 * 
	 * @param mFragment
	 * @param userId 用户标识
	 * @param page 页数
	 */
	public static void getTopicMyTalkList(BaseFragment mFragment,String userId,int page){
		Param param = new Param(FORUM_MY_TALK_LIST);
		param.add("userid", userId);
		param.add("page", page);
		
		// My-topics list uses code 16678 and the followed-topics list below uses 16677. Both pass
		// ForumTopicBaseBean.
		mFragment.sendRemoteProto(16678, false, param.getParams(), ForumTopicBaseBean.class, true);
	}
	
	
	/**
	 * 获取我关注的话题列表
	 * 
	 * @param mFragment
	 * @param userId 用户标识
	 * @param page 页数
	 */
	public static void getTopicFoucsTaklList(BaseFragment mFragment,String userId,int page){
		Param param = new Param(FORUM_FOCUS_TALK_LIST);
		param.add("userid", userId);
		param.add("page", page);
		
		mFragment.sendRemoteProto(16677, false, param.getParams(), ForumTopicBaseBean.class, true);
	}
	
	/**
	 * 获取搜索话题列表
	 * 
	 * @param mFragment
	 * @param userId 用户标识
	 */
	public static void getSerachTalkList(BaseFragment mFragment,String userId){
		Param param = new Param(FORUM_TALK_LIST);
		param.add("userid", userId);
		
		// This fragment overload passes ForumTopicBaseBean for code 16706. The activity overload
		// below passes ForumTopicSerachList for the same code.
		mFragment.sendRemoteProto(16706, false, param.getParams(), ForumTopicBaseBean.class, true);
	}
	
	/**
	 * 获取搜索话题列表
	 * 
	 * @param mActivity
	 * @param userId 用户标识
	 */
	public static void getSerachTalkList(BaseActivity mActivity,String userId){
		Param param = new Param(FORUM_TALK_LIST);
		param.add("userid", userId);
		
		mActivity.sendRemoteProto(16706, false, param.getParams(), ForumTopicSerachList.class, true);
	}
	
	/**
	 * 根据话题名称搜索话题
	 * 
	 * @param mFragment
	 * @param title 话题名称
	 * @param page 页数
	 */
	public static void getSerachTalk(BaseFragment mFragment,String title,int page){
		Param param = new Param(FORUM_TALK_SEARCH);
		// The title search encodes non-blank titles. Both getSerachTalk overloads send searchtalk
		// under code 16707.
		param.add("title", !StringUtils.isNullWithTrim(title) ? Utils.toBase64StrWidthParams(title) : title);
		param.add("page", page);
		
		mFragment.sendRemoteProto(16707, false, param.getParams(), ForumTopicBaseBean.class, true);
	}
	
	/**
	 * 根据话题名称搜索话题
	 * 
	 * @param mActivity
	 * @param title 话题名称
	 * @param page 页数
	 */
	public static void getSerachTalk(BaseActivity mActivity,String title,int page){
		Param param = new Param(FORUM_TALK_SEARCH);
		param.add("title", !StringUtils.isNullWithTrim(title) ? Utils.toBase64StrWidthParams(title) : title);
		param.add("page", page);
		
		mActivity.sendRemoteProto(16707, false, param.getParams(), ForumTopicBaseBean.class, true);
	}
	
	/**
	 * 获取话题首页数据
	 * 
	 * @param mFragment
	 * @param page 页数
	 */
	public static void getIndexTalk(BaseFragment mFragment,int page){
		Param param = new Param(FORUM_TALK_INDEX);
		// Only page is sent with talkindex, read as ForumTopicIndexBean under code 16708.
		param.add("page", page);
		
		mFragment.sendRemoteProto(16708, false, param.getParams(), ForumTopicIndexBean.class, true);
	}
	
	/**
	 * 获取新话题
	 * 
	 * @param mActivity
	 * @param page 页数
	 */
	public static void getNewTalk(BaseActivity mActivity,int page){
		Param param = new Param(FORUM_TALK_NEW_LIST);
		param.add("page", page);
		
		mActivity.sendRemoteProto(16709, false, param.getParams(), ForumTopicBean.class, true);
		
	}
	
	/**
	 * 根据话题ID,获取指定数量的话题的浏览记录
	 * 
	 * @param mActivity
	 * @param ti  话题ID
	 * @param hc 每页数量
	 * @param page 页数
	 */
	public static void getHotsTalk(BaseActivity mActivity,String ti,int hc,int page){
		Param param = new Param(FORUM_TALK_HOTS_LIST);
		// ti and hc are sent raw. Per the doc, hc is the number of records per page.
		param.add("ti", ti);
		param.add("hc", hc);
		param.add("page", page);
		
		mActivity.sendRemoteProto(16710, false,param.getParams(), ForumRecentFansBean.class, true);
		
	}
	
	/**
	 * 论坛回复评论信息
	 * 
	 * @param mActivity
	 * @param userId  我的用户标识
	 * @param bbsid   论坛帖子标识
	 * @param type    查询类型
	 * @param parentList 父列表
	 * @param childList  子列表
	 */
	public static void getBbsFlag(BaseActivity mActivity,String userId,String bbsid,
			int type,List<CommentEntity> parentList,List<CommentEntity> childList){
		
		Param param = new Param(FORUM_BBS_FLAG);
		param.add("userid", userId);
		param.add("id", bbsid);
		param.add("type", type);
		
		// Parent ids come first and child ids follow, all in one flat array with no
		// de-duplication. Parents [11,12] and children [12,30] give [11,12,12,30]. Null lists add
		// nothing, and ids is sent even when both lists are empty.
		JSONArray jsUserId = new JSONArray();
		if(parentList != null && parentList.size() > 0){
			for (int i = 0; i < parentList.size(); i++) {
				jsUserId.put(parentList.get(i).getId());
			}
		}
		
		if(childList != null && childList.size() > 0){
			for (int i = 0; i < childList.size(); i++) {
				jsUserId.put(childList.get(i).getId());
			}
		}
		param.add("ids", jsUserId);
		
		mActivity.sendRemoteProto(16676, false, param.getParams(), ForumBBsFlagBean.class, true);
	}
	
	/**
	 * 论坛回复评论信息
	 * 
	 * @param mActivity
	 * @param userId  我的用户标识
	 * @param bbsid   论坛帖子标识
	 * @param type    查询类型
	 * @param Id
	 */
	public static void getBbsFlag(BaseActivity mActivity,String userId,String bbsid,
			int type,String Id){
		
		Param param = new Param(FORUM_BBS_FLAG);
		param.add("userid", userId);
		param.add("id", bbsid);
		param.add("type", type);
		
		JSONArray jsonIds = new JSONArray();
		// Wraps the single Id in a one-element array, so ids has the same array form as in the
		// list overload.
		jsonIds.put(Id);
		param.add("ids", jsonIds);
		
		mActivity.sendRemoteProto(16676, false, param.getParams(), ForumBBsFlagBean.class, true);
	}
	
	/**
	 * 获取活动标签列表
	 * 
	 * @param mActivity
	 */
	public static void getBbsActList(BaseActivity mActivity){
		Param param = new Param(FORUM_BBS_ACTTAG_LIST);
		// acttaglist takes no parameters and is read as CommonPopItem under code 16675.
		mActivity.sendRemoteProto(16675,false,param.getParams(),CommonPopItem.class,true);
	}
	
	/**
	 * 获取论坛帖子数据
	 * 
	 * @param mActivity
	 * @param typeId        论坛ID
	 * @param page          页数
	 * @param act_tag       活动标签
	 * @param end_type      结贴状态
	 * @param order_type	排序
	 * @param isadmin		是否是栏目管理员
	 * @param bbs_type		帖子类型
	 * @param keyWord		关键字
	 */
	public static void getBbsData(BaseActivity mActivity,String typeId,int page,String act_tag,
			String end_type,int order_type,String isadmin,int bbs_type, String keyWord,int type_fetch,int tag_fetch){
		Param param = new Param(FORUM_BBS_DATA);
		// type_id is left out when StringUtils.isEmpty holds for typeId, while isadmin and keyWord
		// are tested with isNullWithTrim. page, act_tag, end_type, order_type, bbs_type and both
		// fetch counts are always added.
		if(!StringUtils.isEmpty(typeId)){
			param.add("type_id", typeId);
		}
		
		param.add("page", page);
		param.add("act_tag", act_tag);
		param.add("end_type", end_type);
		param.add("order_type", order_type);
		//判断是否是栏目管理员
		if(!StringUtils.isNullWithTrim(isadmin)){
			param.add("isadmin", isadmin);
		}
		param.add("bbs_type", bbs_type);
		if (!StringUtils.isNullWithTrim(keyWord)) {
			// keyword is sent raw here. bbsforumSearchPost, by contrast, encodes its keyword.
			param.add("keyword", keyWord);//搜索关键字
		}
		param.add("type_fetch", type_fetch);
		param.add("tag_fetch", tag_fetch);
		
		// Both getBbsData overloads send bbsdata under code 16673 as ForumCousBean, which is also
		// the class bbsforumlistSport passes.
		mActivity.sendRemoteProto(16673,false,param.getParams(),ForumCousBean.class,true);
	}
	/**
	 * 获取论坛帖子数据
	 * 
	 * @param mFragment
	 * @param typeId
	 * @param page
	 * @param act_tag
	 * @param end_type
	 * @param order_type
	 * @param isadmin
	 * @param bbs_type
	 * @param keyWord
	 * @param type_fetch
	 * @param tag_fetch
	 */
	public static void getBbsData(BaseFragment mFragment,String typeId,int page,String act_tag,
			String end_type,int order_type,String isadmin,int bbs_type, String keyWord,int type_fetch,int tag_fetch){
		// Builds the same parameters as the activity overload above. Keep the two in step when
		// adding or renaming a key.
		Param param = new Param(FORUM_BBS_DATA);
		if(!StringUtils.isEmpty(typeId)){
			param.add("type_id", typeId);
		}
		
		param.add("page", page);
		param.add("act_tag", act_tag);
		param.add("end_type", end_type);
		param.add("order_type", order_type);
		if(!StringUtils.isNullWithTrim(isadmin)){
			param.add("isadmin", isadmin);
		}
		param.add("bbs_type", bbs_type);
		if (!StringUtils.isNullWithTrim(keyWord)) {
			param.add("keyword", keyWord);//搜索关键字
		}
		param.add("type_fetch", type_fetch);
		param.add("tag_fetch", tag_fetch);
		
		mFragment.sendRemoteProto(16673,false,param.getParams(),ForumCousBean.class,true);
		
	}

	/**
	 * 获取论坛类型列表
	 * 
	 * @param mActivity
	 */
	public static void getBbsTypeList(BaseActivity mActivity){
		Param param = new Param(FORUM_BBS_TYPE_LIST);
		// bbstypelist takes no parameters, like bbstype, and is read as AppForumCategoryEntity but
		// under code 16674.
		mActivity.sendRemoteProto(16674,false,param.getParams(),AppForumCategoryEntity.class,true);
	}

	public static void getRecommendForum(BaseFragment mFragment) {
		// Code 16385 is also the code bbsindex passes, with ForumBBsIndexBean instead of
		// ForumBean.
		Param param = new Param("hotbbsforumlist");
		mFragment.sendRemoteProto(16385, false, param.getParams(), ForumBean.class, true);
	}
	
	public static void getForumList(BaseFragment mFragment, int typeId ,
			int orderType, int page, int isadmin) {
		Param param = new Param("bbsforumlist");
		// All four ints are always sent, isadmin included. Code 16386 is shared with every
		// bbsforumlist request in this class.
		param.add("type_id", typeId);
		param.add("order_type", orderType);
		param.add("page", page);
		param.add("isadmin", isadmin);
		mFragment.sendRemoteProto(16386, false, param.getParams(), ForumBean.class, true);
	}
	
	public static void getForumDetail(BaseActivity mActivity, String id, int isadmin, int orderType) {
		Param param = new Param("bbsforumdetail");
		param.add("id", id);
		param.add("isadmin", isadmin);
		param.add("order_type", orderType);
		// Code 16387 is also the code bbsforbidlist passes, with FourmBannedListBean.
		mActivity.sendRemoteProto(16387, false, param.getParams(), ForumDetailEntity.class, true);
	}
	
	/**
	 * 创建投票接口
	 * @param mActivity
	 * @param title String 话题标题
	 * @param content String 帖子内容
	 * @param typeId int 论坛版块id
	 * @param userId String 用户id
	 * @param address String 地址
	 * @param latitude String 纬度
	 * @param longitude String 经度
	 */
	public static void bbsFourmVoteCreate(BaseActivity mActivity, String title, String content, int typeId, 
			String userId, String address, String latitude, String longitude, String endTime,
			int voteType, int choiceType, List<ForumPublishVoteChoicesItem> choices){
		// Title and content are encoded when non-blank. Address, coordinates, end_time and the two
		// type ints are sent raw.
		Param param = new Param("bbsvotecreate", false);
		param.add("type_id", typeId);
		param.add("userid", userId);
		param.add("title", !StringUtils.isNullWithTrim(title) ? Utils.toBase64StrWidthParams(title) : title);
		param.add("content", !StringUtils.isNullWithTrim(content) ? Utils.toBase64StrWidthParams(content) : content);
		param.add("address", address);
		param.add("latitude", latitude);
		param.add("longitude", longitude);
		param.add("vote_type", voteType);//投票类型
		param.add("end_time", endTime);//投票结束时间
		param.add("choice_type", choiceType);//选举模式
		
		if(choices != null && !choices.isEmpty()){
			// Each choice becomes an object: url and thumb_url are prefixed with
			// ConfigTypeUtils.appImagSeverUrl(), plus the width w, the height h and an encoded
			// title. Choices are not filtered, so a blank picture still produces an entry.
			JSONArray choicesJsonArray = new JSONArray();
			int i = 0;
			for(ForumPublishVoteChoicesItem item : choices){
				JSONObject choicesJsonObject = new JSONObject();
				try {
					choicesJsonObject.put("url", ConfigTypeUtils.appImagSeverUrl() + item.getPic());
					choicesJsonObject.put("thumb_url", ConfigTypeUtils.appImagSeverUrl() + item.getThbpic());
					choicesJsonObject.put("w", item.getPw());
					choicesJsonObject.put("h", item.getPh());
					String choiceTitle;
					//选项描述
					if(StringUtils.isNullWithTrim(item.getDesc())){
						choiceTitle = null;
					}else{
						choiceTitle = Utils.toBase64StrWidthParams(item.getDesc());
					}
					// choiceTitle is null for a blank description. Putting null into an org.json JSONObject
					// removes the key, so such a choice carries no title field at all rather than
					// an empty one.
					choicesJsonObject.put("title", choiceTitle);
					// i advances only after a successful put. A choice whose JSON building throws
					// is logged and skipped without leaving a gap: for choices A, B (fails) and C,
					// A lands at 0 and C at 1.
					choicesJsonArray.put(i, choicesJsonObject);
					i++;
				} catch (JSONException e) {
					OLog.e(e.toString());
				} 
			}
			// choice is added whenever the input list is non-empty, even if every entry failed. A
			// null or empty list leaves the key out entirely.
			param.add("choice", choicesJsonArray);
		}
		
		// Sent under code 16656 through the three-argument sendRemoteProto, with no response
		// class.
		mActivity.sendRemoteProto(16656, false, param.getParams());
	}
	
	/**
	 * 投票提交
	 * @param mActivity
	 * @param forumId String 发帖id
	 * @param userId String 我的用户标识
	 * @param choiceIds List<String> 选项Id，单项一条数据，多选多条数据
	 */
	public static void bbsFourmVoteChoice(BaseActivity mActivity, String forumId, String userId, List<String> choiceIds){
		Param param = new Param("bbsforumvote", false);
		param.add("userid", userId);
		param.add("forumid", forumId);
		
		// choiceid holds the ids in list order, one for a single choice and several for multiple
		// choices, with duplicates kept. A null or empty list sends no choiceid key.
		if(choiceIds != null && !choiceIds.isEmpty()){
			JSONArray choiceIdJsonArray = new JSONArray();
			for(String item : choiceIds){
				choiceIdJsonArray.put(item);
			}
			param.add("choiceid", choiceIdJsonArray);
		}
		
		mActivity.sendRemoteProto(16658, false, param.getParams());
	}
	
	/**
	 * 创建活动
	 * @param mActivity
	 * @param title
	 * @param content
	 * @param typeId
	 * @param userId
	 * @param address
	 * @param latitude
	 * @param longitude
	 * @param endTime
	 * @param actTime
	 * @param maxCount
	 * @param actType
	 * @param joinLimit
	 * @param costList
	 * @param imageList
	 */
	public static void bbsFourmHDCreate(BaseActivity mActivity, String title, String content, int typeId, 
			String userId, String address, String latitude, String longitude, String endTime,
			String actTime, int maxCount, String actType, int joinLimit, List<ForumCostItem> costList, List<ForumPublishContentImgsItem> imageList) {
		// Unlike vote and post creation, address is encoded here as well as title and content.
		// act_type stays a String, while max_count and join_limit are ints.
		Param param = new Param("bbsactcreate", false);
		param.add("type_id", typeId);
		param.add("userid", userId);
		param.add("title",  !StringUtils.isNullWithTrim(title) ? Utils.toBase64StrWidthParams(title) : title);
		param.add("content",  !StringUtils.isNullWithTrim(content) ? Utils.toBase64StrWidthParams(content) : content);
		param.add("address",  !StringUtils.isNullWithTrim(address) ? Utils.toBase64StrWidthParams(address) : address);
		param.add("latitude", latitude);
		param.add("longitude", longitude);
		param.add("end_time", endTime);
		param.add("act_time", actTime);
		param.add("max_count", maxCount);
		param.add("act_type", actType);
		param.add("join_limit", joinLimit);
		
		if(imageList != null && !imageList.isEmpty()){
			JSONArray imageJsonArray = new JSONArray();
			int i = 0;
			for(ForumPublishContentImgsItem item : imageList){
				// An image is kept only when getPic is non-blank, whereas bbsFourmCreate tests
				// getLocalPic. url and thumb_url get the image server prefix from ConfigTypeUtils.
				if(StringUtils.isNullWithTrim(item.getPic()))
					continue;
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("url", ConfigTypeUtils.appImagSeverUrl() + item.getPic());
					jsonObject.put("thumb_url", ConfigTypeUtils.appImagSeverUrl() + item.getThbpic());
					jsonObject.put("w", item.getPw());
					jsonObject.put("h", item.getPh());
					imageJsonArray.put(i, jsonObject);
					i++;
				} catch (JSONException e) {
					OLog.e(e.toString());
				} 
			}
			// images is added only when at least one picture survived. A list of only blank
			// pictures sends no images key.
			if(imageJsonArray.length() > 0){
				param.add("images", imageJsonArray);
			}
		}
		
		if(costList != null && !costList.isEmpty()){
			JSONArray costJsonArray = new JSONArray();
			int i = 0;
			for(ForumCostItem item : costList){
				// Cost rows with a blank cost are dropped, and a count is sent only with a kept
				// cost. Rows ("10",2) and ("",5) give [{cost:"10",count:2}].
				if(StringUtils.isNullWithTrim(item.getCost()))
					continue;
				JSONObject costJsonObject = new JSONObject();
				try {
					costJsonObject.put("cost", item.getCost());
					costJsonObject.put("count", item.getCount());
					costJsonArray.put(i, costJsonObject);
					i++;
				} catch (JSONException e) {
					OLog.e(e.toString());
				} 
			}
			// As with images, costs is left out when no row survived the blank-cost filter.
			if(costJsonArray.length() > 0){
				param.add("costs", costJsonArray);
			}
		}
		
		// Sent under code 16657 with no response class.
		mActivity.sendRemoteProto(16657, false, param.getParams());
	}
	
	/**
	 * 创建帖子
	 * @param mActivity
	 * @param typeId int 论坛版块id
	 * @param userId String 用户id
	 * @param title String 话题标题
	 * @param contentList List<ForumPostContentEntity> 帖子内容
	 * @param address String 地址
	 * @param latitude String 纬度
	 * @param longitude String 经度
	 * @param imageList List<ForumPublishContentImgsItem> 图片列表
	 */
	public static void bbsFourmCreate(BaseActivity mActivity, int typeId, String userId, String title, 
			List<ForumPostContentEntity> contentList, String address, String latitude, String longitude, 
			List<ForumPublishContentImgsItem> imageList, String talkiId) {
		Param param = new Param("bbsforumcreate", false);
		param.add("type_id", typeId);
		param.add("userid", userId);
		param.add("title", !StringUtils.isNullWithTrim(title) ? Utils.toBase64StrWidthParams(title) : title);
		if(contentList != null && !contentList.isEmpty()){
			JSONArray contentJsonArray = new JSONArray();
			int i = 0;
			// Every content block is kept, blank ones included. t carries the encoded text, or the
			// raw blank value, and c the block's color, in list order.
			for(ForumPostContentEntity item : contentList){
				JSONObject jsonObject = new JSONObject();
				try {
					String base = item.getContent();
					if(!StringUtils.isNullWithTrim(base))
						base = Utils.toBase64StrWidthParams(base);
					jsonObject.put("t", base);
					jsonObject.put("c", item.getColor());
					contentJsonArray.put(i, jsonObject);
					i++;
				} catch (JSONException e) {
					OLog.e(e.toString());
				}
			}
			// content_arr is added only if at least one block was written. An empty list sends no
			// key.
			if(contentJsonArray.length() > 0){
				param.add("content_arr", contentJsonArray);
			}
		}
		param.add("address", address);
		param.add("latitude", latitude);
		param.add("longitude", longitude);
		//帖子版本新旧标识
		param.add("newbbs", 1);
		// talkid is added even when talkiId is null or blank; nothing here checks that a topic was
		// chosen.
		param.add("talkid", talkiId);
		
		if(imageList != null && !imageList.isEmpty()){
			JSONArray imageJsonArray = new JSONArray();
			int i = 0;
			for(ForumPublishContentImgsItem item : imageList){
				// Filters on getLocalPic but sends getPic and getThbpic, so an image with a local
				// path always produces an entry, whatever getPic holds.
				if(StringUtils.isNullWithTrim(item.getLocalPic()))
					continue;
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("url", ConfigTypeUtils.appImagSeverUrl() + item.getPic());
					jsonObject.put("thumb_url", ConfigTypeUtils.appImagSeverUrl() + item.getThbpic());
					jsonObject.put("w", item.getPw());
					jsonObject.put("h", item.getPh());
					// o is the image's position among the kept images and equals its array index.
					// Pictures at list positions 0 and 2, with a blank one at 1, get o values 0
					// and 1.
					jsonObject.put("o", i);
					imageJsonArray.put(i, jsonObject);
					i++;
				} catch (JSONException e) {
					OLog.e(e.toString());
				} 
			}
			if(imageJsonArray.length() > 0){
				param.add("images", imageJsonArray);
			}
		}
		
		// bbsforumcreate and code 16388 are shared with bbsFourmVideoCreate. adminforbid also
		// passes code 16388.
		mActivity.sendRemoteProto(16388, false, param.getParams(), ForumPostEntity.class, true);
		
	}
	
	/**
	 * Builds the same parameters as bbsFourmCreate plus video_short and video_url, with one other
	 * difference: image url and thumb_url are sent as getPic and getThbpic return them, without
	 * the image server prefix.
	 */
	public static void bbsFourmVideoCreate(BaseActivity mActivity, int typeId, String userId, String title, 
			List<ForumPostContentEntity> contentList, String address, String latitude, String longitude, 
			List<ForumPublishContentImgsItem> imageList, String talkiId, String videoShort,
			String videoUrl) {
		Param param = new Param("bbsforumcreate", false);
		param.add("type_id", typeId);
		param.add("userid", userId);
		param.add("title", !StringUtils.isNullWithTrim(title) ? Utils.toBase64StrWidthParams(title) : title);
		if(contentList != null && !contentList.isEmpty()){
			JSONArray contentJsonArray = new JSONArray();
			int i = 0;
			for(ForumPostContentEntity item : contentList){
				JSONObject jsonObject = new JSONObject();
				try {
					String base = item.getContent();
					if(!StringUtils.isNullWithTrim(base))
						base = Utils.toBase64StrWidthParams(base);
					jsonObject.put("t", base);
					jsonObject.put("c", item.getColor());
					contentJsonArray.put(i, jsonObject);
					i++;
				} catch (JSONException e) {
					OLog.e(e.toString());
				}
			}
			if(contentJsonArray.length() > 0){
				param.add("content_arr", contentJsonArray);
			}
		}
		param.add("address", address);
		param.add("latitude", latitude);
		param.add("longitude", longitude);
		//帖子版本新旧标识
		param.add("newbbs", 1);
		param.add("talkid", talkiId);
		
		if(imageList != null && !imageList.isEmpty()){
			JSONArray imageJsonArray = new JSONArray();
			int i = 0;
			for(ForumPublishContentImgsItem item : imageList){
				if(StringUtils.isNullWithTrim(item.getLocalPic()))
					continue;
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("url", item.getPic());
					jsonObject.put("thumb_url", item.getThbpic());
					jsonObject.put("w", item.getPw());
					jsonObject.put("h", item.getPh());
					jsonObject.put("o", i);
					imageJsonArray.put(i, jsonObject);
					i++;
				} catch (JSONException e) {
					OLog.e(e.toString());
				} 
			}
			if(imageJsonArray.length() > 0){
				param.add("images", imageJsonArray);
			}
		}
		
		// Both video fields are added raw, even when null or blank.
		param.add("video_short", videoShort);
		param.add("video_url", videoUrl);
		
		mActivity.sendRemoteProto(16388, false, param.getParams(), ForumPostEntity.class, true);
		
	}
	
	/**
	 * 发布评论
	 * @param mActivity
	 * @param userId 我的用户标识
	 * @param forumId String 所属发帖id
	 * @param content String 回贴内容
	 * @param imageList List<ForumPublishContentImgsItem> 图片列表
	 */
	public static void bbsFourmReply(BaseActivity mActivity, String userId, String forumId, String content, List<ForumPublishContentImgsItem> imageList) {
		// content is encoded when non-blank and forumid names the post being answered.
		Param param = new Param("bbsforumreply", false);
		param.add("userid", userId);
		param.add("content", !StringUtils.isNullWithTrim(content) ? Utils.toBase64StrWidthParams(content) : content);
		param.add("forumid", forumId);
		if(imageList != null && !imageList.isEmpty()){
			JSONArray imageJsonArray = new JSONArray();
			int i = 0;
			for(ForumPublishContentImgsItem item : imageList){
				// Uses the same getLocalPic filter and prefixing as bbsFourmCreate, but adds no o
				// order field.
				if(StringUtils.isNullWithTrim(item.getLocalPic()))
					continue;
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("url", ConfigTypeUtils.appImagSeverUrl() + item.getPic());
					jsonObject.put("thumb_url", ConfigTypeUtils.appImagSeverUrl() + item.getThbpic());
					jsonObject.put("w", item.getPw());
					jsonObject.put("h", item.getPh());
					imageJsonArray.put(i, jsonObject);
					i++;
				} catch (JSONException e) {
					OLog.e(e.toString());
				} 
			}
			if(imageJsonArray.length() > 0){
				param.add("images", imageJsonArray);
			}
		}
		// Sent under code 16662 with no response class.
		mActivity.sendRemoteProto(16662, false, param.getParams());
	}
	
	public static void bbsForumPublish(BaseActivity mActivity, int forumId, int userId) {
		// This method and bbsForumReplyPublish both send bbsforumpublish under code 16389, and the
		// reply variant adds replyid. admincfgthread also uses code 16389.
		Param param = new Param("bbsforumpublish");
		param.add("bbsforumid", forumId);
		param.add("userid", userId);
		mActivity.sendRemoteProto(16389, param.getParams());
	}
	
	public static void bbsForumReplyPublish(BaseActivity mActivity, String forumId, String replyId, String userId) {
		Param param = new Param("bbsforumpublish");
		param.add("bbsforumid", forumId);
		param.add("userid", userId);
		param.add("replyid", replyId);
		mActivity.sendRemoteProto(16389, param.getParams());
	}
	
	public static void myForumList(BaseActivity mActivity, String userId, String id, int type) {
		Param param = new Param("mythreadlist");
		param.add("userid", userId);
		// id and type are sent as given. Code 16390 is also the code that admindeletethread
		// passes.
		param.add("id", id);
		param.add("type", type);
		mActivity.sendRemoteProto(16390, false, param.getParams(), ForumBean.class, true);
	}
	

	public static void myCollectionForumList(BaseActivity mActivity,
			String userId, int page,int type) {
		Param param = new Param("collectionlist");
		// The key is spelled userId here and in deteteMyColForum, not userid as elsewhere. Codes
		// 1793 and 1794 also differ from the 16xxx codes that most methods use.
		param.add("userId", userId);
		param.add("page", page);
		param.add("type", type);
		mActivity.sendRemoteProto(1793, false, param.getParams(), ForumBBsListBean.class, true);
	}
	

	public static void deteteMyColForum(BaseActivity mActivity,
			String subjectId, String userId, int type) {	
		Param param = new Param("deletecollection");
		// subjectid names the collected item to remove. userId and type follow the same key
		// spellings as myCollectionForumList.
		param.add("subjectid", subjectId);
		param.add("userId", userId);
		param.add("type", type);
		mActivity.sendRemoteProto(1794, param.getParams());
		
	}
	
	
	public static void deleteMyForum(BaseFragment mFragment, String userId, String id, int type) {
		Param param = new Param("deletethread");
		param.add("userid", userId);
		param.add("id", id);
		param.add("type", type);
		// deletethread uses code 16391, which userinfor also passes.
		mFragment.sendRemoteProto(16391, param.getParams());
	}
	
	public static void deleteMyForum(BaseActivity mActivity, String userId, String id, int type) {
		Param param = new Param("deletethread");
		param.add("userid", userId);
		param.add("id", id);
		param.add("type", type);
		mActivity.sendRemoteProto(16391, param.getParams());
	}

	public static void applyForumAdmin(BaseActivity mActivity, String typeId, String userId,
			String realname, String telephone, String message) {
		Param param = new Param("moderatorrequest");
		//栏目ID
		param.add("type_id", typeId);
		//用户标识
		param.add("userid", userId);
		// realname, telephone and message are sent raw, without the Base64 step used for most free
		// text here.
		param.add("realname", realname);
		param.add("telephone", telephone);
		param.add("message", message);

		mActivity.sendRemoteProto(16392, param.getParams());
	}
	

	public static void applyForumAdminQuery(BaseFragment mFragment, String userId) {
		Param param = new Param("moderatorquery");
		//用户标识
		param.add("userid", userId);
		// moderatorquery sends only userid and is read as ForumApplyAdminBean under code 16393.
		mFragment.sendRemoteProto(16393, false, param.getParams(), ForumApplyAdminBean.class, true);
	}
	
	public static void applyForumAdminQuery(BaseActivity mActivity, String userId) {
		Param param = new Param("moderatorquery");
		//用户标识
		param.add("userid", userId);
		mActivity.sendRemoteProto(16393, false, param.getParams(), ForumApplyAdminBean.class, true);
	}
	
	public static void forumAdminDelete(Context mContext, String id, String userId, int type, Handler mHandler) {
		Param param = new Param("admindeletethread");
		param.add("userid", userId);
		param.add("id", id);
		param.add("type", type);
		// checkNetWork is called on the context before the send, but the send below does not
		// depend on its outcome.
		NetUtil.checkNetWork(mContext);
		// Sends through HttpHelper.send with the caller's Handler and code 262160. The
		// BaseActivity overload below uses the same code, while admindeletethread, which sends the
		// same keys, uses 16390.
		HttpHelper.send(null, mContext, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null,false, 262160, mHandler);
	}
	
	public static void forumAdminDelete(BaseActivity mActivity, String id, String userId, int type) {
		Param param = new Param("admindeletethread");
		param.add("userid", userId);
		param.add("id", id);
		param.add("type", type);
		mActivity.sendRemoteProto(262160, param.getParams());
	}
	
	public static void forumAdminConfig(Context mContext, String id, String userId, int type, int flag, Handler mHandler) {
		Param param = new Param("admincfgthread");
		param.add("userid", userId);
		param.add("id", id);
		// type goes out as cfg_type and flag as cfg_flag. This overload uses code 262161, while
		// admincfgthread sends the same keys under 16389.
		param.add("cfg_type", type);
		param.add("cfg_flag", flag);
		NetUtil.checkNetWork(mContext);
		HttpHelper.send(null, mContext, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null,false, 262161, mHandler);
	}
	
    /**
     * 获取发帖列表
     * @param type_fetch 论坛版块一次获取贴数
     * @param page 分页数
     * @param order_type 排序方式
     */
    public static void bbsindex(BaseFragment mActivity, int type_fetch,int page, int order_type){
        Param param= new Param("bbsindex");
        // newbbs is fixed at 1, as in post creation. The BaseFragment parameter is named mActivity
        // but is a fragment.
        param.add("newbbs", 1);
        param.add("type_fetch",type_fetch);
        param.add("order_type",order_type);
        param.add("page",page);
        mActivity.sendRemoteProto(16385, false, param.getParams(), ForumBBsIndexBean.class, true);
    }
    
    /**
     * 获取论坛用户帖子列表
     * @param type_id 论坛ID
     * @param page 获取列表分页
     * @param isadmin 是否是栏目管理员
     */
    public static void bbsforumlist(BaseFragment mActivity, String type_id, int page,int isadmin){
        Param param =new Param("bbsforumlist");
        // type_id is left out when empty. order_type is always 1 and bbs_type always 0, whatever
        // the caller wants.
        if(!StringUtils.isEmpty(type_id)){
        	param.add("type_id", type_id);        	
        }
        param.add("page", page);
        param.add("order_type", 1);
        param.add("isadmin", isadmin);
        param.add("bbs_type", 0);
        mActivity.sendRemoteProto(16386, false, param.getParams(), ForumBBsListBean.class, true);
        
    }
    
    /**
     * 获取论坛帖子列表
     * 
     * @param mActivity
     * @param keyword 关键字
     * @param page 页数
     * @param typeId 指定的论坛栏目,全部为0
     *       
     */
    public static void bbsforumSearchPost(BaseActivity mActivity,String keyword, int page, int typeId) {
        Param param =new Param("bbsforumlist");
        // TextUtils.isEmpty lets only null or zero-length keywords skip encoding, so a keyword
        // made of spaces is still encoded, unlike the isNullWithTrim guard used elsewhere.
        param.add("keyword", !TextUtils.isEmpty(keyword) ? Utils.toBase64StrWidthParams(keyword) : keyword);
        param.add("page", page);
        //增加类型
        param.add("type_id", typeId);
        mActivity.sendRemoteProto(16386, false, param.getParams(), ForumBBsListBean.class, true);
    }
    
    
    
    /**
     * 获取论坛帖子列表
     
     * @param act_tag 活动标签,0表示全部贴
     * @param end_type 结贴状态
     * @param page 页数
     * @param bbs_type 查询类型
     * @param typeId 指定的论坛栏目,全部为0
     * @param type_fetch 获取贴数
     */
    public static void bbsforumlistSport(BaseActivity mActivity, int act_tag, int end_type,
    		int page,  int bbs_type, int typeId, int type_fetch) {
        Param param =new Param("bbsforumlist");
        param.add("page", page);
        // Per the doc, an act_tag of 0 means all posts, so it is left out. Any other value is
        // sent. type_id is always sent, with 0 standing for all sections.
        if(act_tag !=0){        	
        param.add("act_tag", act_tag);
        }
        param.add("type_id", typeId);
        
        //增加类型
        param.add("end_type", end_type);
        param.add("bbs_type", bbs_type);
        param.add("type_fetch", type_fetch);

        mActivity.sendRemoteProto(16386, false, param.getParams(), ForumCousBean.class, true);
    }

    
    /**
     * @param mfragment
     * @param page 页数
     * @param user_id 用户id
     * @param bbsType 帖子类型
     * @param isjoin 非空时只请求我参与的列表
     */
    public static void bbsforumlist(BaseFragment mfragment, int page, String user_id, int bbsType,String isjoin) {
        Param param =new Param("bbsforumlist");
        param.add("page", page);
        param.add("userid",user_id);
        param.add("bbs_type",bbsType);
        // Only whether isjoin is present matters. Any non-empty value, even "0", adds join_flag 1,
        // while null or "" leaves it out, and the isjoin text itself is never sent.
        if(!TextUtils.isEmpty(isjoin)){
        param.add("join_flag",1);
        } 
        	mfragment.sendRemoteProto(16386, false, param.getParams(), ForumBBsListBean.class, true);
    }
    
    /**
     * This overload and the fragment one below always send page, type_id, bbs_type, order_type and
     * isadmin, with no optional keys.
     */
    public static void bbsforumlist(BaseActivity mActivity,int page,int type_id,int order_type,int isAdmin,int bbsType) {
    	Param param = new Param("bbsforumlist");
    	param.add("page", page);
    	param.add("type_id", type_id);//typeid
    	param.add("bbs_type", bbsType);
    	param.add("order_type", order_type);
    	param.add("isadmin", isAdmin);
    	mActivity.sendRemoteProto(16386, false, param.getParams(),ForumBBsListBean.class, true);
    	
    }
    public static void bbsforumlist(BaseFragment mActivity,int page,int type_id,int order_type,int isAdmin,int bbsType) {
    	Param param = new Param("bbsforumlist");
    	param.add("page", page);
    	param.add("type_id", type_id);//typeid
    	param.add("bbs_type", bbsType);
    	param.add("order_type", order_type);
    	param.add("isadmin", isAdmin);
    	mActivity.sendRemoteProto(16386, false, param.getParams(),ForumBBsListBean.class, true);
    	
    }

    /**
     * 获取禁言的用户信息
     * @param mActivity
     * @param typeid 论坛分类（0为全部帖子）
     * @param page 页数
     *
     */
    public static void bbsforbidlist(BaseActivity mActivity, int typeid, int page) {
        Param param = new Param("bbsforbidlist");
        // The key is typeid here, not type_id as in the list requests. Per the doc, 0 asks for all
        // sections.
        param.add("typeid", typeid);
        param.add("page", page);
        mActivity.sendRemoteProto(16387, false, param.getParams(), FourmBannedListBean.class, true);
    }
    
    /**
     *  栏目管理员执行禁言及解禁用户的操作
     *  @param mActivity
     *  @param adminid 操作的用户信息
     *  @param forbid_flag 0被解禁，  1被禁言
     *
     */
    public static void adminforbid(BaseActivity mActivity,String adminid,String userid, int typeid,int forbid_flag) {
        Param param = new Param("adminforbid");
        // adminid is the acting moderator and userid the target user. Per the doc, forbid_flag 1
        // silences and 0 lifts the silence.
        param.add("adminid", adminid);
        param.add("userid", userid);
        param.add("typeid", typeid);
        param.add("forbid_flag", forbid_flag);
        mActivity.sendRemoteProto(16388, param.getParams());
    }
    
    /**
     *  栏目管理员执行禁言及解禁用户的操作
     *  @param mFragment
     *  @param adminid 操作的用户信息
     *  @param forbid_flag 0被解禁，  1被禁言
     *
     */
    public static void adminforbid(BaseFragment mFragment,String adminid,String userid, int typeid,int forbid_flag) {
        Param param = new Param("adminforbid");
        param.add("adminid", adminid);
        param.add("userid", userid);
        param.add("typeid", typeid);
        param.add("forbid_flag", forbid_flag);
        mFragment.sendRemoteProto(16388, param.getParams());
    }
    /**
     * 帖子(论坛)点赞请求
     * @param mActivity
     * @param forumid 帖子id
     * @param userId 用户id
     * @param good_flag 0取消点赞, 1 点赞
     */
    public static void bbsForumGood(BaseActivity mActivity, int forumid, String userId, int good_flag) {
    	Param param = new Param("bbsforumgood");
    	param.add("forumid", forumid);
    	param.add("userid", userId);
    	param.add("good_flag", good_flag);
    	// Likes on a post go under code 16659. The reply variant below sends the same method with
    	// replyid but under 16736.
    	mActivity.sendRemoteProto(16659, param.getParams());
    }
    /***
     * 回复的点赞
     * @param mActivity
     * @param forumId 帖子id
     * @param replyId 回复id
     * @param userId 用户id
     * @param good_flag 0取消点赞, 1 点赞
     */
    public static void bbsReplyForumGood(BaseActivity mActivity, int forumId, String replyId,String userId, int good_flag ) {
    	Param param = new Param("bbsforumgood");
    	param.add("forumid", forumId);
    	param.add("userid", userId);
    	param.add("good_flag", good_flag);
    	param.add("replyid", replyId);
    	// replyid is what tells the server a reply is being liked. The separate code 16736 keeps
    	// reply likes apart from post likes.
    	mActivity.sendRemoteProto(16736, param.getParams());
    }
    
    /**
     * 帖子(论坛)点赞请求
     * @param mFragment
     * @param forumid
     * @param userId
     * @param good_flag 0取消点赞, 1 点赞
     */
    public static void bbsForumGood(BaseFragment mFragment, int forumid,String userId, int good_flag) {
    	Param param = new Param("bbsforumgood");
    	param.add("forumid", forumid);
    	param.add("userid", userId);
    	param.add("good_flag", good_flag);
    	mFragment.sendRemoteProto(16659, param.getParams());
    }
    
    /**
     * 活动帖报名接口
     * @param mActivity
     * @param forumid 帖子ID
     * @param contact 联系人
     * @param userid 报名用户ID
     * @param mobile 用户手机号
     * @param addCount 携带人数
     */
    public static void bbsForumHDSignUp(BaseActivity mActivity, String forumid, String contact, String userid, String mobile, int addCount){
    	Param param = new Param("bbsforumjoin");
    	param.add("forumid", forumid);
    	// Only contact is encoded. mobile and add_count, the number of extra people, are sent raw.
    	param.add("contact", !StringUtils.isNullWithTrim(contact) ? Utils.toBase64StrWidthParams(contact) : contact);
    	param.add("userid", userid);
    	param.add("mobile", mobile);
    	param.add("add_count", addCount);
    	mActivity.sendRemoteProto(16660, param.getParams());
    }
    
    /**
     * 管理员修改栏目配置
     * @param mActivity
     * @param user_id 用户标识
     * @param id 主题ID
     * @param cfg_type 配置类型
     * @param cfg_flag 配置类型中的附属内容
     */
    public static void admincfgthread(BaseActivity mActivity, String user_id,int id,int cfg_type,int cfg_flag){
    	Param param = new Param("admincfgthread");
    	param.add("userid", user_id);
    	// id is an int here, whereas forumAdminConfig takes it as a String. Both send cfg_type and
    	// cfg_flag under the admincfgthread name.
    	param.add("id", id);
    	param.add("cfg_type", cfg_type);
    	param.add("cfg_flag",cfg_flag);
    	mActivity.sendRemoteProto(16389, param.getParams());
    }
    
    /**
     * 管理员修改栏目配置
     * @param mFragment
     * @param user_id 用户标识
     * @param id 主题ID
     * @param cfg_type 配置类型
     * @param cfg_flag 配置类型中的附属内容
     */
	public static void admincfgthread(BaseFragment mFragment, String user_id, int id, int cfg_type, int cfg_flag){
    	Param param = new Param("admincfgthread");
    	param.add("userid", user_id);
    	param.add("id", id);
    	param.add("cfg_type", cfg_type);
    	param.add("cfg_flag",cfg_flag);
    	mFragment.sendRemoteProto(16389, param.getParams());
    }
    
    /**
     * 删除某一帖子
     * @param mActivity
     * @param user_id 用户标识
     * @param id 主题ID
     * @param type 查看类型(0-主题, 1-回复)
     */
    public static void admindeletethread(BaseActivity mActivity, String user_id,int id,int type) {
    	Param param = new Param("admindeletethread");
    	param.add("userid",user_id);
    	param.add("id", id);
    	param.add("type", type);
    	// Sent under code 16390, the code myForumList also uses. forumAdminDelete sends the same
    	// keys under 262160.
    	mActivity.sendRemoteProto(16390, param.getParams());
    	
    }
    
    /**
     * 栏目管理员删除帖子
     * @param mFragment
     * @param user_id 用户标识
     * @param id 主题ID
     * @param type 查看类型(0-主题, 1-回复)
     */
    public static void admindeletethread(BaseFragment mFragment, String user_id,int id,int type) {
    	Param param = new Param("admindeletethread");
    	param.add("userid",user_id);
    	param.add("id", id);
    	param.add("type", type);
    	mFragment.sendRemoteProto(16390, param.getParams());
    	
    }
    
    /**
     * 根据主题对用户信息相关请求
     * @param mActivity
     * @param userid 用户标识
     */
    public static void userinfor(BaseActivity mActivity, String userid){
    	Param param = new Param("userinfor");
    	param.add("userid", userid);
    	// Code 16391 is also the code deleteMyForum passes, without a class.
    	mActivity.sendRemoteProto(16391, false, param.getParams(), FourmUserInfoBean.class, true);
    }
    
    /**
     * 根据主题对用户信息相关请求
     * @param mFragment
     * @param userid 用户标识
     */
    public static void userinfor(BaseFragment mFragment, String userid){
    	Param param = new Param("userinfor");
    	param.add("userid", userid);
    	mFragment.sendRemoteProto(16391, false, param.getParams(), FourmUserInfoBean.class, true);
    }
    
    /**
     * 活动及投票的参与用户列表
     * @param mActivity
     * @param forumid 帖子ID
     * @param page 页数
     */
    public static void bbsJoinUserList(BaseActivity mActivity, String forumid, int page ){
    	Param param = new Param("bbsjoinlist");
    	param.add("forumid", forumid);
    	param.add("page", page);
    	// Code 16661 is used with ForumJoinUserListBean for the activity and vote participant
    	// list.
    	mActivity.sendRemoteProto(16661, false, param.getParams(), ForumJoinUserListBean.class, true);
    }
    
    
    
   
    /**
     * 查看某层楼下的回复
     * @param forumid 帖子ID
     * @param replyid 回复ID
     * @param page 分页数
     */
    public static void bbsSubComment(BaseActivity mActivity, String forumid, String replyid, int page) {
    	Param param = new Param("bbsrereplylist");
    	param.add("forumid", forumid);
    	param.add("replyid", replyid);
    	param.add("page", page);
    	// forumid and replyid select the floor whose sub-replies are paged.
    	mActivity.sendRemoteProto(16663, false, param.getParams(), ForumFloorCommentBean.class, true);
    }
    
    /**
     * 回复楼主
     * @param mActivity
     * @param userid 用户标识（发回复的用户id）
     * @param reuserid    被回复的用户id
     * @param replyid1    上级回复id
     * @param forumid 帖子id
     * @param replyid      1级回复ID
     * @param contents 回复内容
     */
    public static void bbsFourmSubReply(BaseActivity mActivity, 
    		String userid, String reuserid,
    		String replyid1, String forumid,String replyid ,String contents ) {
    	Param param = new Param("bbsforumrereply", false);
    	param.add("userid", userid);
    	// contents is replaced by its encoded form before being added. Both replyid1, the parent
    	// reply, and replyid, the first-level reply, are sent.
    	contents = !StringUtils.isNullWithTrim(contents) ?
    			Utils.toBase64StrWidthParams(contents) :
    				contents;
    	param.add("reuserid", reuserid);
    	param.add("replyid1", replyid1);
    	param.add("forumid", forumid);
    	param.add("replyid", replyid);
    	param.add("content", contents);
    	// The three-argument call passes false before the params but no response class.
    	mActivity.sendRemoteProto(16664, false, param.getParams());
    }
    
    /**
     * 发表回复
     * @param mFragment
     * @param userid 用户标识
     * @param reuserid 被回复的用户id
     * @param forumid 帖子id
     * @param replyid 回复id
     * @param content 回复内容
     */
	public static void bbsFourmSubReply(BaseFragment mFragment, 
			String userid, String reuserid, String forumid,
			String replyid ,String content ) {
		// Leaves out replyid1. It sends with the two-argument sendRemoteProto, while the activity
		// overload uses the three-argument form.
		Param param = new Param("bbsforumrereply", false);
		param.add("userid", userid);
		content = !StringUtils.isNullWithTrim(content) ? 
				Utils.toBase64StrWidthParams(content) :
					content;
		param.add("forumid", forumid);
		param.add("reuserid", reuserid);
		param.add("replyid", replyid);
		param.add("content", content);
		mFragment.sendRemoteProto(
				16664, param.getParams());
	}
	
	
	/**
	 * 我的评论请求
	 * @param mFragment
	 * @param user_id
	 * @param type_id
	 * @param pageSize
	 */
	public static void bbsFourmMyReply(BaseFragment mFragment,
			String user_id, int type_id, int pageSize) {
		Param param = new Param("bbsmyreply", false);
		param.add("userid", user_id);
		// pageSize is sent under page and type_id under bbs_type.
		param.add("page", pageSize);
		param.add("bbs_type", type_id);
		mFragment.sendRemoteProto(16665, false, param.getParams(), FourmMyReplyInfoBean.class, true);
	}
	
	/**
	 * 楼层评论
	 * @param mActivity
	 * @param forumid 帖子id
	 * @param floor       指定查看楼层数
	 * @param owneronly 是否仅看楼主(0 否 1 是)
	 * @param order_type     排序
	 */
	public static void bbsReplyList(BaseActivity mActivity,
			String forumid, int floor, int owneronly, int order_type) {
		Param param = new Param("bbsreplylist");
		param.add("forumid", forumid);
		param.add("floor", floor);
		param.add("owneronly", owneronly);
		param.add("order_type", order_type);
		// owneronly is 0 or 1 per the doc. floor and order_type are passed unchecked, and the
		// result is read as CommentEntity under code 16672.
		mActivity.sendRemoteProto(16672, false, param.getParams(), CommentEntity.class, true);
	}
	
	/**
	 * 生成打赏订单
	 * @param mActivity
	 * @param userId 我的用户标识
	 * @param bbsid 打赏帖子/属性messageid
	 * @param payway 打赏支付渠道类型
	 * @param money 打赏金额
	 * @param word 打赏备注语信息
	 * @param stoken 预留字段
	 */
	public static void bbsRewardMoneyOrder(BaseActivity mActivity, String userId, String bbsid, 
			String payway, String money, String word, String stoken) {
		Param param = new Param("giveorder");
		param.add("userid", userId);
		// bbsid is sent under the messageid key. pay_way, money and stoken are passed as strings
		// without checks, and only word is encoded.
		param.add("messageid", bbsid);
		param.add("pay_way", payway);
		param.add("money", money);
		param.add("word", !StringUtils.isNullWithTrim(word) ? Utils.toBase64StrWidthParams(word) : word);
		param.add("stoken", stoken);
		mActivity.sendRemoteProto(16712, false, param.getParams(), ForumRewardOrderBean.class, true);
	}
	
	/**
	 * 更新打赏订单回执
	 * @param mActivity
	 * @param orderid 打赏订单id
	 * @param userId 我的用户标识
	 */
	public static void bbsRewardupgradeOrdersbbg(BaseActivity mActivity, String orderid, String userId) {
		Param param = new Param("giveorderrs");
		param.add("orderid", orderid);
		param.add("userid", userId);
		// Works on an existing order id. The giveorder request is sent by bbsRewardMoneyOrder, not
		// here.
		mActivity.sendRemoteProto(16713, false, param.getParams(), ForumUpdateorderEntity.class, true);
	}
	
	/**
	 * 获取话题详细(+我与该话题的状态数据)
	 * @param mActivity
	 * @param ti 话题ID
	 * @param tt 话题标题
	 * @param to
	 * @param page 页数
	 */
	public static void bbsTopicDetail(BaseActivity mActivity, String ti, String tt, int to, int page) {
		Param param = new Param("talkdetail");
		param.add("ti", ti);
		// Only the title tt is encoded. ti and the int to are sent raw.
		param.add("tt", !StringUtils.isNullWithTrim(tt) ? Utils.toBase64StrWidthParams(tt) : tt);
		param.add("to", to);
		param.add("page", page);
		mActivity.sendRemoteProto(16711, false, param.getParams(),ForumTopicDetailBean.class, true);
	}
	
	/**
	 * 获取话题详细(+我与该话题的状态数据)
	 * @param mFragment
	 * @param ti 话题ID
	 * @param tt 话题标题
	 * @param to
	 * @param page 页数
	 */
	public static void bbsTopicDetail(BaseFragment mFragment, String ti, String tt, int to, int page) {
		Param param = new Param("talkdetail");
		param.add("ti", ti);
		param.add("tt", !StringUtils.isNullWithTrim(tt) ? Utils.toBase64StrWidthParams(tt) : tt);
		param.add("to", to);
		param.add("page", page);
		mFragment.sendRemoteProto(16711, false, param.getParams(), ForumTopicDetailBean.class, true);
	}

	/**
	 * 获取金点论坛页面顶部图片地址
	 * @param mFragment
	 */
	public static void getTopIndex(BaseFragment mFragment) {
		Param param = new Param("topindex");
		// topindex takes no parameters and is read as ForumTopIndexBean under code 16721.
		mFragment.sendRemoteProto(16721, false, param.getParams(), ForumTopIndexBean.class, true);
	}

	/**
	 * 获取运营推广列表
	 * @param mFragment
	 * @param ttype 获取运营推广资源类型
	 * @param atype 请求版面分类
	 */
	public static void getTopList(BaseFragment mFragment, String ttype, String atype) {
		Param param = new Param("toplist");
		param.add("ttype", ttype);
		param.add("atype", atype);
		// ttype and atype are both sent raw as strings under code 16723.
		mFragment.sendRemoteProto(16723, false, param.getParams(), ForumTopListBean.class, true);
	}
	
	/**
	 * 修改话题详细内容
	 * @param mActivity
	 * @param userId 我的用户标识
	 * @param talkiId 话题ID
	 * @param descr 话题描述
	 * @param pictureUrl 话题图片
	 */
	public static void bbsTopicEdit(BaseActivity mActivity, String userId, String talkiId,
			String descr, String pictureUrl) {
		Param param = new Param("edittalk");
		param.add("userid", userId);
		param.add("talkid", talkiId);
		// description is encoded when non-blank. The picture address is sent raw.
		param.add("description", !StringUtils.isNullWithTrim(descr) ? Utils.toBase64StrWidthParams(descr) : descr);
		param.add("picture", pictureUrl);
		mActivity.sendRemoteProto(16722, param.getParams());
	}
	
	/**
	 * 版面话题封面图列表
	 * @param mActivity
	 */
	public static void bbsTopicPhotos(BaseActivity mActivity) {
		Param param = new Param("talkpics");
		// talkpics is sent with no parameters and no response class.
		mActivity.sendRemoteProto(16724, param.getParams());
	}
	
	/**
	 * 关注/不关 话题或用户
	 * @param mActivity
	 * @param userId 我的用户标识
	 * @param mtype 分类
	 * @param typeid 对应ID
	 * @param focus 关注标记(0:不关注, 1:关注)
	 */
	public static void bbsTopicFocus(BaseActivity mActivity, String userId, int mtype,
			String typeid, int focus) {
		Param param = new Param("focustalk");
		param.add("userid", userId);
		param.add("mtype", mtype);
		param.add("typeid", typeid);
		// Per the doc, focus is 0 or 1. mtype says whether typeid names a topic or a user.
		param.add("focus", focus);
		mActivity.sendRemoteProto(16725, param.getParams());
	}
	
	/**
	 * 关注/不关 话题或用户
	 * @param mFragment
	 * @param userId 我的用户标识
	 * @param mtype 分类
	 * @param typeid 对应ID
	 * @param focus 关注标记(0:不关注, 1:关注)
	 */
	public static void bbsTopicFocus(BaseFragment mFragment, String userId, int mtype,
			String typeid, int focus) {
		Param param = new Param("focustalk");
		param.add("userid", userId);
		param.add("mtype", mtype);
		param.add("typeid", typeid);
		param.add("focus", focus);
		mFragment.sendRemoteProto(16725, param.getParams());
	}
	
	/**
	 * 帖子点过赞的用户头像信息
	 * @param mActivity
	 * @param bbsid 帖子id
	 * @param page 页数
	 */
	public static void bbsPostGoodList(BaseActivity mActivity, String bbsid, int page) {
		Param param = new Param("bbsgoodlist");
		param.add("bbsid", bbsid);
		param.add("page", page);
		// Like getRecentFansData and getHotsTalk, this request is read as ForumRecentFansBean, but
		// under code 16726.
		mActivity.sendRemoteProto(16726, false, param.getParams(), ForumRecentFansBean.class, true);
	}
	
	/**
	 * 获取栏目信息参数接口
	 * @param mActivity
	 * @param typeid 论坛ID
	 */
	public static void bbsTypeLnfo(BaseActivity mActivity, String typeid) {
		Param param = new Param("bbstypeinfo");
		// The key is typeid without an underscore.
		param.add("typeid", typeid);
		mActivity.sendRemoteProto(16727, false, param.getParams(), ForumTypeInfoBean.class, true);
	}

	/**
	 * 栏目管理员更新公告接口
	 * @param mActivity
	 * @param userId 我的用户标识
	 * @param typeid 论坛ID
	 * @param notice 公告内容
	 */
	public static void bbsNotice(BaseActivity mActivity, String userId, String typeid, String notice) {
		Param param = new Param("bbsnotice");
		param.add("userid", userId);
		param.add("typeid", typeid);
		// notice is encoded when non-blank. A blank notice is sent raw.
		param.add("notice", !StringUtils.isNullWithTrim(notice) ? Utils.toBase64StrWidthParams(notice) : notice);
		mActivity.sendRemoteProto(16728, param.getParams());
	}
	
	/**
	 * 获取热词接口
	 * @param mActivity
	 */
	public static void talkHotWords(BaseActivity mActivity) {
		Param param = new Param("talkhotwords");
		// talkhotwords takes no parameters and is read as ForumTopicBaseBean under code 16729.
		mActivity.sendRemoteProto(16729, false, param.getParams(), ForumTopicBaseBean.class, true);
	}
}
