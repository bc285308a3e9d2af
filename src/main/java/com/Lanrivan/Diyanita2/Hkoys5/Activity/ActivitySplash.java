/*
 * Shows the splash layout, then waits on a background thread for about two seconds, counted in
 * steps of AppConfig.sleepInterval, before opening the home screen and closing itself.
 */
package com.Lanrivan.Diyanita2.Hkoys5.Activity;

import lib.support.AppConfig;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.Lanrivan.Diyanita2.Hkoys5.R;

public class ActivitySplash extends AppCompatActivity {

    public boolean running = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        startDelayedLaunch();
    }

    public void startDelayedLaunch() {
        new Thread() {
            @Override
            public void run() {
                int time = 0;
                try {
                    // Time advances only while running is true, and the loop stops once the
                    // counted time reaches 2000 ms; with a step of 500 that is four sleeps.
                    while (running && (time < 2000)) {
                        sleep(AppConfig.sleepInterval);
                        if (running) {
                            time += AppConfig.sleepInterval;
                        }
                    }
                } catch (InterruptedException e) {
                    // an interrupted wait just opens the home screen early
                }
                // Reached both after the full wait and after an interruption, and finishing keeps
                // Back from returning to the splash.
                startActivity(new Intent(getApplicationContext(), home.class));
                finish();
            }
        }.start();
    }
}
