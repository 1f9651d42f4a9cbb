/*
 * Builds the requests for the wish-list and lottery activity screens and sends them through the
 * calling fragment or activity. Each method names a Param after one constant, adds user, activity
 * and paging fields, and hands getParams() to sendRemoteProto, usually with the bean class for the
 * reply. The methods hold and share no state, so they may be called in any order. Paged lists take
 * the page index straight from the caller.
 */
package com.melritra.zailuliang.data.helper;

import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.data.ebusiness.EbProdListBean;
import com.melritra.zailuliang.data.luck.LMCShareInfoBean;
import com.melritra.zailuliang.data.luck.LuckCouponBean;
import com.melritra.zailuliang.data.luck.LuckIndexBean;
import com.melritra.zailuliang.data.luck.LuckLotteryDetailBean;
import com.melritra.zailuliang.data.luck.LuckLotteryItemBean;
import com.melritra.zailuliang.data.luck.LuckLotteryJoinBean;
import com.melritra.zailuliang.data.luck.LuckLotteryJoinReordBean;
import com.melritra.zailuliang.data.luck.LuckPayInfoBean;
import com.melritra.zailuliang.data.luck.LuckWishDetailBean;
import com.melritra.zailuliang.data.luck.LuckWishItemBean;
import com.melritra.zailuliang.data.luck.LuckWishRecentReordBean;

public class LuckHelper {

	/**
	 * Method names sent as the Param name; each is used by exactly one method below.
	 */
	private final static String LUCK_INDEX = "getwishindex";
	private final static String LUCK_LOTTERY_MORE = "getmorelottery";
	private final static String LUCK_WISH_MORE = "getmorewish";
	private final static String LUCK_WISH_DETAIL = "getwishdesc";
	private final static String LUCK_JOIN_WISH = "joinwishact";
	private final static String LUCK_CLOCK = "dayuserclock";
	private final static String LUCK_JOIN_AllRECORD = "getlotteryallreocrd";
	private final static String LUCK_JOIN_MYRECORD = "mylotteryreocrd";
	private final static String LUCK_LOTTERY_DETAIL = "getlotterydesc";
	private final static String LUCK_JOIN_LOTTERY = "joinlotteryact";
	private final static String LUCK_WISH_RECENT = "recentwish";
	private final static String LUCK_WISH_MYRECORD = "myrecordwish";
	private final static String LUCK_LOTTERY_MYRECORD = "myrecordlottery";
	private final static String LUCK_WISH_COIN = "mywishcoin";
	private final static String LUCK_ACT_SHOP = "lotteryeproddata_d";
	private final static String LUCK_LMC_SHARE = "cardsallianceshare";
	private final static String LUCK_PAY_INFO = "actafterpayinfo";

	/**
	 * 获取首页数据
	 * @param pFragment
	 * @param userid
	 */
	public static void getLuckIndexInfo(BaseFragment pFragment,String userid){
		Param param = new Param(LUCK_INDEX);
		param.add("userid",userid);
		// The last flag is false here; it is true on the paged list requests except
		// getMyWishCouponRecord, and on getLuckPayInfo.
		pFragment.sendRemoteProto(73728,false,param.getParams(),LuckIndexBean.class,false);
	}

	/**
	 * 加载更多许愿单数据
	 * @param pFragment
	 * @param page
	 */
	public static void getMoreWishData(BaseFragment pFragment, int page){
		Param param = new Param(LUCK_WISH_MORE);
		param.add("page",page);
		// Uses LuckWishItemBean, the same reply class as getMyWishRecord, and sends no user id.
		pFragment.sendRemoteProto(73736,false,param.getParams(),LuckWishItemBean.class,true);
	}

	/**
	 * 加载更多抽奖数据
	 * @param pFragment
	 * @param userid
	 * @param page
	 */
	public static void getMoreLotteryData(BaseFragment pFragment, String userid,int page){
		Param param = new Param(LUCK_LOTTERY_MORE);
		param.add("page",page);
		param.add("userid", userid);
		// Shares LuckLotteryItemBean with getMyLotteryRecord; unlike getMoreWishData this also
		// sends the user id.
		pFragment.sendRemoteProto(73737,false,param.getParams(), LuckLotteryItemBean.class,true);
	}

	/**
	 * 获取许愿单详情页面数据
	 * @param pActivity
	 * @param id
	 * @param userid
	 */
	public static void getLuckWishDetailInfo(BaseActivity pActivity, String id,String userid){
		Param param = new Param(LUCK_WISH_DETAIL);
		param.add("userid",userid);
		// The id argument goes out under the key act_id, as in the other detail and join requests.
		param.add("act_id",id);
		pActivity.sendRemoteProto(73729,false,param.getParams(),LuckWishDetailBean.class,false);
	}

