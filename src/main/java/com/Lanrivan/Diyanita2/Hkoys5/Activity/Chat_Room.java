/*
 * Runs a scripted chat screen made of fifteen numbered exchanges, each with a message button, its
 * frame, a maleDiscussion bubble and a femaleDiscussion bubble from the chat_room layout, all
 * bound by index in onCreate. A tap on button N hides frame N and shows maleDiscussion N. Half a
 * second later it shows femaleDiscussion N, scrolls the room to the bottom and plays a message
 * sound. The replay dialog makes every frame visible again and hides every bubble, which returns
 * the screen to its starting state. Header icons open the call and video waiting screens, the
 * about dialog or the replay dialog, and tapping femaleDiscussion10 opens the store listing.
 */
package com.Lanrivan.Diyanita2.Hkoys5.Activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.Lanrivan.Diyanita2.Hkoys5.ActivitiesWaiting.Waiting_Call;
import com.Lanrivan.Diyanita2.Hkoys5.ActivitiesWaiting.Waiting_video;
import com.Lanrivan.Diyanita2.Hkoys5.MyApplication.MyApplication;
import com.Lanrivan.Diyanita2.Hkoys5.R;

import java.util.List;

/**
 * The activity itself is the click listener for all fifteen message buttons, so onClick dispatches
 * on view id. The header icons and femaleDiscussion10 use their own anonymous listeners instead.
 */
public class Chat_Room extends AppCompatActivity implements OnClickListener
{
    /**
     * Holds the most recently built about dialog; each call to showAboutDialog replaces it with a
     * new instance.
     */
    public AlertDialog aboutDialog;
    public MediaPlayer ringPlayer;
    /**
     * Cast from the application context in onCreate and again in showInterstitial, so the manifest
     * must declare MyApplication as the application class or the cast throws ClassCastException.
     */
    public MyApplication application;
    /**
     * Web prefix for the store listing, used only as a fallback: the package name is appended, as
     * storeUrl + getPackageName(), when no app handles the market: scheme.
     */
    public String storeUrl="http://play.google.com/store/apps/details?id=";
    /**
     * The same index N in messageFrame, maleDiscussion, femaleDiscussion and messageButton belongs
     * to one exchange; onClick, showAllMessageFrames and hideAllMessages all rely on that pairing.
     */
    public FrameLayout messageFrame1,messageFrame2, messageFrame3,messageFrame4, messageFrame5,messageFrame6,
    messageFrame7,messageFrame8,messageFrame9,messageFrame10,messageFrame11,messageFrame12,messageFrame13,
    messageFrame14,messageFrame15;
    public LinearLayout femaleDiscussion1,femaleDiscussion2,femaleDiscussion3,femaleDiscussion4,femaleDiscussion5,
            femaleDiscussion6,femaleDiscussion7,femaleDiscussion8,femaleDiscussion9,femaleDiscussion10,femaleDiscussion11,
            femaleDiscussion12,femaleDiscussion13,femaleDiscussion14,femaleDiscussion15;
    public LinearLayout maleDiscussion1,maleDiscussion2,maleDiscussion3,maleDiscussion4, maleDiscussion5,maleDiscussion6,
            maleDiscussion7,maleDiscussion8,maleDiscussion9,maleDiscussion10,maleDiscussion11,maleDiscussion12,maleDiscussion13,
            maleDiscussion14,maleDiscussion15;
    public Button messageButton1, messageButton2, messageButton3, messageButton4,
            messageButton5, messageButton6, messageButton7, messageButton8,
            messageButton9, messageButton10,messageButton11, messageButton12,
            messageButton13, messageButton14,messageButton15;
    public ImageView backButton,callChatButton,callVideoButton,infoChatButton,startChatAgainButton;
    /**
     * Reassigned on every scrollToBottom call rather than once in onCreate.
     */
    public ScrollView roomScroll;
    /**
     * A single Animation loaded in onCreate and shared by the bubbles that start it; it stays null
     * until onCreate has run.
     */
    public Animation chatAnimation;

