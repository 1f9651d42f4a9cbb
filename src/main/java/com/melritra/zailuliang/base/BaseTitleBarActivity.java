/*
 * Wraps every subclass layout in a shared container that holds a title bar with a status-bar
 * spacer, a data-loading overlay and an upload indicator, and exposes setters that drive them. A
 * subclass calls setContentView with its layout id. That builds the container, puts the subclass
 * layout into the content frame, and then looks up and wires every view in initView, so the
 * title-bar and loading methods assume that call has already run. Taps on the left area, the right
 * area, the second right icon and the center title go to optional listener fields. The left area
 * finishes the activity when no listener is set, and a retry tap on the overlay reaches the
 * abstract LoadingFarlureClickCallBack.
 */
package com.melritra.zailuliang.base;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
 * 带有titlebar和数据加载布局的Activity基类
 */
public abstract class BaseTitleBarActivity extends BaseActivity {
    /**
     * Outer frame that holds the title bar. showTitleBar hides this whole frame, and setTitleView
     * swaps its children for a custom view.
     */
    public FrameLayout titleBarContainerView;
    private View titleBarView;//标题栏
    private TextView centerTxtTv, leftTxtTv, rightTxtTv;
    private ImageView leftIconIv, rightIconIv, rightIcon1Iv, centerIconIv, leftIcon1Iv;
    private Button rightMsgBtn;
    private View titleBarLineView, leftMainView, rightMainView;
    private FrameLayout contentContainerView;
    /**
     * Spacer shown above the title bar. On API 23 and above it is sized to the status bar height
     * and coloured like the bar.
     */
    private View staBarView;
    // 数据加载布局
    private LoadDataView loadDataView;

    /**
     * Row shown while uploads are in progress. Tapping it opens TaskListActivity, and
     * showUploadView toggles both its visibility and the icon animation.
     */
    private RelativeLayout uploadLy;  //上传显示view
    private ImageView uploadImageView;

