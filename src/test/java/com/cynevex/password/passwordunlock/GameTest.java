/*
 * Plays level 1 the way a user reaches it and drives the PatternView with synthetic touch events.
 * It checks that the stored answer "1478" unlocks level 2 and returns to Home, and that a wrong
 * pattern changes nothing. It also checks that hints cost ten coins and are refused below that.
 */
package com.cynevex.password.passwordunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class GameTest extends AppTest {
    // Level 1 as the player opens it: from MainActivity through Home's first level button.
    private static ActivityController<Game> level1() {
        Home home = home();
        home.home_play.performClick();
        home.button_1.performClick();
        return Robolectric.buildActivity(Game.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    // Drags a finger over the given dots of the grid, numbered 0 to 8 row by row.
    private static void draw(PatternView grid, String dots) {
        float cell_w = grid.getWidth() / 3f, cell_h = grid.getHeight() / 3f;
        // Sends one event per dot plus one: a touch down on the first dot, a move to each later
        // dot, then a lift. The index is clamped so the lift lands on the last dot. For "1478"
        // that is down at 1, moves to 4, 7 and 8, and up at 8.
        for (int i = 0; i <= dots.length(); i++) {
            int dot = dots.charAt(Math.min(i, dots.length() - 1)) - '0';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The event time is the loop index, so times rise with each event. Dot 4 sits 1.5
            // cells across and 1.5 cells down.
            grid.dispatchTouchEvent(MotionEvent.obtain(0, i, action, (dot % 3 + 0.5f) * cell_w, (dot / 3 + 0.5f) * cell_h, 0));
        }
    }

    @Test
    public void rightPatternUnlocksTheNextLevelAndReturnsHome() {
        ActivityController<Game> level = level1();
        Game game = level.get();
        assertEquals("Level 1", game.level_title.getText().toString());
        assertEquals(levels().getString("level_h1_1", ""), game.hint_text.getText().toString());
        assertTrue(game.musicmp.isPlaying());
        draw(game.pattern, "1478");
        assertEquals("un", levels().getString("status_2", ""));
        assertTrue(game.isFinishing());
        // Destroying the activity must release both media players, which Robolectric reports as
        // the END state.
        level.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(game.musicmp).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(game.mp).getState());
        Home home = next(game, Home.class);
        assertTrue(home.button_2.isEnabled());
    }

    @Test
    public void wrongPatternLeavesTheNextLevelLocked() {
        Game game = level1().get();
        draw(game.pattern, "0124");
        assertEquals("Wrong pattern", toast());
        assertEquals("lock", levels().getString("status_2", ""));
        assertFalse(game.isFinishing());
    }

    @Test
    public void hintsCostTenCoinsAndNeedThem() {
        Game game = level1().get();
        game.hint.performClick();
        assertEquals(40, prefs("com.jsbapps.pu").getInt("coin", 0));
        assertTrue(game.hint_text.getText().toString().endsWith(levels().getString("level_h2_1", "")));
        // Sets the balance directly in storage; Game sees it because each click re-reads the count
        // before checking it.
        prefs("com.jsbapps.pu").edit().putInt("coin", 9).commit();
        game.hint.performClick();
        assertEquals("Not enough coins", toast());
        assertEquals(9, prefs("com.jsbapps.pu").getInt("coin", 0));
        assertFalse(game.hint_text.getText().toString().contains(levels().getString("level_h3_1", "")));
    }
}
