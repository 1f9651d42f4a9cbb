/*
 * Carries the data a publish form needs: service types, areas, vehicle types, the user's purchase
 * state, price options and balance defaults. parser() maps a JSON object string onto a new
 * instance through GsonUtil.toBean, and returns null for null, "" or "[]" input. uset and balance
 * are single nested objects, while the other four fields are lists.
 */
package com.melritra.zailuliang.data.information;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.home.AppHouseEquipmentEntity;
import com.melritra.zailuliang.data.home.AppUsedDistrictEntity;
import com.melritra.zailuliang.data.home.AppUsedSortEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 * 信息发布传入参数Bean
 */
public class InformationPublishParamsBean extends BaseBean {

	private List<AppUsedSortEntity> ftype; // 服务类型列表
	private List<AppUsedDistrictEntity> area; // 地区列表
	private List<AppHouseEquipmentEntity> type; // 物流车型列表
	/**
	 * A single object, so the JSON under key uset must be an object, not an array.
	 */
	private InformationReleaseUserBuyBean uset; // 用户购买信息
	private List<InformationReleaseBuyInfoBean> list; // 提示列表[包含用户购买表信息]
	private InformationReleaseBalanceBean balance; // 页面初始默认值

	/**
	 * 重写parser()方法
	 *
	 * @param data
	 * @return
	 */
	@Override
	public <T> T parser(T data) {
		// Null default: callers must check item before reading any of its lists.
		InformationPublishParamsBean item = null;
		// "[]" is caught here because an array cannot become this object type, so an empty array
		// gives null instead of reaching GsonUtil.
		if (data == null || data.equals("[]") || data.equals("")) {
		} else {
			item = GsonUtil.toBean(data.toString(),
					InformationPublishParamsBean.class);
		}
		return (T) item;
	}

	public List<AppUsedSortEntity> getFtype() {
		return ftype;
	}

	public void setFtype(List<AppUsedSortEntity> ftype) {
		this.ftype = ftype;
	}

	public List<AppUsedDistrictEntity> getArea() {
		return area;
	}

	public void setArea(List<AppUsedDistrictEntity> area) {
		this.area = area;
	}

	public List<AppHouseEquipmentEntity> getType() {
		return type;
	}

	public void setType(List<AppHouseEquipmentEntity> type) {
		this.type = type;
	}

	public InformationReleaseUserBuyBean getUset() {
		return uset;
	}

	public void setUset(InformationReleaseUserBuyBean uset) {
		this.uset = uset;
	}

	public List<InformationReleaseBuyInfoBean> getList() {
		return list;
	}

	public void setList(List<InformationReleaseBuyInfoBean> list) {
		this.list = list;
	}

	public InformationReleaseBalanceBean getBalance() {
		return balance;
	}

	public void setBalance(InformationReleaseBalanceBean balance) {
		this.balance = balance;
	}
}