	/**
	 * 许愿单参与活动
	 * @param pActivity
	 * @param userid
	 * @param id
	 * @param coin_num
	 */
	public static void joinWishAct(BaseActivity pActivity,String userid,String id,String coin_num){
		Param param = new Param(LUCK_JOIN_WISH);
		param.add("userid",userid);
		param.add("act_id",id);
		param.add("coin_num", coin_num);
		// Uses the three-argument sendRemoteProto, with no bean class and no final flag.
		pActivity.sendRemoteProto(73730,false,param.getParams());
	}
	/**
	 * 每日打卡接口
	 * @param pFragment
	 * @param userid
	 */
	public static void lockDay(BaseFragment pFragment,String userid){
		Param param = new Param(LUCK_CLOCK);
		param.add("userid", userid);
		// Uses the shortest sendRemoteProto form, passing only the code and the parameters.
		pFragment.sendRemoteProto(73731, param.getParams());
	}
	/**
	 * 获取抽奖详情页面数据
	 * @param pActivity
	 * @param id
	 * @param userid
	 */
	public static void getLuckLotteryDetailInfo(BaseActivity pActivity, String id,String userid){
		Param param = new Param(LUCK_LOTTERY_DETAIL);
		param.add("userid",userid);
		param.add("act_id",id);
		pActivity.sendRemoteProto(73732,false,param.getParams(),LuckLotteryDetailBean.class,false);
	}
	/**
	 * 抽奖参与活动
	 * @param pActivity
	 * @param id
	 * @param userid
	 */
	public static void joinLotteryAct(BaseActivity pActivity,String id,String userid){
		// Takes the activity id before the user id, the reverse of joinWishAct, so callers must
		// keep the argument order straight.
		Param param = new Param(LUCK_JOIN_LOTTERY);
		param.add("userid",userid);
		param.add("act_id",id);
		pActivity.sendRemoteProto(73733,false,param.getParams(),LuckLotteryJoinBean.class,false);
	}
	/**
	 * 抽奖所有记录
	 * @param pActivity
	 * @param id
	 * @param pageIndex
	 */
	public static void getLotteryAllRecord(BaseActivity pActivity, String id,int pageIndex){
		Param param = new Param(LUCK_JOIN_AllRECORD);
		param.add("act_id", id);
		param.add("page",pageIndex);
		// Sends no user id; getLotteryMyJoinRecord sends the same act_id and page plus userid, and
		// both share LuckLotteryJoinReordBean.
		pActivity.sendRemoteProto(73734,false,param.getParams(),LuckLotteryJoinReordBean.class,true);
	}
	/**
	 * 抽奖我的参与记录
	 * @param pActivity
	 * @param id 用户id
	 * @param pageIndex
	 * @param actid
	 */
	public static void getLotteryMyJoinRecord(BaseActivity pActivity, String id,int pageIndex, String actid){
		// id is sent as userid and actid as act_id, so the two string arguments must not be
		// swapped.
		Param param = new Param(LUCK_JOIN_MYRECORD);
		param.add("userid", id);
		param.add("page",pageIndex);
		param.add("act_id", actid);
		pActivity.sendRemoteProto(73735,false,param.getParams(),LuckLotteryJoinReordBean.class,true);
	}
	/**
	 * 最新许愿单记录
	 * @param pFragment
	 * @param pageIndex
	 */
	public static void getRecentwish(BaseFragment pFragment,int pageIndex){
		// Only the page is sent; this request carries no user id.
		Param param = new Param(LUCK_WISH_RECENT);
		param.add("page",pageIndex);
		pFragment.sendRemoteProto(73744,false,param.getParams(),LuckWishRecentReordBean.class,true);
	}
	/**
	 * 我的许愿单记录
	 * @param pFragment
	 * @param userid
	 * @param pageIndex
	 */
	public static void getMyWishRecord(BaseFragment pFragment,String userid,int pageIndex){
		Param param = new Param(LUCK_WISH_MYRECORD);
		param.add("page",pageIndex);
		param.add("userid", userid);
		pFragment.sendRemoteProto(73745,false,param.getParams(),LuckWishItemBean.class,true);
	}
	/**
	 * 我的抽奖记录
	 * @param pFragment
	 * @param userid
	 * @param pageIndex
	 */
	public static void getMyLotteryRecord(BaseFragment pFragment,String userid,int pageIndex){
		Param param = new Param(LUCK_LOTTERY_MYRECORD);
		param.add("page",pageIndex);
		param.add("userid", userid);
		pFragment.sendRemoteProto(73746,false,param.getParams(),LuckLotteryItemBean.class,true);
	}
	/**
	 * 我的许愿币记录
	 * @param pFragment
	 * @param userid
	 * @param pageIndex
	 */
	public static void getMyWishCouponRecord(BaseFragment pFragment,String userid,int pageIndex){
		Param param = new Param(LUCK_WISH_COIN);
		param.add("page",pageIndex);
		param.add("userid", userid);
		// This paged request ends with false, unlike the other record lists.
		pFragment.sendRemoteProto(73747,false,param.getParams(),LuckCouponBean.class, false);
	}
	/**
	 * 获取活动商品
	 * @param pFragment
	 * @param page
	 * @param ordertype
	 * @param order
	 * @param actid
	 * @param companyid
	 */
	public static void getActProdData(BaseActivity pFragment,int page,int ordertype,int order,String actid,String companyid){
		// companyid is sent as company_id and actid as act_id, while ordertype and order pass
		// through unchanged as ints.
		Param param = new Param(LUCK_ACT_SHOP);
		param.add("page",page);
		param.add("ordertype",ordertype);
		param.add("order",order);
		param.add("company_id",companyid);
		param.add("act_id",actid);
		pFragment.sendRemoteProto(73748,false,param.getParams(),EbProdListBean.class,true);
	}
	/**
	 * 获取分享详情
	 * @param pActivity
	 * @param username
	 */
	public static void getLMCShareInfo(BaseActivity pActivity, String username) {
		Param param = new Param(LUCK_LMC_SHARE);
		param.add("username", username);
		// username is sent under the key username here, while getLuckPayInfo sends its username
		// argument under userid.
		pActivity.sendRemoteProto(73749, false, param.getParams(), LMCShareInfoBean.class, false);
	}
	/**
	 * 获取奖品信息
	 * @param pActivity
	 * @param username
	 */
	public static void getLuckPayInfo(BaseActivity pActivity,String username){
		Param param = new Param(LUCK_PAY_INFO);
		// Whatever is passed as username goes out under the key userid.
		param.add("userid",username);
		pActivity.sendRemoteProto(73750,false,param.getParams(),LuckPayInfoBean.class,true);
	}
}
