/*
 * Shows active users in a RecyclerView row layout: avatar, signature and a UserPerInfoView with
 * nickname, medal title, level and level color. Each row's root layout stores its adapter position
 * as a tag. The adapter is the one click listener, and a click uses that position to open the
 * matching user's ForumMyHomePageActivity.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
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
 * 达人活跃用户
 */

public class ForumActorActiveAdapter extends RecyclerBaseAdapter<ForumRecentFansBean> implements
        View.OnClickListener {
    /**
     * One BitmapManager instance shared by all rows to load avatars.
     */
    private BitmapManager mManager = BitmapManager.get();

    public ForumActorActiveAdapter(Context context, List<ForumRecentFansBean>
            beanList) {
        super(context, beanList, R.layout.forum_item_actor_active_layout);
    }

    @Override
    protected void convert(RecyclerBaseHolder holder, ForumRecentFansBean item) {
        RelativeLayout layout = (RelativeLayout) holder.getView(R.id
                .focus_root_layout);
        CircleImageView headIv = (CircleImageView) holder.getView(R.id
                .head_icon_iv);
        TextView signTv = (TextView) holder.getView(R.id.sign_tv);
        UserPerInfoView userPerInfoView = (UserPerInfoView)holder.getView(R.id.user_ly);

        // The nickname goes through PhoneUtils.MobileNumFormat before display.
        userPerInfoView.setNickNameTv(PhoneUtils.MobileNumFormat(item.nickName));
        userPerInfoView.setLevelMt(item.medalTitle);
        userPerInfoView.setLevelValue(item.levelId+"");
        // levelColor is stored without the leading '#'; for example "FF5000" becomes "#FF5000" for
        // Color.parseColor.
        userPerInfoView.setColor(Color.parseColor("#"+item.levelColor));
        userPerInfoView.setMedalPicture(item.medalPicture);

        // A null or empty signature shows the placeholder string instead.
        if (StringUtils.isNull(item.signa)) {
            signTv.setText(mContext.getString(R.string.ta_self_sign_null));
        } else {
            signTv.setText(item.signa);
        }

        mManager.display(headIv, item.pic);

        // The adapter position is the tag; onClick uses it to index getDataList() and read the
        // user id.
        layout.setTag(holder.getAdapterPosition());
        layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only an Integer tag, which only the root layout gets, triggers navigation.
        if (v.getTag() != null && v.getTag() instanceof Integer) {
            int index = (int) v.getTag();
            ForumMyHomePageActivity.launchActivity(mContext, getDataList().get(index).id);
        }
    }
}
