package com.elralix.alrajhii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.elralix.alrajhii.ui.ItemsActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** The sounds, lessons and books lists: filled from the portal stand-in, opened or downloaded. */
@RunWith(RobolectricTestRunner.class)
public class FileListsTest extends PortalTestCase {

    /** Opens the table's list on the sample feed of its category and lets it fill itself. */
    private ItemsActivity filled(String table, int cat) throws Exception {
        feed(cat, Files.readAllLines(Paths.get("stubs/feed/cat" + cat + ".jsonl")).toArray(new String[0]));
        return relaunched(open(table), table);
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private Intent completeDownload(int status) {
        shadowOf(downloads().getRequest(0)).setStatus(status);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void soundsListFillsItselfWithTitles() throws Exception {
        ItemsActivity list = filled("sounds", 2);

        assertEquals(app.getString(R.string.sounds), list.getTitle().toString());
        assertEquals("Friday sermon", title(list, 0));
        assertEquals("The month of Ramadan", title(list, 1));
    }

    @Test
    public void absentSoundIsDownloadedAndOpenedWhenComplete() throws Exception {
        ItemsActivity list = filled("sounds", 2);
        click(list, 0);

        assertEquals(1, downloads().getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads().getRequest(0));
        File file = new File(Environment.getExternalStorageDirectory(), "Alrajhi/Audio_Files/Friday sermon.mp3");
        assertEquals("http://portal.example/files/sounds/2.mp3", request.getUri().toString());
        assertEquals(file.getPath(), request.getDestination().getPath());
        assertEquals("Friday sermon", request.getTitle().toString());

        int toasts = ShadowToast.shownToastCount();
        assertNull(completeDownload(DownloadManager.STATUS_FAILED));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        Intent view = completeDownload(DownloadManager.STATUS_SUCCESSFUL);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(file.getPath(), view.getData().getPath());
        assertEquals("audio/mp3", view.getType());
    }

    @Test
    public void bookAlreadyStoredOpensAtOnce() throws Exception {
        ItemsActivity list = filled("books", 4);
        File book = new File(Environment.getExternalStorageDirectory(), "Alrajhi/PDF_Files/Rulings of zakat.pdf");
        book.getParentFile().mkdirs();
        assertTrue(book.createNewFile());

        click(list, 1);

        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(book.getPath(), view.getData().getPath());
        assertEquals("application/pdf", view.getType());
        assertEquals(0, downloads().getRequestCount());
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletShowsFileListsInTwoPanes() throws Exception {
        ItemsActivity lessons = filled("lessons", 5);
        assertNotNull(lessons.findViewById(R.id.base_detail_container));
        assertEquals(ListView.CHOICE_MODE_SINGLE, list(lessons).getChoiceMode());
        assertEquals("Lesson two", title(lessons, 0));

        ItemsActivity fatwas = relaunched(open("ftaoa"), "ftaoa");
        assertNull(fatwas.findViewById(R.id.base_detail_container));
    }
}
