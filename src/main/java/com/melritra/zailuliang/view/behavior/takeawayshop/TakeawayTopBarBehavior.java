/*
 * Updates the top bar as the content layout moves, fading its background in and switching icon
 * sets, the title, the search box, the follow icon and the status bar icon colour. The first
 * dependency callback only sets the bar height and background colour. Later callbacks record a
 * baseline offset and set the alpha from how far the content has risen above it. findView in
 * onLayoutChild must run before setData or any scroll callback, since those use the cached views.
 * For types 1 and 3 the scroll handling also reads mShopBean, so it needs the bean from setData.
 */
package com.melritra.zailuliang.view.behavior.takeawayshop;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;

public class TakeawayTopBarBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * True until the first onDependentViewChanged call, which sets up the bar instead of fading
     * it.
     */
    private boolean isFis = true;

    /**
     * Baseline content offset; 0 counts as unset and is re-read while still 0.
     */
    private double parentTransY;
    private float mFloat;
    private View mTitleBarBg;
    private RelativeLayout mTitleBarRlView;
    private ImageView mLeftIv;
    private ImageView mRightIv;
    private Button mRightMsgiconBtn;
    private ImageView mTakeawayFocusImgIv;
    private ImageView mSearchIv;
    private TextView mTitleBarTv;
    private View mSearchView;
    private TextView mIvCenter;
    private View mChild;
    private CoordinatorLayout mCoordinatorLayout;
    private int mType;
    private RelativeLayout mSearchLayout;
    /**
     * Last offset passed to setToolbarAlpha; setFocusImg compares it with the baseline.
     */
    private float mScrollY;
    /**
     * Computed alpha before the 0.95 round-up; setFocusImg checks it against 0.3.
     */
    private float mTransluneAlpha;

    public TakeawayTopBarBehavior() {
        super();
    }

    public TakeawayTopBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Fade distance in px: screen width * 340 / 750 * 0.3. On a 1080px-wide screen that is
        // 146.88, so the bar is fully opaque about 147px above the baseline.
        mFloat = DensityUtils.getScreenW(mContext) / 750.0f * 340 * 0.3f;
    }

    private TakeAwayOutShopBean mShopBean;

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency.getId() == R.id.takeaway_content_layout_ll;
    }

    private int topBarHeight;

    private Context mContext;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        this.mCoordinatorLayout = parent;
        this.mChild = child;
        findView(child);
        return handled;
    }

    private void findView(View child) {
        mTitleBarBg = child.findViewById(R.id.title_bar_bg);
        mTitleBarRlView = (RelativeLayout) child.findViewById(R.id.title_bar_rl_view);
        mLeftIv = (ImageView) child.findViewById(R.id.left_iv);
        mRightIv = (ImageView) child.findViewById(R.id.right_iv);
        mRightMsgiconBtn = (Button) child.findViewById(R.id.right_msgicon_btn);
        mTakeawayFocusImgIv = (ImageView) child.findViewById(R.id.takeaway_focus_img_iv);
        mSearchIv = (ImageView) child.findViewById(R.id.search_iv);
        mTitleBarTv = (TextView) child.findViewById(R.id.title_bar_tv);
        mSearchView = child.findViewById(R.id.search_view);
        mIvCenter = (TextView) child.findViewById(R.id.iv_center);
        mSearchLayout = (RelativeLayout) child.findViewById(R.id.search_layout);
    }


    /**
     * Type 2 hides the title and the follow icon; any other type shows the shop name.
     */
    public void setData(TakeAwayOutShopBean shopBean, int type) {
        mShopBean = shopBean;
        mType = type;
        if(type == 2){
            mTakeawayFocusImgIv.setVisibility(View.GONE);
            mTitleBarTv.setVisibility(View.GONE);
        }else {
            mTitleBarTv.setText(mShopBean.name);
            mTitleBarTv.setVisibility(View.VISIBLE);
            mTakeawayFocusImgIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean
    onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (isFis) {
            isFis = false;
            initAppBarLayout();
        } else {
            if (parentTransY == 0) {
                parentTransY = dependency.getTranslationY();
            }
            // Sets the bar's look for the content layout's new offset, then tells views that
            // depend on the bar to update too.
            setToolbarAlpha(dependency.getTranslationY());
            parent.dispatchDependentViewsChanged(child);
        }
        return true;
    }

    private void initAppBarLayout() {

        ThemeColorUtils.setTopNavBgColor(mTitleBarBg, null);

        if (SkinUtils.getInstance().isSetStatusBar()) {

            int mStatusbarHight = DensityUtils.getStatusHeight(mContext);
            // The bar's layout height matches the content behavior's topBarHeight: 50dp, plus the
            // status bar when the skin sets it.
            topBarHeight = DensityUtil.dip2px(mContext, 50) + mStatusbarHight;
            mTitleBarRlView.getLayoutParams().height = topBarHeight;
            changStatusIconCollor(false);

        } else {
            topBarHeight = DensityUtil.dip2px(mContext, 50);
            mTitleBarRlView.getLayoutParams().height = topBarHeight;
        }
    }

    private void setToolbarAlpha(float translationY) {
        this.mScrollY = translationY;

        // Above the baseline, alpha is travel / mFloat. For example, with mFloat 146.88 a rise of
        // 73.44 gives 0.5; values above 0.95 become 1.0.
        if (translationY < parentTransY) {
            float itemAlpha = (float) ((parentTransY - translationY) / mFloat);
            mTransluneAlpha = itemAlpha;

            if (itemAlpha > 0.95f) {
                itemAlpha = 1.0f;
            }

            mTitleBarBg.setAlpha(itemAlpha);
            // From 0.3 on the bar counts as solid: the icons follow the skin colour type, the
            // title turns gray, and the status bar icons turn dark.
            if (itemAlpha >= 0.3f) {

                if (SkinUtils.getInstance().getColorType()) {
                    mLeftIv.setImageResource(R.drawable.garden_back);
                    mRightIv.setImageResource(R.drawable.takeaway_store_more_white);
                    mSearchIv.setImageResource(R.drawable.takeaway_store_search_white);
                } else {
                    mLeftIv.setImageResource(R.drawable.ebussiness_top_back);
                    mRightIv.setImageResource(R.drawable.takeaway_store_more_blak);
                    mSearchIv.setImageResource(R.drawable.takeaway_store_search_blak);
                }

                mTitleBarTv.setTextColor(mContext.getResources().getColor(R.color.gray_23));
                // Types 1 and 3 show the title and follow icon; other types swap the search icon
                // for the search box.
                if (mType == 1 || mType == 3) {
                    setFocusImg(mShopBean.collect_flag);
                    mTitleBarTv.setVisibility(View.VISIBLE);
                } else {
                    mSearchLayout.setVisibility(View.VISIBLE);
                    mSearchIv.setVisibility(View.GONE);
                    mSearchView.setBackgroundResource(R.drawable.takeaway_center_edit_up_search_titlebar);
                }
                changStatusIconCollor(true);
            } else {
                mTitleBarTv.setTextColor(mContext.getResources().getColor(android.R.color.white));
                mLeftIv.setImageResource(R.drawable.garden_back);
                mRightIv.setImageResource(R.drawable.takeaway_store_more_white);
                mSearchIv.setImageResource(R.drawable.takeaway_store_search_white);
                changStatusIconCollor(false);
                if (mType == 1 || mType == 3) {
                    mTitleBarTv.setVisibility(View.GONE);
                    setFocusImg(mShopBean.collect_flag);
                } else {
                    mSearchLayout.setVisibility(View.GONE);
                    mSearchIv.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mTitleBarTv.setTextColor(mContext.getResources().getColor(android.R.color.white));
            mLeftIv.setImageResource(R.drawable.garden_back);
            mRightIv.setImageResource(R.drawable.takeaway_store_more_white);
            mSearchIv.setImageResource(R.drawable.takeaway_store_search_white);
            mTitleBarBg.setAlpha(0f);
            changStatusIconCollor(false);
            if (mType == 1 || mType == 3) {
                mTitleBarTv.setVisibility(View.GONE);
                setFocusImg(mShopBean.collect_flag);
            } else {
                mSearchLayout.setVisibility(View.GONE);
                mSearchIv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Follow icon choice: above the baseline with alpha at least 0.3, state 1 shows the followed
     * icon, and otherwise the icon is white or black by skin colour type. Below 0.3 it reads
     * mShopBean.collect_flag instead of state. At or below the baseline it uses state with the
     * white icon.
     */
    public void setFocusImg(int state) {

        if (mScrollY < parentTransY) {
            if (mTransluneAlpha >= 0.3f) {
                if (state == 1) {
                    mTakeawayFocusImgIv.setImageResource(R.drawable.takeaway_store_focus);//已关注
                } else {
                    if (SkinUtils.getInstance().getColorType()) {
                        mTakeawayFocusImgIv.setImageResource(R.drawable.takeaway_store_focus_white);//白色
                    } else {
                        mTakeawayFocusImgIv.setImageResource(R.drawable.takeaway_store_focus_normal_blak);//黑色
                    }
                }
            } else {
                if (mShopBean.collect_flag == 1) {
                    mTakeawayFocusImgIv.setImageResource(R.drawable.takeaway_store_focus);
                } else {
                    mTakeawayFocusImgIv.setImageResource(R.drawable.takeaway_store_focus_white);
                }
            }
        } else {
            if (state == 1) {
                mTakeawayFocusImgIv.setImageResource(R.drawable.takeaway_store_focus);
            } else {
                mTakeawayFocusImgIv.setImageResource(R.drawable.takeaway_store_focus_white);
            }
        }
    }

    /**
     * Sets or clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on the window's decor view; this happens only
     * when the skin sets the status bar and mContext is an Activity.
     */
    public void changStatusIconCollor(boolean set) {

        if (!SkinUtils.getInstance().isSetStatusBar()) return;
        if (mContext instanceof Activity) {
            Window window = ((Activity) mContext).getWindow();
            View decorView = window.getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (set) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    /**
     * Re-applies the bar state from the coordinator layout's own translationY and then notifies
     * dependents; it needs onLayoutChild to have cached mCoordinatorLayout and mChild.
     */
    public void setExpanded() {
        if (parentTransY == 0) {
            parentTransY = mCoordinatorLayout.getTranslationY();
        }
        setToolbarAlpha(mCoordinatorLayout.getTranslationY());
        mCoordinatorLayout.dispatchDependentViewsChanged(mChild);

    }
}
