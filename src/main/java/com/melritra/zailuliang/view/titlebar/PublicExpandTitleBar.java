/*
 * Builds a generic title bar with a centre title, left and right images and an optional second
 * right image. Setters store values, with -1 or null meaning unset, and return this for chaining.
 * builder() then finds the child views, applies the theme colours first, and layers the stored
 * values on top. For each image a Drawable overrides a resource id, and for the background and the
 * title a direct colour overrides the resource-based one. Left and right taps go to their
 * listeners, or finish the activity when none is set. setIsMsg changes the badge at once, without
 * builder.
 */
package com.melritra.zailuliang.view.titlebar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;

/**
 * 可在右侧显示两个图片的标题栏
 */
public class PublicExpandTitleBar {
    /**
     * Parent layout searched by id in builder and setIsMsg.
     */
    private RelativeLayout mTittleBar;
    private Activity mActivity;
    private String mCentreTitleString = " ";
    private int mLeftImgResource = -1;
    private Drawable mLeftImgDrawable = null;
    private int mRightImgResource = -1;
    private Drawable mRightImgDrawable = null;
    private int mBgColorResource = -1;
    private int mBgDrawableResource = -1;
    /**
     * A raw ARGB colour where -1 marks unset; opaque white is 0xFFFFFFFF, which is -1 as an int,
     * so it reads as unset here, and the same holds for mTitleColor.
     */
    private int mBgcolor = -1;
    private int mTitleColorResource = -1;
    private int mTitleColor = -1;

    private int mRightTwoImgResource = -1;
    private Drawable mRightTwoImgRDrawable = null;
    /**
     * The second right image stays hidden, with no click handler, unless this is true.
     */
    private boolean isShowRightTwoImg = false;

    private OnLeftClickListener mOnLeftClickListener;
    private OnRightClickListener mOnRightClickListener;
    private OnRightTwoClickLstener mOnRightTwoClickListener;

    public interface OnRightTwoClickLstener {
        public void onClick(View v, Object... args);
    }

    /**
     * 右侧Button点击事件
     */
    public interface OnRightClickListener {
        public void onClick(View v, Object... args);
    }

    /**
     * 左侧Btton点击事件
     */
    public interface OnLeftClickListener {
        public void onClick(View v, Object... args);
    }

    /**
     * The title starts as the app name from the activity's resources.
     */
    public PublicExpandTitleBar(Activity activity, RelativeLayout titleBarLayout) {
        mActivity = activity;
        mTittleBar = titleBarLayout;
        mCentreTitleString = activity.getResources().getString(R.string.app_name);
    }


    /**
     * Finds the layout in the activity's current content view, so setContentView must come first.
     */
    public PublicExpandTitleBar(Activity activity) {
        this(activity, (RelativeLayout) activity.findViewById(R.id.public_title_bar_layout));
        mActivity = activity;
    }

    /**
     * 标题文字色彩资源
     */
    public PublicExpandTitleBar setTitleTxtColorRescource(int titleColorResource) {
        mTitleColorResource = titleColorResource;
        return this;
    }

    /**
     * 标题文字色彩
     */
    public PublicExpandTitleBar setTitleTxtColor(int titleColor) {
        mTitleColor = titleColor;
        return this;
    }

    /**
     * 头部背景色颜色
     *
     * @param bgColorResource -1/不设置
     */
    public PublicExpandTitleBar setTitleBgColorResource(int bgColorResource) {
        mBgColorResource = bgColorResource;
        return this;
    }

    public PublicExpandTitleBar setTitleBgColor(int bgcolor) {
        mBgcolor = bgcolor;
        return this;
    }

    /**
     * 头部背景图片
     *
     * @param bgDrawableResource -1/不设置
     */
    public PublicExpandTitleBar setTitleBgImgResource(int bgDrawableResource) {
        mBgDrawableResource = bgDrawableResource;
        return this;
    }

    public PublicExpandTitleBar setRightTwoIsShowing(boolean isShow) {
        isShowRightTwoImg = isShow;
        return this;
    }

    public PublicExpandTitleBar setRightTwoImgResource(int rightResource) {
        mRightTwoImgResource = rightResource;
        return this;
    }

    public PublicExpandTitleBar setRightTwoImgDrawable(Drawable rightImgDrawable) {
        mRightTwoImgRDrawable = rightImgDrawable;
        return this;
    }

    /**
     * 设置右侧是否需要显示点信息标识
     */
    public void setIsMsg(boolean isMsg) {
        //显示消息通知
        Button rightMsg = (Button) mTittleBar.findViewById(R.id.right_msg_num);
        // Acts directly on the view, so it works before or after builder, as long as the layout
        // holds the badge.
        if(isMsg){
            rightMsg.setVisibility(View.VISIBLE);
        }else {
            rightMsg.setVisibility(View.GONE);
        }
    }


