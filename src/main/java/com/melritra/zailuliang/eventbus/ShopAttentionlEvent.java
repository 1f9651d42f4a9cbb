/*
 * Carries a STATE_ code with an optional string id; the one-argument constructor leaves id null,
 * so receivers of that form get no id.
 */
package com.melritra.zailuliang.eventbus;

public class ShopAttentionlEvent {

    public static final int STATE_FOCUS = 65552;
    public static final int STATE_CANCEL_FOCUS = 65553;
    public static final int STATE_SHOPCAR_REFRESH = 65554;

    public int type;
    public String id;

    public ShopAttentionlEvent(int type) {
        this.type = type;
    }


    public ShopAttentionlEvent(int type, String id) {
        this.type = type;
        this.id = id;
    }
}
