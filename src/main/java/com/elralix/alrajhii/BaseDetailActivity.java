package com.elralix.alrajhii;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;

import com.elralix.alrajhii.ui.ItemsActivity;

/**
 * An activity representing a single Item detail screen. This activity is only used on handset devices. On tablet-size devices,
 * item details are presented side-by-side with a list of items in a {@link BaseListActivity}.
 * <p>
 * This activity is mostly just a 'shell' activity containing nothing more than a {@link BaseDetailFragment}.
 */
abstract public class BaseDetailActivity extends FragmentActivity {

    public static final String tag_table_name = "table_name";

    /**
     * Container inside activity_base_detail that receives the detail fragment, so setContentView
     * must run before the transaction below.
     */
    static int frameId = R.id.base_detail_container;
    /**
     * Subclasses build the fragment for the given id, which comes from the launching intent and is
     * 0 when the extra is absent.
     */
    public abstract BaseDetailFragment getBaseDetailFragment(long itemId);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_detail);
        // savedInstanceState is non-null when there is fragment state saved from previous configurations of this activity
        // (e.g. when rotating the screen from portrait to landscape). In this case, the fragment will automatically be re-added to its container so we don't
        // need to manually add it. For more information, see the Fragments API guide at:
        // http://developer.android.com/guide/components/fragments.html
        if (savedInstanceState == null) {
            // Create the detail fragment and add it to the activity using a fragment transaction.
            long id = getIntent().getLongExtra(BaseDetailFragment.ARG_ITEM_ID, 0);
            BaseDetailFragment fragment =getBaseDetailFragment(id);

            // Adding again after a configuration change would put a second copy on top of the one
            // the fragment manager restores.
            getSupportFragmentManager().beginTransaction().add(frameId, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is consumed here and reports true; every other item falls through to the default
        // handling.
        boolean callParent=true;
        if (item.getItemId() == android.R.id.home) {
            // This ID represents the Home or Up button. In the case of this
            // activity, the Up button is shown. Use NavUtils to allow users
            // to navigate up one level in the application structure. For
            // more details, see the Navigation pattern on Android Design:
            //
            // http://developer.android.com/design/patterns/navigation.html#up-vs-back
            //
            NavUtils.navigateUpTo(this, new Intent(this, ItemsActivity.class)
                    .putExtra(ItemsActivity.tableNameTag, ItemsActivity.mBehavior.getTableName()));
            callParent=false;
        }
        if( callParent)
            return super.onOptionsItemSelected(item);
        else
            return true;
    }
}
