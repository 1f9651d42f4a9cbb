/*
 * Binds a list of comments into rows that show an avatar, the commenter's nickname, level, medal
 * and name colour, a relative time and the text with links made clickable. One of two row layouts
 * is chosen at construction. Taps on the avatar or the nickname go to this adapter's onClick,
 * which opens the commenter's home page.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.find.CommentEntity;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.PhoneUtils;

import java.util.List;

public class YellowPageDiscussItemAdapter extends RecyclerView.Adapter<YellowPageDiscussItemAdapter.YellowPageHolder> implements View.OnClickListener{

    private List<CommentEntity> commentEntityList;
    private Context mContext;
    /**
     * A value of 0 selects csl_yellowpage_discuss_item and any other value selects
     * csl_yellowpage_discuss_item1. Both layouts must contain the ids YellowPageHolder looks up.
     */
    private int showLayoutType;
    private BitmapManager mImageLoader = BitmapManager.get();

    public YellowPageDiscussItemAdapter(Context context,List<CommentEntity> commentEntityList,int showLayoutType){
        this.mContext = context;
        this.commentEntityList = commentEntityList;
        this.showLayoutType = showLayoutType;
    }


    @Override
    public int getItemCount() {
        if(commentEntityList == null){
            return 0;
        }
        return commentEntityList.size();
    }

    @Override
    public YellowPageHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = showLayoutType == 0? LayoutInflater.from(mContext).inflate(R.layout.csl_yellowpage_discuss_item, viewGroup, false):
        LayoutInflater.from(mContext).inflate(R.layout.csl_yellowpage_discuss_item1, viewGroup, false);
        return new YellowPageHolder(view);
    }

    @Override
    public void onBindViewHolder(YellowPageHolder yellowPageHolder, int i) {
        CommentEntity entity = commentEntityList.get(i);
        // The raw comment time is turned into a text relative to now by
        // DateUtils.fromTheCurrenTimeStr.
        yellowPageHolder.discussTimeTv.setText(DateUtils.fromTheCurrenTimeStr(entity.time));
        yellowPageHolder.contentTv.setText(entity.content);
        // Runs after setText, because Linkify scans the text the view holds at that moment. Web
        // links, phone numbers, e-mail and map addresses become clickable spans.
        Linkify.addLinks(yellowPageHolder.contentTv, Linkify.WEB_URLS|Linkify.PHONE_NUMBERS|Linkify.EMAIL_ADDRESSES|Linkify.MAP_ADDRESSES);
        mImageLoader.display(yellowPageHolder.headIv,entity.headimage);
        // The nickname is passed through PhoneUtils.MobileNumFormat before display.
        yellowPageHolder.mUserInfo_ly.setNickNameTv(PhoneUtils.MobileNumFormat(entity.getNickname()));
        yellowPageHolder.mUserInfo_ly.setLevelMt(entity.getMtitle());
        yellowPageHolder.mUserInfo_ly.setLevelValue(String.valueOf(entity.getLevel()));
        yellowPageHolder.mUserInfo_ly.setMedalPicture(entity.getMedal_pic());
        // lc holds a hex colour without its leading '#', so "FF6600" becomes "#FF6600" for
        // Color.parseColor. A blank value leaves the colour unchanged.
        if(!StringUtils.isNullWithTrim(entity.getLc())){
            yellowPageHolder.mUserInfo_ly.setColor(Color.parseColor("#"+entity.getLc()));
        }

        // Nickname and avatar carry the same entity under the same tag key, so one onClick serves
        // both.
        yellowPageHolder.mUserInfo_ly.mNickNameTv.setTag(R.id.selected_view,entity);
        yellowPageHolder.mUserInfo_ly.mNickNameTv.setOnClickListener(this);

        yellowPageHolder.headIv.setTag(R.id.selected_view,entity);
        yellowPageHolder.headIv.setOnClickListener(this);

    }

    public class YellowPageHolder extends RecyclerView.ViewHolder{

        ImageView headIv;
        TextView contentTv;
        TextView discussTimeTv;
        com.melritra.zailuliang.view.UserPerInfoView mUserInfo_ly;

        public YellowPageHolder(View itemView) {
            super(itemView);

            headIv = (ImageView)itemView.findViewById(R.id.yp_discuss_head);
            contentTv = (TextView)itemView.findViewById(R.id.yp_discuss_content);
            discussTimeTv = (TextView)itemView.findViewById(R.id.yp_discuss_time);
            mUserInfo_ly = (com.melritra.zailuliang.view.UserPerInfoView) itemView.findViewById(R.id.user_ly);
        }
    }

    @Override
    public void onClick(View view) {
        // Reads the entity stored at bind time and opens the commenter's home page by user id.
        CommentEntity entity = (CommentEntity)view.getTag(R.id.selected_view);
        ForumMyHomePageActivity.launchActivity(mContext, entity.getUserid());
    }
}
