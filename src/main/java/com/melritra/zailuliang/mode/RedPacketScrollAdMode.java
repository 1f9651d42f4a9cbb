/*
 * Drives a red-packet ad carousel. The constructor sizes the view and the pager from the screen
 * width at a 1080:575 image ratio, then wires the adapter, a page listener, a custom scroller and
 * a touch listener. setRedPlannedList swaps the data and either shows the carousel with its line
 * indicator or hides it and shows a default image. Automatic paging is a self-reposting Runnable
 * on a Handler, gated by isSlide. The touch listener, addPointLayout and setRedPlannedList call
 * start and stop, and start clears any pending post, so at most one advance waits at a time. Page
 * positions are folded modulo the list size before they reach the indicator and the external
 * listener.
 */
package com.melritra.zailuliang.mode;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.redpacke.RedPacketMainActivity;
import com.melritra.zailuliang.adapter.RedPacketMainAdAdapter;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.red.RedPlannedEntity;
import com.melritra.zailuliang.view.CarouselPageLineIndicatorView;
import com.melritra.zailuliang.view.WindowStateViewPager;
import com.melritra.zailuliang.widget.FixedSpeedScroller;

import java.lang.reflect.Field;
import java.util.List;

public class RedPacketScrollAdMode {
    private View mView;
    private WindowStateViewPager mCarouselViewPager;//轮播图

    public interface OnRedPageChangeListener{
        void onPageSelected(int position);
    }

    //数据集合
    private List<RedPlannedEntity> plannedEntityList;
    private int curIndex=0;
    //图标指示器
    private CarouselPageLineIndicatorView mRedIndicatorView;
    /**
     * Receives the real entity index, which is the page position modulo the list size, never the
     * raw pager position.
     */
    private OnRedPageChangeListener onRedPageChangeListener;
    /**
     * Delay in milliseconds between automatic page advances, passed to Handler.postDelayed.
     */
    private int mScrollTime = 5000;
    private RedPacketMainAdAdapter mRedAdShowAdapter;
    private RelativeLayout mParentLayout;
    private ImageView defaultBackgroudIv;
    private Context mContext;
    /**
     * Image height without the extra 40dp; it is used only to size the default background image
     * when the list is empty.
     */
    private final int mHeight;//轮播图真实的高度

