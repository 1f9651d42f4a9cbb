package com.melritra.zailuliang.data.helper;

import android.os.Handler;

import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.data.forum.ForumPostEntity;
import com.melritra.zailuliang.data.sharecar.ShareCarBrandListBean;
import com.melritra.zailuliang.data.sharecar.ShareCarDriverInfoBean;
import com.melritra.zailuliang.data.sharecar.ShareCarIndexBean;
import com.melritra.zailuliang.data.sharecar.ShareCarTripListBean;
import com.melritra.zailuliang.data.sharecar.ShareCarTripMainBean;
import com.melritra.zailuliang.data.sharecar.ShareCarvdriverListBean;

import org.json.JSONArray;

/**
 * Builds the carpool requests. Several methods come in BaseActivity and BaseFragment overloads
 * that share a method name and request code. The fragment versions use the shorter sendRemoteProto
 * form.
 */
public class SharecarRequestHelper {

	private static final String METHOD_SHARECAR_INDEX = "sharecarindex";    // 拼车首页
	private static final String METHOD_SHARECAR_ADDTRIP = "sharecardaddtrip";// 发布行程
	private static final String METHOD_SHARECAR_TRIPCFG = "sharecartripcfg";//（1/2）对行程收藏/取消收藏操作

	private static final String METHOD_SHARECAR_MYTRIP = "sharecartmyrip"; //"我的行程"（发布的）
	private static final String METHOD_SHARECAR_TRIPCOL = "sharecartripcol"; //添加/取消收藏
	private static final String METHOD_SHARECAR_DRIVERCOL = "sharecardrivercol"; //对司机 添加/取消收藏

	private static final String METHOD_SHARECAR_BRAND = "sharecarbrand";   //获取车型列表
	private static final String METHOD_SHARECAR_DRIVERREQ = "sharecardriverreq";// 司机申请
	private static final String METHOD_SHARECAR_DRIVERINFO = "sharecardriverinfo";// 司机详情

	private final static String METHOD_SHARECAR_DRIVERS = "sharecardriver";  // 热门司机列表接口
	private final static String METHOD_SHARECAR_COLLECTDRIVERS = "sharecarmydriver"; // 收藏司机列表接口
	private final static String METHOD_SHARECAR_TRIPS = "sharecartrip"; // 行程订单列表接口

	private final static String METHOD_SHARECAR_DRIVERCARD = "sharecardrivercard"; // 设置车头像

	private final static String METHOD_SHARECAR_TRIPDETAIL = "sharecartripdetail"; // 个人行程详情

	/**
	 * 获取拼车首页数据
	 * @param baseActivity
	 * @param page 分页
	 * @param htype_fetch 是否抓取热门司机
	 * @param dtype_fetch 是否抓取热门行程
	 * @param driverid    司机id
	 */
	public static void getShareCarIndex(BaseActivity baseActivity, int page,
	                                                final int htype_fetch,
	                                                final int dtype_fetch,String driverid) {
		Param param = new Param(METHOD_SHARECAR_INDEX);
		param.add("page", page);
		param.add("htype_fetch", htype_fetch);
		param.add("dtype_fetch", dtype_fetch);
		// driverid is sent even when the caller passes null. How the server handles it is up to
		// the server.
		param.add("driverid", driverid);
		baseActivity.sendRemoteProto(70913,
				false, param.getParams(), ShareCarIndexBean.class,
				true);
	}

	/**
	 * 发布行程
	 * @param baseActivity
	 * @param userid 用户id
	 * @param ttype 行程类型
	 * @param addr_from 出发地
	 * @param addr_to 目的地
	 * @param start_time 出发时间
	 * @param seat 座位数
	 * @param contact 联系人
	 * @param mobile 手机号
	 * @param remarks 备注
	 * @param addr_id 线路id
	 * @param repeatedly 是否重复
	 * @param start_date 开始日期
	 * @param end_date 结束日期
	 * @param trip_time 行程时间
	 * @param cycle_time 周期时间
	 */
	public static void addTrip(BaseActivity baseActivity, String userid,
	                           int ttype, String addr_from, String addr_to,
	                           String start_time, int seat, String contact, String mobile,
	                           String remarks ,String addr_id, int repeatedly, String start_date, String end_date,
							   String trip_time,JSONArray cycle_time) {
		// All sixteen fields are always added. cycle_time is added as a JSONArray object rather
		// than a string, so the caller builds the array.
		Param param = new Param(METHOD_SHARECAR_ADDTRIP);
		param.add("userid", userid);
		param.add("ttype", ttype);
		param.add("addr_from", addr_from);
		param.add("addr_to", addr_to);
		param.add("start_time", start_time);
		param.add("seat", seat);
		param.add("contact", contact);
		param.add("mobile", mobile);
		param.add("remarks", remarks);
		param.add("addr_id", addr_id);
		param.add("repeatedly", repeatedly);
		param.add("start_date", start_date);
		param.add("end_date", end_date);
		param.add("trip_time", trip_time);
		param.add("cycle_time", cycle_time);
		// The publish response is typed as ForumPostEntity, the same result class the second-hand
		// publish uses.
		baseActivity.sendRemoteProto(70914,
				false, param.getParams(), ForumPostEntity.class, true);
	}

