package com.melritra.zailuliang.listener.news;

/**
 * Channel editing callbacks; each move method receives the start and end positions of the moved
 * item.
 */
public interface NewsOnChannelListener {
	
	/**
	 * 条目移动
	 * 
	 * @param starPos
	 * @param endPos
	 */
	public void onItemMove(int starPos, int endPos);

	/**
	 * 移动到我的频道
	 */
	public void onMoveToMyChannel(int starPos, int endPos);

	/**
	 * 移动到其它频道
	 */
	public void onMoveToOtherChannel(int starPos, int endPos);

	/**
	 * 条目点击
	 */
	public void onChannelItemClick(int position);

}
