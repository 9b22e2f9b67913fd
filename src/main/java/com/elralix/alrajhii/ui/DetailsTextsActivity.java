/*
 * Hosts a text detail screen whose fragment comes from the static ItemsActivity.mBehavior, so that
 * field must already hold the right table's behavior.
 */
package com.elralix.alrajhii.ui;

import android.os.Bundle;

import com.elralix.alrajhii.BaseDetailActivity;
import com.elralix.alrajhii.BaseDetailFragment;

public class DetailsTextsActivity extends BaseDetailActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public BaseDetailFragment getBaseDetailFragment(long id) {
		return ItemsActivity.mBehavior.getDetailsFragment(id);
	}
}
