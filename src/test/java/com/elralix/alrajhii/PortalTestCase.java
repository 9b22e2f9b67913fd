package com.elralix.alrajhii;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.elralix.alrajhii.ui.ItemsActivity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import portal.PortalServer;

/** Runs the portal stand-in on data the test writes, with the JVM proxy pointed at it. */
public abstract class PortalTestCase {
    @Rule public TemporaryFolder data = new TemporaryFolder();
    protected PortalServer portal;
    protected BraakApp app;

    @Before
    public void startPortal() throws IOException {
        portal = new PortalServer(0, data.getRoot().toPath());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(portal.getPort()));
        app = (BraakApp) RuntimeEnvironment.getApplication();
        ItemsActivity.downloader = null;
    }

    @After
    public void stopPortal() {
        portal.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    protected void feed(int cat, String... items) throws IOException {
        Files.write(data.getRoot().toPath().resolve("cat" + cat + ".jsonl"), Arrays.asList(items),
                StandardCharsets.UTF_8);
    }

    /** A fatwa as the portal sends it; a higher id is newer. */
    protected static String fatwa(int id) {
        return "{\"Pid\":\"" + id + "\",\"PDate\":\"" + (1355000000000L + id * 1000L) + "\",\"PTitle\":\"title "
                + id + "\",\"PText\":\"question " + id + "\",\"PText2\":\"answer " + id + "\"}";
    }

    /** ItemsActivity for the table, started as MainActivity starts it. */
    protected ItemsActivity open(String table) {
        return open(new Intent(app, ItemsActivity.class).putExtra(ItemsActivity.tableNameTag, table));
    }

    protected ItemsActivity open(Intent intent) {
        return Robolectric.buildActivity(ItemsActivity.class, intent).setup().get();
    }

    /** Lets the refresh chain of the table run to its end. */
    protected void awaitRefresh(String table) throws InterruptedException {
        for (int i = 0; i < 1000 && BraakApp.loading.get(table); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(BraakApp.loading.get(table));
    }

    /** Awaits the refresh and opens the list it relaunches. */
    protected ItemsActivity relaunched(ItemsActivity activity, String table) throws InterruptedException {
        awaitRefresh(table);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return open(next);
    }

    protected static ListView list(ItemsActivity activity) {
        return ((BaseListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.base_list))
                .getListView();
    }

    protected static String title(ItemsActivity activity, int position) {
        ListView list = list(activity);
        return ((TextView) list.getAdapter().getView(position, null, list)
                .findViewById(R.id.TextsRow_text_title)).getText().toString();
    }

    protected static void click(ItemsActivity activity, int position) {
        ListView list = list(activity);
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getAdapter().getItemId(position));
    }
}
