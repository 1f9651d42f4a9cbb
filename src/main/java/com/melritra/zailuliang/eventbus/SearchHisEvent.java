/*
 * Carries only the search-type code, fixed at construction and read through getType.
 */
package com.melritra.zailuliang.eventbus;

/**
 * 搜索历史有变化,type为搜索的类型(101=全站,102=返利,103=优惠券,104=二级分销)
 */
public class SearchHisEvent {

    private int type;

    public SearchHisEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
