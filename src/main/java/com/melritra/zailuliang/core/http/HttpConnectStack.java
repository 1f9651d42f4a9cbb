/*
 * Performs one request with HttpURLConnection and adapts the result to an Apache HttpResponse. The
 * URL is rewritten first, then the request headers, extra headers, method and POST body are sent.
 * Status, message, headers and the body stream are then copied into a BasicHttpResponse. The
 * entity holds the connection's open stream, so the caller's handleResponse must read and close
 * it. A Set-Cookie reply header also updates the static HttpConfig.sCookie.
 */
package com.melritra.zailuliang.core.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * 基于 HttpURLConnection 的 HttpStack: HTTP 模式的请求与文件下载。地址先经 UrlRewriter 改写。
 */
public class HttpConnectStack implements HttpStack {

    private final HttpSoapStack.UrlRewriter mUrlRewriter;

    public HttpConnectStack(HttpSoapStack.UrlRewriter urlRewriter) {
        mUrlRewriter = urlRewriter;
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException {
        String url = request.getUrl();
        if (mUrlRewriter != null) {
            String rewritten = mUrlRewriter.rewriteUrl(url);
            // A null from the rewriter refuses the request with an IOException, which Network
            // reports as error -1.
            if (rewritten == null) {
                throw new IOException("URL blocked by rewriter: " + url);
            }
            url = rewritten;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Ten seconds for connecting and for each read; running out throws an IOException that
        // Network maps to -1.
        connection.setConnectTimeout(10 * 1000);
        connection.setReadTimeout(10 * 1000);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            connection.addRequestProperty(header.getKey(), header.getValue());
        }
        // addRequestProperty appends rather than replaces, so a repeated name sends both values.
        for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
            connection.addRequestProperty(header.getKey(), header.getValue());
        }
        // getBody is called for GET too, but its result is only written for POST.
        byte[] body = request.getBody();
        if (request.getMethod() == Request.HttpMethod.POST) {
            connection.setRequestMethod("POST");
            // A POST whose body is null sends neither a body nor a Content-Type. An empty array
            // still opens the output and sends zero bytes.
            if (body != null) {
                connection.setDoOutput(true);
                if (request.getBodyContentType() != null) {
                    connection.addRequestProperty("Content-Type", request.getBodyContentType());
                }
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
        } else {
            connection.setRequestMethod("GET");
        }

        int responseCode = connection.getResponseCode();
        // HttpURLConnection returns -1 when the reply is not valid HTTP.
        if (responseCode == -1) {
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }
        // The actual protocol version is not read; every response is labelled HTTP/1.1.
        ProtocolVersion protocolVersion = new ProtocolVersion("HTTP", 1, 1);
        BasicHttpResponse response = new BasicHttpResponse(
                new BasicStatusLine(protocolVersion, responseCode, connection.getResponseMessage()));

        BasicHttpEntity entity = new BasicHttpEntity();
        // Error bodies come from getErrorStream, which can be null. The base handleResponse then
        // returns an empty array.
        InputStream in = responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
        entity.setContent(in);
        // getContentLength gives -1 when the server sends no length.
        entity.setContentLength(connection.getContentLength());
        entity.setContentEncoding(connection.getContentEncoding());
        entity.setContentType(connection.getContentType());
        response.setEntity(entity);

        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            // The null key holds the status line, which is already in the status line above.
            if (header.getKey() == null || header.getValue().isEmpty()) {
                continue;
            }
            // Only the first value of a repeated header is kept.
            response.addHeader(header.getKey(), header.getValue().get(0));
            // 服务器下发的会话 cookie 供之后的请求带上
            if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                // The stored cookie is replaced wholesale, and every later request sends this
                // value.
                HttpConfig.sCookie = header.getValue().get(0);
            }
        }
        return response;
    }
}
