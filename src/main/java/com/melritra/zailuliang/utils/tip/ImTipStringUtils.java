/*
 * Resolves two chat tip texts, one for notifying oneself and one for sending empty content, from
 * string resources through the application singleton's base context.
 */
package com.melritra.zailuliang.utils.tip;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;

public class ImTipStringUtils {
    public static String notifyMsgMyself(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.more_notifymsg_myself);
    }
    public static String sendContentEmpty(){
       return BaseApplication.getInstance().getBaseContext().getString(R.string.im_chatwindowmsg_sendnullcontent);
    }
}
