/*
 * Shows up to eight avatars of users who liked a forum post in a RecyclerView and opens a user's
 * profile when their avatar is tapped. Cell and avatar sizes are computed once from the screen
 * width in the constructor. Each holder applies them when it is created. The position stored as a
 * tag on bind tells the click handler which user to open.
 */
package com.melritra.zailuliang.adapter.forum2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.view.CircleImageView;

import java.util.List;

public class ForumDetailPraiseAdapter extends RecyclerView.Adapter<ForumDetailPraiseAdapter.IconHolder> {

    private List<ForumRecentFansBean> mPraiseList;
    private Context mContext;
    private BitmapManager manager = BitmapManager.get();
    private int iconLayoutWidth;//头像布局的宽高
    private int iconWidth;//头像本身的宽高

    public ForumDetailPraiseAdapter(Context context, List<ForumRecentFansBean> list) {
        this.mContext = context;
        this.mPraiseList = list;

        // Splits the screen width minus 50dp into nine equal cells. For example, a 1080px screen
        // where 50dp is 150px gives (1080-150)/9 = 103px per cell, and the avatar is 5dp smaller
        // than the cell.
        iconLayoutWidth = (BaseApplication.getInstance().mScreenW - DensityUtils.dip2px(mContext, 50)) / 9;
        iconWidth = iconLayoutWidth - DensityUtils.dip2px(mContext, 5);
    }

    public void setPraiseList(List<ForumRecentFansBean> list) {
        this.mPraiseList = list;
        notifyDataSetChanged();
    }

    @Override
    public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_item_topic_icon, parent, false);
        return new IconHolder(view);
    }

    @Override
    public void onBindViewHolder(IconHolder holder, int position) {
        ForumRecentFansBean data = mPraiseList.get(position);
        manager.display(holder.headIv, data.pic);
        holder.parentLayout.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Caps the count at 8 however many likes the list holds. A null list gives 0.
        int count = mPraiseList == null ? 0 : mPraiseList.size() > 8 ? 8 : mPraiseList.size();
        return count;
    }

    /**
     * Declared as an inner class so it can read the adapter's sizes, mContext and mPraiseList.
     */
    public class IconHolder extends RecyclerView.ViewHolder {

        LinearLayout parentLayout;
        CircleImageView headIv;

        public IconHolder(View itemView) {
            super(itemView);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.topic_root_layout);
            headIv = (CircleImageView) itemView.findViewById(R.id.icon_iv);

            parentLayout.getLayoutParams().width = iconLayoutWidth;
            parentLayout.getLayoutParams().height = iconLayoutWidth;
            headIv.getLayoutParams().width = iconWidth;
            headIv.getLayoutParams().height = iconWidth;

            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position comes from the tag reset in onBindViewHolder. The id is looked
                    // up in whatever list is current at click time.
                    int position = (int) view.getTag();
                    ForumMyHomePageActivity.launchActivity(mContext, mPraiseList.get(position).id);
                }
            });
        }
    }
}
