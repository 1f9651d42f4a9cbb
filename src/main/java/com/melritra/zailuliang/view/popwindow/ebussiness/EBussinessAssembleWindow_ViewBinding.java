/*
 * Assigns EBussinessAssembleWindow's v_top and recyclerview from the source layout through the
 * Finder. unbind sets both fields, and its own target, back to null.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class EBussinessAssembleWindow_ViewBinding<T extends EBussinessAssembleWindow> implements Unbinder {

	protected T target;

	public EBussinessAssembleWindow_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		// The required lookups throw if the layout lacks these ids, or if the view with id
		// recyclerview is not a RecyclerView.
		target.v_top = finder.findRequiredView(source, R.id.v_top, "field 'v_top'");
		target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A null target means unbind already ran, so the binding can be cleared only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.v_top = null;
		target.recyclerview = null;

		this.target = null;
	}

}
