package com.melritra.zailuliang.core.http;

/**
 * 请求回调: onPreStart 在发起请求的线程调用, 其余在主线程调用, 成功或失败之后总会调用 onFinish。
 */
public abstract class HttpCallBack {

    /**
     * 请求加入队列之前
     */
    public void onPreStart() {
    }

    /**
     * 请求成功
     *
     * @param t 应答文本(UTF-8); 文件下载时为文件路径
     */
    public void onSuccess(String t) {
    }

    /**
     * 请求失败
     *
     * @param errorNo 错误码: -1 为网络不可用, 其他为 HTTP 状态码
     * @param strMsg  错误信息
     */
    public void onFailure(int errorNo, String strMsg) {
    }

    /**
     * 请求结束(成功或失败之后)
     */
    public void onFinish() {
    }
}
