/*
 * Checks that MainActivity's first run stores 17 levels and the default settings, and that later
 * launches keep what is stored. It also checks that Home opens after MainActivity's timer, which
 * the test expects to fire after 1900 ms and by 2000 ms.
 */
package com.cynevex.password.passwordunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void firstLaunchSeedsLevelsAndSettingsThenOpensHome() {
        assertNull(launch(1900));
        assertEquals(17, levels().getInt("levels", 0));
        assertEquals("1478", levels().getString("level_output_1", ""));
        assertEquals("un", levels().getString("status_1", ""));
        assertEquals("lock", levels().getString("status_2", ""));
        assertTrue(levels().getBoolean("sound", false));
        assertTrue(levels().getBoolean("music", false));
        assertFalse(levels().getBoolean("vibration", true));
        assertEquals(Home.class.getName(), launch(2000).getComponent().getClassName());
    }

    @Test
    public void laterLaunchKeepsWhatIsStoredAndOpensHome() {
        launch(2000);
        // Values changed after the first launch must survive the second, so a later launch must
        // not store the defaults again.
        levels().edit().putString("status_2", "un").putBoolean("sound", false).commit();
        Intent home = launch(2500);
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        assertEquals("un", levels().getString("status_2", ""));
        assertFalse(levels().getBoolean("sound", true));
    }
}
