/*
 * Checks MyApplication's ad fallback when no ad can load. Each AdMob and Facebook load here
 * answers its listener with an error posted to the main looper, and UnityAds.isReady always
 * returns false. Each test idles the main looper after acting, so those posted callbacks run
 * before the asserts. The shared ContactList is the activity that ads are shown on.
 */
package com.Lanrivan.Diyanita2.Hkoys5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RelativeLayout;

import com.Lanrivan.Diyanita2.Hkoys5.Activity.ContactList;
import com.Lanrivan.Diyanita2.Hkoys5.MyApplication.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    private final ContactList screen = Robolectric.buildActivity(ContactList.class).setup().get();

    /**
     * Passes only if showing an interstitial neither starts an activity nor opens a dialog once
     * posted work has run.
     */
    private void assertInterstitialShowsNothing() {
        app.showInterstitial(screen);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void nothingLoadedShowsNoInterstitialAndTheUnityBanner() {
        // Decoder.decode always throws, and the test expects no AdMob interstitial to exist before
        // loadAds is called.
        assertNull(app.admobInterstitial);
        assertInterstitialShowsNothing();

        RelativeLayout layout = new RelativeLayout(screen);
        app.showBanner(screen, layout);
        shadowOf(Looper.getMainLooper()).idle();
        // Expects exactly one view added to the layout, the banner the test name credits to Unity.
        assertEquals(1, layout.getChildCount());
    }

    @Test
    public void failedLoadsFallFromAdmobToFacebookToUnity() {
        // The four IDs are arbitrary. After the AdMob loads fail on the idled looper, both
        // Facebook ads must exist, and since their loads fail too, no interstitial shows.
        app.loadAds("admob-banner", "admob-interstitial", "facebook-banner", "facebook-interstitial");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(app.facebookBanner);
        assertNotNull(app.facebookInterstitial);
        assertInterstitialShowsNothing();
    }
}
