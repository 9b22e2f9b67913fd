/*
 * Main menu screen. Each button's tag is its index, and onClick uses that index to open the
 * matching class from activityClasses, passing the matching table name under
 * ItemsActivity.tableNameTag. onResume resets the shared ItemsActivity.mBehavior to a tweets
 * behavior whenever this screen returns to the front.
 */
package com.elralix.alrajhii.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.elralix.alrajhii.Behaviors.TweetsFilesBehavior;
import com.elralix.alrajhii.R;

public class MainActivity extends Activity implements View.OnClickListener
{
	
	
	
	private static final String TAG = MainActivity.class.getSimpleName();
	/**
	 * activitiesNames, activitiesTags, btnIds and btnRes are parallel by button index. Button i
	 * opens activityClasses[i] with activitiesTags[i]. For example, index 8 (v3h3) opens ItemsActivity
	 * for "consultation".
	 */
	static String[] activitiesNames = { ItemsActivity.class.getName(), ItemsActivity.class.getName(),
			ItemsActivity.class.getName(), ItemsActivity.class.getName(), ItemsActivity.class.getName(),
			ItemsActivity.class.getName(), SheikhActivity.class.getName(), TwasellActivity.class.getName(),
			ItemsActivity.class.getName(), AboutActivity.class.getName() };
	
	/**
	 * ItemsActivity.factory has no branch for "articles", so indices 1 and 5 open it with its
	 * fallback behavior.
	 */
	static String[] activitiesTags = { "ftaoa", "articles", "sounds", "lessons", "books", "articles", "articles", "articles", "consultation", "tweets" };
	
	static int[] btnIds = new int[] { R.id.v1h1, R.id.v1h2, R.id.v1h3, R.id.v2h1, R.id.v2h2, R.id.v2h3, R.id.v3h1, R.id.v3h2, R.id.v3h3, R.id.about };
	static Integer[] btnRes = new Integer[] { R.drawable.ftaoa, R.drawable.articles, R.drawable.sounds, R.drawable.benefits, R.drawable.books, R.drawable.reports, R.drawable.sheikh, R.drawable.tweets, R.drawable.consultation, R.drawable.about };
	/**
	 * Filled by the static block below by loading each name through reflection. If one name fails
	 * to load, the loop stops there and that entry and every later one stay null.
	 */
	static Class<?>[] activityClasses = new Class<?>[activitiesNames.length];
	ImageButton[] btn = new ImageButton[btnIds.length];
	
	
	static
	{
		try
		{
			for (int i = 0; i < activitiesNames.length; i++)
			{
				if (activitiesNames[i] != null)
					activityClasses[i] = Class.forName(activitiesNames[i]);
			}
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
			
		}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Extra-large screens follow the sensor in every orientation.
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) 
				== Configuration.SCREENLAYOUT_SIZE_XLARGE)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

		
		for (int i = 0; i < btnIds.length; i++)
		{
			btn[i] = (ImageButton) findViewById(btnIds[i]);
			// The tag is the index into the parallel arrays that onClick reads.
			btn[i].setTag(i);
			btn[i].setOnClickListener(this);
		}
	}
	
	

	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Each ItemsActivity replaces this value again in its own onCreate.
		ItemsActivity.mBehavior = new TweetsFilesBehavior(getApplication());
		
	}
	@Override
	public void onClick(View v)
	{
		
		int index = (Integer) v.getTag();
		
		Intent intent = new Intent(MainActivity.this, activityClasses[index]);
		intent.putExtra(ItemsActivity.tableNameTag, activitiesTags[index]);
		
		startActivity(intent);
	}
	
}
