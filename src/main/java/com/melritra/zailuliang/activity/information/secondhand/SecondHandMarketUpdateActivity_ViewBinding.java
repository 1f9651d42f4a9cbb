/*
 * Binds the second-hand update screen's views to the activity's fields and click handlers, and
 * releases them on unbind(). The constructor finds each required view by id in source, stores
 * typed references on target, and wires debounced listeners that call the activity's handler
 * methods. It also keeps a private reference to each clicked view. unbind() nulls the fields,
 * removes those listeners and drops target, so it can run once only.
 */
package com.melritra.zailuliang.activity.information.secondhand;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ch.ielse.view.SwitchView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.MyGridView;

public class SecondHandMarketUpdateActivity_ViewBinding<T extends SecondHandMarketUpdateActivity> implements Unbinder {
	/**
	 * Non-null until unbind(); its null state is what blocks a second unbind().
	 */
	protected T target;
	/**
	 * Kept only so unbind() can detach listeners, including views that have no field on target.
	 */
	private View defaultLayoutView;
	private View commitBtnView;
	private View serveInfoView;
	private View batteryNoticeView;
	private View oneKeyFillingView;
	private View villeageAreaView;
	private View sortView;
	private View oldNewView;
	private View conactFromView;

	public SecondHandMarketUpdateActivity_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		// Each lookup throws if the id is absent from source or the view has the wrong class, so
		// the layout must supply every id here.
		target.mFilesGv = finder.findRequiredViewAsType(source, R.id.release_state_gv, "field 'mFilesGv'", MyGridView.class);
		View view = finder.findRequiredView(source, R.id.release_default_layout, "field 'defaultImgView' and method 'onSelPhotosClick'");
		target.defaultImgView = view;
		defaultLayoutView = view;
		// Debounced, so repeated taps before the first is handled reach onSelPhotosClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onSelPhotosClick();
			}
		});
		target.areaeET = finder.findRequiredViewAsType(source, R.id.area_et, "field 'areaeET'", TextView.class);
		target.mSortET = finder.findRequiredViewAsType(source, R.id.sort_et, "field 'mSortET'", TextView.class);
		target.mPriceET = finder.findRequiredViewAsType(source, R.id.price_et, "field 'mPriceET'", EditText.class);
		target.mOriginalPriceET = finder.findRequiredViewAsType(source, R.id.original_price_et, "field 'mOriginalPriceET'", EditText.class);
		target.mOldNewET = finder.findRequiredViewAsType(source, R.id.old_new_tv, "field 'mOldNewET'", TextView.class);
		target.mTitleTv = finder.findRequiredViewAsType(source, R.id.release_title_tv, "field 'mTitleTv'", EditText.class);
		target.mDescTv = finder.findRequiredViewAsType(source, R.id.release_desc_tv, "field 'mDescTv'", EditText.class);
		target.mReleaseSpreadRl = finder.findRequiredViewAsType(source, R.id.release_spread_rl, "field 'mReleaseSpreadRl'", RelativeLayout.class);
		target.mTogleSwitchView = finder.findRequiredViewAsType(source, R.id.release_togle, "field 'mTogleSwitchView'", SwitchView.class);
		target.mconactNameET = finder.findRequiredViewAsType(source, R.id.conact_name, "field 'mconactNameET'", EditText.class);
		target.mconactMobileET = finder.findRequiredViewAsType(source, R.id.conact_mobile, "field 'mconactMobileET'", EditText.class);
		target.mconactFromTv = finder.findRequiredViewAsType(source, R.id.conact_from_et, "field 'mconactFromTv'", TextView.class);
		// The uncast View goes to the listener, and castView checks the TextView type for the
		// field.
		view = finder.findRequiredView(source, R.id.release_btn_tv, "field 'mCommitBtn' and method 'commit'");
		target.mCommitBtn = finder.castView(view, R.id.release_btn_tv, "field 'mCommitBtn'", TextView.class);
		commitBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.commit();
			}
		});
		target.mServiceCheckBox = finder.findRequiredViewAsType(source, R.id.check_iv, "field 'mServiceCheckBox'", CheckBox.class);
		view = finder.findRequiredView(source, R.id.serve_info_tv, "field 'mServeInfoTv' and method 'showServerinfo'");
		target.mServeInfoTv = finder.castView(view, R.id.serve_info_tv, "field 'mServeInfoTv'", TextView.class);
		serveInfoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.showServerinfo();
			}
		});
		// Only a listener is bound here; no field on target refers to this view.
		view = finder.findRequiredView(source, R.id.housesell_release_battery_notice, "method 'onShowNotice'");
		batteryNoticeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onShowNotice();
			}
		});
		view = finder.findRequiredView(source, R.id.one_key_filling_tv, "method 'fillTitleClick'");
		oneKeyFillingView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.fillTitleClick();
			}
		});
		view = finder.findRequiredView(source, R.id.release_villeagearea_ly, "method 'onAddressClick'");
		villeageAreaView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onAddressClick();
			}
		});
		view = finder.findRequiredView(source, R.id.sort_ll, "method 'onSortClick'");
		sortView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onSortClick();
			}
		});
		view = finder.findRequiredView(source, R.id.old_new_ll, "method 'onOldNew'");
		oldNewView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onOldNew();
			}
		});
		view = finder.findRequiredView(source, R.id.conact_from, "method 'onSelConactFrom'");
		conactFromView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onSelConactFrom();
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Fails on a repeat call, since target is nulled at the end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Only the fields set in the constructor are cleared, so activity code that runs
		// afterwards sees null for each of them.
		target.mFilesGv = null;
		target.defaultImgView = null;
		target.areaeET = null;
		target.mSortET = null;
		target.mPriceET = null;
		target.mOriginalPriceET = null;
		target.mOldNewET = null;
		target.mTitleTv = null;
		target.mDescTv = null;
		target.mReleaseSpreadRl = null;
		target.mTogleSwitchView = null;
		target.mconactNameET = null;
		target.mconactMobileET = null;
		target.mconactFromTv = null;
		target.mCommitBtn = null;
		target.mServiceCheckBox = null;
		target.mServeInfoTv = null;

		// These are non-null here, because a finished constructor assigned every one.
		defaultLayoutView.setOnClickListener(null);
		defaultLayoutView = null;
		commitBtnView.setOnClickListener(null);
		commitBtnView = null;
		serveInfoView.setOnClickListener(null);
		serveInfoView = null;
		batteryNoticeView.setOnClickListener(null);
		batteryNoticeView = null;
		oneKeyFillingView.setOnClickListener(null);
		oneKeyFillingView = null;
		villeageAreaView.setOnClickListener(null);
		villeageAreaView = null;
		sortView.setOnClickListener(null);
		sortView = null;
		oldNewView.setOnClickListener(null);
		oldNewView = null;
		conactFromView.setOnClickListener(null);
		conactFromView = null;

		// Makes the null check at the top of unbind() reject later calls.
		this.target = null;
	}
}
