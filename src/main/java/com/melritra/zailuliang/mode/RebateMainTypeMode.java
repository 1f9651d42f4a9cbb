/*
 * Splits a mixed list of category entries into pages of ten and builds one fragment per page.
 * PddCatBean entries produce a PddTypeFragment and TaoBaoCart.FavoritesBean entries produce a
 * TaoTypeFragment. All work happens in the constructor: it sizes the ViewPager from the screen
 * width and row count, installs or refreshes the adapter, draws indicator dots, and attaches a
 * page listener that keeps the dots in step. The listener is stored as a tag on the pager, so
 * rebuilding on the same view replaces it instead of stacking a second one.
 */
package com.melritra.zailuliang.mode;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.rebate.PddTypeFragment;
import com.melritra.zailuliang.activity.rebate.TaoTypeFragment;
import com.melritra.zailuliang.adapter.find.MerchantTypeVpAdapter;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.rebate.PddCatBean;
import com.melritra.zailuliang.data.rebate.TaoBaoCart;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//分类显示
public class RebateMainTypeMode {
    private Context mContext;
    private ViewPager mTakeAwayViewPager;//分类
    private CarouselPageIndicatorView mTakeAwayIndicator;  //分类
    private List menuDataList;
    private int curIndex=0;

    public RebateMainTypeMode(View view, FragmentManager fragmentManager, List list) {
        mContext=view.getContext();
        this.menuDataList=list;
        initView(view,fragmentManager);
    }

    private void initView(View view,FragmentManager fragmentManager) {
        mTakeAwayViewPager=(ViewPager)view.findViewById(R.id.type_pager);
        mTakeAwayIndicator=(CarouselPageIndicatorView) view.findViewById(R.id.merchant_indicator_layout);

        //设置对应的高度
        int width= DensityUtils.getScreenW(mContext);
        // Five items share the width after four gaps of int(width/5/4) and a 20dp margin. For
        // example, with width 1080 and 20dp as 60px: the gaps total 54*4 = 216, and (1080 - 216 -
        // 60)/5 = 160.8, which becomes 160.
        int itemWidth= (int) ((width- (int)((width/5.0)/4f)*4 - DensityUtils.dip2px(mContext,20))/5.0);
        // Rounds up: 23 entries give 2 full pages plus 1, so 3 pages. An empty list gives 0 pages.
        int pagerCount=menuDataList.size()/10;
        if(menuDataList.size()%10>0) pagerCount+=1;
        // Uses two rows when the whole list has more than five entries, so every page gets the
        // same height even if the last page is short.
        int lineCount =menuDataList.size()>5?2:1; // 一页几行
        // With width 1080, int(216/3) = 72, and 72*0.42 = 30.24 truncates to 30.
        int itemHeight = (int)((int)((width/5f)/3f)*0.42f);
        int marTop = lineCount>1?DensityUtils.dip2px(mContext,10):0;
        ViewGroup.LayoutParams layoutParams = mTakeAwayViewPager.getLayoutParams();
        // Height is computed as item width times rows, plus 24dp, plus (itemHeight + 5dp) times
        // rows, plus a 10dp top margin when there are two rows.
        layoutParams.height = itemWidth*lineCount + DensityUtils.dip2px(mContext,24) + (itemHeight+ DensityUtils.dip2px(mContext,5))*lineCount + marTop;
        List<Fragment> fragmentList=new ArrayList<>();
        for (int i = 0; i < pagerCount; i++) {
            List dateList=new ArrayList();
            // Clamps the end of the last page. With 23 entries, page i=2 ends at 23 instead of 30,
            // so j runs from 20 to 22.
            int allSize=(i+1)*10 > menuDataList.size() ? menuDataList.size() : (i+1)*10;
            int haveType=0;//类型  0无 1拼多多 2淘宝
            for(int j=i*10;j<allSize;j++){
                dateList.add(menuDataList.get(j));
                // The fragment type is fixed by the first recognised entry on the page. Later
                // entries of other classes still go into the same page list.
                if(haveType==0){
                    if(menuDataList.get(j) instanceof PddCatBean)
                        haveType=1;
                    else if(menuDataList.get(j) instanceof TaoBaoCart.FavoritesBean)
                        haveType=2;
                }
            }
            // A page whose entries match neither class gets no fragment. The fragment list can
            // therefore be shorter than pagerCount, and the indicator counts fragments.
            if(haveType==1){
                PddTypeFragment pddFragment=new PddTypeFragment();
                Bundle mBundle=new Bundle();
                mBundle.putSerializable("takeaway_type", (Serializable) dateList);
                mBundle.putInt("type_height",itemWidth);
                pddFragment.setArguments(mBundle);
                fragmentList.add(pddFragment);
            }else if(haveType==2){
                TaoTypeFragment tbFragment=new TaoTypeFragment();
                Bundle mBundle=new Bundle();
                mBundle.putSerializable("takeaway_type", (Serializable) dateList);
                mBundle.putInt("type_height",itemWidth);
                tbFragment.setArguments(mBundle);
                fragmentList.add(tbFragment);
            }
        }

        // Reusing the existing adapter lets a second construction on the same pager swap in new
        // fragments. The cast requires that adapter to be a MerchantTypeVpAdapter.
        if(mTakeAwayViewPager.getAdapter()==null){
            MerchantTypeVpAdapter adapter=new MerchantTypeVpAdapter(fragmentManager);
            adapter.setFragmentData(fragmentList);
            mTakeAwayViewPager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }else{
            MerchantTypeVpAdapter adapter=(MerchantTypeVpAdapter)mTakeAwayViewPager.getAdapter();
            adapter.setFragmentData(fragmentList);
            adapter.notifyDataSetChanged();
        }
        setPointLayout(fragmentList);

    }

    private void setPointLayout(final List<Fragment> fragmentList) {
        // The dots are cleared and hidden first, and only shown again when there is more than one
        // page.
        mTakeAwayIndicator.removeAllViews();
        mTakeAwayIndicator.setVisibility(View.GONE);
        if(fragmentList.size()>1){
            mTakeAwayIndicator.setVisibility(View.VISIBLE);
            mTakeAwayIndicator.pageModeIndicator(fragmentList.size());
            curIndex=0;
            mTakeAwayIndicator.setSelPosition(curIndex);
        }
        // The previous listener is looked up under the R.id.type_pager tag and removed, so only
        // one listener updates the dots.
        Object oldListener = mTakeAwayViewPager.getTag(R.id.type_pager);
        if(oldListener instanceof ViewPager.OnPageChangeListener)
            mTakeAwayViewPager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) oldListener);
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if(fragmentList.size() > 0) {
                    // The size check avoids a division by zero, and the modulo keeps the index
                    // within the number of dots.
                    curIndex = position % fragmentList.size();
                    mTakeAwayIndicator.setSelPosition(curIndex);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        mTakeAwayViewPager.setTag(R.id.type_pager, pageListener);
        mTakeAwayViewPager.addOnPageChangeListener(pageListener);

    }
    /**
     * Refreshes the current adapter without rebuilding the fragment list.
     */
    public void adapterNotifyDataSetChanged(){
        if(mTakeAwayViewPager.getAdapter()!=null)
            mTakeAwayViewPager.getAdapter().notifyDataSetChanged();
    }
}
