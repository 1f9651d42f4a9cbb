/*
 * Carries the delivery rider's id, position, name, picture and two status codes for an order.
 * parser() decodes a raw response into either a list of these or a single instance, choosing by
 * the body's first characters: "[{" gives a list, "{" gives one bean, anything else gives null.
 */
package com.melritra.zailuliang.data.takeaway;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 配送员状态及信息
 */
public class TakeawayOrderSendInfoBean extends BaseBean implements Serializable{


	/**
	 * Fixed so that instances written with Java serialization can still be read back after the
	 * class changes, as long as this value stays the same.
	 */
	private static final long serialVersionUID = -4714611526277954096L;

	/** 配送员id*/
	public String senderid;

	/** 纬度*/
	public float latitude;

	/** 经度*/
	public float longitude;

	/** 配送员名字*/
	public String sname;

	/** 配送员头像*/
	public String simage;

	/** 订单状态，0未支付，1已支付，2已接单，3备货完成，4配送中，5已收货，6已评价*/
	public int order_status;

	/** 配送状态：0配送完成 1接单 2到商家 3到客户(配送中) 4收货 */
	public int sender_status;

	@Override
	public <T> T parser(T response) {

		if (response == null) {
			return null;
		}
		if (response.equals("[]") || response.equals("")) {
			return null;
		}

		String body = response.toString();
		if (body.startsWith("[{")){
			Gson gson = new Gson();
			return (T)gson.fromJson(body, new TypeToken<List<TakeawayOrderSendInfoBean>>(){}.getType());
		}else if (body.startsWith("{")){
			return (T)GsonUtil.toBean(body, TakeawayOrderSendInfoBean.class);
		}
		return null;
	}
}
