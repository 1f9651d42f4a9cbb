/*
 * Handles touches on a TextView only when a press or release lands on a ClickableSpan, mapping the
 * touch point to a character offset through the widget's Layout. A press selects the span's text
 * and a release calls its onClick. Any other touch returns false and stays unconsumed, so parents
 * such as list rows still receive the click. One shared instance serves every widget.
 */
package com.melritra.zailuliang.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/*************************************************
 *  文件名称：CustomLinkMovementMethod.java
 *  文件描述：只处理点在链接上的触摸,其他触摸交给上层,列表项的点击不受影响
 *************************************************/
public class CustomLinkMovementMethod extends LinkMovementMethod {

	private static CustomLinkMovementMethod sInstance;

	/**
	 * Created on first use and returned unchanged on every later call.
	 */
	public static CustomLinkMovementMethod getInstance() {
		if (sInstance == null) {
			sInstance = new CustomLinkMovementMethod();
		}
		return sInstance;
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
			// Touch coordinates are relative to the view, so padding is subtracted and scroll
			// added to reach layout coordinates; a tap at x=50 with left padding 10 and scrollX 0
			// maps to layout x=40.
			int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
			int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
			Layout layout = widget.getLayout();
			if (layout == null) {
				return false;
			}
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);
			ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
			// When several spans overlap the offset, only the first one returned is used.
			if (links.length != 0) {
				if (action == MotionEvent.ACTION_UP) {
					links[0].onClick(widget);
				} else {
					Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
				}
				return true;
			}
			// A press or release off any link clears the selection before returning false; MOVE
			// and CANCEL events skip this block and return false directly.
			Selection.removeSelection(buffer);
		}
		return false;
	}
}
