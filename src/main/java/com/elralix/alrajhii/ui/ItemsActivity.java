/*
 * Lists one table's items and refreshes them from the server. onCreate reads the table name from
 * the intent, and factory picks a behavior that it stores in the static mBehavior, which
 * DetailsTextsActivity also reads and MainActivity replaces. A refresh runs UpdateDB tasks one
 * page at a time, each calling BraakApp.fetchUpdates and passing the running count on, while
 * BraakApp.loading keeps one chain per table. When the chain ends with rows or a gap, the activity
 * relaunches itself to show the new list. Selecting a file item starts a download or play instead
 * of opening details.
 */
package com.elralix.alrajhii.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.elralix.alrajhii.BaseListActivity;
import com.elralix.alrajhii.Behaviors.BooksFilesBehavior;
import com.elralix.alrajhii.Behaviors.ConsultationTextsBehavior;
import com.elralix.alrajhii.Behaviors.FtaoaTextsBehavior;
import com.elralix.alrajhii.Behaviors.LessonsFilesBehavior;
import com.elralix.alrajhii.Behaviors.SoundsFilesBehavior;
import com.elralix.alrajhii.Behaviors.TweetsFilesBehavior;
import com.elralix.alrajhii.BraakApp;
import com.elralix.alrajhii.DownloadAndPlay;
import com.elralix.alrajhii.R;
import com.elralix.alrajhii.baseBehaviors.FilesListBehavior;
import com.elralix.alrajhii.baseBehaviors.ListBehavior;

public class ItemsActivity extends BaseListActivity {
	
	/**
	 * Static and shared across screens; getActivityLayout reads it, so onCreate assigns it before
	 * super.onCreate.
	 */
	public static ListBehavior mBehavior;
	/**
	 * Set when a refresh stops on an error after new rows arrived, or ends with no new rows. It
	 * suppresses the automatic refresh once in the relaunched activity.
	 */
	private static boolean gapLoop = false;
	
	/**
	 * Params are the table name, the page number and the count of new rows so far, all as strings.
	 * Each task fetches one page, then either ends the chain or starts the next page.
	 */
	private class UpdateDB extends AsyncTask<String, Void, String> {
		String tableName;
		int pageNumber;
		
		@Override
		protected String doInBackground(String... params) {
			Log.d(TAG, "do in background");
			tableName = params[0];
			pageNumber = Integer.valueOf(params[1]);
			int newUpdates = Integer.valueOf(params[2]);
			Log.d(TAG, "before updating:: table name: " + tableName + " pageNumber:" + pageNumber);
			// The result packs a row count together with flag bits tested by the BraakApp masks.
			// It runs on the background thread.
			int updates = ((BraakApp) getApplication()).fetchUpdates(tableName, pageNumber);
			Log.d(TAG, "after updating updates are: " + updates);
			
			return String.valueOf(newUpdates + updates);
		}
		
		@Override
		protected void onPostExecute(String res) {
			int updates = Integer.valueOf(res);
			boolean Error = (updates & BraakApp.fetch_updates_failed_mask) > 0;
			// Subtracting the bits that fetch_updates_filter selects leaves the count, so the
			// value passed to the next page carries no old flags.
			int newUpdates = updates - (updates & BraakApp.fetch_updates_filter);
			boolean Conflict = (updates & BraakApp.fetch_updates_conflict_mask) > 0;
			boolean Null = (updates & BraakApp.fetch_updates_null_mask) > 0;
			// A conflict or null page without a failure ends the chain normally. A failure after
			// some rows arrived counts as a gap.
			boolean LastPage = (Conflict || Null) && !Error;
			boolean Gap = Error && newUpdates > 0;
			boolean sameActivity = tableName
					.equals(mBehavior.getTableName());
			if (LastPage || Gap || Error) {
				BraakApp.loading.put(tableName, false);
				// The shared mBehavior may now belong to another table's screen. In that case only
				// the loading flag is cleared and no UI is touched.
				if (sameActivity) {
					progress.setVisibility(ProgressBar.INVISIBLE);
					if (LastPage || Gap) {
						if (LastPage) { 
							// With no new rows the list is likely still empty, so without this
							// flag the relaunched onCreate would start another refresh at once.
							gapLoop = newUpdates < 1;
							Toast.makeText(getBaseContext(),
								(newUpdates < 1 ? ItemsActivity.this
										.getString(R.string.no_updates) : ItemsActivity.this
										.getString(R.string.there_exists)
										+ newUpdates
										+ ItemsActivity.this
												.getString(R.string.new_updates)),
								Toast.LENGTH_SHORT).show();
						} else {
							gapLoop = true;
							Toast.makeText(getBaseContext(),
									ItemsActivity.this.getString(R.string.error_updates),
									Toast.LENGTH_SHORT).show();					
						}
						// Relaunching with the same intent rebuilds the list from the database.
						// currentActivity is the most recently created instance.
						Intent intent = getIntent();
						startActivity(intent);	
						currentActivity.finish();
					} else {
						// A failure with no new rows only shows a toast and keeps the current
						// screen.
						Toast.makeText(getBaseContext(),
								ItemsActivity.this.getString(R.string.error_updates),
								Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				// No stop condition was met, so the next page is fetched with the count carried
				// forward.
				new UpdateDB().execute(tableName, String
						.valueOf(pageNumber+1), String.valueOf(newUpdates));
			}
		}
	}
	
	public static final String tableNameTag = "tableName";
	public static String TAG = ItemsActivity.class.getSimpleName();
	
	public Dialog wait_dialog;
	public static DownloadAndPlay downloader;
	private static Activity currentActivity;
	
	@Override
	public void onItemSelected(long id) {
		
		Log.d(TAG, "id in TextsActivity is " + id);
		// Non-tweet file behaviors open or download the file, tweets do nothing here, and text
		// behaviors fall through to the base class.
		if (getBehavior() instanceof FilesListBehavior) {
			if  (!(getBehavior() instanceof TweetsFilesBehavior)) {
				
				
				// values[0] is the title and values[1] is the file URL.
				String[] values = ((FilesListBehavior) mBehavior).getValues(id);
				String title = values[0];
				String url = values[1];
				Uri uri = Uri.parse(url);
				
				Log.d(TAG, "open or Download file");
				getDownloader().startDownload(
						title, uri , ((FilesListBehavior)mBehavior).getType());
			}
		} else {
			super.onItemSelected(id);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The launching intent must carry the table name under tableNameTag.
		String tableName = getIntent().getExtras().getString(tableNameTag);
		currentActivity = this;
		mBehavior = factory(tableName);
		
		super.onCreate(savedInstanceState);
		
		progress = (ProgressBar) findViewById(R.id.progress1);		
		// BraakApp.loading must hold an entry for this table, because unboxing a missing value
		// throws.
		if (BraakApp.loading.get(mBehavior.getTableName())) {
			progress.setVisibility(ProgressBar.VISIBLE);
		} else {
			progress.setVisibility(ProgressBar.INVISIBLE);			
		}
		
		// Extra-large screens are locked to landscape, following the sensor.
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) 
				== Configuration.SCREENLAYOUT_SIZE_XLARGE)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		
		// The automatic refresh runs only for an empty list. Clearing gapLoop below limits the
		// suppression to this one onCreate.
		if (!gapLoop && mBehavior.getListAdpater().isEmpty()) {
			updateList();
		}
		gapLoop = false;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.itemServiceRefresh:
			updateList();
			
			break;
		}
		return true;
	}
	
