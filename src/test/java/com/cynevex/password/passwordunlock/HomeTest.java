/*
 * Exercises Home's menu: the levels and settings panels sharing one dialog, and the exit question
 * from the back key and the quit button. It also covers How to Play, the return to MainActivity
 * when no levels are stored, and the nine-per-page levels grid. The rest check that settings are
 * saved and that the coin display has a one-time guide. Most tests reach Home through home(), so a
 * first launch has already stored 17 levels and the default settings.
 */
package com.cynevex.password.passwordunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

public class HomeTest extends AppTest {
    @Test
    public void menuPanelsAndExit() {
        Home home = home();
        assertEquals(View.VISIBLE, home.homee.getVisibility());
        assertEquals(View.GONE, home.dialog.getVisibility());
        home.home_play.performClick();
        assertEquals("Levels", home.dilog_titel.getText().toString());
        assertEquals(View.VISIBLE, home.levels.getVisibility());
        assertEquals(View.VISIBLE, home.dialog.getVisibility());
        home.home_setting.performClick();
        assertEquals(View.GONE, home.levels.getVisibility());
        assertEquals(View.VISIBLE, home.setting.getVisibility());
        // With the settings panel open, back does not leave but switches the dialog to the exit
        // question.
        home.onBackPressed();
        assertEquals("Exit", home.dilog_titel.getText().toString());
        assertEquals(View.VISIBLE, home.areyousure.getVisibility());
        home.areyousureNo.performClick();
        assertEquals(View.VISIBLE, home.homee.getVisibility());
        assertEquals(View.GONE, home.areyousure.getVisibility());
        home.onBackPressed();
        home.areyousureYes.performClick();
        assertTrue(home.isFinishing());
        // A Home built with no intent works here because the levels stored by the earlier launch
        // persist within the test.
        home = Robolectric.buildActivity(Home.class).setup().get();
        home.home_quit.performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void howToPlayOpensFromHome() {
        Home home = home();
        home.home_how_to_play.performClick();
        How_to_Play rules = next(home, How_to_Play.class);
        assertFalse(rules.isFinishing());
    }

    @Test
    public void withNoLevelsHomeRestartsMainActivity() {
        // No launch has run in this test, so no level count is stored and Home sends the user back
        // to MainActivity.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Sorry something went wrong", toast());
        assertTrue(home.isFinishing());
    }

    @Test
    public void levelsGridPagesByNineAndOpensUnlockedLevels() {
        launch(2000);
        // Level 3 opens while level 2 stays locked, so each button follows its own level's status,
        // not the order of play.
        levels().edit().putString("status_3", "un").commit();
        Home home = home();
        home.home_play.performClick();
        assertTrue(home.button_1.isEnabled());
        assertTrue(home.button_3.isEnabled());
        assertFalse(home.button_2.isEnabled());
        assertFalse(home.button_9.isEnabled());
        assertEquals("9", home.button_9.getText().toString());
        assertFalse(home.left_arrow.isEnabled());
        // With 17 levels the second page holds 10 to 17 on buttons 1 to 8, leaving button 9 blank
        // and disabled.
        home.right_arrow.performClick();
        assertEquals("10", home.button_1.getText().toString());
        assertEquals("17", home.button_8.getText().toString());
        assertEquals("", home.button_9.getText().toString());
        assertFalse(home.button_9.isEnabled());
        assertTrue(home.left_arrow.isEnabled());
        home.left_arrow.performClick();
        assertEquals("1", home.button_1.getText().toString());
        home.button_3.performClick();
        // Button 3 on the first page passes level_number 3 to the started activity.
        assertEquals(3, shadowOf(home).getNextStartedActivity().getIntExtra("level_number", 0));
        assertTrue(home.isFinishing());
    }

    @Test
    public void settingsToggleAndAreSaved() {
        Home home = home();
        home.home_setting.performClick();
        assertEquals("Sound ON", home.setting_sound.getText().toString());
        home.setting_sound.performClick();
        home.setting_music.performClick();
        // A first launch stores sound and music on and vibration off, so one press of each gives
        // Sound OFF, Music OFF and Vibration ON.
        home.setting_vibration.performClick();
        assertEquals("Sound OFF", home.setting_sound.getText().toString());
        assertFalse(levels().getBoolean("sound", true));
        assertTrue(levels().getBoolean("vibration", false));
        home = Robolectric.buildActivity(Home.class).setup().get();
        home.home_setting.performClick();
        assertEquals("Sound OFF", home.setting_sound.getText().toString());
        assertEquals("Music OFF", home.setting_music.getText().toString());
        assertEquals("Vibration ON", home.setting_vibration.getText().toString());
    }

    @Test
    public void coinsStartAtFiftyWithAGuideOnceAndOpenCoin() {
        Home home = home();
        assertEquals("50", home.tvcoin.getText().toString());
        // The guide is looked for as the topmost child of the window's decor view. It must be
        // there on the first Home, gone after a click, and absent from a later Home.
        assertTrue(guide(home) instanceof GuideView);
        guide(home).performClick();
        assertFalse(guide(home) instanceof GuideView);
        home = Robolectric.buildActivity(Home.class).setup().get();
        assertFalse(guide(home) instanceof GuideView);
        home.tvcoin.performClick();
        assertEquals(Coin.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.ivcoin.performClick();
        assertEquals("50", ((TextView) next(home, Coin.class).findViewById(R.id.tvcoin_coin)).getText().toString());
    }

    private static View guide(Home home) {
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        return decor.getChildAt(decor.getChildCount() - 1);
    }
}
