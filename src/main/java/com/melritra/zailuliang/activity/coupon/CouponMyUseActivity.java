/*
 * Hosts the coupon list screen. It sets the layout and title, copies four launch extras (the
 * used_coupon flag, goods amount, shop id and coupon type) into an argument bundle, and adds a
 * CouponNoUseFragment to the content container, which does all loading and selection.
 */
package com.melritra.zailuliang.activity.coupon;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;

/**
 *使用中优惠券
 */

public class CouponMyUseActivity extends BaseTitleBarActivity{
	

	@Override
	public void setRootView() {
		setContentView(R.layout.coupon_activity_use_ing);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		setTitle(getString(R.string.title_mine_coupon));

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		CouponNoUseFragment useIngFragment = new CouponNoUseFragment();
		Bundle bundle = new Bundle();
		// These keys must match the constants the fragment reads in onAttach; a missing boolean
		// defaults to false, which puts the fragment in browse mode.
		bundle.putBoolean("used_coupon", getIntent().getBooleanExtra("used_coupon", false));
		bundle.putString("goodsAmount", getIntent().getStringExtra("goodsAmount"));
		bundle.putString("shop_id_coupons", getIntent().getStringExtra("shop_id_coupons"));
		bundle.putString("coupons_type", getIntent().getStringExtra("coupons_type"));
		useIngFragment.setArguments(bundle);
		transaction.add(R.id.content_layout, useIngFragment);
		transaction.commit();
	}
	
	@Override
	public void LoadingFarlureClickCallBack() {
		
	}
	
	@Override
	protected void dispatchNetResponse(String action, int flag, String message,
			Object data) {
		super.dispatchNetResponse(action, flag, message, data);
	}
}
