/*
 * Serves as the main menu. Four cards open the call, chat, video and contact-list screens, while
 * other views open the privacy policy, the store page and a share sheet. On API 23 and above, each
 * card first runs a check method that requests the camera permission if it is missing, using
 * request codes 1 to 4. onRequestPermissionsResult maps the code back to the same screen once the
 * permission is granted. On creation the activity also asks the consent SDK for the user's status,
 * then either shows a consent dialog or goes straight to setupBanner, and the lifecycle callbacks
 * pause, resume and destroy adView whenever it is set.
 */
package com.Lanrivan.Diyanita2.Hkoys5.Activity;

import lib.support.AppConfig;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;

import com.Lanrivan.Diyanita2.Hkoys5.ActivitiesWaiting.Waiting_Call;
import com.Lanrivan.Diyanita2.Hkoys5.ActivitiesWaiting.Waiting_video;
import com.Lanrivan.Diyanita2.Hkoys5.MyApplication.MyApplication;
import com.Lanrivan.Diyanita2.Hkoys5.R;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class home extends AppCompatActivity {

    public CardView startCallCard;
    public CardView startMessengerCard;
    public CardView startVideoCard;
    public CardView startContactCard;
    public TextView privacyPolicyView;
    public ImageView rateUsButton;
    public ImageView shareButton;
    public RelativeLayout bannerLayout;
    /**
     * Read only in the lifecycle callbacks, each of which checks it for null first.
     */
    public AdView adView;
    public MyApplication app;
    /**
     * Kept as a field so the dialog's own yes button can cancel the dialog it sits in.
     */
    public AlertDialog consentDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_home);
        app = (MyApplication) getApplicationContext();
        // The request is asynchronous: its answer arrives later through the listener, which then
        // calls setupBanner or showConsentDialog on this activity.
        requestConsentUpdate();
        startCallCard = findViewById(R.id.start_call);
        startMessengerCard = findViewById(R.id.start_messenger);
        startVideoCard = findViewById(R.id.start_video);
        startContactCard = findViewById(R.id.start_contact);
        privacyPolicyView = findViewById(R.id.privacy_policy);
        rateUsButton = findViewById(R.id.rate_us);
        shareButton = findViewById(R.id.share_app);

        startCallCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View cardView) {
                animateClick(startCallCard);
                // Below API 23 permissions are granted at install, so the screen opens at once.
                // Otherwise checkCallPermission either returns true or starts a request whose
                // answer comes back to onRequestPermissionsResult with code 1.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    startActivity(new Intent(getApplicationContext(), Waiting_Call.class));
                } else {
                    if (checkCallPermission()) {
                        startActivity(new Intent(getApplicationContext(), Waiting_Call.class));
                    }
                }
            }
        });

        startMessengerCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View cardView) {
                animateClick(startMessengerCard);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    startActivity(new Intent(getApplicationContext(), Chat_Room.class));
                } else {
                    // Same pattern as the call card, with request code 2 and the chat room.
                    if (checkChatPermission()) {
                        startActivity(new Intent(getApplicationContext(), Chat_Room.class));
                    }
                }
            }
        });

        startVideoCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View cardView) {
                animateClick(startVideoCard);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    startActivity(new Intent(getApplicationContext(), Waiting_video.class));
                } else {
                    // Same pattern, with request code 3 and the video waiting screen.
                    if (checkVideoPermission()) {
                        startActivity(new Intent(getApplicationContext(), Waiting_video.class));
                    }
                }
            }
        });

        startContactCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View cardView) {
                animateClick(startContactCard);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    startActivity(new Intent(getApplicationContext(), ContactList.class));
                } else {
                    // Same pattern, with request code 4 and the contact list.
                    if (checkContactPermission()) {
                        startActivity(new Intent(getApplicationContext(), ContactList.class));
                    }
                }
            }
        });
        privacyPolicyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent urlIntent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.privacy_policy)));
                // Checked first because startActivity throws ActivityNotFoundException when no app
                // handles the intent; the user gets a toast instead.
                if (isIntentAvailable(urlIntent)) {
                    startActivity(urlIntent);
                } else {
                    Toast.makeText(getApplicationContext(), "There is no app available for this task",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        rateUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the market scheme first; if no app handles it, the catch falls back to the
                // store's web page built from the same package name.
                try {
                    Intent ratUsIntent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + getPackageName()));
                    startActivity(ratUsIntent);
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getPackageName())));
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the app name followed by a store link built from this
                // package's name.
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        getString(R.string.app_name) +
                                " ** Install from this link : "
                                + "https://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.setType("text/plain");
                if (isIntentAvailable(shareIntent)) {
                    startActivity(shareIntent);
                } else {
                    Toast.makeText(home.this, "There is no app availalbe for this task",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the ad view before the activity's own teardown, and does nothing when no ad
        // view was set.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // an interrupted request delivers no permissions
        if (permissions.length == 0) {
            return;
        }

        // Only the first permission is read back, which covers every request made here since each
        // check method asks for the camera alone; the live status is queried instead of reading
        // grantResults.
        int res = ContextCompat.checkSelfPermission(this, permissions[0]);

        // When granted, the activity opens the screen whose card started the request.
        if (res == PackageManager.PERMISSION_GRANTED) {
            // Request codes match the check methods: 1 for call, 2 for chat, 3 for video,
            // 4 for contacts.
            switch (requestCode) {
                case 1:
                    startActivity(new Intent(getApplicationContext(), Waiting_Call.class));
                    break;
                case 2:
                    startActivity(new Intent(getApplicationContext(), Chat_Room.class));
                    break;
                case 3:
                    startActivity(new Intent(getApplicationContext(), Waiting_video.class));
                    break;
                case 4:
                    startActivity(new Intent(getApplicationContext(), ContactList.class));
                    break;
            }
            // This toast shows for any granted request code, including one not listed in the
            // switch.
            Toast.makeText(this, "Permission granted", Toast.LENGTH_SHORT).show();
        } else {
            // A denial closes this home activity itself, not only the pending navigation.
            Toast.makeText(this, "Opps..Permission Denied", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Applying scaling down animation to the view when pressed
     *
     * @param v CardView.
     */
    public void animateClick(final CardView v) {
        // Uses the same 90% shrink and 80 ms restore as ContactList.animateClick, posted on a
        // Handler of the calling thread's looper.
        v.setScaleX(0.9f);
        v.setScaleY(0.9f);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                v.setScaleX(1.0f);
                v.setScaleY(1.0f);
            }
        }, 80);
    }

    /**
     * Asks the consent SDK for the status tied to AppConfig.publisherId, and the callback decides
     * whether the banner is set up at once or only after the consent dialog.
     */
    public final void requestConsentUpdate() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {AppConfig.publisherId};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // Only PERSONALIZED and UNKNOWN have cases, so any other status returns without
                // setting up the banner.
                switch (consentStatus) {
                    case PERSONALIZED:
                        // Writes the status back explicitly before the banner is set up.
                        ConsentInformation.getInstance(getApplicationContext()).setConsentStatus(
                                ConsentStatus.PERSONALIZED);
                        setupBanner();
                        break;
                    case UNKNOWN:
                        // An unknown status brings up the dialog only for users located in the EEA
                        // or whose location is unknown; everyone else goes straight to the banner.
                        if (ConsentInformation.getInstance(getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                            showConsentDialog();
                        } else {
                            setupBanner();
                        }
                        break;
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // When the status cannot be fetched, the banner is still set up, without asking
                // for consent.
                setupBanner();
            }
        });
    }

    /**
     * Returns true when the camera permission is already held. Otherwise it starts an asynchronous
     * request with code 1 and returns false, so the caller does not open the screen yet and
     * onRequestPermissionsResult opens it later if the user grants.
     */
    public final boolean checkCallPermission() {
        int cameraStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (cameraStatus != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
            return false;
        }
        return true;
    }

    /**
     * Matches checkCallPermission except for request code 2, which onRequestPermissionsResult maps
     * to the chat room.
     */
    public final boolean checkChatPermission() {
        int cameraStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (cameraStatus != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 2);
            return false;
        }
        return true;
    }

    /**
     * Matches checkCallPermission except for request code 3, which onRequestPermissionsResult maps
     * to the video waiting screen.
     */
    public final boolean checkVideoPermission() {
        int cameraStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (cameraStatus != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 3);
            return false;
        }
        return true;
    }

    /**
     * Same as checkCallPermission but with request code 4.
     */
    public final boolean checkContactPermission() {
        // Like the other check methods, it examines only the camera permission.
        int cameraStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (cameraStatus != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 4);
            return false;
        }
        return true;
    }

    /**
     * Builds a non-cancellable dialog from consent_gdpr, so Back and outside taps leave it open
     * and only the yes button closes it; the privacy link inside opens the policy without
     * dismissing it.
     */
    public void showConsentDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        View dialogView = getLayoutInflater().inflate(R.layout.consent_gdpr, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        consentDialog = builder.create();
        consentDialog.show();

        // Looked up in the inflated dialogView rather than the activity, because the buttons
        // belong to the dialog's layout.
        Button consentButtonYes = dialogView.findViewById(R.id.button_yes);
        consentButtonYes.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Yes cancels the dialog, records PERSONALIZED consent and only then sets up the
                // banner.
                consentDialog.cancel();
                ConsentInformation.getInstance(getApplicationContext()).setConsentStatus(
                        ConsentStatus.PERSONALIZED);
                setupBanner();
            }
        });

        TextView seePrivacy = dialogView.findViewById(R.id.consent);
        seePrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent urlIntent = new Intent(
                        Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy)));
                if (isIntentAvailable(urlIntent)) {
                    startActivity(urlIntent);
                } else {
                    Toast.makeText(getApplicationContext(), "There is no app availalbe for this task",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reached from the consent callback, from its failure path or from the dialog's yes button. It
     * looks up the banner container each time and leaves the ad itself to the application's
     * showBanner.
     */
    public final void setupBanner() {
        bannerLayout = findViewById(R.id.banner_adView);
        app = (MyApplication) getApplicationContext();
        app.showBanner(home.this, bannerLayout);
    }

    /**
     * check if there is any app support the given intent
     *
     * @param intentActivity intent.
     */
    public boolean isIntentAvailable(Intent intentActivity) {
        // MATCH_DEFAULT_ONLY limits the query to activities that accept the default category,
        // which are the ones an implicit startActivity can reach; one match is enough to return
        // true.
        return getPackageManager().queryIntentActivities(intentActivity, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }
}
