/*
 * Lists video chat messages, showing for each row the sender's nickname, the video file name, the
 * send time, the file size and a thumbnail. getView reuses row views through a ViewHolder kept as
 * the view tag. It reads the message at the position and looks up the sender in the local chat
 * user database by the message's user name. Then it fills the holder's views. The list is kept as
 * given, so the caller must notify the adapter after changing it.
 */
package com.melritra.zailuliang.adapter.im;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.utils.FileSizeUtil;

import java.text.ParseException;
import java.util.List;

/**
 * 聊天视频文件列表适配器
 */
public class ChatFileVideoListAdapter extends BaseAdapter {

    /** 上下文 */
    private Context mContext;
    /** 聊天消息 */
    private List<EMMessage> messageList;


    public ChatFileVideoListAdapter(Context mContext, List<EMMessage> list) {
        super();
        this.mContext = mContext;
        this.messageList = list;
    }

    public int getCount() {
        // A null list yields zero rows, so getItem is never asked for a position.
        return messageList == null ? 0 : messageList.size();
    }

    public EMMessage getItem(int position) {
        return messageList.get(position);
    }

    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    private static class ViewHolder {
        ImageView headIv;
        TextView fileNameTv;
        TextView fileSizeTv;
        TextView fromTv;
        TextView timeTv;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new ViewHolder();//初始化辅助类
            //加载视频文件条目布局
            view = LayoutInflater.from(mContext).inflate(R.layout.ease_chatfile_videoitem, parent, false);
            holder.headIv = (ImageView) view.findViewById(R.id.chatsearch_head_iv);
            holder.fileNameTv = (TextView) view.findViewById(R.id.chat_filename);
            holder.fileSizeTv = (TextView) view.findViewById(R.id.chat_filesize);
            holder.fromTv = (TextView) view.findViewById(R.id.chat_from);
            holder.timeTv = (TextView) view.findViewById(R.id.chatsearch_time_tv);

            //设置标记
            view.setTag(holder);
        } else {
            // A reused row already carries its holder, which skips the findViewById lookups.
            holder = (ViewHolder) view.getTag();
        }

        EMMessage msg = getItem(position);
        ChatUser user = ChatUserDB.getInstance(mContext).findByUserId(msg.getUserName());
        if (null != user){
            holder.fromTv.setText(user.getNickname());
        }else{
            // The text is cleared because a reused row would otherwise keep the previous sender's
            // nickname.
            holder.fromTv.setText(null);
        }
        //绑定数据
        EMVideoMessageBody chatMessageBody = (EMVideoMessageBody) msg.getBody();
        holder.fileNameTv.setText(chatMessageBody.getFileName());
        try {
            holder.timeTv.setText(DateUtil.charDate(msg.getMsgTime()));
        } catch (ParseException e) {
            OLog.e(e.toString());
            holder.timeTv.setText(null);
        }
        holder.fileSizeTv.setText(FileSizeUtil.formatFileSize(chatMessageBody.getVideoFileLength(), true));

        //加载视频缩略图
        BitmapManager.get().display(holder.headIv, chatMessageBody.getThumbnailUrl());
        return view;
    }


}
