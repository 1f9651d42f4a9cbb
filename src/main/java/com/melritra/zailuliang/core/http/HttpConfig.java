/*
 * Holds static settings shared by every request: debug flag, cache folder, SOAP namespace and
 * version, session cookie and server override. Each instance also builds its collaborators in the
 * constructor: a disk cache under external storage, a Network, a Delivery and a DownloadTaskQueue.
 * The Network's normal stack depends on the request mode, while its download stack is always the
 * HttpURLConnection-based one. Both stacks pass URLs through rewriteServerUrl, which reads the
 * system property on each call, so changing the property affects later requests without building a
 * new config.
 */
package com.melritra.zailuliang.core.http;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import org.ksoap2.SoapEnvelope;

/**
 * 网络请求配置: 请求模式、缓存时长与所用的缓存、网络、交付和下载表。
 */
public class HttpConfig {

    /** 请求模式: HTTP 为普通表单, SOAP 为调用服务的 doAct **/
    public enum RequestMode {
        HTTP, SOAP
    }

    /** 调试日志 **/
    public static boolean DEBUG = false;

    /** 缓存目录, 相对外部存储根目录 **/
    public static String CACHEPATH = "zailuliang/HttpCache";

    /** 网络线程数 **/
    public static int NETWORK_POOL_SIZE = 4;

    /** SOAP 服务的命名空间 **/
    public static String mNameSpace = "https://api.example/";

    /** SOAP 版本 **/
    public static int mSoapVersion = SoapEnvelope.VER11;

    /** 会话 cookie, 每个请求带上 **/
    public static String sCookie = "";

    /**
     * 服务器地址的设置(系统属性), 如 http://127.0.0.1:8080/ 。设置后代码给出的每个服务器地址
     * 都换成这个地址(路径与参数保留); 未设置时用代码自己的地址。
     */
    public static final String SERVER_SETTING = "zailuliang.server";

    /** 按 {@link #SERVER_SETTING} 改写地址 **/
    public static final HttpSoapStack.UrlRewriter SERVER_REWRITER = new HttpSoapStack.UrlRewriter() {
        @Override
        public String rewriteUrl(String originalUrl) {
            return rewriteServerUrl(originalUrl);
        }
    };

    /** 缓存有效时长(秒) **/
    public int cacheTime = 5 * 60;

    /** 是否在缓存有效期内直接使用缓存 **/
    public boolean useDelayCache = false;

    public final Cache mCache;
    public final Network mNetwork;
    public final Delivery mDelivery;
    public final DownloadTaskQueue mController;

    public HttpConfig() {
        this(RequestMode.SOAP);
    }

    public HttpConfig(RequestMode requestMode) {
        // CACHEPATH is read here, so changing it affects only configs created afterwards.
        mCache = new Cache(new File(Environment.getExternalStorageDirectory(), CACHEPATH));
        HttpStack fileStack = new HttpConnectStack(SERVER_REWRITER);
        // In HTTP mode one stack instance serves both normal requests and downloads.
        HttpStack httpStack = requestMode == RequestMode.SOAP ? new HttpSoapStack(SERVER_REWRITER) : fileStack;
        mNetwork = new Network(httpStack, fileStack);
        mDelivery = new Delivery();
        mController = new DownloadTaskQueue();
    }

    /**
     * 设置了 {@link #SERVER_SETTING} 时, 把地址的协议、主机与端口换成设置的地址。
     */
    public static String rewriteServerUrl(String originalUrl) {
        String server = System.getProperty(SERVER_SETTING);
        // With the property unset or empty, the URL is returned unchanged.
        if (TextUtils.isEmpty(server) || originalUrl == null) {
            return originalUrl;
        }
        try {
            URI original = new URI(originalUrl);
            // Only the raw path and query are kept; scheme, user info, host, port and fragment are
            // replaced or dropped.
            String path = original.getRawPath() == null ? "" : original.getRawPath();
            if (path.startsWith("/")) {
                path = path.substring(1);
            }
            String query = original.getRawQuery() == null ? "" : "?" + original.getRawQuery();
            // A slash joins the base and the path only when the base lacks one. Example: with base
            // s, a URL with path /api/x and query a=1 becomes s/api/x?a=1.
            return (server.endsWith("/") ? server : server + "/") + path + query;
        } catch (URISyntaxException e) {
            // For strings that URI rejects, the same result is built by hand. The fragment is
            // dropped, then the scheme and authority up to the first / or ?, and the rest is kept
            // as written.
            String rest = originalUrl;
            int hash = rest.indexOf('#');
            if (hash >= 0) {
                rest = rest.substring(0, hash);
            }
            int scheme = rest.indexOf("://");
            if (scheme >= 0) {
                rest = rest.substring(scheme + 3);
                int end = 0;
                // Scanning stops at the first / or ?. If neither appears, the whole authority is
                // dropped and rest becomes empty.
                while (end < rest.length() && "/?".indexOf(rest.charAt(end)) < 0) {
                    end++;
                }
                rest = rest.substring(end);
            }
            if (rest.startsWith("/")) {
                rest = rest.substring(1);
            }
            return (server.endsWith("/") ? server : server + "/") + rest;
        }
    }
}
