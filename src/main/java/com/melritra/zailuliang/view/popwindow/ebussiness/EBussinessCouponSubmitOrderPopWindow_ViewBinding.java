/*
 * Assigns the submit-order coupon window's five view fields from the inflated layout through the
 * Finder. unbind sets each field back to null and drops its target, so the window must not touch
 * these fields afterwards.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class EBussinessCouponSubmitOrderPopWindow_ViewBinding<T extends EBussinessCouponSubmitOrderPopWindow> implements Unbinder {

	protected T target;

	public EBussinessCouponSubmitOrderPopWindow_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.v_top = finder.findRequiredView(source, R.id.v_top, "field 'v_top'");
		// The typed lookups throw if the id is absent or the view has another class; v_top uses
		// the plain View lookup with no cast.
		target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
		target.tv_do_not_use_coupon = finder.findRequiredViewAsType(source, R.id.tv_do_not_use_coupon, "field 'tv_do_not_use_coupon'", TextView.class);
		target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
		target.ll_no_data = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);

	}

	@Override
	public void unbind() {
		T target = this.target;
		// A null target means unbind already ran; the window's dismiss() avoids reaching this by
		// nulling its Unbinder after the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Once these are null, the window's click listeners and adapter callbacks no longer have
		// views to act on.
		target.v_top = null;
		target.iv_close = null;
		target.tv_do_not_use_coupon = null;
		target.recyclerview = null;
		target.ll_no_data = null;

		this.target = null;
	}

}
