/*
 * Assigns each coupon a jump-type code, turns that code into navigation, and builds a coupon's
 * scope, threshold and rule texts and its usability check. The setItemJumpType and getInviteBuffer
 * methods read a coupon's type, activity type and a shop-id bit mask, and write a jump code back
 * onto the bean. For package coupons, itemJump later reads that code to start an activity, or to
 * show a bottom menu built by toastBottomDialog. That menu is held in the one static field its
 * click handlers dismiss. The text builders return StringBuffers and leave the bean untouched,
 * except getInviteBuffer, which also sets the jump code.
 */
package com.melritra.zailuliang.utils.data;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.coupon.CouponUseStoreActivity;
import com.melritra.zailuliang.activity.delivery.RunErrandsMainMapActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.activity.find.FindMerchantActivity;
import com.melritra.zailuliang.activity.optimization.OptimizationIndexActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayInTypeActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayMainActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayProductDetailActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.OinviteBean;
import com.melritra.zailuliang.data.coupon.CouponBean;
import com.melritra.zailuliang.data.coupon.CouponPackageBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.CouponTipStringUtils;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;

import java.util.ArrayList;
import java.util.List;

public class CouponsUtils {

	/**
	 * Holds only the dialog most recently built by toastBottomDialog; every menu listener
	 * dismisses whatever this field holds when the user clicks.
	 */
	private static BottomMenuDialog mBottomMenuDialog;


	/**说明:卡券(可用)跳转
	 */
	public static void setItemJumpType(CouponBean bean){
		// The checks run in a fixed order: type 4 first, then actype 2, 3 and 1, then ctype 4 and
		// 5, and only then the type-id switch. For type 1 with shop id 5 (bits 1 and 4), the call
		// falls through to the private helper, whose net-only case gives jump type 1. Type 1 with
		// shop id 15 or more, or any type id other than 1 to 4 that reaches the switch, leaves the
		// jump type as it was.
		if (bean.getTypeId() == 4) { //跑腿
			bean.setJumpType(8);
		}else if (bean.getActype() == 2) {  //去指定专区外卖门店
			bean.setJumpType(-1);
		} else if (bean.getActype() == 3) {  //去指定专区外卖商品
			bean.setJumpType(-2);
		} else if (bean.getActype() == 1) {  //去外卖列表
			bean.setJumpType(-3);
		} else if (bean.getCtype() == 4) {
			bean.setJumpType(5);
		} else if (bean.getCtype() == 5) {
			getInviteBuffer(bean);
		} else {
			switch (bean.getTypeId()) {
				case 1:  // 按适用范围计算
					if (bean.getShopid() < 15) {
						getInviteBuffer(bean);
					}
					break;
				case 2:  //产地优选
					bean.setJumpType(3);
					break;
				case 3:  //全场
					bean.setJumpType(5);
					break;
			}
		}
	}


	/**
	 * Same precedence as the CouponBean overload, but without the ctype checks, so package coupons
	 * reach the type-id switch right after the actype tests.
	 */
	public static void setItemJumpType(CouponPackageBean bean) {

		if (bean.getType_id() == 4) { //跑腿
			bean.setJumpType(8);
		}else if (bean.getActype() == 2) {  //去指定专区外卖门店
			bean.setJumpType(-1);
		} else if (bean.getActype() == 3) {  //去指定专区外卖商品
			bean.setJumpType(-2);
		} else if (bean.getActype() == 1) {  //去外卖列表
			bean.setJumpType(-3);
		} else {
			switch (bean.getType_id()) {
				case 1:  // 按适用范围计算
					if (bean.getShopid() < 15) {
						getInviteBuffer(bean);
					}
					break;
				case 2:  //产地优选
					bean.setJumpType(3);
					break;
				case 3:  //全场
					bean.setJumpType(5);
					break;
			}
		}
	}

