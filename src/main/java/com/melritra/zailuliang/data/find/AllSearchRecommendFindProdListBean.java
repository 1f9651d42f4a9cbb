/*
 * Gson-mapped product record holding product, shop, price, stock, sales, activity and tag fields.
 * parser turns the JSON array text of a response into a list of these records.
 */
package com.melritra.zailuliang.data.find;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @note 首页(发则、口袋，二手，折扣)搜索的搜索联想数据
 */
public class AllSearchRecommendFindProdListBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -352042038446716183L;

	public String id, name, price, shopid, logoImage, shopname, discount_price, image; // 产品ID，名字，产品价格，商家ID，商家头像，商家名字，优惠价格，图片
	public List<TakeAwaySpecialEntity> activities;
	/**发则*/
	public int buy_type, prod_count; //buy_type代表产品的购买类型 0代表普通产品，1代表特价产品；prod_count代表产品库存
	/***折扣***/
	public int type_id, required_type; //分类id:0代表普通商品 1代表优惠商品，required_type:0-无 1-有
	public int sale_count; //产品销量
	public String least_money;//商家的起送价格
	public List<FindShopTypeFlagEntity> tag; //产品标签
	/**
	 * Expects t to hold a JSON array. Its toString() text is parsed with a TypeToken, so Gson
	 * builds each element as this class instead of a generic map. A null t throws
	 * NullPointerException at t.toString().
	 */
	@Override
	public <T> T parser(T t) {
		List<AllSearchRecommendFindProdListBean> list = new ArrayList<>();
		list.addAll((List<AllSearchRecommendFindProdListBean>) GsonUtil.toBean(t.toString(),
				new TypeToken<List<AllSearchRecommendFindProdListBean>>() {
				}.getType()));
		// Unchecked cast: the caller must take T as a List of this class, or a ClassCastException
		// appears where the result is used.
		return (T) list;
	}
}
