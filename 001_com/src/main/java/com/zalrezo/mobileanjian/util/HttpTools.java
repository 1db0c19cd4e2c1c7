package com.zalrezo.mobileanjian.util;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.util.List;

/**
 * Plain HTTP calls of the older cloud storage interface (CloudStorageUtil).
 */
public class HttpTools {

	/**
	 * POSTs the pairs as a form to url and returns the reply text, or null when the request fails.
	 */
	public String request(String url, List<NameValuePair> params) {
		try {
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(params, "GBK"));
			HttpResponse response = new DefaultHttpClient().execute(post);
			return EntityUtils.toString(response.getEntity(), "GBK").trim();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** url with the pairs as its query string. */
	public static String buildUrl(String url, List<NameValuePair> params) {
		return url + "?" + URLEncodedUtils.format(params, "GBK");
	}
}
