/*
 * Binds followed users into recycler rows, showing each row's avatar, user info block and
 * signature. When an OnFocusClickListener is set, it makes time_tv a per-row click target that
 * reports the tapped view and the row's current layout position.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.StringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.UserPerInfoView;

import java.util.List;

/**
 * @类 名： ForumRecentFocusAdapter
 * 关注的人列表
 */
public class ForumRecentFocusAdapter extends RecyclerBaseAdapter<ForumRecentFansBean> {
    private BitmapManager mManager = BitmapManager.get();
    /**
     * Only rows bound while this field is non-null get a click handler on time_tv.
     */
    protected OnFocusClickListener mOnFocusClickListener;

    public ForumRecentFocusAdapter(Context context, List<ForumRecentFansBean> datas) {
        super(context, datas, R.layout.forum_item_focus_tourist_layout);
    }

    @Override
    protected void convert(final RecyclerBaseHolder holder, ForumRecentFansBean item) {
        CircleImageView headIcon = holder.getView(R.id.head_icon_iv);
        TextView timeTv = holder.getView(R.id.time_tv);
        TextView signTv = holder.getView(R.id.sign_tv);
        mManager.display(headIcon, item.pic);

        UserPerInfoView user_ly = (UserPerInfoView) holder.getView(R.id.user_ly);
        user_ly.setNickNameTv(PhoneUtils.MobileNumFormat(item.nickName));
        user_ly.setLevelMt(item.medalTitle);
        // Color.parseColor throws if levelColor with a '#' prefix is not a valid color.
        user_ly.setColor(Color.parseColor("#" + item.levelColor));
        user_ly.setLevelValue(item.levelId + "");
        user_ly.setMedalPicture(item.medalPicture);

        // Shows the placeholder signature when StringUtils.isNull reports it as empty.
        if (StringUtils.isNull(item.signa)) {
            signTv.setText(mContext.getString(R.string.ta_self_sign_null));
        } else {
            signTv.setText(item.signa);
        }
        if (mOnFocusClickListener != null) {
            timeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time rather than bind time, so it gives
                    // the holder's position at the moment of the tap.
                    mOnFocusClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            });
        }
    }

    public void setOnFocusClickListener(OnFocusClickListener mOnFocusClickListener) {
        this.mOnFocusClickListener = mOnFocusClickListener;
    }

    /**
     * Receives the tapped view and the row's layout position.
     */
    public interface OnFocusClickListener {
        void onItemClick(View view, int position);
    }
}
