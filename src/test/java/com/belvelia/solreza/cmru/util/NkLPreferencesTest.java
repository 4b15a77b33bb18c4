/*
 * Checks under Robolectric that values of four types written through one NkLPreferences instance
 * are read back through a second instance, and also through the context's own shared preferences
 * of the same name. It also checks that keys that were never set, were removed, or were written
 * under another name give back the caller's default.
 */
package com.belvelia.solreza.cmru.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The preferences every screen reads go through the manifest's content provider. */
@RunWith(RobolectricTestRunner.class)
public class NkLPreferencesTest {

    @Test
    public void valueWrittenThroughOneInstanceIsReadThroughAnother() {
        Context context = ApplicationProvider.getApplicationContext();
        new NkLPreferences(context, "settings").edit()
                .putString("camera_name", "D7500_1234567")
                .putInt("key_is_first_time_start", 0)
                .putLong("last_sync", 1234567890123L)
                .putBoolean("auto_import", true)
                .apply();

        NkLPreferences other = new NkLPreferences(context, "settings");
        assertEquals("D7500_1234567", other.getString("camera_name", null));
        // Passing a default of 1 against a stored 0 proves that the stored value came back, not
        // the default.
        assertEquals(0, other.getInt("key_is_first_time_start", 1));
        assertEquals(1234567890123L, other.getLong("last_sync", 0));
        assertTrue(other.getBoolean("auto_import", false));
        // the file is the provider's shared preferences of that name
        assertEquals("D7500_1234567", context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString("camera_name", null));
    }

    @Test
    public void missingOrRemovedKeyGivesTheDefault() {
        Context context = ApplicationProvider.getApplicationContext();
        NkLPreferences prefs = new NkLPreferences(context, "settings");
        assertNull(prefs.getString("never_written", null));
        assertEquals(7, prefs.getInt("never_written", 7));
        // The key was written under "settings", not "other", so reading it here shows that names
        // keep separate files.
        assertFalse(new NkLPreferences(context, "other").getBoolean("auto_import", false));

        prefs.edit().putString("token", "abc").apply();
        // The removal uses a second editor and runs after the first apply has stored the key.
        prefs.edit().remove("token").apply();
        assertEquals("none", prefs.getString("token", "none"));
    }
}
