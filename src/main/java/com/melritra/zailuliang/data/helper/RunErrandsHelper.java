/*
 * Builds request parameters for the errand service (send, buy, orders, tips, ratings, appeals,
 * area data) and hands each request to the caller's activity or fragment through sendRemoteProto.
 * Each static method creates a Param named by an action string, adds fields, and sends it with a
 * numeric request code and, for most calls, a response bean class. Optional string fields are
 * skipped when StringUtils.isNullWithTrim reports them null or blank; the remaining fields are
 * added as given. The class keeps no state of its own, so calls are independent and can come in
 * any order. Some actions share one request code: both cmtSubmit overloads use 71444, and both
 * area-data calls use 71443, told apart only by their source value and response bean.
 */
package com.melritra.zailuliang.data.helper;

import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.address.CdNewDataBean;
import com.melritra.zailuliang.data.forum.ForumPostEntity;
import com.melritra.zailuliang.data.runerrands.RunErrandsAddOrderBean;
import com.melritra.zailuliang.data.runerrands.RunErrandsBalance;
import com.melritra.zailuliang.data.runerrands.RunErrandsBuyBean;
import com.melritra.zailuliang.data.runerrands.RunErrandsMakeMoneyBean;
import com.melritra.zailuliang.data.runerrands.RunErrandsOrderBean;
import com.melritra.zailuliang.data.runerrands.RunErrandsOrderListBean;
import com.melritra.zailuliang.data.runerrands.RunErrandsOrderStateBean;
import com.melritra.zailuliang.data.runerrands.RunErrandsRunner;
import com.melritra.zailuliang.data.runerrands.RunErrandsSendBean;
import com.melritra.zailuliang.data.runerrands.RunerrandsAreaListBean;

import java.util.List;

import org.json.JSONArray;

public class RunErrandsHelper {
  /**
   * Action names passed to the Param constructor; several methods reuse one name with different
   * fixed fields, for example RUNERRANDS_INDEX for both the normal and member send home pages.
   */
  private static final String RUNERRANDS_HELP_SEND_ORDER = "runhelpsendorder";
  private static final String RUNERRANDS_INDEX = "runhelptosend";
  private static final String RUNERRANDS_HELP_BUY = "runhelpbuy";
  private static final String RUNERRANDS_RUNMAN = "runman";
  private static final String RUNERRANDS_HELP_BUY_ORDER = "runbuyaddorder";
  private static final String RUNERRANDS_ORDER_LIST = "runorderlistrecently";
  private static final String RUNERRANDS_ORDER_DELETE = "runorderuserdelete";
  private static final String RUNERRANDS_ORDER_DETAIL = "runorderdetailrecently";
  private static final String RUNERRANDS_ORDER_STATUS = "rorecordstatus";
  private static final String RUNERRANDS_GET_CDDATA = "cddata";
  private static final String RUNERRANDS_ORDER_MAKE_MONEY = "runordermakemoney";
  private static final String RUNERRANDS_ADD_PAY = "runaddpay";
  private static final String ORDER_PAY_ALONE = "orderpayalone";
  private static final String RUNERRANDS_GET_NEW_CDDATA = "cdnewdata";
  private static final String RUNERRANDS_CMT_SUBMIT = "runcmtsubmit";
  private static final String RUNERRANDS_THIRD_APPEAL = "runthirdappeal";



  /**
   * 代送首页—普通版
   * @Function: com.melritra.zailuliang.data.helper.RunErrandsHelper.java
   * @Description: 代送首页
   * 
   * @param:baseActivity 绑定到的activity
   * @param:lng
   *            经度
   * @param:lat
   *            纬度
   * @param:userId
   *            用户id
   *
   */
  public static void getTunErrandsIndex(BaseActivity baseActivity, double lng, double lat, String userId) {
    // Normal send home page: type 0 selects the normal version, and both the ad and runner-count
    // flags are set to 1.
    Param param = new Param(RUNERRANDS_INDEX);
    //普通版-0, 会员版-1
    param.add("type", 0);
    // userid is left out entirely when null or whitespace-only, so a request made without a login
    // carries no userid key at all, not an empty one.
    if(!StringUtils.isNullWithTrim(userId)){
      param.add("userid", userId);
     }
    // Coordinates go in as doubles; the buy-page and order methods instead take coordinates as
    // strings.
    param.add("longitude", lng);
    param.add("latitude",lat);
    //0-不获取广告 1-获取广告
    param.add("get_ad", 1);
    //1-获取跑男数量 0-不获取
    param.add("get_sender", 1);
    // Request code 71425 with RunErrandsSendBean is shared by the fragment overload and the member
    // version below, so all three return the same response type.
    baseActivity.sendRemoteProto(71425, false, param.getParams(), RunErrandsSendBean.class, true);
  }

