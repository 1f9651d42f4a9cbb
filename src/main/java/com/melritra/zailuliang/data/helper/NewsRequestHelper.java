/*
 * Builds request parameters for the news service and sends them by one of three routes: a
 * BaseFragment's or BaseActivity's sendRemoteProto, or HttpHelper.send with a Handler for callers
 * that hold only a Context. Each method creates a Param named after a service action, adds fields,
 * and sends it with a numeric request code. Overloads of the same action share that code and the
 * same field names, so they differ only in who sends the request and where the reply goes. Many
 * methods leave a text field out when StringUtils.isNullWithTrim reports it blank. Nothing is kept
 * between calls, since every member is static.
 */
package com.melritra.zailuliang.data.helper;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.SystemTool;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.NewsBean;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.news.NewsCommentDetailBean;
import com.melritra.zailuliang.data.news.NewsCommentListBean;
import com.melritra.zailuliang.data.news.NewsDetailBean;
import com.melritra.zailuliang.data.news.NewsListBean;
import com.melritra.zailuliang.data.news.NewsMainBean;
import com.melritra.zailuliang.data.news.NewsNewMainBean;

import org.json.JSONArray;

public class NewsRequestHelper {
	/**
	 * 新闻列表扩展服务
	 */
	private static final String NEWS_DATA = "newsdata";
	private static final String NEWS_COLLECT_LIST = "newscollectlist";
	/**
	 * 新闻动态数据
	 */
	private static final String NEWS_USER_CHANNEL_SET = "userchannelset";
	/**
	 * Each action name below is used by one or more methods. getNewsDetailsById and searchNews
	 * write their action names as literals, and searchNews's literal "newsdata" equals NEWS_DATA.
	 */
	private static final String NEWS_USER_CHANNEL_VIEW = "userchannelview";
	private static final String NEWS_USER_LIST_DATA = "newslistdata";
	private static final String NEWS_USER_DETAIL_NEW = "newsdetailnew";
	private static final String NEWS_USER_LIKE_LIST = "likelist";
	private static final String NEWS_USER_COMMENT_LIST = "newscommentlist";
	private static final String NEWS_USER_COMMENT_DETAIL = "commentdetail";
	private static final String NEWS_USER_SUBMIT_COMMENT = "submitnewscomments";
	private static final String NEWS_USER_LIKE_PRAISE = "likeandpraise";


