/*
 * Coupon center screen with three top tabs, each showing its own fragment in R.id.container.
 * setRootView binds the views through ButterKnife, and initData reads the "type" extra. initWidget
 * styles the top bar and wires the more button and the tab listener. It then checks the tab chosen
 * by type, which makes the listener show the first fragment. changeFragment swaps the visible
 * fragment and records it in mShowFragment, and onDestroy releases the view binding.
 */
package com.melritra.zailuliang.activity.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.coupon.EbCouponCenterFragment;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;

public class CouponCenterActivity extends BaseActivity{
	public static String TYPE = "type";
	/**
	 * Static, so all instances of this activity share it, and whichever instance last ran initData
	 * sets its value.
	 */
	private static int type;

	View mForumTopBarLineView;
	View mTopBarLayout;

	ImageView leftBackIv;

	ImageView rightMoreIv;

	RadioGroup mTopNavRg;
	RadioButton mTopNavRB1;
	RadioButton mTopNavRB2;
	RadioButton mTopNavRB3;
	View mTopNavRBLine1;
	View mTopNavRBLine2;

	private CouponMapFragment mMapFragment;
	private CouponCenterFragment mCouponCenterFragment;
	private EbCouponCenterFragment mEbCouponCenterFragment;
	private BaseFragment mShowFragment;

	private Unbinder mBind;

	@Override
	public void setRootView() {
		OLog.e("==========CouponCenterActivity========setRootView============");
		setContentView(R.layout.coupon_center_activity);
		mBind = ButterKnife.bind(this);
	}
	
	@Override
	public void initData() {
		super.initData();
		// Defaults to 0 when the extra is absent, which initWidget treats like any value other
		// than 2 or 3, selecting the first tab.
		type = getIntent().getIntExtra(TYPE,0);
	}
	@Override
	public void initWidget() {
		super.initWidget();
		initStatusBar();
		SkinUtils.getInstance().setViewTitleBarHeight(mContext,mTopBarLayout);
		ThemeColorUtils.setTopNavBgColor(mTopBarLayout,mForumTopBarLineView);
		ThemeColorUtils.setTopNavRBTabColor(mTopNavRg,mTopNavRB1,mTopNavRB2,mTopNavRB3,mTopNavRBLine1,mTopNavRBLine2);
		leftBackIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
		rightMoreIv.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());
		rightMoreIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Forwards to the fragment of the checked tab; a fragment stays null until its tab
				// has been selected once, so the click is then ignored.
				if(mTopNavRB1.isChecked()){
					if(mMapFragment!=null)
						mMapFragment.showMoreItem(view,0);
				}else if(mTopNavRB2.isChecked()){
					if(mCouponCenterFragment!=null)
						mCouponCenterFragment.showMoreItem(view,0);
				}else{
					if(mEbCouponCenterFragment!=null)
						mEbCouponCenterFragment.showMoreItem(view,0);
				}
			}
		});
		// Registered before the initial setChecked below, so that call reaches this listener and
		// shows a fragment.
		mTopNavRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				switch (i){
					case R.id.topnav_img_rb://商家优惠券
					// Looks up the fragment by its class-name tag first, reusing one the
					// FragmentManager already holds before creating a new instance, so the
					// container does not get two copies.
					if (mMapFragment == null) {
						mMapFragment = (CouponMapFragment) getSupportFragmentManager().findFragmentByTag(CouponMapFragment.class.getName());
					}
					if (mMapFragment == null) {
						mMapFragment = CouponMapFragment.getInstance();
					}
					changeFragment(mMapFragment);
					break;
					case R.id.topnav_text_rb://平台优惠券
					if (mCouponCenterFragment == null) {
						mCouponCenterFragment = (CouponCenterFragment) getSupportFragmentManager().findFragmentByTag(CouponCenterFragment.class.getName());
					}
					if (mCouponCenterFragment == null) {
						mCouponCenterFragment = CouponCenterFragment.getInstance();
					}
					changeFragment(mCouponCenterFragment);
					break;
					case R.id.topnav_ebussiness_rb://电子商城优惠券
					if (mEbCouponCenterFragment == null) {
						mEbCouponCenterFragment = (EbCouponCenterFragment) getSupportFragmentManager().findFragmentByTag(EbCouponCenterFragment.class.getName());
					}
					if (mEbCouponCenterFragment == null) {
						mEbCouponCenterFragment = EbCouponCenterFragment.getInstance();
					}
					changeFragment(mEbCouponCenterFragment);
					break;
				}
			}
		});
		// For example, type 2 checks the second tab (CouponCenterFragment), 3 the third
		// (EbCouponCenterFragment), and 0 or any other value the first (CouponMapFragment).
		switch (type){
			case 2:
				mTopNavRB2.setChecked(true);
				break;
			case 3:
				mTopNavRB3.setChecked(true);
				break;
			default:
				mTopNavRB1.setChecked(true);
				break;
		}
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.left_back:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 切换tab时，隐藏原先的fragment并显示新的fragment
	 * @param fragment
	 */
	private void changeFragment(BaseFragment fragment) {
		// Reselecting the visible fragment, or passing null, builds no transaction.
		if(fragment == null || fragment == mShowFragment){
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (mShowFragment != null) {
			ft.hide(mShowFragment);
		} else {
			// With nothing recorded yet, every fragment the manager holds except the target is
			// hidden, so fragments the manager restored do not stay visible.
			for (Fragment f : getSupportFragmentManager().getFragments()) {
				if (f != fragment) {
					ft.hide(f);
				}
			}
		}

		if (!fragment.isAdded()) {
			// The tag is the class name, matching the findFragmentByTag lookups in the tab
			// listener.
			ft.add(R.id.container,fragment,fragment.getClass().getName());
		}
		ft.show(fragment);
		// Allows the commit even after state has been saved, at the cost of this change possibly
		// being absent from the restored state.
		ft.commitAllowingStateLoss();

		mShowFragment = fragment;
	}

	@Override
	protected void dispatchNetResponse(String requestTag, int code,
			String resData, Object errorMsg) {
		// Adds nothing beyond the base handling.
		super.dispatchNetResponse(requestTag, code, resData, errorMsg);
	}

	@Override
	protected void onDestroy() {
		// Clears every bound view field; a second unbind on the same binding throws
		// IllegalStateException.
		mBind.unbind();
		super.onDestroy();
	}
}
