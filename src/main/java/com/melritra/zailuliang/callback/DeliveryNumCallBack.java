package com.melritra.zailuliang.callback;

/**
 * 配送信息
 * 
 *
 */

public interface DeliveryNumCallBack {

	/**
	 * @param menuTabCurrentCount 菜单栏 数量统计。  定义规则：由抢单开始 到 送达成功为止，则为有效订单
	 * @param allCount 菜单栏 中  收藏数量
	 * @param sendNum 待配送
	 */
	void onDeliveryNumListener(int sendNum, int menuTabCurrentCount, int allCount,int lackCount);
	/**
	 * Passes the waiting, sent and waiting-bargain counts for the given top type.
	 */
	void onDeliveryDataChangeListener(int topType, int waitSend, int send, int waitBargain);
}
