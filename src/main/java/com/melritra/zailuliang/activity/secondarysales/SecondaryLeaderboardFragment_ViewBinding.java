/*
 * Finds the header, title, pager, title indicators and background image for the host fragment, and
 * wires the back control and the two title areas to its onViewClicked overloads. The click views
 * are kept in fields so that unbind can remove their listeners before dropping the target.
 */
package com.melritra.zailuliang.activity.secondarysales;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class SecondaryLeaderboardFragment_ViewBinding<T extends SecondaryLeaderboardFragment>
		implements Unbinder {
	protected T target;

	private View leftBackView;
	private View titleRl1View;
	private View titleRl2View;

	public SecondaryLeaderboardFragment_ViewBinding(final T target,
			Finder finder, Object source) {
		this.target = target;

		target.mHeadView = finder.findRequiredView(source, R.id.head_view,
				"field 'mHeadView'");
		target.mTitleRl = finder.findRequiredViewAsType(source, R.id.title_rl,
				"field 'mTitleRl'", RelativeLayout.class);
		target.mViewpager = finder.findRequiredViewAsType(source,
				R.id.viewpager, "field 'mViewpager'", ViewPager.class);
		target.mImgTitle1 = finder.findRequiredView(source, R.id.img_title1,
				"field 'mImgTitle1'");
		target.mImgTitle2 = finder.findRequiredView(source, R.id.img_title2,
				"field 'mImgTitle2'");
		target.mBackgroundIv = finder.findRequiredViewAsType(source,
				R.id.background_iv, "field 'mBackgroundIv'", ImageView.class);
		View view;
		view = finder.findRequiredView(source, R.id.left_back,
				"method 'onViewClicked'");
		leftBackView = view;
		// DebouncingOnClickListener drops rapid repeat clicks. The back control calls the
		// no-argument overload, while the title areas pass their view so the fragment can switch
		// on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.title_rl1,
				"method 'onViewClicked'");
		titleRl1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = finder.findRequiredView(source, R.id.title_rl2,
				"method 'onViewClicked'");
		titleRl2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
	}

	/**
	 * Throws IllegalStateException on a second call, because target is already null by then.
	 */
	@Override
	public void unbind() {
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.mHeadView = null;
		target.mTitleRl = null;
		target.mViewpager = null;
		target.mImgTitle1 = null;
		target.mImgTitle2 = null;
		target.mBackgroundIv = null;

		// Each listener captures the target, so its removal stops the views from keeping the
		// fragment reachable.
		leftBackView.setOnClickListener(null);
		leftBackView = null;
		titleRl1View.setOnClickListener(null);
		titleRl1View = null;
		titleRl2View.setOnClickListener(null);
		titleRl2View = null;

		this.target = null;
	}
}
