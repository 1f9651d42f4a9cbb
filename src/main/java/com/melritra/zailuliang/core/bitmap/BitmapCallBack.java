package com.melritra.zailuliang.core.bitmap;

import android.graphics.Bitmap;

import java.io.File;

/**
 * 图片加载回调，按需重写
 */
public abstract class BitmapCallBack {

    /**
     * 开始加载前
     */
    public void onPreLoad() {
    }

    /**
     * 开始网络请求
     */
    public void onDoHttp() {
    }

    /**
     * 加载成功
     */
    public void onSuccess(Bitmap bitmap) {
    }

    /**
     * 加载成功，带图片地址
     */
    public void onSuccess(Bitmap bitmap, String url) {
    }

    /**
     * 下载到文件成功
     */
    public void onDownLoadSuccess(File file, String url) {
    }

    /**
     * 加载失败
     */
    public void onFailure(Exception e) {
    }

    /**
     * 结束（成功或失败后）
     */
    public void onFinish() {
    }
}