  /**
   * 代送首页—普通版-Frg
   * @Function: com.melritra.zailuliang.data.helper.RunErrandsHelper.java
   * @Description: 代送首页
   *
   * @param:baseFragment 绑定到的fragment
   * @param:lng
   *            经度
   * @param:lat
   *            纬度
   * @param:userId
   *            用户id
   *
   */
  public static void getTunErrandsIndex(BaseFragment baseFragment, double lng, double lat, String userId) {
    // Same parameters as the activity overload, field for field; the two bodies are duplicates and
    // must be changed together to stay in step.
    Param param = new Param(RUNERRANDS_INDEX);
    //普通版-0, 会员版-1
    param.add("type", 0);
    if(!StringUtils.isNullWithTrim(userId)){
      param.add("userid", userId);
     }
    param.add("longitude", lng);
    param.add("latitude",lat);
    //0-不获取广告 1-获取广告
    param.add("get_ad", 1);
    //1-获取跑男数量 0-不获取
    param.add("get_sender", 1);
    baseFragment.sendRemoteProto(71425, false, param.getParams(), RunErrandsSendBean.class, true);
  }

  /**
   * 代送首页—会员版
   * @Function: com.melritra.zailuliang.data.helper.RunErrandsHelper.java
   * @Description: 代送首页
   * 
   * @param:baseFragment 绑定到的fragment
   * @param:userId
   *            用户id
   *
   */
  public static void getTunErrandsVip(BaseFragment baseFragment, String userId) {
    // Member version differs from the normal one in three ways: type is 1, no coordinates are
    // sent, and get_sender is 0, so no runner count is asked for.
    Param param = new Param(RUNERRANDS_INDEX);
    //普通版-0, 会员版-1
    param.add("type", 1);
    if(!StringUtils.isNullWithTrim(userId)){
      param.add("userid", userId);
     }
    //0-不获取广告 1-获取广告
    param.add("get_ad", 1);
    //1-获取跑男数量 0-不获取
    param.add("get_sender", 0);
    baseFragment.sendRemoteProto(71425, false, param.getParams(), RunErrandsSendBean.class, true);
  }
  
  /**
   * 代购-首页
   * @Function: com.melritra.zailuliang.data.helper.RunErrandsHelper.java
   * @Description: 代购首页
   *
   * @param:baseActivity     绑定到的activity
   *            
   * @param:lng
   *            经度
   * @param:lat
   *            纬度
   * @param:userId
   *            用户id
   *
   */
  public static void getTunErrandsBuy(BaseActivity baseActivity, String userId, double lng, double lat) {
    // fetchtype is always 1 here; unlike the send home page, longitude and latitude are added
    // after get_ad.
    Param param = new Param(RUNERRANDS_HELP_BUY);
    param.add("fetchtype", 1);
    if(!StringUtils.isNullWithTrim(userId)){
      param.add("userid", userId);
    }
    param.add("get_ad", 1);
    param.add("longitude", lng);
    param.add("latitude", lat);
    baseActivity.sendRemoteProto(71426, false, param.getParams(), RunErrandsBuyBean.class, true);
  }
  
