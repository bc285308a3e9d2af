/*
 * Shows an in-call screen for one of six contacts, picked by the "accept_hero" extra. It loops
 * that contact's voice clip and runs a chronometer from the moment the screen opens. The player
 * field holds whichever MediaPlayer playVoice created last, and the click handlers and
 * onBackPressed stop it through that field. Ending the call opens Chat_Room, stops and releases
 * the clip, asks the application for an interstitial and finishes. The share button sends a
 * plain-text invitation when some app can receive it.
 */
package com.Lanrivan.Diyanita2.Hkoys5.ActivitiesAccepts;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.Lanrivan.Diyanita2.Hkoys5.Activity.Chat_Room;
import com.Lanrivan.Diyanita2.Hkoys5.MyApplication.MyApplication;
import com.Lanrivan.Diyanita2.Hkoys5.R;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

public class Accept_Call extends AppCompatActivity {
    public CircleImageView img_hero;
    public TextView user_num, user_name;
    public ImageView add_call, send_app;
    public RelativeLayout finish_call;
    /**
     * Reassigned by every playVoice call, including the ones started from the completion listener,
     * so it always refers to the clip now looping.
     */
    public MediaPlayer player;
    /**
     * Index from 0 to 5 that selects the contact's image, name, number and voice clip.
     */
    public int hero_position;
    public Chronometer calculate_second;
    public MyApplication application;
    public ImageView muet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accept_call);

        application = (MyApplication) getApplicationContext();
        // Defaults to 0 when the extra is missing, so an intent without it shows the first
        // contact.
        hero_position = getIntent().getIntExtra("accept_hero", 0);

        img_hero = findViewById(R.id.img_hero);
        user_name = findViewById(R.id.user_name);
        user_num = findViewById(R.id.user_num);

        // Each index picks matching drawable, strings and raw clip; any other value, such as 7 or
        // -1, falls to the last branch, which repeats index 0's contents.
        if (hero_position == 0) {
            img_hero.setImageResource(R.drawable.hero1);
            user_name.setText(getString(R.string.hero_name1));
            user_num.setText(getString(R.string.hero_number1));

            playVoice(R.raw.hero_voice);

        } else if (hero_position == 1) {
            img_hero.setImageResource(R.drawable.hero2);
            user_name.setText(getString(R.string.hero_name2));
            user_num.setText(getString(R.string.hero_number2));

            playVoice(R.raw.hero_voice2);

        } else if (hero_position == 2) {
            img_hero.setImageResource(R.drawable.hero3);
            user_name.setText(getString(R.string.hero_name3));
            user_num.setText(getString(R.string.hero_number3));

            playVoice(R.raw.hero_voice3);

        } else if (hero_position == 3) {
            img_hero.setImageResource(R.drawable.hero4);
            user_name.setText(getString(R.string.hero_name4));
            user_num.setText(getString(R.string.hero_number4));

            playVoice(R.raw.hero_voice4);

        } else if (hero_position == 4) {
            img_hero.setImageResource(R.drawable.hero5);
            user_name.setText(getString(R.string.hero_name5));
            user_num.setText(getString(R.string.hero_number5));

            playVoice(R.raw.hero_voice5);

        } else if (hero_position == 5) {
            img_hero.setImageResource(R.drawable.hero6);
            user_name.setText(getString(R.string.hero_name6));
            user_num.setText(getString(R.string.hero_number6));

            playVoice(R.raw.hero_voice6);

        } else {
            img_hero.setImageResource(R.drawable.hero1);
            user_name.setText(getString(R.string.hero_name1));
            user_num.setText(getString(R.string.hero_number1));

            playVoice(R.raw.hero_voice);

        }

        add_call = findViewById(R.id.add_call);
        send_app = findViewById(R.id.send_app);
        ImageView add_vib = findViewById(R.id.add_vib);
        muet = findViewById(R.id.muet);

        calculate_second = findViewById(R.id.second_cal);
        // Started at once so the displayed duration counts from when the call screen is created.
        calculate_second.start();

        finish_call = findViewById(R.id.finish_call);
        finish_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), Chat_Room.class));
                // Stop comes before release; once released, this instance cannot be used again.
                player.stop();
                player.release();

                Accept_Call.this.application.showInterstitial(Accept_Call.this);

                calculate_second.stop();

                finish();
            }
        });

        // Stops the voice and opens Chat_Room but leaves this activity and its player instance in
        // place.
        add_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                player.stop();

                startActivity(new Intent(getApplicationContext(), Chat_Room.class));

                calculate_second.stop();

            }
        });

        muet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stopping does not reach the end of the clip, so the completion listener does not
                // start a new one and the voice stays silent.
                player.stop();

            }
        });

        send_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendApp = new Intent();
                sendApp.setAction(Intent.ACTION_SEND);
                // The message joins the app name with this package's name, so the text follows
                // whatever package id the app is installed under.
                sendApp.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " ** Install from this link : https://play.google.com/store/apps/details?id=" + getPackageName());
                sendApp.setType("text/plain");
                // Checked first because starting an intent that no activity can handle throws
                // ActivityNotFoundException.
                if (canResolveIntent(sendApp)) {
                    startActivity(sendApp);
                } else {
                    Toast.makeText(Accept_Call.this, "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    //--------------------------Check an application is available ---------------------------
    public boolean canResolveIntent(Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, the ones
        // startActivity can launch; a single match is enough to return true.
        List<ResolveInfo> resolveInfo = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo.size() > 0;
    }

    //--------------------------play voices -----------------------
    public void playVoice(final int voice) {
        // MediaPlayer.create hands back a player that is already prepared, so start below works
        // even when the prepare call throws and is only printed.
        player = MediaPlayer.create(getBaseContext(), voice);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setVolume(1.0f, 1.0f);
        try {
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }

        player.start();

        // When the clip ends it is released and a new player is created and started, so the voice
        // repeats until it is stopped.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Releasing the finished instance before playVoice replaces the field keeps a
                // single live player per loop.
                mediaPlayer.release();
                // Each restart runs from a new completion callback, not nested inside the old
                // call, so looping does not deepen the stack.
                playVoice(voice);
            }
        });

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The player is stopped, released and cleared so nothing later acts on a released
        // instance.
        player.stop();
        player.release();
        player = null;

    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
