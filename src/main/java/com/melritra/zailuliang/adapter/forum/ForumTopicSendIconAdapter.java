/*
 * Shows the head images of active users as a row of cells whose widths come from the constructor
 * and are written into each holder's layout params when the holder is created. On bind, the user
 * bean itself is stored on the cell as a tag under R.id.selected_view. The adapter acts as the
 * click listener for every cell, reads that bean back and passes it to the CallBack.
 */
package com.melritra.zailuliang.adapter.forum;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.forum.ForumTopicActiveUserListBean;
import com.melritra.zailuliang.view.CircleImageView;

import java.util.List;

public class ForumTopicSendIconAdapter extends RecyclerView.Adapter<ForumTopicSendIconAdapter.IconHolder>  implements View.OnClickListener{
    private List<ForumTopicActiveUserListBean> activeUserList;
    private BitmapManager bp = BitmapManager.get();
    private int iconLayoutWidth,iconWidth;

    /**
     * layoutWidth sizes the whole cell and iconWidth only the image's width; the image height is
     * left as the layout defines it.
     */
    public ForumTopicSendIconAdapter( List<ForumTopicActiveUserListBean> list , int iconWidth,int layoutWidth){
        this.iconWidth = iconWidth;
        this.iconLayoutWidth= layoutWidth;
        activeUserList = list;
    }
    @Override
    public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_item_topic_icon, parent, false);
        return new IconHolder(itemView);
    }

    public ForumTopicActiveUserListBean getItem(int position){
        return activeUserList.get(position);
    }


    public class IconHolder extends RecyclerView.ViewHolder{
        LinearLayout parentLayout;
        CircleImageView headIv;
        public IconHolder(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.topic_root_layout);
            headIv = itemView.findViewById(R.id.icon_iv);
            parentLayout.getLayoutParams().width = iconLayoutWidth;
            // Both widths are in pixels and are applied once per holder.
            headIv.getLayoutParams().width = iconWidth;
        }
    }

    private CallBack callBack;

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onBindViewHolder(IconHolder holder, int position) {
        final ForumTopicActiveUserListBean item=getItem(position);
        bp.display(holder.headIv,item.getHeadimage());
        // Storing the bean rather than the position means a click delivers the item bound to that
        // view at the time.
        holder.parentLayout.setTag(R.id.selected_view,item);
        holder.parentLayout.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return activeUserList==null?0:activeUserList.size();
    }

    @Override
    public void onClick(View v) {
        // Without a callback, clicks do nothing.
        if(null!=callBack){
            callBack.onItemClick((ForumTopicActiveUserListBean)v.getTag(R.id.selected_view));
        }
    }

    public interface CallBack {
       void onItemClick(ForumTopicActiveUserListBean item);
    }


}
