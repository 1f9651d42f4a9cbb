/*
 * Floating shortcut to a running takeaway order: an avatar plus a tips line that opens the order
 * details screen. It stays hidden until setData receives a bean, and a null bean hides it again
 * and stores "null" as the saved order id. The panel mOrderStatusQuickFl can be slid right so that
 * only about 30dp of the avatar stays on screen. That state is kept in user preferences as 0
 * (expanded) or 1 (collapsed), and setData restores it. onClick switches between the two states
 * and launches the details screen.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.takeaway.TakeAwayOrderDetailsActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.takeaway.TakeAwayQuickBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;

public class TakeawayOrderQuickView extends FrameLayout implements View.OnClickListener {

    private Context mContext;

    private LayoutInflater mLayoutInflater;

    private View mRootView;

    private TextView mOrderStatusDescriptionTv;

    private ImageView mNarrowIv;

    private LinearLayout mOrderStatusDescriptionLl;

    private View mHeadPortraitFrame;

    private CircleImageView mHeadPortraitIv;

    private FrameLayout mHeadPortraitFl;

    private FrameLayout mOrderStatusQuickFl;

    /**
     * Last non-null bean given to setData, read by onClick to launch details; a null setData hides
     * the view but leaves this field as it was.
     */
    private TakeAwayQuickBean mQuickBean;

    public TakeawayOrderQuickView(Context context) {
        super(context);
        init(context);
    }

    public TakeawayOrderQuickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TakeawayOrderQuickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        mContext = context;

        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = mLayoutInflater.inflate(R.layout.takeaway_order_quick_view, this);
        // Starts GONE so nothing shows before setData supplies an order.
        mRootView.setVisibility(GONE);

        mOrderStatusDescriptionTv = mRootView.findViewById(R.id.order_status_description_tv);
        mNarrowIv = mRootView.findViewById(R.id.narrow_iv);
        mOrderStatusDescriptionLl = mRootView.findViewById(R.id.order_status_description_ll);
        mHeadPortraitFrame = mRootView.findViewById(R.id.head_portrait_frame);
        mHeadPortraitIv = mRootView.findViewById(R.id.head_portrait_iv);
        mHeadPortraitFl = mRootView.findViewById(R.id.head_portrait_fl);
        mOrderStatusQuickFl = mRootView.findViewById(R.id.order_status_quick_fl);

        // Backgrounds are built in code through GradientDrawableUtils: oval shapes for the avatar
        // frame and its holder, and a two-blue strip with two 15dp values for the tips row.
        GradientDrawable drawable = GradientDrawableUtils.getOvalShapDrawable(Color.TRANSPARENT, 1, getResources().getColor(R.color.white), Color.TRANSPARENT, 0);
        mHeadPortraitFrame.setBackground(drawable);

        GradientDrawable headPortraitFlDrawable = GradientDrawableUtils.getOvalShapDrawable(Color.parseColor("#31A2FB"), 0, 0, 0, 0);
        mHeadPortraitFl.setBackground(headPortraitFlDrawable);

        GradientDrawable descriptionLlDrawable = GradientDrawableUtils.getJBRectangleShapDrawable(Color.parseColor("#31A2FB"), Color.parseColor("#4CC6FF"), 0, 0, 0, 0, 0, 0, DensityUtils.dip2px(mContext, 15), 0, DensityUtils.dip2px(mContext, 15));
        mOrderStatusDescriptionLl.setBackground(descriptionLlDrawable);

        mNarrowIv.setOnClickListener(this);
        mOrderStatusDescriptionTv.setOnClickListener(this);
        mHeadPortraitFl.setOnClickListener(this);
    }

    public void setData(TakeAwayQuickBean quickBean) {

        if (quickBean != null) {
            // INVISIBLE still gets measured and laid out, so the avatar's screen position is real
            // when the layout listener runs, yet the panel is not seen before its translation is
            // set.
            mRootView.setVisibility(INVISIBLE);
            mQuickBean = quickBean;
            // Saves the current order id in user preferences; the null branch stores "null"
            // instead.
            BaseApplication.getInstance().getUserPreferenceHelper(mContext).putTakwawayQuickId(quickBean.getOrderid());
            BitmapManager.get().display(mHeadPortraitIv, quickBean.getLogo());

            // Passed with the tips as the keyword argument of StringUtils.keywordSpanStr to build
            // the description text.
            String time = "15分钟内";
            mOrderStatusDescriptionTv.setText(StringUtils.keywordSpanStr(mContext, quickBean.getTips(), time));
            // Preference 0 means expanded, so the panel is reset to translation 0 and shown at
            // once.
            if (BaseApplication.getInstance().getUserPreferenceHelper(mContext).getTakwawayQuickShow() == 0) {
                mOrderStatusQuickFl.setTranslationX(0);
                mRootView.setVisibility(VISIBLE);
            } else {
                // Collapsed in preferences but still at translation 0, as on a fresh view: wait
                // for layout to read the avatar position. If it is already translated, just show
                // it.
                if (mOrderStatusQuickFl.getTranslationX() == 0) {

                    mHeadPortraitIv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            // Removed first so the collapse runs once, not on every later layout
                            // pass.
                            mHeadPortraitIv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            int[] location = new int[2];
                            mHeadPortraitIv.getLocationOnScreen(location);
                            // Moves the panel so the avatar's left edge sits 30dp from the
                            // screen's right edge. With a 1080 px screen, the avatar at x 900 and
                            // density 3 (30dp = 90 px): 1080 - 900 - 90 = 90 px, so the avatar
                            // starts at 990 and 90 px of it stay visible.
                            mOrderStatusQuickFl.setTranslationX(DensityUtils.getScreenW(mContext) - location[0] - DensityUtils.dip2px(mContext, 30));
                            mRootView.setVisibility(VISIBLE);
                        }
                    });
                } else {
                    mRootView.setVisibility(VISIBLE);
                }
            }

        } else {

            BaseApplication.getInstance().getUserPreferenceHelper(mContext).putTakwawayQuickId("null");
            mRootView.setVisibility(GONE);

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_portrait_fl:
                // Translation 0 means expanded, so the tap opens details; otherwise the tap
                // expands the panel and records 0.
                if (mOrderStatusQuickFl.getTranslationX() == 0) {
                    if (mQuickBean != null) {
                        TakeAwayOrderDetailsActivity.launcher(mContext, mQuickBean.getOrderid(), mQuickBean.getUserid());
                    }
                } else {
                    mOrderStatusQuickFl.setTranslationX(0);
                    BaseApplication.getInstance().getUserPreferenceHelper(mContext).putTakwawayQuickShow(0);
                }
                break;
            case R.id.narrow_iv:
                // Same shift as in setData, read from the avatar's current position, so it lands
                // 30dp from the edge only when the panel is at translation 0 beforehand.
                int[] location = new int[2];
                mHeadPortraitIv.getLocationOnScreen(location);
                mOrderStatusQuickFl.setTranslationX(DensityUtils.getScreenW(mContext) - location[0] - DensityUtils.dip2px(mContext, 30));
                // Records the collapsed state so the next setData restores it.
                BaseApplication.getInstance().getUserPreferenceHelper(mContext).putTakwawayQuickShow(1);
                break;
            case R.id.order_status_description_tv:
                if (mQuickBean != null) {
                    TakeAwayOrderDetailsActivity.launcher(mContext, mQuickBean.getOrderid(), mQuickBean.getUserid());
                }
                break;
            default:
                break;
        }
    }
}
