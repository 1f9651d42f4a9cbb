/*
 * Builds and sends requests for the "oneyuan" actions: index and ended lists, product detail,
 * winners, buyer lists, comments, the cart, balance and orders. Each method creates a Param with
 * an action name, adds fields, and sends it with sendRemoteProto, sendRemoteProtoByNoCache, or
 * HttpHelper.send with a Handler. The cart update, cart delete and order methods turn lists of
 * OneShopMyCartListBean into JSON arrays of cart ids, and the update adds each bean's count.
 * publishOneShoppingCmt turns image items into JSON objects with image-server URLs before sending.
 * No state is read or written between calls.
 */
package com.melritra.zailuliang.data.helper;

import android.content.Context;
import android.os.Handler;

import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.core.utils.NetUtil;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.oneshopping.OneShopMyAddRecordBean;
import com.melritra.zailuliang.data.oneshopping.OneShopMyCartListBean;
import com.melritra.zailuliang.data.oneshopping.OneShoppingBuyerBean;
import com.melritra.zailuliang.data.oneshopping.OneShoppingCommentBean;
import com.melritra.zailuliang.data.oneshopping.OneShoppingDetailBean;
import com.melritra.zailuliang.data.oneshopping.OneShoppingEndBean;
import com.melritra.zailuliang.data.oneshopping.OneShoppingIndexBean;
import com.melritra.zailuliang.data.oneshopping.OneShoppingMyCommentBean;
import com.melritra.zailuliang.data.oneshopping.OneShoppingMyWinnerRecordeBean;
import com.melritra.zailuliang.data.oneshopping.OneShoppingOpenBean;
import com.melritra.zailuliang.data.oneshopping.OneShoppingOrderBean;
import com.melritra.zailuliang.data.oneshopping.OneShoppingWinnerInfoBean;
import com.melritra.zailuliang.data.oneshopping.OneShoppingWinnerRecordeBean;
import com.melritra.zailuliang.utils.ConfigTypeUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OneShoppingRequestHelper {
	public static int DEFAULT_BUYCOUNT=10;//默认购买量
	/**
	 * Code 86041 is also used by checkOneShoppingProdWinning, but the two parse different beans.
	 */
	public static void getOneYuanIndex(BaseActivity sub, int page, int order_type,int open_only) {
		Param pm = new Param("oneyuanindex");
		pm.add("page",page);
		pm.add("order_type",order_type);
		pm.add("open_only",open_only);//只获取开奖
		sub.sendRemoteProto(86041, false, pm.getParams(), OneShoppingIndexBean.class, true);
	}
	//获取往期列表
	public static void getOneShoppingEndList(BaseActivity sub, int type, int page) {
		// The type argument is sent under the key "from".
		Param pm = new Param("oneyuanendlist");
		pm.add("from", type);
		pm.add("page", page);
		sub.sendRemoteProto(5378, false, pm.getParams(), OneShoppingEndBean.class, true);
	}
	//参与开奖列表
	public static void getOneShoppingOpenList(BaseActivity sub, int order_type, int page) {
		Param pm = new Param("oneyuanopenlist");
		pm.add("order_type", order_type);
		pm.add("page", page);
		sub.sendRemoteProto(5377, false, pm.getParams(), OneShoppingOpenBean.class, true);
	}
	//首页或商品详情页
	public static void getOneShoppingDetail(BaseActivity sub, String prod_id,String term_id,String userid) {
		Param pm = new Param("oneyuandetail");
		// The product id goes out under "id" here, where other methods use "prod_id" or "prodid".
		pm.add("id", prod_id);
		pm.add("term_id", term_id);
		pm.add("userid", userid);
		sub.sendRemoteProto(5379, false, pm.getParams(), OneShoppingDetailBean.class, true);
	}
	//获取中奖信息
	public static void checkOneShoppingProdWinning(BaseActivity sub, String prod_id, String term_id) {
		Param pm = new Param("oneyuanendrs");
		pm.add("prod_id", prod_id);
		pm.add("term_id", term_id);
		sub.sendRemoteProto(86041, false, pm.getParams(), OneShoppingWinnerInfoBean.class, true);
	}
	//获取参与详情
	public static void getOneShoppingBuyList(BaseActivity sub, String prod_id, String term_id,String pre_id) {
		Param pm = new Param("oneyuanbuylist");
		pm.add("prod_id", prod_id);
		pm.add("term_id", term_id);
		// pre_id is sent even when null or blank.
		pm.add("pre_id", pre_id);
		sub.sendRemoteProto(5380, false, pm.getParams(), OneShoppingBuyerBean.class, true);
	}
	//查看往期记录
	public static void getOneShoppingTermList(BaseActivity sub, String prod_id, String pre_term_id) {
		Param pm = new Param("oneyuantermlist");
		pm.add("prod_id", prod_id);
		pm.add("pre_term_id", pre_term_id);
		sub.sendRemoteProto(5381, false, pm.getParams(), OneShoppingWinnerRecordeBean.class, true);
	}
	//我的获奖记录
	public static void getOneShoppingMyWinnerRecordList(BaseActivity sub, String userid, int page) {
		Param pm = new Param("oneyuanmygetlist");
		pm.add("userid", userid);
		pm.add("page", page);
		sub.sendRemoteProto(86038, false, pm.getParams(), OneShoppingMyWinnerRecordeBean.class, true);
	}
	//晒单内容
	public static void getOneShoppingCmtList(BaseActivity activity, String prod_id,int page) {
		Param pm = new Param("oneyuancmtlist");
		pm.add("prodid", prod_id);
		pm.add("page", page);
		activity.sendRemoteProto(5382, false, pm.getParams(), OneShoppingCommentBean.class, true);
	}
	//我的晒单内容
	public static void getOneShoppingMyCmtList(BaseActivity activity, String userid,int page) {
		Param pm = new Param("oneyuanmycmtlist");
		pm.add("userid", userid);
		pm.add("page", page);
		activity.sendRemoteProto(86039, false, pm.getParams(), OneShoppingMyCommentBean.class, true);
	}

	//发表晒单
	public static void publishOneShoppingCmt(BaseActivity sub, String userid, String prodid, String termid,
											 String content, List<ForumPublishContentImgsItem> list) {
		// Uses the two-argument Param constructor with false, unlike every other request in this
		// class.
		Param pm = new Param("oneyuansubmitcmt",false);
		pm.add("userid", userid);
		pm.add("prodid", prodid);
		pm.add("termid",termid);
		// content is Base64-encoded only when StringUtils.isNullWithTrim says it is non-blank. A
		// null or blank value is sent unchanged.
		pm.add("content", StringUtils.isNullWithTrim(content)?content:Utils.toBase64StrWidthParams(content));
		if(list!=null && !list.isEmpty()){
			// index counts only the items that were kept, so the array stays contiguous. For
			// example, with items [no local pic, local, local], the two kept objects land at 0 and
			// 1. If jo.put throws, array.put and index++ are skipped, so no gap appears.
			int index=0;
			JSONArray array = new JSONArray();
			JSONObject jo;
			for (ForumPublishContentImgsItem item:list){
				// Items without a local picture are skipped, and the remaining items supply pic,
				// thbpic, pw and ph.
				if(StringUtils.isNullWithTrim(item.getLocalPic())){//没有本地图片的跳过
				continue;
				}
				jo = new JSONObject();
				try {
					// Both URLs are built by prefixing ConfigTypeUtils.appImagSeverUrl() to the
					// picture path the item holds.
					jo.put("url", ConfigTypeUtils.appImagSeverUrl()+item.getPic());
					jo.put("thumb_url", ConfigTypeUtils.appImagSeverUrl()+item.getThbpic());
					jo.put("w", item.getPw());
					jo.put("h", item.getPh());
					array.put(index, jo);
					index++;
				} catch (JSONException e) {
					// A failing item is logged and dropped, and the loop goes on to the next one.
					OLog.e(e.toString());
				}
			}
			// "images" is omitted when nothing survived, which includes a null or empty list.
			if(array.length()>0){
				pm.add("images", array);
			}
		}
		sub.sendRemoteProto(5397, false, pm.getParams());
	}

	/**
	 * 1加入商品数据到购物车
	 * @param sub
	 * @param userid
	 * @param prod_id
     * @param term_id
     * @param buy_count
     */
	public static void getOneShoppingAddCart(BaseActivity sub, String userid,
			String prod_id,String term_id, String buy_count) {
		// The activity variant takes term_id and buy_count as strings, while getOneShopAddCart
		// below takes them as ints. Both use action "oneyuanaddcart" and code 5383.
		Param pm = new Param("oneyuanaddcart");
		pm.add("userid", userid);
		pm.add("prod_id", prod_id);
		pm.add("term_id",term_id);
		pm.add("buy_count",buy_count);
		sub.sendRemoteProto(5383,pm.getParams());
	}
	
	public static void getOneShopAddCart(BaseFragment act, String userId, String prodId, int termId, int buyCount) {
		Param pm = new Param("oneyuanaddcart");
		pm.add("userid", userId);
		pm.add("prod_id", prodId);
		pm.add("term_id", termId);
		pm.add("buy_count", buyCount);
		act.sendRemoteProto(5383, pm.getParams());
	}

	/**
	 * 2我的购物车
	 * @param sub
	 * @param userid
	 */
	public static void getOneShoppingCartList(BaseActivity sub, String userid) {
		Param pm = new Param("oneyuancartlist");
		pm.add("userid", userid);
		sub.sendRemoteProto(5384, false, pm.getParams(), OneShopMyCartListBean.class, true);
	}

	/**
	 * 3我的购买记录
	 * @param sub
	 * @param userid
     * @param page
     */
	public static void getOneShoppingMyBuyList(BaseFragment sub, String userid, int type,int page) {
		Param pm = new Param("oneyuanmybuylist");
		pm.add("userid", userid);
		pm.add("page", page);
		pm.add("type", type);
		sub.sendRemoteProto(5392, false, pm.getParams(), OneShopMyAddRecordBean.class, true);
	}
	
	/**
	 * 4我的夺宝详情
	 * @param context
	 * @param userid
	 */
	public static void getOneShoppingMyBuyDetail(Context context, String userid, int prod_id, int term_id, Handler handler) {
		// The reply goes to the given Handler under code 5393, with no bean class.
		Param pm = new Param("oneyuanmybuydetail");
		pm.add("userid", userid);
		pm.add("prod_id", prod_id);
		pm.add("term_id", term_id);
		// The network check is made before the request is sent.
		NetUtil.checkNetWork(context);
		HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, pm.getParams(), null , false, 5393, handler);
	}
	/**
	 * 5更新购物车数量
	 * @param sub
	 * @param list
     */
	public static void updateOneYuanCartNumber(BaseActivity sub, List<OneShopMyCartListBean> list) {
		Param pm = new Param("oneyuanupdatecarts");
		// Each cart becomes {cart_id, buy_count}, with buy_count taken from myCount. A cart whose
		// JSON put fails is logged and left out.
		JSONArray array = new JSONArray();
		JSONObject jsonObject ;
		for (OneShopMyCartListBean bean:list){
			jsonObject = new JSONObject();
			try {
				jsonObject.put("cart_id", bean.cartid);
				jsonObject.put("buy_count", bean.myCount);
				array.put(jsonObject);
			} catch (JSONException e) {
				OLog.e(e.toString());
			}
			
		}
		pm.add("carts", array);
		// This goes through sendRemoteProtoByNoCache, as do the delete and balance requests.
		sub.sendRemoteProtoByNoCache(5394, pm.getParams());
	}

	/**
	 * 6 删除购物车的信息
	 * @param sub
	 * @param userid
	 * @param list
     */
	public static void deleteOneYuanCart(BaseActivity sub, String userid,List<OneShopMyCartListBean> list) {
		Param pm = new Param("oneyuandelcart");
		pm.add("userid", userid);
		JSONArray array = new JSONArray();
		// cartids is added only for a non-null, non-empty list. Otherwise the request carries
		// userid alone.
		if(list!=null&&list.size()>0){
			for(int i=0;i<list.size();i++){
				array.put(list.get(i).cartid);
			}
			
			pm.add("cartids", array);
		}
		sub.sendRemoteProtoByNoCache(5385, pm.getParams());
	}

	/**
	 *7  获取余额
	 * @param sub
	 * @param userid
     * @param show_all
     */
	public static void getMyBalance(BaseActivity sub, String userid, int show_all) {
		// Both getMyBalance overloads send the same userid and show_all fields under code 5395.
		Param pm = new Param("mybalance");
		pm.add("userid", userid);
		pm.add("show_all", show_all);
		sub.sendRemoteProtoByNoCache(5395, pm.getParams());
	}
	public static void getMyBalance(BaseFragment sub, String userid, int show_all) {
		Param pm = new Param("mybalance");
		pm.add("userid", userid);
		pm.add("show_all", show_all);
		sub.sendRemoteProtoByNoCache(5395, pm.getParams());
	}

	/**
	 * 8夺宝币支付与支付宝支付
	 * @param sub
	 * @param userid
	 * @param list
     * @param pay_way
     */
	public static void getOneYuaOrder(BaseActivity sub, String userid,
			List<OneShopMyCartListBean> list,String pay_way) {
		Param pm = new Param("oneyuanorder");
		pm.add("userid", userid);
		pm.add("pay_way", pay_way);
		// Only cart ids are sent, not counts. pay_way is passed through as the caller's string.
		JSONArray array = new JSONArray();
		for(OneShopMyCartListBean bean:list){
			array.put(bean.cartid);
		}
		pm.add("cartids", array);
		sub.sendRemoteProto(5396, false, pm.getParams(), OneShoppingOrderBean.class, true);
	}

	/**
	 * 按期号获取已结束的结果
	 * @param act
	 * @param term_id
     */
	public static void getOneYuandListrs(BaseActivity act, String term_id) {
		// Code 86040 parses its reply as OneShoppingEndBean, the same bean getOneShoppingEndList
		// uses under 5378.
		Param pm = new Param("oneyuanendlistrs");
		pm.add("term_id", term_id);
		act.sendRemoteProto(86040,false, pm.getParams(),OneShoppingEndBean.class,true);
	}
}
