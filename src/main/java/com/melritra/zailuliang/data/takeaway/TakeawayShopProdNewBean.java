/*
 * Decodes a product menu response into one TakeawayShopProdNewBean that holds cart items from key
 * "c" and per-category product groups from key "t".
 */
package com.melritra.zailuliang.data.takeaway;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 外卖产品分类列表
 */
public class TakeawayShopProdNewBean extends BaseBean implements Serializable {
	@SerializedName(value = "c")
	 List<TakeAwayProdShopcarItem> takeAwayProdShopcarItems;
	@SerializedName(value = "t")
	private List<TakeawayShopProdListBean> typeListItems;

	public List<TakeAwayProdShopcarItem> getTakeAwayProdShopcarItems() {
		return takeAwayProdShopcarItems;
	}

	public void setTakeAwayProdShopcarItems(List<TakeAwayProdShopcarItem> takeAwayProdShopcarItems) {
		this.takeAwayProdShopcarItems = takeAwayProdShopcarItems;
	}

	public List<TakeawayShopProdListBean> getTypeListItems() {
		return typeListItems;
	}

	public void setTypeListItems(List<TakeawayShopProdListBean> typeListItems) {
		this.typeListItems = typeListItems;
	}
	@Override
	public <T> T parser(T response) {
		if(response==null)
			return null;
		if(response.equals("[]")||response.equals(""))
			return null;
		String body = response.toString();
		if (body.startsWith("{")){
			// A plain Gson decodes the whole class, and the nested lists get their declared
			// element types from the field signatures. A body starting with "[" skips this branch
			// and returns null.
			Gson gson = new Gson();
			return (T) gson.fromJson(body,TakeawayShopProdNewBean.class);
		}
		return null;

	}

}