    // ---点击回调---
    private OnTitleBarLeftClickListener mOnLeftClickListener;
    /**
     * The first listener serves the whole right area. The second fires only for taps on the second
     * right icon, rightIcon1Iv.
     */
    private OnTitleBarRightClickListener mOnRightClickListener, mOnRightClickListener1;
    private OnTitleBarCenterClickListener mOnCenterClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int laytoutResoucesID) {
        // The container is handed to the superclass setContentView. After that, every findViewById
        // in this class searches this container, with the subclass layout nested inside it.
        View view = LayoutInflater.from(this).inflate(R.layout.base_container_layout, null);
        titleBarContainerView = (FrameLayout) view.findViewById(R.id.base_titlebar);
        contentContainerView = (FrameLayout) view.findViewById(R.id.base_content);
        View childView = LayoutInflater.from(this).inflate(laytoutResoucesID, null);
        // Index 0 puts the subclass layout first in the content frame, so any sibling already
        // declared in that frame is drawn above it.
        contentContainerView.addView(childView, 0);
        super.setContentView(view);
        // initView must run after super.setContentView, because it finds views through the
        // activity. Running it earlier would leave every looked-up field null.
        initStatusBar();
        initView();
    }

    private void initView() {
        staBarView = findViewById(R.id.public_title_bar_layout_stabar);
        // On API 23 and above, the spacer takes the status bar height and the content frame is
        // pulled up by the same amount through a negative top margin. For example, a 72 px status
        // bar gives a 72 px spacer and a -72 px margin. The cast requires the content frame's
        // parent to be a LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            staBarView.setVisibility(View.VISIBLE);
            staBarView.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
            //添加状态栏
            contentContainerView.setFitsSystemWindows(true);
            ((LinearLayout.LayoutParams)contentContainerView.getLayoutParams()).topMargin=-DensityUtils.getStatusHeight(mContext);
        } else {
            // On older versions the spacer takes no space and the content frame does not fit
            // system windows.
            staBarView.setVisibility(View.GONE);
            contentContainerView.setFitsSystemWindows(false);
        }
        loadDataView = (LoadDataView) findViewById(R.id.base_loadview);
        // The overlay stays hidden until one of the loading-state methods is called.
        loadDataView.setVisibility(View.GONE);
        titleBarView = findViewById(R.id.public_title_bar_layout);
        titleBarLineView = findViewById(R.id.base_titlebar_line);

        // The title bar and the spacer get the same background, so the status-bar area matches the
        // bar below it.
        ThemeColorUtils.setTopNavBgColor(titleBarView, titleBarLineView);
        ThemeColorUtils.setTopNavBgColor(staBarView, titleBarLineView);

        rightMsgBtn = (Button) findViewById(R.id.base_titlebar_right_msgicon);
        //----------center----------
        centerTxtTv = (TextView) findViewById(R.id.base_titlebar_center_txt);
        ThemeColorUtils.setTopNavTxtColor(centerTxtTv);
        centerIconIv = (ImageView) findViewById(R.id.base_titlebar_center_icon);
        //----------left----------
        leftTxtTv = (TextView) findViewById(R.id.base_titlebar_left_txt);
        ThemeColorUtils.setTopNavTxtColor(leftTxtTv);
        leftIconIv = (ImageView) findViewById(R.id.base_titlebar_left_icon);
        // The default back arrow comes from SkinUtils rather than the layout.
        leftIconIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        //----------right----------
        rightTxtTv = (TextView) findViewById(R.id.base_titlebar_right_txt);
        ThemeColorUtils.setTopNavTxtColor(rightTxtTv);
        rightIconIv = (ImageView) findViewById(R.id.base_titlebar_right_icon);
        rightIcon1Iv = (ImageView) findViewById(R.id.base_titlebar_right_icon1);
        leftIcon1Iv=(ImageView) findViewById(R.id.base_titlebar_left_icon1);
        leftMainView = findViewById(R.id.base_titlebar_left_main);
        rightMainView = findViewById(R.id.base_titlebar_right_main);
        // A left listener replaces the default action entirely. Without one, a tap on the left
        // area closes the activity.
        leftMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLeftClickListener != null) {
                    mOnLeftClickListener.onClick();
                } else {
                    finish();
                }
            }
        });
        // The right area has no default action, so taps do nothing until setmOnRightClickListener
        // is called. setRightEnable(false) disables this area.
        rightMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRightClickListener != null) {
                    mOnRightClickListener.onClick(v);
                }
            }
        });
        rightIcon1Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRightClickListener1 != null) {
                    mOnRightClickListener1.onClick(v);
                }
            }
        });
        // A tap on the overlay's failure state is forwarded to the abstract hook, so each subclass
        // decides how to reload.
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                LoadingFarlureClickCallBack();
            }
        });
        // The center listener is attached to the title text only. Once setTitleIcon has hidden the
        // text, it no longer receives taps.
        centerTxtTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCenterClickListener != null) {
                    mOnCenterClickListener.onClick(v);
                }
            }
        });
        initUploadView();
    }
    private void initUploadView() {
        uploadImageView = (ImageView) findViewById(R.id.upload_icon);
        uploadLy=(RelativeLayout)findViewById(R.id.upload_ly);
        uploadLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,TaskListActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * 是否显示上传中View
     *
     * @param isShow
     */
    public void showUploadView(boolean isShow) {
        // The upload icon's drawable must be an AnimationDrawable, or the cast throws. The row is
        // made visible before the animation starts, and stopped before the row is hidden.
        if (isShow) {
            uploadLy.setVisibility(View.VISIBLE);
            ((AnimationDrawable) uploadImageView.getDrawable()).start();
        } else {
            ((AnimationDrawable) uploadImageView.getDrawable()).stop();
            uploadLy.setVisibility(View.GONE);
        }
    }


    /**
     * 设置左title按钮为文字
     *
     * @param str
     */
    public void setLeftBtn(String str) {
        // Text replaces the back icon, and the left click handling is unchanged.
        leftTxtTv.setVisibility(View.VISIBLE);
        leftTxtTv.setText(str);
        leftIconIv.setVisibility(View.GONE);
    }

    /**
     * 显示或隐藏TitleBar
     *
     * @param show
     */
    public void showTitleBarView(boolean show) {
        // Hides only the inner bar view. The spacer and the outer frame keep their own visibility.
        titleBarView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    /**
     * 显示或隐藏staTitleBar
     *
     * @param show
     */
    public void showTitleBarStatuView(boolean show) {
        staBarView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    /**
     * 加载中
     */
    public void loading() {
        // loadDataView is null before setContentView runs. This method and the other null-checked
        // loading methods silently do nothing in that case.
        if (loadDataView != null) {
            loadDataView.loading();
        }
    }

    /**
     * 加载中并显示提示文字
     *
     * @param tip
     */
    public void loading(String tip) {
        if (loadDataView != null) {
            loadDataView.loading(tip);
        }
    }

    /**
     * 加载成功
     */
    public void loadSuccess() {
        if (loadDataView != null) {
            loadDataView.loadSuccess();
        }
    }

    /**
     * 加载失败
     */
    public void loadFailure() {
        if (loadDataView != null) {
            loadDataView.loadFailure();
        }
    }

    /**
     * Only 0 shows the failure state, and any other value does nothing. For example,
     * loadFailure(0) shows failure, while loadFailure(1) leaves the overlay as it is.
     */
    public void loadFailure(int isFailure) {
        if (0 == isFailure) {
            loadFailure();
        }
    }

    /**
     * 加载失败并显示提示文字
     *
     * @param tip
     */
    public void loadFailure(final String tip) {
        if (loadDataView != null) {
            loadDataView.loadFailure(tip);
        }

    }

    /**
     * 无数据(默认图)
     */
    public void loadNoData() {
        if (loadDataView != null) {
            loadDataView.loadNoData();
        }
    }

    /**
     * 无数据并显示提示文字(默认图)
     *
     * @param tip
     */
    public void loadNoData(String tip, String hintTip) {
        // Both texts are forwarded in the same order to the overlay's two-text no-data state.
        if (loadDataView != null) {
            loadDataView.loadNoData(tip, hintTip);
        }
    }

    /**
     * 无数据
     *
     * @param resid
     * @param tip
     * @param hintTip
     */
    public void loadNoData(String tip, String hintTip, String btnTxt, int resid) {
        // The resource id moves from last to first place when forwarded, matching the overlay's
        // argument order.
        if (loadDataView != null) {
            loadDataView.loadNoData(resid, tip, hintTip, btnTxt);
        }
    }

    /**
     * 无数据或失败
     *
     * @param isnodata
     */
    public void loadNoDataOrFailure(int isnodata) {
        // Only 0 does anything, and then it shows the default no-data state. It behaves the same
        // as loadNoData(int).
        if (0 == isnodata) {
            loadNoData();
        }
    }

    public void loadNoData(int isnodata) {
        if (0 == isnodata) {
            loadNoData();
        }
    }

    /**
     * 无权限(默认图)
     */
    public void loadNoPermission() {
        if (loadDataView != null) {
            loadDataView.loadNoPermission();
        }
    }

    /**
     * The resource id and tip fill the overlay's first two slots, and both remaining texts are
     * passed as null.
     */
    public void loadNoPermission(int resid, String tip) {
        if (loadDataView != null) {
            loadDataView.loadNoPermission(resid, tip, null, null);
        }
    }

    /**
     * Passes -1 as the resource id and null as the second argument, so tip and hitTip fill the
     * third and fourth slots.
     */
    public void loadNoPermission(String tip, String hitTip, String btnTx) {
        if (loadDataView != null) {
            loadDataView.loadNoPermission(-1, null, tip, hitTip);
        }
    }

    /**
     * 无权限
     *
     * @param resid
     * @param txt
     */
    public void loadNoPermission(int resid, String txt, String tip, String btnTxt) {
        // Passes null as the second argument, so txt and tip fill the third and fourth slots.
        if (loadDataView != null) {
            loadDataView.loadNoPermission(resid, null, txt, tip);
        }

    }

    /**
     * 无权限点击回调
     *
     * @param btnCallBack
     */
    public void setNoPermissionClickCallBack(LoadDataView.PermissionCallBack btnCallBack) {
        if (loadDataView != null) {
            loadDataView.setNoPermissionClickCallBack(btnCallBack);
        }
    }

    /**
     * 无数据并显示提示文字
     *
     * @param tip
     */
    public void loadNoData(String tip) {
        if (loadDataView != null) {
            loadDataView.loadNoData(tip);
        }
    }

    /**
     * 无数据,页面点击回调
     *
     * @param noDataCallBack
     */
    public void setOnLoadNodataClickCallBack(LoadDataView.NoDataClickCallBack noDataCallBack) {
        if (loadDataView != null) {
            loadDataView.setmNoDataClickCallBack(noDataCallBack);
        }
    }

    /**
     * 显示或隐藏TitleBar
     *
     * @param show
     */
    public void showTitleBar(boolean show) {
        // Unlike showTitleBarView, this hides the whole outer frame, including the spacer and any
        // custom title view inside it.
        if (show) {
            titleBarContainerView.setVisibility(View.VISIBLE);
        } else {
            titleBarContainerView.setVisibility(View.GONE);
        }
    }

    /**
     * 页面加载失败后，点击重新加载连接后的回调方法
     */
    public abstract void LoadingFarlureClickCallBack();

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // Only the text is set. If setTitleIcon already hid the text view, the new title stays
        // invisible.
        centerTxtTv.setText(title);
    }

    /**
     * 设置标题文字右侧的drawable，左边，上部，下部为null
     */
    public void setTitleTxtDrawable(Drawable right_drawable) {
        // The drawable must not be null. Its bounds are set to its minimum size because
        // setCompoundDrawables draws with the bounds it already has. The 5 dp gap is converted to
        // pixels for the current screen.
        right_drawable.setBounds(0, 0, right_drawable.getMinimumWidth(), right_drawable.getMinimumHeight());
        centerTxtTv.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 5));
        centerTxtTv.setCompoundDrawables(null, null, right_drawable, null);
    }

    /**
     * @param left_drawable
     * @param right_drawaDble
     */
    public void setTitleTxtDrawable(Drawable left_drawable, Drawable right_drawaDble) {
        // Either side may be null. Null drawables skip bounds setup and leave that side of the
        // title empty.
        if(right_drawaDble!=null){
            right_drawaDble.setBounds(0, 0, right_drawaDble.getMinimumWidth(), right_drawaDble.getMinimumHeight());
        }
        if(left_drawable!=null){
            left_drawable.setBounds(0, 0, left_drawable.getMinimumWidth(), left_drawable.getMinimumHeight());
        }
        centerTxtTv.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 5));
        centerTxtTv.setCompoundDrawables(left_drawable, null, right_drawaDble, null);
        //注意顺序  left ，top , right, bottom
    }

    /**
     * 设置标题为图片
     */
    public void setTitleIcon(int resId) {
        // Swaps the text title for an image. Unlike the Drawable version, any id is applied
        // without a check.
        centerIconIv.setVisibility(View.VISIBLE);
        centerTxtTv.setVisibility(View.GONE);
        centerIconIv.setImageResource(resId);
    }

    public void setTitleIcon(Drawable resDrawable) {
        if (resDrawable != null) {
            centerIconIv.setVisibility(View.VISIBLE);
            centerTxtTv.setVisibility(View.GONE);
            centerIconIv.setImageDrawable(resDrawable);
        }
    }

    /**
     * 使用自定义的titlebar
     *
     * @param titleBarView
     */
    private void setTitleView(View titleBarView) {
        // All existing children are removed first, so only the given view remains in the title
        // frame.
        titleBarContainerView.removeAllViews();
        titleBarContainerView.addView(titleBarView);
    }

    /**
     * 右边按钮为文字
     *
     * @param txt
     */
    public void setRightTxt(String txt) {
        // Shows the text and hides the icon, then hides the text again if it is null or only
        // whitespace. For example, setRightTxt("  ") leaves both the text and the icon hidden.
        rightTxtTv.setVisibility(View.VISIBLE);
        rightIconIv.setVisibility(View.GONE);
        if (StringUtils.isNullWithTrim(txt)) {
            rightTxtTv.setVisibility(View.GONE);
        } else {
            rightTxtTv.setText(txt);
        }
    }

    /**
     * 右边按钮为图标
     *
     * @param resId
     */
    public void setRightIcon(int resId) {
        // Ids of 0 or below are ignored, and the current text or icon stays as it is.
        if (resId > 0) {
            rightIconIv.setVisibility(View.VISIBLE);
            rightTxtTv.setVisibility(View.GONE);
            rightIconIv.setImageResource(resId);
        }
    }

    /**
     * 右边按钮1图标
     *
     * @param resId
     */
    public void setRight1Icon(int resId) {
        //左侧占位图标设为不可见，保留其位置
        if (resId > 0) {
            // Shows the second right icon. The click on it goes to mOnRightClickListener1, not to
            // the right-area listener.
            rightIcon1Iv.setVisibility(View.VISIBLE);
            rightIcon1Iv.setImageResource(resId);
            leftIcon1Iv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null drawable is ignored, and the current state stays as it is.
     */
    public void setRight1Icon(Drawable resDrawable) {
        if (resDrawable != null) {
            rightIcon1Iv.setVisibility(View.VISIBLE);
            rightIcon1Iv.setImageDrawable(resDrawable);
            leftIcon1Iv.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * 右边按钮为图标
     *
     * @param resDrawable
     */
    public void setRightIcon(Drawable resDrawable) {
        if (resDrawable != null) {
            rightIconIv.setVisibility(View.VISIBLE);
            rightTxtTv.setVisibility(View.GONE);
            rightIconIv.setImageDrawable(resDrawable);
        }
    }

    /**
     * 设置右边按钮是否可用
     */
    public void setRightEnable(boolean enable) {
        // Enables or disables only the right main area, the view that holds the right-area click
        // listener.
        rightMainView.setEnabled(enable);
    }

    /**
     * 右上角个人消息提示按钮 显示和隐藏
     */
    public void showRightMsgNum(boolean visib) {
        // Shows or hides the message button at the top right.
        rightMsgBtn.setVisibility(visib ? View.VISIBLE : View.GONE);
    }

    public View getTitleBarLineView() {
        return titleBarLineView;
    }

    public View getTitleBarView() {
        return titleBarView;
    }

    public interface OnTitleBarLeftClickListener {
        void onClick();
    }

    public interface OnTitleBarRightClickListener {
        void onClick(View v);
    }

    public interface OnTitleBarCenterClickListener {
        void onClick(View v);
    }

    public void setmOnLeftClickListener(OnTitleBarLeftClickListener mOnLeftClickListener) {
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
     * 设置背景色
     */
    public void setBackgroundColor(int color) {
        // This method and the ones below it call the overlay without a null check. They require
        // setContentView to have run first, or they throw a NullPointerException.
        loadDataView.setRootViewBackgroudColor(color);
    }

    public void setBackgroundResource(int resId) {
        loadDataView.setBackgroundResource(resId);
    }

    public void setLoadNodataIconVisible(int visible) {
        loadDataView.setLoadNodataIconVisible(visible);
    }

    /**
     * 设置 更改加载无数据时的文字颜色
     */
    public void setLoadNoDataTipTextColor(int color) {
        loadDataView.setLoadNoDataTipTextColor(color);
    }

}
