/*
 * Application object that holds state shared across the app: a per-table loading flag map, the
 * default shared preferences, a database helper and an API client. onCreate seeds the flags,
 * registers itself as a preference listener and builds the helper and client. Any preference
 * change drops the client, and getBraakApi builds a new one on its next call. fetchUpdates pulls
 * one page of a table through the client and inserts its rows through the helper, returning an
 * inserted count packed with status bits.
 */
package com.elralix.alrajhii;

import android.app.Application;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.elralix.alrajhii.baseBehaviors.ListBehavior;
import com.elralix.alrajhii.data.BraakData;
import com.elralix.alrajhii.json.BraakApi;

import java.util.Hashtable;
import java.util.List;

/**
 * The "application" object will be responsible for creating and opening the
 * database. It should be started when your application first starts and closed
 * when your application terminates.
 */
public class BraakApp extends Application  implements SharedPreferences.OnSharedPreferenceChangeListener {
    private static final String TAG = BraakApp.class.getSimpleName();
    /**
     * Keyed by table name; onCreate seeds every name in tables with false, and isLoading reads the
     * entry for a behavior's table name.
     */
    public static Hashtable<String, Boolean> loading = new Hashtable<String, Boolean>();

    static String[] tables = {"ftaoa", "sounds", "books", "consultation", "lessons"};

    public static int fetch_updates_max_pages = 80;
    /**
     * The base mask is 8192, so max_updates (8191) covers the low 13 bits holding a count, and the
     * null (8192), conflict (16384) and failed (32768) flags sit above it; fetch_updates_filter
     * (57344) selects just those three flag bits.
     */
    private static int fetch_updates_base_mask = 8 * 1024;
    public static int max_updates = fetch_updates_base_mask - 1;
    public static int fetch_updates_filter = 7* fetch_updates_base_mask;
    public static int fetch_updates_null_mask = fetch_updates_base_mask;
    public static int fetch_updates_conflict_mask = 2 * fetch_updates_base_mask;
    public static int fetch_updates_failed_mask = 4 * fetch_updates_base_mask;
    SharedPreferences prefs;
    BraakApi api;

    public boolean isLoading(ListBehavior beh) {
        return loading.get(beh.getTableName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        for (String table : tables) {
            loading.put(table, false);
        }
        Log.i(TAG, "OnCreated" + TAG);

        setPrefs(PreferenceManager
                .getDefaultSharedPreferences(this));
        getPrefs().registerOnSharedPreferenceChangeListener(this);
        // ================== DB Init
        mBraakData = new BraakData(this);
        // ================== BraakApiInit
        api = new BraakApi();
    }

    /**
     * Returns the cached client, building a new one when onSharedPreferenceChanged has cleared it.
     */
    public BraakApi getBraakApi() {
        if (api == null) {

            String username = prefs.getString("username", "");
            String password = prefs.getString("password", "");
            String rawUrl = prefs.getString("apiRoot",
                    "http://blablabla/api");
            api = new BraakApi();
        }
        return api;
    }

      private BraakData mBraakData;



    public BraakData getBraakData() {
        return mBraakData;
    }

    /**
     * Inserts rows in list order and stops at the first row for which insertOrIgnore returns a
     * negative value. A null list returns only the null flag, and a RuntimeException returns the
     * failed flag plus the rows counted before it, e.g. 2 rows then an exception gives 32770.
     */
    public int fetchUpdates(String table, int pageNum) {
        Log.d(TAG, "Fetching updates");
        int UpdatesCount = 0;
        try {
            boolean conflict = false;

            Log.d(TAG, "table " + table + " conflict & pagecount = " + pageNum);
            List<ContentValues> contentUpdates = getBraakApi().getList(table, pageNum);

            Log.d(TAG, "inserting to DB ... ");


            if (contentUpdates == null) {
                Log.d(TAG, "null content updates");
                return fetch_updates_null_mask;
            } else {
                if (!contentUpdates.isEmpty() && contentUpdates.get(0) != null && contentUpdates.get(0).containsKey("created_at"))
                    Log.d(TAG, "it contains created_at key");
                for (ContentValues values : contentUpdates) {

                    if (getBraakData().insertOrIgnore(table, values) < 0) {
                        conflict = true;
                        Log.d(TAG, "conflict is On");
                        break;
                    } else {
                        if (!conflict)
                            UpdatesCount++;
                    }
                }

                Log.d(TAG, UpdatesCount > 0 ? "Got " + UpdatesCount + " " + table
                        + " updates" : "No new updates");
                // For example, 3 inserted rows followed by a conflicting one give 3 + 16384 =
                // 16387; masking with max_updates recovers 3.
                if (conflict) {
                    UpdatesCount += fetch_updates_conflict_mask;
                }

            }
            return UpdatesCount;
        } catch (final RuntimeException e) {
            Log.e(TAG, "Failed to fetch  updates", e);
            return fetch_updates_failed_mask + UpdatesCount;
        }
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public void setPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Closes the database helper created in onCreate.
        mBraakData.close();
        Log.i(TAG, "Application terminated");
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Any key change clears the client so the next getBraakApi call rebuilds it.
        api = null;
    }
}
