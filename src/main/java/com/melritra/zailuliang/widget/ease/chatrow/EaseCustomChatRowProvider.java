package com.melritra.zailuliang.widget.ease.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * change the chat row by yourself
 */
public interface  EaseCustomChatRowProvider {
    
    /**
     * get the number of item type
     * @return int
     */
    int getCustomChatRowTypeCount();
    
    /**
     * get custom chat item type
     * @param message
     * @return
     */
	int getCustomChatRowType(EMMessage message);
	
	
	/**
	 * get custom chat row view
	 * @param message
	 * @param position
	 * @param adapter
	 * @return
	 */
	EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
