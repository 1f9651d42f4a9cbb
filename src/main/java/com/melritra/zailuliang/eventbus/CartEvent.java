/*
 * Carries a single cart count, set once by the constructor.
 */
package com.melritra.zailuliang.eventbus;

public class CartEvent {

    public int cartNumber;

    public CartEvent(int cartNumber) {
        this.cartNumber = cartNumber;
    }
}
