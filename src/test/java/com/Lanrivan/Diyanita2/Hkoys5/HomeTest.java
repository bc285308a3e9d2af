/*
 * Tests home: its consent dialog and banner, its four cards behind a CAMERA check, and its policy,
 * rate and share links. The first home shows the consent dialog. A yes is stored in
 * SharedPreferences, so a later home opens no new dialog and still gets its banner. With CAMERA
 * granted a card starts its screen at once; otherwise home requests CAMERA with codes 1 to 4 and
 * starts the screen only from onRequestPermissionsResult. Device.appFor installs the apps the
 * links need, and without them home toasts.
 */
package com.Lanrivan.Diyanita2.Hkoys5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.Lanrivan.Diyanita2.Hkoys5.Activity.Chat_Room;
import com.Lanrivan.Diyanita2.Hkoys5.Activity.ContactList;
import com.Lanrivan.Diyanita2.Hkoys5.Activity.home;
import com.Lanrivan.Diyanita2.Hkoys5.ActivitiesWaiting.Waiting_Call;
import com.Lanrivan.Diyanita2.Hkoys5.ActivitiesWaiting.Waiting_video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The expected policy URL. The same URL is registered with Device.appFor, so home's VIEW
     * intent must carry exactly this URI to resolve.
     */
    private static final String POLICY = "https://example.com/privacy";

    private home open() {
        return Robolectric.buildActivity(home.class).setup().get();
    }

    /** The screen that home started next, passing over the system's permission request. */
    private String started(home hub) {
        // Drains intents with no component, such as the system's permission request. Returns the
        // first named screen's class, or null once the queue is empty.
        Intent next;
        do {
            next = shadowOf(hub).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Grants or denies CAMERA on the application, which is the state home checks when a card is
     * clicked.
     */
    private void cameraGranted(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        }
    }

    @Test
    public void consentYesStoresPersonalizedAndShowsTheBanner() {
        home first = open();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With no status stored yet, the first home opens the consent dialog and has no banner.
        assertTrue(dialog.isShowing());
        assertEquals(0, ((RelativeLayout) first.findViewById(R.id.banner_adView)).getChildCount());

        dialog.findViewById(R.id.button_yes).performClick();
        // Idling runs the work posted after yes, so the dialog is closed and the banner view is in
        // place before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, first.bannerLayout.getChildCount());

        // the kept PERSONALIZED takes a later home straight to the banner
        home later = open();
        // The latest dialog is still the first one, so the later home opened none and yet holds
        // one banner view.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, ((RelativeLayout) later.findViewById(R.id.banner_adView)).getChildCount());
    }

    @Test
    public void consentPrivacyLinkOpensThePolicy() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(POLICY));
        Device.appFor(view);
        home hub = open();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.consent).performClick();
        // The dialog's consent link must start a VIEW of the policy URL.
        assertEquals(Uri.parse(POLICY), shadowOf(hub).getNextStartedActivity().getData());
    }

    @Test
    public void cardsWithCameraGrantedStartTheirScreens() {
        cameraGranted(true);
        home hub = open();
        // With CAMERA granted, each card starts its screen on the click itself.
        hub.startCallCard.performClick();
        assertEquals(Waiting_Call.class.getName(), started(hub));
        hub.startMessengerCard.performClick();
        assertEquals(Chat_Room.class.getName(), started(hub));
        hub.startVideoCard.performClick();
        assertEquals(Waiting_video.class.getName(), started(hub));
        hub.startContactCard.performClick();
        assertEquals(ContactList.class.getName(), started(hub));
    }

    @Test
    public void cardsWithoutCameraAskAndEachGrantedCodeStartsItsScreen() {
        cameraGranted(false);
        home hub = open();
        String[] screens = {Waiting_Call.class.getName(), Chat_Room.class.getName(),
                Waiting_video.class.getName(), ContactList.class.getName()};
        android.view.View[] cards = {hub.startCallCard, hub.startMessengerCard, hub.startVideoCard,
                hub.startContactCard};
        // Codes 1 to 4 follow the card order of call, messenger, video and contact. Each code must
        // start the screen at the same index.
        for (int code = 1; code <= 4; code++) {
            cards[code - 1].performClick();
            ShadowActivity.PermissionsRequest asked = shadowOf(hub).getLastRequestedPermission();
            assertEquals(code, asked.requestCode);
            assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
            // While denied, the click only requests CAMERA and starts no screen.
            assertNull(started(hub));

            // The grant is set before the callback, and denying again afterwards makes the next
            // card ask as well.
            cameraGranted(true);
            hub.onRequestPermissionsResult(code, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
            assertEquals(screens[code - 1], started(hub));
            assertEquals("Permission granted", ShadowToast.getTextOfLatestToast());
            cameraGranted(false);
        }
    }

    @Test
    public void deniedCameraToastsAndFinishesWhileAnEmptyResultDoesNothing() {
        cameraGranted(false);
        home hub = open();
        // An empty result, as a cancelled request gives, must do nothing: no toast, and the screen
        // stays open.
        hub.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(hub.isFinishing());

        // A denied CAMERA must toast and finish home without starting the card's screen.
        hub.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Opps..Permission Denied", ShadowToast.getTextOfLatestToast());
        assertNull(started(hub));
        assertTrue(hub.isFinishing());
    }

    @Test
    public void linksOpenPolicyStoreAndShare() {
        // Registers one app for the policy's VIEW and one for the text/plain share, so home finds
        // an app for each.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
        Device.appFor(new Intent(Intent.ACTION_VIEW, Uri.parse(POLICY)));
        Device.appFor(share);
        home hub = open();

        hub.privacyPolicyView.performClick();
        assertEquals(Uri.parse(POLICY), shadowOf(hub).getNextStartedActivity().getData());

        // Rate has no app registered, yet its market URI for the package is still expected to be
        // started.
        hub.rateUsButton.performClick();
        assertEquals("market://details?id=com.Lanrivan.Diyanita2.Hkoys5",
                shadowOf(hub).getNextStartedActivity().getDataString());

        hub.shareButton.performClick();
        Intent sent = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // The share text is the app name, a fixed phrase, and the Play Store link built from the
        // package name.
        assertEquals(hub.getString(R.string.app_name) + " ** Install from this link : "
                        + "https://play.google.com/store/apps/details?id=com.Lanrivan.Diyanita2.Hkoys5",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void linksWithNoAppToTakeThemToast() {
        // No app is registered, so the policy and share links must each show their toast, matched
        // exactly, and start nothing.
        home hub = open();
        hub.privacyPolicyView.performClick();
        assertEquals("There is no app available for this task", ShadowToast.getTextOfLatestToast());
        hub.shareButton.performClick();
        assertEquals("There is no app availalbe for this task", ShadowToast.getTextOfLatestToast());
        assertNull(started(hub));
    }
}
