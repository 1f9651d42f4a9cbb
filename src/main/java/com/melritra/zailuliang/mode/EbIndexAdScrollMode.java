/*
 * Sizes the home-page ad carousel inside a given view and drives it. The carousel's height comes
 * from the screen width and an aspect ratio. The first constructor handles showtype 1, which takes
 * the ratio from the home result's ad template size (falling back to 340:640) and picks the
 * wrapper background from the top template; other showtype values use 240:640. setBalanceScroll
 * then adds a scale transformer, side padding and corner radius, unless useOri is set or the list
 * is empty, and re-sizes for one ad versus several before passing the list to the carousel. start
 * and stop forward to the carousel's timer.
 */
package com.melritra.zailuliang.mode;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.zhy.magicviewpager.transformer.ScaleInTransformer;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.home.AdTplSizeEntity;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;
import com.melritra.zailuliang.widget.BalanceScrollView;

import java.util.List;

/**
 * 首页的轮播对象实体
 */

public class EbIndexAdScrollMode {
    private Context mContext;
    private BalanceScrollView mBalanceScrollView;
    private CarouselPageIndicatorView mIndicatorLayout;
    /**
     * When true, both constructors use the full screen width for the height, and setBalanceScroll
     * skips all styling.
     */
    private boolean useOri = false;
    /**
     * Wrapper around the carousel. It receives the background in the first constructor and the
     * vertical padding in setPadTop.
     */
    private View blacnceManView;
    /**
     * Only the value 1 gets its own sizing. The second constructor leaves it at 0, so
     * setBalanceScroll takes the 240:640 branches.
     */
    private int showtype;
    public EbIndexAdScrollMode(View view, int showtype,boolean useOri) {
        mContext = view.getContext();
        this.useOri = useOri;
        this.showtype = showtype;
        mBalanceScrollView = view.findViewById(R.id.balance_ad_scroll);
        mIndicatorLayout = view.findViewById(R.id.balance_indicator_layout);
        // Indicator mode is set only in this constructor; the two-argument constructor leaves the
        // indicator as inflated.
        mIndicatorLayout.setMode(1);
        blacnceManView = view.findViewById(R.id.balance_ad_layout);

        // Template sizing: the width is reduced by 40dp before applying the ratio, matching the
        // 20dp side padding used for multi-ad lists in setBalanceScroll.
        if(showtype == 1){
            mIndicatorLayout.setModeColor(1);

            int mScreenW = BaseApplication.mScreenW;
            AdTplSizeEntity adTpSize = BaseApplication.getInstance().getHomeResult().getAdTpSize();
            int mImgHeight;
            // Both dimensions must be positive, so a missing or zero-width template cannot cause a
            // division by zero.
            if(adTpSize != null && adTpSize.getHeight()>0 && adTpSize.getWidth()> 0){
                // Example with screen 1080px at density 3 (40dp = 120px) and a 750x300 template:
                // (1080-120)*300/750 = 384. Without a template, the fallback gives 960*340/640 =
                // 510.
                mImgHeight = (mScreenW- DensityUtils.dip2px(mContext,40))*adTpSize.getHeight()/ adTpSize.getWidth();
            }else{
                mImgHeight =  (mScreenW - DensityUtils.dip2px(mContext,40)) * 340 / 640;
            }

            // Width is always the full screen width; only the height varies between branches.
            ViewGroup.LayoutParams layoutParams = mBalanceScrollView.getLayoutParams();
            layoutParams.width = mScreenW;
            layoutParams.height = mImgHeight;
            mBalanceScrollView.setLayoutParams(layoutParams);

            // 对应设置背景
            int Top_template = BaseApplication.getInstance().getHomeResult().getTop_template();
            String top_img = BaseApplication.getInstance().getHomeResult().getTop_img();
            // White for top templates 1 to 3, or for 4 when top_img is empty per
            // StringUtils.isNullWithTrim; any other value gives a transparent background.
            if(Top_template == 1 || Top_template == 2 || Top_template == 3 ||(Top_template == 4 && StringUtils.isNullWithTrim(top_img))){
                blacnceManView.setBackgroundResource(R.color.white);
            }else{
                blacnceManView.setBackgroundResource(R.color.transparent);
            }


        }else{
            // With useOri the height uses the full width (1080*240/640 = 405); otherwise the width
            // is reduced by 40dp first (960*240/640 = 360 at density 3).
            if (useOri) {
                int mScreenW = BaseApplication.mScreenW;
                int mImgHeight = mScreenW * 240 / 640;

                ViewGroup.LayoutParams layoutParams = mBalanceScrollView.getLayoutParams();
                layoutParams.width = mScreenW;
                layoutParams.height = mImgHeight;
                mBalanceScrollView.setLayoutParams(layoutParams);
            } else {
                int mScreenW = BaseApplication.mScreenW;
                int mImgHeight = (mScreenW - DensityUtils.dip2px(mContext, 40)) * 240 / 640;

                ViewGroup.LayoutParams layoutParams = mBalanceScrollView.getLayoutParams();
                layoutParams.width = mScreenW;
                layoutParams.height = mImgHeight;
                mBalanceScrollView.setLayoutParams(layoutParams);
            }
        }

    }
    /**
     * Leaves showtype at 0 and does not touch the indicator's mode or color or the wrapper's
     * background.
     */
    public EbIndexAdScrollMode(View view, boolean useOri) {
        this.useOri = useOri;
        mContext = view.getContext();
        mBalanceScrollView = view.findViewById(R.id.balance_ad_scroll);
        mIndicatorLayout = view.findViewById(R.id.balance_indicator_layout);
        blacnceManView = view.findViewById(R.id.balance_ad_layout);
        if (useOri) {
            int mScreenW = BaseApplication.mScreenW;
            int mImgHeight = mScreenW * 240 / 640;

            ViewGroup.LayoutParams layoutParams = mBalanceScrollView.getLayoutParams();
            layoutParams.width = mScreenW;
            layoutParams.height = mImgHeight;
            mBalanceScrollView.setLayoutParams(layoutParams);
        } else {
            int mScreenW = BaseApplication.mScreenW;
            int mImgHeight = (mScreenW - DensityUtils.dip2px(mContext, 40)) * 240 / 640;

            ViewGroup.LayoutParams layoutParams = mBalanceScrollView.getLayoutParams();
            layoutParams.width = mScreenW;
            layoutParams.height = mImgHeight;
            mBalanceScrollView.setLayoutParams(layoutParams);
        }
    }
    /**
     * Applies the same padding above and below the wrapper, with no horizontal padding.
     */
    public void setPadTop(int padTop){
        blacnceManView.setPadding(0,padTop,0,padTop);
    }
    /**
     * Same as the two-argument form with no page-change listener.
     */
    public void setBalanceScroll(List<AppAdvEntity> results) {
        setBalanceScroll(results, null);
    }

