/*
 * Receives data messages through the HeyTap push SDK's compatible callback service, gives the base
 * handling the application context rather than the caller's, then logs the message content.
 */
package com.melritra.zailuliang.service;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;
import com.melritra.zailuliang.core.utils.OLog;

public class PushMessageService extends CompatibleDataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage message) {
        super.processMessage(context.getApplicationContext(), message);
        OLog.d("OPPO推送消息内容--->" + message.getContent());
    }

}
