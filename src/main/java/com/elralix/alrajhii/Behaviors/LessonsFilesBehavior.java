/*
 * Supplies the lessons table's settings to the shared files-list logic in FilesListBehavior: the
 * table name, the title column for the list, title and url for each row, and the .mp3 file type.
 * Data is read through the BraakApp data object, so parent must be a BraakApp.
 */
package com.elralix.alrajhii.Behaviors;

import android.app.Application;
import android.database.Cursor;

import com.elralix.alrajhii.BraakApp;
import com.elralix.alrajhii.baseBehaviors.FilesListBehavior;

public class LessonsFilesBehavior extends FilesListBehavior {
    Application parent;
    public static final String TABLE_NAME = "lessons";
    public static String TAG = LessonsFilesBehavior.class.getSimpleName();
    public static String TYPE = ".mp3";
    public static final String[] PROJECTION = {
        "title",
        "url"
    };      
    public static final String[] FROM = {
        "title",
    };
    public LessonsFilesBehavior(Application parent){
    	this.parent= parent;
    }

	@Override
	public Cursor getCursorFeed() {
       // The cast runs on every call, so setApplication with a non-BraakApp makes this throw
       // ClassCastException.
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
		// Returns the row's texts in PROJECTION order, that is title then url.
		return ((BraakApp) parent).getBraakData().getTextsById(TABLE_NAME, id, PROJECTION);
	}

	@Override
	public String getType() {
		return TYPE;
	}
}
