/*
 * Abstract dialog base that gives subclasses network checks and a set of sendRemoteProto
 * overloads, all ending in HttpHelper.send with the dialog's context and a private Handler.
 * Replies come back as Messages carrying a NetStatus; the handler passes each one to the abstract
 * dispatchNetResponse and then to the optional dispatchNetResponseWithReqParam. The public
 * isDestoryed flag controls delivery: onCreate resets it to false, and once it is set to true,
 * replies that arrive later are dropped.
 */
package com.melritra.zailuliang.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.helper.HttpHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.utils.Util;

import java.util.Map;

public abstract class BaseDialog extends Dialog{
    //标志是否已销毁
    public boolean isDestoryed = false;

    /**
     * Kept from whichever constructor ran; used for the network checks and as the request context.
     */
    private Context mContext;

    public BaseDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset so that a dialog created again after being marked destroyed receives responses
        // again.
        isDestoryed = false;
    }


    /**
     * 判断网络
     *
     * @return
     */
    public boolean isNetwork() {
        return Util.isNetwork(mContext);
    }

    /**
     * 允许网络
     *
     * @return
     */
    public boolean enableNetwork() {
        return Util.enableNetwork(mContext);
    }

    /**
     * 发起任务请求 post请求
     *
     * @param what
     * @param params
     */
    public void sendRemoteProto(int what, Map<String, Object> params) {
        // No parse bean; the next overload then fills in POST and no English version flag.
        sendRemoteProto(what, params, null);
    }

    /**
     * 发起任务请求 post请求
     *
     * @param what
     * @param params
     * @param pBean  解析bean
     **/
    public void sendRemoteProto(int what, Map<String, Object> params, Class<? extends BaseBean> pBean) {
        // Goes through the five-argument overload with isGetMethod false and isUseEnVersion false.
        sendRemoteProto(what, false, params, pBean, false);
    }

    /**
     * 发起任务请求 post请求
     *
     * @param what
     * @param params
     **/
    public void sendRemoteProtoByNoCache(int what, Map<String, Object> params) {
        sendRemoteProto(what, false, params, null, false);
    }


    /**
     * 发起任务请求
     *
     * @param what
     * @param isGetMethod 是否是get请求
     * @param params
     * @param pBean       解析bean
     */
    public void sendRemoteProto(int what, boolean isGetMethod, Map<String, Object> params, Class<? extends BaseBean> pBean) {
        // Adds SOAP mode and the fixed service endpoint; isGetMethod is passed into the parameter
        // the final overload names isCache.
        sendRemoteProto(HttpConfig.RequestMode.SOAP,what, "https://api.example/apiserver_do.php?wsdl", isGetMethod, params, pBean, false);
    }

    /**
     * 发起任务请求
     *
     * @param what
     * @param isGetMethod    是否是get请求
     * @param params
     * @param pBean          解析bean
     * @param isUseEnVersion 是否使用英文版本号
     */
    public void sendRemoteProto(int what, boolean isGetMethod, Map<String, Object> params, Class<? extends BaseBean> pBean, boolean isUseEnVersion) {
        sendRemoteProto(HttpConfig.RequestMode.SOAP,what, "https://api.example/apiserver_do.php?wsdl", isGetMethod, params, pBean, isUseEnVersion);
    }

    public void sendRemoteProto(HttpConfig.RequestMode requestMode, int what, String url, boolean isCache, Map<String, Object> params, Class<? extends BaseBean> pBean, boolean isUseEnVersion) {
        // Every overload ends here; replies are posted to this dialog's own Handler rather than to
        // a caller-supplied one.
        HttpHelper.send(null, mContext, url, requestMode, isCache, params, pBean, isUseEnVersion, what, this.mFragmentDataCallBackHandler);
    }

    /**
     * 网路数据接收处理
     */
    private Handler mFragmentDataCallBackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // msg.obj is cast without a check, so both handled message codes rely on the sender
            // attaching a NetStatus.
            NetStatus netStatus = (NetStatus) msg.obj;

            // Only what values 1 and 2 are handled; both take the same path, and any other value
            // is ignored.
            switch (msg.what) {
                case 1: {
                    // Checked for each message, so a reply that arrives after the flag is set
                    // never reaches subclass code.
                    if (isDestoryed)
                        return;
                    // The plain callback runs first, then the variant that also carries the
                    // original request object.
                    dispatchNetResponse(netStatus.info, netStatus.reponseTag, netStatus.json, netStatus.object);
                    dispatchNetResponseWithReqParam(netStatus.info, netStatus.reponseTag, netStatus.json, netStatus.object, netStatus.reqObject);
                }
                break;

                case 2: {
                    if (isDestoryed)
                        return;
                    dispatchNetResponse(netStatus.info, netStatus.reponseTag, netStatus.json, netStatus.object);
                    dispatchNetResponseWithReqParam(netStatus.info, netStatus.reponseTag, netStatus.json, netStatus.object, netStatus.reqObject);

                }
                break;

            }

        }
    };

    /**
     * 分发回调 子类通过重写这个方法处理网络回调
     *
     * @param info
     * @param reponseTag
     * @param json
     * @param object
     */
    protected abstract void dispatchNetResponse(String info, int reponseTag, String json, Object object);
    /**
     * Empty by default; override it when handling a reply needs the parameters of the request that
     * produced it.
     */
    protected void dispatchNetResponseWithReqParam(String info, int reponseTag, String json, Object object,Object reqParam){}
}
