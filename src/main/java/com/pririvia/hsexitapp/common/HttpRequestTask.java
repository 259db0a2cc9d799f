/*
 * Runs one HTTP request on its own thread and hands the body to onResponse, which subclasses
 * override. Without pairs it sends a plain GET; with pairs it posts them URL-encoded as a form.
 * onResponse is called once per run, on this thread, with an empty string on any error or non-200
 * status.
 */
package com.pririvia.hsexitapp.common;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

public class HttpRequestTask extends Thread {
	String url;
	List<NameValuePair> pairs;

	public HttpRequestTask(String url) {
		this.url = url;
	}

	public HttpRequestTask(String url, List<NameValuePair> pairs) {
		this.url = url;
		this.pairs = pairs;
	}

	@Override
	public void run() {
		String response = "";
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Ten-second limits on connecting and on each read; a timeout ends in the catch.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (pairs != null) {
				StringBuilder form = new StringBuilder();
				for (NameValuePair pair : pairs) {
					if (form.length() > 0)
						form.append("&");
					form.append(URLEncoder.encode(pair.getName(), "UTF-8"));
					form.append("=");
					form.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
				}
				// Method and output must be set before the body is written and before the response
				// code is read.
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream os = conn.getOutputStream();
				os.write(form.toString().getBytes("UTF-8"));
				os.close();
			}
			// Other statuses leave response empty without reading a body.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream is = conn.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int count;
				while ((count = is.read(buffer)) != -1)
					body.write(buffer, 0, count);
				is.close();
				response = body.toString("UTF-8");
			}
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
			response = "";
		}

		onResponse(response);
	}

	public void onResponse(String response) {
	}
}
