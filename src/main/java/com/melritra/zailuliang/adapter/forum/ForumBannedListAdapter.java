/*
 * Binds the banned-users list: avatar, ban time and a UserPerInfoView with nickname, medal, level,
 * level color and sex. Tapping the avatar or the nickname opens that user's home page through the
 * adapter's own onClick. Tapping the cancel text reports the row position to an optional
 * FourmBannedItemListener.
 */
package com.melritra.zailuliang.adapter.forum;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.forum.FourmBannedListBean;
import com.melritra.zailuliang.listener.FourmBannedItemListener;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.UserPerInfoView;

import java.util.List;

/**
 * 禁言列表适配器
 */
public class ForumBannedListAdapter extends OAdapter<FourmBannedListBean> implements View
        .OnClickListener {
    private BitmapManager mImageLoder=BitmapManager.get();
    /**
     * Optional; while it is null, cancel taps do nothing.
     */
    private FourmBannedItemListener mBannedListener;
    public ForumBannedListAdapter(AbsListView view, List<FourmBannedListBean> list) {
        super(view, list, R.layout.forum_item_banned_list);
    }

    @Override
    public void convert(AdapterHolder holder, FourmBannedListBean item, boolean isScrolling) {
        CircleImageView headImg=(CircleImageView)holder.getView(R.id.my_head_img);

        TextView cancelTv=(TextView)holder.getView(R.id.cancel_banned_tv);

        TextView timeTv=(TextView)holder.getView(R.id.banned_time_tv);

        UserPerInfoView userPerInfoView = (UserPerInfoView)holder.getView(R.id.user_ly);

        timeTv.setText(item.time);

        userPerInfoView.setNickNameTv(PhoneUtils.MobileNumFormat(item.nickname));
        userPerInfoView.setLevelMt(item.mtitle);
        userPerInfoView.setLevelValue(item.level+"");
        // lc is a hex color without '#', prefixed here before parsing.
        userPerInfoView.setColor(Color.parseColor("#"+item.lc));
        userPerInfoView.setMedalPicture(item.medal_pic);
        userPerInfoView.setSex(item.sex);

        mImageLoder.display(headImg,item.headimage);
        // The position from the inherited getPosition() is copied into a final local so the
        // anonymous listener can use it; each bind replaces the listener on the recycled view.
        final int position=getPosition();
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mBannedListener!=null){
                    mBannedListener.FourmBanndeItemClickListener(position);
                }
            }
        });

        // The entity is stored under the R.id.selected_view key on both clickable views, so
        // onClick can read it back from whichever one was tapped.
        headImg.setTag(R.id.selected_view,item);
        userPerInfoView.mNickNameTv.setTag(R.id.selected_view,item);

        headImg.setOnClickListener(this);
        userPerInfoView.mNickNameTv.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Reached only from the avatar and the nickname, which both carry the keyed tag; it opens
        // the home page for bean.userid.
        FourmBannedListBean bean =(FourmBannedListBean)view.getTag(R.id.selected_view);
        ForumMyHomePageActivity.launchActivity(mCxt,bean.userid);
    }

    public void setmBannedListener(FourmBannedItemListener bannedListener) {
        this.mBannedListener = bannedListener;
    }
}
