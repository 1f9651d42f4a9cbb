/*
 * An auto-advancing, endlessly wrapping image carousel. start() stores the item list and
 * indicator, installs an adapter whose page count is effectively unbounded for two or more items,
 * jumps to a middle page and starts a timer that mHandler reposts every mScrollTime ms. Pages map
 * to data by position modulo list size. Tapping a page requests a link for its item and shows a
 * loading dialog; the same handler later receives the NetStatus reply, closes the dialog and opens
 * the link or shows an error. start() must run before any page is built or tapped, because it sets
 * context and the list.
 */
package com.melritra.zailuliang.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.RebateRequestHelper;
import com.melritra.zailuliang.data.rebate.PddAdThemeBean;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;
import com.melritra.zailuliang.view.dialog.ProgressCustomDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PddBalanceScrollView extends ViewPager {

    /**
     * Quintic ease-out: shifting t by -1 gives (t-1)^5+1, so 0 maps to 0, 1 to 1, and 0.5 already
     * to 0.96875, making each page move fast at first and settle slowly.
     */
    private static final Interpolator sInterpolator = new Interpolator() {
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };
    private boolean isSlide;
    /**
     * Delay in ms between automatic page advances; a value of 0 keeps start() from creating the
     * scroller and starting the timer.
     */
    private int mScrollTime = 3000;
    private Context context;
    private FixedSpeedScroller mScroller;
    private int curIndex = 0;
    private List<PddAdThemeBean> mAdDataList;
    private CarouselPageIndicatorView mIndicatorView;
    private final BitmapManager mImageLoader = BitmapManager.get();
    /**
     * Kept in step with window attachment; pages built while detached get no image loaded.
     */
    private boolean isAttached = false;
    private LayoutInflater mayoutInflater;
    private ProgressCustomDialog mLoadingDialog;
    /**
     * Runs the auto-scroll runnable and is also handed to the link request, so stopTimer's removal
     * of all its callbacks and messages drops any queued message as well.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NetStatus status = (NetStatus) msg.obj;
            cancelProgressDialog();
            // Only replies carrying this tag are handled; any other message only closes the
            // dialog.
            if (status.reponseTag == 606213) {
                cancelProgressDialog();
                if ("500".equals(status.info)) {
                    JSONObject jsonPdd= null;
                    try {
                        // The reply's "msg" field is itself a JSON string, hence the second parse;
                        // a parse failure is logged and leaves jsonPdd null, so nothing opens.
                        jsonPdd = new JSONObject(new JSONObject(status.json).optString("msg"));
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                    if (jsonPdd != null) {
                        String mykLink= jsonPdd.optString("url");
                        MappingUtils.mappingJumpTOWebWidthNoshare(context,mykLink,context.getString(R.string.rebate_pdd),0);
                    }
                }else if("-1".equals(status.info)){
                    ToastUtils.showShortToast(context, TipStringUtils.noNetworkCheckNetwork());
                }else {
                   // Any other info value shows a failure tip built from status.object.
                   Util.parseJsonMsg(context, TipStringUtils.executeFailure(), status.object);
                }
            }
        }
    };
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself only while isSlide is true, so clearing the flag ends the chain even
            // if a run was already queued.
            if (isSlide) {
                // When the timer runs the adapter count is Integer.MAX_VALUE, so +1 never reaches
                // an end page.
                setCurrentItem(getCurrentItem() + 1);
                mHandler.postDelayed(this, mScrollTime);
            }
        }
    };

    public PddBalanceScrollView(Context context,
                                AttributeSet attrs) {
        super(context, attrs);
        mayoutInflater=LayoutInflater.from(context);
    }

    public void start(Context context, List<PddAdThemeBean> adDataList,
                      CarouselPageIndicatorView indicatorView) {
        this.context = context;
        this.mIndicatorView = indicatorView;
        this.mAdDataList = adDataList;
        // Cancels any timer from an earlier start() before the adapter and list are replaced.
        stopTimer();
        setAdapter(new MyPagerAdapter());
        setOvalLayout();
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int index) {
                // The indicator follows only while auto-scroll is active, so pages selected during
                // a touch leave it unchanged. Example: with 3 items, index 601 selects dot 601 % 3
                // = 1.
                if (mAdDataList.size() > 0 && isSlide) {
                    curIndex = index % mAdDataList.size();
                    if (mIndicatorView != null)
                        mIndicatorView.setSelPosition(curIndex);
                }
            }
        });

        // Auto-scroll needs a nonzero interval and at least two items; with one item the count is
        // 1 and there is nowhere to advance.
        if (mScrollTime != 0 && mAdDataList.size() > 1) {
            mScroller = new FixedSpeedScroller(context, sInterpolator);
            mScroller.setDuration(this, 1000);
            startTimer();
        }

        if (this.mAdDataList.size() > 1) {
            // Starting deep inside the virtual range lets the user swipe backwards as well as
            // forwards.
            int startPageIndex = getStartPageIndex();
            setCurrentItem(startPageIndex);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch except ACTION_UP or ACTION_CANCEL pauses auto-scroll; lifting the finger or a
        // cancelled gesture resumes it.
        if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL) {
            stopTimer();
        } else {
            startTimer();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Rebuilds the indicator dots; with zero or one item the indicator stays empty, matching the
     * no-scroll case.
     */
    private void setOvalLayout() {
        if (mIndicatorView != null) {
            mIndicatorView.removeAllViews();
            if (mAdDataList.size() > 1) {
                mIndicatorView.addIndicator(mAdDataList.size());
                curIndex = 0;
                mIndicatorView.setSelPosition(curIndex);
            }
        }
    }

    public void stopTimer() {
        isSlide = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    public void startTimer() {
        // Removing the pending runnable first keeps a single post chain. Otherwise each call, such
        // as one per lifted finger, would add another chain and pages would advance more than once
        // per interval.
        if (isSlide) {
            mHandler.removeCallbacks(mRunnable);
        }

        isSlide = true;
        mHandler.postDelayed(mRunnable, mScrollTime);
    }

    public boolean isSlide() {
        return isSlide;
    }

    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One item gives one page and no items give none. Two or more give an effectively
            // endless count, which instantiateItem folds back with position % size.
            if (mAdDataList.size() == 1) {
                return mAdDataList.size();
            } else if (mAdDataList.size() == 0) {
                return 0;
            } else {
                return Integer.MAX_VALUE;
            }
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Example: with 3 items, virtual page 602 shows item 602 % 3 = 2.
            PddAdThemeBean adData = mAdDataList.get(position
                    % mAdDataList.size());
            ImageView playIv, picIv;
            View entryView;
            View convertView = mayoutInflater.inflate(R.layout.ebussiness_ad_item,
                    null);
            entryView = convertView;
            playIv = (ImageView) convertView
                    .findViewById(R.id.ebussiness_play_iv);
            picIv = (ImageView) convertView
                    .findViewById(R.id.ebussiness_img_iv);
            // One shared listener serves every page; it finds the page's item through the
            // selected_view tag set next.
            picIv.setOnClickListener(listen);
            picIv.setTag(R.id.selected_view, adData);
            picIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int maxHeight =0;
            int maxWidth =0;
            // The pager's own layout width and height become the load size limits and the image
            // height; without layout params both limits stay 0.
            if(getLayoutParams()!=null){
                maxWidth=getLayoutParams().width;
                maxHeight=getLayoutParams().height;
                picIv.getLayoutParams().height=getLayoutParams().height;
            }

             if(isAttached){
                 mImageLoader.loadNetwrokPics(context, picIv, null, adData.imageUrl, mImageLoader.getDefaultLoadDrawable(), mImageLoader.getDefaultLoadDrawable(),maxWidth,maxHeight, null);
             }

            container.addView(entryView, 0);
            return entryView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            ImageView picIv = (ImageView) view.findViewById(R.id.ebussiness_img_iv);
            // A running GIF is stopped and the image cleared before the view leaves the pager, so
            // an off-screen page neither animates nor keeps its image set.
            Drawable drawable = picIv.getDrawable();
            if(drawable != null && drawable instanceof GifDrawable) {
                ((GifDrawable)drawable).stop();
            }
            picIv.setImageBitmap(null);

            container.removeView((View) object);
        }
    }
    class MyClickListen implements OnClickListener {
        @Override
        public void onClick(View v) {
            PddAdThemeBean adData =(PddAdThemeBean)v.getTag(R.id.selected_view);
            // Passes mHandler so the reply reaches the handler above, which also closes the dialog
            // opened next.
            RebateRequestHelper.getPddThemeLink(context, BaseApplication.getInstance().getUserId_2(), adData.id,mHandler );
            showProgressDialog();
        }
    }
    private MyClickListen listen=new MyClickListen();
    private final int MULTIPLE_COUNT = 200;
    /**
     * Example: 3 items give page 600, and 600 % 3 = 0, so the first item shows with 600 pages
     * available to the left.
     */
    private int getStartPageIndex() {
        return mAdDataList.size() * MULTIPLE_COUNT;
    }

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
     * Only direct children that are ImageView instances get their GIF stopped and image cleared;
     * every child is then removed.
     */
    public void release() {
        final int childCount = getChildCount();
        for(int i=0; i < childCount; i++) {
            View child = getChildAt(i);
            if(child instanceof ImageView) {
                ImageView imageview = (ImageView) child;
                Drawable drawable = imageview.getDrawable();
                if(drawable instanceof GifDrawable) {
                    ((GifDrawable)drawable).stop();
                }
                imageview.setImageBitmap(null);
            }
        }
        removeAllViews();
    }
    /**
     * *显示加载对话框
     * @param tips
     * 对话框显示的内容
     */
    public void showProgressDialog(String tips) {
        String msg = tips;
        // A null or empty tip falls back to the default loading text. The dialog uses the context
        // set by start(), so start() must have run.
        if (StringUtils.isEmpty(msg)) {
            msg = getResources().getString(
                    R.string.loading_dialog_default_tips);
        }
        this.mLoadingDialog = DialogUtils.CustomProgressDialog.showDelayProgress(
                context, msg, null);
    }

    /**
     * *显示加载对话框
     */
    public void showProgressDialog() {
        showProgressDialog(null);
    }

    /**
     * *关闭加载对话框
     */
    public void cancelProgressDialog() {
        // Cancels only a dialog that is still showing, then drops the reference so a repeated call
        // does nothing.
        if (mLoadingDialog != null && mLoadingDialog.isShow()) {
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }
}
