/*
 * Counts down the values in BaseApplication.mRedCountTimeMap once a second on a background thread
 * and broadcasts chance.app.count.time.broadcast after each pass. onStartCommand starts a
 * RedCountTask only when none is looping. onDestroy clears redCountTimeArray and stops the task
 * through its volatile flag.
 */
package com.melritra.zailuliang.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.OLog;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 红包倒计时service
 */
public class RedCountTimeService extends Service{
    private Intent intent;
    private RedCountTask task;
    @Override
    public void onCreate() {
        super.onCreate();
        // The broadcast intent is built once and resent after every pass of the loop.
        intent = new Intent("chance.app.count.time.broadcast");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new thread starts only when there is no task or the previous one was told to stop, so
        // repeated starts share one countdown loop.
        if(task ==null||!task.isLoop){
            task = new RedCountTask();
            task.start();
        }
        // START_REDELIVER_INTENT asks the system to restart the service with the last intent if it
        // is killed.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().redCountTimeArray.clear();
        if(task!=null){
            task.setLoop(false);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    class RedCountTask extends Thread{
        private volatile boolean isLoop=true;

        public boolean isLoop() {
            return isLoop;
        }

        public void setLoop(boolean loop) {
            isLoop = loop;
        }

        @Override
        public void run() {
            while (isLoop){
                //遍历
                BaseApplication.getInstance();
                HashMap<String, Integer> mRedCountTimeMap = BaseApplication.mRedCountTimeMap;
                Iterator<String> iterator = mRedCountTimeMap.keySet().iterator();
                while (iterator.hasNext()){
                    String key = iterator.next();
                    Integer value = mRedCountTimeMap.get(key);
                    // Each pass subtracts one from every entry and removes the entry when it
                    // reaches 0; a value of 3 is removed on the third pass.
                    value--;
                    synchronized (mRedCountTimeMap){
                        if(value==0){
                            iterator.remove();
                        }else{
                            mRedCountTimeMap.put(key,value);
                        }
                    }
                }
                try {
                    sendBroadcast(intent);
                    // An interrupt is only logged and the loop carries on. Only setLoop(false)
                    // ends the loop, and the flag is checked once the current sleep is over.
                    sleep(1000);
                } catch (InterruptedException e) {
                    OLog.e(e.toString());
                }
            }
        }
    }
}
