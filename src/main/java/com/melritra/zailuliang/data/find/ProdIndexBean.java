/*
 * Holds the product index tab data, which is six int counts, the int prodtpl, and lists of ads,
 * product types, templates and products, and builds it from response text in parser. parser is the
 * only logic and every other member is a getter or setter. The fallback instance that parser
 * creates has zero counts and null lists, so callers must check each list before iterating it.
 */
package com.melritra.zailuliang.data.find;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.PublicTplsEntity;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 * 商品组团积分数量标签页数据
 * 
 */
public class ProdIndexBean extends BaseBean{

	/**
	 * Each count is a plain int, so a count that was never set reads as 0, just like a real zero.
	 */
	private int group_cnt;
	private int panic_cnt;
	private int time_cnt;
	private int score_cnt;

	private int new_cnt;
	private int global_cnt;

	private int prodtpl;
	private List<AppAdvEntity> ad;
	private List<ProdTypeEntity> type;
    private List<PublicTplsEntity> tpls;

	private List<FindProdListBean> prodlist;

	@Override
	public <T> T parser(T element) {
		// The checks compare element itself to the strings "[]" and "", so they only match when
		// element is a String. Any other non-null element, such as a JSON object, goes straight
		// through its toString form to GsonUtil.toBean.
		if (element != null && !element.equals("[]") && !element.equals("")) {
			// The cast to T is unchecked, so a caller that assigns the result to another type gets
			// a ClassCastException at its own assignment, not here.
			return (T) GsonUtil
					.toBean(element.toString(), ProdIndexBean.class);
		}else return (T) new ProdIndexBean();
	}

	public int getGroup_cnt() {
		return group_cnt;
	}

	public void setGroup_cnt(int group_cnt) {
		this.group_cnt = group_cnt;
	}

	public int getPanic_cnt() {
		return panic_cnt;
	}

	public void setPanic_cnt(int panic_cnt) {
		this.panic_cnt = panic_cnt;
	}

	public int getTime_cnt() {
		return time_cnt;
	}

	public void setTime_cnt(int time_cnt) {
		this.time_cnt = time_cnt;
	}

	public int getScore_cnt() {
		return score_cnt;
	}

	public void setScore_cnt(int score_cnt) {
		this.score_cnt = score_cnt;
	}

	public List<FindProdListBean> getProdlist() {
		return prodlist;
	}

	public void setProdlist(List<FindProdListBean> prodlist) {
		this.prodlist = prodlist;
	}

	public int getNew_cnt() {
		return new_cnt;
	}

	public void setNew_cnt(int new_cnt) {
		this.new_cnt = new_cnt;
	}

	public int getGlobal_cnt() {
		return global_cnt;
	}

	public void setGlobal_cnt(int global_cnt) {
		this.global_cnt = global_cnt;
	}

	public int getProdtpl() {
		return prodtpl;
	}

	public void setProdtpl(int prodtpl) {
		this.prodtpl = prodtpl;
	}

	public List<AppAdvEntity> getAd() {
		return ad;
	}

	public void setAd(List<AppAdvEntity> ad) {
		this.ad = ad;
	}

	public List<ProdTypeEntity> getType() {
		return type;
	}

	public void setType(List<ProdTypeEntity> type) {
		this.type = type;
	}

    public List<PublicTplsEntity> getTpls() {
        return tpls;
    }

    public void setTpls(List<PublicTplsEntity> tpls) {
        this.tpls = tpls;
    }
}
