/*
 * Checks the two ways Coin adds to the stored coin count, starting from the 50 coins shown after a
 * first launch. A completed share pays 2 and a cancelled one nothing. A shown rewarded video pays
 * 10, but only once an ad has loaded.
 */
package com.cynevex.password.passwordunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class CoinTest extends AppTest {
    // The Coin screen as a player opens it: from Home's coin.
    private static Coin coinScreen() {
        Home home = home();
        home.ivcoin.performClick();
        return next(home, Coin.class);
    }

    private static int coins() {
        // Reads the count from the coin preferences file that Game's Prefers also uses.
        return prefs("com.jsbapps.pu").getInt("coin", 0);
    }

    @Test
    public void aCompletedShareGivesTwoCoinsAndACancelledOneNothing() {
        Coin coin = coinScreen();
        coin.share.performClick();
        Intent share = shadowOf(coin).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.cynevex.password.passwordunlock"));
        shadowOf(coin).receiveResult(share, Activity.RESULT_OK, null);
        assertEquals(52, coins());
        // The coin sound and animation are expected only after 300 ms, and the animation is
        // expected gone one second later.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(coin.coinmp.isPlaying());
        assertEquals(View.VISIBLE, coin.gifcoin.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, coin.gifcoin.getVisibility());
        assertEquals("52", ((TextView) coin.findViewById(R.id.tvcoin_coin)).getText().toString());
        // Replaying the same share intent as cancelled must leave the count at 52.
        shadowOf(coin).receiveResult(share, Activity.RESULT_CANCELED, null);
        assertEquals("Canceld", toast());
        assertEquals(52, coins());
    }

    @Test
    public void aWatchedVideoGivesTenCoinsOnlyWhenLoaded() {
        Coin coin = coinScreen();
        // Running the main looper lets the first ad load finish. The next load completes only at
        // the later idle, so the click in between is refused.
        ShadowLooper.idleMainLooper();
        coin.video.performClick();
        assertEquals(60, coins());
        coin.video.performClick();
        assertEquals("The ad wasn't loaded yet", toast());
        assertEquals(60, coins());
        ShadowLooper.idleMainLooper();
        coin.video.performClick();
        assertEquals(70, coins());
    }
}
