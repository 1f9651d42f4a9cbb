/*
 * Abstract fragment base on top of OFragment that sets up the application's preference helpers, a
 * loading dialog, network requests, dialing and camera permission handling. onCreate fetches the
 * BaseApplication and four preference helpers before calling super, then clears isDestoryed;
 * onDestroy sets it, and the private Handler uses it to drop replies that arrive afterwards. Every
 * sendRemoteProto overload ends in HttpHelper.send with the host BaseActivity's context and that
 * handler, and replies reach the abstract dispatchNetResponse and then
 * dispatchNetResponseWithReqParam. The camera callback stored by cameraPermiss is used again when
 * the fragment receives a result with request code 259.
 */
package com.melritra.zailuliang.base;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.yanzhenjie.permission.AndPermission;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.core.ui.OFragment;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.helper.HttpHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.view.dialog.ProgressCustomDialog;

import java.util.Map;

public abstract class BaseFragment extends OFragment {
    //标志Fragment
    public boolean isDestoryed = false;
    /**
     * Set in onCreate; null until that runs.
     */
    protected BaseApplication mAppcation;
    /**
     * Public, unlike the other three helpers, so code outside the subclass can read user
     * preferences through the fragment.
     */
    public PreferenceUtils mUserPreference;
    protected PreferenceUtils mSysPreference;
    protected PreferenceUtils mPlateformPreference;
    protected PreferenceUtils mSplashPreference;

    //权限回调
    private PermissCallBack mPermissCameraCallback;

    //加载数据对话框
    protected ProgressCustomDialog mLoadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mAppcation = BaseApplication.getInstance();
        // Preferences are loaded before super.onCreate, so they are already set while the parent's
        // onCreate runs.
        initSharePreference();
        super.onCreate(savedInstanceState);
        OLog.e("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@onCreate："+getClass().getSimpleName()+"@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        isDestoryed = false;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OLog.e("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@onDestroy："+getClass().getSimpleName()+"@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        // Set after super.onDestroy; the response handler checks this flag before every dispatch.
        isDestoryed = true;
    }

    /**
     * 初始化本地化
     */
    protected void initSharePreference() {
        // Each helper comes from the application object, with the application itself passed as the
        // context.
        mSysPreference = mAppcation.getSysPreferenceHelper(BaseApplication.getInstance());
        mUserPreference = mAppcation.getUserPreferenceHelper(BaseApplication.getInstance());
        mPlateformPreference = mAppcation.getPlateformPreferenceHelper(BaseApplication.getInstance());
        mSplashPreference = mAppcation.getSplashPreferenceHelper(BaseApplication.getInstance());
    }


    /**
     * 启动一个等待progress 对话框
     *
     * @param message
     */
    public void showProgressDialog(String message) {
        // A null or empty message falls back to the default loading text resource.
        String tips = StringUtils.isEmpty(message) ? getResources().getString(R.string.loading_dialog_default_tips) : message;
        mLoadingDialog = DialogUtils.CustomProgressDialog.showDelayProgress(mContext, tips, null);
    }

    public void showProgressDialog() {
        showProgressDialog(null);
    }

    /**
     * 取消一个等待progress 对话框
     */
    public void cancelProgressDialog() {
        // Only a dialog that is still showing is dismissed and cleared; one that is no longer
        // showing keeps its reference.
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
        // Defaults to no parse bean, then to POST without the English version flag.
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

    public void sendRemoteProto(int what, boolean isGetMethod, Map<String, Object> params) {
        // Chooses GET or POST without a parse bean.
        sendRemoteProto(what, isGetMethod, params, null);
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
        // Adds SOAP mode and the fixed endpoint; isGetMethod is passed into the parameter the
        // final overload names isCache.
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

        // mActivity is cast to BaseActivity to get its context, so the fragment must be attached
        // to a BaseActivity when any request is sent.
        HttpHelper.send(null, ((BaseActivity) mActivity).mContext, url, requestMode, isCache, params, pBean, isUseEnVersion, what, this.mFragmentDataCallBackHandler);
    }

    /**
     * 网路数据接收处理
     */
    private Handler mFragmentDataCallBackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // The cast assumes every message posted here carries a NetStatus.
            NetStatus netStatus = (NetStatus) msg.obj;

            // Only codes 1 and 2 are dispatched, both in the same way; any other code is ignored.
            switch (msg.what) {
                case 1: {
                    // onDestroy sets this flag, so a reply to a request made before destruction is
                    // discarded instead of touching a dead fragment.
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

    //子类需要获取到请求页面的请求参数
    protected void dispatchNetResponseWithReqParam(String info, int reponseTag, String json, Object object, Object reqObject) {

    }

    /**
     * 拨打电话
     *
     * @param phoneNum
     */
    public void requestPhonePerssion(String phoneNum) {
        // No permission is requested here; the call goes straight to callPhone.
        callPhone(phoneNum);
    }

    private void callPhone(String number) {
        // ResourceFormat turns the number into the dial URI; ACTION_DIAL only opens the dialer
        // with the number filled in and does not place the call.
        String formatCallNum = ResourceFormat.getPhoneCallNum(mContext, number);
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(formatCallNum));
        //调用系统的拨号界面
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 获取相机权限
     *
     * @param mPermissCameraCallback
     */
    public void cameraPermiss(PermissCallBack mPermissCameraCallback) {
        // Stored in the field so that onActivityResult can answer the same callback after the user
        // returns from the settings page.
        this.mPermissCameraCallback = mPermissCameraCallback;
        PermissionUtils.getCameraPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onSucuess() {
                // The field is read when the result arrives rather than the argument, so a newer
                // cameraPermiss call changes who is notified.
                if (BaseFragment.this.mPermissCameraCallback != null) {
                    BaseFragment.this.mPermissCameraCallback.permissSuccess();
                }
            }

            @Override
            public void onFailed() {
                if (BaseFragment.this.mPermissCameraCallback != null) {
                    BaseFragment.this.mPermissCameraCallback.permissFailure();
                }
            }
        }, null, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //相机权限设置页返回
        if (requestCode == 259) {
            // The CAMERA grant is checked again through AndPermission; the stored callback may be
            // null, in which case only the log line is written.
            if (AndPermission.hasPermission(mContext, Manifest.permission.CAMERA)) {
                if (mPermissCameraCallback != null) {
                    mPermissCameraCallback.permissSuccess();
                }
                OLog.i("Permiss", "onActivityResult, permissSuccess");
            } else {
                if (mPermissCameraCallback != null) {
                    mPermissCameraCallback.permissFailure();
                }
                OLog.i("Permiss", "onActivityResult, permissError");
            }
        }
    }
}
