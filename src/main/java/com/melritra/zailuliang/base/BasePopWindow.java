/*
 * Abstract PopupWindow base that shares the request and loading-dialog helpers of the dialog and
 * fragment bases. It gets its Context only through onCreate(Context), which a subclass must call
 * before showing the progress dialog, checking the network or sending a request, because each of
 * those reads mContext. Requests go to HttpHelper.send with a private Handler that forwards
 * NetStatus replies to dispatchNetResponse and then to dispatchNetResponseWithReqParam, unless
 * isDestoryed is true.
 */
package com.melritra.zailuliang.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.PopupWindow;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.helper.HttpHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.view.dialog.ProgressCustomDialog;

import java.util.Map;

public abstract class BasePopWindow extends PopupWindow {

    /**
     * Null until onCreate(Context) is called; nothing in this class sets it at construction.
     */
    private Context mContext;

    //标志是否已销毁
    public boolean isDestoryed = false;


    //加载数据对话框
    protected ProgressCustomDialog mLoadingDialog;

    /**
     * PopupWindow has no lifecycle method of this name, so it runs only when a subclass calls it.
     */
    protected void onCreate(Context context) {
        mContext = context;
    }

    /**
     * 启动一个等待progress 对话框
     *
     * @param message
     */
    public void showProgressDialog(String message) {
        // Reads resources through mContext, so this fails if onCreate has not run yet.
        String tips = StringUtils.isEmpty(message) ? mContext.getResources().getString(R.string.loading_dialog_default_tips) : message;
        mLoadingDialog = DialogUtils.CustomProgressDialog.showDelayProgress(mContext, tips, null);
    }

    public void showProgressDialog() {
        showProgressDialog(null);
    }

    /**
     * 取消一个等待progress 对话框
     */
    public void cancelProgressDialog() {
        // Dismisses and clears only a dialog that is still showing.
        if (mLoadingDialog != null && mLoadingDialog.isShow()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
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
        // Adds SOAP mode and the fixed endpoint; isGetMethod goes into the parameter the final
        // overload names isCache.
        sendRemoteProto(HttpConfig.RequestMode.SOAP, what, "https://api.example/apiserver_do.php?wsdl", isGetMethod, params, pBean, false);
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
        sendRemoteProto(HttpConfig.RequestMode.SOAP, what, "https://api.example/apiserver_do.php?wsdl", isGetMethod, params, pBean, isUseEnVersion);
    }

    public void sendRemoteProto(HttpConfig.RequestMode requestMode, int what, String url, boolean isCache, Map<String, Object> params, Class<? extends BaseBean> pBean, boolean isUseEnVersion) {

        // Uses this window's stored context and its own Handler for the reply.
        HttpHelper.send(null, mContext, url, requestMode, isCache, params, pBean, isUseEnVersion, what, this.mFragmentDataCallBackHandler);
    }

    /**
     * 网路数据接收处理
     */
    private Handler mFragmentDataCallBackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // The cast assumes each posted message carries a NetStatus.
            NetStatus netStatus = (NetStatus) msg.obj;

            // Codes 1 and 2 take the same path; any other code is ignored.
            switch (msg.what) {
                case 1: {
                    // Checked per message, so replies are dropped once a subclass marks the window
                    // destroyed.
                    if (isDestoryed)
                        return;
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
     * No-op by default; override it when a reply needs the original request object.
     */
    protected void dispatchNetResponseWithReqParam(String info, int reponseTag, String json, Object object, Object reqObject) {
    }
}
