/*
 * Base for file lists that reuse the single-title texts_row layout, leaving the cursor, the column
 * names, the type and the per-id values to subclasses.
 */
package com.elralix.alrajhii.baseBehaviors;

import android.database.Cursor;

import com.elralix.alrajhii.R;

public abstract class FilesListBehavior extends ListBehavior implements FileListBehavior {	

	private static final int ROW_ID = R.layout.texts_row;

	
	public static final int[] TO = new int[] { 
			R.id.TextsRow_text_title,};


	public int[] getTO() {
		return TO;
	}

	public int getRowLayout() {
		return ROW_ID;
	}

	public abstract Cursor getCursorFeed();

	public abstract String[] getFROM();
	
	
}
