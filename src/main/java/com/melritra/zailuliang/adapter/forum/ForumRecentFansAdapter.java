/*
 * Binds a list of ForumRecentFansBean rows into a recycler layout, filling each row's user info
 * block, signature and avatar and setting up one action button whose look depends on fromType. A
 * tap on that button goes to the listener given to setOnFocusListener, with the row's adapter
 * position stored as the button's Integer tag. A tap on the row's root layout goes through this
 * adapter's own onClick, which reads the same kind of tag and forwards the position to the
 * ListItemClick callback. setFromType and setOnFocusListener only affect rows bound after they are
 * called.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.StringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.UserPerInfoView;

import java.util.List;

/**
 * @类 名： ForumRecentFansAdapter
 * 粉丝列表
 */
public class ForumRecentFansAdapter extends RecyclerBaseAdapter<ForumRecentFansBean> implements View.OnClickListener {
    private BitmapManager mManager = BitmapManager.get();
    /**
     * Receives clicks on the action button; the clicked view's tag is the row position as an
     * Integer. It is attached during binding only when it is non-null at that moment.
     */
    private View.OnClickListener focusListener;
    /**
     * Chooses the button mode in convert: 1 shows a chat button, 2 hides the button, and any other
     * value, including the default 0, shows the follow or followed state.
     */
    private int fromType;

    public ForumRecentFansAdapter(Context context, List<ForumRecentFansBean> datas) {
        super(context, datas, R.layout.forum_item_fans_tourist_layout);
    }

    public void setOnFocusListener(View.OnClickListener focusListener) {
        this.focusListener = focusListener;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /**
     * Builds a new rounded-rectangle drawable on each call from the skin button color, a
     * transparent-black color, a 0.6dp stroke width and a 5dp radius on all four corners. The dp
     * values are converted to pixels for the current screen density.
     */
    private GradientDrawable chatDrawable() {
        int mainColor = SkinUtils.getInstance().getBtnBgColor();
        int storkColor = mContext.getResources().getColor(R.color.transparent_black);
        int strokeWidth = DensityUtils.dip2px(mContext, 0.6f);
        float radius = DensityUtils.dip2px(mContext, 5);
        return GradientDrawableUtils.getRectangleShapDrawable(storkColor, strokeWidth, mainColor, 0, 0, radius, radius,
                radius, radius);
    }

    @Override
    protected void convert(RecyclerBaseHolder holder, ForumRecentFansBean item) {
        RelativeLayout focusRootLayout = holder.getView(R.id.focus_root_layout);
        CircleImageView headIcon = holder.getView(R.id.head_icon_iv);
        TextView signTv = holder.getView(R.id.sign_tv);
        TextView cancelTv = holder.getView(R.id.cancel_tv);
        // The button is made visible again on every bind because a recycled row may have been
        // hidden by the fromType 2 branch.
        cancelTv.setVisibility(View.VISIBLE);

        UserPerInfoView user_ly = (UserPerInfoView) holder.getView(R.id.user_ly);
        user_ly.setNickNameTv(PhoneUtils.MobileNumFormat(item.nickName));
        user_ly.setLevelMt(item.medalTitle);
        user_ly.setLevelValue(item.levelId + "");
        // levelColor gets a '#' prefix and is then parsed. Color.parseColor throws
        // IllegalArgumentException for anything that is not a valid color; a null value, for
        // example, becomes "#null" and fails.
        user_ly.setColor(Color.parseColor("#" + item.levelColor));
        user_ly.setMedalPicture(item.medalPicture);

        if (null != focusListener) {
            // The adapter position captured at bind time is what the focus listener reads back
            // from the tag.
            cancelTv.setTag(holder.getAdapterPosition());
            cancelTv.setOnClickListener(focusListener);
        }
        //1表示聊一聊
        if (fromType == 1) {
            // In chat mode the button uses the skin color for both its drawable and its text, with
            // 10dp horizontal and 5dp vertical padding.
            cancelTv.setBackgroundDrawable(chatDrawable());
            cancelTv.setTextColor(SkinUtils.getInstance().getBtnBgColor());
            cancelTv.setPadding(DensityUtils.dip2px(mContext, 10), DensityUtils.dip2px(mContext, 5), DensityUtils
                    .dip2px(mContext, 10), DensityUtils.dip2px(mContext, 5));
            cancelTv.setText("聊天");
            cancelTv.setEnabled(true);
        } else if (fromType == 2) {
            cancelTv.setVisibility(View.GONE);
        } else {
            // A focus value of 0 shows an enabled follow button. Any other value shows the
            // followed style and disables the button, so it cannot be tapped again.
            if (item.focus == 0) {//没关注
                cancelTv.setBackgroundResource(R.drawable.forum_focus_shape);
                cancelTv.setTextColor(mContext.getResources().getColor(R.color.red_dark));
                cancelTv.setText(mContext.getResources().getString(R.string.label_merchant_focus));
                cancelTv.setEnabled(true);
            } else {//已关注
                cancelTv.setBackgroundResource(R.drawable.forum_focus_already_shape);
                cancelTv.setText(mContext.getResources().getString(R.string.label_already_focus));
                cancelTv.setTextColor(mContext.getResources().getColor(R.color.green_1));
                cancelTv.setEnabled(false);
            }
        }

        // Falls back to the placeholder signature string when StringUtils.isNull reports the
        // signature as empty.
        if (StringUtils.isNull(item.signa)) {
            signTv.setText(mContext.getString(R.string.ta_self_sign_null));
        } else {
            signTv.setText(item.signa);
        }
        mManager.display(headIcon, item.pic);

        // This tag is read back by onClick to find the tapped row.
        focusRootLayout.setTag(holder.getAdapterPosition());
        focusRootLayout.setOnClickListener(this);

    }

    /**
     * Callback for row taps; the position it gets is the adapter position captured when the row
     * was last bound.
     */
    ListItemClick itemClick;

    public void setItemClick(ListItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public void onClick(View v) {
        // Views whose tag is not an Integer are ignored, and nothing happens when no ListItemClick
        // has been set.
        if (null != v.getTag() && v.getTag() instanceof Integer) {
            int position = (int) v.getTag();
            if (itemClick != null) {
                itemClick.onItemClick(position);
            }
        }
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface ListItemClick {
        void onItemClick(int position);
    }
}
