/*
 * Auto-scrolling image carousel built on ViewPager. start binds a poster list and an optional page
 * indicator, and installs an adapter that, for two or more posters, exposes a near-endless page
 * count mapped back onto the list by modulo. It then jumps deep into that range and starts a
 * Handler timer that advances one page every mScrollTime milliseconds. Touching the pager pauses
 * the timer until the finger lifts or the gesture is cancelled. Page selections update the
 * indicator and, with the four-argument start, an outside listener; images load only while the
 * view is attached to a window.
 */
package com.melritra.zailuliang.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.takeaway.TakeawayShopPosterBean;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;

import java.util.List;

public class TakeawayAdBalanceScrollView extends ViewPager {

    /**
     * Corner radius given to each page's CardView when that page is created.
     */
    private float imgRadio;
    private FixedSpeedScroller mScroller;
    /**
     * Ease-out curve f(t) = (t - 1)^5 + 1, so f(0) = 0, f(1) = 1 and f(0.5) = 1 - 0.03125 =
     * 0.96875; most of the motion happens early.
     */
    private static final Interpolator sInterpolator = new Interpolator() {
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };
    /**
     * Delay in milliseconds before the first automatic advance and between later ones; start skips
     * auto-scroll when it is 0.
     */
    private int mScrollTime = 3000;
    /**
     * Position in the poster list, not the virtual page index, kept in step with the indicator.
     */
    private int curIndex = 0;
    private final BitmapManager mImageLoader;
    private List<TakeawayShopPosterBean> mAdDataList;
    private CarouselPageIndicatorView mIndicatorView;
    private LayoutInflater mayoutInflater;
    private Context context;
    /**
     * instantiateItem requests an image only while this is true, so pages created while detached
     * stay without one.
     */
    private boolean isAttached = false;
    private ViewPager.OnPageChangeListener mOtherOnPageChangeListener;

    private Handler mHandler;
    private Runnable mRunnable;
    private boolean isSlide;

