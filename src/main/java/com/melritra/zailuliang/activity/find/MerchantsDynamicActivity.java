/*
 * Hosts two pages in a ViewPager, the all-shops news list and the followed-shops list, and keeps
 * them in step with two radio tabs in a custom title bar. Selecting a tab moves the pager, and
 * swiping the pager checks the matching tab. The title bar's height and colours come from
 * SkinUtils, DensityUtils and ThemeColorUtils.
 */
package com.melritra.zailuliang.activity.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.find.MerchantDynamicAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.ArrayList;
import java.util.List;

public class MerchantsDynamicActivity extends BaseActivity {

	private ImageView backIv;
	private RadioButton merchantRb;
	private RadioButton myRb;
	private RadioGroup titlebarRg;
	private RelativeLayout titleBarLayout;
	private View lineView;
	private ViewPager contentPager;
	private List<Fragment> mFragmentList;
	@Override
	public void setRootView() {
		setContentView(R.layout.merchant_activity_dynamic_all);
	}
	@Override
	public void initWidget() {
		super.initWidget();
		super.initStatusBar();
		backIv = (ImageView)findViewById(R.id.iv_left);
		titleBarLayout = (RelativeLayout)findViewById(R.id.ll_title_bar);
		if (SkinUtils.getInstance().isSetStatusBar()) {
			// With a status bar overlay the bar grows by the status bar height. For example, a 72
			// px status bar plus 50 dp (150 px at density 3) gives 222 px.
			titleBarLayout.getLayoutParams().height = DensityUtils.getStatusHeight(mContext)+DensityUtils.dip2px(mContext, 50);
		}else {
			titleBarLayout.getLayoutParams().height = DensityUtils.dip2px(mContext, 50);
		}
		lineView = findViewById(R.id.topnav_line);
		titlebarRg = (RadioGroup)findViewById(R.id.titlebar_radio_rg);
		
		merchantRb = (RadioButton)findViewById(R.id.merchant_dynamic_rb);
		myRb = (RadioButton)findViewById(R.id.my_dynamic_rb);
		contentPager = (ViewPager)findViewById(R.id.content_pager);
		
		mFragmentList = new ArrayList<Fragment>();
		// List order sets the page indices the listeners below rely on: 0 is the merchant tab and
		// 1 is the my tab. This fragment gets no arguments, so it hides its own title bar.
		mFragmentList.add(new MerchantsAllDynamicFragment());
		mFragmentList.add(new MyAttentionDynamicFragment());

		// This button is checked before the group listener is attached, so it cannot call
		// setCurrentItem on a pager that has no adapter yet.
		merchantRb.setChecked(true);
		MerchantDynamicAdapter mContentPagerAdapter = new MerchantDynamicAdapter(getSupportFragmentManager(),mFragmentList);
		contentPager.setAdapter(mContentPagerAdapter);
		contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			@Override
			public void onPageSelected(int position) {
				// Checking the tab fires onCheckedChanged, which calls setCurrentItem on the page
				// already shown. An already checked button fires no change, so the two listeners
				// do not loop.
				if(position == 0){
					merchantRb.setChecked(true);
				}else{
					myRb.setChecked(true);
				}
			}
		});
		titlebarRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.merchant_dynamic_rb) {
					contentPager.setCurrentItem(0);
				} else if (checkedId == R.id.my_dynamic_rb) {
					contentPager.setCurrentItem(1);
				}
			}
		});
		backIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MerchantsDynamicActivity.this.finish();
			}
		});

		initTheme();
		
	}
	private void initTheme() {
		backIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
		ThemeColorUtils.setTopNavBgColor(titleBarLayout, lineView);
		ThemeColorUtils.setTopNavRBTabColor(titlebarRg, merchantRb, null, myRb, null, null);
	}
	@Override
	protected void onDestroy() {
		mFragmentList.clear();
		super.onDestroy();
	}

}
