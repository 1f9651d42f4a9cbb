/*
 * Runs an image ad carousel over a list of URLs. It loops by giving the adapter Integer.MAX_VALUE
 * pages when there are two or more images and by starting at a multiple of the list size.
 * setAdvList replaces the URLs, rebuilds the adapter, jumps to the start index and starts
 * auto-scroll; the pager's window-attach callback and its touch listener also start and stop
 * paging. isAttached is shared between that callback and the adapter, which loads images only
 * while the pager is attached. While isSlide is set, a Handler-driven Runnable advances one page
 * every mScrollTime.
 */
package com.melritra.zailuliang.mode;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.delivery.RunErrandsApplyVipActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.view.WindowStateViewPager;
import com.melritra.zailuliang.widget.FixedSpeedScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RunErrandsAdPagerMode {
    private WindowStateViewPager mCarouseViewPager;
    private RelativeLayout mParentLayout;
    private View.OnClickListener mClick;
    private int mScrollTime = 5000;//默认滚动时长
    private int curIndex=0;
    private Context mContext;
    private BitmapManager mImageLoader;
    private int mAdHeight;//图片高度
    public RunErrandsAdPagerMode(View v) {
        mImageLoader = BitmapManager.get();
        mCarouseViewPager = (WindowStateViewPager)v.findViewById(R.id.carousel_view_pager);
        mParentLayout = (RelativeLayout)v.findViewById(R.id.carousel_view_layout);
        // The ad height keeps a 640:150 ratio to the screen width; a 1080 px wide screen gives
        // 1080*150/640 = 253 px.
        mAdHeight = (int)(BaseApplication.mScreenW*150.0f/640);
        RelativeLayout.LayoutParams vpLp=(RelativeLayout.LayoutParams)mCarouseViewPager.getLayoutParams();
        vpLp.width=RelativeLayout.LayoutParams.MATCH_PARENT;
        vpLp.height=mAdHeight;
        mCarouseViewPager.setLayoutParams(vpLp);
        mContext = v.getContext();
        setViewPager();
    }

    private void setViewPager() {
        advList=new ArrayList<String>();
        scrollPagerAdapter=new ScrollPagerAdapter();
        mCarouseViewPager.setAdapter(scrollPagerAdapter);
        //通过反射控制viewpager的滑动的速度
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(mCarouseViewPager.getContext(), sInterpolator);
            // FixedSpeedScroller is given 2000 as its duration before it replaces the private
            // mScroller; any reflection failure is logged and the default scroller stays.
            scroller.setDuration(mCarouseViewPager, 2000);
            mScroller.set(mCarouseViewPager, scroller);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
        mCarouseViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP restarts auto-scroll; every other action, including a cancel,
                // stops it, and returning false lets the pager still handle the swipe.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    stop();
                } else {
                    start();
                }
                return false;
            }
        });
        mCarouseViewPager.setWindowListener(new WindowStateViewPager.ViewPagerWindowListener() {
            @Override
            public void onWindowListener(boolean isAttached) {
                // The flag is stored so that instantiateItem skips image loading while the pager
                // is detached; attaching restarts auto-scroll and detaching stops it.
                RunErrandsAdPagerMode.this.isAttached=isAttached;
                if(RunErrandsAdPagerMode.this.isAttached){
                    RunErrandsAdPagerMode.this.start();
                }else{
                    RunErrandsAdPagerMode.this.stop();
                }
            }
        });
    }

    /**
     * 取消轮播图
     */
    public void setCarouselAdViewGone(){
        mParentLayout.setVisibility(View.GONE);
        mCarouseViewPager.setVisibility(View.GONE);
    }

    //更新广告的点击事件
    public void setOnClick(View.OnClickListener listener){
        mClick=listener;
    }

    //轮播广告的高度
    public int getAdHeight(){
        // Returns 0 while no ads are set, otherwise the height computed in the constructor.
        if(advList!=null&&advList.size()>0){
            return mAdHeight;
        }
        return 0;
    }

    //更新广告数据
    public void setAdvList(List<String> list){
        // Stops first so the old timer cannot page through the new data; list must be non-null
        // because addAll reads it.
        stop();
        if(advList!=null)
            advList.clear();
        advList.addAll(list);
        //设置轮播图可见
        if(advList.size()>0){
            mParentLayout.setVisibility(View.VISIBLE);
            mCarouseViewPager.setVisibility(View.VISIBLE);
            // A new adapter is built on every call, and the pager jumps to the start index without
            // animation; 3 images give 600, which shows image 0 with room to swipe backward.
            scrollPagerAdapter=new ScrollPagerAdapter();
            mCarouseViewPager.setAdapter(scrollPagerAdapter);
            mCarouseViewPager.setCurrentItem(scrollPagerAdapter.getStartPageIndex(), false);
        }else{
            mCarouseViewPager.setVisibility(View.GONE);
            mParentLayout.setVisibility(View.GONE);
        }
        // Auto-scroll runs only with two or more images, because a single image gives the adapter
        // a single page.
        if(advList.size()>1){//默认轮播
            start();
        }
    }

    private class ScrollPagerAdapter extends PagerAdapter{
        private final int MULTIPLE_COUNT=200;//ViewPger的放大倍数
        @Override
        public int getCount() {
            // Zero images give no pages, one image gives a single static page, and two or more
            // give Integer.MAX_VALUE pages so that swiping never reaches an end.
            if(advList.size()==1){
                return advList.size();
            }else if(advList.size()==0){
                return 0;
            }else{
                return Integer.MAX_VALUE;
            }
        }

        /**
         * 无限轮播的参考数值
         * @return
         */
        public int getStartPageIndex(){
            // 200 times the size is a multiple of it, so the position modulo the size is 0 there
            // and the carousel opens on the first image.
            return MULTIPLE_COUNT*advList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The virtual position is folded back into the list; position 601 with three images
            // shows index 1.
            String imgPath = advList.get(position%advList.size());
            ImageView imgView = new ImageView(mContext);
            imgView.setTag(R.id.selected_view, imgPath);
            imgView.setTag(imgView.getId(), position);
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A listener set through setOnClick takes precedence; without one, a click opens
            // RunErrandsApplyVipActivity only when there are more than two ads and the virtual
            // position is a multiple of 3.
            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //提供自定义广告的跳转
                    if(mClick!=null){
                        mClick.onClick(v);
                    }else if(advList!=null&&advList.size()>2&&position%3==0){
                        IntentUtils.showActivity(mContext, RunErrandsApplyVipActivity.class);
                    }
                }
            });
            // Images are fetched only while attached; a page built while detached keeps no image.
            if(isAttached){
                mImageLoader.loadNetwrokPics(mContext,imgView,null,imgPath,mImageLoader.getDefaultLoadDrawable(),mImageLoader.getDefaultLoadDrawable(),0,0,null);
            }
            container.addView(imgView, 0);
            return imgView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView view = (ImageView) object;
            //是否取消
            view.setTag(R.id.imgview_cancel, true);
            //将imageview图片置为空
            view.setImageBitmap(null);
            container.removeView((View) object);
        }
    }

    /**
     * Quintic ease-out: an input of 0.5 maps to 0.96875, so most of the slide happens early.
     */
    private static final Interpolator sInterpolator = new Interpolator() {
        public float getInterpolation(float input) {
            float f = input - 1.0f;
            return f * f * f * f * f + 1.0f;
        }
    };
    private boolean isSlide;

    public void start() {
        // 先把已发的任务取消掉
        stop();
        isSlide = true;
        mHandler.postDelayed(mRunnable, mScrollTime);
    }

    public void stop() {
        isSlide = false;
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Field initializers run before the constructor body, so mHandler, mRunnable and isAttached
     * are ready when setViewPager runs; the Handler binds to the Looper of the constructing
     * thread.
     */
    private final Handler mHandler = new Handler();

    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (isSlide) {
                int page = mCarouseViewPager.getCurrentItem() + 1;
                mCarouseViewPager.setCurrentItem(page);
                // Removing pending callbacks before reposting keeps at most one advance queued,
                // even if start was called in between.
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(this, mScrollTime);
            }
        }
    };
    private ScrollPagerAdapter scrollPagerAdapter;
    private List<String> advList;
    private boolean isAttached=false;

    public int getCarouselVisible(){
        // Returns the parent layout's visibility constant, for example View.GONE after an empty
        // list or after setCarouselAdViewGone.
        return mParentLayout.getVisibility();
    }

    //销毁资源
    public void destoryResource(){
        // Stops auto-scroll before removing the pager's child views.
        stop();
        mCarouseViewPager.removeAllViews();
    }
}
