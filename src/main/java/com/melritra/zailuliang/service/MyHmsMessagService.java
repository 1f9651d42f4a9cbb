/*
 * Receives HMS push callbacks; most of them call the base implementation and write a debug log.
 * onNewToken is the one with side effects: it saves the new token in the APP_SYS_INFO preferences,
 * stops JPush, and sends a local MSG_ACTION_HWPUSH_REGISTER broadcast inside the process.
 * subScribeInit subscribes the app to a fixed set of push topics through subscribe, which only
 * logs how each subscription turns out.
 */
package com.melritra.zailuliang.service;

import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.HmsMessaging;
import com.huawei.hms.push.RemoteMessage;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.MessageSettingBean;

public class MyHmsMessagService extends HmsMessageService {
    //重写接收消息抽象回调接口
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        OLog.d("华为 onMessageReceived");
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        //接收到删除消息通知逻辑
        OLog.d("华为 onDeletedMessages");
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
        //发送数据到app server成功回调
        OLog.d("华为 onMessageSent");
    }

    @Override
    public void onMessageDelivered(String s, Exception e) {
        super.onMessageDelivered(s, e);
        //上行数据送达回调
        OLog.d("华为 onMessageDelivered");
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
        //上行数据发送失败回调
        OLog.d("华为 onSendError");
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        OLog.d("华为 onNewToken" + s);
        PreferenceUtils preferenceUtils = new PreferenceUtils(BaseApplication.getInstance(), "APP_SYS_INFO");
        preferenceUtils.putHWToken(s);
        // After the token is stored, JPush is stopped for the app. The LocalBroadcastManager
        // intent reaches only receivers registered in this process.
        JPushInterface.stopPush(BaseApplication.getInstance());
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("com.melritra.zailuliang.MSG_ACTION_HWPUSH_REGISTER"));
    }

    @Override
    public void onTokenError(Exception e) {
        super.onTokenError(e);
        //token获取失败
        OLog.d("华为 onTokenError");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        OLog.d("华为 onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OLog.d("华为 onDestroy");
    }

    /**
     * chapp1 is subscribed when there is no logged-in user, no saved settings, or the saved wt
     * equals 1. A user whose saved wt is 0 therefore skips chapp1 but still gets chapp2 to chapp10
     * and all. The city topic, named by appending PUBLIC_APPID, is added only when
     * Constant.isMultCity is true.
     */
    public void subScribeInit(){
        //订阅推送主题
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        PreferenceUtils preferenceUtils =new PreferenceUtils(BaseApplication.getInstance().getApplicationContext(),"APP_MESSAGE_SETTING_INFO");
        MessageSettingBean msgSet = null;
        if(loginBean !=null){
            msgSet = preferenceUtils.getMsgSet(loginBean.id);
        }
        if(msgSet==null||msgSet.wt==1){
            subscribe("chapp1");
        }
        if(Constant.isMultCity){
            subscribe("city"+AppConfig.PUBLIC_APPID);
        }
        subscribe("chapp2");
        subscribe("chapp3");
        subscribe("chapp4");
        subscribe("chapp5");
        subscribe("chapp6");
        subscribe("chapp7");
        subscribe("chapp8");
        subscribe("chapp9");
        subscribe("chapp10");

        //所有人定向推送
        subscribe("all");
    }

    /**
     * The subscription runs asynchronously and the listener only logs the result. An exception
     * thrown while starting the call is caught and logged, so one failing topic does not stop
     * subScribeInit from trying the rest.
     */
    public void subscribe(final String topic) {
        try {
            HmsMessaging.getInstance(BaseApplication.getInstance()).subscribe(topic).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        OLog.i("subscribe Complete");
                    } else {
                        OLog.e("subscribe failed: ret=" + task.getException().getMessage());
                    }
                }
            });
        } catch (Exception e) {
            OLog.e("subscribe failed: exception=" + e.getMessage());
        }
    }
}
