/*
 * Wraps the SQLite file articles.db through the inner DbHelper, which creates six content tables
 * on first open. Each public method takes the table name, so one instance serves all of them.
 * insertOrIgnore stores a row and skips duplicate keys, getUpdates returns every row newest first,
 * getLatestArticleCreatedAtTime finds the largest created_at, getTextsById reads one row, and
 * clearDB empties a table. They all share one helper; only insertOrIgnore and getUpdates take the
 * read-write lock. The nested interfaces hold the table and column names the other code uses.
 */
package com.elralix.alrajhii.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class BraakData
{
    /**
     * File name and schema version given to SQLiteOpenHelper; raising VERSION makes onUpgrade drop
     * and rebuild every table.
     */
    static final String DATABASE = "articles.db";
    static final int VERSION = 1;
    private static final String TAG = BraakData.class.getSimpleName();   
    /**
     * Sorts getUpdates results by created_at with the newest first.
     */
    private static final String GET_ALL_ORDER_BY = "created_at DESC";
    /**
     * Builds the expression max(created_at). Every created table has a created_at column, so it
     * works for any table name passed in.
     */
    private static final String[] MAX_CREATED_AT_COLUMNS =  
        { "max(" + Articles.C_CREATED_AT + ")" };
    
    public static final String C_ID = "_id";
    public static final String C_CREATED_AT = "created_at";
    public static final String GAP = "gap";
    
 
    
    /**
     * Readers holding r can run alongside each other, but none runs while insertOrIgnore holds w.
     */
    private final ReentrantReadWriteLock rwl = new ReentrantReadWriteLock();
    private final Lock r = rwl.readLock();
    private final Lock w = rwl.writeLock();
    public final DbHelper dbHelper; // the lock protects only this instance of
                                // the dbHelper.

    
    public BraakData(Context context)
    {
        // Building the helper does not open the file; SQLiteOpenHelper creates the database and
        // runs onCreate on the first get...Database call.
        dbHelper = new DbHelper(context);
        Log.i(TAG, "Initialized data");
    }
  

	public void close()
    {
        dbHelper.close();
    }

    /**
     * Returns the new row ID, or -1 when the insert fails or CONFLICT_IGNORE skips a row whose
     * primary key already exists. The write lock spans both opening the database and the insert.
     */
    public long insertOrIgnore(String tableName,ContentValues values)
    {
        long ret = 0;
        w.lock();
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ret = db.insertWithOnConflict(tableName, null, values, 
                SQLiteDatabase.CONFLICT_IGNORE);
        } finally {
            w.unlock();
        }
        return ret;
    }

    
    /**
     * Returns all columns of every row. The read lock covers only the query call; the cursor comes
     * back open, and the caller reads and closes it.
     */
    public Cursor getUpdates(String tableName)
    {
        Cursor cursor = null;
        Log.d(TAG, "getUpdates() ");
        r.lock();
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.query(tableName, null, // columns
                null, // where
                null, // where args
                null, // groupBy
                null, // having
                GET_ALL_ORDER_BY);
        } 
        finally 
        {
            r.unlock();
        }
        return cursor;
    }
    
    /**
     * Runs SELECT max(created_at) on the table without taking the lock; ret keeps Long.MIN_VALUE
     * only when the cursor has no row.
     */
    public long getLatestArticleCreatedAtTime(String tableName)
    {
        long ret = Long.MIN_VALUE;
        Log.d(TAG,"getLatestArticleCreatedAtTime()");
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The helper's shared database stays open: cursors from getUpdates still read it.
        Cursor cursor = db.query(tableName,
            MAX_CREATED_AT_COLUMNS, 
            null, 
            null, 
            null,
            null, 
            null);
        try {
            if (cursor.moveToNext()) 
            {
                ret = cursor.getLong(0);
            }
        } 
        finally {
            cursor.close();
        }
        return ret;
    }
    
    /**
     * Selects rows matching the where text "_id=<id>" (id 42 gives "_id=42") and copies the
     * requested columns of the first row as strings, in the order given. It returns null when no
     * row matches. columns must be non-null because its length sizes the array.
     */
    public String[] getTextsById (String tableName , long _id ,String[] columns)
    {
    	 String[] contentArray = null;
    	Log.d(TAG,"getTextsById()");
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Log.d(TAG,"after readable database");
        // The shared database is not closed: a cursor from getUpdates may still be in use.
        Cursor cursor = db.query(tableName, columns, C_ID + "=" + _id , null, null,
            null, null);
        
        contentArray = new String[columns.length];
        try {
            if (cursor.moveToNext()) {
                for (int i=0; i<columns.length; i++)
                {
                	contentArray[i] = cursor.getString(i);
                }
                
                		// Returning here still runs the finally block that closes the cursor;
                		// the shared database stays open.
                		return contentArray;
            }
        } 
        finally {
            cursor.close();
        }
        return null;
    }
    
    /**
     * A null where clause deletes every row but keeps the table; no lock is taken.
     */
    public void clearDB(String tableName)
    {
    	Log.d(TAG,"clearDB() " + tableName);
    	SQLiteDatabase db  = dbHelper.getReadableDatabase();
    	db.delete(tableName, null, null);
    }
    
    public class DbHelper extends SQLiteOpenHelper
    {
        public DbHelper(Context context)
        {
            super(context, DATABASE, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            Log.i(TAG, "Creating database: " + DATABASE);
            
            // Each table keys on a column named _id, which cursor adapters require. In tweets, _id
            // is text and not a primary key, so rows with the same id are all stored and
            // insertOrIgnore never skips them.
            db.execSQL("create table " + Tables.FTAOA + 
                " (" + Ftaoa.C_ID + " int primary key, " + 
                Ftaoa.C_CREATED_AT + " text, " +
                Ftaoa.C_TITLE + " text," +
                Ftaoa.C_ASK + " text," +
                Ftaoa.C_ANS + " text" +
               ")");
            db.execSQL("create table " + Tables.CONSULTATION + 
                    " (" + Consultation.C_ID + " int primary key, " +   
                    Consultation.C_CREATED_AT + " int, " +
                    Consultation.C_TITLE + " text," +
                    Consultation.C_ASK + " text," +
                    Consultation.C_ANS + " text" +
                   ")");
            
            db.execSQL("create table " + Tables.BOOKS + 
                    " (" + Books.C_ID + " int primary key, " +   
                    Books.C_CREATED_AT + " int, " +
                    Books.C_URL + " text," +
                    Books.C_TITLE + " text" +
                   ")");
            
            db.execSQL("create table " + Tables.SOUNDS + 
                    " (" + Sounds.C_ID + " int primary key, " +   
                    Sounds.C_URL + " text," +
                    Sounds.C_CREATED_AT + " text," +
                    Sounds.C_TITLE + " text" +
                   ")");
            
            db.execSQL("create table " + Tables.LESSONS + 
                    " (" + Lessons.C_ID + " int primary key, " +   
                    Lessons.C_URL + " text," +
                    Lessons.C_CREATED_AT + " text," +
                    Lessons.C_TITLE + " text" +
                   ")");
            
            db.execSQL("create table " + Tables.TWEETS + 
                    " (" + Tweets.C_ID + " text, " +
                    Tweets.C_CREATED_AT + " text," +   
                    Tweets.C_CONTENT + " text" +
                   ")");
            
        }
        
        /**
         * Logs each call and then delegates; synchronized on the helper instance.
         */
        @Override
        public synchronized SQLiteDatabase getReadableDatabase() {
        	Log.d(TAG,"getReadableDatabase()");
        	return super.getReadableDatabase();
        }

        /**
         * Runs only when VERSION changes; it drops all six tables and calls onCreate, so every
         * stored row is lost.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
        	db.execSQL("drop table " + Tables.FTAOA);
        	  db.execSQL("drop table " + Tables.CONSULTATION);
              
              db.execSQL("drop table " + Tables.SOUNDS);
              
              db.execSQL("drop table " + Tables.BOOKS);
              db.execSQL("drop table " + Tables.LESSONS);
              db.execSQL("drop table " + Tables.TWEETS);
        	
        	
            onCreate(db);
        }
    }
    
    /**
     * Table names passed as tableName to the methods above; onCreate builds ftaoa, consultation,
     * books, sounds, lessons and tweets.
     */
    public interface Tables
    {
    	String FTAOA = "ftaoa";
    	String ARTICLES = "articles";
    	String BENEFITS = "benefits";
    	String RESEARCHES ="researches";
    	String CONSULTATION = "consultation";
    	String BOOKS = "books";
    	String SOUNDS = "sounds";
    	String LESSONS = "lessons";
    	String TWEETS = "tweets";
    	
    }
    
    /**
     * Column names that match the ftaoa table built in onCreate.
     */
    public interface Ftaoa
    {
    	
    	 public static final String C_ID = "_id";
    	 public static final String C_CREATED_AT = "created_at";
    	 public static final String C_TITLE = "title";
    	 public static final String C_ASK = "ask";
    	 public static final String C_ANS = "ans";
    }
    
    /**
     * Its C_CREATED_AT feeds MAX_CREATED_AT_COLUMNS, which is used for every table.
     */
    public interface Articles
    {
    	 public static final String C_ID = "_id";
    	 public static final String C_CREATED_AT = "created_at";
    	 public static final String C_TITLE = "title";
    	 public static final String C_CONTENT = "txt";
    }
    
    public interface Benefits
    {
    	 public static final String C_ID = "_id";
    	 public static final String C_CREATED_AT = "created_at";
    	 public static final String C_TITLE = "title";
    	 public static final String C_CONTENT = "txt";
    }

    public interface Researches
    {
    	 public static final String C_ID = "_id";
    	 public static final String C_CREATED_AT = "created_at";
    	 public static final String C_TITLE = "title";
    	 public static final String C_CONTENT = "txt";
    }
    
    
    public interface Consultation
    {
    	 public static final String C_ID = "_id";
    	 public static final String C_CREATED_AT = "created_at";
    	 public static final String C_TITLE = "title";
    	 public static final String C_ASK = "ask";
    	 public static final String C_ANS = "ans";
    }
    
    public interface Books
    {
    	 public static final String C_ID = "_id";
    	 public static final String C_CREATED_AT = "created_at";
    	 public static final String C_TITLE = "title";
    	 public static final String C_URL = "url";
    }
    
    public interface Sounds
    {
    	 public static final String C_ID = "_id";
    	 public static final String C_CREATED_AT = "created_at";
    	 public static final String C_TITLE = "title";
    	 public static final String C_URL = "url";
    }
    
    public interface Lessons
    {
    	 public static final String C_ID = "_id";
    	 public static final String C_CREATED_AT = "created_at";
    	 public static final String C_TITLE = "title";
    	 public static final String C_URL = "url";
    }
    
    /**
     * Unlike Articles, the text column here is named content, not txt.
     */
    public interface Tweets
    {
    	 public static final String C_ID = "_id";
    	 public static final String C_CREATED_AT = "created_at";
    	 public static final String C_CONTENT = "content";
    }
}
