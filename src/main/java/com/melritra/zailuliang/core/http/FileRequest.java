/*
 * Downloads a URL to a file by streaming the body into a sibling .tmp file, then deleting any
 * existing target and renaming the temp file into place. When the temp file already has bytes,
 * getHeaders asks only for the rest with a Range header, and a 206 reply is appended. The success
 * payload is the target's absolute path as UTF-8 bytes, which deliverResponse turns back into text
 * for onSuccess. mFailed and the cancel flag together let DownloadController decide whether a
 * resume should resubmit.
 */
package com.melritra.zailuliang.core.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

/**
 * 文件下载: 先写入 目标路径.tmp, 完成后改名为目标文件; 临时文件已有内容时以 Range 续传。
 */
public class FileRequest extends Request<byte[]> {

    private final File mStoreFile;
    private final File mTemporaryFile;
    /**
     * Set true by deliverError and false by deliverResponse or resume. It is volatile because
     * those calls and the resume check can run on different threads.
     */
    private volatile boolean mFailed;

    public FileRequest(String url, String targetFilePath, HttpCallBack callback) {
        super(HttpMethod.GET, url, null, callback);
        mStoreFile = new File(targetFilePath);
        // Example: a target of a.apk downloads into a.apk.tmp first.
        mTemporaryFile = new File(targetFilePath + ".tmp");
        File folder = mStoreFile.getParentFile();
        if (folder != null) {
            folder.mkdirs();
        }
        // Downloads are never written to the Cache; parseNetworkResponse also returns no cache
        // entry.
        setShouldCache(false);
    }

    public File getStoreFile() {
        return mStoreFile;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();
        // Example: 1024 bytes already in the temp file send "Range: bytes=1024-", which asks for
        // byte 1024 through the end.
        if (mTemporaryFile.length() > 0) {
            headers.put("Range", "bytes=" + mTemporaryFile.length() + "-");
        }
        return headers;
    }

    @Override
    public byte[] handleResponse(HttpResponse response) throws IOException {
        int status = response.getStatusLine().getStatusCode();
        // A non-2xx body is only read into memory by the base class, and the temp file is left
        // untouched. Network then turns the status into an HttpException.
        if (status < 200 || status > 299) {
            return super.handleResponse(response);
        }
        HttpEntity entity = response.getEntity();
        InputStream in = entity == null ? null : entity.getContent();
        if (in == null) {
            throw new IOException("no content");
        }
        // 206 为续传, 接在已下载部分之后; 否则从头写
        boolean append = status == 206;
        FileOutputStream out;
        try {
            out = new FileOutputStream(mTemporaryFile, append);
        } catch (IOException e) {
            // The finally below covers only the case where both streams are open, so the input is
            // closed here before rethrowing.
            in.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                // The flag is checked after each read of up to 8192 bytes, so a cancel from
                // another thread stops within one buffer. The partial temp file is kept for a
                // later resume.
                if (isCanceled()) {
                    throw new IOException("download canceled");
                }
                out.write(buffer, 0, count);
            }
        } finally {
            out.close();
            in.close();
        }
        // How File.renameTo behaves when the destination exists depends on the platform, so the
        // old target is removed first.
        if (mStoreFile.exists() && !mStoreFile.delete()) {
            throw new IOException("can not replace " + mStoreFile);
        }
        if (!mTemporaryFile.renameTo(mStoreFile)) {
            throw new IOException("can not rename " + mTemporaryFile);
        }
        // The path, not the file contents, becomes NetworkResponse.data and later the onSuccess
        // argument.
        return mStoreFile.getAbsolutePath().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // The null cache entry makes NetworkDispatcher skip the cache write even if caching were
        // turned back on.
        return Response.success(response.data, response.headers, null);
    }

    @Override
    protected void deliverResponse(Map<String, String> headers, byte[] response) {
        // Cleared, so a later resume check sees the download as finished rather than failed.
        mFailed = false;
        if (mCallback != null) {
            mCallback.onSuccess(new String(response, StandardCharsets.UTF_8));
        }
    }

    @Override
    public void deliverError(HttpException error) {
        // Set before the callback runs, so a resume called from onFailure already sees the request
        // as failed.
        mFailed = true;
        super.deliverError(error);
    }

    boolean isFailed() {
        return mFailed;
    }

    /**
     * 重新开始(失败或取消之后), 已下载部分保留
     */
    void resume() {
        // The temp file is left as is, so the next getHeaders call sends a Range from its current
        // length.
        mFailed = false;
        resetCanceled();
    }
}
