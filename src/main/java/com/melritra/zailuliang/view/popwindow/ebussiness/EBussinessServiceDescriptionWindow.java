/*
 * Builds a full-screen popup that lists the detail bean's stag entries through
 * EbussinessProductDetailServiceListAdater. The list sits inside a panel sized to 80% of the
 * usable screen height and given an entrance animation. Tapping the root layout or the cancel text
 * dismisses the popup, and showAsDropDownOrderWindow puts it on screen.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessProductDetailServiceListAdater;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.ebusiness.EbProDetailBean;
import com.melritra.zailuliang.utils.PopwindowUtils;

/**
 * desc: 服务说明弹窗
 */
public class EBussinessServiceDescriptionWindow extends PopupWindow {
    private Context mContext;
    private EbProDetailBean mDetailBean;

    public EBussinessServiceDescriptionWindow(Context context, EbProDetailBean ebProDetailBean) {
        mContext = context;
        mDetailBean = ebProDetailBean;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.ebussiness_product_detail_servicelist_popwindow,
                        null);

        DisplayMetrics displayMetrics = DensityUtils.getDisplayMetrics(mContext);
        // Usable height is the screen height less 110dp and the status bar. For example, 2340px at
        // density 3 with a 90px status bar gives 2340 - 330 - 90 = 1920px.
        int height = displayMetrics.heightPixels - DensityUtils.dip2px(mContext,
                110) - DensityUtils.getStatusHeight(mContext);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new BitmapDrawable());

        //主弹窗主布局
        View forumRewardlistPopMain = view.findViewById(R.id.forum_rewardlist_pop_main);
        // Any click the root layout receives closes the window.
        forumRewardlistPopMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ListView mRewardListView = view.findViewById(R.id.forum_rewardList_pop_listview);
        TextView cancelTv = view.findViewById(R.id.cancel_tv);

        // The adapter is given the ListView itself along with stag.
        EbussinessProductDetailServiceListAdater tipsListAdapter = new
                EbussinessProductDetailServiceListAdater(mRewardListView, mDetailBean.stag);
        mRewardListView.setAdapter(tipsListAdapter);

        view.findViewById(R.id.forum_rewardList_pop_close);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        LinearLayout mPopRewardListLayout = view.findViewById(R.id.forum_rewardlist_pop_secmain);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPopRewardListLayout.getLayoutParams();
        // The panel takes eight tenths of the usable height, 1536px in the 1920px example. The
        // division is done in double and the result truncated to int.
        layoutParams.height = (int) (height / 10.0 * 8.0);
        Animation loadAnimation = AnimationUtils.loadAnimation(view.getContext(),
                R.anim.shopwindow_translate_in);
        // setAnimation attaches the animation so it starts when the panel is first drawn, not
        // immediately.
        mPopRewardListLayout.setAnimation(loadAnimation);

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PopwindowUtils.fitPopupWindowOverStatusBar(this,true);
    }


    /**
     * Same placement as the poster window: gravity 0 at offset 0,0 in the given view's window.
     */
    public void showAsDropDownOrderWindow(View view) {
        showAtLocation(view, 0, 0, 0);
    }

}
