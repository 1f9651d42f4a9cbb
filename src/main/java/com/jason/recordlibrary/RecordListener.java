/*
 * Callbacks for a recording's start, volume updates, completion with file path and duration, and
 * cancellation.
 */
package com.jason.recordlibrary;

/**
 * 动作监听器
 */

public interface RecordListener {
    void onComplete(final String filePath,int timeInSecond);

    void onCancel();

    void onVolumn(int volumn);

    void onStart();
}
