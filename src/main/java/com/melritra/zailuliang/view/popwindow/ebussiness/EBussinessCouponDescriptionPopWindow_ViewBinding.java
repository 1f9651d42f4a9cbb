/*
 * Looks up the back view and the WebView in the inflated layout and assigns them to the window's
 * fields. unbind sets them, along with its own target, to null.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class EBussinessCouponDescriptionPopWindow_ViewBinding<T extends EBussinessCouponDescriptionPopWindow> implements Unbinder {

	protected T target;

	public EBussinessCouponDescriptionPopWindow_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.iv_back = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
		// The view id is webview while the field is mWebView. The lookup throws if the view is
		// missing or is not a WebView.
		target.mWebView = finder.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);

	}

	@Override
	public void unbind() {
		T target = this.target;
		// Clearing is allowed once; a second call finds the target null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.iv_back = null;
		target.mWebView = null;

		this.target = null;
	}

}
