/*
 * Full-screen overlay with four panels: loading, load failure, no data and missing permission.
 * Each state method makes the whole view visible, shows one panel and hides the other three, while
 * loadSuccess hides everything. A retry button appears only after its matching callback is set.
 * The loading spinner is either a bundled frame animation or a remote GIF. The URL for the GIF
 * comes from the application's home result. The failure retry switches the overlay back to loading
 * before it calls its callback.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.PermissionSettingUtils;
import com.melritra.zailuliang.utils.SkinUtils;

/**
 * 数据加载页
 */
public class LoadDataView extends LinearLayout {
    /**
     * Kept for inflating the layout, for dp-to-pixel conversion and for the permission-settings
     * fallback.
     */
    private Context mContext;
    /***
     * 加载中整体布局
     */
    private View loadingView;
    /**
     * Holds either the bundled frame animation or a GIF loaded from a URL, depending on what
     * showLoadingProgress found.
     */
    private ImageView loadingProcessView;
    /**
     * Text changes only when loading gets a non-blank message; otherwise the previous text stays.
     */
    private TextView loadingTipView;

    /**
     * 加载失败布局
     */
    private View loadFailView;
    private ImageView loadFailIcon;
    private TextView loadFailTipView;
    /**
     * Visible only while a failure callback is set; setmFarlureClickCallBack toggles it.
     */
    private TextView loadFailRetryTv;
    /***
     * 无数据点击回调
     */
    private NoDataClickCallBack mNoDataClickCallBack;

    /**
     * 加载无数据
     */
    private View loadNodataView;
    private ImageView loadNodataIcon;
    private TextView loadNodataTipView;
    /**
     * Secondary line under the no-data tip, shown only when loadNoData receives non-blank content.
     */
    private TextView loadNodataMsgTipView;
    private TextView loadNodataRetryTv;
    /***
     * 获取失败点击回调
     */
    private FarlureClickCallBack mFarlureClickCallBack;

    /**
     * 权限不足时提示
     */
    private View loadNoperView;
    private ImageView loadNoperIcon;
    private TextView loadNoperTv;
    private TextView loadNoperRetryTv;
    /**
     * Runs its own callback if one is set, otherwise opens the permission screen through
     * PermissionSettingUtils.
     */
    private TextView loadNoperSettingTv;
    //点击重新获取数据时回调
    private PermissionCallBack mNoPermissionClickCallBack;
    //点击去设置提示权限时回调
    private PermissionCallBack mNoPermissionSetClickCallBack;

    /**
     * Target of setRootViewBackgroudColor and of the overridden setBackgroundResource.
     */
    private FrameLayout loadDataRootView;


    //权限不足时的点击回调
    public interface PermissionCallBack {
        public void onclick();
    }

    //无数据时的点击回调
    public interface NoDataClickCallBack {
        public void onclick();
    }

    /**
     * Only the XML constructor exists, so this view is built from layout files; init runs here and
     * leaves all panels hidden.
     */
    public LoadDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * The URL is read through a chain of getters, and any exception along it counts as no URL.
     * With no URL the bundled loading_anim frame animation starts, otherwise BitmapManager loads
     * the GIF. Every non-loading state calls this with false.
     */
    private void showLoadingProgress(boolean isShow) {
        String imgUrl =null;
        try {
             imgUrl=BaseApplication.getInstance().getHomeResult().getAbout().getLoadingImgUrl();
        }catch (Exception e){
            imgUrl=null;
        }
        if (isShow) {
            loadingProcessView.setVisibility(View.VISIBLE);
            if(StringUtils.isNullWithTrim(imgUrl)){
                loadingProcessView.setImageResource(R.drawable.loading_anim);
                AnimationDrawable ad = (AnimationDrawable) loadingProcessView.getDrawable();
                ad.start();
            }else {
                BitmapManager.get().loadGif(getContext(),loadingProcessView,imgUrl);
            }
        }else {
            // Hiding checks the current drawable, so the frame animation is stopped only when it
            // is the one showing. A remotely loaded image is just hidden.
            if(loadingProcessView.getDrawable() instanceof AnimationDrawable){
                AnimationDrawable ad = (AnimationDrawable) loadingProcessView.getDrawable();
                ad.stop();
            }
            loadingProcessView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化
     */
    private void init() {

        // Retry buttons share white plus the skin button colour, so they follow the current skin.
        int whiteColor=getResources().getColor(R.color.white);
        int btnBgColor= SkinUtils.getInstance().getBtnBgColor();
        getResources().getColor(R.color.gray_a1);
        int text_color=getResources().getColor(R.color.base_txt_one_color);

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this as the root, the layout's children are attached directly to this view, and the
        // returned view is this view itself.
        View view = inflater.inflate(R.layout.loaddata_layout, this);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击，防止穿透到下层视图
            }
        });
        // 加载中显示
        loadingView = view.findViewById(R.id.loading);
        loadingProcessView = view.findViewById(R.id.loading_progress);
        loadingTipView = view.findViewById(R.id.loading_msg);
        // Every panel starts hidden, so nothing shows until a state method is called.
        loadingView.setVisibility(View.GONE);

