package com.elralix.alrajhii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elralix.alrajhii.data.BraakData;
import com.elralix.alrajhii.json.BraakApi;
import com.elralix.alrajhii.ui.AboutActivity;
import com.elralix.alrajhii.ui.ItemsActivity;
import com.elralix.alrajhii.ui.MainActivity;
import com.elralix.alrajhii.ui.SheikhActivity;
import com.elralix.alrajhii.ui.TwasellActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start: the app opens its database and preferences, and each main button opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void mainButtonsOpenTheirScreens() {
        BraakApp app = (BraakApp) RuntimeEnvironment.getApplication();
        assertTrue(app.getBraakData().dbHelper.getReadableDatabase().isOpen());
        assertNotNull(app.getPrefs());

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        int[] buttons = { R.id.v1h1, R.id.v1h2, R.id.v1h3, R.id.v2h1, R.id.v2h2, R.id.v2h3, R.id.v3h1,
                R.id.v3h2, R.id.v3h3, R.id.about };
        Class<?>[] screens = { ItemsActivity.class, ItemsActivity.class, ItemsActivity.class,
                ItemsActivity.class, ItemsActivity.class, ItemsActivity.class, SheikhActivity.class,
                TwasellActivity.class, ItemsActivity.class, AboutActivity.class };
        String[] tables = { "ftaoa", "articles", "sounds", "lessons", "books", "articles", null, null,
                "consultation", null };
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (tables[i] != null) {
                assertEquals(tables[i], started.getStringExtra(ItemsActivity.tableNameTag));
            }
        }

        assertTrue(pageText(SheikhActivity.class).contains("Sheikh"));
        assertTrue(pageText(TwasellActivity.class).contains(BraakApi.BaseUrl));
        assertTrue(pageText(AboutActivity.class).contains(app.getString(R.string.app_name)));
    }

    @Test
    public void upgradeRecreatesEveryTable() {
        BraakData data = ((BraakApp) RuntimeEnvironment.getApplication()).getBraakData();
        data.dbHelper.onUpgrade(data.dbHelper.getWritableDatabase(), 1, 2);

        ContentValues lesson = new ContentValues();
        lesson.put("_id", 1L);
        assertTrue(data.insertOrIgnore("lessons", lesson) > 0);
    }

    private static String pageText(Class<? extends Activity> page) {
        ViewGroup content = (ViewGroup) Robolectric.setupActivity(page).findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }
}
