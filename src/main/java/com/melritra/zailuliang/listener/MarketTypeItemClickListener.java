/*
 * Declares a single item-click callback that receives a position.
 */
package com.melritra.zailuliang.listener;

public interface MarketTypeItemClickListener {

	public void OnMarketTypeItemClickListener(int position);
}
