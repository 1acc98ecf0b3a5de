/*
 * Holds one POST body, either an HttpEntity or form pairs, and writes it to the stream HttpUtils
 * opens.
 */
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for xUtils 2's RequestParams: the body of a request, either an entity or form
 * parameters sent as UTF-8 application/x-www-form-urlencoded.
 */
public class RequestParams {
    private HttpEntity bodyEntity;
    private List<NameValuePair> bodyParams;

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
        this.bodyParams = null;
    }

    public void addBodyParameter(List<NameValuePair> nameValuePairs) {
        if (bodyParams == null) {
            bodyParams = new ArrayList<NameValuePair>();
        }
        bodyParams.addAll(nameValuePairs);
        bodyEntity = null;
    }

    /** Content-Type of the body, or null when there is no body */
    public String getContentType() {
        if (bodyEntity != null) {
            return bodyEntity.getContentType() == null ? null : bodyEntity.getContentType().getValue();
        }
        if (bodyParams != null) {
            return "application/x-www-form-urlencoded; charset=UTF-8";
        }
        return null;
    }

    public boolean hasBody() {
        return bodyEntity != null || bodyParams != null;
    }

    public void writeBody(OutputStream out) throws IOException {
        if (bodyEntity != null) {
            bodyEntity.writeTo(out);
        } else if (bodyParams != null) {
            StringBuilder sb = new StringBuilder();
            for (NameValuePair pair : bodyParams) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
                // A null value gives "name=" here, while the Apache form encoding that xUtils uses
                // writes just the name.
                if (pair.getValue() != null) sb.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
            out.write(sb.toString().getBytes("UTF-8"));
        }
    }
}
