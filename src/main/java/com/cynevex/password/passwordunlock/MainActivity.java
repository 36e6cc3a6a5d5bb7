/*
 * Shows a fullscreen splash screen with a progress bar, seeds the puzzle data into a private
 * SharedPreferences file on first run, and then opens Home after a short delay. onCreate starts a
 * progress timer that runs on its own, then reads the stored "levels" count to tell a first launch
 * from a later one. When the count is 0 it writes seventeen levels plus sound, vibration and music
 * defaults. In both cases it schedules a second timer whose onFinish starts Home. onPause finishes
 * the activity, so it does not stay on the back stack once Home comes forward.
 */
package com.cynevex.password.passwordunlock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    private ProgressBar progressBar;
    /**
     * Counts timer ticks from 0 and is changed only in the progress timer's onTick, so its value
     * is both the tick count and the bar's progress.
     */
    private int progressStatus = 0;
    /**
     * Opened in onCreate on a file named after the package in MODE_PRIVATE. Both the first-run
     * check and the seeding below go through this same instance.
     */
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before setContentView so the layout is inflated into a window that already hides the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        progressBar = findViewById(R.id.progressBar);
        // Home is expected to read the seeded keys from this same file name. Renaming it would
        // leave Home without level data.
        sharedpreferences =  getSharedPreferences("com.cynevex.password.passwordunlock", Context.MODE_PRIVATE);

        // Ticks about every 15 ms for 15 s, so it produces roughly 1000 increments at most. The
        // bar's maximum comes from the layout, and that decides when the bar looks full. The timer
        // is created on the main thread, so onTick may touch the view directly.
        new CountDownTimer(15000, 15) {
            public void onTick(long millisUntilFinished) {
                progressStatus = progressStatus + 1;
                progressBar.setProgress(progressStatus);
                // Logs every tick at error level under the tag "progre", which means roughly 1000
                // log lines per launch.
                Log.e("progre",String.valueOf(progressStatus));
            }

            public void onFinish() {
            }
        }.start();

        // First launch: seed the level data and default settings
        if (sharedpreferences.getInt("levels",0)==0 ) {
            // The check above relies on getInt returning its default 0 when "levels" has never
            // been written. Every put below is batched in this editor until the single commit.
            SharedPreferences.Editor editor = sharedpreferences.edit();
            // Each level block uses keys suffixed with the level number N: level_name_N as an int,
            // three hint strings level_h1_N to level_h3_N, the answer level_output_N, and
            // status_N. Most blocks also set dot_number_N. Level 1 gets status "un" while levels 2
            // to 17 get "lock". Answers are stored as strings, so a leading zero such as in "072"
            // survives, where an int would turn it into 72.
            editor.putInt("level_name_1", 1);            editor.putString("level_h1_1", "Initial of 4 words common in almost bollywood movie.");            editor.putString("level_h2_1", "Two straight line.");            editor.putString("level_h3_1", "This is an alphabet.");            editor.putString("level_output_1", "1478");            editor.putString("dot_number_1", "nine");            editor.putString("status_1", "un");            editor.putString("id_11111", "yes");
            editor.putInt("level_name_2", 2);            editor.putString("level_h1_2", "This is an alphabet.");            editor.putString("level_h2_2", "Having two inclined lines.");            editor.putString("level_h3_2", "Looks like a shape can hold water.");            editor.putString("level_output_2", "072");            editor.putString("dot_number_2", "nine");            editor.putString("status_2", "lock");            editor.putString("id_22222", "yes");
            editor.putInt("level_name_3", 3);            editor.putString("level_h1_3", "This s an alphabet.");            editor.putString("level_h2_3", "Five straight lines.");            editor.putString("level_h3_3", "This is a vowel.");            editor.putString("level_output_3", "452178");            editor.putString("dot_number_3", "nine");            editor.putString("status_3", "lock");            editor.putString("id_33333", "yes");
            editor.putInt("level_name_4", 4);            editor.putString("level_h1_4", "This is an alphabet.");            editor.putString("level_h2_4", "Having three straight lines.");            editor.putString("level_h3_4", "Looks like a cup.");            editor.putString("level_output_4", "06782");            editor.putString("status_4", "lock");            editor.putString("id_44444", "yes");
            editor.putInt("level_name_5", 5);            editor.putString("level_h1_5", "This is a single digit.");            editor.putString("level_h2_5", "Looks like a trunk of elephant.");            editor.putString("level_h3_5", "Five straight lines.");            editor.putString("level_output_5", "347601");            editor.putString("dot_number_5", "nine");            editor.putString("status_5", "lock");            editor.putString("id_55555", "yes");
            editor.putInt("level_name_6", 6);            editor.putString("level_h1_6", "This is an alphabet.");            editor.putString("level_h2_6", "Looks like a snake.");            editor.putString("level_h3_6", "Five straight lines.");            editor.putString("level_output_6", "674301");            editor.putString("dot_number_6", "nine");            editor.putString("status_6", "lock");            editor.putString("id_666666", "yes");
            editor.putInt("level_name_7", 7);            editor.putString("level_h1_7", "A number.");            editor.putString("level_h2_7", "Highest single digit.");            editor.putString("level_h3_7", "5 straight lines.");            editor.putString("level_output_7", "782145");            editor.putString("dot_number_7", "nine");            editor.putString("status_7", "lock");            editor.putString("id_77777", "yes");
            editor.putInt("level_name_8", 8);            editor.putString("level_h1_8", "Looks lika a polo bat.");            editor.putString("level_h2_8", "Four straght lines.");            editor.putString("level_h3_8", "This is an alphabet.");            editor.putString("level_output_8", "45217");            editor.putString("dot_number_8", "nine");            editor.putString("status_8", "lock");            editor.putString("id_88888", "yes");
            editor.putInt("level_name_9", 9);            editor.putString("level_h1_9", "Three horizontal and three vertical lines.");            editor.putString("level_h2_9", "Six straght lines.");            editor.putString("level_h3_9", "This is an alphabet.");            editor.putString("level_output_9", "5412876");            editor.putString("dot_number_9", "nine");            editor.putString("status_9", "lock");            editor.putString("id_99999", "yes");

            editor.putInt("level_name_10", 10);            editor.putString("level_h1_10", "This is a logo.");            editor.putString("level_h2_10", "Having two inclined lines.");            editor.putString("level_h3_10", "Symbol of nike.");            editor.putString("level_output_10", "273");            editor.putString("dot_number_10", "nine");            editor.putString("status_10", "lock");            editor.putString("id_1100", "yes");
            editor.putInt("level_name_11", 11);            editor.putString("level_h1_11", "This is a smallest natural number.");            editor.putString("level_h2_11", "Four straight lines.");            editor.putString("level_h3_11", "not");            editor.putString("level_output_11", "314786");            editor.putString("dot_number_11", "nine");            editor.putString("status_11", "lock");            editor.putString("id_1111", "yes");
            editor.putInt("level_name_12", 12);            editor.putString("level_h1_12", "This is an alphabet.");            editor.putString("level_h2_12", "Having four straight lines.");            editor.putString("level_h3_12", "Frst letter of a person name who invented X-ray.");            editor.putString("level_output_12", "84217");            editor.putString("dot_number_12", "nine");            editor.putString("status_12", "lock");            editor.putString("id_1122", "yes");
            editor.putInt("level_name_13", 13);            editor.putString("level_h1_13", "Bachelor degree.");            editor.putString("level_h2_13", "Having two letters.");            editor.putString("level_h3_13", "Seven straight lines.");            editor.putString("level_output_13", "52403816");            editor.putString("dot_number_13", "nine");            editor.putString("status_13", "lock");            editor.putString("id_1133", "yes");
            editor.putInt("level_name_14", 14);            editor.putString("level_h1_14", "An arrow head and letter Y.");            editor.putString("level_h2_14", "Eight straight lines.");            editor.putString("level_h3_14", "All points are connected.");            editor.putString("level_output_14", "740851362");            editor.putString("dot_number_14", "nine");            editor.putString("status_14", "lock");            editor.putString("id_1144", "yes");
            editor.putInt("level_name_15", 15);            editor.putString("level_h1_15", "Mix of K and V.");            editor.putString("level_h2_15", "4 straight lines.");            editor.putString("level_h3_15", "Five points are connected.");            editor.putString("level_output_15", "73160");            editor.putString("dot_number_15", "nine");            editor.putString("status_15", "lock");            editor.putString("id_1155", "yes");
            editor.putInt("level_name_16", 16);            editor.putString("level_h1_16", "This is a number.");            editor.putString("level_h2_16", "Looks like a flag.");            editor.putString("level_h3_16", "Three straight lines.");            editor.putString("level_output_16", "74135");            editor.putString("dot_number_16", "nine");            editor.putString("status_16", "lock");            editor.putString("id_1166", "yes");
            editor.putInt("level_name_17", 17);            editor.putString("level_h1_17", "Ice cream.");            editor.putString("level_h2_17", "Five straight lines.");            editor.putString("level_h3_17", "Seven points are connected.");            editor.putString("level_output_17", "0345217");            editor.putString("dot_number_17", "nine");            editor.putString("status_17", "lock");            editor.putString("1177", "yes");

            // Default settings are written only on first run, so later changes made elsewhere to
            // these keys are never overwritten here.
            editor.putBoolean("sound",true);
            editor.putBoolean("vibration",false);
            editor.putBoolean("music",true);

            // This matches the seventeen level blocks above. Any nonzero value stops this branch
            // from running again, so a level added later reaches only fresh installs unless the
            // check changes too.
            editor.putInt("levels",17);
            // commit writes synchronously on the main thread, so every key is stored before the 2
            // s timer below starts Home. apply would return before the write finished.
            editor.commit();
            // onTick is empty, so this timer is just a delay. Only onFinish matters, and it opens
            // Home 2 s after seeding completes.
            new CountDownTimer(2000, 25) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    // MainActivity.this is needed because a bare this here would refer to the
                    // anonymous CountDownTimer, not a Context.
                    Intent in = new Intent(MainActivity.this, Home.class);
                    startActivity(in);

                }
            }.start();
        }
        else {
            // On later launches nothing is seeded, and Home opens after 2.5 s instead.
            new CountDownTimer(2500, 25) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    Intent in = new Intent(MainActivity.this, Home.class);
                    startActivity(in);

                }
            }.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Starting Home pauses this activity and finish removes it, so Back from Home does not
        // return to the splash. Leaving the app during the splash also pauses this activity, which
        // finishes it in the same way.
        finish();
    }
}
