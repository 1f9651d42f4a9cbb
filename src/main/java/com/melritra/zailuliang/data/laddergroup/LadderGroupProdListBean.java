/*
 * Holds one product row of a ladder-priced group deal together with its list of price tiers.
 * parser reads the string form of its argument and passes it to GsonUtil with a TypeToken for
 * List<LadderGroupProdListBean>. It copies the result into a new ArrayList and returns that list
 * cast to the caller's type. The getLadder/setLadder pair and the getLadder_price/setLadder_price
 * pair both read and write the single ladder field.
 */
package com.melritra.zailuliang.data.laddergroup;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 *
 * ladder:阶梯价列表项
 * deposit_count:参团人数
 * endtime:结束时间
 * deposit_price:团定金价格
 *
 */
public class LadderGroupProdListBean extends BaseBean implements Serializable {
	private String id;
	private String name;
	private String endtime;
	private String deposit_price;
	private int deposit_count;
	private String image;
	private int select_ladder;
	private int ladder_next;
	/**
	 * Backs both accessor pairs below, so a list set through either pair is what the other pair
	 * returns.
	 */
	private List<LadderGroupNotifyBean> ladder;


	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getDeposit_price() {
		return deposit_price;
	}

	public void setDeposit_price(String deposit_price) {
		this.deposit_price = deposit_price;
	}

	public int getDeposit_count() {
		return deposit_count;
	}

	public void setDeposit_count(int deposit_count) {
		this.deposit_count = deposit_count;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public int getSelect_ladder() {
		return select_ladder;
	}

	public void setSelect_ladder(int select_ladder) {
		this.select_ladder = select_ladder;
	}

	public int getLadder_next() {
		return ladder_next;
	}

	public void setLadder_next(int ladder_next) {
		this.ladder_next = ladder_next;
	}

	/**
	 * Returns the same ladder list object as getLadder; it adds no conversion or copy.
	 */
	public List<LadderGroupNotifyBean> getLadder_price() {
		return ladder;
	}

	public void setLadder_price(List<LadderGroupNotifyBean> ladder) {
		this.ladder = ladder;
	}

	public List<LadderGroupNotifyBean> getLadder() {
		return ladder;
	}

	public void setLadder(List<LadderGroupNotifyBean> ladder) {
		this.ladder = ladder;
	}

	@Override
	public <T> T parser(T t) {
		// The argument is used only through toString, so any object whose text form is a JSON
		// array of rows will parse, a String being the usual case.
		String json = t.toString();
		// The parsed elements are added to this fresh ArrayList, so the caller always receives an
		// ArrayList, whatever list type GsonUtil builds.
		List<LadderGroupProdListBean> list = new ArrayList<LadderGroupProdListBean>();
		list.addAll((Collection<? extends LadderGroupProdListBean>) GsonUtil.toBean(json,
						new TypeToken<List<LadderGroupProdListBean>>() {}.getType()));
		// This is an unchecked cast: the caller must assign the result to a
		// List<LadderGroupProdListBean>, or a ClassCastException appears where the result is used.
		return (T) list;
	}

}
