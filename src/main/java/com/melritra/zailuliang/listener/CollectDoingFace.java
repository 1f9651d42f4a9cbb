/*
 * Declares a single callback that receives a boolean visibility flag.
 */
package com.melritra.zailuliang.listener;

public interface CollectDoingFace {

	void isOpen(boolean visible);
}
