/*
 * Configures a home-screen title bar: setters store resource ids and listeners in fields, where -1
 * or null means unset, and return this so calls chain. createBuilder then finds the child views in
 * the bar layout and applies those fields, so it must run after the setters. The mode field
 * chooses between a search style (search box and hint text in the centre) and a title style (plain
 * title with extra left and right images). Mode 1, or a mode equal to the argument of
 * createBuilder, selects the search style. showMsgNum and hideMsg switch the message badges
 * separately from createBuilder and also use mode.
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
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.utils.SkinUtils;

/**
 * 首页titlebar建设者设计模式
 */
public class HomeTitleBarBuilder {

    /**
     * Parent layout that every method searches by id; with the one-argument constructor it is
     * whatever the activity finds under the public title bar id.
     */
    private RelativeLayout mTittleBar;
    private Activity mActivity;
    /**
     * Replaced by the app name in the constructor, and createBuilder may overwrite it with the
     * home keyword.
     */
    private String mCentreTitleString = " ";
    /**
     * Each -1 field means unset: createBuilder applies a value only when it is greater than -1.
     */
    private int mLeftDrawableResource = -1, mRightDrawableResource = -1;
    private int mCentreTxtRightDrwable = -1;
    private int mBgColorResource = -1;//头部背景色颜色
    private int mBgDrawableResource = -1;//头部背景图片
    private int mCenterSearchBgResource = -1;//搜索背景索引
    private int mCenterTxtColorResource = -1;
    /**
     * showMsgNum handles modes 1 and 2; createBuilder also treats a mode equal to its argument
     * like mode 1.
     */
    private int mode = 1;//模式，1为首页样式

    private OnLeftClickListener mOnLeftClickListener;
    private OnRightClickListener mOnRightClickListener;
    private OnCenterClickListener mOnCenterClickListener;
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

    public interface OnCenterClickListener {
        public void onClick(View v, Object... args);
    }

    /**
     * The centre text starts as the app name from the activity's resources, and every other field
     * keeps its default until a setter runs.
     */
    public HomeTitleBarBuilder(Activity activity, RelativeLayout titleBarLayout) {
        mActivity = activity;
        mTittleBar = titleBarLayout;
        mCentreTitleString = activity.getResources().getString(R.string.app_name);
    }


    /**
     * Looks the layout up in the activity's current content view, so setContentView must already
     * have run.
     */
    public HomeTitleBarBuilder(Activity activity) {
        this(activity, (RelativeLayout) activity.findViewById(R.id.public_title_bar_layout));
        mActivity = activity;
    }

    public HomeTitleBarBuilder setCentreTxtRightImgResource(int centreImgResource){
        mCentreTxtRightDrwable = centreImgResource;
        return this;
    }

    public HomeTitleBarBuilder setCentreSearchBgResource(int centreSearchBgResource){
        mCenterSearchBgResource = centreSearchBgResource;
        return this;
    }

    /**
     * 中间字色
     *
     * @param centerTxtColorResource -1/不设置
     */
    public HomeTitleBarBuilder setCentreTextColorResource(int centerTxtColorResource) {
        mCenterTxtColorResource = centerTxtColorResource;
        return this;
    }

    /**
     * 头部背景色颜色
     *
     * @param bgColorResource -1/不设置
     */
    public HomeTitleBarBuilder setBgColorResource(int bgColorResource) {
        mBgColorResource = bgColorResource;
        return this;
    }

