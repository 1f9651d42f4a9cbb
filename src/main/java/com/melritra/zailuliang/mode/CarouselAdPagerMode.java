/*
 * Runs an auto-advancing ad carousel on a ViewPager whose adapter repeats the ad list, giving
 * almost unlimited pages. A Handler runnable moves forward one page every mScrollTime ms while
 * isSlide is true. start and stop toggle that flag and the pending runnable. Touches pause the
 * carousel and lifting the finger resumes it, while attaching the window both starts it and
 * enables image loading. setAdvList replaces the data, rebuilds the adapter and indicator, and
 * decides whether the carousel is shown and whether it scrolls. Page clicks read the ad stored in
 * the view's tag and open either a mapping target or a web page.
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
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;
import com.melritra.zailuliang.view.WindowStateViewPager;
import com.melritra.zailuliang.widget.FixedSpeedScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 轮播广告控制类
 *
 */
public class CarouselAdPagerMode {
    /**
     * A quintic ease-out curve: f(t) = (t-1)^5 + 1. It maps 0 to 0 and 1 to 1, and t = 0.5 gives
     * 0.96875, so page slides start fast and settle slowly.
     */
    private static final Interpolator sInterpolator = new Interpolator() {
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1;
        }
    };
    /**
     * The delay in ms both before the first automatic advance and between later advances.
     */
    private int mScrollTime = 3000;
    private RelativeLayout mParentLayout;
    private WindowStateViewPager mCarouseViewPager;
    private CarouselPageIndicatorView mCarouseIndicator;
    private List<AppAdvEntity> advList;
    private Context mContext;
    private ScrollPagerAdapter scrollPagerAdapter;
    private int curIndex = 0;
    private BitmapManager mImageLoader = BitmapManager.get();
    private int mAdHeight;
    private MyClickListenr onItemClickListener;
    /**
     * Bound to the Looper of the thread that builds this object, so construction must happen on a
     * thread that has one.
     */
    private final Handler mHandler = new Handler();
    /**
     * Besides gating the runnable, this flag controls whether onPageSelected updates the
     * indicator.
     */
    private boolean isSlide; //是否滚动
    /**
     * Set from the pager's window callback; instantiateItem requests images only while it is true.
     */
    private boolean isAttached = false;
    private final Runnable mRunnable = new Runnable() {
        public void run() {
            if (isSlide) {
                mCarouseViewPager.setCurrentItem(mCarouseViewPager.getCurrentItem() + 1);
                // Removing any pending copy before posting again keeps at most one advance queued.
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(this, mScrollTime);
            }
        }
    };


    /**
     * The height is 240/640 of the screen width; a width of 720 gives 270. setViewPager runs last
     * because the adapter's pages use mContext and onItemClickListener.
     */
    public CarouselAdPagerMode(View view) {
        mCarouseViewPager = (WindowStateViewPager) view.findViewById(R.id.carousel_view_pager);
        mParentLayout = (RelativeLayout) view.findViewById(R.id.carousel_view_layout);
        mCarouseIndicator = (CarouselPageIndicatorView) view.findViewById(R.id.carousel_indicator_layout);
        mAdHeight = (int) (BaseApplication.getInstance().mScreenW * 240f / 640f);
        RelativeLayout.LayoutParams autoParams = (RelativeLayout.LayoutParams) mCarouseViewPager.getLayoutParams();
        autoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        autoParams.height = mAdHeight;
        mCarouseViewPager.setLayoutParams(autoParams);
        mContext = view.getContext();
        onItemClickListener = new MyClickListenr();
        setViewPager();
    }

    /**
     * 设置PagerAdapter数据源
     */
    private void setViewPager() {
        // The list starts empty here, so the adapter reports 0 pages until setAdvList fills it.
        advList = new ArrayList<AppAdvEntity>();
        scrollPagerAdapter = new ScrollPagerAdapter();
        mCarouseViewPager.setAdapter(scrollPagerAdapter);
        mCarouseViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                // The size check avoids a modulo by zero. The modulo turns a virtual page into an
                // ad index: with 3 ads, page 601 becomes indicator dot 1.
                if (advList.size() > 0 && isSlide) {
                    curIndex = index % advList.size();
                    mCarouseIndicator.setSelPosition(curIndex);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        try {
            // Reflection swaps ViewPager's private scroller for a FixedSpeedScroller that uses
            // sInterpolator. Any failure is only logged, and the default scroller stays in place.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(mCarouseViewPager.getContext(), sInterpolator);
            mScroller.set(mCarouseViewPager, scroller);
        } catch (NoSuchFieldException e) {
            OLog.e(e.toString());
        } catch (IllegalArgumentException e) {
            OLog.e(e.toString());
        } catch (IllegalAccessException e) {
            OLog.e(e.toString());
        }
        // Any touch other than ACTION_UP or ACTION_CANCEL pauses auto-scroll, and lifting the
        // finger or a cancelled gesture restarts it.
        // Returning false leaves the pager's own swipe handling in place.
        mCarouseViewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        start();
                        break;
                    default:
                        stop();
                        break;
                }
                return false;
            }
        });

        mCarouseViewPager.setWindowListener(new WindowStateViewPager.ViewPagerWindowListener() {
            @Override
            public void onWindowListener(boolean isBufferSuccess) {
                // Only attachment starts the timer here; a false value just records the state and
                // leaves any running timer alone.
                isAttached = isBufferSuccess;
                if (isAttached) {
                    start();
                }
            }
        });
    }

    public void setCarouselAdViewGone() {
        mParentLayout.setVisibility(View.GONE);
        mCarouseViewPager.setVisibility(View.GONE);
    }

    public int getAdHeight() {
        return mAdHeight;
    }

    /**
     * 轮播刷新数据
     *
     * @param mAdvList
     */
    public void setAdvList(List<AppAdvEntity> mAdvList) {
        // Stopping first keeps the runnable from advancing pages while the list and adapter are
        // replaced.
        stop();
        if (advList != null) {
            advList.clear();
        }
        // mAdvList must be non-null; its elements are copied into the list the adapter reads.
        advList.addAll(mAdvList);
        if (advList.size() > 0) {
            mParentLayout.setVisibility(View.VISIBLE);
            mCarouseViewPager.setVisibility(View.VISIBLE);
            // A new adapter makes the pager drop its old pages and build new ones from the updated
            // list.
            scrollPagerAdapter = new ScrollPagerAdapter();
            mCarouseViewPager.setAdapter(scrollPagerAdapter);
            addPointLayout();
        } else {
            mCarouseViewPager.setVisibility(View.GONE);
            mParentLayout.setVisibility(View.GONE);
        }
        // With exactly one ad, the indicator is hidden and nothing starts the timer, so the single
        // page stays still.
        if (advList.size() > 1) {
            mCarouseIndicator.setVisibility(View.VISIBLE);
            start();
        } else {
            mCarouseIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * 添加底部指示器
     */
    private void addPointLayout() {
        // An empty list leaves the old indicator views untouched.
        if (advList.size() == 0) {
            return;
        }
        mCarouseIndicator.removeAllViews();
        if (advList.size() > 1) {
            mCarouseIndicator.addIndicator(advList.size());
            curIndex = 0;
            mCarouseIndicator.setSelPosition(curIndex);
            //轮询
            mCarouseViewPager.setCurrentItem(scrollPagerAdapter.getStartPageIndex());
            // setAdvList calls start again afterwards; because start stops first, only one
            // runnable stays queued.
            start();
        }
    }

    /**
     * Any earlier pending advance is cleared first, so repeated calls never stack runnables; the
     * next advance always comes a full mScrollTime later.
     */
    public void start() {
        stop();
        isSlide = true;
        mHandler.postDelayed(mRunnable, mScrollTime);
    }

    public void stop() {
        isSlide = false;
        mHandler.removeCallbacks(mRunnable);
        // Clears every callback and message pending on this handler, not only mRunnable.
        mHandler.removeCallbacksAndMessages(null);
    }

    public int getCarouselVisible() {
        return mParentLayout.getVisibility();
    }

    /**
     * Removes only the pager's child views; the handler and adapter stay as they are.
     */
    public void destoryResource() {
        mCarouseViewPager.removeAllViews();
    }

    private class ScrollPagerAdapter extends PagerAdapter {
        private final int MULTIPLE_COUNT = 200;

        /**
         * Returns 0 pages for no ads and 1 page for a single ad with no wrap. For two or more ads
         * it returns Integer.MAX_VALUE, so positions wrap through the list by modulo.
         */
        @Override
        public int getCount() {
            if (advList.size() == 1) {
                return advList.size();
            } else if (advList.size() == 0) {
                return 0;
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        public int getStartPageIndex() {
            return advList.size() * MULTIPLE_COUNT;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A virtual position maps to an ad by modulo; with 4 ads, position 803 shows ad 3.
            final AppAdvEntity adv = advList.get(position
                    % advList.size());
            ImageView itemView = new ImageView(mContext);
            // The ad is stored on the view so the shared click listener can read it back.
            itemView.setTag(R.id.selected_view, adv);
            itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemView.setOnClickListener(onItemClickListener);
            // Pages created before the window is attached get no image request from this method.
            if (isAttached) {
                mImageLoader.loadNetwrokPics(mContext,
                        itemView, null, adv.imageUrl,
                        mImageLoader.getDefaultLoadDrawable(),
                        mImageLoader.getDefaultLoadDrawable(), 0, 0, null);
            }
            container.addView(itemView, 0);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView itemView = (ImageView) object;
            // Sets a flag under R.id.imgview_cancel and clears the bitmap before the view leaves
            // the container.
            itemView.setTag(R.id.imgview_cancel, true);
            itemView.setImageBitmap(null);
            ((ViewPager) container).removeView((View) object);
        }
    }

    class MyClickListenr implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            AppAdvEntity adv = (AppAdvEntity) v.getTag(R.id.selected_view);
            // If the url is non-empty, a mapping of type "1000" with a non-blank id opens through
            // mappingJumpByAd, and any other case opens the url in a web page. If there is no url,
            // the click falls back to mappingJumpByAd.
            if (adv != null && adv.url != null && adv.url.length() != 0) {
                if (adv.getMapping() != null && !StringUtils.isNullWithTrim(adv.getMapping().getId())
                        && "1000".equals(adv.getMapping().getType())) {
                    MappingUtils.mappingJumpByAd(mContext, adv.getTitle(), adv.mapping);
                } else {
                    MappingUtils.mappingJumpTOWeb(mContext, adv.url, adv.title);
                }
            } else {
                MappingUtils.mappingJumpByAd(mContext, adv.getTitle(), adv.mapping);
            }
        }

    }

}
