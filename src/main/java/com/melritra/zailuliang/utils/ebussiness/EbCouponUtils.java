/*
 * Keeps a per-user list of recently used shop ids in SharedPreferences, and holds coupon display
 * helpers. getmEbShopIdList reads the stored JSON array of ids, and saveShopId rewrites it with
 * the newest id first. The other methods show the coupon popup, check login state, fill a view
 * group with one text tag per coupon label, and trim trailing zeros from decimal strings.
 */
package com.melritra.zailuliang.utils.ebussiness;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbCouponLabelBean;
import com.melritra.zailuliang.data.ebusiness.coupon.EbProdCouponBean;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.view.popwindow.ebussiness.EBussinessShopCouponPopWindow;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class EbCouponUtils {

	/**
	 * Static and created lazily by the first read or save; the preference file name includes the
	 * uid from that first call.
	 */
	public static PreferenceUtils mEbShopIdListPreference;


	/**
	 * Returns null when uid is blank or when no list is stored under this user's key.
	 */
	public static ArrayList<String> getmEbShopIdList(String uid) {
		if (StringUtils.isNullWithTrim(uid))
			return null;
		if (mEbShopIdListPreference == null)
			mEbShopIdListPreference = new PreferenceUtils(BaseApplication.getInstance(), "APP_EB_SHOPID_LIST_" + uid);
		String str = mEbShopIdListPreference.readString("APP_EB_SHOPID_LIST_" + uid);
		if (StringUtils.isNullWithTrim(str))
			return null;
		// The stored JSON is parsed back as a list of strings, with the saved order kept.
		ArrayList<String> ids = (ArrayList<String>) GsonUtil.toBean(str, new TypeToken<List<String>>() {
		}.getType());
		return ids;
	}

	/**
	 * 保存 shopId到 SharedPreferences
	 */
	public static void saveShopId(String uid, String shopId) {
		if (StringUtils.isNullWithTrim(uid))
			return;
		if (StringUtils.isNullWithTrim(shopId))
			return;
		List<String> ids = getmEbShopIdList(uid);
		if (ids == null)
			ids = new ArrayList<>();

		// Takes out earlier copies of shopId so the id appears only once after it is re-added at
		// the front.
		for (int i = 0; i < ids.size(); i++) {
			String id = ids.get(i);
			if (shopId.equals(id)) {
				ids.remove(i);
			}

		}
		// Index 0 holds the most recently saved shop.
		ids.add(0, shopId);
		// For a stored list of at most ten ids, adding one gives eleven, and this loop removes
		// index 10, leaving ten.
		for (int j = 10; j < ids.size(); j++) {
			ids.remove(j);
		}

		// The preference is created on first use, by a read or a save. The
		// key still carries the uid, so users keep separate lists.
		if (mEbShopIdListPreference == null)
			mEbShopIdListPreference = new PreferenceUtils(BaseApplication.getInstance(), "APP_EB_SHOPID_LIST_" + uid);
		mEbShopIdListPreference.put("APP_EB_SHOPID_LIST_" + uid, GsonUtil.toJson(ids));
	}

	/**
	 * 显示 优惠卷 弹框 View
	 * @param mAct activity
	 * @param couponList 优惠列表
	 * @param shopId 商家id
	 * @param view 显示控制
	 */
	public static void showCouponPopWindow(final Activity mAct, final List<EbProdCouponBean> couponList, String shopId, View view) {
		// A null list shows nothing, but an empty list still opens the popup.
		if(couponList == null)
			return;
		// 领取优惠卷windo
		EBussinessShopCouponPopWindow popWindow = new EBussinessShopCouponPopWindow(mAct, couponList, shopId);
		popWindow.showAsDropDownOrderWindow(view);
	}

	/**
	 * 判断是否登录
	 *
	 * @return true 登录 false 未登录
	 */
	public static boolean isLogin() {
		return BaseApplication.getInstance().getLoginBean() != null;
	}

	/**
	 * 根据标签类型显示不同的名称
	 *
	 * @param data
	 *            标签列表data
	 */
	public static void setLabelData(Context mContext, ViewGroup group, List<EbCouponLabelBean> data) {
		// A null list hides the whole group, while an empty list leaves it visible with no tags.
		if(data == null){
			group.setVisibility(View.GONE);
			return;
		}
		group.setVisibility(View.VISIBLE);
		// Clears the tags from any earlier call so that rebinding the same group does not stack
		// duplicates.
		group.removeAllViews();
		for (EbCouponLabelBean bean : data) {
			// Inflating with a null parent ignores the layout's root params, so explicit
			// wrap_content margin params are passed to addView below.
			View v = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_coupon_tag, null);
			TextView mTvName = (TextView) v.findViewById(R.id.tv_name);
			int t = bean.getT();
			// Types other than 1, 2 and 3 keep the tag text from the layout unchanged.
			switch (t) {
			// 1：现金库（包括现金券）
			case 1:
				mTvName.setText(MathExtendUtil.isHashDeimalPoint(bean.getM() + "") + "元 现金券");
				break;
			// 2:满减库
			case 2:
				mTvName.setText("满" + MathExtendUtil.isHashDeimalPoint(bean.getF() + "") + "减" + MathExtendUtil.isHashDeimalPoint(bean.getM() + ""));
				break;
			// 3:折扣库
			case 3:
				if (bean.getF() > 0.00) {
					mTvName.setText("满" + MathExtendUtil.isHashDeimalPoint(bean.getF() + "") + "打" + MathExtendUtil.isHashDeimalPoint(bean.getD() + "") + "折");
				} else {
					mTvName.setText(MathExtendUtil.isHashDeimalPoint(bean.getD() + "") + "折");
				}

				break;
			}
			ViewGroup.MarginLayoutParams params=new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);	
			group.addView(v, params);

		}

	}

	/**
	 * Strips trailing zeros after the decimal point: "12.500" becomes "12.5", "3.000" becomes "3",
	 * and "7" is returned unchanged.
	 */
	public static String clearZerosAfterDecimal(String strNum) {
		if(StringUtils.isEmpty(strNum)){
			return "0";
		}
		if(!strNum.contains(".")){
			return strNum;
		}

		String[] split = strNum.split("\\.");
		// Covers "1.2.3", and also "5.", because split drops the trailing empty part and leaves
		// only one element; both return "0".
		if(split.length != 2){
			return "0";
		}

		// Only tests for an all-zero fraction. A non-digit fraction makes the parse throw
		// NumberFormatException.
		BigInteger decimal = new BigInteger(split[1]);

		if (decimal.signum() == 0){
			return split[0];
		}

		// 只去掉末尾的0，保留小数点后开头的0
		String decimalStr = split[1];
		// Only trailing zeros are removed, so "0.050" keeps its leading zero and becomes "0.05".
		while (decimalStr.endsWith("0")) {
			decimalStr = decimalStr.substring(0, decimalStr.length() - 1);
		}
		return split[0] + "." + decimalStr;
	}
}
