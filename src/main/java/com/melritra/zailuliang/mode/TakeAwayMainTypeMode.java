/*
 * Splits a list of take-away menu entries into pages of ten and shows one TakeAwayTypeFragment per
 * page in a ViewPager, with a line-style page indicator under it. The constructor does all the
 * work. initView sizes the pager from the screen width, builds the page fragments, and installs a
 * new adapter or refills the existing one. setPointLayout then rebuilds the indicator and replaces
 * the page listener. The pager keeps its current listener as a tag under type_pager, so a later
 * instance built on the same view removes the earlier listener instead of stacking another.
 */
package com.melritra.zailuliang.mode;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.takeaway.TakeAwayTypeFragment;
import com.melritra.zailuliang.adapter.find.MerchantTypeVpAdapter;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.takeaway.TakeAwayMainMenuBean;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TakeAwayMainTypeMode {
	
	private Context mContext;
	private ViewPager mTakeAwayViewPager;
	private CarouselPageIndicatorView mTakeAwayIndicator;
	private List<TakeAwayMainMenuBean> menuDataList;
	
	private int curIndex = 0;

	public TakeAwayMainTypeMode(View parentView,FragmentManager fragmentManager,List<TakeAwayMainMenuBean> menuDataList){
		mContext = parentView.getContext();
		this.menuDataList = menuDataList;
		initView(parentView,fragmentManager);
	}

	private void initView(View parentView, FragmentManager fragmentManager) {
		mTakeAwayViewPager = (ViewPager) parentView.findViewById(R.id.type_pager);
		mTakeAwayIndicator = (CarouselPageIndicatorView) parentView.findViewById(R.id.merchant_indicator_layout);
		mTakeAwayIndicator.setMode(CarouselPageIndicatorView.MODE_LINE);
		
		int screen_w = DensityUtils.getScreenW(mContext);
		
		// On a 1080 px wide screen, space is 1080/5/4 = 54 px.
		int space=(int)(screen_w/5.0/4.0);
		// Cell width splits what is left after four gaps and 20dp of margin among five columns. At
		// density 3 this is (1080-216-60)/5 = 160.8, which truncates to 160.
		int w=(int)((screen_w-space*4-DensityUtils.dip2px(mContext,20))/5.0);
		
		
		// The inner cast truncates before scaling. For 1080 px, 1080/5/3 = 72, and 72 × 0.42 =
		// 30.24, giving 30.
		int h=(int) ((int)(screen_w/5.0f/3.0f)*0.42f);
		
		// This is a ceiling division by ten. For example, 23 entries give 2 + 1 = 3 pages, and an
		// empty list gives 0 pages.
		int pageNum = menuDataList.size()/10;
		if(menuDataList.size()%10>0){
			pageNum++;
		}
		
		// The row count comes from the whole list, not from each page, so any list with more than
		// five entries sizes the pager for two rows.
		int hRow=menuDataList.size()>5?2:1;
		
		int heigth=0;
		if(hRow>1){//两行的分布，则拉长间隔
			heigth=DensityUtils.dip2px(mContext,10);
		}
		
		// Height is rows × (cell width + h + 5dp), plus 24dp, plus 10dp more for two rows. For
		// 1080 px at density 3 with two rows, that is 320 + 72 + 70 + 30 = 492 px.
		mTakeAwayViewPager.getLayoutParams().height = hRow*w+DensityUtils.dip2px(mContext,24)+hRow*(h+DensityUtils.dip2px(mContext,5))+heigth;

		List<Fragment> fragments = new ArrayList<Fragment>();
		for(int i=0;i<pageNum;i++){
			int endIndex = (i+1)*10;
			List<TakeAwayMainMenuBean> menuDataList2=new ArrayList<>();
			// This clamps the end of the last page. With 23 entries, page 2 copies indices 20 to
			// 22.
			int loopTime=endIndex>menuDataList.size()?menuDataList.size():endIndex;
			for(int j=i*10;j<loopTime;j++){
				menuDataList2.add(menuDataList.get(j));
			}
			TakeAwayTypeFragment fragment = new TakeAwayTypeFragment();
			Bundle bundle = new Bundle();
			// The cast holds because menuDataList2 is an ArrayList, which is Serializable.
			bundle.putSerializable("takeaway_type",(Serializable) menuDataList2);
			// The cell width w is passed under the "type_height" key.
			bundle.putInt("type_height",w);
			
			fragment.setArguments(bundle);
			fragments.add(fragment);
		}
		
		// If an adapter is already present, it is reused and given the new fragment list instead
		// of being replaced.
		if(mTakeAwayViewPager.getAdapter() == null){
			MerchantTypeVpAdapter mTypeAdapter = new MerchantTypeVpAdapter(fragmentManager);
			mTypeAdapter.setFragmentData(fragments);
			mTakeAwayViewPager.setAdapter(mTypeAdapter);
			mTypeAdapter.notifyDataSetChanged();
		}else{
			MerchantTypeVpAdapter mTypeAdapter = (MerchantTypeVpAdapter) mTakeAwayViewPager.getAdapter();
			mTypeAdapter.setFragmentData(fragments);
			mTypeAdapter.notifyDataSetChanged();
		}

		setPointLayout(fragments);
	}
	
	private void setPointLayout(final List<Fragment> list) {
		// The indicator is cleared and hidden first, so it is shown only when there are at least
		// two pages.
		mTakeAwayIndicator.removeAllViews();
		mTakeAwayIndicator.setVisibility(View.GONE);
		if(list.size()>1){
			mTakeAwayIndicator.setVisibility(View.VISIBLE);
			mTakeAwayIndicator.pageModeIndicator(list.size());
			curIndex = 0;
			mTakeAwayIndicator.setSelPosition(curIndex);
		}
		// The listener stored under the type_pager tag comes from an earlier setup on this view.
		// It is removed so that page changes do not update the indicator twice.
		Object oldListener = mTakeAwayViewPager.getTag(R.id.type_pager);
		if (oldListener instanceof ViewPager.OnPageChangeListener) {
			mTakeAwayViewPager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) oldListener);
		}
		ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {

				if (list.size() > 0) {
					curIndex = arg0 % list.size();
					mTakeAwayIndicator.setSelPosition(curIndex);

				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		};
		mTakeAwayViewPager.addOnPageChangeListener(pageListener);
		mTakeAwayViewPager.setTag(R.id.type_pager, pageListener);

	}
	
	public void adapterNotifyDataSetChanged(){
		if(mTakeAwayViewPager.getAdapter() != null){
			mTakeAwayViewPager.getAdapter().notifyDataSetChanged();
		}
	}
	
}
