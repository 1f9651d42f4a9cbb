/*
 * Builds Android state-aware drawables and text colors from two inputs, one for the normal look
 * and one for an active look. A StateListDrawable or ColorStateList uses the first state set that
 * matches the view's current state, so the order of the entries decides the result. The three
 * static methods are independent and share no state.
 */
package com.melritra.zailuliang.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class StateDrawableUtils {

	/**
	 * Returns a drawable that shows statePressDrawable when any one of checked, focused, pressed
	 * or selected is set, and stateDefaultDrawable otherwise. Every single-state entry maps to the
	 * same drawable, so their order among themselves does not change the outcome.
	 */
	public static StateListDrawable getStateListDrawable(Drawable stateDefaultDrawable, Drawable statePressDrawable) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		int checked = android.R.attr.state_checked;
		int focused = android.R.attr.state_focused;
		int pressed = android.R.attr.state_pressed;
		int selected = android.R.attr.state_selected;
		stateListDrawable.addState(new int[] { checked }, statePressDrawable);
		stateListDrawable.addState(new int[] { focused }, statePressDrawable);
		stateListDrawable.addState(new int[] { pressed }, statePressDrawable);
		stateListDrawable.addState(new int[] { selected }, statePressDrawable);
		// An empty state set matches every state, so it must be added last; added earlier, it
		// would win before the four entries above and the pressed look would never show.
		stateListDrawable.addState(new int[] {}, stateDefaultDrawable);
		return stateListDrawable;
	}	
	
	/**
	 * Shows statePressDrawable while the view is enabled and stateDefaultDrawable once it is
	 * disabled, because the empty set is reached only when the enabled entry fails to match.
	 */
	public static StateListDrawable getEnabledStateListDrawable(Drawable stateDefaultDrawable, Drawable statePressDrawable) {
		StateListDrawable stateListDrawable = new StateListDrawable();	
		int enabled = android.R.attr.state_enabled;
		stateListDrawable.addState(new int[] { enabled }, statePressDrawable);
		stateListDrawable.addState(new int[] {}, stateDefaultDrawable);
		return stateListDrawable;
	}


    /**
     * The sixteen state sets cover every combination of focused, pressed, checked and selected; a
     * positive id requires the state and a negated id requires its absence. Only the last set,
     * with all four states absent, maps to color; every other combination maps to unSelectedColor.
     * For example, a view that is only selected matches the fifteenth set and gets
     * unSelectedColor, while an idle view matches the sixteenth and gets color.
     */
    public static ColorStateList getStateListTextColor(int color, int unSelectedColor) {
        // Entry i of the state array pairs with entry i of the color array, so both arrays must
        // keep the same length and order.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_focused,
                                android.R.attr.state_pressed, android.R.attr.state_checked, android.R.attr.state_selected},
                        new int[]{android.R.attr.state_focused,
                                android.R.attr.state_pressed, android.R.attr.state_checked, -android.R.attr.state_selected},
                        new int[]{android.R.attr.state_focused,
                                android.R.attr.state_pressed, -android.R.attr.state_checked, -android.R.attr.state_selected},
                        new int[]{android.R.attr.state_focused,
                                android.R.attr.state_pressed, -android.R.attr.state_checked, android.R.attr.state_selected},
                        new int[]{android.R.attr.state_focused,
                                -android.R.attr.state_pressed, -android.R.attr.state_checked, -android.R.attr.state_selected},
                        new int[]{android.R.attr.state_focused,
                                -android.R.attr.state_pressed, -android.R.attr.state_checked, android.R.attr.state_selected},
                        new int[]{android.R.attr.state_focused,
                                -android.R.attr.state_pressed, android.R.attr.state_checked, android.R.attr.state_selected},
                        new int[]{android.R.attr.state_focused,
                                -android.R.attr.state_pressed, android.R.attr.state_checked, -android.R.attr.state_selected},
                        new int[]{-android.R.attr.state_focused,
                                android.R.attr.state_pressed, android.R.attr.state_checked, android.R.attr.state_selected},
                        new int[]{-android.R.attr.state_focused,
                                android.R.attr.state_pressed, android.R.attr.state_checked, -android.R.attr.state_selected},
                        new int[]{-android.R.attr.state_focused,
                                android.R.attr.state_pressed, -android.R.attr.state_checked, -android.R.attr.state_selected},
                        new int[]{-android.R.attr.state_focused,
                                android.R.attr.state_pressed, -android.R.attr.state_checked, android.R.attr.state_selected},
                        new int[]{-android.R.attr.state_focused,
                                -android.R.attr.state_pressed, android.R.attr.state_checked, android.R.attr.state_selected},
                        new int[]{-android.R.attr.state_focused,
                                -android.R.attr.state_pressed, android.R.attr.state_checked, -android.R.attr.state_selected},
                        new int[]{-android.R.attr.state_focused,
                                -android.R.attr.state_pressed, -android.R.attr.state_checked, android.R.attr.state_selected},
                        new int[]{-android.R.attr.state_focused,
                                -android.R.attr.state_pressed, -android.R.attr.state_checked, -android.R.attr.state_selected}
                },
                new int[]{
                        unSelectedColor,
                        unSelectedColor,
                        unSelectedColor,
                        unSelectedColor,
                        unSelectedColor,
                        unSelectedColor,
                        unSelectedColor,
                        unSelectedColor,
                        unSelectedColor,
                        unSelectedColor,
                        unSelectedColor,
                        unSelectedColor,
                        unSelectedColor,
                        unSelectedColor,
                        unSelectedColor,
                        color
                }
        );
        return colorStateList;
    }

}
