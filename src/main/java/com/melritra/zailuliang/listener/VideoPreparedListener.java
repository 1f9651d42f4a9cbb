/*
 * Declares a callback that receives an untyped player object and a boolean flag.
 */
package com.melritra.zailuliang.listener;

public interface VideoPreparedListener {
     public void onPreparedSucced(Object Mp,boolean visible);
}
