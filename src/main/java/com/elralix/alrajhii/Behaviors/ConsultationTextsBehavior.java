/*
 * Feeds the consultation table to the shared texts-list logic and builds the detail page for a
 * chosen row. getCursorFeed supplies the list rows. getDetailsFragment loads one row's texts,
 * joins the question and answer into a single HTML string between the inherited page head and
 * tail, and passes it to a new DetailsTextsFragment in its arguments Bundle. Rows are read through
 * the BraakApp data object, so parent must be a BraakApp.
 */
package com.elralix.alrajhii.Behaviors;

import android.app.Application;
import android.database.Cursor;
import android.os.Bundle;

import com.elralix.alrajhii.BaseDetailFragment;
import com.elralix.alrajhii.BraakApp;
import com.elralix.alrajhii.baseBehaviors.TextsListBehavior;
import com.elralix.alrajhii.ui.DetailsTextsFragment;

public class ConsultationTextsBehavior extends TextsListBehavior {
    Application parent;
    public static final String TABLE_NAME = "consultation";
    public static String TAG = ConsultationTextsBehavior.class.getSimpleName();
    private static final String[] PROJECTION = new String[]{
        "created_at",
        "title",
        "ask",        
        "ans",      
    };
    /**
     * FROM holds only title and created_at, while PROJECTION also reads ask and ans for the detail
     * page.
     */
    public static final String[] FROM = {
        "title",
        "created_at"
    };
    
    public ConsultationTextsBehavior(Application parent){
    	this.parent= parent;
    }

	@Override
	public Cursor getCursorFeed() {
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
	public BaseDetailFragment getDetailsFragment(Object id) {
    	BaseDetailFragment frag = new DetailsTextsFragment();
    	Bundle arguments = new Bundle();
    	String [] content = ((BraakApp) parent).getBraakData().getTextsById(TABLE_NAME, (Long) id, PROJECTION);  
		// content[2] and content[3] assume PROJECTION order (created_at, title, ask, ans).
		// Reordering PROJECTION changes which texts appear.
    	// question and answer joined with line breaks
    	String ans = content [2]+" </br> </br> </br> "+content [3] ;
    	// For example, ask "Q" and ans "A" give the three head parts, "</br>", "Q </br> </br>
    	// </br> A" and then the tail as one array element. A null text would appear as the word
    	// null.
    	String [] html = {htmlHead1+
    	    		htmlHead2+
    	    		htmlHead3+
    	    		"</br>"+
    	    		ans     	    		
    	    		+htmlTail
    	    };        
    	arguments.putStringArray(DetailsTextsFragment.TagDetailsValues,html);
        frag.setArguments(arguments);
    	return frag;
	}
}