  /**
   * 代购-首页
   * @Function: com.melritra.zailuliang.data.helper.RunErrandsHelper.java
   * @Description: 代购首页
   *
   * @param:baseFragment     绑定到的baseFragment
   *
   * @param:lng
   *            经度
   * @param:lat
   *            纬度
   * @param:userId
   *            用户id
   *
   */
  public static void getTunErrandsBuy(BaseFragment baseFragment, String userId, double lng, double lat) {
    // Fragment twin of the activity buy-page call, with the same fields and request code 71426.
    Param param = new Param(RUNERRANDS_HELP_BUY);
    param.add("fetchtype", 1);
    if(!StringUtils.isNullWithTrim(userId)){
      param.add("userid", userId);
    }
    param.add("get_ad", 1);
    param.add("longitude", lng);
    param.add("latitude", lat);
    baseFragment.sendRemoteProto(71426, false, param.getParams(), RunErrandsBuyBean.class, true);
  }
  /**
   * 代购-首页，带订单id
   * @Function: com.melritra.zailuliang.data.helper.RunErrandsHelper.java
   * @Description: 代购首页
   *
   * @param:baseFragment     绑定到的baseFragment
   *
   * @param:lng
   *            经度
   * @param:lat
   *            纬度
   * @param:userId
   *            用户id
   * @param:orderId
   *            跑腿ID
   */
  public static void getTunErrandsBuy(BaseFragment baseFragment, String userId, double lng, double lat,String orderId) {
    // Same as the fragment buy-page call, plus an order id.
    Param param = new Param(RUNERRANDS_HELP_BUY);
    param.add("fetchtype", 1);
    if(!StringUtils.isNullWithTrim(userId)){
      param.add("userid", userId);
    }
    // order_id has no blank check, unlike userid, so whatever the caller passes is forwarded as
    // given.
    param.add("order_id", orderId);
    param.add("get_ad", 1);
    param.add("longitude", lng);
    param.add("latitude", lat);
    baseFragment.sendRemoteProto(71426, false, param.getParams(), RunErrandsBuyBean.class, true);
  }
  /**
   * 跑男信息
   * @Function: com.melritra.zailuliang.data.helper.RunErrandsHelper.java
   * @Description: 跑男信息
   *
   * @param:baseActivity
   *            绑定到的activity
   *
   */
  public static void getRunMan(BaseActivity baseActivity) {
    // Only the action name is sent; no user or location fields.
    Param param = new Param(RUNERRANDS_RUNMAN);
    baseActivity.sendRemoteProto(71427, false, param.getParams(), RunErrandsRunner.class, true);
  }
  
  
  /**
   * 代送-点击立即发送，生成订单-普通
   * @Function: com.melritra.zailuliang.data.helper.RunErrandsHelper.java
   * @Description: 代送-生成订单
   *
   * @param:baseFragment     绑定到的baseFragment
   *
   * @param:userid
   *            用户id
   *
   */
  public static void RunErrandsOutOrder(BaseFragment baseFragment, String userid, int newguest, String fAddress, String fContact, String fMobile, String lat, String lng, String tAddress, String tContact, String tMobile, String tLatitude, String tLongitude, String remarks, String tipMoney,
      int special_flag, int weight, String junli, String orderTime, String orderHours, int pickup_prompt, String sendTypeOne, String couponId, int fail_rout) {
    // Many positional String arguments sit side by side, so swapping two at a call site still
    // compiles. lat and lng become the pickup-side flatitude and flongitude, while tLatitude and
    // tLongitude are the delivery side.
    Param param = new Param(RUNERRANDS_HELP_SEND_ORDER);
    param.add("userid", userid);
    param.add("newguest", newguest);
    param.add("faddress", fAddress);
    param.add("fcontact", fContact);
    param.add("fmobile", fMobile);
    param.add("flatitude", lat);
    param.add("flongitude", lng);
    param.add("taddress", tAddress);
    param.add("tcontact", tContact);
    param.add("tmobile", tMobile);
    param.add("tlatitude", tLatitude);
    param.add("tlongitude", tLongitude);
    // remarks and coupon_id are optional and are dropped when blank; every other field in this
    // method is sent without a check.
    if(!StringUtils.isNullWithTrim(remarks)){
      param.add("remarks", remarks);
    }
    if(!StringUtils.isNullWithTrim(couponId)) {
      param.add("coupon_id", couponId);
    }
    // junli is sent as distance, orderTime as pickup_date, orderHours as pickup_time and
    // sendTypeOne as runtype.
    param.add("tipmoney", tipMoney);
    param.add("special_flag", special_flag);
    param.add("weight", weight);
    param.add("distance", junli);
    param.add("pickup_date", orderTime);
    param.add("pickup_time", orderHours);
    param.add("pickup_prompt",pickup_prompt);
    param.add("runtype", sendTypeOne);
    param.add("fail_rout",  fail_rout);
    baseFragment.sendRemoteProto(71428, false, param.getParams(), RunErrandsAddOrderBean.class, true);
  }
  
