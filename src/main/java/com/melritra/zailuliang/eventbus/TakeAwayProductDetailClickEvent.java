/*
 * Carries one flag saying whether the click was on the back button.
 */
package com.melritra.zailuliang.eventbus;

public class TakeAwayProductDetailClickEvent {
    public boolean isClickedBackButton;

    public TakeAwayProductDetailClickEvent(boolean isClickedBackButton) {
        this.isClickedBackButton = isClickedBackButton;
    }
}
