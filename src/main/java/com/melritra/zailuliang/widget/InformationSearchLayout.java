/*
 * Builds the search header for the information module: a back icon, a tappable search area and a
 * right-hand icon, with an optional spacer above them for the status bar. Every constructor runs
 * the same initView. initView inflates the row, sizes or removes the spacer, applies the skin
 * icons and draws the gray search background. Each child gets one internal click listener at
 * inflation, and that listener forwards to whatever listener is stored in the matching field at
 * tap time. As a result, handlers can be set or swapped after construction, and a tap with none
 * set does nothing.
 */
package com.melritra.zailuliang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.SkinUtils;

/**
 *
 * description：资讯模块顶部的搜索框
 */

public class InformationSearchLayout extends RelativeLayout {
    private Context mContext;
    private ImageView retrunIv;
    private ImageView searchTv;
    private TextView searchEt;
    private OnClickListener mCenterClickListener;
    private OnClickListener mReturnClickListener;
    private OnClickListener mRightClickListener;
    private View rootRlStatusView;

    public InformationSearchLayout(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public InformationSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public InformationSearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }


    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.information_public_head_search, this,
                true);
        retrunIv = view.findViewById(R.id.return_iv);
        searchTv = view.findViewById(R.id.search_tv);
        searchEt = view.findViewById(R.id.search_et);
        rootRlStatusView = view.findViewById(R.id.root_Rl_status);
        // When SkinUtils.isSetStatusBar() is true, the spacer is shown and given the status bar
        // height so the row sits below it. Otherwise it is set to GONE, which takes no space,
        // rather than INVISIBLE, which would.
        if (SkinUtils.getInstance().isSetStatusBar()){
            rootRlStatusView.setVisibility(VISIBLE);
            // The height is written straight into the existing layout params. This runs during
            // construction, before the first layout pass, so the first measure uses the new
            // height.
            rootRlStatusView.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
        }else {
            rootRlStatusView.setVisibility(GONE);
        }
        // Both icons come from SkinUtils, so the header follows the current skin rather than fixed
        // resources.
        retrunIv.setImageDrawable(SkinUtils.getInstance().getTopSearchBackIcon());
        searchTv.setImageDrawable(SkinUtils.getInstance().getTopSearchShareIcon());
        setDefaultBg(searchEt);

        retrunIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each forwarder reads its field at tap time rather than capturing a listener
                // here. That is what lets the setters below take effect after inflation.
                if (mReturnClickListener != null) {
                    mReturnClickListener.onClick(view);
                }
            }
        });

        searchTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRightClickListener != null) {
                    mRightClickListener.onClick(view);
                }
            }
        });

        searchEt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCenterClickListener != null){
                    mCenterClickListener.onClick(view);
                }
            }
        });
    }

    /**
     * 搜索框绘制背景
     *
     * @param view
     */
    private void setDefaultBg(TextView view) {
        // gray_f1 is passed as both color arguments, and the 3 dp radius, converted to pixels,
        // fills all four radius arguments, with zeros in the remaining slots.
        int radius = DensityUtils.dip2px(BaseApplication.getInstance(), 3);
        int color = mContext.getResources().getColor(R.color.gray_f1);
        view.setBackground(GradientDrawableUtils.getRectangleShapDrawable(color, 0, color, 0, 0, radius, radius,
                radius, radius));
    }

    /**
     * The setters only store the listener. Passing null turns off taps for that area.
     */
    public void setOnLeftListener(OnClickListener listener) {
        mReturnClickListener = listener;
    }

    public void setCenterListener(OnClickListener listener) {
        mCenterClickListener = listener;
    }

    public void setRightListener(OnClickListener listener) {
        mRightClickListener = listener;
    }
}
