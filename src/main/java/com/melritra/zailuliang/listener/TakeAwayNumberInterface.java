package com.melritra.zailuliang.listener;

/**
 * Reports total, goods and shop counts, the delivery fee and the discount ticket, all as ints.
 */
public interface TakeAwayNumberInterface {

	/**
	 * 获取商铺数量和配送费用
	 * @param totalNumber
	 * @param goodNumber
	 * @param shopNumber
	 * @param shopSendPrice
	 * @param disCountTicket
	 */
	void onTakeAwayNumberListener(int totalNumber,int goodNumber,int shopNumber,int shopSendPrice,
								  int disCountTicket);
}
