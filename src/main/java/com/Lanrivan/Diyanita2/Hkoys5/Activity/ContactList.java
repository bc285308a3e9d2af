/*
 * Presents six call buttons and a back button that simply closes the list. onCreate binds each
 * call button to this activity as its click listener. onClick maps the clicked view id to a hero
 * index from 0 to 5, plays a brief shrink animation and hands the index to startCall. startCall
 * opens the waiting-call screen, closes this list and, on every second call, asks the application
 * to show an interstitial.
 */
package com.Lanrivan.Diyanita2.Hkoys5.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.Lanrivan.Diyanita2.Hkoys5.ActivitiesWaiting.Waiting_Call;
import com.Lanrivan.Diyanita2.Hkoys5.MyApplication.MyApplication;
import com.Lanrivan.Diyanita2.Hkoys5.R;

public class ContactList extends AppCompatActivity implements
        View.OnClickListener {

    public ImageView call1Button;
    public ImageView call2Button;
    public ImageView call3Button;
    public ImageView call4Button;
    public ImageView call5Button;
    public ImageView call6Button;
    public ImageView backToHome;
    public Intent callIntent;
    public MyApplication app;
    /**
     * Static, so the count carries over between instances of this screen within the process; it
     * alternates between 0 and 1 to pace the interstitial.
     */
    public static int callCount = 0;

    /**
     * Shrinks the button to 90% and posts a reset to full size 80 ms later, on a Handler bound to
     * the calling thread's looper, which is the UI thread when called from a click.
     */
    public void animateClick(final ImageView button) {
        button.setScaleX(0.9f);
        button.setScaleY(0.9f);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                button.setScaleX(1.0f);
                button.setScaleY(1.0f);
            }
        }, 80);
    }

    /**
     * The index travels to Waiting_Call as the int extra "calling_hero".
     */
    public void startCall(int heroId) {
        callIntent = new Intent(getApplicationContext(), Waiting_Call.class);
        callIntent.putExtra("calling_hero", heroId);
        startActivity(callIntent);
        // Trace: the first call moves callCount from 0 to 1 with no interstitial, and the second
        // sees 1, resets it to 0 and shows one, so the pattern repeats every two calls.
        if (callCount < 1) {
            callCount++;
        } else {
            callCount = 0;
            showInterstitial();
        }
        // Finishing removes the list, so Back from the call screen goes past it.
        finish();
    }

    @Override
    public void onClick(View callButton) {
        // Any id other than the six call buttons falls through with no action.
        switch (callButton.getId()) {
            case R.id.call_1:
                animateClick(call1Button);
                startCall(0);
                break;
            case R.id.call_2:
                animateClick(call2Button);
                startCall(1);
                break;
            case R.id.call_3:
                animateClick(call3Button);
                startCall(2);
                break;
            case R.id.call_4:
                animateClick(call4Button);
                startCall(3);
                break;
            case R.id.call_5:
                animateClick(call5Button);
                startCall(4);
                break;
            case R.id.call_6:
                animateClick(call6Button);
                startCall(5);
                break;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_contact_complet);
        // The cast throws ClassCastException unless the application object is a MyApplication.
        app = (MyApplication) getApplicationContext();
        bindCallButtons();
        backToHome = findViewById(R.id.back_to_home);
        backToHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Must run after setContentView, because before the layout is set findViewById returns null
     * and the setOnClickListener calls would throw.
     */
    public void bindCallButtons() {
        call1Button = findViewById(R.id.call_1);
        call2Button = findViewById(R.id.call_2);
        call3Button = findViewById(R.id.call_3);
        call4Button = findViewById(R.id.call_4);
        call5Button = findViewById(R.id.call_5);
        call6Button = findViewById(R.id.call_6);
        call1Button.setOnClickListener(this);
        call2Button.setOnClickListener(this);
        call3Button.setOnClickListener(this);
        call4Button.setOnClickListener(this);
        call5Button.setOnClickListener(this);
        call6Button.setOnClickListener(this);
    }

    public final void showInterstitial() {
        // The application object is read again here rather than taken from the field set in
        // onCreate.
        app = (MyApplication) getApplicationContext();
        app.showInterstitial(ContactList.this);
    }


}