	/**
	 * @param packgae 是否显示 优选全场
	 * @param takeaway 是否显示 外卖全场
	 * @param netbuy 是否显示 网购全场
	 */
	public static BottomMenuDialog toastBottomDialog(final Context context, boolean packgae, boolean takeaway, boolean netbuy) {

		// Menu entries are added in a fixed order, preferred-origin first, then takeaway, then
		// online shopping; each flag left false simply drops its entry.
		final BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(context);

		if (packgae) {
			builder.addMenu("产地优选全场", new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					IntentUtils.showActivity(context, OptimizationIndexActivity.class);
					// The field was assigned when create() returned, so it is set by the time any
					// entry can be clicked.
					mBottomMenuDialog.dismiss();
				}
			});
		}
		if (takeaway) {
			builder.addMenu("外卖全场", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TakeAwayMainActivity.launcherSingleTask(context);
					mBottomMenuDialog.dismiss();
				}
			});
		}
		if (netbuy) {
			builder.addMenu("网购全场", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FindMerchantActivity.launcher(context);
					mBottomMenuDialog.dismiss();
				}
			});
		}
		// Stores the dialog in the static field before returning it, which is what the listeners
		// above dismiss.
		return mBottomMenuDialog = builder.create();
	}


	public static void gotoRunErrands(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, RunErrandsMainMapActivity.class);
		// FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void gotoShopList(Context context, CouponBean bean) {
		if (bean == null) return;
		Bundle bundle = new Bundle();
		// A blank cfgId becomes 0; any other value goes through Integer.parseInt, which throws
		// NumberFormatException on non-numeric text.
		bundle.putInt("TAKEAWAY_COUPON_CFGID", StringUtils.isNullWithTrim(bean.getCfgId()) ? 0 : Integer.parseInt(bean.getCfgId()));
		IntentUtils.showActivity(context, TakeAwayInTypeActivity.class, bundle);
	}

	public static void gotoShopList(Context context, CouponPackageBean bean) {
		if (bean == null) return;
		Bundle bundle = new Bundle();
		// The package overload passes the bean id under the same key, not a cfg id, and starts the
		// intent directly.
		bundle.putInt("TAKEAWAY_COUPON_CFGID", bean.getId());
		Intent intent = new Intent(context, TakeAwayInTypeActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void gotoShopDetail(Context context, CouponBean bean) {
		if (bean == null) return;
		// Shop type 1 goes through IntentUtils.showTakeawayActivity with a shop bean built from
		// the id and product count, and shop type 0 goes to EbussinessCommonFragmentActivity with
		// code 1001. Any other shop type starts nothing.
		if (bean.getShoptype() == 1) {
			TakeAwayOutShopBean shopBean = new TakeAwayOutShopBean();
			shopBean.id = "" + bean.getShopid();
			shopBean.prod_count = bean.getProd_count();
			IntentUtils.showTakeawayActivity(context, shopBean, shopBean.prod_count, 0);
		} else if (bean.getShoptype() == 0) {
			EbussinessCommonFragmentActivity.launcher(context, 1001, String.valueOf(bean.getShopid()));
		}
	}

	public static void gotoShopDetail(Context context, CouponPackageBean bean) {
		if (bean == null) return;
		if (bean.getShoptype() == 1) {
			TakeAwayOutShopBean shopBean = new TakeAwayOutShopBean();
			shopBean.id = "" + bean.getShopid();
			// The package bean carries the product count as a string, so a blank value becomes 0
			// and any other value is parsed and may throw on non-numeric text.
			shopBean.prod_count = StringUtils.isNullWithTrim(bean.getProd_count())? 0 : Integer.parseInt(bean.getProd_count());
			IntentUtils.showTakeawayActivity(context, shopBean, shopBean.prod_count, 0);
		} else if (bean.getShoptype() == 0) {
			EbussinessCommonFragmentActivity.launcher(context, 1001, String.valueOf(bean.getShopid()));
		}
	}

	public static void gotoProdDetail(Context context, CouponBean bean) {
		if (bean == null) return;
		// The detail screen takes a list of product ids; a one-element list with start index 0
		// opens just this coupon's product.
		ArrayList<String> prodIdlist = new ArrayList<>();
		prodIdlist.add(bean.getProId());
		TakeAwayProductDetailActivity.launcher(context, bean.getShopid() + "", prodIdlist, 0);
	}

	public static void gotoProdDetail(Context context, CouponPackageBean bean) {
		if (bean == null) return;
		ArrayList<String> prodIdlist = new ArrayList<>();
		prodIdlist.add(bean.getPro_id() + "");
		TakeAwayProductDetailActivity.launcher(context, bean.getShopid() + "", prodIdlist, 0);
	}

	/**
	 * Builds the scope text from the type id, then appends the threshold text unless num is above
	 * 1, in which case only the scope is returned.
	 */
	public static StringBuffer getBuffer(Context context, CouponBean bean) {

		StringBuffer buffer = new StringBuffer();
		// 动态计算 范围 描述
		switch (bean.getTypeId()) {
			case 1:
				if (bean.getShopid() == 0) {
					buffer.append("全部网购类、外卖类商家可用；");
				} else {
					buffer.append(context.getResources().getString(R.string.coupon_item_range1, bean.getShopname()));
				}
				break;
			case 2:
				buffer.append("全部产地优选商品可用；");
				break;
			case 3:
				buffer.append("全场通用，跑腿服务除外；");
				break;
			case 4:
				buffer.append("跑腿");
				break;
		}
		// When ctype is 4, types 1 and 2 also get the store-wide line appended after their own
		// scope text; types 3 and 4 do not.
		if (bean.getTypeId() != 4 && bean.getTypeId() != 3 && bean.getCtype() == 4) {
			buffer.append("全场通用，跑腿服务除外；");
		}
		if (bean.getNum() > 1) {
			return buffer;
		}
		String required_money = bean.getRequired_money();
		float setMoney = 0;
		try {
			// A blank amount becomes 0. A parse failure is logged and also leaves 0, so malformed
			// input shows the no-threshold text.
			setMoney = StringUtils.isNullWithTrim(required_money) ? 0f : Float.parseFloat(required_money);
		} catch (Exception e) {
			OLog.e(e.toString());
		}
		// 动态计算 门槛 描述
		if (setMoney <= 0) {
			buffer.append(context.getString(R.string.coupon_item_description2));  //无门槛
		} else {
			// The float is turned back into text before formatting, so a required money of "20"
			// reaches isHashDeimalPoint as "20.0".
			buffer.append(ResourceFormat.formatStrResource(context.getString(R.string.coupon_item_description1),
					MoneysymbolUtils.getComponMoneyUnitValue(MathExtendUtil.isHashDeimalPoint("" + setMoney))));
		}
		return buffer;
	}

	/**
	 * Reads only bits 1, 4, 8, 16 and 32 of the mask. The first set bit in that order picks the
	 * label, so 24 (8 and 16) returns the vertical label and 0 returns the empty string.
	 */
	public static String getVipCouponsType(Context context, int couponType) {
		boolean supportType1 = (couponType & 1) == 1;
		boolean supportType3 = (couponType & 4) == 4;
		boolean supportType4 = (couponType & 8) == 8;
		boolean supportType5 = (couponType & 16) == 16;
		boolean supportType6 = (couponType & 32) == 32;
		if (supportType1) {
			return context.getString(R.string.vip_coupons_type_discount);
		}
		if (supportType3) {
			return context.getString(R.string.vip_coupons_type_interval);
		}
		if (supportType4) {
			return context.getString(R.string.vip_coupons_type_vertical);
		}
		if (supportType5) {
			return context.getString(R.string.vip_coupons_type_full);
		}
		if (supportType6) {
			return context.getString(R.string.vip_coupons_type_delivery);
		}
		return "";
	}

	/**说明:积分商城不需要 范围描述信息而重新定义的 描述信息
	 */
	public static StringBuffer getBuffer(OinviteBean bean, Context context) {

		// The helper needs a CouponBean, so the four invite fields are copied into a temporary
		// bean; the jump type the helper writes lands on that temporary bean and is discarded.
		StringBuffer buffer = new StringBuffer();
		CouponBean couponBean = new CouponBean();
		couponBean.setShopid(bean.p_shopid);
		couponBean.setTypeId(bean.p_type_id);
		couponBean.setCompany_cnt(bean.p_com_cnt);
		couponBean.setShopname(bean.p_shopname);
		buffer.append(getInviteBuffer(context, couponBean));

		String p_required = bean.p_required;
		float setMoney = 0;
		try {
			setMoney = StringUtils.isNullWithTrim(p_required) ? 0f : Float.parseFloat(p_required);
		} catch (Exception ignore) {
		}
		// 动态计算 门槛 描述
		if (setMoney <= 0) {
			buffer.append(context.getString(R.string.coupon_item_description2));  //无门槛
		} else {
			buffer.append(ResourceFormat.formatStrResource(context.getString(R.string.coupon_item_description1),
					MoneysymbolUtils.getComponMoneyUnitValue(MathExtendUtil.isHashDeimalPoint("" + setMoney))));
		}
		return buffer;
	}


	/**
	 * Builds numbered rule lines separated by "\n". Each section pre-increments size, so the
	 * first line shown uses 1 and later lines use 2, 3, and so on.
	 */
	public static StringBuffer getRuleBuffer(CouponBean bean) {
		// Each section after the first is preceded by a newline only when the buffer already holds
		// text, so no line starts or ends with a blank line.
		int size = 0; // 序号(int值)
		StringBuffer buffer = new StringBuffer();
		// 使用日期
		if (!StringUtils.isNullWithTrim(bean.getFrom_time()) || !StringUtils.isNullWithTrim(bean.getTo_time())) {
			buffer.append(++size).append(".");
			if (!StringUtils.isNullWithTrim(bean.getFrom_time())) {
				buffer.append(bean.getFrom_time());
			}
			// With only an end date, the line reads as the number followed directly by the
			// connector and the end date.
			if (!StringUtils.isNullWithTrim(bean.getTo_time())) {
				buffer.append("至");
				buffer.append(bean.getTo_time());
			}
		}
		// 使用时间
		if (bean.getTimeInterval() != null && !bean.getTimeInterval().isEmpty()) {
			if (buffer.length() > 0) { buffer.append("\n"); }
			buffer.append(++size).append(".").append("限");
			// Interval entries are joined with "-", so a list of two times prints as start-end.
			for (int i = 0; i < bean.getTimeInterval().size(); i++) {
				if (i != 0) {
					buffer.append("-");
				}
				buffer.append(bean.getTimeInterval().get(i));
			}
			buffer.append("时段使用");
		}
		// 描述
		if (!StringUtils.isNullWithTrim(bean.getDescription())) {
			String  description = "";
			description += ++size;
			description += ".";
			if (buffer.length() > 0) { buffer.append("\n"); }
			buffer.append(description).append(bean.getDescription());
		}

		// 区间券
		if (bean.getSectionMoneys() != null && !bean.getSectionMoneys().isEmpty()) {
			String desc = "";
			desc += ++size;
			desc += ".";
			if (buffer.length() > 0) { buffer.append("\n"); }
			desc += "区间券";
			double sectionMoney = 0;
			StringBuffer buffer3 = new StringBuffer();
			for (int i = 0; i < bean.getSectionMoneys().size(); i++) {
				// The total is summed as a double via MathExtendUtil.add, so entries of 5 and 10
				// print the total as 15.0 before the per-use list.
				sectionMoney = MathExtendUtil.add(sectionMoney, bean.getSectionMoneys().get(i));
				buffer3.append("第").append(i + 1).append("次可使用");
				buffer3.append(bean.getSectionMoneys().get(i));
				buffer3.append(MoneysymbolUtils.getCurMoneyUnitLabel());
				// Commas go only between entries, never after the last use.
				if (i < bean.getSectionMoneys().size() - 1){
					buffer3.append(",");
				}
			}
			buffer.append(desc).append(sectionMoney).append(MoneysymbolUtils.getCurMoneyUnitLabel()).append(",").append(buffer3);
		}

		// 使用渠道
		if (bean.getUseChannel() != 0) {
			if (buffer.length() > 0) { buffer.append("\n"); }
			buffer.append(++size).append(".");
			buffer.append("仅限");
			boolean flags = false;
			if ((bean.getUseChannel() & 1) == 1) {
				flags = true;
				buffer.append( "APP");
			}
			if ((bean.getUseChannel() & 2) == 2) {
				if (flags) {
					buffer.append("、").append("H5");
				}else {
					buffer.append( "H5");
					flags = true;
				}
			}
			if ((bean.getUseChannel() & 4) == 4) {
				if (flags) {
					buffer.append("、").append("小程序");
				}else {
					buffer.append( "小程序");
				}
			}
			buffer.append("在线支付时使用");
		}
		// 手机号码
		if (bean.getUseSelf() == 1 && BaseApplication.getInstance().getLoginBean() != null) {
			if (buffer.length() > 0) { buffer.append("\n"); }
			buffer.append(++size).append(".").append("仅限手机号" + BaseApplication.getInstance().getLoginBean().mobile + "使用");
		}
		return buffer;
	}

	/**
	 * Runs the checks in order (dates, time slot, channel, interval cycle, errand package), and
	 * the first failure shows its toast and returns false. True means every check passed.
	 */
	public static boolean canUse(Context context, CouponBean bean) {
		//1.处理日期
		if (DateUtils.compareDate(DateUtils.getCurDate(), bean.getFrom_time()) < 0) {
			ToastUtils.showShortToast(context, CouponTipStringUtils.getInvalidTip());
			return false;
		}
		if (!StringUtils.isNullWithTrim(bean.getTo_time())
				&& DateUtils.compareDate(DateUtils.getCurDate(), bean.getTo_time()) > 0) {
			ToastUtils.showShortToast(context, CouponTipStringUtils.getInvalidTip());
			return false;
		}
		//2.处理时间段
		if (bean.getTimeInterval() != null && bean.getTimeInterval().size() >= 2) {
			List<String> list = bean.getTimeInterval();
			if (!DateUtils.withCurrenTime(list.get(1))
					|| DateUtils.withCurrenEqualTime(list.get(0))) {
				ToastUtils.showShortToast(context, CouponTipStringUtils.getTimeInvalidTip());
				return false;
			}
		}
		//3.使用渠道
		if (bean.getUseChannel() != 0 && (bean.getUseChannel() & 1) != 1) { //APP不能使用
			StringBuffer buffer = new StringBuffer();
			buffer.append("仅限");
			boolean flags = false;
			if ((bean.getUseChannel() & 1) == 1) {
				flags = true;
				buffer.append( "APP");
			}
			if ((bean.getUseChannel() & 2) == 2) {
				if (flags) {
					buffer.append("、").append("H5");
				}else {
					buffer.append( "H5");
					flags = true;
				}
			}
			if ((bean.getUseChannel() & 4) == 4) {
				if (flags) {
					buffer.append("、").append("小程序");
				}else {
					buffer.append( "小程序");
				}
			}
			buffer.append("使用，请重新选择");
			ToastUtils.showShortToast(context, buffer.toString());
			return false;
		}
		// Applies only to type 1 coupons with bit 4 of the type set and a section-use value of 0.
		if (bean.getTypeId() == 1 && (bean.getType() & 4) == 4 && bean.getSectionUse() == 0) {  //区间券 && 当前周期未满足
			ToastUtils.showShortToast(context, CouponTipStringUtils.getIntervalTip());
			return false;
		}
		if (bean.getTypeId() == 4) { // 跑腿
			// An errand coupon with a superId above 0 and a zero flag is refused with the package
			// tip.
			if (bean.getScouponFlag() == 0 && bean.getSuperId() > 0) {
				ToastUtils.showShortToast(context, CouponTipStringUtils.getPackageTip());
				return false;
			}
		}
		return true;
	}


	/**
	 * Builds the scope text and sets the jump type in one pass. Shop ids 1 to 14 are read as bits
	 * 1, 2, 4 and 8, 0 means every shop, and 15 or more names a single shop.
	 */
	private static StringBuffer getInviteBuffer(Context context, CouponBean bean) {
		StringBuffer buffer = new StringBuffer();
		boolean net = (bean.getShopid() & 1) == 1;  //1 全部外卖
		boolean out = (bean.getShopid() & 2) == 2; //2 全部网购
		boolean shop = (bean.getShopid() & 4) == 4; //4 指定商家
		boolean spec = (bean.getShopid() & 8) == 8;  //8 指定商家

		if (bean.getTypeId() == 4) {  //跑腿
			buffer.append("跑腿");
			bean.setJumpType(8);
		} else if (bean.getActype() == 2) {  //去指定专区外卖门店
			buffer.append(context.getResources().getString(R.string.coupon_item_range1, bean.getShopname()));
			bean.setJumpType(-1);
		} else if (bean.getActype() == 3) {  //去指定专区外卖商品
			buffer.append(context.getResources().getString(R.string.coupon_item_range1, bean.getShopname()));
			bean.setJumpType(-2);
		} else if (bean.getActype() == 1) {  //去外卖列表
			// Activity type 1 sets a jump type but appends no text.
			bean.setJumpType(-3);
		} else if (bean.getTypeId() == 2) {
			buffer.append("全部产地优选商品可用；");
			bean.setJumpType(3);
		} else if (bean.getTypeId() == 1) {

			if (bean.getShopid() < 15 && bean.getShopid() != 0) {

				// Combined flags are tested before single ones, so the order decides the case.
				// Shop id 3 (bits 1 and 2) gives jump type 4, and 9 (bits 1 and 8) gives the
				// company-count text with jump type 0.
				if (net && out) {
					buffer.append("全部网购类、外卖类商家可用；");
					bean.setJumpType(4);
				} else if (net && spec) {
					buffer.append("可在").append(bean.getCompany_cnt()).append("个网购类商家使用；")
							.append("全部外卖商家可用；");
					bean.setJumpType(0);
				} else if (shop && out) {
					buffer.append("全部网购类商家可用；")
							.append("可在").append(bean.getCompany_cnt()).append("个商家使用；");
					bean.setJumpType(0);
				} else if (shop && spec) {
					buffer.append("可在").append(bean.getCompany_cnt()).append("个商家使用；");
					bean.setJumpType(0);
				} else if (net && !out && !spec) {
					buffer.append("全部外卖类商家可用；");
					bean.setJumpType(1);
				} else if (shop && !out && !spec) {
					buffer.append("可在").append(bean.getCompany_cnt()).append("个商家使用；");
					bean.setJumpType(0);
				} else if (out && !net && !shop) {
					buffer.append("全部网购类商家可用；");
					bean.setJumpType(2);
				} else if (spec && !net && !shop) {
					buffer.append("可在").append(bean.getCompany_cnt()).append("个商家使用；");
					bean.setJumpType(0);
				}

			} else if (bean.getShopid() == 0) {
				buffer.append("全部网购类、外卖类商家可用；");
				bean.setJumpType(4);
			} else {
				buffer.append(context.getResources().getString(R.string.coupon_item_range1, bean.getShopname()));
				bean.setJumpType(-1);
			}
		} else if (bean.getTypeId() == 3) {

			// Type 3 uses the same bit cases but adds the preferred-origin line. Bits 1 and 2 give
			// 5, bit 1 alone gives 6, and bit 2 alone gives 7, which itemJump maps to menus with
			// those entries.
			if (bean.getShopid() < 15 && bean.getShopid() != 0) {
				if (net && out) {
					buffer.append("全场通用，跑腿服务除外；");
					bean.setJumpType(5);
				} else if (net && spec) {
					buffer.append("可在").append(bean.getCompany_cnt()).append("个网购类商家使用；")
							.append("全部外卖商家可用；").append("全部产地优选商品可用；");
					bean.setJumpType(0);
				} else if (shop && out) {
					buffer.append("全部网购类商家可用；")
							.append("可在").append(bean.getCompany_cnt()).append("个商家使用；")
							.append("全部产地优选商品可用；");
					bean.setJumpType(0);
				} else if (shop && spec) {
					buffer.append("全部产地优选商品可用；")
							.append("可在").append(bean.getCompany_cnt()).append("个商家使用；");
					bean.setJumpType(0);
				} else if (net && !out && !spec) {
					buffer.append("全部外卖类商家可用；").append("全部产地优选商品可用；");
					bean.setJumpType(6);
				} else if (shop && !out && !spec) {
					buffer.append("全部产地优选商品可用；")
							.append("可在").append(bean.getCompany_cnt()).append("个商家使用；");
					bean.setJumpType(0);
				} else if (out && !net && !shop) {
					buffer.append("全部网购类商家可用；").append("全部产地优选商品可用；");
					bean.setJumpType(7);
				} else if (spec && !net && !shop) {
					buffer.append("全部产地优选商品可用；")
							.append("可在").append(bean.getCompany_cnt()).append("个商家使用；");
					bean.setJumpType(0);
				}
			} else if (bean.getShopid() == 0) {
				buffer.append("全部网购类、外卖类商家可用；");
				bean.setJumpType(4);
			} else {
				buffer.append(context.getResources().getString(R.string.coupon_item_range1, bean.getShopname()));
				bean.setJumpType(-1);
			}
		}
		return buffer;
	}


	/**说明:处理跳转类型
	 */
	private static void getInviteBuffer(CouponPackageBean bean) {

		// Sets the jump type only, following the same branch order and shop-id bit cases as the
		// text-building helper, so both give the same code for the same fields.
		boolean net = (bean.getShopid() & 1) == 1;  //1 全部外卖
		boolean out = (bean.getShopid() & 2) == 2; //2 全部网购
		boolean shop = (bean.getShopid() & 4) == 4; //4 指定商家
		boolean spec = (bean.getShopid() & 8) == 8;  //8 指定商家

		if (bean.getType_id() == 4) { //跑腿
			bean.setJumpType(8);
		} else if (bean.getActype() == 2) {  //去指定专区外卖门店
			bean.setJumpType(-1);
		} else if (bean.getActype() == 3) {  //去指定专区外卖商品
			bean.setJumpType(-2);
		} else if (bean.getActype() == 1) {  //去外卖列表
			bean.setJumpType(-3);
		} else if (bean.getType_id() == 2) {
			bean.setJumpType(3);
		} else if (bean.getType_id() == 1) {
			if (bean.getShopid() < 15 && bean.getShopid() != 0) {

				if (net && out) {
					bean.setJumpType(4);
				} else if (net && spec) {
					bean.setJumpType(0);
				} else if (shop && out) {
					bean.setJumpType(0);
				} else if (shop && spec) {
					bean.setJumpType(0);
				} else if (net && !out && !spec) {
					bean.setJumpType(1);
				} else if (shop && !out && !spec) {
					bean.setJumpType(0);
				} else if (out && !net && !shop) {
					bean.setJumpType(2);
				} else if (spec && !net && !shop) {
					bean.setJumpType(0);
				}

			} else if (bean.getShopid() == 0) {
				bean.setJumpType(4);
			} else {
				bean.setJumpType(-1);
			}
		} else if (bean.getType_id() == 3) {
			if (bean.getShopid() < 15 && bean.getShopid() != 0) {
				if (net && out) {
					bean.setJumpType(5);
				} else if (net && spec) {
					bean.setJumpType(0);
				} else if (shop && out) {
					bean.setJumpType(0);
				} else if (shop && spec) {
					bean.setJumpType(0);
				} else if (net && !out && !spec) {
					bean.setJumpType(6);
				} else if (shop && !out && !spec) {
					bean.setJumpType(0);
				} else if (out && !net && !shop) {
					bean.setJumpType(7);
				} else if (spec && !net && !shop) {
					bean.setJumpType(0);
				}
			} else if (bean.getShopid() == 0) {
				bean.setJumpType(4);
			} else {
				bean.setJumpType(-1);
			}
		}
	}


	/**说明:处理跳转类型
	 */
	private static void getInviteBuffer(CouponBean bean) {
		// CouponBean counterpart of the package helper: same precedence and bit cases, reading
		// getTypeId instead of getType_id, and it writes no text.
		boolean net = (bean.getShopid() & 1) == 1;  //1 全部外卖
		boolean out = (bean.getShopid() & 2) == 2; //2 全部网购
		boolean shop = (bean.getShopid() & 4) == 4; //4 指定商家
		boolean spec = (bean.getShopid() & 8) == 8;  //8 指定商家

		if (bean.getTypeId() == 4) { //跑腿
			bean.setJumpType(8);
		} else if (bean.getActype() == 2) {  //去指定专区外卖门店
			bean.setJumpType(-1);
		} else if (bean.getActype() == 3) {  //去指定专区外卖商品
			bean.setJumpType(-2);
		} else if (bean.getActype() == 1) {  //去外卖列表
			bean.setJumpType(-3);
		} else if (bean.getTypeId() == 2) {
			bean.setJumpType(3);
		} else if (bean.getTypeId() == 1) {
			if (bean.getShopid() < 15 && bean.getShopid() != 0) {

				if (net && out) {
					bean.setJumpType(4);
				} else if (net && spec) {
					bean.setJumpType(0);
				} else if (shop && out) {
					bean.setJumpType(0);
				} else if (shop && spec) {
					bean.setJumpType(0);
				} else if (net && !out && !spec) {
					bean.setJumpType(1);
				} else if (shop && !out && !spec) {
					bean.setJumpType(0);
				} else if (out && !net && !shop) {
					bean.setJumpType(2);
				} else if (spec && !net && !shop) {
					bean.setJumpType(0);
				}

			} else if (bean.getShopid() == 0) {
				bean.setJumpType(4);
			} else {
				bean.setJumpType(-1);
			}
		} else if (bean.getTypeId() == 3) {
			if (bean.getShopid() < 15 && bean.getShopid() != 0) {
				if (net && out) {
					bean.setJumpType(5);
				} else if (net && spec) {
					bean.setJumpType(0);
				} else if (shop && out) {
					bean.setJumpType(0);
				} else if (shop && spec) {
					bean.setJumpType(0);
				} else if (net && !out && !spec) {
					bean.setJumpType(6);
				} else if (shop && !out && !spec) {
					bean.setJumpType(0);
				} else if (out && !net && !shop) {
					bean.setJumpType(7);
				} else if (spec && !net && !shop) {
					bean.setJumpType(0);
				}
			} else if (bean.getShopid() == 0) {
				bean.setJumpType(4);
			} else {
				bean.setJumpType(-1);
			}
		}
	}

	/**
	 * Reads the jump type set earlier and only acts on it. -3, -1 and 0 open the shop list, shop
	 * detail or store list by bean id. 1 to 3 start single screens. 4 to 7 show a bottom menu with
	 * the matching entries, and 8 opens the errand map. Codes with no case here, such as -2, start
	 * nothing.
	 */
	public static void itemJump(Context context, CouponPackageBean bean) {

		if (bean == null) return;
		OLog.e("====================1==============================bean.getJumpType() = " + bean.getJumpType());
		switch (bean.getJumpType()) { //动态判断
			case -3: //打开外卖列表
				gotoShopList(context, bean);
				break;
			case -1: // 去指定专区外卖门店
				gotoShopDetail(context, bean);
				break;
			case 0: //打开指定商家列表
				// Jump type 0 covers every specific-merchant combination, so the store list is
				// looked up by the coupon id rather than by shop id.
				CouponUseStoreActivity.launcher(context, "" + bean.getId());
				break;
			case 1:    // 只能用外卖
				TakeAwayMainActivity.launcherSingleTask(context); // 单任务
				break;
			case 2:  // 只能用网购
				FindMerchantActivity.launcher(context);
				break;
			case 3:  //优选
				IntentUtils.showActivity(context, OptimizationIndexActivity.class);
				break;
			case 4: // 全部网购类、外卖类
				CouponsUtils.toastBottomDialog(context, false, true, true).show();
				break;
			case 5: // 全场
				CouponsUtils.toastBottomDialog(context, true, true, true).show();
				break;
			case 6: // 外卖类、优选
				CouponsUtils.toastBottomDialog(context, true, true, false).show();
				break;
			case 7: // 网购类、优选
				CouponsUtils.toastBottomDialog(context, true, false, true).show();
				break;
			case 8: //跑腿
				CouponsUtils.gotoRunErrands(context);
				break;
		}
	}
}
