/*
 * Shows an incoming-call screen for one of six contacts, picked by the "calling_hero" extra. It
 * loops a ringtone until the call is answered or refused. Accepting passes the same index on as
 * "accept_hero" to Accept_Call, then calls onBackPressed, which stops and releases the ringtone.
 * Refusing releases the ringtone, asks the application for an interstitial and finishes. The ring
 * field holds the current player and is set to null once released; the checks in onStop and
 * onResume rely on that null.
 */
package com.Lanrivan.Diyanita2.Hkoys5.ActivitiesWaiting;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.Lanrivan.Diyanita2.Hkoys5.ActivitiesAccepts.Accept_Call;
import com.Lanrivan.Diyanita2.Hkoys5.MyApplication.MyApplication;
import com.Lanrivan.Diyanita2.Hkoys5.R;

public class Waiting_Call extends AppCompatActivity {
    public RelativeLayout accept_call, video_refus;
    public ImageView img_hero_1;
    public TextView name_hero_1, num_hero_1;
    public Intent call;
    /**
     * Replaced on each playRingtone call and set to null after release.
     */
    public MediaPlayer ring;
    public int hero_position;
    public MyApplication application;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waiting_call);

        // Defaults to 0 when the extra is missing.
        hero_position = getIntent().getIntExtra("calling_hero", 0);

        application = (MyApplication) getApplicationContext();

        img_hero_1 = findViewById(R.id.img_hero_1);
        name_hero_1 = findViewById(R.id.name_hero_1);
        num_hero_1 = findViewById(R.id.num_hero_1);

        // Values outside 0 to 5 reach the else branch, which shows contact 0's image, name and
        // number.
        if (hero_position == 0) {
            img_hero_1.setImageResource(R.drawable.hero1);
            name_hero_1.setText(getString(R.string.hero_name1));
            num_hero_1.setText(getString(R.string.hero_number1));
        } else if (hero_position == 1) {
            img_hero_1.setImageResource(R.drawable.hero2);
            name_hero_1.setText(getString(R.string.hero_name2));
            num_hero_1.setText(getString(R.string.hero_number2));

        } else if (hero_position == 2) {
            img_hero_1.setImageResource(R.drawable.hero3);
            name_hero_1.setText(getString(R.string.hero_name3));
            num_hero_1.setText(getString(R.string.hero_number3));

        } else if (hero_position == 3) {
            img_hero_1.setImageResource(R.drawable.hero4);
            name_hero_1.setText(getString(R.string.hero_name4));
            num_hero_1.setText(getString(R.string.hero_number4));

        } else if (hero_position == 4) {
            img_hero_1.setImageResource(R.drawable.hero5);
            name_hero_1.setText(getString(R.string.hero_name5));
            num_hero_1.setText(getString(R.string.hero_number5));

        } else if (hero_position == 5) {
            img_hero_1.setImageResource(R.drawable.hero6);
            name_hero_1.setText(getString(R.string.hero_name6));
            num_hero_1.setText(getString(R.string.hero_number6));

        } else {
            img_hero_1.setImageResource(R.drawable.hero1);
            name_hero_1.setText(getString(R.string.hero_name1));
            num_hero_1.setText(getString(R.string.hero_number1));

        }

        //-------------Ringtone--------------------
        playRingtone();

        accept_call = findViewById(R.id.accept_call);
        accept_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only indexes 0 to 5 have a branch; for any other index, such as 9, tapping
                // accept does nothing and the ringtone keeps playing, even though the screen shows
                // contact 0.
                if (hero_position == 0) {
                    call = new Intent(getApplicationContext(), Accept_Call.class);
                    call.putExtra("accept_hero", 0);
                    startActivity(call);
                    // onBackPressed is the step that stops and releases the ringtone; it already
                    // finishes the activity before the finish call that follows.
                    onBackPressed();
                    finish();
                } else if (hero_position == 1) {
                    call = new Intent(getApplicationContext(), Accept_Call.class);
                    call.putExtra("accept_hero", 1);
                    startActivity(call);
                    onBackPressed();
                    finish();
                } else if (hero_position == 2) {
                    call = new Intent(getApplicationContext(), Accept_Call.class);
                    call.putExtra("accept_hero", 2);
                    startActivity(call);
                    onBackPressed();
                    finish();
                } else if (hero_position == 3) {
                    call = new Intent(getApplicationContext(), Accept_Call.class);
                    call.putExtra("accept_hero", 3);
                    startActivity(call);
                    onBackPressed();
                    finish();
                } else if (hero_position == 4) {
                    call = new Intent(getApplicationContext(), Accept_Call.class);
                    call.putExtra("accept_hero", 4);
                    startActivity(call);
                    onBackPressed();
                    finish();
                } else if (hero_position == 5) {
                    call = new Intent(getApplicationContext(), Accept_Call.class);
                    call.putExtra("accept_hero", 5);
                    startActivity(call);
                    onBackPressed();
                    finish();
                }

            }
        });

        video_refus = findViewById(R.id.video_refus);
        video_refus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ring.stop();
                ring.release();

                // Nulling the field makes onStop and onResume skip the released player.
                ring = null;

                Waiting_Call.this.application.showInterstitial(Waiting_Call.this);

                finish();
            }
        });


    }

    // ---------- Play Ringtone -------------------------------------------------
    public void playRingtone() {
        // MediaPlayer.create returns a player that is already prepared, so start below works even
        // when prepare throws and is only printed.
        ring = MediaPlayer.create(getBaseContext(), R.raw.ring);
        // The listener is set before start, so even a very short clip repeats.
        ring.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The finished player is released, and starting again on completion makes the
                // ringtone repeat until it is stopped.
                mp.release();
                playRingtone();
            }
        });
        try {
            ring.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }


        ring.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Stop, release and null are the same steps the refuse button uses, so the ringtone ends
        // on every exit path that reaches here.
        ring.stop();
        ring.release();
        ring = null;

    }

    @Override
    public void onStop() {
        super.onStop();
        // The ringtone pauses while the screen is out of sight and goes on in onResume.
        if (ring != null) {
            // Pausing keeps the playback position, so start in onResume continues from that point.
            ring.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ring != null) {
            ring.start();
        }
    }
}
