/*
 * Shows text details in fragment_base_detail, taking the values from the fragment's arguments for
 * the view listed in TO.
 */
package com.elralix.alrajhii.ui;

import android.util.Log;
import android.view.View;

import com.elralix.alrajhii.BaseDetailFragment;
import com.elralix.alrajhii.R;

public class DetailsTextsFragment extends BaseDetailFragment {

	private static final String TAG = DetailsTextsFragment.class.getSimpleName();
	/**
	 * Argument key under which the caller must store the String array of values.
	 */
	public static String TagDetailsValues = "DetailsValues";
	static final int LAYOUT_ID = R.layout.fragment_base_detail;
	public static final int[] TO = { R.id.base_detail };

	/**
	 * Returns false for every view, so it handles none of them itself.
	 */
	static final ViewBinder viewBinder = new ViewBinder() {

		@Override
		public boolean setViewValue(View view, String value) {
			return false;
		}
	};

	@Override
	protected int getLayout() {
		return LAYOUT_ID;
	}

	@Override
	protected int[] getTO() {
		return TO;
	}

	@Override
	protected String[] getValues(long id) {
		Log.d(TAG, "id in getValues concrete class is " + id);
		// The id is only logged. A missing or empty array makes the log line below throw.
		String[] details_values = getArguments().getStringArray(TagDetailsValues);
		Log.e(TAG, "delete this massege" + details_values[0]);
		return details_values;
	}

	@Override
	public ViewBinder getViewBinder() {
		return viewBinder;
	}

}
