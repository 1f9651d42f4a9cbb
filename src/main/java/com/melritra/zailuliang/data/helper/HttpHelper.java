/*
 * Sends requests through one shared HttpManager and turns each reply into a NetStatus that is
 * posted to a Handler. send sets the manager's cache time from the hour of day, packs the
 * parameter map into HttpParams and posts it. On success, parserOnsuccess parses the JSON body on
 * a new background thread and posts message what 1. A transport failure or a parse exception
 * instead goes through sendFailureMsg, which posts what 2. Both paths carry reponseTag and the
 * original request map, so the receiver can match each reply to its call.
 */
package com.melritra.zailuliang.data.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.http.HttpCallBack;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.core.http.HttpParams;
import com.melritra.zailuliang.core.manager.HttpManager;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.BaseBean;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

/**
 * 远程数据请求的帮助类
 */
public class HttpHelper {

    /**
     * Created on the first send and reused by every later call, so the config set in send replaces
     * the one from the previous request on this same instance.
     */
    private static HttpManager soapHttpManager;


    /**
     * The hour string is parsed with StringUtils.toInt, which falls back to 0. Hours 13 through 21
     * give a cacheTime of 10; any other hour, such as 12, 22 or the fallback 0, gives 5 * 60 =
     * 300. Delayed caching is switched on in both cases.
     */
    private static HttpConfig getHttpconfig(final HttpConfig.RequestMode requestMode) {
        HttpConfig config = new HttpConfig(requestMode);
        int hour = StringUtils.toInt(StringUtils.getDataTime("HH"), 0);
        if (hour > 12 && hour < 22) {
            config.cacheTime = 10;
        } else {
            config.cacheTime = 5 * 60;
        }
        config.useDelayCache = true;
        return config;
    }

    public static void send(HttpManager httpManager, final Context context, String url, final HttpConfig.RequestMode requestMode, boolean isShowBar, final Map<String, Object> reqParams, final Class<? extends BaseBean> clazz, final boolean useParser, final int reponseTag, final Handler handler) {
        // 始终使用共享的 soapHttpManager,忽略传入的 httpManager
        if (soapHttpManager == null) {
            soapHttpManager = new HttpManager();
        }
        HttpManager manager = soapHttpManager;

        manager.setConfig(getHttpconfig(requestMode));

        final HttpParams httpParams = new HttpParams();
        httpParams.putParams(reqParams, requestMode);
        // A null or empty url falls back to the built-in service address.
        if (StringUtils.isEmpty(url)) {
            url = "https://api.example/apiserver_do.php?wsdl";
        }

        final HttpManager finalManager = manager;
        finalManager.post(url, httpParams, isShowBar, new HttpCallBack() {

            @Override
            public void onSuccess(final String result) {
                // The timestamps for reponseTag 3 and 71938 are stamped before parsing starts, so
                // they still change when the body later fails to parse.
                try {
                    // 记录对应接口的数据更新时间
                    if(reponseTag == 3){
                        Constant.sdataTime = System.currentTimeMillis();
                    }else if(reponseTag == 71938){
                        Constant.ebDataTime = System.currentTimeMillis();
                    }

                    // Parsing runs off the callback thread. Any exception it throws is caught here
                    // and reported as code -1 with the format-error text, so it does not escape
                    // the thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                parserOnsuccess(result, reponseTag, clazz, handler, useParser, reqParams);
                            } catch (Exception e) {
                                OLog.e(e.toString());
                                onFailure(-1, "接口数据格式异常");
                            }
                        }
                    }.start();
                } catch (Exception e) {
                    OLog.e(e.toString());
                    onFailure(-1, "接口数据格式异常");
                }
            }

            @Override
            public void onFailure(int strMsgId, String msg) {
                // Transport failures and the -1 parse failures both end here and reach the handler
                // as message what 2.
                sendFailureMsg(strMsgId, msg, reponseTag, handler, reqParams);
            }

            @Override
            public void onFinish() {
            }

        });


    }

    /**
     * Builds a failure NetStatus with flag "0" and the numeric code as info; for example, code -1
     * gives info "-1". A non-blank msg is wrapped as a one-field JSON object, and JSONObject.quote
     * escapes it, so hi"x becomes {"msg":"hi\"x"}. A null or blank msg gets the default
     * server-error text instead. Nothing is sent when handler is null.
     */
    public static void sendFailureMsg(int strMsgId, String msg, int reponseTag, Handler handler, final Map<String, Object> reqParams) {
        NetStatus status = new NetStatus();
        status.flag = "0";
        status.info = strMsgId + "";
        status.reponseTag = reponseTag;
        status.reqObject = reqParams;
        if (!StringUtils.isNullWithTrim(msg)) {
            status.object = msg;
            status.json = "{" + "\"" + "msg" + "\"" + ":" + JSONObject.quote(msg) + "}";
        } else {
            status.object = "服务器异常,请稍后再试!";
            status.json = "{" + "\"" + "msg" + "\"" + ":" + "\"" + "服务器异常,请稍后再试!" + "\"" + "}";
        }
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, 2, status));

        }
    }

    /**
     * Copies flag and info only when present and not JSON null, keeps the raw body in json, then
     * fills object from the msg field. handler must be non-null on every path here. With no target
     * class, msg must be present or getString throws, and the caller then reports failure.
     */
    private static void parserOnsuccess(String result, int reponseTag, Class<? extends BaseBean> clazz, Handler handler, boolean useParser, Map<String, Object> reqParams) throws Exception {
        OLog.i(result);
        final JSONObject jsonObj = new JSONObject(result);
        NetStatus status = new NetStatus();
        status.reqObject = reqParams;
        status.reponseTag = reponseTag;
        status.json = result;
        if (!jsonObj.isNull("flag")) {
            status.flag = jsonObj.getString("flag");
        }
        if (!jsonObj.isNull("info")) {
            status.info = jsonObj.getString("info");
        }
        if (null == clazz) {
            status.object = jsonObj.getString("msg");

            handler.sendMessage(Message.obtain(handler, 1, status));
            return;
        }
        if (!jsonObj.isNull("msg")) {
            Object jo = jsonObj.get("msg");

            // 解析
            if (useParser) {
                // 解析
                Method method = clazz.getDeclaredMethod("parser", Object.class);
                try {
                    // parser must be declared on clazz itself with one Object parameter, and clazz
                    // needs an accessible no-arg constructor. A null result falls back to the text
                    // of msg unless info is "500". Reflection errors propagate to the caller.
                    status.object = method.invoke(clazz.newInstance(), jo);
                    if (status.object == null && !"500".equals(status.info)) {
                        if (jo != null) {
                            status.object = jo.toString();
                        }
                    }
                } catch (Exception e) {
                    throw e;
                }
            } else {
                try {
                    // If Gson cannot map msg onto clazz, the raw text of msg is kept instead. When
                    // info is "500", object is cleared and the error is rethrown.
                    status.object = new Gson().fromJson(jo.toString(), clazz);
                } catch (Exception e) {
                    if (!"500".equals(status.info) && jo != null) {
                        status.object = jo.toString();
                    } else {
                        status.object = null;
                        throw e;
                    }
                }
            }
        }
        // When msg is missing or JSON null, object stays unset and the status is still sent as
        // success, what 1.
        handler.sendMessage(Message.obtain(handler, 1, status));
    }

}
