/*
 * Looks up the refresh list, the search icon and the back-to-top icon by resource id and stores
 * them in the activity's fields. It fails at once if a view is missing or of the wrong type.
 * unbind nulls the three fields and the target, and a second call throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.find;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class FindShopStairTypeActivity_ViewBinding<T extends FindShopStairTypeActivity> implements Unbinder {
	protected T target;

	public FindShopStairTypeActivity_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.pullto_refresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
		target.searchIv = finder.findRequiredViewAsType(source, R.id.search_iv, "field 'searchIv'", ImageView.class);
		target.meanUpIv = finder.findRequiredViewAsType(source, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mAutoRefreshLayout = null;
		target.searchIv = null;
		target.meanUpIv = null;

		this.target = null;
	}
}
