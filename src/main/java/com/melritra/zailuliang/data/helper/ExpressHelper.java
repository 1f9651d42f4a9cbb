/*
 * Static request builders for the pickup-order feature, with no state besides the endpoint-name
 * constants. Each method creates a Param from one of those constants and adds the method's
 * arguments under fixed keys. It then passes the result to the caller's BaseActivity or
 * BaseFragment through sendRemoteProto, together with a numeric request code and, in most cases, a
 * bean class for the reply. The Handler overload of updateRunnerOrderStatus is the exception: it
 * goes through HttpHelper.send in SOAP mode. Nothing here enforces an order between calls; each
 * method builds and sends its own request on its own.
 */
package com.melritra.zailuliang.data.helper;

import android.content.Context;
import android.os.Handler;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.express.ExpressAddOrderBean;
import com.melritra.zailuliang.data.express.ExpressAddOrderEntity;
import com.melritra.zailuliang.data.express.ExpressAddressMainBean;
import com.melritra.zailuliang.data.express.ExpressConfBean;
import com.melritra.zailuliang.data.express.ExpressOrderDetailBean;
import com.melritra.zailuliang.data.express.ExpressOrderPayBean;
import com.melritra.zailuliang.data.express.ExpressSiteBean;
import com.melritra.zailuliang.data.forum.ForumPostEntity;
import com.melritra.zailuliang.data.runerrands.RunErrandsOrderStateBean;
import com.melritra.zailuliang.data.takeaway.TakeOrderStatusBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *@Description:帮我取
 */
public class ExpressHelper {
	/**
	 * Each constant is the endpoint name given to Param by exactly one method below, except
	 * PICKUP_ORDER_STATUS, which both updateRunnerOrderStatus overloads share.
	 */
	private static final String RUN_PICKUP_EXPRESS = "expresscfg";				//app获取帮我取套餐数据
	private static final String PICKUP_ADD_ORDER = "pickupaddorder";			//app添加帮我取订单
	private static final String PICKUP_ORDER_PAY = "pickorderpay";					//订单支付
	private static final String PICKUP_ORDER_STATUS = "pickorderstatus";				//更改订单状态(已取到，到达)
	private static final String PICKUP_ORDER_STATUSRECOD = "pickuporderstatus";		//获取订单状态记录
	private static final String PICKUP_ORDER_DETAIL = "pickuporderdetail";			//获取跑腿订单详情
	private static final String PICKUP_ORDER_PIC = "pickuporderpic";					//更新帮我取订单快递单图片
	private static final String PICKUP_ORDER_ADDRESSLIST = "expressaddress";				//获取帮我取地址列表
	private static final String PICKUP_ORDER_ADDRESS_ADD = "expressaddresssave";			//添加用户地址（用于跑腿订单）
	private static final String PICKUP_ORDER_CMT_SUBMIT = "pickupcmtsubmit";				//帮我取服务点评
	private static final String PICKUP_CANCEL_NUM = "getusercancelnum";					//获取用户取消帮我取订单次数
	private static final String PICKUP_ORDER_CANCEL = "pickupcancelorder";				//取消帮我取订单
	private static final String PICKUP_ORDER_DEL = "pickuporderdelete";					//删除帮我取订单
	private static final String RUN_PICKUP_EXPRESS_SITE = "expresssite";					//筛选快递驿站的配置
	/**
	 * 获取用户取消帮我取订单次数
	 * @param context
	 * @param pUserId
	 */
	public static void getExpressCancelNum(BaseActivity context, String pUserId){
		Param param = new Param(PICKUP_CANCEL_NUM);
		param.add("userid",pUserId);
		// Uses the three-argument sendRemoteProto with no bean class, unlike most calls in this
		// class.
		context.sendRemoteProto(618502, false, param.getParams());
	}
	/**
	 * app获取帮我取套餐数据
	 */
	public static void getExpressConf(BaseFragment context, String pArea, String pOrderId, int pMergeFlag){
		Param param = new Param(RUN_PICKUP_EXPRESS);
		param.add("userid",pArea);
		// order_id and merge_flag are sent only when StringUtils.isNullWithTrim does not report
		// pOrderId as empty, so pMergeFlag is ignored whenever no order id is given.
		if (!StringUtils.isNullWithTrim(pOrderId)){
			param.add("order_id",pOrderId);
			param.add("merge_flag",pMergeFlag);
		}
		context.sendRemoteProto(618497, false, param.getParams(), ExpressConfBean.class, true);
	}
	/**
	 * 筛选快递驿站的配置
	 */
	public static void getExpressSite(BaseFragment context, String areaId, int fetchArea){
		Param param = new Param(RUN_PICKUP_EXPRESS_SITE);
		param.add("area_id",areaId);
		param.add("fetch_area",fetchArea);
		context.sendRemoteProto(618505, false, param.getParams(), ExpressSiteBean.class, true);
	}