        loadDataRootView = view.findViewById(R.id.load_data_root_view);
        // 加载失败显示
        loadFailView = view.findViewById(R.id.load_faile);
        loadFailIcon = view.findViewById(R.id.load_faile_icon);
        loadFailTipView = view.findViewById(R.id.load_faile_msg);
        loadFailRetryTv = view.findViewById(R.id.load_faile_retry);
        // Corner radius is 17dp converted to pixels before setBtnTheme receives it.
        setBtnTheme(loadFailRetryTv,whiteColor,btnBgColor, DensityUtils.dip2px(mContext,17));
        loadFailRetryTv.setVisibility(View.GONE);
        // Only acts with a callback present, and calls loading() first so the callback can later
        // replace the loading panel with the real result.
        loadFailRetryTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (mFarlureClickCallBack != null) {
                    loading();
                    mFarlureClickCallBack.onclick();
                }

            }
        });
        loadFailView.setVisibility(View.GONE);

        // 加载无数据显示
        loadNodataView = view.findViewById(R.id.load_nodata);
        loadNodataIcon = view.findViewById(R.id.load_nodata_icon);
        loadNodataTipView = view.findViewById(R.id.load_nodata_msg);
        loadNodataMsgTipView = view.findViewById(R.id.load_nodata_content);
        loadNodataRetryTv = view.findViewById(R.id.load_nodata_retry);

        DensityUtils.dip2px(mContext,15);
        DensityUtils.dip2px(mContext,10);

        setBtnTheme(loadNodataRetryTv,whiteColor,btnBgColor, DensityUtils.dip2px(mContext,17));
        loadNodataRetryTv.setVisibility(View.GONE);
        // Unlike the failure retry, this button does not switch to the loading panel before
        // calling back.
        loadNodataRetryTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (mNoDataClickCallBack != null) {
                    mNoDataClickCallBack.onclick();
                }
            }
        });
        loadNodataView.setVisibility(View.GONE);

        //权限不足提示
        loadNoperView = view.findViewById(R.id.load_noper);
        loadNoperIcon = view.findViewById(R.id.load_noper_icon);
        loadNoperTv = view.findViewById(R.id.load_noper_tv);
        loadNoperSettingTv = view.findViewById(R.id.load_noper_setting);
        loadNoperRetryTv = view.findViewById(R.id.load_noper_retry);
        setBtnTheme(loadNoperRetryTv,whiteColor,btnBgColor, DensityUtils.dip2px(mContext,17));
        // The settings button uses the base text colour instead of the skin colour, so it stands
        // apart from the retry button.
        setBtnTheme(loadNoperSettingTv,whiteColor,text_color, DensityUtils.dip2px(mContext,17));

        loadNoperRetryTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mNoPermissionClickCallBack!=null){
                    mNoPermissionClickCallBack.onclick();
                }
            }
        });
        // With no callback set, a tap still opens the permission settings through the fallback.
        loadNoperSettingTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mNoPermissionSetClickCallBack!=null){
                    mNoPermissionSetClickCallBack.onclick();
                }else {
                    PermissionSettingUtils.gotoMiuiPermission(mContext);
                }
            }
        });

        loadNoperView.setVisibility(View.GONE);
    }

    /**
     * Passes textColor, a 0.5dp width and color, with all four corners set to radius, to
     * GradientDrawableUtils. The label is drawn in color, not in textColor.
     */
    private void setBtnTheme(TextView btn,int textColor,int color,int radius){
        float cornerRadius = radius;
        btn.setBackgroundDrawable(GradientDrawableUtils.getRectangleShapDrawable(textColor,DensityUtils.dip2px(mContext,0.5f),color,0,0,cornerRadius,cornerRadius,cornerRadius,cornerRadius));
        btn.setTextColor(color);
    }

    /**
     * A null callback hides the retry button, so the failure panel then has no action.
     */
    public void setmFarlureClickCallBack(FarlureClickCallBack mFarlureClickCallBack) {
        this.mFarlureClickCallBack = mFarlureClickCallBack;
        if (this.mFarlureClickCallBack != null) {
            loadFailRetryTv.setVisibility(View.VISIBLE);
        } else {
            loadFailRetryTv.setVisibility(View.GONE);
        }
    }

    /**
     * Same visibility rule as the failure setter, applied to the no-data retry button.
     */
    public void setmNoDataClickCallBack(NoDataClickCallBack mNoDataClickCallBack) {
        this.mNoDataClickCallBack = mNoDataClickCallBack;
        if (this.mNoDataClickCallBack != null) {
            loadNodataRetryTv.setVisibility(View.VISIBLE);
        } else {
            loadNodataRetryTv.setVisibility(View.GONE);
        }
    }

    /**
     * Controls the permission retry button the same way; the settings button is not affected.
     */
    public void setNoPermissionClickCallBack(PermissionCallBack callBack){
        this.mNoPermissionClickCallBack=callBack;
        if(this.mNoPermissionClickCallBack!=null){
            loadNoperRetryTv.setVisibility(VISIBLE);
        }else{
            loadNoperRetryTv.setVisibility(GONE);
        }
    }

    /**
     * Changes no visibility; passing null brings back the PermissionSettingUtils fallback for the
     * settings button.
     */
    public void setNoPermissionSetClickCallBack(PermissionCallBack callBack){
        this.mNoPermissionSetClickCallBack=callBack;
    }

    /**
     * A null message keeps whatever loading text is already shown.
     */
    public void loading() {
        loading(null);
    }

    /**
     * Shows the view and the spinner first, then hides the other three panels.
     */
    public void loading(String msg) {
        setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        showLoadingProgress(true);
        if (!StringUtils.isNullWithTrim(msg)) {
            loadingTipView.setText(msg);
        }
        loadFailView.setVisibility(View.GONE);
        loadNodataView.setVisibility(View.GONE);
        loadNoperView.setVisibility(View.GONE);
    }

    /**
     * Hides the whole overlay and stops the frame animation if it is the current drawable.
     */
    public void loadSuccess() {
        setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        loadFailView.setVisibility(View.GONE);
        loadNodataView.setVisibility(View.GONE);
        loadNoperView.setVisibility(View.GONE);
        showLoadingProgress(false);
    }

    /**
     * The -1 icon is a sentinel: only positive resource ids replace the current icon.
     */
    public void loadFailure() {
        loadFailure(-1);
    }

    public void loadFailure(String msg) {
        loadFailure(-1, msg);
    }

    public void loadFailure(int icon) {
        loadFailure(icon, null);
    }

    /**
     * A blank msg or an icon of zero or less keeps the icon and text from the layout or from an
     * earlier call.
     */
    public void loadFailure(int icon, String msg) {
        setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        loadNodataView.setVisibility(View.GONE);
        loadFailView.setVisibility(View.VISIBLE);
        loadNoperView.setVisibility(View.GONE);

        if (icon > 0) {
            loadFailIcon.setImageResource(icon);
        }
        if (!StringUtils.isNullWithTrim(msg)) {
            loadFailTipView.setText(msg);
        }
        showLoadingProgress(false);
    }

    /**
     * Keeps the current icon, tip, content visibility and retry text, except that the content line
     * is hidden.
     */
    public void loadNoData() {
        loadNoData(-1);
    }

    public void loadNoData(String msg) {
        loadNoData(-1, msg, null, null);
    }

    /**
     * For example loadNoData("Empty", "Reload") sets the tip and the retry label and hides the
     * content line.
     */
    public void loadNoData(String msg, String retryMsg) {
        loadNoData(-1, msg, null, retryMsg);
    }

    public void loadNoData(int icon) {
        loadNoData(icon, null, null, null);
    }

    /**
     * Blank msg or retryMsg keeps the previous text, but blank content hides the content line
     * instead of keeping it.
     */
    public void loadNoData(int icon, String msg, String content, String retryMsg) {
        setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        loadFailView.setVisibility(View.GONE);
        loadNodataView.setVisibility(View.VISIBLE);
        loadNoperView.setVisibility(View.GONE);

        if (icon > 0) {
            loadNodataIcon.setImageResource(icon);
        }
        if (!StringUtils.isNullWithTrim(msg)) {
            loadNodataTipView.setText(msg);
        }
        if (!StringUtils.isNullWithTrim(retryMsg)) {
            loadNodataRetryTv.setText(retryMsg);
        }
        if (!StringUtils.isNullWithTrim(content)) {
            loadNodataMsgTipView.setVisibility(View.VISIBLE);
            loadNodataMsgTipView.setText(content);
        }else {
            loadNodataMsgTipView.setVisibility(GONE);
        }
        showLoadingProgress(false);
    }


    /**
     * Shows the permission panel with its current icon and texts.
     */
    public void loadNoPermission(){
        loadNoPermission(-1,null);
    }

    public void loadNoPermission(int icon,String msg){
        loadNoPermission(icon,msg,null,null);
    }

    /**
     * The parameter order differs from the four-argument form; this maps (setTxt, retryTxt, msg)
     * onto (icon -1, msg, setTxt, retryTxt).
     */
    public void loadNoPermission(String setTxt,String retryTxt,String msg){
        loadNoPermission(-1,msg,setTxt,retryTxt);
    }

    /**
     * Blank strings and non-positive icons leave the matching widget unchanged, as in the other
     * states.
     */
    public void loadNoPermission(int icon,String msg,String setTxt,String retryTxt){
        setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        loadFailView.setVisibility(View.GONE);
        loadNodataView.setVisibility(View.GONE);
        loadNoperView.setVisibility(View.VISIBLE);

        if (icon > 0) {
            loadNoperIcon.setImageResource(icon);
        }
        if (!StringUtils.isNullWithTrim(msg)) {
            loadNoperTv.setText(msg);
        }
        if(!StringUtils.isNullWithTrim(setTxt)){
            loadNoperSettingTv.setText(setTxt);
        }
        if(!StringUtils.isNullWithTrim(retryTxt)){
            loadNoperRetryTv.setText(retryTxt);
        }
        showLoadingProgress(false);
    }

    /**
     * The argument is applied as a colour value, not as a resource id.
     */
    public void setRootViewBackgroudColor(int bgId){
        loadDataRootView.setBackgroundColor(bgId);
    }

    /**
     * Redirects to the inner root view and leaves this view's own background alone; ids of zero or
     * less are ignored.
     */
    @Override
    public void setBackgroundResource(int resid) {
        if (resid>0){
            loadDataRootView.setBackgroundResource(resid);
        }
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setLoadNodataIconVisible(int visible){
        loadNodataIcon.setVisibility(visible);
    }

    public void setLoadFailIconVisible(int visible){
        loadFailIcon.setVisibility(visible);
    }

    public void setLoadNoDataTipTextColor(int color){
        loadNodataTipView.setTextColor(color);
    }

    public void setLoadFailureTipTextColor(int color){
        loadFailTipView.setTextColor(color);
    }

    /**
     * Triggered by the failure retry button after the overlay has already switched to loading.
     */
    public interface FarlureClickCallBack {
        public void onclick();
    }

}
