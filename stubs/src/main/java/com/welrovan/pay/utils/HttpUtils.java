/* Stand-in for the missing part of the "welrovan" pay SDK (no registry serves it): no payment is ever made; the pay service answers unpaid. */
package com.welrovan.pay.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Plain HTTP calls of the pay module: form parameters in, response text out, null when the call fails. */
public class HttpUtils {

    public static String httpGet(String url, Map<String, String> params) {
        try {
            String query = form(params);
            String full = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
            return read((HttpURLConnection) new URL(full).openConnection());
        } catch (IOException e) {
            return null;
        }
    }

    public static String httpPost(String url, Map<String, String> params) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(form(params).getBytes(StandardCharsets.UTF_8));
            out.close();
            return read(conn);
        } catch (IOException e) {
            return null;
        }
    }

    private static String form(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static String read(HttpURLConnection conn) throws IOException {
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            int code = conn.getResponseCode();
            if (code >= 300) {
                throw new IOException("HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                body.write(buf, 0, n);
            }
            in.close();
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }
}
