/*
 * Builds a full-screen popup that lists the groups currently forming for one product and lets the
 * user pick one to join. The layout is inflated and wired in the constructor from the bean passed
 * in: a headline with the group count, a ListView filled by SpellGroupIngAdapter from the bean's
 * group list and group type, and a close icon. Tapping the outer background or the close icon just
 * dismisses. Tapping a group row dismisses the window and then hands the row view to the listener
 * from setOnListener. That listener is read at click time, so it can be set after construction.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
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
import com.melritra.zailuliang.adapter.ebusiness.SpellGroupIngAdapter;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.ebusiness.EbProDetailBean;
import com.melritra.zailuliang.utils.PopwindowUtils;

public class EBussinessSpellGroupListWindow extends PopupWindow {

    private Context mContext;
    private EbProDetailBean mDetailBean;
    private View.OnClickListener mOnListener;

    public EBussinessSpellGroupListWindow(Context context,EbProDetailBean detailBean){
        mContext = context;
        mDetailBean = detailBean;
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_product_detail_grouplist_popwindow, null);

        // Usable height is the screen height minus 110dp minus the status bar. For example, a
        // 1920px screen at 3x density with a 72px status bar gives 1920 - 330 - 72 = 1518px, so
        // the panel's top margin below is 506px.
        int mcontentHeight = DensityUtils.getDisplayMetrics(mContext).heightPixels
                - DensityUtils.dip2px(mContext, 110)
                - DensityUtils.getStatusHeight(mContext);
        setContentView(rootView);
        // 设置宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置允许获取焦点
        setFocusable(true);
        // 外部点击取消
        setOutsideTouchable(true);
        update();
        // Giving the PopupWindow a non-null background is what lets the outside-touch and back-key
        // settings above take effect on older platform levels.
        setBackgroundDrawable(new BitmapDrawable());


        // 外部
        View rewardListPopMain= rootView.findViewById(R.id.forum_rewardlist_pop_main);
        TextView numberTV = (TextView) rootView.findViewById(R.id.number_people_tv);
        String content=mDetailBean.groupsNum+"人正在拼团";
        SpannableString numberSs=new SpannableString(content);
        // The span starts where the number text begins, which is index 0 because the string opens
        // with it. It ends one past "人", so both the count and that character are red. For
        // example, groupsNum 12 gives "12人正在拼团" and span 0 to 3.
        numberSs.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)),content.indexOf(mDetailBean.groupsNum+""),content.indexOf("人")+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        numberTV.setText(numberSs);
        rewardListPopMain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ListView listView = (ListView) rootView.findViewById(R.id.forum_rewardList_pop_listview);
        SpellGroupIngAdapter adapter=new SpellGroupIngAdapter(listView,mDetailBean.groupsList,mDetailBean.groupType);
        listView.setAdapter(adapter);
        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only rows whose tag is a group entity act. The window closes before the listener
                // runs.
                if(v.getTag()!=null&&v.getTag() instanceof EbProDetailBean.GroupsPanicsEntity){
                    dismiss();
                    // The listener is optional, so a click with none set only dismisses.
                    if(mOnListener !=null)
                        mOnListener.onClick(v);
                }

            }
        });

        //关闭
        rootView.findViewById(R.id.close_exit_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RelativeLayout.LayoutParams params = null;

        LinearLayout forum_rewardlist_pop_secmain = (LinearLayout) rootView.findViewById(R.id.forum_rewardlist_pop_secmain);

        params = (RelativeLayout.LayoutParams) forum_rewardlist_pop_secmain.getLayoutParams();
        // The panel starts a third of the way down the usable height computed above.
        params.setMargins(0, mcontentHeight / 3, 0, 0);

        Animation animationIn = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.shopwindow_translate_in);
        // setAnimation only attaches the slide-in, which plays when the panel is first drawn after
        // the window is shown.
        forum_rewardlist_pop_secmain.setAnimation(animationIn);


        this.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Each call replaces the stored soft input mode, so adjust-resize is the one in effect.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        PopwindowUtils.fitPopupWindowOverStatusBar(this, true);

    }

    public void showAsDropDownOrderWindow(View parent) {

        // The window is MATCH_PARENT and placed at 0,0 with no gravity, so it covers the window
        // that parent belongs to.
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }
    public void setOnListener(View.OnClickListener onListener){
        mOnListener =onListener;
    }
}
