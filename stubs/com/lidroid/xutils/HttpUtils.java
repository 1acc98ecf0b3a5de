/*
 * Runs form or entity POSTs, GETs and file downloads on one shared pool of three threads, and
 * posts every callback through one main-looper handler. onStart is posted before the task is
 * queued, so it reaches the callback ahead of loading, success or failure.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement for xUtils 2's HttpUtils (com.lidroid.xutils), over HttpURLConnection. Requests run
 * on a small thread pool; the callbacks come back on the main looper. A status outside 2xx, or an
 * I/O error (status 0), ends in onFailure. No response cache is kept.
 */
public class HttpUtils {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private int connectTimeout = 15000;
    private int soTimeout = 15000;

    public HttpUtils configTimeout(int timeout) {
        connectTimeout = timeout;
        return this;
    }

    public HttpUtils configSoTimeout(int timeout) {
        soTimeout = timeout;
        return this;
    }

    /** No cache is kept here, so every expiry behaves like 0 */
    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        return this;
    }

    /**
     * Returns nothing, where xUtils returns an HttpHandler, so a request started here cannot be
     * cancelled.
     */
    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                     final RequestCallBack<String> callBack) {
        start(callBack);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = open(url);
                    conn.setRequestMethod(method == HttpRequest.HttpMethod.POST ? "POST" : "GET");
                    // GET sends no body
                    if (method == HttpRequest.HttpMethod.POST && params != null && params.hasBody()) {
                        conn.setDoOutput(true);
                        if (params.getContentType() != null) {
                            conn.setRequestProperty("Content-Type", params.getContentType());
                        }
                        OutputStream out = conn.getOutputStream();
                        params.writeBody(out);
                        out.close();
                    }
                    if (!checkStatus(conn, callBack)) return;
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    copy(conn, body, callBack);
                    String result = new String(body.toByteArray(), charsetOf(conn.getContentType()));
                    success(callBack, new ResponseInfo<String>(result, conn.getResponseCode()));
                } catch (IOException e) {
                    failure(callBack, new HttpException(e));
                } finally {
                    if (conn != null) conn.disconnect();
                }
            }
        });
    }

    /** Writes the response of a GET on url to target; autoResume and autoRename are not supported. */
    public void download(final String url, final String target, boolean autoResume, boolean autoRename,
                         final RequestCallBack<File> callBack) {
        start(callBack);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = open(url);
                    if (!checkStatus(conn, callBack)) return;
                    File file = new File(target);
                    if (file.getParentFile() != null) file.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        copy(conn, out, callBack);
                    } finally {
                        out.close();
                    }
                    success(callBack, new ResponseInfo<File>(file, conn.getResponseCode()));
                } catch (IOException e) {
                    failure(callBack, new HttpException(e));
                } finally {
                    if (conn != null) conn.disconnect();
                }
            }
        });
    }

    private HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(soTimeout);
        conn.setUseCaches(false);
        return conn;
    }

    private boolean checkStatus(HttpURLConnection conn, RequestCallBack<?> callBack) throws IOException {
        int code = conn.getResponseCode();
        if (code >= 200 && code < 300) return true;
        failure(callBack, new HttpException(code, conn.getResponseMessage()));
        return false;
    }

    private void copy(HttpURLConnection conn, OutputStream out, RequestCallBack<?> callBack) throws IOException {
        InputStream in = conn.getInputStream();
        long total = conn.getContentLength();
        long current = 0;
        byte[] buf = new byte[8192];
        int len;
        try {
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                current += len;
            }
        } finally {
            in.close();
        }
        // Progress is reported once, after the whole body is read, where xUtils reports it
        // repeatedly as data arrives; when Content-Length is missing (-1), total is the number of
        // bytes read.
        loading(callBack, total < 0 ? current : total, current);
    }

    private static String charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) return part.substring(8).trim();
            }
        }
        return "UTF-8";
    }

    private static void start(final RequestCallBack<?> callBack) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
    }

    private static void loading(final RequestCallBack<?> callBack, final long total, final long current) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(total, current, false);
            }
        });
    }

    private static <T> void success(final RequestCallBack<T> callBack, final ResponseInfo<T> info) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(info);
            }
        });
    }

    private static void failure(final RequestCallBack<?> callBack, final HttpException e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(e, e.getMessage());
            }
        });
    }
}