	/**
	 * (1/2)对行程收藏/取消收藏操作
	 * @param baseActivity
	 * @param ttype
	 * @param tripid
	 */
	public static void sharecarTripcfg(BaseActivity baseActivity,
		String userid,String tripid, int ttype) {
		// ttype picks the action. The method-name comment gives 1 as collect and 2 as cancel.
		Param param = new Param(METHOD_SHARECAR_TRIPCFG);
		param.add("userid", userid);
		param.add("tripid", tripid);
		param.add("ttype", ttype);
		baseActivity.sendRemoteProto(70915,
			false, param.getParams());
	}

	/**
	 * (1/2)对行程收藏/取消收藏操作
	 * @param baseFragment
	 * @param userid
	 * @param tripid
	 * @param ttype
	 */
	public static void sharecarTripcfg(BaseFragment baseFragment, String userid, String tripid, int ttype) {
		// This uses the same method name and request code 70915 as the activity overload. Only the
		// send form differs.
		Param param = new Param(METHOD_SHARECAR_TRIPCFG);
		param.add("userid", userid);
		param.add("tripid", tripid);
		param.add("ttype", ttype);
		baseFragment.sendRemoteProto(70915, param.getParams());
	}

	/**
	 * "我的行程"（发布的）
	 * @param baseFragment
	 * @param userid
	 * @param page
	 */
	public static void getShareCarMyTrip(BaseFragment baseFragment, String userid,
			int page, int ttype) {
		// page is added before userid and ttype. The list is typed as ShareCarTripListBean, the
		// same class the trip detail request uses.
		Param param = new Param(METHOD_SHARECAR_MYTRIP);
		param.add("page",page);
		param.add("userid",userid);
		param.add("ttype",ttype);
		baseFragment.sendRemoteProto(70916,
				false, param.getParams(), ShareCarTripListBean.class, true);
	}

	/**
	 * 添加/取消收藏
	 * @param baseActivity
	 * @param userid
	 * @param tripid
	 * @param ttype
	 */
	public static void sharecarTripcol(BaseActivity baseActivity, String userid,
		String tripid,int ttype) {
		Param param = new Param(METHOD_SHARECAR_TRIPCOL);
		param.add("userid",userid);
		param.add("tripid",tripid);
		param.add("ttype",ttype);
		baseActivity.sendRemoteProto(70917,
			false, param.getParams());
	}

	/**
	 * 添加/取消收藏
	 * @param baseFragment
	 * @param userid
	 * @param tripid
	 * @param ttype
	 */
	public static void sharecarTripcol(BaseFragment baseFragment, String userid, String tripid, int ttype) {
		// This uses the same request code 70917 as the activity overload above.
		Param param = new Param(METHOD_SHARECAR_TRIPCOL);
		param.add("userid",userid);
		param.add("tripid",tripid);
		param.add("ttype",ttype);
		baseFragment.sendRemoteProto(70917, param.getParams());
	}

	/**
	 * 对司机 添加/取消收藏
	 * @param baseActivity
	 * @param userid
	 * @param driverid
	 * @param ttype (1:收藏，2:取消)
	 */
	public static void sharecarDrivercfg(BaseActivity baseActivity, String userid,
			String driverid, int ttype) {
		// Per the javadoc, ttype is 1 to collect and 2 to cancel. This overload sends through the
		// activity with request code 70915.
		Param param = new Param(METHOD_SHARECAR_DRIVERCOL);
		param.add("userid",userid);
		param.add("driverid",driverid);
		param.add("ttype",ttype);
		baseActivity.sendRemoteProto(70915, param.getParams());
	}

	/**
	 * This overload skips the activity's sendRemoteProto. It calls HttpHelper.send directly in
	 * SOAP mode with request code 70918 and the caller's Handler, and passes no result class.
	 */
	public static void sharecarDrivercfg(BaseActivity baseActivity, String userid,
			String driverid, int ttype, Handler mHandler) {
		Param param = new Param(METHOD_SHARECAR_DRIVERCOL);
		param.add("userid",userid);
		param.add("driverid",driverid);
		param.add("ttype",ttype);
		// The first argument is null and the third is an empty string. Only the mode, params,
		// request code and Handler carry values from this method.
		HttpHelper.send(null, baseActivity,"", HttpConfig.RequestMode.SOAP,false,
				param.getParams(), null, false,
				70918,mHandler);
	}

