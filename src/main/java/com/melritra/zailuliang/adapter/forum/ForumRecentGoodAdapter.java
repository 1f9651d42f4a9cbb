/*
 * Binds users who liked a post into recycler rows, showing each row's user info block, a relative
 * time built from cTime, the avatar and the signature with a placeholder fallback. It attaches no
 * click handling.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.StringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.UserPerInfoView;

import java.util.List;

/**
 * @类 名： ForumRecentGoodAdapter
 * 赞过的人列表
 */
public class ForumRecentGoodAdapter extends RecyclerBaseAdapter<ForumRecentFansBean> {
    private BitmapManager mManager = BitmapManager.get();

    public ForumRecentGoodAdapter(Context context, List<ForumRecentFansBean> datas) {
        super(context, datas, R.layout.forum_item_good_tourist_layout);
    }

    @Override
    protected void convert(RecyclerBaseHolder holder, ForumRecentFansBean item) {
        CircleImageView headIcon = holder.getView(R.id.head_icon_iv);
        TextView timeTv = holder.getView(R.id.time_tv);
        TextView signTv = holder.getView(R.id.sign_tv);

        UserPerInfoView user_ly = (UserPerInfoView) holder.getView(R.id.user_ly);
        user_ly.setNickNameTv(PhoneUtils.MobileNumFormat(item.nickName));
        user_ly.setLevelMt(item.medalTitle);
        user_ly.setLevelValue(item.levelId + "");
        // Color.parseColor throws if levelColor with a '#' prefix is not a valid color.
        user_ly.setColor(Color.parseColor("#" + item.levelColor));
        user_ly.setMedalPicture(item.medalPicture);

        // DateUtils.forumTheCurrenTimeStr turns cTime into display text.
        timeTv.setText(DateUtils.forumTheCurrenTimeStr(item.cTime));
        mManager.display(headIcon, item.pic);


        // Shows the placeholder signature when StringUtils.isNull reports it as empty.
        if (StringUtils.isNull(item.signa)) {
            signTv.setText(mContext.getString(R.string.ta_self_sign_null));
        } else {
            signTv.setText(item.signa);
        }

    }
}
