/*
 * Lays out product types in a ViewPager, two rows per page, with a dot indicator. Both
 * constructors drop types whose id is 0. initView then splits the rest into pages of 2*lineCount
 * items, sizes the pager from the screen width, and wraps each page in a ProductTypeFragment whose
 * arguments carry the slice, the item height, typeId, pt_id and the line count. An adapter already
 * on the pager is reused, and setPointLayout swaps the page-change listener stored in the pager's
 * tag, so that building again on the same pager does not stack listeners.
 */
package com.melritra.zailuliang.mode;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.find.ProductTypeFragment;
import com.melritra.zailuliang.adapter.find.MerchantTypeVpAdapter;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 商家一级分类类
 * */

public class ShopStairTypeMode {
    private ViewPager mViewPager;
    private int lineCount=4;//默认每行四个
    private CarouselPageIndicatorView mIndicator;
    private List<ProdTypeEntity> typeList;
    private List<Fragment> fragmentList;
    private int curIndex = 0;
    private int typeId;
    private int pt_id;
    private Context mContext;
    public ShopStairTypeMode(View rootView, FragmentManager mManager,
                             List<ProdTypeEntity> typeEntityList, int typeId, int pt_id){
        mContext = rootView.getContext();
        this.typeId=typeId;
        this.pt_id=pt_id;
        typeList=new ArrayList<ProdTypeEntity>();
        if(typeEntityList!=null&&typeEntityList.size()>0){
            for(int i=0;i<typeEntityList.size();i++){
                // Entries with id 0 are skipped, and a null or empty list yields no pages.
                if(typeEntityList.get(i).getId()!=0){
                    typeList.add(typeEntityList.get(i));
                }
            }
        }
        initView(mManager,rootView);
    }

    /**
     * 可以指定每行个数
     * @param rootView
     * @param mManager
     * @param typeEntityList
     * @param typeId
     * @param pt_id
     * @param LineCount
     */
    public ShopStairTypeMode(View rootView, FragmentManager mManager,
                             List<ProdTypeEntity> typeEntityList, int typeId, int pt_id,int LineCount){
        mContext = rootView.getContext();
        this.typeId=typeId;
        this.pt_id=pt_id;
        typeList=new ArrayList<ProdTypeEntity>();
        if(typeEntityList!=null&&typeEntityList.size()>0){
            for(int i=0;i<typeEntityList.size();i++){
                if(typeEntityList.get(i).getId()!=0){
                    typeList.add(typeEntityList.get(i));
                }
            }
        }
        // LineCount must be above zero, because initView divides by it in integer math.
        this.lineCount=LineCount;
        initView(mManager,rootView);
    }

