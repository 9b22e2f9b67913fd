package com.elralix.alrajhii;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.elralix.alrajhii.dummy.DummyContent;

import java.net.URLEncoder;

/**
 * A fragment representing a single Item detail screen.
 * This fragment is either contained in a {@link BaseListActivity}
 * in two-pane mode (on tablets) or a {@link BaseDetailActivity}
 * on handsets.
 */
abstract public class BaseDetailFragment extends Fragment {
    /**
     * The fragment argument representing the item ID that this fragment
     * represents.
     */
    public static final String ARG_ITEM_ID = "item_id";
    private static final String TAG = BaseDetailFragment.class.getSimpleName();
    /**
     * Declines every view, so setupViews applies the TextView/WebView default to all of them
     * unless a subclass overrides getViewBinder.
     */
    static ViewBinder defaultViewBinder = new ViewBinder() {
        public boolean setViewValue(View view, String value) {
            return false;
        }
    };
    /**
     * The dummy content this fragment is presenting.
     */
    DummyContent.DummyItem mItem;
    String[] values;

    /**
     * Lets a subclass bind a value to one of its views itself instead of the default
     * binding done for {@link TextView} and {@link WebView}.
     */
    public interface ViewBinder {
        /**
         * Binds the given value to the specified view.
         *
         * @param view        The view to bind the data to
         * @param textToFormat The text to be converted to appropriate formating
         *
         * @return true if the view was bound, false to use the default binding
         */
        public boolean setViewValue(View view, String textToFormat);
    }

    public BaseDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * View ids to fill, in the same order as the array from getValues: index i of one pairs with
     * index i of the other.
     */
    protected abstract int[] getTO();

    protected abstract int getLayout();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(
                getLayout(), container, false);
        return setupViews(rootView);
    }

    /**
     * Returns null instead of the inflated view when getValues gives null, and onCreateView then
     * hands that null on.
     */
    private View setupViews(View v) {
        Log.d(TAG, "setupViews()");
        ViewHolder holder = getViewHolder();
        if (holder == null) {
            holder = new ViewHolder();
        }
        // Lookups happen only when the holder has no views yet, so a holder from getViewHolder
        // that already holds views is reused as is.
        if (holder.views == null) {
            holder.views = new View[getTO().length];
            for (int i = 0; i < getTO().length; i++) {
                holder.views[i] = v.findViewById(getTO()[i]);
            }
        }
        // The argument here is always -1, not an item id.
        String[] values = getValues(-1);
        if (values == null) {
            Log.e(TAG, " getValues(id) returned null !");
            v = null;
        } else {

            // Logs, and the binding loop below stops at the last value.
            if (values.length < getTO().length) {
                Log.e(TAG, "mapping error: getTO() array not equals to getValues(id) array !");
            }
            for (int i = 0; i < getTO().length && i < values.length; i++) {

                // A view missing from the layout stays null and gets no default binding, since
                // instanceof is false for null. For a WebView, URLEncoder turns spaces into '+',
                // which are turned back into spaces before loadData.
                if (!getViewBinder().setViewValue(holder.views[i], values[i])) {
                    // current view binder can't handle this view , use default binding
                    if (holder.views[i] instanceof TextView) {
                        ((TextView) holder.views[i]).setText(values[i]);
                    } else if (holder.views[i] instanceof WebView) {
                        ((WebView) holder.views[i]).loadData(URLEncoder.encode(values[i]).replaceAll("\\+", " "), "text/html; charset=utf-8", "UTF-8");
                    }

                }
            }
        }
        return v;
    }

    /**
     * Returning null makes onCreateView return no view; otherwise entries map by index onto
     * getTO().
     */
    protected abstract String[] getValues(long itemId);


    /**
     * Null makes setupViews build a fresh holder and look up every view on each call.
     */
    protected ViewHolder getViewHolder() {
        return null;
    }

    public ViewBinder getViewBinder() {
        return defaultViewBinder;
    }

    public class ViewHolder {
        public View[] views;

    }

}