    /**
     * 头部背景图片
     *
     * @param bgDrawableResource -1/不设置
     */
    public HomeTitleBarBuilder setBgDrawableResource(int bgDrawableResource) {
        mBgDrawableResource = bgDrawableResource;
        return this;
    }
    /**
     * 设置模式
     *
     * @param mode 所要用的模式
     */
    public HomeTitleBarBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }


    public HomeTitleBarBuilder setLeftDrawableResource(int leftDrawableResource) {
        mLeftDrawableResource = leftDrawableResource;
        return this;
    }

    public HomeTitleBarBuilder setRightDrawableResource(int rightDrawableResource) {
        mRightDrawableResource = rightDrawableResource;
        return this;
    }


    public HomeTitleBarBuilder setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        mOnLeftClickListener = onLeftClickListener;
        return this;
    }

    public HomeTitleBarBuilder setOnCenterClickListener(OnCenterClickListener onCenterClickListener) {
        mOnCenterClickListener = onCenterClickListener;
        return this;
    }

    public HomeTitleBarBuilder setOnRightClickListener(OnRightClickListener onRightClickListener) {
        mOnRightClickListener = onRightClickListener;
        return this;
    }

    /**
     * 显示消息条数
     */
    public void showMsgNum(boolean isShow, int msgNum) {
        // With isShow false nothing changes, so badges keep their state; hideMsg is what hides
        // them.
        if (isShow) {
            Button rightMsg = (Button) mTittleBar.findViewById(R.id.short_msg_num);
            Button leftMsg = (Button) mTittleBar.findViewById(R.id.left_short_msg_num);

            //显示消息通知
            Button showMsgBtn = null;
            // Mode 1 shows the right badge and mode 2 the left one, hiding the other; any other
            // mode returns with both badges untouched.
            if (mode == 1) {
                rightMsg.setVisibility(View.VISIBLE);
                leftMsg.setVisibility(View.GONE);
                showMsgBtn = rightMsg;
            } else if (mode == 2) {
                rightMsg.setVisibility(View.GONE);
                leftMsg.setVisibility(View.VISIBLE);
                showMsgBtn = leftMsg;
            }
            if (showMsgBtn == null) {
                return;
            }
            // The badge text becomes a single space.
            showMsgBtn.setText(" ");
        }
    }

    /**
     * 隐藏消息通知
     */
    public void hideMsg() {
        //短消息
        Button rightMsg = (Button) mTittleBar.findViewById(R.id.short_msg_num);
        Button leftMsg = (Button) mTittleBar.findViewById(R.id.left_short_msg_num);
        // Both badges are hidden whatever the mode.
        rightMsg.setVisibility(View.GONE);
        leftMsg.setVisibility(View.GONE);
    }

    /**
     * @param anotherMode 首页与所使用的模式
     */
    public void createBuilder(int anotherMode) {
        RelativeLayout leftLay = (RelativeLayout) mTittleBar.findViewById(R.id.rl_left);
        ImageView ivLeftImg = (ImageView) mTittleBar.findViewById(R.id.iv_left);
        ImageView leftMsgImg = (ImageView) mTittleBar.findViewById(R.id.iv_message_left);

        RelativeLayout rightLay = (RelativeLayout) mTittleBar.findViewById(R.id.rl_right);
        ImageView ivRightImg = (ImageView) mTittleBar.findViewById(R.id.iv_right);//右侧的
        ImageView rightMsgImg = (ImageView) mTittleBar.findViewById(R.id.iv_right_more);//右侧的

        //中间的搜索布局
        RelativeLayout searchLay = (RelativeLayout) mTittleBar.findViewById(R.id.search_lay);
        TextView centerTxt = (TextView) mTittleBar.findViewById(R.id.iv_center);
        TextView centerTitTxt = (TextView) mTittleBar.findViewById(R.id.tv_center_title);

        // The skin colour goes on first so that mCenterTxtColorResource, applied later, can
        // override it in title style.
        centerTitTxt.setTextColor(SkinUtils.getInstance().getTopNavTxtColor());

        //中间栏及更多
        if (mode == 1 || mode == anotherMode) {
            // Search style. For example, mode 3 with createBuilder(3) lands here, but mode 3 with
            // createBuilder(1) takes the title branch.
            ivLeftImg.setVisibility(View.VISIBLE);
            leftMsgImg.setVisibility(View.GONE);
            ivRightImg.setVisibility(View.VISIBLE);
            rightMsgImg.setVisibility(View.GONE);

            searchLay.setVisibility(View.VISIBLE);
            centerTxt.setVisibility(View.VISIBLE);
            centerTitTxt.setVisibility(View.GONE);
        } else {
            // Title style shows all four images and the plain title, and hides the search box.
            ivLeftImg.setVisibility(View.VISIBLE);
            leftMsgImg.setVisibility(View.VISIBLE);
            ivRightImg.setVisibility(View.VISIBLE);
            rightMsgImg.setVisibility(View.VISIBLE);

            searchLay.setVisibility(View.GONE);
            centerTxt.setVisibility(View.GONE);
            centerTitTxt.setVisibility(View.VISIBLE);
        }

        // The same left resource goes to the plain image in search style or to the message image
        // in title style; the right side below works the same way.
        if (mLeftDrawableResource > -1) {//左侧
            if (mode == 1 || mode == anotherMode) {
                ivLeftImg.setImageResource(mLeftDrawableResource);
            } else {
                leftMsgImg.setImageResource(mLeftDrawableResource);
            }
        }

        if (mRightDrawableResource > -1) {//右侧
            if (mode == 1  || mode == anotherMode) {
                ivRightImg.setImageResource(mRightDrawableResource);
            } else {
                rightMsgImg.setImageResource(mRightDrawableResource);
            }
        }

        // The search box is hidden in title style, so its background is set only in search style.
        if (mCenterSearchBgResource > -1) {//中间的搜索背景
            if (mode == 1  || mode == anotherMode) {
                searchLay.setBackgroundResource(mCenterSearchBgResource);
            }
        }

        // A background drawable takes precedence; the colour resource is used only when no
        // drawable id is set.
        if (mBgDrawableResource > -1) {
            mTittleBar.setBackgroundResource(mBgDrawableResource);
        } else if (mBgColorResource > -1 && mBgDrawableResource == -1) {
            // getColor turns the colour resource id into an ARGB value before it is applied.
            mTittleBar.setBackgroundColor(mActivity.getResources().getColor(mBgColorResource));
        }

        if (mCentreTxtRightDrwable > -1) {//中间文字右侧的图片
            if (mode == 1  || mode == anotherMode) {
                Drawable rightDrawable = mActivity.getResources().getDrawable(mCentreTxtRightDrwable);
                // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
                // drawable's minimum size. The drawable goes into the right slot of the centre
                // text.
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                centerTxt.setCompoundDrawables(null, null, rightDrawable, null);
            }
        }

        // When StringUtils.isNullWithTrim rejects the stored title, neither text view is changed.
        if (!StringUtils.isNullWithTrim(mCentreTitleString)) {
            if (mode == 1  || mode == anotherMode) {
                // In search style a non-blank keyword from the application's home result replaces
                // the text and is written back to the field, so later calls show it as well.
                HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
                if(homeResultBean != null && !StringUtils.isNullWithTrim(homeResultBean.getKeyword())){
                    mCentreTitleString = homeResultBean.getKeyword();
                }
                centerTxt.setText(mCentreTitleString);
            } else {
                centerTitTxt.setText(mCentreTitleString);
            }
        }
        // In title style this replaces the skin colour set earlier on the plain title.
        if (mCenterTxtColorResource > -1) {
            if (mode == 1  || mode == anotherMode) {
                centerTxt.setTextColor(mActivity.getResources().getColor(mCenterTxtColorResource));
            } else {
                centerTitTxt.setTextColor(mActivity.getResources().getColor(mCenterTxtColorResource));
            }
        }

        // Each listener field is read at click time, so a listener set after createBuilder still
        // works; with none set, a tap does nothing. The varargs reach the callback empty.
        leftLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLeftClickListener != null) {
                    mOnLeftClickListener.onClick(v);
                }
            }
        });
        rightLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRightClickListener != null) {
                    mOnRightClickListener.onClick(v);
                }
            }
        });

        // Only the search box forwards to the centre listener, and it is hidden in title style.
        searchLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnCenterClickListener != null){
                    mOnCenterClickListener.onClick(v);
                }
            }
        });
    }
}
