/*
 * Groups one product, its shop and a list of cart items, decoded from a JSON object whose keys are
 * the single letters p, s and c. parser returns the decoded bean for text starting with {, and
 * null for null input or any other text.
 */
package com.melritra.zailuliang.data.takeaway;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class TakeAwayProdDetailBean extends BaseBean implements Serializable {
	@SerializedName("p")
	TakeawayShopProdBean prodDetail;
	/**
	 * outShop is private while the other two fields are package-private, but all three are also
	 * reachable through the accessors below.
	 */
	@SerializedName("s")
	private TakeAwayOutShopBean outShop;
	@SerializedName("c")
	List<TakeAwayProdShopcarItem> takeAwayProdShopcarItems;

	public TakeawayShopProdBean getProdDetail() {
		return prodDetail;
	}

	public void setProdDetail(TakeawayShopProdBean prodDetail) {
		this.prodDetail = prodDetail;
	}

	public TakeAwayOutShopBean getOutShop() {
		return outShop;
	}

	public void setOutShop(TakeAwayOutShopBean outShop) {
		this.outShop = outShop;
	}

	public List<TakeAwayProdShopcarItem> getTakeAwayProdShopcarItems() {
		return takeAwayProdShopcarItems;
	}

	public void setTakeAwayProdShopcarItems(List<TakeAwayProdShopcarItem> takeAwayProdShopcarItems) {
		this.takeAwayProdShopcarItems = takeAwayProdShopcarItems;
	}

	/**
	 * The null check comes first because toString is called on msg. An array string such as
	 * [{...}] is not accepted and yields null.
	 */
	@Override
	public <T> T parser(T msg) {
		if (msg == null) {
			return null;
		}
		String temp = msg.toString();
		if (temp.startsWith("{")) {
			TakeAwayProdDetailBean takeAwayProdDetailBean = GsonUtil.toBean(temp, TakeAwayProdDetailBean.class);
			return (T) takeAwayProdDetailBean;
		}
		return null;
	}
}
