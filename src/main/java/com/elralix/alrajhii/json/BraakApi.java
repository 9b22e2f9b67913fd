/*
 * Turns one page of a category feed into database rows. getList builds the page URL from the
 * table's URL entry, fetches it through HelperHttp, parses a JSON array and hands each object to
 * getContentValueOf. That method walks the table's JSON_KEYS and DB_KEYS arrays side by side, and
 * setBindValue stores the columns listed in LONG_TYPES_NAMES as Long. The static blocks fill all
 * three lookup maps once, keyed by the same five table names.
 */
package com.elralix.alrajhii.json;

import android.content.ContentValues;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BraakApi
{

	/**
	 * Returns true after putting value as a Long, so the caller skips its string put. Long.valueOf
	 * throws NumberFormatException on non-numeric text, including the empty string optString gives
	 * for a missing field.
	 */
	private boolean setBindValue(ContentValues cv, String tableName, String dbKey, String value)
	{
		boolean typed = false;
		// created_at stays a string even if it is later added to LONG_TYPES_NAMES.
		if (!dbKey.equals("created_at"))
		{
			if (Arrays.asList(LONG_TYPES_NAMES).contains(dbKey))
			{
				cv.put(dbKey, Long.valueOf(value));
				typed = true;
			}
		}
		return typed;
	}
	private static String TAG = BraakApi.class.getSimpleName();
	public static final String BaseUrl = "http://portal.example/";
	/**
	 * Each entry holds a URL prefix and suffix, and getList puts the page number between them.
	 */
	private static final Map<String, String[]> URL = new HashMap<String, String[]>();
	/**
	 * JSON_KEYS and DB_KEYS are parallel per table: the JSON field at index i goes to the column
	 * at index i, so a table's two arrays must have the same length.
	 */
	private static final Map<String, String[]> JSON_KEYS = new HashMap<String, String[]>();
	private static final Map<String, String[]> DB_KEYS = new HashMap<String, String[]>();
	
	private static final String[] ftaoaUrl = { BaseUrl + "rss.php?cat=1&page_num=", "" };
	private static final String[] consultationUrl = { BaseUrl + "rss.php?cat=3&page_num=", "" };
	private static final String[] booksUrl = { BaseUrl + "rss.php?cat=4&page_num=", "" };
	private static final String[] soundsUrl = { BaseUrl + "rss.php?cat=2&page_num=", "" };
	private static final String[] lessonsUrl = { BaseUrl + "rss.php?cat=5&page_num=", "" };
	
	static
	{
		URL.put("ftaoa", ftaoaUrl);
		URL.put("consultation", consultationUrl);
		URL.put("books", booksUrl);
		URL.put("sounds", soundsUrl);
		URL.put("lessons", lessonsUrl);
	}
	
	
	/**
	 * For ftaoa, PDate goes to created_at and PText and PText2 go to ask and ans. Consultation
	 * maps the same way but has no date.
	 */
	private static final String[] FTAOA_JSON = new String[] { "Pid", "PDate", "PTitle", "PText", "PText2" };
	private static final String[] CONSULTATION_JSON = new String[] { "Pid", "PTitle", "PText", "PText2" };
	
	private static final String[] BOOKS_JSON = new String[] { "Id", "section", "Title" };
	private static final String[] SOUNDS_JSON = new String[] { "Id", "RmFile", "Title" };
	private static final String[] LESSONS_JSON = new String[] { "id", "FileName", "Title" };
	
	static
	{
		JSON_KEYS.put("ftaoa", FTAOA_JSON);
		JSON_KEYS.put("consultation", CONSULTATION_JSON);
		JSON_KEYS.put("books", BOOKS_JSON);
		JSON_KEYS.put("sounds", SOUNDS_JSON);
		JSON_KEYS.put("lessons", LESSONS_JSON);
	}
	
	
	private static final String[] FTAOA_DB = new String[] { "_id", "created_at", "title", "ask", "ans" };
	private static final String[] CONSULTATION_DB = new String[] { "_id", "title", "ask", "ans" };
	
	private static final String[] BOOKS_DB = new String[] { "_id", "url", "title" };
	private static final String[] SOUNDS_DB = new String[] { "_id", "url", "title" };
	private static final String[] LESSONS_DB = new String[] { "_id", "url", "title" };
	
	
	static
	{
		DB_KEYS.put("ftaoa", FTAOA_DB);
		DB_KEYS.put("consultation", CONSULTATION_DB);
		DB_KEYS.put("books", BOOKS_DB);
		DB_KEYS.put("sounds", SOUNDS_DB);
		DB_KEYS.put("lessons", LESSONS_DB);
	}
	
	/**
	 * Each table maps its first field to _id, so every row's id must parse as a long.
	 */
	private static final String[] LONG_TYPES_NAMES = new String[] { "_id" };
	
	/**
	 * Fetches one page of the table's feed and maps every JSON item to
	 * ContentValues; returns null when the response is empty and throws when it is malformed.
	 */
	
	public List<ContentValues> getList(String tableName, int pageNum)
	{
		Log.d(TAG, "getList()");
		List<ContentValues> list = new ArrayList<ContentValues>();
		Hashtable<String, String> ht = new Hashtable<String, String>();
		ht.put("company_id", "1");
		
		Log.d(TAG, "before getting json url for table " + tableName);
		String[] urlParts;
		String url;
		
		// urlParts is null for a table name that is not in URL, and reading its length then throws
		// NullPointerException.
		urlParts = URL.get(tableName);
		// A single-element entry is used as-is, without a page.
		if (urlParts.length > 1)
		{
			// For example, "books" and page 3 give BaseUrl + "rss.php?cat=4&page_num=3" followed
			// by the empty suffix.
			url = urlParts[0] + pageNum + urlParts[1];
		}
		else
		{
			url = urlParts[0];
		}
		
		String jsonResponse = HelperHttp.getJSONResponseFromURL(url, ht);
		Log.d(TAG, "json link is : " + jsonResponse);
		
		if (jsonResponse.isEmpty())
		{
			Log.e(TAG, "json response link is empty " + jsonResponse);
			list = null;
		}
		else
		{
			JSONArray jArray;
			try
			{
				Log.d(TAG, "getting json array started");
				// The body must be a top-level JSON array, or JSONException is thrown.
				jArray = new JSONArray(jsonResponse);
				Log.d(TAG, "getting json array done");
				
				for (int i = 0; i < jArray.length(); i++)
				{
					JSONObject jValue = jArray.getJSONObject(i);
					// An element that is not an object throws JSONException, so one bad element
					// fails the whole page.
					list.add(getContentValueOf(tableName, jValue));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				// A malformed page is a failure, not an empty or partial page.
				throw new RuntimeException(e);
			}
		}
		return list;
	}
	
	/**
	 * For sounds, {"Id":"7","RmFile":"a.mp3","Title":"x"} becomes _id=7L, url="a.mp3" and
	 * title="x". Absent fields become empty strings, and extra fields are ignored.
	 */
	private ContentValues getContentValueOf(String tableName, JSONObject jValue)
	{
		String[] From = getJsonKeys(tableName);
		String[] To = getDbKeys(tableName);
		ContentValues cv = new ContentValues();
		for (int i = 0; i < From.length; i++)
		{
			
			if (!setBindValue(cv, tableName, To[i], jValue.optString(From[i])))
			{
				cv.put(To[i], jValue.optString(From[i]));
			}
		}
		return cv;
	}
	
	private String[] getDbKeys(String tableName)
	{
		return DB_KEYS.get(tableName);
	}
	
	private String[] getJsonKeys(String tableName)
	{
		return JSON_KEYS.get(tableName);
	}
	
	
	
}
