/*
 * Connects ForumMoreInfoActivity's view fields to its layout and routes clicks to its widgetClick.
 * The constructor looks up each view by id, stores it in the matching target field, and attaches a
 * listener to seven of them. It also keeps its own reference to each of those seven views, so
 * unbind can remove the listeners after the target's fields are cleared. unbind reverses
 * everything in one pass and can run only once per instance.
 */
package com.melritra.zailuliang.activity.forum;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.MyGridView;

/**
 * Holds the activity only between construction and unbind; unbind sets target to null, so it can
 * detect a second call.
 */
public class ForumMoreInfoActivity_ViewBinding<T extends ForumMoreInfoActivity> implements Unbinder {
	protected T target;

	/**
	 * Each of the seven private View fields keeps one view that has a click listener, so unbind
	 * can still reach it after the target field has been set to null.
	 */
	private View view2131301635;

	private View view2131299645;

	private View view2131299675;

	private View view2131299666;

	private View view2131301305;

	private View view2131301587;

	private View view2131301252;

	/**
	 * Each lookup uses the layout id named in the call, and the string describes the field in the
	 * exception thrown when the view is missing or of the wrong type.
	 */
	public ForumMoreInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		View view;
		// findRequiredViewAsType looks up the view and casts it in one step; a missing view or a
		// wrong class throws, so the layout must contain every id listed here.
		target.signContentTv = finder.findRequiredViewAsType(source, R.id.signContentTv, "field 'signContentTv'", TextView.class);
		target.nicknameTv = finder.findRequiredViewAsType(source, R.id.nickname_setting_tv, "field 'nicknameTv'", TextView.class);
		target.sexNameTv = finder.findRequiredViewAsType(source, R.id.sex_name_tv, "field 'sexNameTv'", TextView.class);
		target.ageSettingTv = finder.findRequiredViewAsType(source, R.id.age_name_tv, "field 'ageSettingTv'", TextView.class);
		target.citySettingTv = finder.findRequiredViewAsType(source, R.id.city_setting_tv, "field 'citySettingTv'", TextView.class);
		target.self_medal_count = finder.findRequiredViewAsType(source, R.id.self_medal_count, "field 'self_medal_count'", TextView.class);
		target.selfMedalGv = finder.findRequiredViewAsType(source, R.id.self_medal_gv, "field 'selfMedalGv'", MyGridView.class);
		// Clickable views are first fetched as plain Views so that castView can type them for the
		// field while the untyped reference is kept for unbind.
		view = finder.findRequiredView(source, R.id.self_medal_gz, "field 'self_medal_gz' and method 'widgetClick'");
		target.self_medal_gz = finder.castView(view, R.id.self_medal_gz, "field 'self_medal_gz'", TextView.class);
		view2131301635 = view;
		// DebouncingOnClickListener drops rapid repeat clicks, then passes the click view to
		// widgetClick, which switches on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.widgetClick(p0);
			}
		});
		target.myRenting = finder.findRequiredViewAsType(source, R.id.his_renting, "field 'myRenting'", TextView.class);
		target.mnySecond = finder.findRequiredViewAsType(source, R.id.his_second, "field 'mnySecond'", TextView.class);
		target.myRedpacket = finder.findRequiredViewAsType(source, R.id.his_redpacket, "field 'myRedpacket'", TextView.class);
		target.myRentingNumber = finder.findRequiredViewAsType(source, R.id.renting_number_tv, "field 'myRentingNumber'", TextView.class);
		target.mnySecondNumber = finder.findRequiredViewAsType(source, R.id.second_number_tv, "field 'mnySecondNumber'", TextView.class);
		target.myRedpacketNumber = finder.findRequiredViewAsType(source, R.id.redpacket_number_tv, "field 'myRedpacketNumber'", TextView.class);
		target.duobaoHeadTv = finder.findRequiredViewAsType(source, R.id.self_duobao_head_lable, "field 'duobaoHeadTv'", TextView.class);
		target.orderRecordTv = finder.findRequiredViewAsType(source, R.id.order_record_tv, "field 'orderRecordTv'", TextView.class);
		target.winRecordTv = finder.findRequiredViewAsType(source, R.id.win_record_tv, "field 'winRecordTv'", TextView.class);
		target.baskRecordTv = finder.findRequiredViewAsType(source, R.id.bask_record_tv, "field 'baskRecordTv'", TextView.class);
		view = finder.findRequiredView(source, R.id.my_onecity_item, "field 'myOnecityItem' and method 'widgetClick'");
		target.myOnecityItem = finder.castView(view, R.id.my_onecity_item, "field 'myOnecityItem'", RelativeLayout.class);
		view2131299645 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.widgetClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.my_win_item, "field 'myWinItem' and method 'widgetClick'");
		target.myWinItem = finder.castView(view, R.id.my_win_item, "field 'myWinItem'", RelativeLayout.class);
		view2131299675 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.widgetClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.my_showorder_item, "field 'myShoworderItem' and method 'widgetClick'");
		target.myShoworderItem = finder.castView(view, R.id.my_showorder_item, "field 'myShoworderItem'", RelativeLayout.class);
		view2131299666 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.widgetClick(p0);
			}
		});
		// The field myRentingItem is bound to id renting_tv, the same id that widgetClick matches
		// for the renting row; second_tv and redpacket_tv below are paired the same way.
		view = finder.findRequiredView(source, R.id.renting_tv, "field 'myRentingItem' and method 'widgetClick'");
		target.myRentingItem = finder.castView(view, R.id.renting_tv, "field 'myRentingItem'", RelativeLayout.class);
		view2131301305 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.widgetClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.second_tv, "field 'mnySecondItem' and method 'widgetClick'");
		target.mnySecondItem = finder.castView(view, R.id.second_tv, "field 'mnySecondItem'", RelativeLayout.class);
		view2131301587 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.widgetClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.redpacket_tv, "field 'myRedpacketItem' and method 'widgetClick'");
		target.myRedpacketItem = finder.castView(view, R.id.redpacket_tv, "field 'myRedpacketItem'", RelativeLayout.class);
		view2131301252 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.widgetClick(p0);
			}
		});
		// myDuobaoRl has no listener; initData only shows or hides it.
		target.myDuobaoRl = finder.findRequiredViewAsType(source, R.id.self_duobao_Rl, "field 'myDuobaoRl'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.signContentTv = null;
		target.nicknameTv = null;
		target.sexNameTv = null;
		target.ageSettingTv = null;
		target.citySettingTv = null;
		target.self_medal_count = null;
		target.selfMedalGv = null;
		target.self_medal_gz = null;
		target.myRenting = null;
		target.mnySecond = null;
		target.myRedpacket = null;
		target.myRentingNumber = null;
		target.mnySecondNumber = null;
		target.myRedpacketNumber = null;
		target.duobaoHeadTv = null;
		target.orderRecordTv = null;
		target.winRecordTv = null;
		target.baskRecordTv = null;
		target.myOnecityItem = null;
		target.myWinItem = null;
		target.myShoworderItem = null;
		target.myRentingItem = null;
		target.mnySecondItem = null;
		target.myRedpacketItem = null;
		target.myDuobaoRl = null;

		// Listeners are removed through the saved view references because the target fields were
		// already set to null above.
		view2131301635.setOnClickListener(null);
		view2131301635 = null;
		view2131299645.setOnClickListener(null);
		view2131299645 = null;
		view2131299675.setOnClickListener(null);
		view2131299675 = null;
		view2131299666.setOnClickListener(null);
		view2131299666 = null;
		view2131301305.setOnClickListener(null);
		view2131301305 = null;
		view2131301587.setOnClickListener(null);
		view2131301587 = null;
		view2131301252.setOnClickListener(null);
		view2131301252 = null;

		// Clearing target last marks this binding as used, which is what the check at the top of
		// unbind relies on.
		this.target = null;
	}
}
