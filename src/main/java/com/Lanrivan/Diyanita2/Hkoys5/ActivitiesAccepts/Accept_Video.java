/*
 * Shows a video-call screen in which a bundled clip loops in a VideoView while the front camera
 * feeds a small preview surface. onCreate registers the surface callbacks and opens the camera
 * before playback starts. The SurfaceHolder callbacks then attach the camera to the surface and
 * start the preview once the surface size is known. onPause stops the preview and onDestroy
 * releases the camera. The end button briefly shrinks its layout, opens Chat_Room, shows a toast
 * and an interstitial, then finishes.
 */
package com.Lanrivan.Diyanita2.Hkoys5.ActivitiesAccepts;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.Lanrivan.Diyanita2.Hkoys5.Activity.Chat_Room;
import com.Lanrivan.Diyanita2.Hkoys5.MyApplication.MyApplication;
import com.Lanrivan.Diyanita2.Hkoys5.R;

import java.util.List;

public class Accept_Video extends Activity implements SurfaceHolder.Callback {
    public SurfaceView surfaceView;
    /**
     * Null when no front camera could be opened; onPause and onDestroy test for that, and the
     * surface callbacks swallow the resulting exceptions.
     */
    public Camera camera;
    public int camera_count;
    public VideoView videoView;
    public ImageView finish_video;
    public MyApplication application;
    public RelativeLayout rela_finish;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_chat);

        application = (MyApplication) getApplicationContext();

        finish_video = findViewById(R.id.finish_video);
        rela_finish = findViewById(R.id.rela_finish);

        videoView = findViewById(R.id.video_play);

        setupPreview();

        playVideo();


        finish_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The shrink lasts 80 ms, scheduled on this thread's handler, while the next
                // screen starts.
                pulseView(rela_finish);

                startActivity(new Intent(getApplicationContext(), Chat_Room.class));

                Toast.makeText(getApplicationContext(), "Call Video Finish", Toast.LENGTH_SHORT).show();

                Accept_Video.this.application.showInterstitial(Accept_Video.this);

                finish();
            }
        });


    }

    //------------- play video call----------------------------------------------------
    public void playVideo() {
        // An android.resource URI made of the package name and the raw resource id lets VideoView
        // play a clip packed inside the app.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video_call));

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is set on the player passed in once the video is prepared, so the clip
                // restarts without being prepared again.
                mp.setLooping(true);
            }
        });
        videoView.start();
    }

    //--------------------- peview video call -------------------------------------

    public void setupPreview() {
        surfaceView = findViewById(R.id.surfaceCam);
        // With this activity registered, surfaceCreated and surfaceChanged run after the surface
        // exists, which is later than openCamera below.
        surfaceView.getHolder().addCallback(this);
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // Opening the camera here, before any surface callback, is what gives surfaceCreated a
        // camera to attach.
        openCamera();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        videoView.pause();
        videoView = null;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (camera != null) {
            // Releasing frees the camera so other apps or screens can open it.
            camera.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (camera != null) {
            // stopPreview keeps the camera open; the preview only starts again on the next
            // surfaceChanged.
            camera.stopPreview();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.resume();

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        try {
            // Takes the first entry of the supported preview sizes, whatever its dimensions, and
            // turns the image 90 degrees for portrait; any exception, including one from a null
            // camera, is dropped and leaves no preview.
            Camera.Parameters p = camera.getParameters();
            final List<Camera.Size> previewSizes = p.getSupportedPreviewSizes();
            Camera.Size size = previewSizes.get(0);
            p.setPreviewSize(size.width, size.height);
            p.getSupportedPreviewSizes();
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
            // Only binds the surface; the preview itself starts in surfaceChanged.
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
        // Opens a front-facing camera. If there are several, the first one that opens is kept. If
        // none opens, the field stays null.
        Camera.CameraInfo caminfo = new Camera.CameraInfo();
        // Same search as openCamera in Waiting_video: front-facing cameras are tried in index
        // order.
        camera_count = Camera.getNumberOfCameras();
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

    //---------- Pulse View -----------------------
    public void pulseView(final RelativeLayout layout) {
        layout.setScaleX(0.9f);
        layout.setScaleY(0.9f);
        // A Handler made with no arguments uses the current thread's looper, the main thread here,
        // so 80 ms later the layout returns from 90% to full size.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layout.setScaleX(1.0f);
                layout.setScaleY(1.0f);

            }
        }, 80);
    }
}
