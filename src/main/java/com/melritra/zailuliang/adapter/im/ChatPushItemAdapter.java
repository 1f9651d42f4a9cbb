/*
 * Binds a list of NotificationLifeBean entries to RecyclerView rows that each show a title and an
 * image, and turns a tap on a row into a jump driven by that entry's mapping. During binding the
 * row position is stored as a tag on the item view. The adapter is the one click listener for
 * every row, and onClick reads that tag back and looks the entry up again through getItem.
 * notifyDataSetChanged(List) swaps the list and redraws the rows, while setItems only swaps the
 * reference. A CallBack registered with setCallBack receives image clicks routed through the
 * nested OnImgClickListen.
 */
package com.melritra.zailuliang.adapter.im;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.NotificationLifeBean;
import com.melritra.zailuliang.data.forum.ForumDetailimgSubItem;
import com.melritra.zailuliang.data.forum.ForumTopicBean;

import java.util.List;

public class ChatPushItemAdapter extends RecyclerView.Adapter<ChatPushItemAdapter.ForumDetailImgTxtViewHolder> implements View.OnClickListener {

    /**
     * May be null, in which case getItemCount reports 0 and getItem returns null, so no row is
     * bound.
     */
    private List<NotificationLifeBean> items;
    private Context mContext;
    private ItemClickListener itemClickListener;
    private OnImgClickListen listen;
    private CallBack callBack;

    public ChatPushItemAdapter(Context mContext, List<NotificationLifeBean> items) {
        this.items = items;
        this.mContext = mContext;
        listen = new OnImgClickListen();
    }

    /**
     * Replaces the list reference and redraws every row. setItems below changes the same field
     * without any notify, so visible rows stay stale until the next refresh.
     */
    public void notifyDataSetChanged(List<NotificationLifeBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    public NotificationLifeBean getItem(int position) {
        return null == items ? null : items.get(position);
    }

    @Override
    public ForumDetailImgTxtViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_pushchat_item_4_item, parent, false);
        return new ForumDetailImgTxtViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ForumDetailImgTxtViewHolder holder, int position) {
        NotificationLifeBean bean = getItem(position);
        holder.contentTv.setText(bean.getTitle());
        BitmapManager.get().display(holder.img,bean.getImage());
        // Stores the position under a resource key so one listener can serve all rows. onClick
        // turns it back into an int by parsing its string form.
        holder.itemView.setTag(R.id.selected_position, position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = Integer.parseInt(v.getTag(R.id.selected_position).toString());
        NotificationLifeBean bean = getItem(position);
        // Jumps only when a mapping exists and its type is neither blank nor "-1". For example,
        // type "3" jumps, while "-1" or "  " leaves the tap without effect.
        if (bean.getMapping()!=null
                && !StringUtils.isNullWithTrim(bean.getMapping().getType())
                && !"-1".equals(bean.getMapping().getType())) {
            MappingUtils.mappingJumpByShortCart(mContext, null, bean.getMapping());
        }
    }

    public class ForumDetailImgTxtViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public TextView contentTv;

        public ForumDetailImgTxtViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            contentTv = itemView.findViewById(R.id.content);
        }
    }


    public interface ItemClickListener {
        void onItemClickListener(int id, ForumTopicBean itemdata);
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public class OnImgClickListen implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The clicked view must carry a ForumDetailimgSubItem under R.id.selected_view. Any
            // other tagged type makes the cast throw, and a missing tag passes null to the
            // callback.
            ForumDetailimgSubItem item = (ForumDetailimgSubItem) v.getTag(R.id.selected_view);
            if (callBack != null) {
                callBack.onItemImgClick(item);
            }
        }
    }

    public interface CallBack {

        void onItemImgClick(ForumDetailimgSubItem item);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public List<NotificationLifeBean> getItems() {
        return items;
    }

    public void setItems(List<NotificationLifeBean> items) {
        this.items = items;
    }
}
