/*
 * Wraps a subclass's content in a shared container with a title bar, a status bar spacer, a
 * loading-state view and an upload indicator. inflaterView inflates the container and puts the
 * view from onContentView into the content frame. It then runs initView, which looks up every
 * title bar view and wires the clicks. All setters and load-state methods therefore depend on
 * inflaterView having run first. Each click handler reads its listener field when the click
 * happens, so the setm... methods can swap listeners at any time. A retry tap on the failure state
 * is routed to the abstract LoadingFarlureClickCallBack.
 */
package com.melritra.zailuliang.base;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.TaskListActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.view.LoadDataView;

/**
 * 通用导航栏包装的基类Fragment
 */
public abstract class BaseTopNavBarFragment extends BaseFragment {


    /**
     * Takes no view argument; when no left listener is set, tapping the left area finishes the
     * host activity instead.
     */
    public static interface OnTitleBarLeftClickListener {

        public void onClick();
    }

    /**
     * Used for both the whole right area and the second right icon, each through its own field.
     */
    public static interface OnTitleBarRightClickListener {

        public void onClick(View view);
    }

    public static interface OnTitleBarCenterClickListener {

        public void onClick(View view);
    }

    /**
     * Frame that holds the subclass content; on API 23 and above its top margin is pulled up by
     * the status bar height.
     */
    private FrameLayout contentContainerView;

    /**
     * Outer title frame: showTitleBar toggles this whole frame, while showTitleBarView toggles
     * only the inner bar.
     */
    public FrameLayout titleBarContainerView;

    private LoadDataView loadDataView;

    // 标题栏按钮的监听器，左侧未设置时关闭当前Activity
    private OnTitleBarLeftClickListener mOnLeftClickListener;

    private OnTitleBarRightClickListener mOnRightClickListener;

    /**
     * Listener for rightIcon1Iv alone, separate from mOnRightClickListener, which serves
     * rightMainView.
     */
    private OnTitleBarRightClickListener mOnRightClickListener1;

    private OnTitleBarCenterClickListener mOnCenterClickListener;

    private Button rightMsgBtn;

    private TextView centerTxtTv;

    private ImageView centerIconIv;

    private TextView rightTxtTv;

    private ImageView rightIconIv, rightIcon1Iv;

    private TextView leftTxtTv;

    private ImageView leftIconIv, leftIcon1Iv;

    private View leftMainView, rightMainView;

    private View titleBarView;

    private View titleBarLineView;

    // 沉浸式
    private View staBarView;

    // 上传文件
    private ImageView uploadImageView;
    private RelativeLayout uploadLy;


    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the view comes back unattached and is returned as
        // this fragment's root.
        View containerView = inflater.inflate(R.layout.base_container_layout, container, false);

        titleBarContainerView = (FrameLayout) containerView.findViewById(R.id.base_titlebar);

        contentContainerView = (FrameLayout) containerView.findViewById(R.id.base_content);
        View mView = onContentView(inflater, container, savedInstanceState);
        // Index 0 puts the content before any children the layout already places in base_content,
        // so a FrameLayout draws those on top of it.
        contentContainerView.addView(mView, 0);

        // The title bar fields are assigned only here, after the content is built, so
        // onContentView must not call the title bar setters.
        initView(containerView);

