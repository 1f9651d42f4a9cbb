/*
 * Moves the shop content panel vertically between three offsets: topBarHeight (pushed up under the
 * top bar), contentTransY (resting just below the shop info block) and downEndY (pulled down to
 * the screen-height value). onLayoutChild caches the related views and installs click toggles.
 * setData works out contentTransY after the next layout. Nested pre-scrolls drag the panel between
 * the two upper offsets, and onStopNestedScroll snaps it with a 200ms animator. Every move goes
 * through translation(), which also reports the new offset to the optional listener.
 */
package com.melritra.zailuliang.view.behavior.takeawayshop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.utils.SkinUtils;

import java.lang.reflect.Field;

public class TakeawayContentBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Tab layout background, hidden while the panel is animated back to rest and shown again once
     * an animation ends at or beyond downEndY.
     */
    private View mViewById;
    /**
     * Rest offset below the shop info block; 0 means not yet computed by setData.
     */
    private float contentTransY;
    private float downEndY;
    /**
     * 10dp in px; restore() uses six of these as its snap threshold.
     */
    private int mDP_10;

    private boolean flingFromCollaps = false;

    private CoordinatorLayout mCoordinatorLayout;
    private View mLlContent;
    private View mShopInfoDetailLayout;
    private View mShopInfoDetailLayoutLl;
    private View takeawayStoreIconCv;
    private View mIvHeadsupArrow;
    private TakeAwayOutShopBean mShopBean;

    /**
     * Stops an in-flight snap animation and drops its listeners, so that it no longer drives
     * mLlContent after the behavior leaves its view.
     */
    @Override
    public void onDetachedFromLayoutParams() {
        if (restoreAnimator != null && restoreAnimator.isStarted()) {
            restoreAnimator.cancel();
            restoreAnimator.removeAllUpdateListeners();
            restoreAnimator.removeAllListeners();
            restoreAnimator = null;
        }
        super.onDetachedFromLayoutParams();
    }

    /**
     * Jumps straight to topBarHeight with no animation; it needs onLayoutChild to have run so that
     * mLlContent is set.
     */
    public void setExpanded() {
        translation(mLlContent, topBarHeight);
    }

    public TakeawayContentBehavior(Context context) {
        super(context, null);
        this.mContext = context;
        init();
    }

    public TakeawayContentBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        init();
    }

    private int topBarHeight;

    private Context mContext;

    private ValueAnimator restoreAnimator;

    //初始化topbar高度，downEndY
    private void init() {
        // 50dp bar, plus the status bar height when the skin draws under the status bar; the same
        // rule is used in the header and top bar behaviors.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            topBarHeight = DensityUtils.dip2px(mContext, 50) + DensityUtils.getStatusHeight(mContext);
        } else {
            topBarHeight = DensityUtils.dip2px(mContext, 50);
        }

        downEndY = DensityUtils.getScreenH2(mContext);
        mDP_10 = DensityUtils.dip2px(mContext, 10);
    }

    /**
     * Needs onLayoutChild to have cached mShopInfoDetailLayoutLl first. The listener removes
     * itself so that it runs on a single layout pass. contentTransY is computed only while it is
     * still 0, as the block's translationY plus its measured height (0 + 480 gives 480). The panel
     * is then placed there.
     */
    public void setData(TakeAwayOutShopBean shopBean) {
        mShopBean = shopBean;
        mShopInfoDetailLayoutLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mShopInfoDetailLayoutLl.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mShopInfoDetailLayoutLl.getMeasuredWidth();
                int measuredHeight = mShopInfoDetailLayoutLl.getMeasuredHeight();

                if (contentTransY == 0) {
                    contentTransY = mShopInfoDetailLayoutLl.getTranslationY() + measuredHeight;
                }
                translation(mLlContent, contentTransY);
            }
        });
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        final int childLpHeight = child.getLayoutParams().height;
        // Only MATCH_PARENT or WRAP_CONTENT heights are resized, to the available height minus
        // topBarHeight. For example, 1920 - 150 gives 1770, EXACTLY for MATCH_PARENT, so a panel
        // pushed up to topBarHeight still ends at the parent's bottom. Returning false leaves
        // measuring to CoordinatorLayout.
        if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT || childLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            final int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
            // A height spec of size 0 falls back to the parent's current height.
            final int height = availableHeight == 0 ? parent.getHeight() : availableHeight;
            final int heightMeasureSpec = childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT
                    ? View.MeasureSpec.EXACTLY
                    : View.MeasureSpec.AT_MOST;
            parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed,
                    View.MeasureSpec.makeMeasureSpec(height - topBarHeight, heightMeasureSpec), heightUsed);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onLayoutChild(final CoordinatorLayout parent, View child, int layoutDirection) {
        // The views are looked up again on every layout pass, and each pass replaces the click
        // listeners below.
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        mCoordinatorLayout = parent;
        mLlContent = child;
        mViewById = parent.findViewById(R.id.takeaway_type_tablayout_bg);
        mShopInfoDetailLayout = parent.findViewById(R.id.shop_info_detail_layout_cv);
        mShopInfoDetailLayoutLl = parent.findViewById(R.id.shop_info_detail_layout_ll);
        takeawayStoreIconCv = parent.findViewById(R.id.takeaway_store_icon_cv);
        mIvHeadsupArrow = parent.findViewById(R.id.ivHeadsupArrow);
        mShopInfoDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float translationY = mLlContent.getTranslationY();
                // Does nothing while the panel is at or above topBarHeight; the 0.5px tolerance
                // treats a float offset just past contentTransY as being at rest.
                if(translationY <= topBarHeight) return;
                if (mLlContent.getTranslationY() <= contentTransY + 0.5) {
                    animateRecoverBySpring(downEndY);
                }
            }
        });
        takeawayStoreIconCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works as a toggle: at rest or higher it expands to downEndY; otherwise it goes
                // back to rest and hides the tab background.
                if (mLlContent.getTranslationY() <= contentTransY + 0.5) {
                    animateRecoverBySpring(downEndY);
                } else {
                    animateRecoverBySpring(contentTransY);
                    if (mViewById != null) {
                        mViewById.setVisibility(View.GONE);
                    }
                }
            }
        });

        mIvHeadsupArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLlContent.getTranslationY() <= contentTransY + 0.5) {
                    animateRecoverBySpring(downEndY);
                } else {
                    animateRecoverBySpring(contentTransY);
                    if (mViewById != null) {
                        mViewById.setVisibility(View.GONE);
                    }
                }
            }
        });
        return handled;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int type) {
        // Only vertical scrolls whose direct child is the content layout are followed; all others
        // are ignored by this behavior.
        return directTargetChild.getId() == R.id.takeaway_content_layout_ll && axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }


    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int type) {
        //开始新的嵌套滑动时，取消正在执行的恢复动画，继续跟随滑动
        if (restoreAnimator != null && restoreAnimator.isStarted()) {
            restoreAnimator.cancel();
        }
    }


    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        //头部跟着移动
        float transltaionY = child.getTranslationY() - dy;
        // Finger moving up: the panel rises and takes all of dy, but stops at topBarHeight. For
        // example, at 200 with topBarHeight 150 and dy 80, it stops at 150 and consumes only 50,
        // leaving 30 for the list.
        if (dy > 0) {
            if (transltaionY >= topBarHeight) {
                translationByConsume(child, transltaionY, consumed, dy, coordinatorLayout);
            } else {
                translationByConsume(child, topBarHeight, consumed, child.getTranslationY() - topBarHeight, coordinatorLayout);
            }
        }

        if (dy < 0) {

            // Downward moves start only once the list can scroll no further up.
            if (!target.canScrollVertically(-1)) {//向下滑伴随滚动是放在这阶段的
                if (type == ViewCompat.TYPE_NON_TOUCH && transltaionY >= contentTransY) {
                    if (flingFromCollaps) {
                        flingFromCollaps = false;
                        translationByConsume(child, contentTransY, consumed, dy, coordinatorLayout);
                        stopViewScroll(target);
                        return;
                    }
                }

                // Downward drags move the panel only inside topBarHeight..contentTransY; past rest
                // nothing is consumed, so dragging cannot pull it below contentTransY.
                if (transltaionY >= topBarHeight && transltaionY <= contentTransY) {
                    translationByConsume(child, transltaionY, consumed, dy, coordinatorLayout);
                }
            }
        }
    }

    /**
     * Ends a fling in progress. RecyclerView has stopScroll; NestedScrollView's private mScroller
     * is reached by reflection, and a lookup failure is only logged.
     */
    private void stopViewScroll(View target) {
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).stopScroll();
        }
        if (target instanceof NestedScrollView) {
            try {
                Field declaredField = ((NestedScrollView) target).getClass().getDeclaredField("mScroller");
                declaredField.setAccessible(true);
                OverScroller mScroller = (OverScroller) declaredField.get(target);
                mScroller.abortAnimation();
            } catch (NoSuchFieldException e) {
                OLog.e(e.toString());
            } catch (IllegalAccessException e) {
                OLog.e(e.toString());
            }

        }
    }

    private void translationByConsume(View child, float translationY, int[] consumed, float dy, CoordinatorLayout coordinatorLayout) {
        // Reports the whole dy, cast to int, as consumed, so the list does not also scroll by it.
        consumed[1] = (int) dy;
        translation(child, translationY);
    }


    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int type) {

        // Once a fling ends, the animator is discarded, and animateRecoverBySpring builds a new
        // one on its next call.
        if (type == ViewCompat.TYPE_NON_TOUCH) {//NON_TOUCH时即是fling情况
            resetFlingAnimator();//重置
        }

        // Only positions below rest snap; between topBarHeight and contentTransY the panel stays
        // where it stopped.
        if (child.getTranslationY() > contentTransY) {//处于两态中间部分
            restore();
        }
    }

    private void animateRecoverBySpring(float endY) {
        // Created lazily and reused; a reused animator cancels any run in progress, and every run
        // starts from the panel's current offset.
        if (restoreAnimator == null) {
            restoreAnimator = new ValueAnimator();
            restoreAnimator.setDuration(200);
            restoreAnimator.setInterpolator(new DecelerateInterpolator());
            restoreAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    translation(mLlContent, (float) animation.getAnimatedValue());
                }
            });
            restoreAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (animation instanceof ValueAnimator) {
                        // onAnimationEnd also runs after cancel(), so the last value reached is
                        // applied before the visibility check.
                        translation(mLlContent, (float) ((ValueAnimator) animation).getAnimatedValue());
                    }

                    if (mViewById != null && mLlContent.getTranslationY() >= downEndY) {
                        mViewById.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            if (restoreAnimator.isRunning()) {
                restoreAnimator.cancel();
            }
        }

        restoreAnimator.setFloatValues(mLlContent.getTranslationY(), endY);
        restoreAnimator.start();
    }

    private void restore() {
        // Snap threshold is rest + 60dp. With contentTransY 480 and 10dp = 30px that is 660, so
        // 700 expands to downEndY and 600 returns to 480.
        if (mLlContent.getTranslationY() > contentTransY + mDP_10 * 6) {
            animateRecoverBySpring(downEndY);
        } else {
            animateRecoverBySpring(contentTransY);
        }
    }

    /**
     * Lets callers choose the target directly: true goes to downEndY and false to contentTransY.
     */
    public void restore(boolean isBottom) {
        OLog.e("============restore===========mLlContent.getTranslationY() = " + mLlContent.getTranslationY() + " " + contentTransY + " mDP_10 * 6 = " + mDP_10 * 6);
        if (isBottom) {
            animateRecoverBySpring(downEndY);
        } else {
            animateRecoverBySpring(contentTransY);
        }
    }

    /**
     * Every move in this class goes through here, so the listener receives each offset, including
     * every animation frame.
     */
    private void translation(View view, float translationY) {
        view.setTranslationY(translationY);
        if (listener != null) {
            listener.onOffsetChanged(view, translationY);
        }
    }

    private void resetFlingAnimator() {
        if (restoreAnimator != null) {
            if (restoreAnimator.isRunning()) {
                restoreAnimator.cancel();
            }
            restoreAnimator = null;
        }
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(View view, float offset);
    }

    OnOffsetChangedListener listener;

    public void setListener(OnOffsetChangedListener listener) {
        this.listener = listener;
    }
}
