/*
 * Lists the users who signed up for a forum event, in a RecyclerView. Each row shows the user's
 * profile summary, head picture, join time, join count and contact details. One externally
 * supplied click listener serves both the head picture and the call button. Each of those views
 * carries the row's entity as a tag, so the listener can find which user was tapped.
 */
package com.melritra.zailuliang.adapter.forum;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.forum.ForumJoinUserListBean;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.UserPerInfoView;

import java.util.List;

/**
 * 查看用户报名记录
 *
 */
public class ForumJoinUserRecordListAdater extends RecyclerView.Adapter<ForumJoinUserRecordListAdater.JoinListHolder> {

    /**
     * May be null, in which case getItemCount reports 0 and onBindViewHolder is never called.
     */
    private List<ForumJoinUserListBean> mForumJoinList;
    /**
     * Attached to views during onBindViewHolder. It must be set before rows are bound, or visible
     * rows keep the previous listener until they are rebound.
     */
    private View.OnClickListener clickListener;
    private BitmapManager bitmapManager = BitmapManager.get();

    public ForumJoinUserRecordListAdater(List<ForumJoinUserListBean> list) {
        mForumJoinList = list;
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public JoinListHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.forum_joinuser_recorde_list_item, viewGroup, false);
        return new JoinListHolder(root);
    }

    @Override
    public void onBindViewHolder(JoinListHolder joinListHolder, int i) {
        ForumJoinUserListBean entity = mForumJoinList.get(i);
        // The nickname is passed through PhoneUtils.MobileNumFormat before display, because
        // nicknames may be phone numbers.
        joinListHolder.infoView.setNickNameTv(PhoneUtils.MobileNumFormat(entity.getNickname()));
        joinListHolder.infoView.setLevelMt(entity.mtitle);
        joinListHolder.infoView.setLevelValue(entity.level + "");
        // The level colour is applied only when lc is non-blank, and lc is parsed as hex with '#'
        // prefixed.
        if (!StringUtils.isNullWithTrim(entity.lc)) {
            joinListHolder.infoView.setColor(Color.parseColor("#" + entity.lc));
        }
        joinListHolder.infoView.setMedalPicture(entity.getMedal_pic());
        joinListHolder.infoView.setSex(entity.getSex());

        // The head picture is reset to the placeholder before the new one is requested. A recycled
        // holder therefore starts from the default picture rather than the previous user's.
        joinListHolder.headImage.setImageResource(R.drawable.cs_pub_default_pic);
        bitmapManager.display(joinListHolder.headImage, entity.getHeadimage());
        joinListHolder.time.setText(entity.getJoin_time());
        joinListHolder.joinCount.setText(String.valueOf(entity.getJoin_count()));
        joinListHolder.conactname.setText(entity.getContact());

        joinListHolder.conactphone.setText(entity.getMobile());
        // The entity is stored as the plain tag on the call view, while the head image uses the
        // R.id.selected_view key. A listener reading these tags must use the matching form for
        // each view.
        joinListHolder.call.setTag(entity);
        // Without a mobile number, the contact area is hidden and the call button loses its
        // listener. Otherwise both are restored, which matters because holders are reused across
        // rows with and without numbers.
        if (StringUtils.isNullWithTrim(entity.getMobile())) {
            joinListHolder.conactView.setVisibility(View.GONE);
            joinListHolder.call.setOnClickListener(null);
        } else {
            joinListHolder.conactView.setVisibility(View.VISIBLE);
            joinListHolder.call.setOnClickListener(clickListener);
        }
        joinListHolder.headImage.setTag(R.id.selected_view,entity);
        joinListHolder.headImage.setOnClickListener(clickListener);




    }

    @Override
    public int getItemCount() {
        return (mForumJoinList == null) ? 0 : mForumJoinList.size();
    }


    /**
     * Looks up all row views once per holder, so binding only sets data.
     */
    public class JoinListHolder extends RecyclerView.ViewHolder {

        CircleImageView headImage; //报名用户头像
        TextView time;//报名时间
        TextView joinCount;//参加次数
        TextView conactname;//联系人名称
        TextView conactphone;//联系人电话
        View call;
        View conactView;
        UserPerInfoView infoView;

        public JoinListHolder(View itemView) {
            super(itemView);

            headImage = (CircleImageView) itemView.findViewById(R.id.forum_joinuser_recorde_item_headimage);
            time = (TextView) itemView.findViewById(R.id.forum_joinuser_recorde_item_time);
            joinCount = (TextView) itemView.findViewById(R.id.forum_joinuser_recorde_item_count);
            conactname = (TextView) itemView.findViewById(R.id.forum_joinuser_recorde_item_conactname);
            conactphone = (TextView) itemView.findViewById(R.id.forum_joinuser_recorde_item_conactphone);
            call = itemView.findViewById(R.id.forum_joinuser_recorde_item_call);
            conactView = itemView.findViewById(R.id.forum_joinuser_recorde_item_conactly);
            infoView = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
        }
    }


}
