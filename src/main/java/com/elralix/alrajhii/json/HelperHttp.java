package com.elralix.alrajhii.json;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Map;

public class HelperHttp
{
	private static String TAG = HelperHttp.class.getSimpleName();

	/**
	 * Posts params form-encoded to url and returns the body as UTF-8 text, "" when it is empty.
	 * An I/O failure or a non-2xx answer is thrown as a RuntimeException; null is never returned.
	 */
	public static String getJSONResponseFromURL(String url, Hashtable<String, String> params)
	{
		HttpURLConnection connection = null;
		try
		{
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> param : params.entrySet())
			{
				if (form.length() > 0)
					form.append('&');
				form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();

			int status = connection.getResponseCode();
			if (status < 200 || status > 299)
			{
				throw new RuntimeException("HTTP " + status + " from " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;)
			{
				body.write(buffer, 0, n);
			}
			in.close();
			Log.d(TAG, "got " + body.size() + " bytes from " + url);
			return body.toString("UTF-8");
		}
		catch (IOException e)
		{
			throw new RuntimeException("request to " + url + " failed", e);
		}
		finally
		{
			if (connection != null)
				connection.disconnect();
		}
	}
}
