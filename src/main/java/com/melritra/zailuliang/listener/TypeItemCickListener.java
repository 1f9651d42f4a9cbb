/*
 * Declares a click callback that receives a parent position.
 */
package com.melritra.zailuliang.listener;

public interface TypeItemCickListener {
    public void  OnItemCickListener(int parentPosition);
}
