/*
 * Lists blacklisted users in a RecyclerView with avatar, signature and a UserPerInfoView for
 * nickname, medal, level and level color. Each row's cancel text stores its layout position as a
 * tag. A tap passes the tapped view and that position to an optional OnCanceClickListener set
 * through setCanceClick.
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
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.UserPerInfoView;

import java.util.List;

/**
 * 黑名单
 */

public class ForumBlackListAdapter extends RecyclerBaseAdapter<ForumRecentFansBean> {
    private BitmapManager mManager = BitmapManager.get();
    private OnCanceClickListener mOnCanceClickListener;

    /**
     * Receives the tapped cancel view and the row's layout position.
     */
    public interface OnCanceClickListener {
        public void onCanceClick(View view, int postion);
    }

    public void setCanceClick(OnCanceClickListener onCanceClickListener) {
        this.mOnCanceClickListener = onCanceClickListener;
    }

    public ForumBlackListAdapter(Context context, List<ForumRecentFansBean>
            beanList) {
        super(context, beanList, R.layout.forum_item_blacklist_layout);
    }

    @Override
    protected void convert(RecyclerBaseHolder holder, ForumRecentFansBean item) {
        CircleImageView headIv = (CircleImageView) holder.getView(R.id
                .head_icon_iv);
        TextView signTv = (TextView) holder.getView(R.id.sign_tv);
        TextView cancelTv = (TextView) holder.getView(R.id.cancel_tv);
        UserPerInfoView userPerInfoView = (UserPerInfoView)holder.getView(R.id.user_ly);

        userPerInfoView.setNickNameTv(PhoneUtils.MobileNumFormat(item.nickName));
        userPerInfoView.setLevelMt(item.medalTitle);
        userPerInfoView.setLevelValue(item.levelId+"");
        // levelColor is stored without '#'; "FF5000", for example, is parsed as "#FF5000".
        userPerInfoView.setColor(Color.parseColor("#"+item.levelColor));
        userPerInfoView.setMedalPicture(item.medalPicture);

        mManager.display(headIv,item.pic);

        // An empty signature shows the placeholder string instead of blank text.
        if (item.signa.equals("")) {
            signTv.setText(mContext.getString(R.string.ta_self_sign_null));
        } else {
            signTv.setText(item.signa);
        }

        // The layout position at bind time is stored as the tag and read back when the cancel text
        // is tapped.
        cancelTv.setTag(holder.getLayoutPosition());
        // A new listener is attached on every bind; taps are ignored while no OnCanceClickListener
        // is set.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCanceClickListener != null) {
                    mOnCanceClickListener.onCanceClick(v, (Integer) v.getTag());
                }
            }
        });

    }
}
