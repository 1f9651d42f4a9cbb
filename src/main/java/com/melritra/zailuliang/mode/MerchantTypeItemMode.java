/*
 * Shows shop categories in a paged grid of ten per page, five across and two down, inside a
 * ViewPager from the given view. Each page is a MerchantTypeFragment given its slice and an item
 * width in a Bundle. The constructor copies the category list and derives item and icon sizes from
 * the screen width to set the pager height. It then builds the fragments, puts them in a new or
 * existing MerchantTypeVpAdapter, and sets up the dot indicator and a listener that keeps it on
 * the current page.
 */
package com.melritra.zailuliang.mode;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.find.MerchantTypeFragment;
import com.melritra.zailuliang.adapter.find.MerchantTypeVpAdapter;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.home.AppShopCategoryEntity;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MerchantTypeItemMode {

	private ViewPager mMerchantViewPager;
	private CarouselPageIndicatorView mMerchantIndicator;
	private Context mContext;
	private int curIndex = 0;

	private List<AppShopCategoryEntity> merchantCategoryList; //商家分类

	public MerchantTypeItemMode(View view, FragmentManager fm,List<AppShopCategoryEntity> merchantCategoryList){
		this.mContext = view.getContext();
		this.merchantCategoryList = merchantCategoryList;
		initView(fm, view);
	}

	private void initView(FragmentManager fm, View view) {
		mMerchantViewPager = view.findViewById(R.id.type_pager);
		mMerchantIndicator = view.findViewById(R.id.merchant_indicator_layout);

		List<AppShopCategoryEntity> merchantDataList = new ArrayList<>(); //商家分类数据
		// The list is copied into a new ArrayList, so a null input becomes an empty list, which
		// yields no pages and a hidden indicator.
		if (merchantCategoryList != null) {
			merchantDataList.addAll(merchantCategoryList);
		}

		//设置商家分类高度
		int screenW = DensityUtils.getScreenW(mContext);
		int pading = DensityUtils.dip2px(mContext, 20);

		// The gap between items is a twentieth of the screen width. Each of five items gets what
		// is left after four gaps and 20 dp of padding: 1080 px with 20 dp as 60 px gives a gap of
		// 54 and (1080 - 216 - 60) / 5 = 160.
		int itemMarTopW = (int) (screenW / 5.0 / 4.0);
		int itemW = (screenW - itemMarTopW * 4 - pading) / 5;

		int pageNumber = 0;
		int eachPageNum = 10; //一页 分类数目 2*5
		pageNumber = merchantDataList.size() / eachPageNum;

		// A fifteenth of the screen width, truncated, times 0.42; 1080 px gives 72 * 0.42 = 30.24,
		// so 30.
		int imgTyepW = (int) ((int) (screenW / 5.0f / 3.0f) * 0.42f);
		if(merchantDataList.size() % eachPageNum > 0){
			pageNumber++;
		}
		int mLineNum = 1;
		// A second row is needed once there are more than five categories, counted over the whole
		// list.
		if(merchantDataList.size() > 5){
			mLineNum = 2;
		}
		// Pager height adds, per row, the item width and this icon size plus 5 dp, then 24 dp once
		// and this 10 dp gap for two rows. With the sizes above and 24, 5 and 10 dp as 72, 15 and
		// 30 px, two rows give 320 + 72 + 90 + 30 = 512.
		int mLineOffset = mLineNum > 1 ? DensityUtils.dip2px(mContext, 10) : 0;

		//设置ViewPager高度
		mMerchantViewPager.getLayoutParams().height = itemW * mLineNum + DensityUtils.dip2px(mContext, 24)
				+ (imgTyepW + DensityUtils.dip2px(mContext, 5)) * mLineNum + mLineOffset;

		List<Fragment> fragments = new ArrayList<>(); //每一页使用一个Fragment显示
		for(int i = 0;i < pageNumber;i++){
			List<AppShopCategoryEntity> items = new ArrayList<>();
			// Caps the slice at the list end; 23 categories give pages of 10, 10 and 3.
			int end = (i + 1) * eachPageNum > merchantDataList.size() ? merchantDataList.size() : (i + 1) * eachPageNum;

			for(int j = i * eachPageNum;j < end;j++){
				items.add(merchantDataList.get(j));
			}

			MerchantTypeFragment fragment = new MerchantTypeFragment();
			Bundle bundle  = new Bundle();
			bundle.putSerializable("merchant_type",(Serializable) items);
			// The fragment receives the item width itemW under type_height.
			bundle.putInt("type_height", itemW);
			fragment.setArguments(bundle);
			fragments.add(fragment);
		}

		if (mMerchantViewPager.getAdapter() == null) {
			MerchantTypeVpAdapter adapter = new MerchantTypeVpAdapter(fm);
			adapter.setFragmentData(fragments);
			mMerchantViewPager.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} else {
			MerchantTypeVpAdapter adapter = (MerchantTypeVpAdapter) mMerchantViewPager.getAdapter();
			adapter.setFragmentData(fragments);
			adapter.notifyDataSetChanged();
		}

		//设置下标
		setPointLayout(fragments);
	}

	private void setPointLayout(final List<Fragment> fragments) {
		mMerchantIndicator.removeAllViews();
		mMerchantIndicator.setVisibility(View.GONE);

		// Dots appear only for two pages or more.
		if (fragments.size() > 1) {
			mMerchantIndicator.setVisibility(View.VISIBLE);
			mMerchantIndicator.pageModeIndicator(fragments.size());
			curIndex = 0;
			mMerchantIndicator.setSelPosition(0); //设置第一个选中
		}

		//监听页卡切换
		mMerchantViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			// Keeps the highlighted dot within the page count.
			@Override
			public void onPageSelected(int arg0) {
				if (fragments.size() > 0) {
					curIndex = arg0 % fragments.size();
					mMerchantIndicator.setSelPosition(curIndex);
				}
			}
		});
	}


	/**
	 * Refreshes the current adapter; a pager without one is left alone.
	 */
	public void adapterNotifyDataSetChanged(){
		if(mMerchantViewPager.getAdapter() != null){
			mMerchantViewPager.getAdapter().notifyDataSetChanged();
		}
	}

}
