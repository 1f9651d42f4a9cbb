/*
 * Receives data messages from the HeyTap push SDK, lets the base callback service handle each one
 * first, then logs the message content at debug level.
 */
package com.melritra.zailuliang.service;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;
import com.melritra.zailuliang.core.utils.OLog;

/**
 * OPPO厂商推送接收类
 */
public class AppPushMessageService extends DataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage message) {
        super.processMessage(context, message);
        OLog.d("OPPO推送消息内容--->" + message.getContent());
    }

}