  /**
   * 代送-点击立即发送，生成订单-会员代送
   * @Function: com.melritra.zailuliang.data.helper.RunErrandsHelper.java
   * @Description: 代送-会员生成订单
   *
   * @param:baseFragment     绑定到的baseFragment
   *
   * @param:lat
   *            纬度
   * @param:lng
   *            经度
   * @param:userid
   *            用户id
   *
   */
  public static void runErrandsVipOutOrder(BaseFragment baseFragment, String userid, int newguest, String tAddress, 
      String tags_id, String fAddress, String fMobile, String lat, String lng, String remarks, String audioUrl, int num, JSONArray photoUrl) {
    // Member order uses the same action and request code 71428 as the normal order; vipguest 1
    // marks it as a member order. No delivery contact or delivery coordinates are sent, only
    // tAddress.
    Param param = new Param(RUNERRANDS_HELP_SEND_ORDER);
    param.add("userid", userid);
    param.add("newguest", newguest);
    //会员标识（会员=1）
    param.add("vipguest", 1);
    //送达地址
    param.add("taddress", tAddress);
    //标签
    param.add("tags_id", tags_id);
    //取货地址
    param.add("faddress", fAddress);
    //联系电话
    param.add("fmobile", fMobile);
    //纬度
    param.add("flatitude", lat);
    //经度
    param.add("flongitude", lng);
    if(!StringUtils.isNullWithTrim(remarks)){
      param.add("remarks", remarks);
    }
    //语音
    if(!StringUtils.isNullWithTrim(audioUrl)){
      param.add("audio_path", audioUrl);
    }
    //照片
    if(photoUrl != null) {
      param.add("pic", photoUrl);
    }
    //数量
    param.add("ordercnt", num);

    // Response is parsed into RunErrandsAddOrderBean, the same bean as the normal order.
    baseFragment.sendRemoteProto(71428, false, param.getParams(), RunErrandsAddOrderBean.class, true);
  }
  