	/**
	 * app添加帮我取订单
	 * @param fragment
	 * @param addObjects 同时下多个帮我取订单
	 */
	public static void addOrder(BaseFragment fragment, String pAreaId, int pAddressId, ArrayList<ExpressAddOrderEntity> addObjects){
		Param param = new Param(PICKUP_ADD_ORDER);
		param.add("userid",pAreaId);
		param.add("address_id",pAddressId);
		// Adds one JSON object per entity, in list order; an empty list sends an empty pick array.
		JSONArray pickArray = new JSONArray();
		try{
			for (int i = 0;i<addObjects.size();i++){
				ExpressAddOrderEntity order = addObjects.get(i);
				JSONObject object = new JSONObject();

				//驿站帮我取
				object.put("site_name", order.getExpressPoint().sname);
				object.put("site_id", order.getExpressPoint().id);
				object.put("remarks_pickup", order.getInfo());//备注文本
				// weights_id falls back to 0 when no weight is chosen; a weight whose select is 2
				// sends 2.
				object.put("weights_id", order.getItemWeight()==null ? 0 : order.getItemWeight().select);//快递重量
				// The boolean becomes a numeric flag, true as 1 and false as 0.
				object.put("special_flag",order.isFastExplain() ? 1 : 0);
				// remarks and remarks_img are left out of the object entirely when blank, rather
				// than sent empty.
				if (!StringUtils.isNullWithTrim(order.getRemark()))
					object.put("remarks", order.getRemark());
				if (!StringUtils.isNullWithTrim(order.getSpzFile())) //速派站文件名
					object.put("remarks_img", order.getSpzFile());
				pickArray.put(object);
			}
		} catch (JSONException e){
			e.printStackTrace();
		} catch (Exception e){
			OLog.e("多商品下单解析错误!");
		}
		// pick is added after the loop, so the order request is sent even when building the array
		// stopped early.
		param.add("pick",pickArray);
		fragment.sendRemoteProto(618498, false, param.getParams(), ExpressAddOrderBean.class, true);
	}
	/**
	 * 跑腿订单支付
	 * @param activity
	 * @param pAreaId
	 * @param pOrderNum
	 * @param pWay
	 * @param pBalan
	 * @param pRedMoney
	 * @param pMergeFlag
	 */
	public static void payRunnerOrder(BaseActivity activity, String pAreaId, String pOrderNum, String pWay, int pBalan, int pRedMoney, int pMergeFlag){
		Param param = new Param(PICKUP_ORDER_PAY);
		param.add("userid",pAreaId);
		param.add("orderid",pOrderNum);
		param.add("pay_way",pWay);
		param.add("balance",pBalan);
		param.add("redmoney",pRedMoney);
		param.add("merge_flag",pMergeFlag);
		// ypay_flag is always 1, and appname comes from the app_name string resource, so every
		// payment carries the app's display name.
		param.add("ypay_flag", 1);
		param.add("appname", activity.getString(R.string.app_name));
		activity.sendRemoteProto(618499, false, param.getParams(), ExpressOrderPayBean.class, true);
	}
	/**
	 * 更改订单状态(已取到，完成)
	 * @param pContext
	 * @param pOrderNum
	 * @param pUserId
	 * @param pStatus
	 * @param pStoken
	 * @param pMergeFlag
	 * @param pHandler
	 */
	public static void updateRunnerOrderStatus(Context pContext, String pOrderNum, String pUserId, int pStatus, String pStoken, int pMergeFlag, Handler pHandler){
		// Unlike the other overload, this one takes orderNum before userId. Since both are
		// Strings, swapped arguments still compile.
		Param param = new Param(PICKUP_ORDER_STATUS);
		param.add("orderid",pOrderNum);
		param.add("userid",pUserId);
		param.add("orderstatus",pStatus);
		param.add("merge_flag",pMergeFlag);
		// stoken is added only when it is not blank; the other fields are always sent.
		if (!StringUtils.isNullWithTrim(pStoken))
			param.add("stoken",pStoken);
		// Skips the activity and calls HttpHelper.send directly in SOAP mode with the same request
		// code 618500 as the other overload, passing pHandler along and no bean class.
		HttpHelper.send(null, pContext, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false, 618500, pHandler);
	}
	/**
	 * 更改订单状态(已取到，到达)
	 * @param pContext
	 * @param pUserId
	 * @param pOrderNum
	 * @param pStatus
	 * @param pMergeFlag
	 */
	public static void updateRunnerOrderStatus(BaseActivity pContext, String pUserId, String pOrderNum, int pStatus, int pMergeFlag){
		// This overload takes userId before orderNum and lets the activity send the request,
		// parsing the reply as TakeOrderStatusBean.
		Param param = new Param(PICKUP_ORDER_STATUS);
		param.add("userid",pUserId);
		param.add("orderid",pOrderNum);
		param.add("orderstatus",pStatus);
		param.add("merge_flag",pMergeFlag);
		pContext.sendRemoteProto(618500, false, param.getParams(), TakeOrderStatusBean.class, true);
	}
	/**
	 * 获取跑腿订单详情
	 * @param pContext
	 * @param pOrderNum
	 */
	public static void getExpressOrderDetail(BaseActivity pContext, String pUserId, String pOrderNum){
		Param param = new Param(PICKUP_ORDER_DETAIL);
		param.add("userid",pUserId);
		param.add("orderid",pOrderNum);
		pContext.sendRemoteProto(618501, false, param.getParams(), ExpressOrderDetailBean.class, true);
	}
	/**
	 * 更新帮我取订单快递单图片
	 * @param pContext
	 * @param pUserId
	 * @param pOrderNum
	 * @param pImgName
	 */
	public static void updateExpressOrderImg(BaseActivity pContext, String pUserId, String pOrderNum, String pImgName){
		Param param = new Param(PICKUP_ORDER_PIC);
		param.add("orderid",pOrderNum);
		param.add("userid",pUserId);
		param.add("remarks_img",pImgName);
		// Sent without a bean class, so no typed reply is requested.
		pContext.sendRemoteProto(618503, false, param.getParams());
	}
	/**
	 * 获取帮我取地址列表
	 * @param context
	 * @param pUserId
	 */
	public static void getExpressAddressList(BaseActivity context, String pUserId){
		Param param = new Param(PICKUP_ORDER_ADDRESSLIST);
		param.add("userid",pUserId);
		context.sendRemoteProto(618504, false, param.getParams(), ExpressAddressMainBean.class, true);
	}
	/**
	 * 获取订单状态记录
	 * @param context
	 * @param pUserId
	 * @param pOrderNum
	 */
	public static void getOrderStatusRecord(BaseActivity context, String pUserId, String pOrderNum){
		Param param = new Param(PICKUP_ORDER_STATUSRECOD);
		param.add("userid",pUserId);
		param.add("orderid",pOrderNum);
		context.sendRemoteProto(618512, false, param.getParams(), RunErrandsOrderStateBean.class, true);
	}
	/**
	 * 添加用户地址（用于跑腿订单）
	 * @param context
	 * @param pUserId 用户ID
	 * @param pContact 联系人
	 * @param pMobile 联系电话
	 * @param pAddress 地址
	 * @param pLatitude 纬度
	 * @param pLongitude 经度
	 * @param pDetailAddr 详细地址
	 * @param pSaveFlag 保存标识
	 * @param pAddrType 地址类型
	 * @param pDefaultFlag 是否设置为默认地址
	 * @param pAddrId 地址ID
	 */
	public static void addAddress(BaseActivity context, String pUserId, String pContact, String pMobile,
								  String pAddress, String pLatitude, String pLongitude, String pDetailAddr, int pSaveFlag, int pAddrType, int pDefaultFlag, String pAddrId){
		Param param = new Param(PICKUP_ORDER_ADDRESS_ADD);
		param.add("userid",pUserId);

		// contact, address and detailaddr are Base64-encoded through Utils.toBase64StrWidthParams
		// only when non-blank, and left out when blank.
		if (!StringUtils.isNullWithTrim(pContact))
			param.add("contact", Utils.toBase64StrWidthParams(pContact));

		// mobile, the coordinates and the three flags are always added exactly as passed, without
		// encoding.
		param.add("mobile",pMobile);

		if (!StringUtils.isNullWithTrim(pAddress))
			param.add("address",Utils.toBase64StrWidthParams(pAddress));

		if (!StringUtils.isNullWithTrim(pDetailAddr))
			param.add("detailaddr",Utils.toBase64StrWidthParams(pDetailAddr));

		param.add("latitude",pLatitude);
		param.add("longitude",pLongitude);
		param.add("default_flag",pDefaultFlag);
		param.add("address_type",pAddrType);
		param.add("save_flag",pSaveFlag);
		// address_id is always added, whatever pAddrId holds.
		param.add("address_id",pAddrId);
		context.sendRemoteProto(618513, false, param.getParams());
	}
	/**
	 * 帮我取服务点评
	 * @param context
	 * @param pUserId
	 * @param pOrderNum
	 * @param pTransitScore 驿站服务星级
	 * @param pSenderContent 驿站服务分析
	 */
	public static void cmtSubmit(BaseActivity context, String pUserId, String pOrderNum, String pTransitScore, String pSenderContent){
		Param param = new Param(PICKUP_ORDER_CMT_SUBMIT);
		param.add("orderid",pOrderNum);
		param.add("userid",pUserId);
		param.add("transit_score",pTransitScore);
		param.add("sender_content",pSenderContent);
		// The reply to a review submission is parsed as ForumPostEntity.
		context.sendRemoteProto(618514, false, param.getParams(),ForumPostEntity.class, true);
	}
	/**
	 * 取消帮我取订单
	 * @param pContext
	 * @param pUserId
	 * @param pOrderNum
	 */
	public static void cancelOrder(BaseActivity pContext, String pUserId, String pOrderNum){
		Param param = new Param(PICKUP_ORDER_CANCEL);
		param.add("userid",pUserId);
		param.add("orderid",pOrderNum);
		pContext.sendRemoteProto(618515, false, param.getParams());
	}
	/**
	 * 删除帮我取订单
	 * @param pContext
	 * @param pUserId
	 * @param pOrderNum
	 */
	public static void expressOrderDelete(BaseActivity pContext, String pUserId, String pOrderNum){
		Param param = new Param(PICKUP_ORDER_DEL);
		param.add("userid",pUserId);
		param.add("orderid",pOrderNum);
		// Passes an explicit null bean class with the trailing true, whereas cancelOrder uses the
		// shorter overload.
		pContext.sendRemoteProto(618516, false, param.getParams(), null, true);
	}
}