	/**
	 * 设置行业资讯频道
	 * @param context
	 * @param userId
	 * @param channels
	 * @param unchannels
     * @param callback
     */
	public static void setNewsUserChannel(Context context, String userId, JSONArray channels, JSONArray unchannels, Handler callback) {
		// The channel set is replied to with code 4117 through the Handler, not through a fragment
		// or activity.
		Param pm = new Param(NEWS_USER_CHANNEL_SET);
		pm.add("userid", userId);
		/**
		 * channels		频道id，在右侧的频道
		 unchannels	频道id，在左侧的频道
		 */
		pm.add("channels", channels);
		pm.add("unchannels", unchannels);
		// No bean class is passed here, while the comment-list and comment-detail sends through
		// HttpHelper pass one.
		HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, pm.getParams(), null, false, 4117, callback);
	}

	/**
	 * Always sends mtype, type, updown, page and type_fetch. top is added only when non-null, and
	 * id, eid, pretime, epretime and keyword only when non-blank. The argument news_id goes out
	 * under the key "eid" and next_pretime under "epretime". For example, pretime "" with
	 * next_pretime "123" sends epretime=123 and no pretime.
	 */
	public static void getNewsListData(BaseFragment sub, String mtype, int type, String pretime,int updown, String id, String keyword, int page,int type_fetch,JSONArray top,String news_id,String next_pretime) {
		Param pm = new Param(NEWS_USER_LIST_DATA);
		pm.add("mtype", mtype);
		pm.add("type", type);
	    pm.add("updown", updown); //本次刷新的方向，0为向下刷新也就是加载更多，1为向上，即下拉刷新
		if (top != null) {
			pm.add("top", top);
		}
		if (!StringUtils.isNullWithTrim(id)) {
			pm.add("id", id);
		}
		if (!StringUtils.isNullWithTrim(news_id)) {
			pm.add("eid", news_id);
		}
		if (!StringUtils.isNullWithTrim(pretime)) {
			pm.add("pretime", pretime);
		}
		if (!StringUtils.isNullWithTrim(next_pretime)) {
			pm.add("epretime", next_pretime);
		}
		if (!StringUtils.isNullWithTrim(keyword)) {
			pm.add("keyword", keyword);
		}
		pm.add("page", page);
	    pm.add("type_fetch",type_fetch );
	    // The reply is parsed as NewsNewMainBean under code 4116, which the video-list and
	    // keyword-list methods also use.
	    sub.sendRemoteProto(4116, false, pm.getParams(), NewsNewMainBean.class, true);
	}

	/**
	 * 获取视频集合列表
	 * @param sub
     */
	public static void getNewsListVideoData(BaseFragment sub) {
		Param pm = new Param(NEWS_USER_LIST_DATA);
		// Only rec_video_flag=1 is sent, with no page, mtype or type, so the server's defaults
		// apply to everything else.
		pm.add("rec_video_flag", 1);
		sub.sendRemoteProto(4116, false, pm.getParams(), NewsNewMainBean.class, true);
	}

	/**
	 * 按关键字获取新闻列表
	 * @param sub
	 * @param keyword
	 * @param page
     */
	public static void getNewsListData(BaseActivity sub, String keyword, int page) {
		// The keyword is sent as typed. searchNews, by contrast, Base64-encodes it.
		Param pm = new Param(NEWS_USER_LIST_DATA);
		if (!StringUtils.isNullWithTrim(keyword)) {
			pm.add("keyword", keyword);
		}
		pm.add("page", page);
		sub.sendRemoteProto(4116, false, pm.getParams(), NewsNewMainBean.class, true);
	}

	/**
	 * 获取新闻频道
	 *
	 * @param context
	 * @param callback
	 */
	public static void getUserChannelView(Context context, Handler callback) {
		Param pm = new Param(NEWS_USER_CHANNEL_VIEW);
		// Only the action name is sent, and the reply reaches the callback under code 4115.
		HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, pm.getParams(), null, false, 4115, callback);
	}

	/**
	 * @param activity
	 */
	public static void getNewsDataThread(BaseActivity activity, int mtype, int page,int type_fetch) {
		// mtype and page are added as strings (3 becomes "3"), while type_fetch is added as an
		// int.
		Param pm = new Param(NEWS_DATA);
		pm.add("mtype", mtype + "");
		pm.add("page", page + "");
		pm.add("type_fetch", type_fetch);
		activity.sendRemoteProto(4112, false, pm.getParams(), NewsMainBean.class, true);
	}

	/**
	 * 根据newsID获取新闻详情
	 *
	 * @param activity
	 * @param newsId
	 */
	public static void getNewsDetailsById(BaseActivity activity, String newsId) {
		// The progress dialog is opened before the request goes out, and this helper never closes
		// it.
		activity.showProgressDialog(activity.getString(R.string.progress_new_list_loading));
		Param pm = new Param("newsdetail");
		pm.add("news_id", newsId);
		// The last argument is false here, where most fetches in this class pass true.
		activity.sendRemoteProto(4113, false, pm.getParams(), NewsBean.class, false);
	}

	/**
	 * 搜索新闻
	 *
	 * @param activity
	 * @param keyword
	 * @param page
	 */
	public static void searchNews(BaseActivity activity, String keyword, int page) {
		Param pm = new Param("newsdata");
		// TextUtils.isEmpty is true only for null or "", so those pass through unchanged. A
		// keyword of " " is not empty by that test and still gets Base64-encoded, unlike the
		// trimmed check StringUtils.isNullWithTrim used elsewhere.
		pm.add("keyword", TextUtils.isEmpty(keyword) ? keyword : Utils.toBase64StrWidthParams(keyword));
		pm.add("page", page);
		activity.sendRemoteProto(4114, false, pm.getParams(), NewsMainBean.class, true);
	}

	/**
	 *
	 * @param sub
	 * @param id
	 * @param type
     */
	public static void getNewsDetail(BaseFragment sub, String id,int type,int is_admin) {
		// The fragment variant always sends type and is_admin, with no -2 check.
		Param pm = new Param(NEWS_USER_DETAIL_NEW);
		pm.add("id", id);
		pm.add("type", type);
		pm.add("is_admin", is_admin);
		sub.sendRemoteProto(4118, false, pm.getParams(), NewsDetailBean.class, true);
	}
	/**
	 *
	 * @param activity
	 * @param id
	 * @param type
     */
	public static void getNewsDetail(BaseActivity activity, String id, int type,int is_admin, int is_rec) {
		Param pm = new Param(NEWS_USER_DETAIL_NEW);
		pm.add("id", id);
		pm.add("is_rec", is_rec);
		// A value of -2 means "leave this field out". For example, getNewsDetail(act, "7", -2, 1,
		// 0) sends id=7, is_rec=0 and is_admin=1, but no type. is_rec is always sent.
		if (type != -2)
			pm.add("type", type);
		if (is_admin != -2)
			pm.add("is_admin", is_admin);
		activity.sendRemoteProto(4118, false, pm.getParams(), NewsDetailBean.class, true);
	}
	/**
	 * All three setNewsLikePraise overloads build the same fields and use code 4119. touid is
	 * omitted when blank.
	 */
	public static void setNewsLikePraise(BaseFragment sub, String userid, String id, int type,int stype,int is_admin,String touid) {
		Param pm = new Param(NEWS_USER_LIKE_PRAISE);
		pm.add("id", id);
		pm.add("userid", userid);
		pm.add("type", type);
		pm.add("stype", stype);
		pm.add("is_admin", is_admin);
		if (!StringUtils.isNullWithTrim(touid)) {
			pm.add("touid", touid);
		}
		// This uses the two-argument sendRemoteProto form, so no reply bean class is given.
		sub.sendRemoteProto(4119, pm.getParams());
	}
	public static void setNewsLikePraise(BaseActivity activity, String userid, String id, int type,int stype,int is_admin,String touid) {
		Param pm = new Param(NEWS_USER_LIKE_PRAISE);
		pm.add("id", id);
		pm.add("userid", userid);
		pm.add("type", type);
		pm.add("stype", stype);
		pm.add("is_admin", is_admin);
		if (!StringUtils.isNullWithTrim(touid)) {
			pm.add("touid", touid);
		}
		activity.sendRemoteProto(4119, pm.getParams());
	}
	public static void setNewsLikePraise(Context context, String userid, String id, int type,int stype,int is_admin,String touid, Handler callback) {
		Param pm = new Param(NEWS_USER_LIKE_PRAISE);
		pm.add("id", id);
		pm.add("userid", userid);
		pm.add("type", type);
		pm.add("stype", stype);
		pm.add("is_admin", is_admin);
		if (!StringUtils.isNullWithTrim(touid)) {
			pm.add("touid", touid);
		}
		// The Handler variant passes true in the boolean slot where the channel requests pass
		// false.
		HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, pm.getParams(), null, true, 4119, callback);
	}

	public static void getNewsLikeList(BaseActivity activity, String id,int type,int stype, int page,String mcurTime) {
		Param pm = new Param(NEWS_USER_LIKE_LIST);
		pm.add("id", id);
		pm.add("type",type);
		pm.add("stype",stype);
		pm.add("page", page);
		// cur_time is added without a blank check, unlike touid in the like methods.
		pm.add("cur_time",mcurTime);
		activity.sendRemoteProto(4120, false, pm.getParams(), ForumRecentFansBean.class, true);
	}

	/**
	 * In every getNewsCommentList overload, the page argument is sent under the key "type" and the
	 * id after it under "last_id". For example, page 2 with news_id "55" gives type=2 and
	 * last_id=55.
	 */
	public static void getNewsCommentList(Context context, String id,int order_type, int page,String news_id, Handler callback) {
		Param pm = new Param(NEWS_USER_COMMENT_LIST);
		pm.add("id", id);
		pm.add("ordertype", order_type);
		pm.add("last_id", news_id);
		pm.add("type", page);
		HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, pm.getParams(), NewsCommentListBean.class, true, 4121, callback);
	}

	public static void getNewsCommentList(BaseActivity sub, String id,int order_type, int page,String news_id) {
		Param pm = new Param(NEWS_USER_COMMENT_LIST);
		pm.add("id", id);
		pm.add("ordertype", order_type);
		pm.add("last_id", news_id);
		pm.add("type", page);
		// All comment-list overloads share code 4121 and parse the reply as NewsCommentListBean.
		sub.sendRemoteProto(4121, false, pm.getParams(), NewsCommentListBean.class, true);
	}
	/**
	 *
	 * @param sub
	 * @param id
	 * @param order_type
	 * @param page
	 * @param news_id
     */
	public static void getNewsCommentList(BaseFragment sub, String id,int order_type, int page,String news_id) {
		Param pm = new Param(NEWS_USER_COMMENT_LIST);
		pm.add("id", id);
		pm.add("ordertype", order_type);
		pm.add("last_id", news_id);
		pm.add("type", page);
		sub.sendRemoteProto(4121, false, pm.getParams(), NewsCommentListBean.class, true);
	}
	/**
	 *
	 * @param sub
	 * @param id
	 * @param order_type
	 * @param page
	 * @param last_id
	 * @param max_id
	 * @param cur_time
     */
	public static void getNewsCommentList(BaseFragment sub, String id,int order_type, int page,String last_id,String max_id,String cur_time) {
		Param pm = new Param(NEWS_USER_COMMENT_LIST);
		pm.add("id", id);
		pm.add("ordertype", order_type);
		pm.add("last_id", last_id);
		pm.add("type", page);
		// max_id and cur_time are sent only for order_type 1. Any other ordering sends just id,
		// ordertype, last_id and type.
		if(order_type == 1){
			pm.add("max_id", max_id);
			pm.add("cur_time", cur_time);
		}
		sub.sendRemoteProto(4121, false, pm.getParams(), NewsCommentListBean.class, true);
	}

	//新闻评论详情列表
	public static void getNewsCommentDetail(BaseActivity sub, String id, int page,String commentId,String rid) {
		// commentId is sent under "max_id" and rid under "cur_time". Both comment-detail overloads
		// use code 4128.
		Param pm = new Param(NEWS_USER_COMMENT_DETAIL);
		pm.add("id", id);
		pm.add("page", page);
		pm.add("max_id", commentId);
		pm.add("cur_time", rid);
		sub.sendRemoteProto(4128, false, pm.getParams(), NewsCommentDetailBean.class, true);
	}
	public static void getNewsCommentDetail(Context context, String id, int page,String commentId,String rid, Handler callback) {
		Param pm = new Param(NEWS_USER_COMMENT_DETAIL);
		pm.add("id", id);
		pm.add("page", page);
		pm.add("max_id", commentId);
		pm.add("cur_time", rid);
		HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, pm.getParams(), NewsCommentDetailBean.class, true, 4128, callback);
	}
	/**
	 * All three submitNewsComments overloads send the same eleven fields. ip_address is always an
	 * empty string, and device_name comes from SystemTool.getPhoneMODEL().
	 */
	public static void submitNewsComments(BaseFragment sub, String subjectId,String memberId,String message,String tid, String pid,String uid,
										  int is_admin,int type,String nickname) {
		Param pm = new Param(NEWS_USER_SUBMIT_COMMENT);
		pm.add("subject_id", subjectId);
		pm.add("member_id", memberId);
		pm.add("ip_address", "");
		pm.add("message", message);
		pm.add("tid", tid);
		pm.add("type", type);
		pm.add("pid", pid);
		pm.add("uid", uid);
		pm.add("device_name", SystemTool.getPhoneMODEL());
		pm.add("is_admin", is_admin);
		pm.add("nickname", nickname);
		sub.sendRemoteProto(4129, pm.getParams());
	}

	public static void submitNewsComments(BaseActivity sub, String subjectId,String memberId,String message,String tid, String pid,String uid,
										  int is_admin,int type,String nickname) {
		Param pm = new Param(NEWS_USER_SUBMIT_COMMENT);
		pm.add("subject_id", subjectId);
		pm.add("member_id", memberId);
		pm.add("ip_address", "");
		pm.add("message", message);
		pm.add("type", type);
		pm.add("tid", tid);
		pm.add("pid", pid);
		pm.add("uid", uid);
		pm.add("device_name", SystemTool.getPhoneMODEL());
		pm.add("is_admin", is_admin);
		pm.add("nickname", nickname);
		// The activity variant uses the three-argument sendRemoteProto form without a bean class.
		sub.sendRemoteProto(4129, false, pm.getParams());
	}

	public static void submitNewsComments(Context context, String subjectId,String memberId,String message,String tid, String pid,String uid,
										  int is_admin,int type,String nickname, Handler callback) {
		Param pm = new Param(NEWS_USER_SUBMIT_COMMENT);
		pm.add("subject_id", subjectId);
		pm.add("member_id", memberId);
		pm.add("ip_address", "");
		pm.add("message", message);
		pm.add("tid", tid);
		pm.add("type", type);
		pm.add("pid", pid);
		pm.add("uid", uid);
		pm.add("device_name", SystemTool.getPhoneMODEL());
		pm.add("is_admin", is_admin);
		pm.add("nickname", nickname);
		// The Handler variant passes NewsCommentDetailBean.class and false to HttpHelper.send.
		HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, pm.getParams(), NewsCommentDetailBean.class, false, 4129, callback);
	}

	/**
	 * 新闻收藏列表
	 * @param sub
	 * @param page
     */
	public static void getNewsCollectList(BaseFragment sub, String userid, int page) {
		// The page and userid are sent as given, with no blank check on userid.
		Param pm = new Param(NEWS_COLLECT_LIST);
		pm.add("page",page);
		pm.add("userid", userid);
		sub.sendRemoteProto(4130, false, pm.getParams(), NewsListBean.class, true);
	}
}
