/*
 * Binds each followed user to a list row: nickname, medal title, level and level colour, avatar,
 * signature, and one action button. formType, set once for the whole adapter, decides how that
 * button looks. Both the button and the row carry the holder's adapter position as an Integer tag.
 * Button clicks go to the caller's cancel listener, which receives the view and can read that tag.
 * Row clicks go through onClick to ListItemClick.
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
 * description：论坛关注列表adapter
 */

public class ForumMyFriendFocusAdapter extends RecyclerBaseAdapter<ForumRecentFansBean> implements View.OnClickListener{

    /**
     * Shared image loader from BitmapManager.get(), used to load the avatars.
     */
    private BitmapManager mImageLoader;
    /**
     * Stays zero unless setFormType is called, and zero falls into the unfollow-button branch.
     */
    private int formType;
    private View.OnClickListener cancelListener;
    public ForumMyFriendFocusAdapter(Context context, List<ForumRecentFansBean> entities) {
        super(context, entities, R.layout.forum_item_myfriend_focus);
        mImageLoader = BitmapManager.get();
    }
    public void setOnCancelListener( View.OnClickListener cancelListener){
        this.cancelListener = cancelListener;
    }
    public void setFormType(int formType){
        this.formType = formType;
    }

    /**
     * Builds the chat-mode button background: filled with the skin's button colour, with a 0.6dp
     * transparent-black border and 5dp rounding on all four corners.
     */
    private GradientDrawable chatDrawable() {
        int fillColor = SkinUtils.getInstance().getBtnBgColor();
        int strokeColor = mContext.getResources().getColor(R.color.transparent_black);//边框颜色
        int strokeWidth = DensityUtils.dip2px(mContext, 0.6f);//边框宽度
        float cornerRadius = DensityUtils.dip2px(mContext, 5);//圆角
        return GradientDrawableUtils.getRectangleShapDrawable(strokeColor, strokeWidth, fillColor, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
    }

    @Override
    protected void convert(RecyclerBaseHolder holder, ForumRecentFansBean entity) {
        RelativeLayout rootLayout = (RelativeLayout) holder.getView(R.id.focus_root_layout);
        CircleImageView headIconIv = (CircleImageView) holder.getView(R.id.head_icon_iv);
        TextView signTv = (TextView) holder.getView(R.id.sign_tv);
        TextView cancelTv = (TextView) holder.getView(R.id.cancel_tv);
        // The button is shown again on every bind, because a recycled view may come back from a
        // formType 2 pass that hid it.
        cancelTv.setVisibility(View.VISIBLE);
        UserPerInfoView userInfoView = (UserPerInfoView) holder.getView(R.id.user_ly);

        userInfoView.setNickNameTv(PhoneUtils.MobileNumFormat(entity.nickName));
        userInfoView.setLevelMt(entity.medalTitle);
        userInfoView.setLevelValue(entity.levelId + "");
        // levelColor must be hex digits without the leading '#', which is added here. A value in
        // any other form makes Color.parseColor throw.
        userInfoView.setColor(Color.parseColor("#" + entity.levelColor));
        userInfoView.setMedalPicture(entity.medalPicture);

        mImageLoader.display(headIconIv, entity.pic);
        if (StringUtils.isNull(entity.signa)) {
            signTv.setText(mContext.getString(R.string.ta_self_sign_null));
        } else {
            signTv.setText(entity.signa);
        }

        // This is the position at bind time, boxed as an Integer so the cancel listener can read
        // it back from the view.
        cancelTv.setTag(Integer.valueOf(holder.getAdapterPosition()));
        if(null != cancelListener){
            cancelTv.setOnClickListener(cancelListener);
        }
        // 1: chat button, 2: button hidden, otherwise: unfollow button
        if(formType == 1){
            cancelTv.setBackgroundDrawable(chatDrawable());
            cancelTv.setTextColor(SkinUtils.getInstance().getBtnBgColor());
            cancelTv.setText("聊天");
            cancelTv.setPadding(DensityUtils.dip2px(mContext, 10), DensityUtils.dip2px(mContext, 5),
                    DensityUtils.dip2px(mContext, 10), DensityUtils.dip2px(mContext, 5));
        }else if(formType == 2){
            cancelTv.setVisibility(View.GONE);
        }else{
            cancelTv.setTextColor(SkinUtils.getInstance().getBtnBgColor());
            cancelTv.setText("取消关注");
        }
        // The position is autoboxed to Integer, which onClick checks for before unboxing.
        rootLayout.setTag(holder.getAdapterPosition());
        rootLayout.setOnClickListener(this);

    }

    ListItemClick itemClick;
    public void setItemClick(ListItemClick itemClick) {
        this.itemClick = itemClick;
    }
    public interface ListItemClick {
        void onItemClick(int position);
    }

    @Override
    public void onClick(View v) {
        // Only Integer tags are handled, so an untagged view, or one tagged with anything else, is
        // ignored.
        if(v.getTag() != null && v.getTag() instanceof Integer){
            int p = (Integer) v.getTag();
            if(itemClick != null){
                itemClick.onItemClick(p);
            }
        }
    }
}
