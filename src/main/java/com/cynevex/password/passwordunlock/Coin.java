/*
 * Shows the player's stored coin balance and lets them earn more, either by sharing a store link
 * through a messaging app or by watching a rewarded video ad. The coin count lives in its own
 * preferences file and is re-read into the cached field and label before most feedback, so the
 * label follows storage. Both earning paths end in giveRewarded, which commits the new total first
 * and then runs a count-up on the label, a burst of coin sounds and a short coin animation. Sound
 * and vibration on clicks follow flags read from a separate settings file when the screen is
 * created.
 */
package com.cynevex.password.passwordunlock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import info.hoang8f.widget.FButton;

import pl.droidsonroids.gif.GifImageView;

public class Coin extends AppCompatActivity {
    /**
     * Settings file holding the sound, music and vibration flags; the coin count is not kept here.
     */
    SharedPreferences sharedpreferences;
    private RewardedAd rewardedAd;
    MediaPlayer mp;
    MediaPlayer coinmp, coin2mp;
    boolean music = true, vibration = false, sound = false;
    FButton share, video;
    /**
     * Coin store, kept apart from the settings file; giveRewarded writes the balance here and
     * set_coin reads it back.
     */
    SharedPreferences Prefers;
    private TextView tvcoin;
    private ImageView ivcoin;
    /**
     * coin caches the stored balance; timecoin is only the running value shown during the count-up
     * in giveRewarded.
     */
    private int coin, timecoin;
    GifImageView gifcoin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.coin);
        share = findViewById(R.id.sharegame);
        video = findViewById(R.id.watchvideo);
        // Loading starts at once but runs in the background, so an early tap on the video button
        // can still find the ad not ready.
        rewardedAd = createAndLoadRewardedAd();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        mp = MediaPlayer.create(this, R.raw.click);
        coinmp = MediaPlayer.create(this, R.raw.coinc);
        coin2mp = MediaPlayer.create(this, R.raw.coinc);
        sharedpreferences = getSharedPreferences("com.cynevex.password.passwordunlock", MODE_PRIVATE);
        // A missing key gives false here, the same result as the getBoolean default, so a fresh
        // install starts with every flag off.
        if (sharedpreferences.contains("sound")) {
            sound = sharedpreferences.getBoolean("sound", false);

        } else {
            sound = false;
        }
        if (sharedpreferences.contains("music")) {
            music = sharedpreferences.getBoolean("music", false);

        } else {
            music = false;
        }

        if (sharedpreferences.contains("vibration")) {
            vibration = sharedpreferences.getBoolean("vibration", false);

        } else {
            vibration = false;
        }


        gifcoin = findViewById(R.id.gifcoin2);
        tvcoin = findViewById(R.id.tvcoin_coin);
        ivcoin = findViewById(R.id.ivcoin_coin);
        Prefers = getSharedPreferences("com.jsbapps.pu", MODE_PRIVATE);
        // The large number is only the fallback when no balance has been stored yet; set_coin and
        // giveRewarded use the same fallback, so all three reads agree.
        coin = Prefers.getInt("coin", 983479483);
        tvcoin.setText("" + coin);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_event();
                Intent whatsappIntent = new Intent();
                whatsappIntent.setAction(Intent.ACTION_SEND);
                whatsappIntent.setPackage("com.whatsapp");
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send." + " https://play.google.com/store/apps/details?id=com.cynevex.password.passwordunlock");
                whatsappIntent.setType("text/plain");

                // Request code 1 is what onActivityResult checks to credit the share reward.
                startActivityForResult(whatsappIntent, 1);

            }
        });


        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_event();
                // Every branch below ends by creating a fresh ad, because a shown or failed ad
                // cannot be shown again; the new one becomes usable only after its load finishes.
                if (rewardedAd.isLoaded()) {
                    RewardedAdCallback adCallback = new RewardedAdCallback() {
                        @Override
                        public void onRewardedAdOpened() {
                            // Ad opened.
                        }

                        @Override
                        public void onRewardedAdClosed() {
                            // Ad closed.
                            rewardedAd = createAndLoadRewardedAd();
                        }

                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem reward) {
                            // User earned reward.
                            giveRewarded(10);
                            rewardedAd = createAndLoadRewardedAd();
                        }

                        @Override
                        public void onRewardedAdFailedToShow(int errorCode) {
                            // Ad failed to display

                            rewardedAd = createAndLoadRewardedAd();
                        }
                    };
                    // The callback's reward handler grants 10 coins, and closing or failing to
                    // show triggers a reload.
                    rewardedAd.show(Coin.this, adCallback);
                } else {
                    Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                    Toast("The ad wasn't loaded yet", false);
                    rewardedAd = createAndLoadRewardedAd();
                }

            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // A completed share grants 2 coins; any other result code only shows a short cancel
            // message.
            if (resultCode == RESULT_OK) {
                giveRewarded(2);

            } else {
                Toast("Canceld", true);
            }
        }
    }

    /**
     * Returns the ad object right away, before loading finishes; callers poll isLoaded instead of
     * waiting for the empty load callbacks.
     */
    public RewardedAd createAndLoadRewardedAd() {
        RewardedAd rewardedAd = new RewardedAd(this,
                "ca-app-pub-0000000000000000/0000000000");
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // Ad failed to load.
            }
        };
        rewardedAd.loadAd(new PublisherAdRequest.Builder().build(), adLoadCallback);
        return rewardedAd;
    }

    /**
     * Refreshes the balance from storage before giving feedback, so the label matches the stored
     * value even if another screen changed it.
     */
    private void click_event() {
        set_coin();
        if (vibration) {
            Vibrator(50);
        }
        if (sound) {
            mp.start();
        }

    }

    /**
     * Uses a one-shot VibrationEffect on API 26 and above and the duration-only call on older
     * versions; time is in milliseconds.
     */
    private void Vibrator(int time) {
        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        //deprecated in API 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(time, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(time);
        }
    }

    /**
     * The order matters: the old balance is saved as the start of the count-up, then the new total
     * is written with commit, which is synchronous, so reading the key straight back returns coin
     * plus reward.
     */
    public void giveRewarded(int reward) {
        timecoin = coin;
        SharedPreferences.Editor editor = Prefers.edit();
        editor.putInt("coin", coin + reward);
        editor.commit();
        coin = Prefers.getInt("coin", 983479483);
        playcoinsound();
        // Adds 1 per 50 ms tick for about half a second, then onFinish sets the label to the
        // stored total. For example, with coin at 100 and reward 10 the label climbs from 101 and
        // ends at exactly 110, whatever count the ticks reached.
        new CountDownTimer(500, 50) {


            @Override
            public void onTick(long millisUntilFinished) {

                timecoin += 1;
                tvcoin.setText("" + timecoin);

            }

            @Override
            public void onFinish() {
                tvcoin.setText("" + coin);
                set_coin();
            }
        }.start();
        // Holds the coin animation back for 200 ms so it starts while the count-up is still
        // running.
        new CountDownTimer(200, 50) {


            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                shocoingif();
            }
        }.start();
    }

    /**
     * Also refreshes the balance label; counttimeShort true picks the short duration and false the
     * long one.
     */
    private void Toast(String message, boolean counttimeShort) {
        set_coin();
        if (counttimeShort) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Shows the animated coin drawable for 600 ms, then hides it with GONE so it stops taking
     * layout space.
     */
    private void shocoingif() {
        gifcoin.setVisibility(View.VISIBLE);

        gifcoin.setImageResource(R.drawable.coinsgif);
        new CountDownTimer(600, 200) {


            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                gifcoin.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Only runs when the sound flag is on. The five timers run at once on two players with
     * different tick intervals, so start is called over and over for about a second to make a
     * burst of coin sounds.
     */
    private void playcoinsound() {
        if (sound) {
            new CountDownTimer(1000, 100) {


                @Override
                public void onTick(long millisUntilFinished) {


                    coinmp.start();
                }

                @Override
                public void onFinish() {
                    coinmp.start();
                }
            }.start();

            new CountDownTimer(1000, 50) {


                @Override
                public void onTick(long millisUntilFinished) {


                    coin2mp.start();
                }

                @Override
                public void onFinish() {
                    coin2mp.start();
                }
            }.start();

            new CountDownTimer(1000, 150) {


                @Override
                public void onTick(long millisUntilFinished) {


                    coinmp.start();
                }

                @Override
                public void onFinish() {
                    coinmp.start();
                }
            }.start();
            new CountDownTimer(1000, 200) {


                @Override
                public void onTick(long millisUntilFinished) {


                    coinmp.start();
                }

                @Override
                public void onFinish() {
                    coinmp.start();
                }
            }.start();

            new CountDownTimer(600, 200) {


                @Override
                public void onTick(long millisUntilFinished) {


                    coinmp.start();
                }

                @Override
                public void onFinish() {
                    coinmp.start();
                }
            }.start();
        }
    }

    /**
     * Opens the coin store by name instead of using Prefers, so it gives the same result no matter
     * when Prefers was set up.
     */
    private void set_coin() {

        coin = getSharedPreferences("com.jsbapps.pu", MODE_PRIVATE).getInt("coin", 983479483);
        tvcoin.setText("" + coin);

    }
}
