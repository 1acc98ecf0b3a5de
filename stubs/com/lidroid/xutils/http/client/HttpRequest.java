package com.lidroid.xutils.http.client;

/**
 * Stand-in for xUtils 2's HttpRequest; only its method enum is used. DOWNLOAD is not an HTTP
 * verb: BaseAction uses it to pick HttpUtils.download, which sends a GET.
 */
public class HttpRequest {

    public enum HttpMethod {
        GET, POST, DOWNLOAD
    }
}
