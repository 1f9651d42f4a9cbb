package com.melritra.zailuliang.listener;

/**
 * Called for touches on an invalid position; the return value says whether the event was consumed.
 */
public interface OnTouchInvalidPositionListener {

	/**
	 * @param position
	 *            the touched position.
	 * @return Return true if the listener has consumed the event, false
	 *         otherwise.
	 */
	boolean onTouchInvalidPosition(int position);
}