    @Override
    public void onClick(View view)
    {
        // Only the fifteen mesg ids have cases, so a click from any other view registered here
        // does nothing.
        switch (view.getId())
        {
            case R.id.mesg1:
            {
                // The male bubble appears first, on its own.
                maleDiscussion1.setVisibility(View.VISIBLE);
                // GONE removes the frame from layout, so this step cannot be tapped again until
                // the replay dialog restores it with showAllMessageFrames.
                messageFrame1.setVisibility(View.GONE);
                // The reply is posted through the clicked view with a 500 ms delay. The click
                // handler returns at once, and the runnable later runs on the main thread, where
                // touching views is allowed.
                view.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        femaleDiscussion1.setVisibility(View.VISIBLE);
                        // Starts the shared chatAnimation on the reply bubble. Only cases 1, 2 and
                        // 3 make this call; the other cases just make the bubble visible.
                        femaleDiscussion1.startAnimation(chatAnimation);
                        // Scrolling comes after setVisibility so that the new bubble is part of
                        // the layout the scroll reaches; the sound is played last.
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);
                break;
            }
            case R.id.mesg2:
            {
                maleDiscussion2.setVisibility(View.VISIBLE);
                messageFrame2.setVisibility(View.GONE);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        femaleDiscussion2.setVisibility(View.VISIBLE);
                        femaleDiscussion2.startAnimation(chatAnimation);
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);

                break;
            }
            case R.id.mesg3:
            {
                maleDiscussion3.setVisibility(View.VISIBLE);
                messageFrame3.setVisibility(View.GONE);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        femaleDiscussion3.setVisibility(View.VISIBLE);
                        femaleDiscussion3.startAnimation(chatAnimation);
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);

