package com.elralix.alrajhii.ui;

import android.app.Activity;
import android.os.Bundle;

import com.elralix.alrajhii.R;

public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	}
}
