/*
 * Carries the account totals as public double and int fields. parser passes response text to
 * GsonUtil.toBean with this class, and toString prints all eight values.
 */
package com.melritra.zailuliang.data;

import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;

/**
 * 余额，幸运币，押金，幸运币可用余额 花费幸运币,积分,增点,1个积分抵多少钱,是否亢费者取消了定单
 */
public class BalanceCountBean extends BaseBean implements Serializable {

	/**
	 * The fixed serialVersionUID keeps previously serialized instances readable as long as the
	 * field layout stays compatible.
	 */
	private static final long serialVersionUID = -6584273347324139968L;
	public double balance;// 待结佣金
	public double lucky_amount;// 商城累计佣金
	public double deposit_amount;// 保证金
	public double lucky_usable;// 商城累计可用佣金
	public double cost_amount;// 有效计件佣金
	public int points;// 我的积分
	public int exchange_rate;// 1个积分抵多少钱
	public int flag;// 是否亢费者取消了定单

	@Override
	public <T> T parser(T data) {
		// Null, "" or "[]" give null; other input is parsed from its toString.
		if (data != null && !data.equals("[]") && !data.equals("")) {
			return (T) GsonUtil.toBean(data.toString(), BalanceCountBean.class);
		}
		return null;
	}

	@Override
	public String toString() {
		return "BalanceCountBean{" +
				"balance=" + balance +
				", lucky_amount=" + lucky_amount +
				", deposit_amount=" + deposit_amount +
				", lucky_usable=" + lucky_usable +
				", cost_amount=" + cost_amount +
				", points=" + points +
				", exchange_rate=" + exchange_rate +
				", flag=" + flag +
				'}';
	}
}
