/*
 * Fetches a URL with an HTTP GET and returns the response body as a String. readStream drains the
 * body stream into a byte array.
 */
package com.lanletro.amyhopefm434;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpFunctions {

	private static final String TAG = "HttpFunctions";

	/**
	 * Blocks until the whole body is read. The finally block closes the body stream and shuts down
	 * the client's connection manager even when reading throws.
	 */
	public static String getGETResponseString(String strGetUrl) throws Exception {
		Log.d(TAG, "getGETResponseString " + strGetUrl);
		
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(strGetUrl);

		HttpResponse response = httpclient.execute(httpget);
		HttpEntity entity = response.getEntity();

		InputStream content = entity.getContent();
		try {
			// The bytes are decoded with the platform default charset.
			return new String(readStream(content));
		} finally {
			content.close();
			httpclient.getConnectionManager().shutdown();
		}
	}
	
	public static byte[] readStream(InputStream sIn) throws IOException {
		byte[] chunk = new byte[1024];
		int bytesRead = 0;
		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		// Copies up to 1024 bytes per read into the buffer and stops as soon as read returns no
		// more bytes.
		while ((bytesRead = sIn.read(chunk)) > 0) {
			bOut.write(chunk, 0, bytesRead);
		}
		return bOut.toByteArray();
	}
}
