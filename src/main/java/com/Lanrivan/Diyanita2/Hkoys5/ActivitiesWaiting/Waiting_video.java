/*
 * Shows an incoming video-call screen with the front camera preview behind it, a looping ringtone
 * and a repeating vibration. onCreate opens the camera through setupPreview before any surface
 * callback can run, then starts sound and vibration. Accepting opens Accept_Video, shows an
 * interstitial and releases the ringtone. Refusing opens home and releases it. The ring, camera
 * and vibrator fields are shared by the click handlers, surface callbacks and lifecycle methods;
 * ring is set to null after release so that onStop and onResume skip it.
 */
package com.Lanrivan.Diyanita2.Hkoys5.ActivitiesWaiting;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.Lanrivan.Diyanita2.Hkoys5.ActivitiesAccepts.Accept_Video;
import com.Lanrivan.Diyanita2.Hkoys5.Activity.home;
import com.Lanrivan.Diyanita2.Hkoys5.MyApplication.MyApplication;
import com.Lanrivan.Diyanita2.Hkoys5.R;

import java.util.List;

public class Waiting_video extends AppCompatActivity implements SurfaceHolder.Callback {
    public RelativeLayout video_accpt, video_refus;
    public MyApplication application;
    // ---------- for Ringtone -------------------
    public MediaPlayer ring;

    // ---------- for camera preview -------------------
    public SurfaceView surfaceView;
    /**
     * Null when no front camera could be opened; onPause and onDestroy test for that before using
     * it.
     */
    public Camera camera;
    public int camera_count;

    //---------- for vibration ----------------------------
    public Vibrator vibrator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video__call);

        application = (MyApplication) getApplicationContext();

        //-------------- Camera preview ---------------------
        setupPreview();
        //-------------- Ringtong -----------------------
        playRingtone();
        // Started after the ringtone; onPause, onDestroy and onBackPressed cancel it.
        startVibration();

        video_accpt = findViewById(R.id.video_accpt);
        video_refus = findViewById(R.id.video_refus);


        video_accpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getApplicationContext(), Accept_Video.class));

                Waiting_video.this.application.showInterstitial(Waiting_video.this);

                // Released only after Accept_Video has been started; the vibration ends when
                // onPause cancels it as this activity leaves the foreground.
                ring.stop();
                ring.release();
                ring = null;
                finish();
            }
        });
        video_refus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getApplicationContext(), home.class));
                // Same release sequence as the accept button, so the ringtone never outlives this
                // screen on either choice.
                ring.stop();
                ring.release();
                ring = null;


                finish();


            }
        });

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // cancel is needed because the pattern repeats until it is cancelled.
        vibrator.cancel();
        ring.stop();
        ring.release();
        ring = null;


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (camera != null) {
            camera.release();
        }
        vibrator.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (camera != null) {
            camera.stopPreview();
        }
        // onResume restarts only the ringtone, so after a pause the vibration stays off.
        vibrator.cancel();

    }

    @Override
    public void onStop() {
        super.onStop();
        // The ringtone pauses while the screen is out of sight and goes on in onResume.
        if (ring != null) {
            // Pausing keeps the playback position, so start in onResume resumes the same clip.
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

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        try {
            Camera.Parameters p = camera.getParameters();
            final List<Camera.Size> previewSizes = p.getSupportedPreviewSizes();
            // The first entry of the supported sizes is used whatever its dimensions; any
            // exception, including one from a null camera, leaves no preview.
            Camera.Size size = previewSizes.get(0);
            p.setPreviewSize(size.width, size.height);
            camera.setParameters(p);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            // Only binds the surface; the preview starts once surfaceChanged runs.
            camera.setPreviewDisplay(surfaceView.getHolder());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Log.i("PREVIEW", "surfaceDestroyed");
    }

    //---------- Open Camera -----------------------
    public void openCamera() {
        Camera.CameraInfo caminfo = new Camera.CameraInfo();
        // If several front cameras exist, the first one that opens is kept. If none opens, the
        // field stays null.
        camera_count = Camera.getNumberOfCameras();
        // Front-facing cameras are tried in index order; when Camera.open throws, for example
        // because the camera is busy, the loop goes on to the next one.
        for (int i = 0; i < camera_count; i++) {
            Camera.getCameraInfo(i, caminfo);
            if (caminfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    camera = Camera.open(i);
                    break;
                } catch (RuntimeException ex) {
                }
            }
        }

    }

    //----------- Setup Preview Camera -------------------------------------
    public void setupPreview() {
        surfaceView = findViewById(R.id.surfaceVideo);
        surfaceView.getHolder().addCallback(this);
        // SURFACE_TYPE_PUSH_BUFFERS is a deprecated setting that newer Android versions ignore.
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // Opening the camera here gives surfaceCreated and surfaceChanged a camera to use when
        // they run later.
        openCamera();
    }

    //-----------Play Ringtong ----------------------
    public void playRingtone() {
        // Each call builds a new player for the ring_video clip on the music stream at full volume
        // in both channels and replaces the ring field.
        ring = MediaPlayer.create(getBaseContext(), R.raw.ring_video);
        ring.setAudioStreamType(AudioManager.STREAM_MUSIC);
        ring.setVolume(1.0f, 1.0f);
        // When the clip ends it is released and a new player is created, so the ringtone repeats
        // until it is stopped.
        ring.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // The finished instance is released before playRingtone replaces the field, so
                // only one player stays live per loop.
                mediaPlayer.release();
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

    //----------Start Vibartion ----------------------
    public final void startVibration() {
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The entries alternate between wait and vibrate times in milliseconds, starting with a
        // wait: 60 off, 120 on, 180 off, up to 480 on, so one cycle lasts 2160 ms.
        long[] pattern = new long[]{60, 120, 180, 240, 300, 360, 420, 480};

        if (vibrator != null) {
            // Repeat index 0 restarts the pattern from its first entry after each cycle, so it
            // runs until cancel is called.
            vibrator.vibrate(pattern, 0);
        }
    }
}