    public PublicExpandTitleBar setCentreTitleString(String centreString) {
        // When StringUtils.isEmpty accepts the argument, a single space is stored instead.
        if (StringUtils.isEmpty(centreString)) {
            mCentreTitleString = " ";
        } else {
            mCentreTitleString = centreString;
        }
        return this;
    }

    public PublicExpandTitleBar setLeftImgResource(int leftResource) {
        mLeftImgResource = leftResource;
        return this;
    }

    public PublicExpandTitleBar setLeftImgDrawable(Drawable leftImgDrawable) {
        mLeftImgDrawable = leftImgDrawable;
        return this;
    }

    public PublicExpandTitleBar setRightImgResource(int rightResource) {
        mRightImgResource = rightResource;
        return this;
    }

    public PublicExpandTitleBar setRightImgDrawable(Drawable rightImgDrawable) {
        mRightImgDrawable = rightImgDrawable;
        return this;
    }

    public void builder() {
        ImageView leftImg = (ImageView) mTittleBar.findViewById(R.id.iv_left);
        ImageView rightImg = (ImageView) mTittleBar.findViewById(R.id.iv_right);
        TextView tileTitle = (TextView) mTittleBar.findViewById(R.id.tv_center_title);
        ImageView rightTwoImg = (ImageView) mTittleBar.findViewById(R.id.iv_right_two);
        View topNavLine = mTittleBar.findViewById(R.id.topnav_line);
        // Theme colours go on first so that the explicit background and title colours below can
        // replace them.
        ThemeColorUtils.setTopNavBgColor(mTittleBar, topNavLine);
        ThemeColorUtils.setTopNavTxtColor(tileTitle);

        tileTitle.setText(mCentreTitleString);
        if (isShowRightTwoImg) {
            rightTwoImg.setVisibility(View.VISIBLE);
            //显示第二个右侧图片
            if (mRightTwoImgResource > -1) {
                rightTwoImg.setImageDrawable(mActivity.getResources().getDrawable(mRightTwoImgResource));
            }
            // The Drawable is applied after the resource, so when both are set the Drawable is
            // shown; the left and right images follow the same order.
            if (mRightTwoImgRDrawable != null) {
                rightTwoImg.setImageDrawable(mRightTwoImgRDrawable);
            }
            // The listener field is read at click time; with none set, the tap does nothing.
            rightTwoImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnRightTwoClickListener != null) {
                        mOnRightTwoClickListener.onClick(v);
                    }
                }
            });
        } else {
            rightTwoImg.setVisibility(View.GONE);
        }
        if (mLeftImgResource > -1) {
            leftImg.setImageDrawable(mActivity.getResources().getDrawable(mLeftImgResource));
        }

        if (mLeftImgDrawable != null) {
            leftImg.setImageDrawable(mLeftImgDrawable);
        }

        if (mRightImgResource > -1) {
            rightImg.setImageDrawable(mActivity.getResources().getDrawable(mRightImgResource));
        }

        if (mRightImgDrawable != null) {
            rightImg.setImageDrawable(mRightImgDrawable);
        }

        // A background drawable id wins over the colour resource; the colour resource is used only
        // when no drawable id is set.
        if (mBgDrawableResource > -1) {
            mTittleBar.setBackgroundResource(mBgDrawableResource);
        } else if (mBgColorResource > -1 && mBgDrawableResource == -1) {
            mTittleBar.setBackgroundColor(mActivity.getResources().getColor(mBgColorResource));
        }
        // Applied only when not -1, and after the resource background, so it replaces
        // either one.
        if (mBgcolor != -1) {
            mTittleBar.setBackgroundColor(mBgcolor);
        }

        // A ColorStateList keeps colours that change with view state; a direct mTitleColor below
        // replaces it.
        if (mTitleColorResource > -1) {
            tileTitle.setTextColor(mActivity.getResources().getColorStateList(mTitleColorResource));
        }
        if (mTitleColor != -1) {
            tileTitle.setTextColor(mTitleColor);
        }

        // With no left listener, a tap closes the activity.
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLeftClickListener != null) {
                    mOnLeftClickListener.onClick(v);
                } else {
                    mActivity.finish();
                }

            }
        });
        // With no right listener, a tap also closes the activity.
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRightClickListener != null) {
                    mOnRightClickListener.onClick(v);
                } else {
                    mActivity.finish();
                }
            }
        });
    }


    public PublicExpandTitleBar setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        mOnLeftClickListener = onLeftClickListener;
        return this;
    }

    public PublicExpandTitleBar setOnRightClickListener(OnRightClickListener onRightClickListener) {
        mOnRightClickListener = onRightClickListener;
        return this;
    }

    /**
     * Fires only for the second right image, and only after builder ran with that image shown.
     */
    public PublicExpandTitleBar setOnRightTwoClickListener(OnRightTwoClickLstener onRightTwoClickListener) {
        mOnRightTwoClickListener = onRightTwoClickListener;
        return this;
    }
}
