/*
 * Lists chat users matching a search in a ListView. Each row shows the user's avatar, the nickname
 * with the search keyword colored, and an icon chosen by the user's sex value. Rows are recycled
 * through a ViewHolder stored in the row tag. setKeyWord only changes the keyword used by later
 * getView calls and does not refresh the list.
 */
package com.melritra.zailuliang.adapter.im;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.im.ChatUser;

import java.util.List;

/**
 * 聊天搜索
 */
public class ChatSearchTalkerConversationAdapter extends BaseAdapter {

    private Context mContext;

    private List<ChatUser> messageList;

    /**
     * The substring to highlight in nicknames; null or blank leaves nicknames uncolored.
     */
    private String keyWord;

    public ChatSearchTalkerConversationAdapter(Context mContext, List<ChatUser> messageList) {
        this.mContext = mContext;
        this.messageList = messageList;

    }

    @Override
    public int getCount() {
        return null == messageList ? 0 : messageList.size();
    }

    @Override
    public ChatUser getItem(int position) {
        // Reads the list without a null check, so it must only be called while the list is
        // non-null.
        return messageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.im_searchtalker_result_item, parent, false);
            holder.headIv = (ImageView) convertView.findViewById(R.id.chatsearch_head_iv);
            holder.nameTv = (TextView) convertView.findViewById(R.id.chatsearch_name_tv);
            holder.typeIv =  convertView.findViewById(R.id.push_item_type);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChatUser user = getItem(position);
        BitmapManager.get().display(holder.headIv, user.getHead());
        // A blank nickname makes keywordSpanStr return null, which leaves the name view empty.
        holder.nameTv.setText(keywordSpanStr(user.getNickname(), keyWord));
        // The icon is hidden first, so a recycled row does not keep an icon for a
        // user whose sex is neither 1 nor 2.
        holder.typeIv.setVisibility(View.GONE);
        // Sex 1 maps to chat_type_1 and sex 2 to chat_type_2.
        if (user.getSex() == 1){
            holder.typeIv.setVisibility(View.VISIBLE);
            holder.typeIv.setImageResource(R.drawable.chat_type_1);
        }else if (user.getSex() == 2){
            holder.typeIv.setVisibility(View.VISIBLE);
            holder.typeIv.setImageResource(R.drawable.chat_type_2);
        }
        return convertView;
    }
    /**
     * Colors the first case-sensitive match only. For example, "Li Ming" with keyword "Ming" gives
     * startIndex 3 and endIndex 7. A blank source returns null; a blank or unmatched keyword
     * returns plain text.
     */
    private SpannableString keywordSpanStr(String source, String keyword) {
        SpannableString colorSpannableString = null;
        if (!StringUtils.isNullWithTrim(source)) {//不为空串
            colorSpannableString = new SpannableString(source);
            if (!StringUtils.isNullWithTrim(keyword)) {//关键字不为空串
                int startIndex = source.indexOf(keyword);
                if (startIndex >= 0) {//能找到关键字
                    int endIndex = startIndex + keyword.length();
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either edge of the match
                    // uncolored.
                    colorSpannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.shop_send_flag_color)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return colorSpannableString;
    }
    private static class ViewHolder {
        ImageView headIv;
        TextView nameTv;
        ImageView typeIv;
    }
}