  /** 
   * @Function: com.melritra.zailuliang.data.helper.RunErrandsHelper.java
   * @Description:添加到地址簿
   *
   */
  public static void getOutAddressList(BaseActivity baseActivity,String userId,String contact,String mobile,String address,String latitude,String longitude,String detailaddr) {
    // The action name here is a literal string, not one of the class constants.
    Param param = new Param("outaddaddress");
    param.add("userid", userId);
    // contact, address and detailaddr are Base64-encoded with Utils.toBase64StrWidthParams and
    // only when non-blank; mobile, latitude and longitude are sent raw.
    if(!StringUtils.isNullWithTrim(contact)) {
      param.add("contact", Utils.toBase64StrWidthParams(contact));
    }
    param.add("mobile", mobile);
    if(!StringUtils.isNullWithTrim(address)) {
      param.add("address", Utils.toBase64StrWidthParams(address));
    }
    if(!StringUtils.isNullWithTrim(detailaddr)) {
      param.add("detailaddr", Utils.toBase64StrWidthParams(detailaddr));
    }
    param.add("latitude", latitude);
    param.add("longitude", longitude);
    // addresstype is fixed at 1 for every address added through this method.
    param.add("addresstype", 1);
    // The three-argument sendRemoteProto overload is used, so no response bean class is named for
    // request code 5637.
    baseActivity.sendRemoteProto(5637, false,
        param.getParams());
  }
  
  
  /**
   * 代购-点击立即发送，生成订单
   * @Function: com.melritra.zailuliang.data.helper.RunErrandsHelper.java
   * @Description: 代购-点击立即发送，生成订单
   *
   * @param:baseFragment     绑定到的baseFragment
   *
   * @param:userid
   *            用户id
   *
   */
  public static void runErrandsAddBuyOrder(BaseFragment baseFragment, String userid, String goods_name, String goods_price, String tip,
      List<String> mListPic, String upImagePath, int type, int special, String junli, int tid, String taddress, String tcontact, String tmobile, String tlatitude,
      String tlongitude, String faddress, String flatitude, String flongitude, String fdaddress, String couponId, int fail_rout) {
    // Buy order: goods name, price, tip, pictures, voice, pickup detail and coupon are each
    // optional; the fields from type onward are always sent.
    Param param = new Param(RUNERRANDS_HELP_BUY_ORDER);
    param.add("userid", userid);
    //物品名称
    if(!StringUtils.isNullWithTrim(goods_name)) {
      param.add("goods_name", goods_name);
    }
    //物品价格
    if(!StringUtils.isNullWithTrim(goods_price)) {
      param.add("goods_price", goods_price);
    }
    //小费价格
    if(!StringUtils.isNullWithTrim(tip)) {
      param.add("tip", tip);
    }
    //照片路径
    if(mListPic != null && !mListPic.isEmpty()) {
      // Each picture path gets its own numbered key starting at 1: a list of three paths becomes
      // pic1, pic2 and pic3. A null or empty list adds no picture keys.
      int length = mListPic.size();
      for(int i = 0; i < length; i ++) {
        param.add("pic" + (i + 1), mListPic.get(i));
      }
    }
    //语音地址
    if(!StringUtils.isNullWithTrim(upImagePath)) {
      // The upImagePath argument is sent under the voice key.
      param.add("voice", upImagePath);
    }

    //取货地点
    if(!StringUtils.isNullWithTrim(fdaddress)) {
      // fdaddress is the optional pickup detail; faddress below is always sent.
      param.add("fdaddress", fdaddress);
    }
    if(!StringUtils.isNullWithTrim(couponId)) {
      param.add("coupon_id", couponId);
    }
    // junli is sent as distance; tid and the delivery contact and coordinates follow with no blank
    // checks.
    param.add("type", type);
    param.add("special", special);
    param.add("distance", junli);
    param.add("flatitude", flatitude);
    param.add("flongitude", flongitude);
    param.add("faddress", faddress);
    param.add("taddress", taddress);
    param.add("tid", tid);
    param.add("tcontact", tcontact);
    param.add("tmobile", tmobile);
    param.add("tlatitude", tlatitude);
    param.add("tlongitude", tlongitude);
    param.add("fail_rout", fail_rout);

    // Request code 71429 returns the same RunErrandsAddOrderBean used by the send orders.
    baseFragment.sendRemoteProto(71429, false, param.getParams(), RunErrandsAddOrderBean.class, true);
  }
  
  
  /**
   * 跑腿-代送-代购，我的跑腿订单，跑腿订单列表
   * @Function: com.melritra.zailuliang.data.helper.RunErrandsHelper.java
   * @Description: 跑腿订单列表
   *
   * @param:baseActivity     绑定到的activity
   *
   * @param:page
   *            页码
   * @param:userId
   *            用户id
   *
   */
  public static void getRunnerOrderList(BaseActivity baseActivity, String userId,int page) {
    // page is passed through unchanged; this method applies no bounds to it.
    Param param = new Param(RUNERRANDS_ORDER_LIST);
    param.add("userid", userId);
    param.add("page", page);
    baseActivity.sendRemoteProto(71430, false, param.getParams(), RunErrandsOrderListBean.class, true);
  }
  
  /**
   * 跑腿订单删除
   * @Function: com.melritra.zailuliang.data.helper.RunErrandsHelper.java
   * @Description: 跑腿订单删除
   *
   * @param:baseActivity     绑定到的activity
   *
   * @param:orderid
   *            订单id
   * @param:userId
   *            用户id
   *
   */
  public static void getRunnerOrderDelete(BaseActivity baseActivity, String userId,String orderid) {
    Param param = new Param(RUNERRANDS_ORDER_DELETE);
    param.add("userid", userId);
    param.add("orderid", orderid);
    // No response bean class is given (null), so the result of the delete is not parsed into a
    // bean here.
    baseActivity.sendRemoteProto(71431, false, param.getParams(), null, true);
  }
  
