/*
 * Spreads a TabLayout's tabs evenly by reading the private "mTabStrip" field through reflection,
 * then giving every tab child weight 1 and the requested dip margins.
 */
package com.melritra.zailuliang.utils;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.core.utils.OLog;

import java.lang.reflect.Field;

public class ReflectUtils {
	public static  void setIndicator(TabLayout tabLayout, int leftDip, int rightDip){
		Class<?> tabLayout1 = tabLayout.getClass();
		Field tabs = null;
		try {
			// If this lookup fails, the error is logged and tabs stays null. The second try then
			// fails on tabs.get, logs again, and no tab changes.
			tabs = tabLayout1.getDeclaredField("mTabStrip");
			tabs.setAccessible(true);
		} catch (Exception e) {
			OLog.e(e.toString());
		}

		LinearLayout ll_tab =null;
		try {
			ll_tab = (LinearLayout) tabs.get(tabLayout);
			// The dip values are converted with the system display metrics, not an app context.
			int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
			int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

			for (int i = 0; i < ll_tab.getChildCount(); i++) {
				View child = ll_tab.getChildAt(i);
				child.setPadding(0,0,0,0);
				// A width of 0 with weight 1 splits the strip width equally among the tabs, after
				// each tab's padding is cleared.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,1);
				params.leftMargin = left;
				params.rightMargin = right;
				child.setLayoutParams(params);
				child.invalidate();
			}
		} catch (Exception e) {
			OLog.e(e.toString());
		}

	}
}
