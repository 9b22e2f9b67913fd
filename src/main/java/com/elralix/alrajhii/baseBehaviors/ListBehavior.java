package com.elralix.alrajhii.baseBehaviors;

import android.app.Application;
import android.database.Cursor;
import android.widget.ListAdapter;
import android.widget.SimpleCursorAdapter;

import com.elralix.alrajhii.BaseDetailFragment;
import com.elralix.alrajhii.BaseListActivity;

public abstract class ListBehavior implements BaseListActivity.BaseListBehavior {

	abstract public Application getApplication();

	abstract public void setApplication(Application application);

	// create the list adapter, starting with the default data binding provider
	protected SimpleCursorAdapter.ViewBinder getViewBinder() {
		return null;
	}

	/**
	 * setApplication must have run first. FROM and TO are paired by index, so their lengths should
	 * match.
	 */
	public ListAdapter getListAdpater() {

		SimpleCursorAdapter adapter = new SimpleCursorAdapter(getApplication()
				.getBaseContext(), getRowLayout(), getCursorFeed(), getFROM(),
				getTO());

		// if a custom view binder exists, set it
		if (getViewBinder() != null) {
			adapter.setViewBinder(getViewBinder());
		}
		return adapter;
	}

	// -- details behaviors (default: no details)

	public int getDetailsContainerId() {
		return 0;
	}

	public String getDetailsActivityFullName() {
		return null;
	}

	public boolean isDetailsAllowed() {
		return false;
	}

	public BaseDetailFragment getDetailsFragment(Object id) {
		return null;
	}

	// -- abstracts methods that must be implemented
	
	public abstract String getTableName();

	/**
	 * Package-private abstracts, which subclasses in this package may widen to protected or
	 * public.
	 */
	abstract int[] getTO();

	abstract String[] getFROM();

	abstract int getRowLayout();

	abstract Cursor getCursorFeed();

}
