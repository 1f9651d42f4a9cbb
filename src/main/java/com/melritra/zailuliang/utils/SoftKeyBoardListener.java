/*
 * Detects the soft keyboard showing and hiding by checking the decor view's visible window height
 * on every global layout. A drop of more than 200 px is reported as shown and a rise of more than
 * 200 px as hidden, with the change passed as height. The only entry point, setListener, creates
 * an instance that stays registered on the view tree.
 */
package com.melritra.zailuliang.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/*************************************************
 *  文件名称：SoftKeyBoardListener.java
 *  文件描述：软键盘弹出和收起的监听:按窗口可见区域高度的变化判断
 *************************************************/
public class SoftKeyBoardListener {

	/** 可见区域高度变化超过这个值(像素)才算键盘弹出或收起 */
	private static final int KEYBOARD_MIN_HEIGHT = 200;

	private final View rootView;
	/** 上次记录的可见区域高度 */
	private int rootViewVisibleHeight;
	private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

	private SoftKeyBoardListener(Activity activity) {
		rootView = activity.getWindow().getDecorView();
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				rootView.getWindowVisibleDisplayFrame(r);
				int visibleHeight = r.height();
				// The first layout only records a baseline height, and no callback fires for it.
				if (rootViewVisibleHeight == 0) {
					rootViewVisibleHeight = visibleHeight;
					return;
				}
				if (rootViewVisibleHeight == visibleHeight) {
					return;
				}
				// Changes of 200 px or less leave the baseline unchanged. They are measured again
				// against the old height on the next layout, so several small changes can add up
				// to one reported event.
				if (rootViewVisibleHeight - visibleHeight > KEYBOARD_MIN_HEIGHT) {
					if (onSoftKeyBoardChangeListener != null) {
						onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
					}
					rootViewVisibleHeight = visibleHeight;
				} else if (visibleHeight - rootViewVisibleHeight > KEYBOARD_MIN_HEIGHT) {
					if (onSoftKeyBoardChangeListener != null) {
						onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
					}
					rootViewVisibleHeight = visibleHeight;
				}
			}
		});
	}

	private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
		this.onSoftKeyBoardChangeListener = listener;
	}

	/**
	 * 监听activity窗口的软键盘弹出和收起
	 */
	public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
		// The instance is not returned. It stays alive through the anonymous layout listener it
		// registered on the decor view.
		SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
		softKeyBoardListener.setOnSoftKeyBoardChangeListener(listener);
	}

	public interface OnSoftKeyBoardChangeListener {
		/** 键盘弹出,height为键盘高度 */
		void keyBoardShow(int height);

		/** 键盘收起,height为键盘高度 */
		void keyBoardHide(int height);
	}
}
