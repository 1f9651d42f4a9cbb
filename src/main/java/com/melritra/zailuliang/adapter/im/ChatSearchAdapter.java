/*
 * Lists chat messages found by a search in a ListView, one row per EMMessage showing sender name,
 * avatar, emoji-rendered text and send time. getView recycles rows through a ViewHolder kept in
 * the row tag. It resolves the sender's profile from the local ChatUserDB and falls back to the
 * raw user name when no profile is stored. Every message body is read as text, so the list must
 * hold only text messages.
 */
package com.melritra.zailuliang.adapter.im;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.ease.EaseSmileUtils;

import java.text.ParseException;
import java.util.List;

/**
 *
 * 聊天搜索
 * */

public class ChatSearchAdapter extends BaseAdapter {

    private Context mContext;

    private List<EMMessage> messageList;

    public ChatSearchAdapter(Context mContext, List<EMMessage> messageList) {
        this.mContext = mContext;
        this.messageList = messageList;

    }

    @Override
    public int getCount() {
        return null == messageList ? 0 : messageList.size();
    }

    @Override
    public EMMessage getItem(int position) {
        // Reads the list without the null check that getCount has, so it must only be reached
        // while the list is non-null.
        return messageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ease_chatsearch_item,parent,false);
            holder.headIv = (ImageView) convertView.findViewById(R.id.chatsearch_head_iv);
            holder.nameTv = (TextView) convertView.findViewById(R.id.chatsearch_name_tv);
            holder.contentTv = (TextView) convertView.findViewById(R.id.chatsearch_content_tv);
            holder.timeTv = (TextView) convertView.findViewById(R.id.chatsearch_time_tv);
            convertView.setTag(holder);

        } else{
            holder = (ViewHolder) convertView.getTag();
        }

        EMMessage message = getItem(position);

        ChatUser user = null;
        // For messages this device sent, the row shows the profile of the logged-in account. For
        // received ones, it shows the profile stored for the message's user name.
        if(message.direct() == EMMessage.Direct.SEND){

            user = ChatUserDB.getInstance(mContext).findByUserId(EMClient.getInstance().getCurrentUser());

        }else{
            user = ChatUserDB.getInstance(mContext).findByUserId(message.getUserName());
        }

        if(user!=null){
            holder.nameTv.setText(user.getNickname());
            BitmapManager.get().display(holder.headIv,user.getHead());
        }else{
            holder.nameTv.setText(message.getUserName());
            // Clearing the avatar keeps a recycled row from showing the picture of the message it
            // held before.
            holder.headIv.setImageDrawable(null);
        }

        // The cast throws ClassCastException for any message whose body is not an
        // EMTextMessageBody.
        EMTextMessageBody txtBody = (EMTextMessageBody)message.getBody();
        // Emoji codes in the text become image spans, which is why the text is set with
        // BufferType.SPANNABLE.
        Spannable span = EaseSmileUtils.getSmiledText(mContext, txtBody.getMessage());
        holder.contentTv.setText(span, TextView.BufferType.SPANNABLE);
        try {
            holder.timeTv.setText(DateUtil.charDate(message.getMsgTime()));
        } catch (ParseException e) {
            OLog.e(e.toString());
            holder.timeTv.setText(null);
        }


        return convertView;
    }
    private static class ViewHolder {
        ImageView headIv;
        TextView nameTv;
        TextView contentTv;
        TextView timeTv;
    }
}