                break;
            }
            // From here on, each case follows the same steps as case 1 but without the animation
            // call.
            case R.id.mesg4:
            {
                maleDiscussion4.setVisibility(View.VISIBLE);
                messageFrame4.setVisibility(View.GONE);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        femaleDiscussion4.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);

                break;
            }
            case R.id.mesg5:
            {
                maleDiscussion5.setVisibility(View.VISIBLE);
                messageFrame5.setVisibility(View.GONE);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        femaleDiscussion5.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);

                break;
            }
            case R.id.mesg6:
            {
                maleDiscussion6.setVisibility(View.VISIBLE);
                messageFrame6.setVisibility(View.GONE);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        femaleDiscussion6.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);

                break;
            }
            case R.id.mesg7:
            {
                maleDiscussion7.setVisibility(View.VISIBLE);
                messageFrame7.setVisibility(View.GONE);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        femaleDiscussion7.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);

                break;
            }
            case R.id.mesg8:
            {
                maleDiscussion8.setVisibility(View.VISIBLE);
                messageFrame8.setVisibility(View.GONE);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        femaleDiscussion8.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);

                break;
            }
            case R.id.mesg9:
            {
                maleDiscussion9.setVisibility(View.VISIBLE);
                messageFrame9.setVisibility(View.GONE);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        femaleDiscussion9.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);
                break;
            }
            case R.id.mesg10:
            {
                maleDiscussion10.setVisibility(View.VISIBLE);
                messageFrame10.setVisibility(View.GONE);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        femaleDiscussion10.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);
                break;
            }
            case R.id.mesg11:
            {
                maleDiscussion11.setVisibility(View.VISIBLE);
                messageFrame11.setVisibility(View.GONE);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        femaleDiscussion11.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);
                break;
            }
            case R.id.mesg12:
            {
                maleDiscussion12.setVisibility(View.VISIBLE);
                messageFrame12.setVisibility(View.GONE);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        femaleDiscussion12.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);
                break;
            }
            case R.id.mesg13:
            {
                maleDiscussion13.setVisibility(View.VISIBLE);
                messageFrame13.setVisibility(View.GONE);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        femaleDiscussion13.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);
                break;
            }
            case R.id.mesg14:
            {
                maleDiscussion14.setVisibility(View.VISIBLE);
                messageFrame14.setVisibility(View.GONE);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        femaleDiscussion14.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);
                break;
            }
            // Last exchange: once it runs, every frame tapped so far is GONE, and only the replay
            // dialog makes them visible again.
            case R.id.mesg15:
            {
                maleDiscussion15.setVisibility(View.VISIBLE);
                messageFrame15.setVisibility(View.GONE);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        femaleDiscussion15.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);
                break;
            }

        }
    }


    /**
     * setContentView must run before every findViewById below. Otherwise the lookups return null
     * and the first setOnClickListener throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_room);
        application=(MyApplication)getApplicationContext();

        //intialize
        bindMessageButtons();
        // The bind calls only look views up and register listeners. No click can arrive while
        // onCreate is running, so all three families are bound before onClick first touches them.
        bindDiscussionLayouts();
        bindMessageFrames();
        backButton=findViewById(R.id.back);
        callChatButton=findViewById(R.id.call_chat);
        callVideoButton =findViewById(R.id.call_video_chat);
        infoChatButton=findViewById(R.id.info_chat);
        startChatAgainButton=findViewById(R.id.StartChatAgain);

        //Chat Animation
        chatAnimation= AnimationUtils.loadAnimation(getBaseContext(), R.anim.animation);
        // A zero start offset makes a bubble animate as soon as startAnimation is called,
        // replacing any offset set in the anim resource.
        chatAnimation.setStartOffset(0);

        //Making them Response To click
       callChatButton.setOnClickListener(new OnClickListener() {
           @Override
           public void onClick(View view) {
            // Opens the call waiting screen but keeps this activity alive, so back returns to the
            // chat. showInterstitialFor then passes this activity on to the interstitial.
            Chat_Room.this.startActivity(new Intent(getApplicationContext(),
                                Waiting_Call.class));
                Chat_Room.showInterstitialFor(Chat_Room.this);
              }
       });
       // Unlike the voice call button, this listener finishes the chat room after starting
       // Waiting_video, so back from the video screen does not return here, and it requests no
       // interstitial.
       callVideoButton.setOnClickListener(new OnClickListener()
       {
           @Override
           public void onClick(View view)
           {
               Chat_Room.this.startActivity(new Intent(getApplicationContext(),
                       Waiting_video.class));
                Chat_Room.this.finish();
           }
       });
        // Opens the about dialog built in showAboutDialog.
        infoChatButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view) {
                showAboutDialog();
            }
        });
        // Opens the confirmation dialog that can reset the conversation.
        startChatAgainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showReplayDialog();
            }
        });


        //opens this app's store page
        femaleDiscussion10.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The market: scheme is tried first. If no installed activity handles it,
                // startActivity throws ActivityNotFoundException and the catch opens the same
                // listing over http using storeUrl.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="
                            + getPackageName()));
                    Chat_Room.this.startActivity(intent);
                }
                catch (ActivityNotFoundException e)
                {
                    Chat_Room.this.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(storeUrl + getPackageName())));
                }
            }
        });
       // Closes the room directly, with the same result as the system back key handled in
       // onBackPressed.
       backButton.setOnClickListener(new OnClickListener() {
           @Override
           public void onClick(View view) {
               Chat_Room.this.finish();
           }
       });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    /**
     * Makes all fifteen frames visible again, undoing the GONE that each onClick case sets. It is
     * called only from the replay dialog, together with hideAllMessages.
     */
    public void showAllMessageFrames(){
        messageFrame1.setVisibility(View.VISIBLE);
        messageFrame2.setVisibility(View.VISIBLE);
        messageFrame3.setVisibility(View.VISIBLE);
        messageFrame4.setVisibility(View.VISIBLE);
        messageFrame5.setVisibility(View.VISIBLE);
        messageFrame6.setVisibility(View.VISIBLE);
        messageFrame7.setVisibility(View.VISIBLE);
        messageFrame8.setVisibility(View.VISIBLE);
        messageFrame9.setVisibility(View.VISIBLE);
        messageFrame10.setVisibility(View.VISIBLE);
        messageFrame11.setVisibility(View.VISIBLE);
        messageFrame12.setVisibility(View.VISIBLE);
        messageFrame13.setVisibility(View.VISIBLE);
        messageFrame14.setVisibility(View.VISIBLE);
        messageFrame15.setVisibility(View.VISIBLE);
    }

    /**
     * Sets both bubbles of every exchange to GONE, so none of them takes space until a message
     * button is tapped again. This touches different views from showAllMessageFrames, so the order
     * of the two calls in the replay dialog does not matter.
     */
    public void hideAllMessages()
    {
        maleDiscussion1.setVisibility(View.GONE);
        femaleDiscussion1.setVisibility(View.GONE);

        maleDiscussion2.setVisibility(View.GONE);
        femaleDiscussion2.setVisibility(View.GONE);

        maleDiscussion3.setVisibility(View.GONE);
        femaleDiscussion3.setVisibility(View.GONE);

        maleDiscussion4.setVisibility(View.GONE);
        femaleDiscussion4.setVisibility(View.GONE);

        maleDiscussion5.setVisibility(View.GONE);
        femaleDiscussion5.setVisibility(View.GONE);

        maleDiscussion6.setVisibility(View.GONE);
        femaleDiscussion6.setVisibility(View.GONE);

        maleDiscussion7.setVisibility(View.GONE);
        femaleDiscussion7.setVisibility(View.GONE);

        maleDiscussion8.setVisibility(View.GONE);
        femaleDiscussion8.setVisibility(View.GONE);

        maleDiscussion9.setVisibility(View.GONE);
        femaleDiscussion9.setVisibility(View.GONE);

        maleDiscussion10.setVisibility(View.GONE);
        femaleDiscussion10.setVisibility(View.GONE);

        maleDiscussion11.setVisibility(View.GONE);
        femaleDiscussion11.setVisibility(View.GONE);

        maleDiscussion12.setVisibility(View.GONE);
        femaleDiscussion12.setVisibility(View.GONE);

        maleDiscussion13.setVisibility(View.GONE);
        femaleDiscussion13.setVisibility(View.GONE);

        maleDiscussion14.setVisibility(View.GONE);
        femaleDiscussion14.setVisibility(View.GONE);

        maleDiscussion15.setVisibility(View.GONE);
        femaleDiscussion15.setVisibility(View.GONE);

    }
    /**
     * Finds the fifteen mesg buttons and registers this activity as their listener, which is how
     * taps reach onClick. A button missing from the layout leaves its field null, and the matching
     * setOnClickListener throws.
     */
    public void  bindMessageButtons()
    {
        messageButton1 = findViewById(R.id.mesg1);
        messageButton2 = findViewById(R.id.mesg2);
        messageButton3 = findViewById(R.id.mesg3);
        messageButton4 = findViewById(R.id.mesg4);
        messageButton5 = findViewById(R.id.mesg5);
        messageButton6 = findViewById(R.id.mesg6);
        messageButton7 = findViewById(R.id.mesg7);
        messageButton8 = findViewById(R.id.mesg8);
        messageButton9 = findViewById(R.id.mesg9);
        messageButton10 = findViewById(R.id.mesg10);
        messageButton11 = findViewById(R.id.mesg11);
        messageButton12 = findViewById(R.id.mesg12);
        messageButton13 = findViewById(R.id.mesg13);
        messageButton14 = findViewById(R.id.mesg14);
        messageButton15 = findViewById(R.id.mesg15);

        messageButton1.setOnClickListener(this);
        messageButton2.setOnClickListener(this);
        messageButton3.setOnClickListener(this);
        messageButton4.setOnClickListener(this);
        messageButton5.setOnClickListener(this);
        messageButton6.setOnClickListener(this);
        messageButton7.setOnClickListener(this);
        messageButton8.setOnClickListener(this);
        messageButton9.setOnClickListener(this);
        messageButton10.setOnClickListener(this);
        messageButton11.setOnClickListener(this);
        messageButton12.setOnClickListener(this);
        messageButton13.setOnClickListener(this);
        messageButton14.setOnClickListener(this);
        messageButton15.setOnClickListener(this);
    }
    /**
     * Looks up both bubble layouts for each index. femaleDiscussion10 must be bound here before
     * onCreate attaches the store-listing listener to it.
     */
    public void bindDiscussionLayouts()
    {
        femaleDiscussion1 = findViewById(R.id.fdiscussion1);
        maleDiscussion1 = findViewById(R.id.mdiscussion1);

        femaleDiscussion2 = findViewById(R.id.fdiscussion2);
        maleDiscussion2 = findViewById(R.id.mdiscussion2);

        femaleDiscussion3 = findViewById(R.id.fdiscussion3);
        maleDiscussion3 = findViewById(R.id.mdiscussion3);

        femaleDiscussion4 = findViewById(R.id.fdiscussion4);
        maleDiscussion4 = findViewById(R.id.mdiscussion4);

        femaleDiscussion5 = findViewById(R.id.fdiscussion5);
        maleDiscussion5 = findViewById(R.id.mdiscussion5);

        femaleDiscussion6 = findViewById(R.id.fdiscussion6);
        maleDiscussion6 = findViewById(R.id.mdiscussion6);

        femaleDiscussion7 = findViewById(R.id.fdiscussion7);
        maleDiscussion7 = findViewById(R.id.mdiscussion7);

        femaleDiscussion8 = findViewById(R.id.fdiscussion8);
        maleDiscussion8 = findViewById(R.id.mdiscussion8);

        femaleDiscussion9 = findViewById(R.id.fdiscussion9);
        maleDiscussion9 = findViewById(R.id.mdiscussion9);

        femaleDiscussion10 = findViewById(R.id.fdiscussion10);
        maleDiscussion10 = findViewById(R.id.mdiscussion10);

        femaleDiscussion11 = findViewById(R.id.fdiscussion11);
        maleDiscussion11 = findViewById(R.id.mdiscussion11);

        femaleDiscussion12 = findViewById(R.id.fdiscussion12);
        maleDiscussion12 = findViewById(R.id.mdiscussion12);

        femaleDiscussion13 = findViewById(R.id.fdiscussion13);
        maleDiscussion13 = findViewById(R.id.mdiscussion13);

        femaleDiscussion14 = findViewById(R.id.fdiscussion14);
        maleDiscussion14 = findViewById(R.id.mdiscussion14);

        femaleDiscussion15 = findViewById(R.id.fdiscussion15);
        maleDiscussion15 = findViewById(R.id.mdiscussion15);
    }
    /**
     * Looks up the fifteen frames that onClick hides and showAllMessageFrames restores.
     */
    public void bindMessageFrames()
    {
        messageFrame1 = findViewById(R.id.Frame1);
        messageFrame2 = findViewById(R.id.Frame2);
        messageFrame3 = findViewById(R.id.Frame3);
        messageFrame4 = findViewById(R.id.Frame4);
        messageFrame5 = findViewById(R.id.Frame5);
        messageFrame6 = findViewById(R.id.Frame6);
        messageFrame7 = findViewById(R.id.Frame7);
        messageFrame8 = findViewById(R.id.Frame8);
        messageFrame9 = findViewById(R.id.Frame9);
        messageFrame10 = findViewById(R.id.Frame10);
        messageFrame11 = findViewById(R.id.Frame11);
        messageFrame12 = findViewById(R.id.Frame12);
        messageFrame13 = findViewById(R.id.Frame13);
        messageFrame14 = findViewById(R.id.Frame14);
        messageFrame15 = findViewById(R.id.Frame15);
    }

    /**
     * Each reply creates a fresh player for the message sound, released when the sound ends.
     * ringPlayer keeps only the most recent one.
     */
    public void playRingtone()
    {
        // MediaPlayer.create returns a player already loaded with the raw message sound; a new
        // player is built for every reply.
        ringPlayer=MediaPlayer.create(getBaseContext(), R.raw.ring_msg);
        // The listener releases mp, the player it was attached to, not whatever ringPlayer points
        // to by then. So when two replies overlap, each one frees its own player.
        ringPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        // The call to prepare is wrapped in a catch-all, so any exception it throws is only
        // printed and start() still runs.
        try {
            ringPlayer.prepare();
        }
        catch (Exception e) {
        e.printStackTrace();
        }
        ringPlayer.start();
    }

    public void scrollToBottom()
    {
        roomScroll= findViewById(R.id.ScrollRoom);
        // The 10 ms delay lets the bubble that was just made visible be laid out.
        // fullScroll(FOCUS_DOWN) then reaches the new bottom edge rather than the old one.
        roomScroll.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                roomScroll.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 10);
    }
    /**
     * Asks the package manager for activities that match the intent under MATCH_DEFAULT_ONLY,
     * meaning those that accept the default category. It returns true for one or more matches and
     * false for an empty list.
     */
    public  boolean canHandleIntent(Intent i) {
        PackageManager manager = getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
        if (infos.size() > 0)
            return true;

        return false;
    }

    public void showAboutDialog()
    {
        // The about_us view is inflated with a null root and set as the dialog's content.
        // setCancelable(true) lets the back key close the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.MyAlertDialogStyle);
        LayoutInflater inflater = getLayoutInflater();
        View v= inflater.inflate(R.layout.about_us, null);
        builder.setView(v).setCancelable(true);
        // show() runs before the two listeners below are attached. They are set in the same
        // main-thread pass, so they are in place before any tap can be delivered.
        aboutDialog=builder.create();
        aboutDialog.show();

        Button button=v.findViewById(R.id.about_privacy_poilicy);
        TextView email_f=v.findViewById(R.id.feedback_email);

        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target address comes from the privacy_policy string resource. The intent is
                // started only when canHandleIntent finds a handler; otherwise a short toast is
                // shown.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy)));
                if ( canHandleIntent(intent))
                {
                    startActivity(intent);

                } else {
                    Toast.makeText(getApplicationContext(), "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();
                }

            }
        });
        email_f.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // An ACTION_SEND intent of type plain/text. EXTRA_EMAIL takes a String array, here
                // holding one address from the Email resource, along with fixed subject and body
                // text.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("plain/text");
                intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{getString(R.string.Email)});
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "subject");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "mail body");
                if (canHandleIntent(intent))
                {
                    // The send intent is wrapped in a chooser with an empty title, so the user
                    // picks the sending app every time.
                    startActivity(Intent.createChooser(intent, ""));
                } else {
                    Toast.makeText(getApplicationContext(), "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    public void showReplayDialog()
    {
        // setCancelable(false) means the back key does not close this dialog; only Yes or No
        // dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(Chat_Room.this);
        builder.setMessage("Do you want to Replay Chat ?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.dismiss();
                        // Resets the conversation to its start: all buttons visible and no bubbles.
                        // showInterstitialFor then passes this activity on to the interstitial.
                        showAllMessageFrames();
                        hideAllMessages();
                        showInterstitialFor(Chat_Room.this);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        // No leaves the conversation exactly as it is.
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Reads the application object again instead of relying on the field, then hands this activity
     * to MyApplication.showInterstitial.
     */
    public final void showInterstitial()
    {
        application = (MyApplication)getApplicationContext();
        application.showInterstitial(this);
    }

    /**
     * A static entry point, used both by the call button listener and by the replay dialog, to
     * reach showInterstitial on a given room.
     */
    public static void  showInterstitialFor(Chat_Room room)
    {
        room.showInterstitial();
    }

}
