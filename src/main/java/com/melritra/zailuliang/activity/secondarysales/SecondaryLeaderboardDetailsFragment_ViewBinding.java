/*
 * Binds the seventeen view fields of the leaderboard page and later clears them. The constructor
 * looks up each id in source and writes the view into the fragment's package-visible fields.
 * unbind sets every one of those fields to null and drops the target, so a binding can be unbound
 * only once.
 */
package com.melritra.zailuliang.activity.secondarysales;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;

public class SecondaryLeaderboardDetailsFragment_ViewBinding<T extends SecondaryLeaderboardDetailsFragment>
		implements Unbinder {
	protected T target;

	public SecondaryLeaderboardDetailsFragment_ViewBinding(T target,
			Finder finder, Object source) {
		this.target = target;

		// findRequiredViewAsType throws if an id is missing from the layout or if its view is not
		// of the given class. A layout without any one of these ids therefore fails at bind time,
		// not later through a null field.
		target.mHeadLl1 = finder.findRequiredViewAsType(source, R.id.head_ll1,
				"field 'mHeadLl1'", LinearLayout.class);
		target.mHeadImg1 = finder.findRequiredViewAsType(source,
				R.id.head_img1, "field 'mHeadImg1'", ImageView.class);
		target.mNameTv1 = finder.findRequiredViewAsType(source, R.id.name_tv1,
				"field 'mNameTv1'", TextView.class);
		target.mPriceTv1 = finder.findRequiredViewAsType(source,
				R.id.price_tv1, "field 'mPriceTv1'", TextView.class);
		target.mHeadLl2 = finder.findRequiredViewAsType(source, R.id.head_ll2,
				"field 'mHeadLl2'", LinearLayout.class);
		target.mHeadImg2 = finder.findRequiredViewAsType(source,
				R.id.head_img2, "field 'mHeadImg2'", ImageView.class);
		target.mNameTv2 = finder.findRequiredViewAsType(source, R.id.name_tv2,
				"field 'mNameTv2'", TextView.class);
		target.mPriceTv2 = finder.findRequiredViewAsType(source,
				R.id.price_tv2, "field 'mPriceTv2'", TextView.class);
		target.mHeadLl3 = finder.findRequiredViewAsType(source, R.id.head_ll3,
				"field 'mHeadLl3'", LinearLayout.class);
		target.mHeadImg3 = finder.findRequiredViewAsType(source,
				R.id.head_img3, "field 'mHeadImg3'", ImageView.class);
		target.mNameTv3 = finder.findRequiredViewAsType(source, R.id.name_tv3,
				"field 'mNameTv3'", TextView.class);
		target.mPriceTv3 = finder.findRequiredViewAsType(source,
				R.id.price_tv3, "field 'mPriceTv3'", TextView.class);
		target.mHeadivLl1 = finder.findRequiredViewAsType(source,
				R.id.head_iv_ll1, "field 'mHeadivLl1'", LinearLayout.class);
		target.mHeadivLl2 = finder.findRequiredViewAsType(source,
				R.id.head_iv_ll2, "field 'mHeadivLl2'", LinearLayout.class);
		target.mHeadivLl3 = finder.findRequiredViewAsType(source,
				R.id.head_iv_ll3, "field 'mHeadivLl3'", LinearLayout.class);
		target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view,
				"field 'mLoadDataView'", LoadDataView.class);
		target.mListview = finder.findRequiredViewAsType(source, R.id.listview,
				"field 'mListview'", ListView.class);
	}

	/**
	 * The target field doubles as the bound flag: null means the binding has already been cleared.
	 */
	@Override
	public void unbind() {
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.mHeadLl1 = null;
		target.mHeadImg1 = null;
		target.mNameTv1 = null;
		target.mPriceTv1 = null;
		target.mHeadLl2 = null;
		target.mHeadImg2 = null;
		target.mNameTv2 = null;
		target.mPriceTv2 = null;
		target.mHeadLl3 = null;
		target.mHeadImg3 = null;
		target.mNameTv3 = null;
		target.mPriceTv3 = null;
		target.mHeadivLl1 = null;
		target.mHeadivLl2 = null;
		target.mHeadivLl3 = null;
		target.mLoadDataView = null;
		target.mListview = null;

		// Dropping the target releases the fragment and makes any later unbind call throw.
		this.target = null;
	}
}
