package com.elralix.alrajhii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.elralix.alrajhii.data.BraakData;
import com.elralix.alrajhii.json.BraakApi;
import com.elralix.alrajhii.ui.DetailsTextsActivity;
import com.elralix.alrajhii.ui.ItemsActivity;

import java.net.URLDecoder;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The fatwa and consultation lists against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TextListsTest extends PortalTestCase {

    private String updatesToast(int count) {
        return app.getString(R.string.there_exists) + count + app.getString(R.string.new_updates);
    }

    @Test
    public void emptyListRefreshesItselfPageByPage() throws Exception {
        String[] items = new String[12];
        for (int i = 0; i < items.length; i++) {
            items[i] = fatwa(12 - i);
        }
        feed(1, items);

        ItemsActivity list = relaunched(open("ftaoa"), "ftaoa");

        assertEquals(updatesToast(12), ShadowToast.getTextOfLatestToast());
        assertEquals(12, list(list).getAdapter().getCount());
        assertEquals("title 12", title(list, 0));
        assertEquals("title 1", title(list, 11));
    }

    @Test
    public void consultationListRefreshesItself() throws Exception {
        feed(3, "{\"Pid\":\"4\",\"PTitle\":\"advice\",\"PText\":\"q\",\"PText2\":\"a\"}");

        ItemsActivity list = relaunched(open("consultation"), "consultation");

        assertEquals(app.getString(R.string.consultation), list.getTitle().toString());
        assertEquals("advice", title(list, 0));
    }

    @Test
    public void refreshMenuAddsOnlyTheNewRows() throws Exception {
        feed(1, fatwa(7), fatwa(6), fatwa(5), fatwa(4), fatwa(3), fatwa(2), fatwa(1));
        ItemsActivity list = relaunched(open("ftaoa"), "ftaoa");
        feed(1, fatwa(9), fatwa(8), fatwa(7), fatwa(6), fatwa(5), fatwa(4), fatwa(3), fatwa(2), fatwa(1));

        shadowOf(list).clickMenuItem(R.id.itemServiceRefresh);
        list = relaunched(list, "ftaoa");

        assertEquals(updatesToast(2), ShadowToast.getTextOfLatestToast());
        assertEquals(9, list(list).getAdapter().getCount());
        assertEquals("title 9", title(list, 0));
    }

    @Test
    public void unreachablePortalShowsTheErrorAndHidesProgress() throws Exception {
        portal.stop();

        ItemsActivity list = open("ftaoa");
        awaitRefresh("ftaoa");

        assertEquals(app.getString(R.string.error_updates), ShadowToast.getTextOfLatestToast());
        assertEquals(ProgressBar.INVISIBLE, list.findViewById(R.id.progress1).getVisibility());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void failureAfterNewRowsRelaunchesOnceWithoutRefreshing() throws Exception {
        feed(1, fatwa(9), fatwa(8), fatwa(7), fatwa(6), fatwa(5), fatwa(4).replace("\"4\"", "\"x4\""));

        ItemsActivity list = open("ftaoa");
        awaitRefresh("ftaoa");
        Intent relaunch = shadowOf(list).getNextStartedActivity();

        assertEquals(app.getString(R.string.error_updates), ShadowToast.getTextOfLatestToast());
        app.getBraakData().clearDB("ftaoa");
        open(relaunch);
        assertFalse(BraakApp.loading.get("ftaoa"));
    }

    @Test
    public void fatwaRowOpensItsQuestionAndAnswer() throws Exception {
        feed(1, fatwa(2), fatwa(1));
        ItemsActivity list = relaunched(open("ftaoa"), "ftaoa");

        click(list, 1);
        Intent details = shadowOf(list).getNextStartedActivity();
        DetailsTextsActivity page = Robolectric.buildActivity(DetailsTextsActivity.class, details).setup().get();

        String html = URLDecoder.decode(shadowOf((WebView) page.findViewById(R.id.base_detail))
                .getLastLoadData().data, "UTF-8");
        assertTrue(html.contains("question 1 </br> </br> </br> answer 1"));

        shadowOf(page).clickMenuItem(android.R.id.home);
        Intent up = shadowOf(page).getNextStartedActivity();
        assertEquals(ItemsActivity.class.getName(), up.getComponent().getClassName());
        assertEquals("ftaoa", up.getStringExtra(ItemsActivity.tableNameTag));
    }

    /** A page with fewer values than views fills the views it has values for. */
    public static class OneValueFragment extends BaseDetailFragment {
        protected int[] getTO() { return new int[] { R.id.base_detail, R.id.TextsRow_text_title }; }
        protected int getLayout() { return R.layout.fragment_base_detail; }
        protected String[] getValues(long itemId) { return new String[] { "<p>page</p>" }; }
    }

    @Test
    public void detailWithFewerValuesThanViewsIsShown() {
        View page = new OneValueFragment().onCreateView(LayoutInflater.from(app), null, null);

        assertTrue(shadowOf((WebView) page.findViewById(R.id.base_detail)).getLastLoadData().data.contains("page"));
    }

    @Test
    public void emptyPortalRelaunchesOnceWithoutRefreshingAgain() throws Exception {
        ItemsActivity list = relaunched(open("ftaoa"), "ftaoa");
        awaitRefresh("ftaoa");

        assertEquals(app.getString(R.string.no_updates), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void unknownTableFallsBackToFatwas() throws Exception {
        ItemsActivity list = open("articles");
        relaunched(list, "ftaoa");

        assertEquals("articles not supported", list.getTitle().toString());
        assertEquals("ftaoa", ItemsActivity.mBehavior.getTableName());
    }

    @Test
    public void fetchUpdatesCountsRowsAndFlagsTheStop() throws Exception {
        feed(1, fatwa(3), fatwa(2));
        assertEquals(2, app.fetchUpdates("ftaoa", 1));
        assertEquals(BraakApp.fetch_updates_null_mask, app.fetchUpdates("ftaoa", 2));

        feed(1, fatwa(4), fatwa(3), fatwa(2));
        assertEquals(1 + BraakApp.fetch_updates_conflict_mask, app.fetchUpdates("ftaoa", 1));

        feed(1, fatwa(5).replace("\"5\"", "\"five\""));
        assertEquals(BraakApp.fetch_updates_failed_mask, app.fetchUpdates("ftaoa", 1));
        portal.stop();
        assertEquals(BraakApp.fetch_updates_failed_mask, app.fetchUpdates("ftaoa", 1));
    }

    @Test
    public void getListMapsThePortalFields() throws Exception {
        feed(1, fatwa(3));
        feed(2, "{\"Id\":\"8\",\"Title\":\"no file\"}");

        ContentValues fatwa = new BraakApi().getList("ftaoa", 1).get(0);
        assertEquals(Long.valueOf(3), fatwa.get("_id"));
        assertEquals("1355000003000", fatwa.get("created_at"));
        assertEquals("answer 3", fatwa.get("ans"));
        ContentValues sound = new BraakApi().getList("sounds", 1).get(0);
        assertEquals("", sound.get("url"));
        assertEquals("no file", sound.get("title"));
        assertNull(new BraakApi().getList("sounds", 2));
    }

    @Test
    public void storedRowsAreKeptAndUnknownIdsGiveNull() {
        BraakData data = app.getBraakData();
        ContentValues row = new ContentValues();
        row.put("_id", 5L);
        row.put("title", "first");
        assertTrue(data.insertOrIgnore("ftaoa", row) > 0);
        row.put("title", "second");
        assertEquals(-1, data.insertOrIgnore("ftaoa", row));

        Cursor rows = data.getUpdates("ftaoa");
        assertEquals("first", data.getTextsById("ftaoa", 5, new String[] { "title" })[0]);
        assertNull(data.getTextsById("ftaoa", 6, new String[] { "title" }));
        assertEquals(1, rows.getCount());
    }
}
