/*
 * Fills each reward record row from a ForumRewardUserListBean through OAdapter's convert hook,
 * which supplies a holder for the row's views and the item to show. Each row shows the giver's
 * nickname, title, level, level color and medal, a description, and the amount formatted by
 * MathExtendUtil. The avatar is loaded through the shared BitmapManager. Avatar taps go to a
 * listener set from outside, which finds the row's bean under R.id.selected_view.
 */
package com.melritra.zailuliang.adapter.forum;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.forum.ForumRewardUserListBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.UserPerInfoView;

import java.util.Collection;

public class ForumDetailRewardRecordListAdater extends OAdapter<ForumRewardUserListBean> {
    private  BitmapParam param;
    private  View.OnClickListener clickListener;
    private BitmapManager bitmapManager = BitmapManager.get();

    public ForumDetailRewardRecordListAdater(AbsListView view, Collection<ForumRewardUserListBean> data) {
        super(view, data, R.layout.forum_detail_reward_list_item);
       initParams();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Square bitmap size of a third of the screen width, for example 360 by 360 pixels on a 1080px
     * wide screen.
     */
    private void initParams(){
        int widtht = DensityUtils.getScreenW(this.mCxt) / 3;
        param = new BitmapParam(widtht,widtht);
    }

    @Override
    public void convert(AdapterHolder holder, ForumRewardUserListBean item, boolean isScrolling) {
        CircleImageView headImageCV = (CircleImageView) holder.getView(R.id.forum_detail_reward_item_headimage);
        TextView descTv = (TextView) holder.getView(R.id.forum_detail_reward_item_desc_tv);
        TextView goldTv = (TextView) holder.getView(R.id.forum_detail_reward_item_gold_tv);
        UserPerInfoView user_ly = (UserPerInfoView) holder.getView(R.id.user_ly);

        user_ly.setNickNameTv(PhoneUtils.MobileNumFormat(item.getNickname()));
        user_ly.setLevelMt(item.getTitle());
        user_ly.setLevelValue(""+item.getLevelId());
        // The level color arrives as hex digits without '#', so it is prepended before parsing.
        user_ly.setColor(Color.parseColor("#" + item.getLevelColor()));
        user_ly.setMedalPicture(item.medalPicture);

        headImageCV.setTag(R.id.selected_view,item);
        // One listener is shared by all rows; the tag set just above tells it which bean was
        // tapped.
        headImageCV.setOnClickListener(clickListener);

        descTv.setText(item.getDesc());

        bitmapManager.display(headImageCV, item.getHeadimage());
        goldTv.setText(MathExtendUtil.isHashDeimalPoint("" + item.getMoney()));
    }
}