    public void setBalanceScroll(List<AppAdvEntity> results, ViewPager.OnPageChangeListener pageChangeListener) {
        if (results != null && results.size() > 0 && !useOri) {
            // Single ad: 10dp side padding and no page margin, so the height is based on the width
            // minus 20dp (2 x 10dp).
            if (results.size() <= 1) {
                mBalanceScrollView.setPageTransformer(true, new ScaleInTransformer());
                mBalanceScrollView.setClipToPadding(false);
                int padding = DensityUtils.dip2px(mContext, 10);
                mBalanceScrollView.setPadding(padding, 0, padding, 0);
                mBalanceScrollView.setImgRadio(DensityUtils.dip2px(mContext,10));
                if(showtype == 1){
                    int mScreenW = BaseApplication.mScreenW;
                    AdTplSizeEntity adTpSize = BaseApplication.getInstance().getHomeResult().getAdTpSize();
                    int mImgHeight;
                    if(adTpSize != null && adTpSize.getHeight()>0 && adTpSize.getWidth()> 0){
                        // Example at density 3 (20dp = 60px): (1080-60)*340/640 = 541 with the
                        // fallback ratio.
                        mImgHeight = (mScreenW- DensityUtils.dip2px(mContext,20))*adTpSize.getHeight()/ adTpSize.getWidth();
                    }else{
                        mImgHeight =  (mScreenW - DensityUtils.dip2px(mContext,20)) * 340 / 640;
                    }

                    ViewGroup.LayoutParams layoutParams = mBalanceScrollView.getLayoutParams();
                    layoutParams.width = mScreenW;
                    layoutParams.height = mImgHeight;
                    mBalanceScrollView.setLayoutParams(layoutParams);
                }else{
                    int mScreenW = BaseApplication.mScreenW;
                    int mImgHeight = (mScreenW - DensityUtils.dip2px(mContext,20)) * 240 / 640;

                    ViewGroup.LayoutParams layoutParams = mBalanceScrollView.getLayoutParams();
                    layoutParams.width = mScreenW;
                    layoutParams.height = mImgHeight;
                    mBalanceScrollView.setLayoutParams(layoutParams);
                }

            } else {
                // Several ads: a 10dp page margin plus 20dp side padding with clipToPadding off,
                // so neighbouring pages show at the edges. The height is based on the width minus
                // 40dp.
                int pageMargin = DensityUtils.dip2px(mContext, 10);
                mBalanceScrollView.setPageMargin(pageMargin);
                mBalanceScrollView.setPageTransformer(true, new ScaleInTransformer());
                mBalanceScrollView.setClipToPadding(false);
                int padding = DensityUtils.dip2px(mContext, 20);
                mBalanceScrollView.setPadding(padding, 0, padding, 0);
                mBalanceScrollView.setImgRadio(DensityUtils.dip2px(mContext,10));

                if(showtype == 1){
                    int mScreenW = BaseApplication.mScreenW;
                    AdTplSizeEntity adTpSize = BaseApplication.getInstance().getHomeResult().getAdTpSize();
                    int mImgHeight;
                    if(adTpSize != null && adTpSize.getHeight()>0 && adTpSize.getWidth()> 0){
                        mImgHeight = (mScreenW- DensityUtils.dip2px(mContext,40))*adTpSize.getHeight()/ adTpSize.getWidth();
                    }else{
                        mImgHeight =  (mScreenW - DensityUtils.dip2px(mContext,40)) * 340 / 640;
                    }

                    ViewGroup.LayoutParams layoutParams = mBalanceScrollView.getLayoutParams();
                    layoutParams.width = mScreenW;
                    layoutParams.height = mImgHeight;
                    mBalanceScrollView.setLayoutParams(layoutParams);
                }else{
                    int mScreenW = BaseApplication.mScreenW;
                    int mImgHeight = (mScreenW - DensityUtils.dip2px(mContext,40)) * 240 / 640;

                    ViewGroup.LayoutParams layoutParams = mBalanceScrollView.getLayoutParams();
                    layoutParams.width = mScreenW;
                    layoutParams.height = mImgHeight;
                    mBalanceScrollView.setLayoutParams(layoutParams);
                }
            }
        }
        // Reached on every path, including null or empty results and useOri.
        mBalanceScrollView.start(mContext, results, mIndicatorLayout,pageChangeListener);
    }

    public void start() {
        mBalanceScrollView.startTimer();
    }

    public void stop() {
        mBalanceScrollView.stopTimer();
    }
}
