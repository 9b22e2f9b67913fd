/*
 * Supplies the tweets table's settings to the shared files-list logic in FilesListBehavior. A
 * single content column is used both for listing and for each row's values, and the file type is
 * .json. Rows are read through the BraakApp data object, so parent must be a BraakApp.
 */
package com.elralix.alrajhii.Behaviors;

import android.app.Application;
import android.database.Cursor;

import com.elralix.alrajhii.BraakApp;
import com.elralix.alrajhii.baseBehaviors.FilesListBehavior;

public class TweetsFilesBehavior extends FilesListBehavior {
    Application parent;
    public static final String TABLE_NAME = "tweets";
    public static String TAG = TweetsFilesBehavior.class.getSimpleName();
    public static String TYPE = ".json";
    /**
     * This table reads only one column, so getValues yields a one-element array holding content.
     */
    public static final String[] PROJECTION = {
        "content"
    };      
    public static final String[] FROM = {
        "content"
    };
    public TweetsFilesBehavior(Application parent){
    	this.parent= parent;
    }

	@Override
	public Cursor getCursorFeed() {
       // The cast runs on every call and throws ClassCastException if parent is not a BraakApp.
       return ((BraakApp) parent).getBraakData().getUpdates(TABLE_NAME);  
	}

	@Override
	public String[] getFROM() {
		return FROM;
	}

	@Override
	public Application getApplication() {
		return parent;
	}

	@Override
	public void setApplication(Application app) {
		parent= app;
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public String[] getValues(long id) {
		return ((BraakApp) parent).getBraakData().getTextsById(TABLE_NAME, id, PROJECTION);
	}

	@Override
	public String getType() {
		return TYPE;
	}
}
