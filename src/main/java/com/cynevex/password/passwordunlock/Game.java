/*
 * Runs one level of the pattern puzzle. It shows the level's first hint and the coin balance, and
 * sells up to two more hints for ten coins each. It checks each pattern drawn on the PatternView
 * against the level's stored answer. Level data and settings come from one preferences file and
 * the coin count from another. A right pattern unlocks the next level when one exists and returns
 * to Home; a wrong one clears the grid for another try.
 */
package com.cynevex.password.passwordunlock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import info.hoang8f.widget.FButton;

public class Game extends AppCompatActivity {
    /**
     * sharedpreferences holds the settings and the per-level keys (hints, answers, statuses, level
     * count); Prefers holds the coin count.
     */
    SharedPreferences sharedpreferences, Prefers;
    boolean music = true, vibration = false, sound = false;
    /**
     * hints is how many hints are on screen, from 1 up to 3; coin is a cached copy of the stored
     * count.
     */
    int level_number, hints, coin;
    MediaPlayer mp, musicmp;
    TextView level_title, tvcoin, hint_text;
    FButton hint;
    PatternView pattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.game);
        sharedpreferences = getSharedPreferences("com.cynevex.password.passwordunlock", Context.MODE_PRIVATE);
        Prefers = getSharedPreferences("com.jsbapps.pu", MODE_PRIVATE);
        sound = sharedpreferences.getBoolean("sound", false);
        music = sharedpreferences.getBoolean("music", false);
        vibration = sharedpreferences.getBoolean("vibration", false);
        level_number = getIntent().getIntExtra("level_number", 1);

        level_title = findViewById(R.id.game_level);
        tvcoin = findViewById(R.id.tvcoin_game);
        hint_text = findViewById(R.id.game_hints);
        hint = findViewById(R.id.game_hint);
        pattern = findViewById(R.id.game_pattern);

        //SOUNDS
        mp = MediaPlayer.create(this, R.raw.click);
        musicmp = MediaPlayer.create(this, R.raw.music);
        musicmp.setLooping(true);

        hint.setButtonColor(getResources().getColor(R.color.colorPrimaryDark));
        level_title.setText("Level " + level_number);
        hints = 1;
        // Hint keys follow level_h<hint>_<level>, so level 4's first hint is level_h1_4; a missing
        // key shows an empty line.
        hint_text.setText(sharedpreferences.getString("level_h1_" + level_number, ""));
        set_coin();

        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // click_event runs set_coin first, so the check below sees the balance now in
                // storage, including coins added on other screens.
                click_event();
                if (coin < 10) {
                    Toast("Not enough coins", true);
                } else {
                    Editor editor = Prefers.edit();
                    editor.putInt("coin", coin - 10);
                    editor.commit();
                    set_coin();
                    // Example: with 50 coins and one hint shown, a click stores 40, raises hints
                    // to 2 and appends level_h2_<level>. A second paid click shows hint 3 and
                    // disables the button, so hints never passes 3.
                    hints += 1;
                    hint_text.append("\n" + sharedpreferences.getString("level_h" + hints + "_" + level_number, ""));
                    if (hints == 3) {
                        hint.setEnabled(false);
                    }
                }
            }
        });
        pattern.setOnPatternListener(new PatternView.OnPatternListener() {
            @Override
            public void onPattern(String drawn) {
                click_event();
                // The drawn string lists dot numbers in the order joined, such as "1478", and must
                // equal level_output_<level> exactly.
                if (drawn.equals(sharedpreferences.getString("level_output_" + level_number, ""))) {
                    int next = level_number + 1;
                    // For the last level, such as 17 of 17 levels, next is 18, so nothing is
                    // unlocked and only the plain message shows.
                    if (next <= sharedpreferences.getInt("levels", 0)) {
                        Editor editor = sharedpreferences.edit();
                        editor.putString("status_" + next, "un");
                        editor.commit();
                        Toast("Right pattern! Level " + next + " unlocked.", true);
                    } else {
                        Toast("Right pattern!", true);
                    }
                    home();
                } else {
                    Toast("Wrong pattern", true);
                    pattern.clear();
                }
            }
        });
    }

    private void home() {
        Intent home = new Intent(Game.this, Home.class);
        startActivity(home);
        finish();
    }

    @Override
    public void onBackPressed() {
        click_event();
        home();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Music starts only when the stored setting is on; onPause pauses it, so it resumes here
        // from where it stopped.
        if (music) {
            musicmp.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (musicmp.isPlaying()) {
            musicmp.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp.release();
        musicmp.release();
    }

    private void click_event() {
        set_coin();
        if (vibration) {
            Vibrator(50);
        }
        if (sound) {
            mp.start();
        }
    }

    private void Vibrator(int vibrate_time) {
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(vibrate_time, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(vibrate_time);
        }
    }

    /**
     * Calls written Toast(...) in this class reach this method, while Toast.makeText names the
     * widget class.
     */
    private void Toast(String string, boolean is_short) {
        set_coin();
        if (is_short) {
            Toast.makeText(getApplicationContext(), string, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), string, Toast.LENGTH_LONG).show();
        }
    }

    //SET COINS ...
    private void set_coin() {
        // The default applies only when no coin count has been stored in Prefers.
        coin = Prefers.getInt("coin", 983479483);
        tvcoin.setText("" + coin);
    }
}
