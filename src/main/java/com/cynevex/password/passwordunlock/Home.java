/*
 * Runs the game's main menu screen, switching panels inside one shared dialog (home, levels,
 * settings, exit prompt, loading) by hiding them all through visibalfalse and then showing the one
 * that is needed. Levels are read from shared preferences in pages of nine. setLEVELS numbers and
 * unlocks the nine buttons starting at level_status, and tapping an unlocked button opens Game
 * with that level number. When the player pages past the last stored level, get_Level_data posts
 * to the configured server on a background task, stores each level whose unique ID is new, and
 * redraws page one. Coins live in a separate preferences file, and set_coin rereads them on most
 * actions and lifecycle callbacks so the counter follows changes made on other screens.
 */
package com.cynevex.password.passwordunlock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import info.hoang8f.widget.FButton;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;

/**
 * Main menu activity. All state lives in the fields below and is shared by the click handlers, the
 * level grid logic and the download task.
 */
public class Home extends AppCompatActivity {
    /**
     * Menu, settings, exit-prompt and level-grid buttons. button_1 to button_9 show the level
     * numbers of the current page as text, and their click handlers parse that text back into the
     * level to open.
     */
    FButton home_play, home_how_to_play, home_setting, home_quit,
            levels_home, areyousureYes, areyousureNo, setting_home, setting_music, setting_sound, setting_vibration,
            button_1, button_2, button_3, button_4, button_5, button_6, button_7, button_8, button_9;
    /**
     * Panels inside the shared dialog. Callers hide them all through visibalfalse and then make
     * one visible, while the dialog container itself is shown or hidden separately.
     */
    LinearLayout dialog, levels, homee, loding_dialog, areyousure, setting;
    /**
     * Page arrows for the level grid. setLEVELS enables or disables left_arrow depending on
     * whether the first page is shown.
     */
    ImageButton left_arrow, right_arrow;
    TextView dilog_titel, tvcoin;
    SharedPreferences sharedpreferences;
    /**
     * Separator flag for bufferedWriterDataFN: while it is true, the next form field is written
     * without a leading ampersand, and writing that field clears it.
     */
    boolean check = true;
    /**
     * Download address for levels, loaded from the Server string resource in onCreate.
     */
    String server = "";
    /**
     * These starting values are replaced in onCreate by the stored preferences, and each stored
     * value defaults to false when its key is missing.
     */
    boolean music = true, vibration = false, sound = false;
    /**
     * total_levels is the number of levels stored in preferences, with their keys numbered
     * 1..total_levels. level_status is the level shown on the first grid button, so it is 1 plus a
     * multiple of 9. coin mirrors the value in the separate coin preferences file.
     */
    int total_levels, level_status, coin;
    /**
     * Click sound played by click_event while sound is on.
     */
    MediaPlayer mp;
    /**
     * Coin icon. It opens the Coin screen and is also the target of the first-run hint.
     */
    ImageView ivcoin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is requested before setContentView inflates the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.home);
        server = getResources().getString(R.string.Server);
        // This file holds the settings flags, the level count, per-level data and lock status.
        // Coins are kept in a different file, read in set_coin.
        sharedpreferences = getSharedPreferences("com.cynevex.password.passwordunlock", Context.MODE_PRIVATE);
        sound = sharedpreferences.getBoolean("sound", false);
        music = sharedpreferences.getBoolean("music", false);
        vibration = sharedpreferences.getBoolean("vibration", false);

        //SOME OTHER ....
        dialog = findViewById(R.id.dialog);
        dilog_titel = findViewById(R.id.dialog_titel);
        left_arrow = findViewById(R.id.left_arrow);
        right_arrow = findViewById(R.id.right_arrow);
        areyousure = findViewById(R.id.areyoushore);
        areyousureNo = findViewById(R.id.areyoushore_no);
        areyousureYes = findViewById(R.id.areyoushore_yes);
        setting = findViewById(R.id.Setting);
        setting_music = findViewById(R.id.Setting_music);
        setting_sound = findViewById(R.id.Setting_sound);
        setting_home = findViewById(R.id.Setting_home);
        setting_vibration = findViewById(R.id.Setting_vibration);

        //LAVELS...
        levels = findViewById(R.id.levels);
        levels_home = findViewById(R.id.Levels_home);
        button_1 = findViewById(R.id.Button_1);
        button_2 = findViewById(R.id.Button_2);
        button_3 = findViewById(R.id.Button_3);
        button_4 = findViewById(R.id.Button_4);
        button_5 = findViewById(R.id.Button_5);
        button_6 = findViewById(R.id.Button_6);
        button_7 = findViewById(R.id.Button_7);
        button_8 = findViewById(R.id.Button_8);
        button_9 = findViewById(R.id.Button_9);

        //HOME...
        homee = findViewById(R.id.Homee);
        home_how_to_play = findViewById(R.id.Homee_how_to_play);
        home_play = findViewById(R.id.Homee_play);
        home_quit = findViewById(R.id.Homee_quit);
        home_setting = findViewById(R.id.Homee_setting);

        //LODING DIA...
        loding_dialog = findViewById(R.id.loding_dialog);
        // Coin counter text. set_coin overwrites it on almost every action.
        tvcoin = findViewById(R.id.tvcoin);
        ivcoin = findViewById(R.id.ivcoin);

        //SOUNDS
        mp = MediaPlayer.create(this, R.raw.click);

        //BUTTON BGCOLOR...
        home_play.setButtonColor(getResources().getColor(R.color.colorPrimaryDark));
        home_how_to_play.setButtonColor(getResources().getColor(R.color.colorPrimaryDark));
        home_setting.setButtonColor(getResources().getColor(R.color.colorPrimaryDark));
        home_quit.setButtonColor(getResources().getColor(R.color.colorPrimaryDark));
        levels_home.setButtonColor(getResources().getColor(R.color.colorPrimaryDark));
        areyousureYes.setButtonColor(getResources().getColor(R.color.colorPrimaryDark));
        areyousureNo.setButtonColor(getResources().getColor(R.color.colorButoonNaon));
        setting_home.setButtonColor(getResources().getColor(R.color.colorPrimaryDark));
        setting_music.setButtonColor(getResources().getColor(R.color.colorPrimaryDark));
        setting_sound.setButtonColor(getResources().getColor(R.color.colorPrimaryDark));
        setting_vibration.setButtonColor(getResources().getColor(R.color.colorPrimaryDark));
        // Greys out and disables all nine level buttons until setLEVELS applies the real lock
        // states.
        setcolorinlevelsbutton();

        //FOR COINS ...
        SharedPreferences settings = getSharedPreferences("com.jsbapps.pu", MODE_PRIVATE);
        // 983479483 serves only as a "no value stored" marker. When the key is missing, the player
        // gets a starting balance of 50 and a one-time hint pointing at the coin icon.
        coin = settings.getInt("coin", 983479483);
        if (coin == 983479483) {
            Editor editor_coin = settings.edit();
            editor_coin.putInt("coin", 50);
            editor_coin.commit();
            // Reads the value back after commit, so coin holds what was actually stored.
            coin = settings.getInt("coin", 983479483);
            tvcoin.setText("" + coin);
            // The tooltip appears only on this first run, because later launches find the coin key
            // already present and take the else branch.
            new GuideView.Builder(this)
                    .setTitle("Get more coins.")
                    .setContentText("Click Here For Free Coins\n.....✨✨✨✨✨✨✨.....")
                    .setGravity(Gravity.auto) //optional
                    .setDismissType(DismissType.anywhere) //optional
                    .setTargetView(ivcoin)
                    .setContentTextSize(14)//optional
                    .setTitleTextSize(18)//optional
                    .build()
                    .show();

        } else {
            tvcoin.setText("" + coin);
        }

        // Tapping either the count or the icon plays the click feedback and opens the Coin screen.
        tvcoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click_event();
                getmorecoin();
            }
        });
        ivcoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click_event();
                getmorecoin();
            }
        });


        //FOR LEVELS
        total_levels = sharedpreferences.getInt("levels", 0);
        if (total_levels == 0) {
            Intent main = new Intent(Home.this, MainActivity.class);
            startActivity(main);
            Toast("Sorry something went wrong", false);
            finish();
        }
        // Starts on the first page, so the buttons show levels 1 to 9.
        level_status = 1;
        setLEVELS(level_status);

        right_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click_event();
                // Advances only if the next page starts at or below the last stored level. For
                // example, with total_levels 20 the pages start at 1, 10 and 19. A tap on page 19
                // computes 28 > 20, which triggers a download (if online) instead of a page
                // change.
                if (level_status + 9 <= total_levels) {
                    level_status += 9;
                    setLEVELS(level_status);
                } else {
                    if (!isNetworkAvailable()) {
                        Toast("Please check internet connection", true);
                    } else {
                        get_Level_data(server);
                    }
                }
            }
        });
        left_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click_event();
                // No lower bound check is made here. setLEVELS disables this arrow on the page
                // starting at 1, so a tap never moves below that page.
                level_status -= 9;
                setLEVELS(level_status);
            }
        });

        //CHANGE THE WINDOW...
        visibalfalse();
        dilog_titel.setText("Home");
        homee.setVisibility(View.VISIBLE);
        dialog.setVisibility(View.GONE);

        // Play opens the level grid at whatever page level_status currently points to, together
        // with both arrows.
        home_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                visibalfalse();
                click_event();
                dilog_titel.setText("Levels");
                left_arrow.setVisibility(View.VISIBLE);
                right_arrow.setVisibility(View.VISIBLE);
                levels.setVisibility(View.VISIBLE);
                dialog.setVisibility(View.VISIBLE);
            }
        });
        // Repaints the three toggles from the current flags each time the panel opens. ON uses
        // colorPrimaryDark and OFF uses colorButoonNaon, matching the toggle handlers below.
        home_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                visibalfalse();
                click_event();
                dilog_titel.setText("Settings");
                if(vibration){
                    setting_vibration.setButtonColor(getResources().getColor(R.color.colorPrimaryDark));
                    setting_vibration.setText("Vibration ON");
                }else{
                    setting_vibration.setButtonColor(getResources().getColor(R.color.colorButoonNaon));
                    setting_vibration.setText("Vibration OFF");
                }
                if(sound){
                    setting_sound.setButtonColor(getResources().getColor(R.color.colorPrimaryDark));
                    setting_sound.setText("Sound ON");
                }else{
                    setting_sound.setButtonColor(getResources().getColor(R.color.colorButoonNaon));
                    setting_sound.setText("Sound OFF");
                }
                if(music){
                    setting_music.setButtonColor(getResources().getColor(R.color.colorPrimaryDark));
                    setting_music.setText("Music ON");
                }else{
                    setting_music.setButtonColor(getResources().getColor(R.color.colorButoonNaon));
                    setting_music.setText("Music OFF");
                }
                setting.setVisibility(View.VISIBLE);
                dialog.setVisibility(View.VISIBLE);
            }
        });
        // How_to_Play opens as a separate activity on top of this one. Home is not finished, so
        // Back returns here.
        home_how_to_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click_event();
                Intent htp = new Intent(Home.this, How_to_Play.class);
                startActivity(htp);
                dialog.setVisibility(View.GONE);
            }
        });
        // Quit closes the activity immediately. The confirmation panel is used only by the Back
        // key.
        home_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click_event();
                finish();
            }
        });

        // Each toggle flips the in-memory flag, updates its button, and writes the new value with
        // commit(), which stores it synchronously before the handler returns.
        setting_vibration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click_event();
                if(vibration){
                    vibration = false;
                    setting_vibration.setButtonColor(getResources().getColor(R.color.colorButoonNaon));
                    setting_vibration.setText("Vibration OFF");
                    Editor editor = sharedpreferences.edit();
                    editor.putBoolean("vibration",false);
                    editor.commit();
                }else{
                    vibration = true;
                    setting_vibration.setButtonColor(getResources().getColor(R.color.colorPrimaryDark));
                    setting_vibration.setText("Vibration ON");
                    Editor editor = sharedpreferences.edit();
                    editor.putBoolean("vibration",true);
                    editor.commit();
                }
            }
        });
        // click_event runs before the flip, so it uses the old value. Turning sound off plays one
        // last click, and turning it on is silent.
        setting_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click_event();
                if(sound){
                    sound = false;
                    setting_sound.setButtonColor(getResources().getColor(R.color.colorButoonNaon));
                    setting_sound.setText("Sound OFF");
                    Editor editor = sharedpreferences.edit();
                    editor.putBoolean("sound",false);
                    editor.commit();
                }else{
                    sound = true;
                    setting_sound.setButtonColor(getResources().getColor(R.color.colorPrimaryDark));
                    setting_sound.setText("Sound ON");
                    Editor editor = sharedpreferences.edit();
                    editor.putBoolean("sound",true);
                    editor.commit();
                }
            }
        });
        // Same toggle pattern, persisted under the music key.
        setting_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click_event();
                if(music){
                    music = false;
                    setting_music.setButtonColor(getResources().getColor(R.color.colorButoonNaon));
                    setting_music.setText("Music OFF");
                    Editor editor = sharedpreferences.edit();
                    editor.putBoolean("music",false);
                    editor.commit();
                }else{
                    music = true;
                    setting_music.setButtonColor(getResources().getColor(R.color.colorPrimaryDark));
                    setting_music.setText("Music ON");
                    Editor editor = sharedpreferences.edit();
                    editor.putBoolean("music", true);
                    editor.commit();
                }
            }
        });
        // Returns from settings to the home panel and hides the dialog container.
        setting_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                visibalfalse();
                dilog_titel.setText("Home");
                homee.setVisibility(View.VISIBLE);
                click_event();
                dialog.setVisibility(View.GONE);
            }
        });
        // Returns from the level grid to the home panel. level_status is kept, so Play reopens the
        // same page.
        levels_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                visibalfalse();
                dilog_titel.setText("Home");
                homee.setVisibility(View.VISIBLE);
                click_event();
                dialog.setVisibility(View.GONE);
            }
        });
        // The level number comes from the text set by setLEVELS. On the page starting at 10,
        // button_1 opens level 10. Locked or blank slots are disabled, so they receive no clicks.
        button_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int level_number = Integer.parseInt(button_1.getText().toString());
                levels_button_click(1, level_number);
                click_event();
            }
        });
        button_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int level_number = Integer.parseInt(button_2.getText().toString());
                levels_button_click(2, level_number);
                click_event();
            }
        });
        button_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int level_number = Integer.parseInt(button_3.getText().toString());
                levels_button_click(3, level_number);
                click_event();
            }
        });
        button_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int level_number = Integer.parseInt(button_4.getText().toString());
                levels_button_click(4, level_number);
                click_event();
            }
        });
        button_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int level_number = Integer.parseInt(button_5.getText().toString());
                levels_button_click(5, level_number);
                click_event();
            }
        });
        button_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int level_number = Integer.parseInt(button_6.getText().toString());
                levels_button_click(6, level_number);
                click_event();
            }
        });
        button_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int level_number = Integer.parseInt(button_7.getText().toString());
                levels_button_click(7, level_number);
                click_event();
            }
        });
        button_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int level_number = Integer.parseInt(button_8.getText().toString());
                levels_button_click(8, level_number);
                click_event();
            }
        });
        button_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int level_number = Integer.parseInt(button_9.getText().toString());
                levels_button_click(9, level_number);
                click_event();
            }
        });
        // Declining the exit prompt restores the home view.
        areyousureNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click_event();
                visibalfalse();
                dilog_titel.setText("Home");
                homee.setVisibility(View.VISIBLE);
                dialog.setVisibility(View.GONE);
            }
        });
        // Confirming the exit closes the activity without click feedback.
        areyousureYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
    /**
     * Refreshes the coin counter, then puts every grid button into the locked look and disables
     * it. setLEVELS later enables those that are unlocked.
     */
    private void setcolorinlevelsbutton() {
        set_coin();
        button_1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorButtonLDC)));
        button_2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorButtonLDC)));
        button_3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorButtonLDC)));
        button_4.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorButtonLDC)));
        button_5.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorButtonLDC)));
        button_6.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorButtonLDC)));
        button_7.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorButtonLDC)));
        button_8.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorButtonLDC)));
        button_9.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorButtonLDC)));
        button_1.setEnabled(false);
        button_2.setEnabled(false);
        button_3.setEnabled(false);
        button_4.setEnabled(false);
        button_5.setEnabled(false);
        button_6.setEnabled(false);
        button_7.setEnabled(false);
        button_8.setEnabled(false);
        button_9.setEnabled(false);
    }

    /**
     * Refreshes the counter and opens the Coin screen. The balance may change there, and onStart
     * rereads it when this screen becomes visible again.
     */
    private void getmorecoin() {
        set_coin();
        Intent intent = new Intent(this, Coin.class);
        startActivity(intent);
    }

    /**
     * Hides every panel and both arrows but leaves the dialog container alone. Each caller then
     * shows the panel it needs and sets the dialog visibility itself.
     */
    private void visibalfalse() {
        set_coin();
        homee.setVisibility(View.GONE);
        areyousure.setVisibility(View.GONE);
        setting.setVisibility(View.GONE);
        levels.setVisibility(View.GONE);
        homee.setVisibility(View.GONE);
        left_arrow.setVisibility(View.GONE);
        right_arrow.setVisibility(View.GONE);
        loding_dialog.setVisibility(View.GONE);
    }

    /**
     * Shows a Toast: LENGTH_SHORT when is_short is true, otherwise LENGTH_LONG. It uses the
     * application context and also refreshes the coin counter.
     */
    private void Toast(String string, boolean is_short) {
        set_coin();
        if (is_short) {
            Toast.makeText(getApplicationContext(), string, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), string, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starts Game with the level number in the level_number extra, then closes Home so this
     * instance is not left beneath Game.
     */
    private void levels_button_click(int which_level, int level_number) {
        Intent game = new Intent(this, Game.class);
        game.putExtra("level_number", level_number);
        startActivity(game);
        finish();
    }

    /**
     * Tap feedback: a 50 ms vibration and the click sound, each only when its flag is on.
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
     * Does not call super, so Back never closes the screen directly. It shows the exit prompt,
     * whose Yes button finishes the activity.
     */
    @Override
    public void onBackPressed() {
        set_coin();
        visibalfalse();
        dilog_titel.setText("Exit");
        areyousure.setVisibility(View.VISIBLE);
    }

    /**
     * Uses VibrationEffect.createOneShot with default amplitude on Android 8.0 (API 26) and later,
     * and the plain duration overload on older releases.
     */
    private void Vibrator(int vibrate_time) {
        set_coin();
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(vibrate_time, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(vibrate_time);
        }
    }

    /**
     * The lifecycle hooks below only refresh the coin display, so balance changes stored by other
     * screens appear when this one is shown or left.
     */
    @Override
    protected void onStart() {
        super.onStart();
        set_coin();
    }

    @Override
    protected void onStop() {
        super.onStop();
        set_coin();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        set_coin();
    }

    @Override
    protected void onPause() {
        super.onPause();
        set_coin();
    }

    /**
     * Fills the nine buttons with levels level_1 to level_1+8. A slot beyond total_levels is
     * blanked, made transparent and disabled. For an existing level, status_<n> is read from
     * preferences, and a missing key counts as lock. Locked levels are greyed and disabled, while
     * any other stored value enables the button. Example: level_1 10 with total_levels 14 shows 10
     * to 14 and leaves the last four slots empty.
     */
    private void setLEVELS(int level_1) {
        int level_2 = level_1 + 1;
        int level_3 = level_1 + 2;
        int level_4 = level_1 + 3;
        int level_5 = level_1 + 4;
        int level_6 = level_1 + 5;
        int level_7 = level_1 + 6;
        int level_8 = level_1 + 7;
        int level_9 = level_1 + 8;
        String status_1, status_2, status_3, status_4, status_5, status_6, status_7, status_8, status_9;

        // The first page has no previous page, so the left arrow gets the inactive image and is
        // disabled.
        if (level_1 == 1) {
            left_arrow.setImageResource(R.drawable.arrow_non);
            left_arrow.setEnabled(false);
        } else {
            left_arrow.setImageResource(R.drawable.arrow);
            left_arrow.setEnabled(true);
        }

        // Slot 1. The same existence check, lock test and labelling repeat unchanged for slots 2
        // to 9 below.
        if (total_levels >= level_1) {
            status_1 = sharedpreferences.getString("status_" + level_1, "lock");
            if (status_1.equals("lock") || status_1 == "lock") {
                button_1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorButtonLDC)));
                button_1.setEnabled(false);
            } else {
                button_1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
                button_1.setEnabled(true);
            }
            button_1.setText("" + level_1);
        } else {
            button_1.setText("");
            button_1.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            button_1.setEnabled(false);
        }
        if (total_levels >= level_2) {
            status_2 = sharedpreferences.getString("status_" + level_2, "lock");
            if (status_2.equals("lock") || status_2 == "lock") {
                button_2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorButtonLDC)));
                button_2.setEnabled(false);
            } else {
                button_2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
                button_2.setEnabled(true);
            }
            button_2.setText("" + level_2);
        } else {
            button_2.setText("");
            button_2.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            button_2.setEnabled(false);
        }
        if (total_levels >= level_3) {
            status_3 = sharedpreferences.getString("status_" + level_3, "lock");
            if (status_3.equals("lock") || status_3 == "lock") {
                button_3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorButtonLDC)));
                button_3.setEnabled(false);
            } else {
                button_3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
                button_3.setEnabled(true);
            }
            button_3.setText("" + level_3);
        } else {
            button_3.setText("");
            button_3.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            button_3.setEnabled(false);
        }
        if (total_levels >= level_4) {
            status_4 = sharedpreferences.getString("status_" + level_4, "lock");
            if (status_4.equals("lock") || status_4 == "lock") {
                button_4.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorButtonLDC)));
                button_4.setEnabled(false);
            } else {
                button_4.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
                button_4.setEnabled(true);
            }
            button_4.setText("" + level_4);
        } else {
            button_4.setText("");
            button_4.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            button_4.setEnabled(false);
        }
        if (total_levels >= level_5) {
            status_5 = sharedpreferences.getString("status_" + level_5, "lock");
            if (status_5.equals("lock") || status_5 == "lock") {
                button_5.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorButtonLDC)));
                button_5.setEnabled(false);
            } else {
                button_5.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
                button_5.setEnabled(true);
            }
            button_5.setText("" + level_5);
        } else {
            button_5.setText("");
            button_5.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            button_5.setEnabled(false);
        }
        if (total_levels >= level_6) {
            status_6 = sharedpreferences.getString("status_" + level_6, "lock");
            if (status_6.equals("lock") || status_6 == "lock") {
                button_6.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorButtonLDC)));
                button_6.setEnabled(false);
            } else {
                button_6.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
                button_6.setEnabled(true);
            }
            button_6.setText("" + level_6);
        } else {
            button_6.setText("");
            button_6.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            button_6.setEnabled(false);
        }
        if (total_levels >= level_7) {
            status_7 = sharedpreferences.getString("status_" + level_7, "lock");
            if (status_7.equals("lock") || status_7 == "lock") {
                button_7.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorButtonLDC)));
                button_7.setEnabled(false);
            } else {
                button_7.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
                button_7.setEnabled(true);
            }
            button_7.setText("" + level_7);
        } else {
            button_7.setText("");
            button_7.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            button_7.setEnabled(false);
        }
        if (total_levels >= level_8) {
            status_8 = sharedpreferences.getString("status_" + level_8, "lock");
            if (status_8.equals("lock") || status_8 == "lock") {
                button_8.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorButtonLDC)));
                button_8.setEnabled(false);
            } else {
                button_8.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
                button_8.setEnabled(true);
            }
            button_8.setText("" + level_8);
        } else {
            button_8.setText("");
            button_8.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            button_8.setEnabled(false);
        }
        if (total_levels >= level_9) {
            status_9 = sharedpreferences.getString("status_" + level_9, "lock");
            if (status_9.equals("lock") || status_9 == "lock") {
                button_9.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorButtonLDC)));
                button_9.setEnabled(false);
            } else {
                button_9.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
                button_9.setEnabled(true);
            }
            button_9.setText("" + level_9);
        } else {
            button_9.setText("");
            button_9.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            button_9.setEnabled(false);
        }

    }

    //SET COINS ...
    private void set_coin() {
        // Rereads the balance from its own preferences file on every call instead of trusting the
        // field, so the display follows values stored by other activities. The 983479483 marker
        // appears only if the key was never written.
        coin = getSharedPreferences("com.jsbapps.pu", MODE_PRIVATE).getInt("coin", 983479483);
        tvcoin.setText("" + coin);
    }

    /**
     * Downloads level definitions off the main thread. A loading panel is shown while the request
     * runs, and the results are merged into preferences in onPostExecute, which runs on the main
     * thread.
     */
    public void get_Level_data(final String ServerURL) {

        // Local AsyncTask: no input, no progress, and the raw response body as its result.
        class AsyncTaskDownloadClass extends AsyncTask<Void, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                visibalfalse();
                dilog_titel.setText("Loding");
                loding_dialog.setVisibility(View.VISIBLE);
                dialog.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                visibalfalse();
                dilog_titel.setText("Levels");
                left_arrow.setVisibility(View.VISIBLE);
                right_arrow.setVisibility(View.VISIBLE);
                levels.setVisibility(View.VISIBLE);
                // A body containing this text is treated as a server-side error. An empty body,
                // from a non-200 status or a network exception, falls through to the JSON parse,
                // which throws and is reported in the catch.
                if (response.contains("Failed to Connect to Database")) {
                    Toast("Server Error", true);
                } else {
                    try {
                        // Expects an array of objects, each holding the six fields read below. A
                        // missing field throws JSONException and stops the loop, but levels
                        // already committed stay stored.
                        JSONArray array = new JSONArray(response);
                        for (int count = 0; count < array.length(); count++) {
                            JSONObject object = array.getJSONObject(count);
                            String level_h1 = object.getString("Level_H1");
                            String level_h2 = object.getString("Level_H2");
                            String level_h3 = object.getString("Level_H3");
                            String level_Output = object.getString("Level_Output");
                            String dot_number_in_word = object.getString("Dot_number_in_word");
                            String Level_Unique_ID = object.getString("Level_Unique_ID");
                            // Logs every field of the entry, separated by runs of x.
                            Log.e("error", level_h1 + "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx" + level_h2 + "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx" + level_h3 + "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx" + level_Output + "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx" + Level_Unique_ID + "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx" + dot_number_in_word + "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
                            SharedPreferences settings = getSharedPreferences("com.cynevex.password.passwordunlock", MODE_PRIVATE);
                            // Reread on each iteration, so number is always one past the latest
                            // committed level.
                            total_levels = settings.getInt("levels", 0);
                            int number = total_levels + 1;
                            // The id_<uid> key marks a level that was already downloaded. A
                            // missing key returns the noidaveleble default, which means the level
                            // is new.
                            String id = settings.getString("id_" + Level_Unique_ID, "noidaveleble");
                            if (id.equals("noidaveleble")) {
                                // A new level gets the next number and starts locked. For example,
                                // with 18 levels stored, the first new one is saved under
                                // level_h1_19, status_19 and so on, and levels becomes 19.
                                Editor editor = settings.edit();
                                editor.putInt("level_name_" + number, number);
                                editor.putString("level_h1_" + number, level_h1);
                                editor.putString("level_h2_" + number, level_h2);
                                editor.putString("level_h3_" + number, level_h3);
                                editor.putString("level_output_" + number, level_Output);
                                editor.putString("dot_number_" + number, dot_number_in_word);
                                editor.putString("status_" + number, "lock");
                                editor.putString("id_" + Level_Unique_ID, "yes");
                                editor.putInt("levels", number);
                                total_levels = number;
                                editor.commit();

                            } else {
                                // This message appears once for each already-known level in the
                                // response, so a repeat download of 9 known levels shows it 9
                                // times.
                                Toast("No Level Found", true);
                                Log.e("error", "No Level Found  xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
                            }
                        }
                        // After the merge, the grid returns to the first page, the levels panel
                        // and the dialog are shown again, and click feedback plays.
                        level_status = 1;
                        setLEVELS(level_status);
                        visibalfalse();
                        click_event();
                        dilog_titel.setText("Levels");
                        left_arrow.setVisibility(View.VISIBLE);
                        right_arrow.setVisibility(View.VISIBLE);
                        levels.setVisibility(View.VISIBLE);
                        dialog.setVisibility(View.VISIBLE);
                    } catch (JSONException exception) {
                        // Parse errors are printed, logged and shown to the player as a long Toast
                        // containing the exception text.
                        exception.printStackTrace();
                        Log.e("error", exception.toString() + "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
                        Toast(exception.toString(), false);
                    }
                }
            }

            @Override
            protected String doInBackground(Void... params) {
                // Runs on a background thread and posts an empty form. The result is an empty
                // string on any failure.
                return new HttpPostClass().HttpPostRequest(ServerURL, new HashMap<String, String>());
            }
        }

        // Each call starts a new task. AsyncTask.execute has to be called from the main thread, as
        // the right-arrow handler does.
        new AsyncTaskDownloadClass().execute();
    }

    /**
     * Returns true only when an active network exists and reports itself connected. The right
     * arrow checks this before calling get_Level_data.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which makes the
        // result false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Inner class, so bufferedWriterDataFN can read and clear the activity's check field.
     */
    public class HttpPostClass {
        /**
         * Sends PData as a UTF-8 form body with POST and returns the response body with its line
         * breaks removed, since readLine strips them. Returns an empty string when the status is
         * not 200 or any exception is thrown.
         */
        public String HttpPostRequest(String requestURL, HashMap<String, String> PData) {
            StringBuilder stringBuilder = new StringBuilder();
            try {
                URL url;
                HttpURLConnection httpURLConnectionObject;
                OutputStream OutPutStream;
                BufferedWriter bufferedWriterObject;
                BufferedReader bufferedReaderObject;
                int RC;

                url = new URL(requestURL);

                httpURLConnectionObject = (HttpURLConnection) url.openConnection();

                // 19-second limits for connecting and for each read, so an unresponsive server
                // ends the background task instead of blocking it indefinitely.
                httpURLConnectionObject.setReadTimeout(19000);

                httpURLConnectionObject.setConnectTimeout(19000);

                httpURLConnectionObject.setRequestMethod("POST");

                httpURLConnectionObject.setDoInput(true);

                // Output must be enabled before getOutputStream is called, and that call opens the
                // connection.
                httpURLConnectionObject.setDoOutput(true);

                OutPutStream = httpURLConnectionObject.getOutputStream();

                bufferedWriterObject = new BufferedWriter(

                        new OutputStreamWriter(OutPutStream, "UTF-8"));

                bufferedWriterObject.write(bufferedWriterDataFN(PData));

                // Flushing and closing the writer sends the body before the response code is
                // requested.
                bufferedWriterObject.flush();

                bufferedWriterObject.close();

                OutPutStream.close();

                // getResponseCode waits for the server's reply. Only HTTP 200 leads to reading the
                // body.
                RC = httpURLConnectionObject.getResponseCode();

                if (RC == HttpURLConnection.HTTP_OK) {

                    // Reads with the platform default charset, although the request body was
                    // written as UTF-8.
                    bufferedReaderObject = new BufferedReader(new InputStreamReader(httpURLConnectionObject.getInputStream()));

                    stringBuilder = new StringBuilder();

                    String line;

                    while ((line = bufferedReaderObject.readLine()) != null) {

                        stringBuilder.append(line);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // stringBuilder is still empty here unless a 200 response was read.
            return stringBuilder.toString();
        }

        /**
         * Builds key=value pairs joined by &, with each side URL-encoded as UTF-8. For example, a
         * map holding a to "x y" becomes a=x+y. An empty map yields an empty string.
         */
        private String bufferedWriterDataFN(HashMap<String, String> HashMapParams) throws UnsupportedEncodingException {

            StringBuilder stringBuilderObject;

            stringBuilderObject = new StringBuilder();

            for (Map.Entry<String, String> entry : HashMapParams.entrySet()) {
                // The shared check flag decides whether to prepend the separator. The first entry
                // written while check is true gets none and sets it to false.
                if (check)
                    check = false;
                else
                    stringBuilderObject.append("&");

                stringBuilderObject.append(URLEncoder.encode(entry.getKey(), "UTF-8"));

                stringBuilderObject.append("=");

                stringBuilderObject.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }

            return stringBuilderObject.toString();

        }
    }
}
