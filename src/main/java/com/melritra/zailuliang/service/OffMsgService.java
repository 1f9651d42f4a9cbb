/*
 * Runs as a foreground service that checks the EMClient chat connection every 60 seconds while a
 * user with a chat account name is logged in. Each tick of runnable calls getOffMsg. With the
 * screen on and the client disconnected, getOffMsg asks for the offline message count, and the
 * reply, handled by mHandler under tag 5379, logs the client in when the count is positive.
 * Otherwise getOffMsg may log the chat client out once a day late at night. ScreenStatusReceiver
 * keeps ispause in step with screen on and off broadcasts, and the service stops itself once the
 * login bean is gone.
 */
package com.melritra.zailuliang.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.EMClientNumDB;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.UserRemoteRequestHelper;
import com.melritra.zailuliang.ease.EaseHelper;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * @deprecated
 * 已弃用
 * 检测离线服务
 */
@Deprecated
public class OffMsgService extends Service {
    public static final String STOPSERVICE_ACTION="com.melritra.zailuliang.STOPSERVICE_ACTION";
    ScreenStatusReceiver mScreenStatusReceiver;
    /**
     * True while the screen is off. It is written by ScreenStatusReceiver and reset to false on
     * each start.
     */
    private boolean ispause;
    private NotificationManager mNotificationManager;
    /**
     * Delay between ticks of runnable: 60000 ms.
     */
    private final long POST_TIME = 60 * 1000; //心跳间隔
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message sent to this handler is expected to carry a NetStatus in obj;
            // reponseTag selects which reply branch runs.
            final NetStatus ns = (NetStatus) msg.obj;
            switch (ns.reponseTag) {
                // The body's msg field holds a JSON string that is parsed a second time for cnt; a
                // msg value of the string {"cnt":2} gives 2. A missing cnt counts as 0, so no
                // login is tried, and a parse failure is only logged.
                case 5379:
                    if ("500".equals(ns.info)) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(ns.json);
                            String msg1 = jsonObject.optString("msg");
                            JSONObject jsonObject1 = new JSONObject(msg1);
                            final int cnt = jsonObject1.optInt("cnt",0);
                            final LoginBean loginbean = BaseApplication.getInstance().getLoginBean();
                            // Login is tried only when the client is not connected, at least one
                            // offline message is waiting and a user is still logged in. The login
                            // bean is read again here rather than reused from the request.
                            if (!EMClient.getInstance().isConnected()&&cnt>0&&loginbean!=null) {
                                // 环信登录
                                EMClient.getInstance().login(loginbean.hxuname, loginbean.hxupass, new EMCallBack() {//回调
                                    @Override
                                    public void onSuccess() {
                                        // After login, groups and conversations are loaded. hxJoin
                                        // is requested only when getDAU returns true, and it
                                        // replies through mHandler.
                                        EMClient.getInstance().groupManager().loadAllGroups();
                                        EMClient.getInstance().chatManager().loadAllConversations();
                                        //根据用户日活
                                        if(EMClientNumDB.getInstance(getApplicationContext()).getDAU()){
                                                CommonRequestHelper.hxJoin(getApplicationContext(), loginbean.id, loginbean.hxuname,mHandler);//加环信群
                                        }
                                    }
                                    @Override
                                    public void onProgress(int progress, String status) {
                                    }
                                    @Override
                                    public void onError(final int code, String message) {
                                        // The error handling is posted to mHandler so it runs on
                                        // the handler's thread instead of inside the callback.
                                        // Only code 204 acts, by requesting creation of the chat
                                        // account.
                                        mHandler.post(new Runnable() {
                                            public void run() {
                                                switch (code) {
                                                    case 204:
                                                        //环信账号不存在,创建账号
                                                        UserRemoteRequestHelper.createhxuser(OffMsgService.this,loginbean.id, new Handler());
                                                        break;
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                            OLog.d(msg1);
                        } catch (Exception e) {
                            OLog.d("getOffMsgCount parse failed: " + e);
                        }
                    }
                    break;
                case 5381:
                    // The 5381 branch saves to EMClientNumDB when info is 500 or 502; any other
                    // info, including -1, changes nothing.
                    if ("500".equals(ns.info)||"502".equals(ns.info)) {
                        EMClientNumDB.getInstance(getApplicationContext()).save();
                    }else{
                        if("-1".equals(ns.info)){
                            //无数据连接
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Each run reschedules itself with postDelayed, so the ticks form one chain as long as runtask
     * removes the old chain first. A missing login bean ends the chain and stops the service.
     */
    private Runnable runnable=new Runnable() {

        @Override
        public void run() {
            LoginBean loginbean = BaseApplication.getInstance().getLoginBean();
            if(loginbean!=null){
                getOffMsg(loginbean.hxuname);
                mHandler.postDelayed(this, POST_TIME);//心跳间隔
            }else{
                stopSelf();
            }
        }
    };
    private Notification notification;

    @Override
    public void onCreate() {
        super.onCreate();
        // The screen receiver and the foreground notification are set up once per service
        // instance, and onDestroy undoes both.
        mScreenStatusReceiver = new ScreenStatusReceiver();
        IntentFilter screenStatusIF = new IntentFilter();
        screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
        screenStatusIF.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(mScreenStatusReceiver, screenStatusIF);
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        createNotification();
    }

    private class ScreenStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                ispause=true;
            }else if(intent.getAction().equals(Intent.ACTION_SCREEN_ON)){
                ispause=false;
            }
        }
    }

    /**
     * On Android O and later, the low-importance channel channel_7 is created before the
     * notification is built; older versions use NotificationCompat without a channel. The
     * notification is built only once per instance. Both branches post id 112 through
     * startForeground, the same id onDestroy cancels.
     */
    private void createNotification() {
        Notification.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0以上创建channel
            NotificationChannel channel;
            if (notification == null) {
                channel = new NotificationChannel("channel_7", "channel_name_7", NotificationManager.IMPORTANCE_LOW);

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Without a NotificationManager the method returns before startForeground.
                if (notificationManager == null) {
                    return;
                }
                notificationManager.createNotificationChannel(channel);
                builder = new Notification.Builder(this,"channel_7")
                        .setAutoCancel(true)
                        .setCategory(Notification.CATEGORY_SERVICE)
                        .setOngoing(true);
                notification = builder.build();
            }
            startForeground(112, notification);
        }else {
            if (notification == null) {
                notification = new NotificationCompat.Builder(this)
                        .setAutoCancel(true)
                        .setCategory(Notification.CATEGORY_SERVICE)
                        .setOngoing(true)
                        .build();
            }
            startForeground(112, notification);
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        OLog.d("离线服务启动了..");
        // Each start clears ispause and restarts the heartbeat chain; when the user has no chat
        // name, the service stops instead.
        ispause=false;
        LoginBean loginbean = BaseApplication.getInstance().getLoginBean();
        if(loginbean==null||StringUtils.isNullWithTrim(loginbean.hxuname)){
            stopSelf();
        }else{
            runtask();
        }
        // START_STICKY lets the system recreate the service after it is killed. onStartCommand
        // then runs again and checks the login again.
        return START_STICKY;
    }
    private void runtask(){
        // Removing pending runs before posting keeps repeated starts from stacking several
        // heartbeat chains.
        mHandler.removeCallbacks(runnable);
        mHandler.post(runnable);
    }

    //获取离线消息数
    private void getOffMsg(final String hxname){
        // The count is requested only while the screen is on and the client is disconnected; every
        // other case falls through to the nightly logout check.
        if(!ispause&&!EMClient.getInstance().isConnected()){
            UserRemoteRequestHelper.getOffMsgCount(hxname,mHandler);
        }else{
            OLog.d("验证时间");
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            PreferenceUtils preferenceUtils = new PreferenceUtils(BaseApplication.getInstance().getApplicationContext());
            String date = preferenceUtils.getStopHxDate();
            // nowdate joins year, 1-based month and day without separators. It is compared with
            // the stored stop date so the logout runs at most once per calendar day.
            String nowdate = "" + year + month + day;
            if (StringUtils.isNullWithTrim(date) || !nowdate.equals(date)) {
                // Both conditions must hold, so the window is 23:31 to 23:59; a tick at 23:30 or
                // earlier does nothing and stores no date.
                if (hour >= 23 && minute > 30) {
                    //前台检测是否有活动未结束
                    if(!BaseApplication.getInstance().hasMsgForegroundActivies()){
                        OLog.d("断开了");
                        EaseHelper.getInstance().logout(false,null);
                    }
                    preferenceUtils.putStopHxDate(nowdate);
                }
            }
        }
    }
    @Override
    public void onDestroy() {
        //停止前台服务--参数：表示是否移除之前的通知
        stopForeground(true);
        // Clearing every callback and message on mHandler drops the pending tick, so the heartbeat
        // chain ends with the service.
        mHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(mScreenStatusReceiver);
        mNotificationManager.cancel(112);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
