package com.elralix.alrajhii;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.ListAdapter;
import android.widget.ProgressBar;

/**
 * An activity representing a list of Items. This activity has different presentations for handset and tablet-size devices. On handsets, the activity presents a list of items, which when
 * touched, lead to a {@link BaseDetailActivity} representing item details. On tablets, the activity presents the list of items and item details side-by-side using two vertical panes.
 * <p>
 * The activity makes heavy use of fragments. The list of items is a {@link BaseListFragment} and the item details (if present) is a {@link BaseDetailFragment}.
 * <p>
 * This activity also implements the required {@link BaseListFragment.Callbacks} interface to listen for item selections.
 */
public abstract class BaseListActivity extends FragmentActivity implements BaseListFragment.Callbacks{
    private static final String TAG = BaseListActivity.class.getSimpleName();

    /**
     * Per-screen settings the activity defers to: the list contents, whether details open, and
     * where.
     */
    public interface BaseListBehavior {
        boolean isDetailsAllowed();

        BaseDetailFragment getDetailsFragment(Object id);

        int getDetailsContainerId();

        ListAdapter getListAdpater();

        String  getDetailsActivityFullName() ;

    }

    /**
     * Whether or not the activity is in two-pane mode, i.e. running on a tablet device.
     */
    private boolean mTwoPane;
    public static ProgressBar progress;
    public abstract int getActivityLayout();
    public abstract int getBaseListId();
    public abstract int getFrameId();

    /**
     * Field initializers run during construction, before onCreate and before subclass fields are
     * assigned, so getBaseListId and getFrameId must not depend on subclass state.
     */
    int baseListId = getBaseListId();
    int frameId=  getFrameId();
    public abstract BaseListBehavior getBehavior();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getActivityLayout());
        // The fragment at baseListId must already be in the layout, because it is cast and used
        // without a null check.
        if (findViewById(frameId) != null) {
            // The detail container view will be present only in the large-screen layouts. If this view is present, then the activity should be in two-pane mode.
            mTwoPane = true;
            // In two-pane mode, list items should be given the 'activated' state when touched.
            ((BaseListFragment) getSupportFragmentManager().findFragmentById(baseListId)).setActivateOnItemClick(true);
        }
    }

    /**
     * Callback method from {@link BaseListFragment.Callbacks} indicating that the item with the given ID was selected.
     */
    @Override
    public void onItemSelected(long id) {
        // When details are not allowed, a selection does nothing in either pane mode.
        if (getBehavior().isDetailsAllowed()) {
            if (mTwoPane) {
                // In two-pane mode, show the detail view in this activity by adding or replacing the detail fragment using a fragment transaction.
                BaseDetailFragment fragment =  getBehavior().getDetailsFragment(id);
                // Replace rather than add, so the frame holds one detail fragment at a time.
                getSupportFragmentManager().beginTransaction().replace(frameId, fragment).commit();
            } else {

                // In single-pane mode, simply start the detail activity for the selected item ID.

                Intent detailIntent = new Intent(this, getActivityByName( getBehavior().getDetailsActivityFullName()));
                // BaseDetailActivity reads this long back with 0 as its default.
                detailIntent.putExtra(BaseDetailFragment.ARG_ITEM_ID, id);
                startActivity(detailIntent);
            }
        }
    }

    /**
     * Part of BaseListFragment.Callbacks; the list fragment calls it from onCreate to fill itself.
     */
    public ListAdapter getListAdpater() {
        Log.d(TAG,"ttt ttt ttt");
        return getBehavior().getListAdpater();
    }
    /**
     * Takes a fully qualified class name; when the class cannot be loaded it logs and returns
     * null.
     */
    private Class<?> getActivityByName(String name) {
        Class<?> activityClass = null;
        try {
            activityClass = Class.forName(name);
        } catch (ClassNotFoundException e) {
            Log.e(TAG,"activity named " + name + "  not found");
            e.printStackTrace();
        }
        return activityClass;
    }
}