    public TakeawayAdBalanceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mayoutInflater = LayoutInflater.from(context);
        mImageLoader = BitmapManager.get();
        mHandler = new Handler();
        // Advances one virtual page and re-posts itself only while isSlide is true, so clearing
        // isSlide ends the loop.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (isSlide) {
                    setCurrentItem(
                            getCurrentItem() + 1);
                    mHandler.postDelayed(this, mScrollTime);
                }
            }
        };
    }

    public void start(Context context, List<TakeawayShopPosterBean> adDataList, CarouselPageIndicatorView indicatorView) {
        this.context = context;
        mIndicatorView = indicatorView;
        this.mAdDataList = adDataList;
        // Stops any running loop before the adapter is replaced, so no advance fires against the
        // old page set.
        stopTimer();
        setAdapter(new MyPagerAdapter());
        setOvalLayout();
        // Page selections update curIndex and the indicator only while isSlide is true. With 3
        // posters, selecting virtual page 601 gives curIndex 601 % 3 = 1.
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                if (mAdDataList.size() > 0 && isSlide) {
                    curIndex = index % mAdDataList.size();
                    if (mIndicatorView != null) {
                        mIndicatorView.setSelPosition(curIndex);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // Auto-scroll needs a nonzero delay and at least two posters; a single poster is shown
        // without moving.
        if (mScrollTime != 0 && adDataList.size() > 1) {
            mScroller = new FixedSpeedScroller(context, sInterpolator);
            mScroller.setDuration(this, 1000);
            startTimer();
        }
        if (mAdDataList.size() > 1) {
            // With 3 posters the start page is 600, and 600 % 3 = 0 keeps the first poster first
            // while leaving pages on both sides.
            setCurrentItem(getStartPageIndex());
        }
    }

    public void start(Context context, List<TakeawayShopPosterBean> adDataList, CarouselPageIndicatorView indicatorView, OnPageChangeListener otherListener) {
        this.context = context;
        mIndicatorView = indicatorView;
        this.mAdDataList = adDataList;
        mOtherOnPageChangeListener = otherListener;
        stopTimer();
        setAdapter(new MyPagerAdapter());
        setOvalLayout();
        if (mAdDataList != null) {
            // With one poster the pager stays on page 0, so no selection event follows; the
            // outside listener is told about page 0 directly.
            if (mAdDataList.size() == 1 && mOtherOnPageChangeListener != null) {
                mOtherOnPageChangeListener.onPageSelected(0);
            }
        }
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                if (mAdDataList.size() > 0 && isSlide) {
                    if (mOtherOnPageChangeListener != null) {
                        // The outside listener receives the virtual page index, such as 601, not
                        // the list position; it must apply the modulo itself.
                        mOtherOnPageChangeListener.onPageSelected(index);
                    }
                    curIndex = index % mAdDataList.size();
                    if (mIndicatorView != null) {
                        mIndicatorView.setSelPosition(curIndex);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        if (mScrollTime != 0 && adDataList.size() > 1) {
            mScroller = new FixedSpeedScroller(context, sInterpolator);
            mScroller.setDuration(this, 1000);
            startTimer();
        }
        if (mAdDataList.size() > 1) {
            setCurrentItem(getStartPageIndex());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Any touch action other than up or cancel pauses auto-scroll, and up or cancel restarts
        // it. startTimer runs before super.onTouchEvent, so isSlide is already true when a swipe
        // settles on a new page and the indicator gets updated.
        if (ev.getAction() != MotionEvent.ACTION_UP && ev.getAction() != MotionEvent.ACTION_CANCEL) {
            stopTimer();
        } else {
            startTimer();
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Rebuilds the indicator dots from scratch; with zero or one poster it adds none, so the
     * indicator stays empty.
     */
    private void setOvalLayout() {
        if (mIndicatorView != null) {
            mIndicatorView.removeAllViews();
            mIndicatorView.setModeColor(1);
            if (mAdDataList.size() > 1) {
                mIndicatorView.addIndicator(mAdDataList.size());
                curIndex = 0;
                mIndicatorView.setSelPosition(0);
            }
        }
    }

    /**
     * removeCallbacksAndMessages(null) clears every pending message on this handler, not just the
     * scroll runnable.
     */
    public void stopTimer() {
        isSlide = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Stopping first keeps at most one runnable queued, so repeated calls cannot make pages
     * advance twice per interval.
     */
    public void startTimer() {
        if (isSlide) {
            stopTimer();
        }
        isSlide = true;
        mHandler.postDelayed(mRunnable, mScrollTime);
    }

    public boolean isSlide() {
        return isSlide;
    }

    class MyClickListen implements OnClickListener {
        @Override
        public void onClick(View arg0) {
            TakeawayShopPosterBean item = ((TakeawayShopPosterBean) arg0
                    .getTag(R.id.selected_view));
        }
    }

    private OnClickListener listen = new MyClickListen();

    private class MyPagerAdapter extends PagerAdapter {
        /**
         * Returns 0 for an empty list, 1 for a single poster, and Integer.MAX_VALUE otherwise,
         * which lets the pager scroll far in either direction from the start index.
         */
        @Override
        public int getCount() {

            if (mAdDataList.size() == 1) {
                return mAdDataList.size();
            }

            if (mAdDataList.size() == 0)
                return 0;
            return Integer.MAX_VALUE;

        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps the virtual position onto the list: with 3 posters, position 601 shows the
            // poster at index 1.
            TakeawayShopPosterBean ad = mAdDataList.get(position % mAdDataList.size());
            View localView = mayoutInflater.inflate(R.layout.ebussiness_ad_item,
                    null);
            ((CardView) localView.findViewById(R.id.ebussiness_img_cardview)).setRadius(imgRadio);
            ((ImageView) localView.findViewById(R.id.ebussiness_play_iv)).setVisibility(GONE);
            ImageView localImageView = (ImageView) localView
                    .findViewById(R.id.ebussiness_img_iv);
            // listen is read at creation time, so setListen only affects pages built afterwards;
            // the poster is stored under R.id.selected_view for the click handler.
            localImageView.setOnClickListener(listen);
            localImageView.setTag(R.id.selected_view, ad);
            // Both stay 0 when the pager has no layout params; otherwise they take the pager's
            // layout param values, which the image loader receives as the target size.
            int w = 0, h = 0;
            localImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (getLayoutParams() != null) {
                w = getLayoutParams().width;
                h = getLayoutParams().height;
                localImageView.getLayoutParams().height = getLayoutParams().height;
            }
            if (isAttached) {
                mImageLoader.loadNetwrokPics(context, localImageView, null, ad.getPic(), mImageLoader.getDefaultLoadDrawable(), mImageLoader.getDefaultLoadDrawable(), w, h, null);
            }

            container.addView(localView, 0);

            return localView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            ImageView localImageView = (ImageView) view
                    .findViewById(R.id.ebussiness_img_iv);
            Drawable drawable = localImageView.getDrawable();
            // A playing GIF is stopped and the image cleared before the page leaves the container.
            if (drawable != null && drawable instanceof GifDrawable) {
                ((GifDrawable) drawable).stop();
            }
            localImageView.setImageBitmap(null);
            container.removeView(view);
        }

    }

    // Starts far into the virtual page range so the carousel can also be swiped backwards.
    private int getStartPageIndex() {
        return mAdDataList.size() * MULTIPLE_COUNT;
    }

    private final int MULTIPLE_COUNT = 200;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
    }

    /**
     * Stops GIFs and clears the image on any direct child that is an ImageView, then removes every
     * child view; the adapter and the timer are left untouched.
     */
    public void release() {
        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            View view = getChildAt(index);
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                Drawable drawable = imageView.getDrawable();
                if (drawable instanceof GifDrawable) {
                    ((GifDrawable) drawable).stop();
                }
                imageView.setImageBitmap(null);
            }
        }
        removeAllViews();
    }

    /**
     * Replaces the click handler only for pages created after this call; pages already built keep
     * the previous one.
     */
    public void setListen(View.OnClickListener listen) {
        this.listen = listen;
    }

    /**
     * Only pages instantiated after this call use the new radius.
     */
    public void setImgRadio(float radio) {
        imgRadio = radio;
    }

}