        return containerView;
    }

    /**
     * 由子类返回需要展示的页面内容布局
     */
    protected abstract View onContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState);

    /**
     * 初始化界面
     */
    private void initView(View containerView) {

        staBarView = containerView.findViewById(R.id.public_title_bar_layout_stabar);
        // From Android 6.0 (M) on, the spacer takes the status bar height and the content gets an
        // equal negative top margin. For example, a 72 px status bar gives a 72 px spacer and a
        // -72 px margin; below M the spacer is removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            staBarView.setVisibility(View.VISIBLE);
            staBarView.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
            contentContainerView.setFitsSystemWindows(true);
            // Edits the existing LayoutParams in place; the cast requires the content frame's
            // parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentContainerView
                    .getLayoutParams();
            layoutParams.topMargin = -DensityUtils.getStatusHeight(mContext);
        } else {
            staBarView.setVisibility(View.GONE);

            contentContainerView.setFitsSystemWindows(false);
        }

        loadDataView = (LoadDataView) containerView.findViewById(R.id.base_loadview);
        loadDataView.setVisibility(View.GONE);

        titleBarView = containerView.findViewById(R.id.public_title_bar_layout);
        titleBarLineView = containerView.findViewById(R.id.base_titlebar_line);

        // The title bar and the status spacer get the same top-nav background so they read as one
        // strip.
        ThemeColorUtils.setTopNavBgColor(titleBarView, titleBarLineView);
        ThemeColorUtils.setTopNavBgColor(staBarView, titleBarLineView);

        rightMsgBtn = (Button) containerView
                .findViewById(R.id.base_titlebar_right_msgicon);

        centerTxtTv = (TextView) containerView.findViewById(R.id.base_titlebar_center_txt);
        ThemeColorUtils.setTopNavTxtColor(centerTxtTv);

        centerIconIv = (ImageView) containerView.findViewById(R.id.base_titlebar_center_icon);

        leftTxtTv = (TextView) containerView.findViewById(R.id.base_titlebar_left_txt);
        ThemeColorUtils.setTopNavTxtColor(leftTxtTv);
        leftIconIv = (ImageView) containerView.findViewById(R.id.base_titlebar_left_icon);
        // The back icon comes from the current skin; setLeftBtn later hides it in favour of text.
        leftIconIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());

        rightTxtTv = (TextView) containerView.findViewById(R.id.base_titlebar_right_txt);
        ThemeColorUtils.setTopNavTxtColor(rightTxtTv);
        rightIconIv = (ImageView) containerView.findViewById(R.id.base_titlebar_right_icon);
        rightIcon1Iv = (ImageView) containerView.findViewById(R.id.base_titlebar_right_icon1);
        leftIcon1Iv = (ImageView) containerView.findViewById(R.id.base_titlebar_left_icon1);

        leftMainView = containerView.findViewById(R.id.base_titlebar_left_main);
        rightMainView = containerView.findViewById(R.id.base_titlebar_right_main);

        // 添加标题点击事件
        leftMainView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnLeftClickListener != null) {
                    mOnLeftClickListener.onClick();
                } else {
                    getActivity().finish();
                }
            }
        });
        rightMainView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnRightClickListener != null) {
                    mOnRightClickListener.onClick(v);
                }
            }
        });
        // The second right icon has its own handler, so it still fires when rightMainView is
        // disabled.
        rightIcon1Iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnRightClickListener1 != null) {
                    mOnRightClickListener1.onClick(v);
                }
            }
        });

        // A tap on the failure page of loadDataView reaches the subclass through
        // LoadingFarlureClickCallBack.
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {

            @Override
            public void onclick() {

                LoadingFarlureClickCallBack();
            }
        });

        // Only the text title is clickable; the icon shown by setTitleIcon has no listener
        // attached.
        centerTxtTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnCenterClickListener != null) {
                    mOnCenterClickListener.onClick(v);
                }
            }
        });

        initUploadView(containerView);
    }


    private void initUploadView(View containerView) {
        uploadImageView = (ImageView) containerView.findViewById(R.id.upload_icon);

        uploadLy = (RelativeLayout) containerView.findViewById(R.id.upload_ly);
        // Tapping the upload area opens TaskListActivity from mContext.
        uploadLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, TaskListActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Requires upload_icon's drawable to be an AnimationDrawable, otherwise the cast throws. The
     * animation starts after the area is shown and stops before it is hidden.
     */
    public void showUploadView(boolean isShow) {
        if (isShow) {
            uploadLy.setVisibility(View.VISIBLE);
            ((AnimationDrawable) uploadImageView.getDrawable()).start();
        } else {
            ((AnimationDrawable) uploadImageView.getDrawable()).stop();
            uploadLy.setVisibility(View.GONE);
        }
    }


    /**
     * 设置左边文字
     */
    public void setLeftBtn(String text) {
        // Text takes the back icon's place; the left click behaviour is unchanged.
        leftTxtTv.setVisibility(View.VISIBLE);
        leftTxtTv.setText(text);
        leftIconIv.setVisibility(View.GONE);
    }

    /**
     * Called when the user taps the failure state of loadDataView; the subclass implements the
     * retry here.
     */
    public abstract void LoadingFarlureClickCallBack();

    /**
     * Toggles only the inner bar; staBarView and titleBarLineView keep their own visibility.
     */
    public void showTitleBarView(boolean flag) {
        if (flag) {
            this.titleBarView.setVisibility(View.VISIBLE);
        } else {
            this.titleBarView.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示沉浸式
     */
    public void showTitleBarStatuView(boolean flag) {
        if (flag) {
            this.staBarView.setVisibility(View.VISIBLE);
        } else {
            this.staBarView.setVisibility(View.GONE);
        }
    }

    /**
     * These load-state methods do nothing while loadDataView is still null, that is, before
     * inflaterView has run.
     */
    public void loading() {
        if (loadDataView != null) {
            loadDataView.loading();
        }
    }

    public void loading(String tip) {
        if (loadDataView != null) {
            loadDataView.loading(tip);
        }
    }

    public void loadSuccess() {
        if (loadDataView != null) {
            loadDataView.loadSuccess();
        }
    }

    public void loadFailure() {
        if (loadDataView != null) {
            loadDataView.loadFailure();
        }
    }


    /**
     * Only flag 0 shows the failure state; any other value, for example 1, leaves the current
     * state as it is.
     */
    public void loadFailure(int flag) {
        if (0 == flag) {
            loadFailure();
        }
    }

    public void loadFailure(String tip) {
        if (loadDataView != null) {
            loadDataView.loadFailure(tip);
        }
    }

    public void loadNoData() {
        if (loadDataView != null) {
            loadDataView.loadNoData();
        }
    }

    /**
        * @see LoadDataView#loadNoData(String,String)
        */
    public void loadNoData(String remark1, String remark2) {
        if (loadDataView != null) {
            loadDataView.loadNoData(remark1, remark2);
        }
    }

    /**
        * @see LoadDataView#loadNoData(int,String,String,String)
        */
    public void loadNoData(String remark1, String remark2, String button, int type) {
        // Reorders the arguments for LoadDataView: type first, then the two remarks, then the
        // button text last.
        if (loadDataView != null) {
            loadDataView.loadNoData(type, remark1, remark2, button);
        }
    }

    /**
     * Only flag 0 calls loadNoData(); any other value does nothing, the same as loadNoData(int).
     */
    public void loadNoDataOrFailure(int flag) {
        if (0 == flag) {
            loadNoData();
        }
    }

    public void loadNoData(int flag) {
        if (0 == flag) {
            loadNoData();
        }
    }


    public void loadNoPermission() {
        if (loadDataView != null) {
            loadDataView.loadNoPermission();
        }
    }

    public void loadNoPermission(int type, String txt) {
        if (loadDataView != null) {
            // txt goes in the second position and the last two arguments are null.
            loadDataView.loadNoPermission(type, txt, null, null);
        }
    }


    public void loadNoPermission(String txt, String b1, String b2) {
        if (loadDataView != null) {
            // Passes a fixed type of -1, null second, txt third and b1 fourth.
            loadDataView.loadNoPermission(-1, null, txt, b1);
        }
    }

    public void loadNoPermission(int type, String txt, String b1, String b2) {
        if (loadDataView != null) {
            // Same argument mapping as the three-argument form, but with the caller's type.
            loadDataView.loadNoPermission(type, null, txt, b1);
        }
    }


    public void setNoPermissionClickCallBack(LoadDataView.PermissionCallBack permissionCallBack) {
        if (loadDataView != null) {
            loadDataView.setNoPermissionClickCallBack(permissionCallBack);
        }
    }


    public void loadNoData(String txt) {
        if (loadDataView != null) {
            loadDataView.loadNoData(txt);
        }
    }

    /** 设置没数据点击回调 */
    public void setOnLoadNodataClickCallBack(LoadDataView.NoDataClickCallBack noDataClickCallBack) {
        if (loadDataView != null) {
            loadDataView.setmNoDataClickCallBack(noDataClickCallBack);
        }
    }


    public void showTitleBar(boolean flag) {
        if (flag) {
            this.titleBarContainerView.setVisibility(View.VISIBLE);
        } else {
            this.titleBarContainerView.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        centerTxtTv.setText(title);
    }

    /**
     * The drawable must be non-null; its bounds are set to its minimum size because
     * setCompoundDrawables draws using the bounds. It is placed to the right of the title with 5
     * dp padding converted to px.
     */
    public void setTitleTxtDrawable(Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());

        centerTxtTv
                .setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 5));
        centerTxtTv.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Either drawable may be null; a null leaves that side of the title empty.
     */
    public void setTitleTxtDrawable(Drawable drawable, Drawable rightDrawable) {
        if (rightDrawable != null) {
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                    rightDrawable.getMinimumHeight());
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
        }

        centerTxtTv
                .setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 5));
        centerTxtTv.setCompoundDrawables(drawable, null, rightDrawable, null);
    }

    /**
     * The icon replaces the text title; resId is passed through without the > 0 check that
     * setRightIcon applies.
     */
    public void setTitleIcon(int resId) {
        centerIconIv.setVisibility(View.VISIBLE);
        centerTxtTv.setVisibility(View.GONE);
        centerIconIv.setImageResource(resId);
    }

    /**
     * A null drawable leaves the title as it is.
     */
    public void setTitleIcon(Drawable drawable) {
        if (drawable != null) {
            centerIconIv.setVisibility(View.VISIBLE);
            centerTxtTv.setVisibility(View.GONE);
            centerIconIv.setImageDrawable(drawable);
        }
    }

    private void setTitleView(View titleView) {
        titleBarContainerView.removeAllViews();
        titleBarContainerView.addView(titleView);
    }

    /**
     * Text that is null or blank after trimming (per StringUtils.isNullWithTrim) hides both the
     * right text and the right icon. For example, "  " leaves the right slot empty.
     */
    public void setRightTxt(String text) {
        rightTxtTv.setVisibility(View.VISIBLE);
        rightIconIv.setVisibility(View.GONE);

        if (StringUtils.isNullWithTrim(text)) {
            rightTxtTv.setVisibility(View.GONE);
        } else {
            rightTxtTv.setText(text);
        }
    }

    /**
     * Ignores resId <= 0 and keeps the current right text or icon.
     */
    public void setRightIcon(int resId) {
        if (resId > 0) {
            rightIconIv.setVisibility(View.VISIBLE);
            rightTxtTv.setVisibility(View.GONE);
            rightIconIv.setImageResource(resId);
        }
    }

    /**
     * Showing the second right icon makes leftIcon1Iv INVISIBLE, which keeps its space so the
     * title stays balanced.
     */
    public void setRight1Icon(int resId) {
        if (resId > 0) {
            rightIcon1Iv.setVisibility(View.VISIBLE);
            rightIcon1Iv.setImageResource(resId);
            leftIcon1Iv.setVisibility(View.INVISIBLE);
        }
    }

    public void setRight1Icon(Drawable drawable) {
        if (drawable != null) {
            rightIcon1Iv.setVisibility(View.VISIBLE);
            rightIcon1Iv.setImageDrawable(drawable);
            leftIcon1Iv.setVisibility(View.INVISIBLE);
        }
    }

    public void setRightIcon(Drawable drawable) {
        if (drawable != null) {
            rightIconIv.setVisibility(View.VISIBLE);
            rightTxtTv.setVisibility(View.GONE);
            rightIconIv.setImageDrawable(drawable);
        }
    }

    /**
     * Disabling rightMainView stops its clicks but not those of rightIcon1Iv.
     */
    public void setRightEnable(boolean isEnabled) {
        rightMainView.setEnabled(isEnabled);
    }

    public void showRightMsgNum(boolean isShow) {
        rightMsgBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public View getTitleBarLineView() {
        return titleBarLineView;
    }

    public View getTitleBarView() {
        return titleBarView;
    }

    /**
     * Passing null restores the default of finishing the activity on a left tap.
     */
    public void setmOnLeftClickListener(
            OnTitleBarLeftClickListener mOnLeftClickListener) {
        this.mOnLeftClickListener = mOnLeftClickListener;
    }

    public void setmOnRightClickListener(
            OnTitleBarRightClickListener mOnRightClickListener) {
        this.mOnRightClickListener = mOnRightClickListener;
    }

    public void setmOnRightClickListener1(
            OnTitleBarRightClickListener mOnRightClickListener) {
        this.mOnRightClickListener1 = mOnRightClickListener;
    }

    public void setmOnCenterClickListener(
            OnTitleBarCenterClickListener mOnCenterClickListener) {
        this.mOnCenterClickListener = mOnCenterClickListener;
    }

    /**
     * These delegate without a null check, so they must be called only after inflaterView.
     */
    public void setBackgroundColor(int color) {
        loadDataView.setRootViewBackgroudColor(color);
    }

    /** 根布局添加背景图片 */
    public void setBackgroundResource(int resId) {
        loadDataView.setBackgroundResource(resId);
    }

    /** 设置加载无数据布局中图标是否显示 */
    public void setLoadNodataIconVisible(int visibility) {
        loadDataView.setLoadNodataIconVisible(visibility);
    }


    public void setLoadNoDataTipTextColor(int color) {
        loadDataView.setLoadNoDataTipTextColor(color);
    }
}