    public RedPacketScrollAdMode(RedPacketMainActivity activity, View v, List<RedPlannedEntity> plannedEntityList){
        this.mView = v;
        this.plannedEntityList=plannedEntityList;
        mContext = v.getContext();
        mCarouselViewPager = (WindowStateViewPager) mView.findViewById(R.id.carousel_view_pager);
        mRedIndicatorView = (CarouselPageLineIndicatorView) mView.findViewById(R.id.carousel_indicator_layout);
        defaultBackgroudIv = (ImageView)mView.findViewById(R.id.red_packet_noad_iv);
        mParentLayout = (RelativeLayout) mView.findViewById(R.id.carousel_view_layout);
        //图片宽高比为1080:575
        double scaledWidth=(DensityUtils.getScreenW(mContext)- DensityUtils.dip2px(mContext,20))*575.0;
        int imgHeight= (int) (scaledWidth/1080.0)+DensityUtils.dip2px(mContext,40);
        // The cast applies before the division, so this is integer division of the truncated
        // product: 586500/1080 = 543.
        mHeight = (int)scaledWidth/1080;
        mView.getLayoutParams().height = imgHeight;
        RelativeLayout.LayoutParams vpLp=(RelativeLayout.LayoutParams) mCarouselViewPager.getLayoutParams();
        vpLp.width=RelativeLayout.LayoutParams.MATCH_PARENT;
        vpLp.height=imgHeight;
        mCarouselViewPager.setLayoutParams(vpLp);
        mRedAdShowAdapter=new RedPacketMainAdAdapter(activity.getSupportFragmentManager(),plannedEntityList,activity);
        setViewPager();
    }
    private void setViewPager() {
        mCarouselViewPager.setAdapter(mRedAdShowAdapter);
        mCarouselViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Guards the modulo below against division by zero while the list is empty.
                if(plannedEntityList.size()>0){
                    curIndex = arg0 % plannedEntityList.size();
                    mRedIndicatorView.setSelPosition(curIndex);
                    if(onRedPageChangeListener!=null){
                        onRedPageChangeListener.onPageSelected(curIndex);
                    }
                }
            }
        });
        //通过反射控制viewpager的滑动的速度
        try {
            // Replaces ViewPager's private mScroller so that page animations use
            // FixedSpeedScroller with the ease-out interpolator; if the field cannot be found or
            // set, the error is logged and the default scroller stays.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(
                    mCarouselViewPager.getContext(), sInterpolator);
            mScroller.set(mCarouselViewPager, scroller);
        } catch (NoSuchFieldException e) {
            OLog.e(e.toString());
        } catch (IllegalArgumentException e) {
            OLog.e(e.toString());
        } catch (IllegalAccessException e) {
            OLog.e(e.toString());
        }
        mCarouselViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any action other than ACTION_UP, including a cancel, pauses auto-scroll, and
                // only a lift restarts it; returning false leaves the event to the pager so
                // swiping still works.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    stop();
                } else {
                    start();
                }
                return false;
            }
        });
    }

    public void setRedPlannedList(List<RedPlannedEntity> newList,String imgUrl){
        // Stops first so that no pending advance fires while the data is being swapped.
        stop();
        plannedEntityList=newList;
        if(plannedEntityList.size()>0){
            //设置轮播图可见
            mParentLayout.setVisibility(View.VISIBLE);
            defaultBackgroudIv.setVisibility(View.GONE);
        }else{
            // For an empty list, the default image takes the bare image height and is loaded from
            // imgUrl only when the URL is not blank.
            defaultBackgroudIv.getLayoutParams().height = mHeight;
            if(!StringUtils.isNullWithTrim(imgUrl)){
                BitmapManager.get().loadNetwrokPics(mContext,defaultBackgroudIv,null,imgUrl,null,null,0,0,null);
            }
            mParentLayout.setVisibility(View.GONE);
            defaultBackgroudIv.setVisibility(View.VISIBLE);
        }
        mRedAdShowAdapter.notifyDataSetChanged();
        addPointLayout();
    }


    private void addPointLayout() {
        // An empty list leaves the indicator as it was and starts no auto-scroll; a single entry
        // clears the indicator and also stays still.
        if(plannedEntityList.size()==0)return;
        mRedIndicatorView.removeAllViews();
        if (plannedEntityList.size()>1) {//多于1张时生成指示器
            mRedIndicatorView.pageModeIndicator(plannedEntityList.size());
            // Resetting to 0 keeps the indicator in step with the fresh data set.
            curIndex = 0;
            mRedIndicatorView.setSelPosition(curIndex);
            //默认轮播
            start();
        }
    }

    private static final Interpolator sInterpolator = new Interpolator() {
        public float getInterpolation(float input) {
            // Quintic ease-out: (input-1)^5+1 maps 0 to 0, 0.5 to 0.96875 and 1 to 1, so the slide
            // moves fast and then settles.
            float f = input - 1.0f;
            return f * f * f * f * f + 1.0f;
        }
    };
    private boolean isSlide;

    public void start() {
        // Clearing any pending post first keeps a single timer chain, so repeated start calls do
        // not speed up paging.
        if (isSlide) {
            stop();
            // 先把已发的任务取消掉
        }
        isSlide = true;
        mHandler.postDelayed(mRunnable, mScrollTime);
    }

    public void stop() {
        isSlide = false;
        mHandler.removeCallbacks(mRunnable);
        // removeCallbacksAndMessages(null) empties this handler's whole queue, so anything else
        // posted on mHandler is dropped too.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * It is created without a Looper argument, so it binds to the Looper of the thread that
     * constructs this object and runs mRunnable there.
     */
    private Handler mHandler = new Handler();

    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            // A run that slips through after stop sees isSlide false and ends the chain without
            // reposting.
            if (isSlide) {
                // The runnable always moves forward by one page; onPageSelected folds the growing
                // position back to a real index with the modulo.
                int page = mCarouselViewPager.getCurrentItem() + 1;
                mCarouselViewPager.setCurrentItem(page);
                mHandler.postDelayed(this, mScrollTime);
            }
        }
    };

    public void setOnRedPageChangeListener(OnRedPageChangeListener onRedPageChangeListener) {
        this.onRedPageChangeListener = onRedPageChangeListener;
    }
}
