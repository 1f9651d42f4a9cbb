/*
 * Binds the fragment's sort-tab views (hot, new product, sale count, price level), a mode switch,
 * a refresh list and a load-state view to fields of the target by resource id. Clicks on five
 * layouts go through debouncing listeners into the single target.onClick. The constructor must run
 * before the fragment reads any of these fields. unbind clears every field and listener, and may
 * run only once.
 */
package com.melritra.zailuliang.activity.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class FindShopMenuFragment_ViewBinding<T extends FindShopMenuFragment> implements Unbinder {
	/**
	 * Held until unbind. A null value marks the bindings as already cleared, which the guard in
	 * unbind checks.
	 */
	protected T target;

	/**
	 * The clickable layouts are kept here only so that unbind can detach their listeners after the
	 * target's own fields are nulled.
	 */
	private View hotLayoutView;
	private View newProductLayoutView;
	private View saleNumLayoutView;
	private View priceLevelLayoutView;
	private View changeModeLayoutView;

	public FindShopMenuFragment_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		target.hotView = finder.findRequiredView(source, R.id.hot_view, "field 'hotView'");
		target.hotTv = finder.findRequiredViewAsType(source, R.id.hot_tv, "field 'hotTv'", TextView.class);
		// The view is looked up once and then cast, because it serves both as a field and as a
		// click source. The description string names both uses, so an error for a missing view
		// reports each of them.
		View view = finder.findRequiredView(source, R.id.hot_layout, "field 'hotLayout' and method 'onClick'");
		target.hotLayout = finder.castView(view, R.id.hot_layout, "field 'hotLayout'", RelativeLayout.class);
		this.hotLayoutView = view;
		// ButterKnife's debouncing listener ignores rapid repeat clicks. All five layouts share
		// one handler, so target.onClick has to tell them apart by the view it receives.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.newProductView = finder.findRequiredView(source, R.id.new_product_view, "field 'newProductView'");
		target.newProductTv = finder.findRequiredViewAsType(source, R.id.new_product_tv, "field 'newProductTv'", TextView.class);
		view = finder.findRequiredView(source, R.id.new_product_layout, "field 'newProductLayout' and method 'onClick'");
		target.newProductLayout = finder.castView(view, R.id.new_product_layout, "field 'newProductLayout'", RelativeLayout.class);
		this.newProductLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.saleNumView = finder.findRequiredView(source, R.id.sale_num_view, "field 'saleNumView'");
		target.saleNumTv = finder.findRequiredViewAsType(source, R.id.sale_num_tv, "field 'saleNumTv'", TextView.class);
		view = finder.findRequiredView(source, R.id.sale_num_layout, "field 'saleNumLayout' and method 'onClick'");
		target.saleNumLayout = finder.castView(view, R.id.sale_num_layout, "field 'saleNumLayout'", RelativeLayout.class);
		this.saleNumLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.priceLevelView = finder.findRequiredView(source, R.id.price_level_view, "field 'priceLevelView'");
		target.priceLevelTv = finder.findRequiredViewAsType(source, R.id.price_level_tv, "field 'priceLevelTv'", TextView.class);
		view = finder.findRequiredView(source, R.id.price_level_layout, "field 'pricetevelLayout' and method 'onClick'");
		target.pricetevelLayout = finder.castView(view, R.id.price_level_layout, "field 'pricetevelLayout'", RelativeLayout.class);
		this.priceLevelLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.changeModeIv = finder.findRequiredViewAsType(source, R.id.change_mode_iv, "field 'changeModeIv'", ImageView.class);
		view = finder.findRequiredView(source, R.id.change_mode_layout, "field 'changeModeLayout' and method 'onClick'");
		// Unlike the four sort tabs, which are cast to RelativeLayout, this layout is cast to
		// LinearLayout. If the layout file changes this view's type, the cast fails while binding.
		target.changeModeLayout = finder.castView(view, R.id.change_mode_layout, "field 'changeModeLayout'", LinearLayout.class);
		this.changeModeLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// findRequiredViewAsType throws at bind time if the id is absent or the view is not of the
		// given class, so the fragment can rely on these being non-null until unbind.
		target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
		target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind call fails here instead of hitting the null listener views further down.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.hotView = null;
		target.hotTv = null;
		target.hotLayout = null;
		target.newProductView = null;
		target.newProductTv = null;
		target.newProductLayout = null;
		target.saleNumView = null;
		target.saleNumTv = null;
		target.saleNumLayout = null;
		target.priceLevelView = null;
		target.priceLevelTv = null;
		target.pricetevelLayout = null;
		target.changeModeIv = null;
		target.changeModeLayout = null;
		target.mAutoRefreshLayout = null;
		target.mLoadDataView = null;

		// These five references are always set by the constructor, so they are non-null on the
		// first unbind. Clearing the listeners stops a late click from calling onClick on a
		// fragment whose fields are already null.
		hotLayoutView.setOnClickListener(null);
		hotLayoutView = null;
		newProductLayoutView.setOnClickListener(null);
		newProductLayoutView = null;
		saleNumLayoutView.setOnClickListener(null);
		saleNumLayoutView = null;
		priceLevelLayoutView.setOnClickListener(null);
		priceLevelLayoutView = null;
		changeModeLayoutView.setOnClickListener(null);
		changeModeLayoutView = null;

		// Nulled last, so the guard above rejects any repeated call.
		this.target = null;
	}
}