  /**
   * 获取代送-代购，我的跑腿订单，点击列表，进入订单详情，获取订单详情
   * @Function: com.melritra.zailuliang.data.helper.RunErrandsHelper.java
   * @Description: 获取订单详情
   *
   * @param:baseActivity     绑定到的activity
   *
   * @param:userId
   *            用户id
   * @param:orderid
   *            订单id
   * @param:order_status
   *            订单状态
   * @param:payflag
   *            支付标志
   */
  public static void getRunnerOrderDetail(BaseActivity baseActivity, String userId,String orderid, String order_status, int payflag) {
    Param param = new Param(RUNERRANDS_ORDER_DETAIL);
    param.add("userid", userId);
    param.add("orderid", orderid);
    // payflag is always sent; order_status is added only when non-blank.
    param.add("payflag", payflag);
    if(!StringUtils.isNullWithTrim(order_status)) {
      param.add("order_status", order_status);
    }
    baseActivity.sendRemoteProto(71432, false, param.getParams(), RunErrandsOrderBean.class, true);
  }
  
  /**
   * 获取跑腿订单状态信息
   * @Function: com.melritra.zailuliang.data.helper.RunErrandsHelper.java
   * @Description: 获取订单状态
   *
   * @param:baseActivity     绑定到的activity
   *
   * @param:userId
   *            用户id
   * @param:order_id
   *            订单id
   * @param:fetch
   *            取值标志
   */
  public static void getRunnerOrderStatus(BaseActivity baseActivity, String userId,String order_id, int fetch) {
    Param param = new Param(RUNERRANDS_ORDER_STATUS);
    param.add("userid", userId);
    param.add("order_id", order_id);
    // fetch is sent as given alongside the order id under the order_id key.
    param.add("fetch", fetch);
    baseActivity.sendRemoteProto(71433, false, param.getParams(), RunErrandsOrderStateBean.class, true);
  }
  
  /**
   * 提交评价接口
   * @Function: com.melritra.zailuliang.data.helper.RunErrandsHelper.java
   * @Description: 提交评价接口
   *
   * @param:baseActivity     绑定到的activity
   *
   * @param:userId
   *            用户id
   * @param:orderid
   *            订单id
   * @param:transit_score
   *            评分
   * @param:sender_content
   *            评论内容
   */
  public static void cmtSubmit(BaseActivity baseActivity, String userId,String orderid, String transit_score, String sender_content) {
    // The rating response is parsed into ForumPostEntity under request code 71444.
    Param param = new Param(RUNERRANDS_CMT_SUBMIT);
    param.add("orderid", orderid);
    param.add("userid", userId);
    param.add("transit_score", transit_score);
    param.add("sender_content", sender_content);
    baseActivity.sendRemoteProto(71444, false, param.getParams(), ForumPostEntity.class, true);
  }
  
  /**
   * Same as the four-argument rating call, plus a types field; both overloads share request code
   * 71444 and response bean.
   */
  public static void cmtSubmit(BaseActivity baseActivity, String userId,String orderid, String transit_score, String sender_content,int types) {
    Param param = new Param(RUNERRANDS_CMT_SUBMIT);
    param.add("orderid", orderid);
    param.add("userid", userId);
    param.add("transit_score", transit_score);
    param.add("sender_content", sender_content);
    param.add("types", types);
    baseActivity.sendRemoteProto(71444, false, param.getParams(), ForumPostEntity.class, true);
  }
  
  /**
   * 跑腿第三方申诉
   * @Function: com.melritra.zailuliang.data.helper.RunErrandsHelper.java
   * @Description: 跑腿第三方申诉
   *
   * @param:baseActivity     绑定到的activity
   *
   * @param:userId
   *            用户id
   * @param:orderid
   *            订单id
   * @param:msg
   *            申诉原因
   * @param:tover_time
   *            申请时间
   */
  public static void thirdAppeal(BaseActivity baseActivity, String userId,String orderid, String msg, long tover_time) {
    Param param = new Param(RUNERRANDS_THIRD_APPEAL);
    param.add("orderid", orderid);
    param.add("userid", userId);
    param.add("msg", msg);
    // tover_time is sent as a long; the three-argument send used here names no response bean for
    // request code 71445.
    param.add("tover_time", tover_time);
    baseActivity.sendRemoteProto(71445, false, param.getParams());
  }
  
