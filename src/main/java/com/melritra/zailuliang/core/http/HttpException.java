/*
 * Carries the code that Request.deliverError passes to onFailure alongside the message. Network
 * and NetworkDispatcher use -1 for transport or parsing problems and the status code for non-2xx
 * replies.
 */
package com.melritra.zailuliang.core.http;

/**
 * 请求失败: errorCode 为 -1 表示网络不可用, 否则为 HTTP 状态码。
 */
public class HttpException extends Exception {

    public final int errorCode;

    public HttpException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public HttpException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