	/**
	 * The per-table loading flag stops a second chain from starting while one runs. A new chain
	 * always starts at page 1 with a count of 0.
	 */
	public void updateList() {
		if (!BraakApp.loading.get(mBehavior.getTableName())) {
			BraakApp.loading.put(mBehavior.getTableName(), true);
			progress.setVisibility(ProgressBar.VISIBLE);
			UpdateDB task = new UpdateDB();
			task.execute(mBehavior.getTableName(), String.valueOf(1),
					String.valueOf(0));
		}
	}
	
	/**
	 * Maps the table name to a behavior and sets the screen title. Any other name gets an ftaoa
	 * behavior with a "not supported" title.
	 */
	public ListBehavior factory(String tableName) {
		ListBehavior res;
		
		if (tableName.equals("ftaoa")) {
			setTitle(R.string.ftaoa);
			res = new FtaoaTextsBehavior(getApplication());
		} else {
			if (tableName.equals("consultation")) {
				setTitle(R.string.consultation);
				res = new ConsultationTextsBehavior(getApplication());
			} else {
				if (tableName.equals("sounds")) {
					setTitle(R.string.sounds);
					res = new SoundsFilesBehavior(getApplication());
				} else {
					if (tableName.equals("books")) {
						setTitle(R.string.books);
						res = new BooksFilesBehavior(getApplication());
					} else {
						if (tableName.equals("tweets")) {
							setTitle("tweets");
							res = new TweetsFilesBehavior(getApplication());
						} else {
							if (tableName.equals("lessons")) {
								Log.d(TAG, "it's lessons");
								setTitle(R.string.lessons);
								res = new LessonsFilesBehavior(getApplication());
							} else {
								Log.e(TAG, "unknown table name for creating in factory method");
								setTitle(tableName + " not supported");
								res = new FtaoaTextsBehavior(getApplication());
							}
							
						}
					}
				}
			}
		}
		
		return res;
	}
	
	@Override
	public int getBaseListId() {
		return R.id.base_list;
	}
	
	@Override
	public int getFrameId() {
		return R.id.base_detail_container;
	}
	
	
	
	/**
	 * The two-pane layout is used only when the screen is extra-large and the behavior lists
	 * files.
	 */
	@Override
	public int getActivityLayout() {
		int layout = 0;
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) 
				== Configuration.SCREENLAYOUT_SIZE_XLARGE && mBehavior instanceof FilesListBehavior) {
			Log.d(TAG, "big fuck");
			layout = R.layout.big_activity_base_twopane;
		} else {
			Log.d(TAG, "small fuck");
			layout = R.layout.activity_base_list;
		}
		return layout;
	}
	
	@Override
	public BaseListActivity.BaseListBehavior getBehavior() {
		return mBehavior;
	}
	
	/**
	 * Created on first use and static, so every instance shares one downloader.
	 */
	public DownloadAndPlay getDownloader() {
		if (downloader == null) downloader = new DownloadAndPlay(getApplication());
		return downloader;
	}
}
