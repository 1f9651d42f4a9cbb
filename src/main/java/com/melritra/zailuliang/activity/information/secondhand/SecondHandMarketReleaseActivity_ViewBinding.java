/*
 * Binds the views of the second-hand release screen to the activity's fields and click handlers,
 * and later undoes that binding. The constructor looks up each required view by id inside source,
 * casts it where a type is needed, and stores it on target. For each clickable view it installs a
 * debounced listener that forwards to a method on target, and it keeps a private reference to that
 * view. unbind() clears every field it set, detaches every listener it installed, and drops
 * target. A second unbind() call throws.
 */
package com.melritra.zailuliang.activity.information.secondhand;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ch.ielse.view.SwitchView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.MyGridView;

/**
 * T accepts the activity or any subclass of it, so one binding serves all of them.
 */
public class SecondHandMarketReleaseActivity_ViewBinding<T extends SecondHandMarketReleaseActivity> implements Unbinder {
	/**
	 * Non-null from construction until unbind(); unbind() uses null here to detect that the
	 * bindings were already cleared.
	 */
	protected T target;
	/**
	 * These private references exist only so unbind() can detach the listeners. Several views are
	 * bound only to a method and have no field on target, so these fields are the only handle on
	 * them.
	 */
	private View defaultLayoutView;
	private View commitBtnView;
	private View serveInfoView;
	private View customPlanSelectView;
	private View quickReleaseView;
	private View batteryNoticeView;
	private View oneKeyFillingView;
	private View villeageAreaView;
	private View sortView;
	private View oldNewView;
	private View conactFromView;

	public SecondHandMarketReleaseActivity_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is not in source or the view is not of the given
		// class, and the quoted description is put into that error. The layout must therefore
		// contain every id used below.
		target.mFilesGv = finder.findRequiredViewAsType(source, R.id.release_state_gv, "field 'mFilesGv'", MyGridView.class);
		// One view is both a field and a click target, so its description names both for the error
		// message.
		View view = finder.findRequiredView(source, R.id.release_default_layout, "field 'defaultImgView' and method 'onSelPhotosClick'");
		target.defaultImgView = view;
		defaultLayoutView = view;
		// The debouncing listener drops further clicks until the current one has been handled, so
		// a quick double tap calls onSelPhotosClick once.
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
		// findRequiredView returns a plain View, which is what the listener needs. castView then
		// checks it is a TextView before it is stored in the typed field.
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
		// Stored without a cast, so mBatteryLy must be typed as a plain View on the activity.
		target.mBatteryLy = finder.findRequiredView(source, R.id.housesell_release_battery_ly, "field 'mBatteryLy'");
		target.ll_promotion_plan = finder.findRequiredViewAsType(source, R.id.ll_promotion_plan, "field 'll_promotion_plan'", LinearLayout.class);
		target.recyclerview_promotion_plan = finder.findRequiredViewAsType(source, R.id.recyclerview_promotion_plan, "field 'recyclerview_promotion_plan'", RecyclerView.class);
		// onClickView gets the clicked view, because it is shared: quick_release below calls it
		// too, so the activity must tell the two apart, for example by id.
		view = finder.findRequiredView(source, R.id.iv_custom_plan_select, "field 'iv_custom_plan_select' and method 'onClickView'");
		target.iv_custom_plan_select = finder.castView(view, R.id.iv_custom_plan_select, "field 'iv_custom_plan_select'", ImageView.class);
		customPlanSelectView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickView(v);
			}
		});
		target.ll_custom_plan = finder.findRequiredViewAsType(source, R.id.ll_custom_plan, "field 'll_custom_plan'", LinearLayout.class);
		target.ll_custom_plan_content = finder.findRequiredViewAsType(source, R.id.ll_custom_plan_content, "field 'll_custom_plan_content'", LinearLayout.class);
		target.et_price = finder.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
		target.et_person = finder.findRequiredViewAsType(source, R.id.et_person, "field 'et_person'", EditText.class);
		target.mReleaseTip = finder.findRequiredView(source, R.id.release_tip, "field 'mReleaseTip'");
		target.mReleaseLabelTip = finder.findRequiredViewAsType(source, R.id.release_tip_label, "field 'mReleaseLabelTip'", TextView.class);
		// No field on target is set here; quickReleaseView is the only reference kept, used solely
		// to remove the listener.
		view = finder.findRequiredView(source, R.id.quick_release, "method 'onClickView'");
		quickReleaseView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickView(v);
			}
		});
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
		// this.target is set to null at the end of unbind(), so calling it again fails here
		// instead of touching released views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// After this, any activity code that runs later sees null, not views from the unbound
		// layout.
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
		target.mBatteryLy = null;
		target.ll_promotion_plan = null;
		target.recyclerview_promotion_plan = null;
		target.iv_custom_plan_select = null;
		target.ll_custom_plan = null;
		target.ll_custom_plan_content = null;
		target.et_price = null;
		target.et_person = null;
		target.mReleaseTip = null;
		target.mReleaseLabelTip = null;

		// Each click-view field is non-null here, because the constructor either assigned all of
		// them or threw before an Unbinder existed.
		defaultLayoutView.setOnClickListener(null);
		defaultLayoutView = null;
		commitBtnView.setOnClickListener(null);
		commitBtnView = null;
		serveInfoView.setOnClickListener(null);
		serveInfoView = null;
		customPlanSelectView.setOnClickListener(null);
		customPlanSelectView = null;
		quickReleaseView.setOnClickListener(null);
		quickReleaseView = null;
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

		// Clearing this is what makes the guard at the top of unbind() fire on a repeat call.
		this.target = null;
	}
}