    private void initView(FragmentManager mManager, View rootView) {
        mViewPager = (ViewPager) rootView.findViewById(R.id.type_pager);
        mIndicator = (CarouselPageIndicatorView) rootView.findViewById(R.id.merchant_indicator_layout);
        // Worked example: with a 1080 px screen and 4 per row, typeNameH is 1080/4/4 = 67; if 1dp
        // is 3 px, typeHeight is (1080 - 67*3 - 120)/4 = 189.
        int typeNameH=(int)(DensityUtils.getScreenW(mContext)/lineCount/1.0f)/4;
        int typeHeight=DensityUtils.getScreenW(mContext)- (typeNameH*(lineCount-1))-DensityUtils.dip2px(mContext,10*4);
        typeHeight=(int)(typeHeight/(lineCount*1.0f));

        int pageSize=2*lineCount;

   	 /*--------开始加载一级类型---------*/
        int pageCount=(typeList.size())/pageSize;
        if((typeList.size())%pageSize>0)pageCount++;
        /***上下两行的间隔***/
        int lineSpacing=0;
        int LineNum=1;
        // A second row and its 10dp spacing are counted only when there are more types than fit in
        // one row, and that single height applies to every page.
        if(typeList.size()>lineCount){
            LineNum=2;
            lineSpacing=DensityUtils.dip2px(mContext, 10);
        }
        // For the same screen, 1080/5 = 216 in integer math, divided by 3 gives 72, and times 0.42
        // truncates to 30.
        int translationHeghit=(int) ((int)((DensityUtils.getScreenW(mContext)/(lineCount+1))/3.0f)*0.42f);
        // With 11 types and 1dp = 3 px, the height is 72 + 189*2 + (30+15)*2 + 30 = 570 px.
        mViewPager.getLayoutParams().height=DensityUtils.dip2px(mContext,24)+typeHeight*LineNum+(translationHeghit+DensityUtils.dip2px(mContext, 5))*LineNum+lineSpacing;
        fragmentList = new ArrayList<Fragment>();
        ProductTypeFragment ptFragment=null;
        List<ProdTypeEntity> tempList=null;
        Bundle b;
        for(int i=0;i<pageCount;i++){
            tempList=new ArrayList<ProdTypeEntity>();
            // The last page is clamped to the end of the list; for 11 types, page 1 covers indices
            // 8 to 10.
            int endPos=(i+1)*pageSize;
            if(endPos>typeList.size()){
                endPos=typeList.size();
            }
            for(int j=i*pageSize;j<endPos;j++){
                tempList.add(typeList.get(j));
            }
            ptFragment=new ProductTypeFragment();
            b=new Bundle();
            b.putSerializable("PRODUCT_TYPE_LIST", (Serializable) tempList);
            b.putInt("type_height",typeHeight);//所在的高度
            b.putInt("PRODUCT_TYPE_ID",typeId);
            b.putInt("PT_ID",pt_id);
            b.putInt("LINE_COUNT",lineCount);
            ptFragment.setArguments(b);
            fragmentList.add(ptFragment);
        }
        // When another instance already set an adapter on this pager, the adapter is reused: its
        // fragment list is replaced and notifyDataSetChanged refreshes it.
        if(mViewPager.getAdapter()==null){
            MerchantTypeVpAdapter typeVpAdapter = new MerchantTypeVpAdapter(mManager);
            typeVpAdapter.setFragmentData(fragmentList);
            mViewPager.setAdapter(typeVpAdapter);
        }else{
            MerchantTypeVpAdapter typeVpAdapter = (MerchantTypeVpAdapter) mViewPager.getAdapter();
            typeVpAdapter.setFragmentData(fragmentList);
            typeVpAdapter.notifyDataSetChanged();
        }
        setPointLayout(fragmentList);
    }

    private void setPointLayout(final List<Fragment> list) {
        mIndicator.removeAllViews();
        // The indicator stays hidden when there are zero pages or one page.
        mIndicator.setVisibility(View.GONE);
        if (list.size()>1) {
            mIndicator.setVisibility(View.VISIBLE);
            mIndicator.pageModeIndicator(list.size());
            curIndex = 0;
            mIndicator.setSelPosition(curIndex);
        }
        // The previous listener is kept in the pager's tag under R.id.type_pager; it is removed
        // here and replaced below, so only one listener from this code stays attached.
        ViewPager.OnPageChangeListener oldListener = (ViewPager.OnPageChangeListener) mViewPager.getTag(R.id.type_pager);
        if (oldListener != null) {
            mViewPager.removeOnPageChangeListener(oldListener);
        }
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                if(list.size()>0){
                    // Pages are finite here, so the modulo leaves the position unchanged.
                    curIndex = arg0 % list.size();
                    mIndicator.setSelPosition(curIndex);
                }
            }
        };
        mViewPager.setTag(R.id.type_pager, pageListener);
        mViewPager.addOnPageChangeListener(pageListener);
    }

    public void adapterNotifyDataSetChanged(){
        if(mViewPager.getAdapter()!=null){
            mViewPager.getAdapter().notifyDataSetChanged();
        }
    }
}
