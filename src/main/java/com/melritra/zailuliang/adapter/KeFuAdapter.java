/*
 * Shows customer-service contacts in a RecyclerView, each row with an avatar, nickname, greeting
 * and chat and phone buttons. Views are bound to holder fields with ButterKnife when a holder is
 * built. Each button's tag, keyed by the button's own id, carries the row's bean. The holder's
 * click handlers forward to listeners stored on the adapter, so those listeners find the contact
 * through v.getTag(v.getId()).
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.KeFuBean;
import com.melritra.zailuliang.view.CircleImageView;

import java.util.List;

public class KeFuAdapter extends RecyclerView.Adapter<KeFuAdapter.ViewHolder> {

    private List<KeFuBean> kefuList;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Either listener may stay null; clicks on that button then do nothing.
     */
    private View.OnClickListener chatListener = null;
    private View.OnClickListener phoneListener = null;

    public KeFuAdapter(Context context, List<KeFuBean> kefuList){
        this.kefuList = kefuList;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Can be called before or after rows exist, because the holders' handlers read these fields at
     * click time.
     */
    public void setOnClickListener(View.OnClickListener chatListener, View.OnClickListener phoneListener) {
        this.chatListener = chatListener;
        this.phoneListener = phoneListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = mInflater.inflate(R.layout.mine_item_kefu, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final KeFuBean bean = kefuList.get(position);

        holder.mNameTv.setText(bean.nickname);
        // Only sex 1 takes the first greeting and avatar; any other value takes the second.
        if (bean.sex == 1) {
            holder.mDeclareTv.setText("欢迎MM私撩我哟~");
            holder.mIvCircle.setImageResource(R.drawable.kefu_man);
        } else {
            holder.mDeclareTv.setText("欢迎帅GG私撩我哟~");
            holder.mIvCircle.setImageResource(R.drawable.kefu_woman);
        }
        // Stored under the button's id rather than the plain tag slot; rebinding overwrites it, so
        // a recycled button always carries its current row's bean.
        holder.mChatTv.setTag(holder.mChatTv.getId(), bean);
        holder.mPhoneTv.setTag(holder.mPhoneTv.getId(), bean);
    }

    @Override
    public int getItemCount() {
        return kefuList == null ? 0 : kefuList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_circle)
        CircleImageView mIvCircle;
        @BindView(R.id.phone_tv)
        ImageView mPhoneTv;
        @BindView(R.id.name_tv)
        TextView mNameTv;
        @BindView(R.id.declare_tv)
        TextView mDeclareTv;
        @BindView(R.id.chat_tv)
        ImageView mChatTv;
        @BindView(R.id.topic_parent_layout)
        LinearLayout mTopicParentLayout;

        ViewHolder(View itemView) {
            super(itemView);
            // Must run before the listeners below are set, since it assigns mChatTv and mPhoneTv.
            ButterKnife.bind(this, itemView);

            // 聊天按钮事件
            mChatTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatListener != null) {
                        chatListener.onClick(v);
                    }
                }
            });
            // 电话按钮事件
            mPhoneTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (phoneListener != null) {
                        phoneListener.onClick(v);
                    }
                }
            });
        }
    }
}
