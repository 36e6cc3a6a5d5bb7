package com.cynevex.password.passwordunlock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

// The host's set-up for every test: media that MediaPlayer.create can open, and the app started
// from its launcher activity as a user starts it.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void media() {
        // Gives every data source empty media info, so MediaPlayer.create in the activities
        // returns a working player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * Preferences start empty in each test. These helpers read the same files the app writes.
     */
    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * This file holds levels and settings, and coins are kept in com.jsbapps.pu.
     */
    static SharedPreferences levels() {
        return prefs("com.cynevex.password.passwordunlock");
    }

    // Starts MainActivity, waits out its timer and returns the intent it started.
    static Intent launch(long millis) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 2000 ms is enough for the timer and 1900 is not, as StartTest shows. With too little
        // time, null is returned.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        return shadowOf(main).getNextStartedActivity();
    }

    // Home as MainActivity's first launch opens it.
    static Home home() {
        return Robolectric.buildActivity(Home.class, launch(2000)).setup().get();
    }

    // Starts the activity that the given one started last.
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the list, so each started activity can be
        // followed once.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