	/**
	 * 获取车型列表
	 * @param baseActivity
	 */
	public static void getShareCarBrands(BaseActivity baseActivity) {
		// The method name is the only payload. No other key is added.
		Param param = new Param(METHOD_SHARECAR_BRAND);
		baseActivity.sendRemoteProto(70919,
				false, param.getParams(), ShareCarBrandListBean.class, true);
	}

	/**
	 * 司机申请
	 * @param baseActivity
	 * @param userid 
	 * @param carno 
	 * @param brand 
	 * @param name 
	 * @param idcard 
	 * @param mobile 
	 * @param pic1 
	 * @param pic2 
	 * @param pic3 
	 */
	public static void shareCarDriverReq(BaseActivity baseActivity, String userid, String carno,
			String brand, String name, String idcard, String mobile, String pic1, String pic2,
			String pic3) {
		Param param = new Param(METHOD_SHARECAR_DRIVERREQ);
		param.add("userid", userid);
		param.add("carno", carno);
		param.add("brand", brand);
		param.add("name", name);
		param.add("idcard", idcard);
		param.add("mobile", mobile);
		param.add("pic1", pic1);
		param.add("pic2", pic2);
		param.add("pic3", pic3);
		// This goes through sendRemoteProtoByNoCache, unlike the other requests in this class. The
		// applicant's identity and image fields are all added even when empty.
		baseActivity.sendRemoteProtoByNoCache(70920,
				param.getParams());
	}

	/**
	 * 司机详情
	 * @param baseActivity
	 * @param driverid 司机id
	 */
	public static void getShareCarDriverInfo(BaseActivity baseActivity,String driverid) {
		Param param = new Param(METHOD_SHARECAR_DRIVERINFO);
		// The driver id travels under the key userid, not driverid.
		param.add("userid", driverid);
		baseActivity.sendRemoteProto(70921,
				false, param.getParams(), ShareCarDriverInfoBean.class, true);
	}
	
	/**
	 * 获取热门司机列表
	 * @param baseActivity
	 * @param page 分页
     */
	public static void getShareCarDrivers(BaseActivity baseActivity, int page) {
		Param param = new Param(METHOD_SHARECAR_DRIVERS);
		param.add("page", page);
		// Request codes 70944 to 70948 are used by the later list, card and detail methods. They
		// are not contiguous with 70913 to 70921.
		baseActivity.sendRemoteProto(70944,
				false, param.getParams(), ShareCarvdriverListBean.class,
				true);
	}

    /**
	 * 获取收藏司机列表
	 * @param baseActivity
	 * @param userid 用户id
	 * @param page 分页
     */
	public static void getShareCarCollectDrivers(BaseActivity baseActivity,String userid, int page) {
		Param param = new Param(METHOD_SHARECAR_COLLECTDRIVERS);
		param.add("page", page);
		param.add("userid", userid);
		baseActivity.sendRemoteProto(70945,
				false, param.getParams(), ShareCarvdriverListBean.class,
				true);
	}

    /**
	 * 获取行程订单列表
	 * @param baseActivity
	 * @param page 分页
	 * @param ttype 行程类型
	 * @param htype_fetch 判断是否有热门行程
	 * @param ordertype 行程排序规则
	 * @param hotid 当前正在编辑的热门行程
     */
	public static void getShareCarTrips(BaseActivity baseActivity, int page, int ttype, int htype_fetch
						,int ordertype,String hotid) {
		Param param = new Param(METHOD_SHARECAR_TRIPS);
		param.add("page", page);
		param.add("ttype", ttype);
		param.add("htype_fetch", htype_fetch);
		param.add("ordertype", ordertype);
		// hotid is sent together with htype_fetch and ordertype on every page request.
		param.add("hotid", hotid);
		baseActivity.sendRemoteProto(70946,
				false, param.getParams(), ShareCarTripMainBean.class,
				true);
	}

	/**
	 * 设置车头像
	 * @param baseActivity
	 * @param userid 用户id
	 * @param headimg 车头像
	 * @param isign    来源标识
     */
	public static void setSharecarDriverCard(BaseActivity baseActivity, String userid, String headimg,
			String isign) {
		Param param = new Param(METHOD_SHARECAR_DRIVERCARD);
		param.add("userid",userid);
		param.add("headimg",headimg);
		param.add("isign",isign);
		// No result class is given here, so only the plain response reaches the activity.
		baseActivity.sendRemoteProto(70947,
				false, param.getParams());
	}

	/**
	 * 个人行程详情
	 * @param baseActivity
	 * @param tripid 行程id
     */
	public static void getShareCarTripDetail(BaseActivity baseActivity,String tripid) {
		Param param = new Param(METHOD_SHARECAR_TRIPDETAIL);
		param.add("tripid",tripid);
		baseActivity.sendRemoteProto(70948,
				false, param.getParams(), ShareCarTripListBean.class, true);
	}
}
