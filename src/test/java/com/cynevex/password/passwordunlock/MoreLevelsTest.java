/*
 * Checks how Home asks a level server on loopback port 8089 for levels beyond those stored. New
 * levels are stored after the last one, locked. An unreadable levels file on the server comes back
 * as a server error. With no active network, no request is made. stop() frees the port after each
 * test.
 */
package com.cynevex.password.passwordunlock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;

import levelserver.LevelServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class MoreLevelsTest extends AppTest {
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    // Home on the levels grid's last page (10 to 17), where the right arrow asks the level server.
    private static Home lastPage() {
        Home home = home();
        home.home_play.performClick();
        home.right_arrow.performClick();
        return home;
    }

    // Presses the right arrow and waits until Home has the server's answer.
    private static void more(Home home) throws InterruptedException {
        // Waits until a new toast appears or the dialog title leaves "Loding", trying at most 500
        // times at 20 ms, about ten seconds. Each sleep gives the request time and each idle of
        // the main looper lets Home handle the answer.
        int toasts = ShadowToast.shownToastCount();
        home.right_arrow.performClick();
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() == toasts
                && home.dilog_titel.getText().toString().equals("Loding"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void newLevelsAreStoredAfterTheLastAndKnownOnesSkipped() throws Exception {
        server = LevelServer.start(8089, Paths.get("stubs/levelserver/levels.json"));
        Home home = lastPage();
        more(home);
        assertEquals(20, levels().getInt("levels", 0));
        assertEquals("lock", levels().getString("status_18", ""));
        assertEquals("1476", levels().getString("level_output_18", ""));
        assertEquals("Levels", home.dilog_titel.getText().toString());
        // With 20 levels the pages are 1 to 9, 10 to 18 and 19 to 20, so button 9 on the second
        // page reads 18 and button 2 on the third reads 20.
        home.right_arrow.performClick();
        assertEquals("18", home.button_9.getText().toString());
        home.right_arrow.performClick();
        assertEquals("20", home.button_2.getText().toString());
        // Asking again from the last page finds nothing new, so the stored count stays 20.
        more(home);
        assertEquals("No Level Found", ShadowToast.getTextOfLatestToast());
        assertEquals(20, levels().getInt("levels", 0));
    }

    @Test
    public void databaseFailureIsAServerError() throws Exception {
        // This levels file is not expected to exist, so the server answers with its
        // database-failure text, which Home must show as a server error while keeping 17 levels.
        server = LevelServer.start(8089, Paths.get("target/no-levels.json"));
        Home home = lastPage();
        more(home);
        assertEquals("Server Error", toast());
        assertEquals(17, levels().getInt("levels", 0));
        assertEquals("Levels", home.dilog_titel.getText().toString());
        assertEquals(View.GONE, home.loding_dialog.getVisibility());
        assertEquals(View.VISIBLE, home.levels.getVisibility());
    }

    @Test
    public void withNoNetworkNothingIsSent() throws Exception {
        Home home = lastPage();
        // No server is started here; with no active network Home must stop before sending
        // anything.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        more(home);
        assertEquals("Please check internet connection", toast());
        assertEquals(17, levels().getInt("levels", 0));
    }
}
