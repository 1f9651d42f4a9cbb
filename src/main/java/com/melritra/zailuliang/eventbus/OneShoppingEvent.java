/*
 * Carries no fields; receiving an instance is the whole message.
 */
package com.melritra.zailuliang.eventbus;

public class OneShoppingEvent {
    public OneShoppingEvent() {
    }
}