  /**
   * 获取跑腿区域数据
   * @Function: com.melritra.zailuliang.data.helper.RunErrandsHelper.java
   * @Description: 获取跑腿区域数据
   *
   * @param:baseActivity     绑定到的activity
   *
   * @param:cdVersion
   *            数据版本
   */
  public static void getcddataList(BaseActivity baseActivity, int cdVersion) {
    // Uses the cdnewdata action with source 1, which its comment names as fetching the update
    // version; the response is parsed into RunerrandsAreaListBean.
    Param param = new Param(RUNERRANDS_GET_NEW_CDDATA);
    param.add("cdversion", cdVersion);
    //1:获取更新版本 2:获取更新数据
    param.add("source", 1);
    baseActivity.sendRemoteProto(71443, false, param.getParams(), RunerrandsAreaListBean.class, true);
  }

  /**
   * 获取新的区域数据
   * @Function: com.melritra.zailuliang.data.helper.RunErrandsHelper.java
   * @Description: 获取新的区域数据
   *
   * @param:baseActivity     绑定到的activity
   *
   * @param:cdVersion
   *            数据版本
   */
  public static void getCdnewdata(BaseActivity baseActivity, int cdVersion) {
    // Same action, cdversion and request code 71443 as getcddataList; only source 2 and the
    // CdNewDataBean response differ, so the two are told apart by their bean types alone.
    Param param = new Param(RUNERRANDS_GET_NEW_CDDATA);
    param.add("cdversion", cdVersion);
    //1:获取更新版本 2:获取更新数据
    param.add("source", 2);
    baseActivity.sendRemoteProto(71443, false, param.getParams(), CdNewDataBean.class, true);
  }
  
  /**
   * 小费赚一赚
   * @Function: com.melritra.zailuliang.data.helper.RunErrandsHelper.java
   * @Description: 小费赚一赚
   *
   * @param:baseActivity     绑定到的activity
   * @param:userId
   *            用户id
   * @param:order_id
   *            订单id
   * @param:type
   *            操作类型
   */
  public static void getRunnerOrderMakeMoney(BaseActivity baseActivity, String userId,String order_id, int type) {
    Param param = new Param(RUNERRANDS_ORDER_MAKE_MONEY);
    param.add("userid", userId);
    param.add("order_id", order_id);
    // type is sent as given; response is parsed into RunErrandsMakeMoneyBean.
    param.add("type", type);
    baseActivity.sendRemoteProto(71440, false, param.getParams(), RunErrandsMakeMoneyBean.class, true);
  }
  
  /**
   * 添加小费
   * @Function: com.melritra.zailuliang.data.helper.RunErrandsHelper.java
   * @Description: 添加小费
   *
   * @param:baseActivity     绑定到的activity
   *
   * @param:userId
   *            用户id
   * @param:order_id
   *            订单id
   * @param:type
   *            类型
   * @param:tip
   *            小费
   */
  public static void getRunnerOrderAddPay(BaseActivity baseActivity, String userId,String order_id, int type,String tip ) {
    Param param = new Param(RUNERRANDS_ADD_PAY);
    param.add("userid", userId);
    param.add("order_id", order_id);
    param.add("type", type);
    // tip is added only when non-blank; the other three fields are always sent, and no response
    // bean is named for 71441.
    if(!StringUtils.isNullWithTrim(tip)) {
      param.add("tip", tip);
    }
    baseActivity.sendRemoteProto(71441, false, param.getParams(), null, true);
  }
  
  /**
   * 支付运力订单
   * @Function: com.melritra.zailuliang.data.helper.RunErrandsHelper.java
   * @Description: 支付运力订单
   *
   * @param:baseActivity     绑定到的activity
   *
   * @param:userId
   *            用户id
   * @param:orderid
   *            订单id
   * @param:ptype
   *            支付方式
   */
  public static void getOrderPayAlone(BaseActivity baseActivity, String userId,String orderid, int ptype) {
    Param param = new Param(ORDER_PAY_ALONE);
    param.add("userid", userId);
    param.add("orderid", orderid);
    // The pay method ptype is sent under the type key; the response is parsed into
    // RunErrandsBalance.
    param.add("type", ptype);
    baseActivity.sendRemoteProto(71442, false, param.getParams(), RunErrandsBalance.class, true);
  }
}
