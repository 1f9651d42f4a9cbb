/*
 * Carries one boolean, isIntercept, set once by the constructor.
 */
package com.melritra.zailuliang.eventbus;

public class TakeAwayProductDetailMoveEvent {


    /**
     * 详情页面是否拦截手势
     */
    public boolean isIntercept;

    public TakeAwayProductDetailMoveEvent(boolean isIntercept) {
        this.isIntercept = isIntercept;
    }
}
