/*
 * Exercises the call and video screens: contact list to incoming call, incoming call to accepted
 * call, incoming video to accepted video or home, and each accepted screen to Chat_Room. Each
 * screen is built from an intent that carries at most one int extra, and ActivityController drives
 * it through its lifecycle. Tests check which activity it starts next, the texts it shows and
 * whether its player is playing. Before each test, Device gives the media player a 1000 ms clip
 * for any source and adds a front camera.
 */
package com.Lanrivan.Diyanita2.Hkoys5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.Lanrivan.Diyanita2.Hkoys5.Activity.Chat_Room;
import com.Lanrivan.Diyanita2.Hkoys5.Activity.ContactList;
import com.Lanrivan.Diyanita2.Hkoys5.Activity.home;
import com.Lanrivan.Diyanita2.Hkoys5.ActivitiesAccepts.Accept_Call;
import com.Lanrivan.Diyanita2.Hkoys5.ActivitiesAccepts.Accept_Video;
import com.Lanrivan.Diyanita2.Hkoys5.ActivitiesWaiting.Waiting_Call;
import com.Lanrivan.Diyanita2.Hkoys5.ActivitiesWaiting.Waiting_video;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CallScreensTest {

    @Before
    public void device() {
        // Runs before each test, so the player info and the camera are in place before setup
        // builds any screen.
        Device.mediaAndCamera();
    }

    /**
     * setup runs create, start and resume, and the controller is returned so a test can drive
     * later lifecycle steps. A null extra sends an intent with no extras, which leaves the screen
     * on its default.
     */
    private static <T extends Activity> ActivityController<T> controller(Class<T> screen, String extra, int value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extra != null) {
            intent.putExtra(extra, value);
        }
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static <T extends Activity> T open(Class<T> screen, String extra, int value) {
        return controller(screen, extra, value).get();
    }

    /**
     * Takes the next started activity from the shadow's queue and fails if it is another screen.
     * If nothing was started, next is null and the call throws, which also fails the test.
     */
    private static Intent started(Activity activity, Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void contactFourCallsHeroThreeAndFinishes() {
        // callCount is static and outlives each test's activity, so it is reset before counting.
        ContactList.callCount = 0;
        ContactList list = open(ContactList.class, null, 0);
        // Button call_4 must put calling_hero 3 in the intent, one below its own number.
        list.findViewById(R.id.call_4).performClick();
        assertEquals(3, started(list, Waiting_Call.class).getIntExtra("calling_hero", -1));
        assertEquals(1, ContactList.callCount);
        assertTrue(list.isFinishing());
    }

    @Test
    public void incomingCallShowsItsCallerRingsAndAcceptsThem() {
        ActivityController<Waiting_Call> screen = controller(Waiting_Call.class, "calling_hero", 2);
        Waiting_Call call = screen.get();
        // calling_hero 2 shows hero_name3 and hero_number3: the extra counts from 0, and the
        // string names count from 1.
        assertEquals(call.getString(R.string.hero_name3), call.name_hero_1.getText().toString());
        assertEquals(call.getString(R.string.hero_number3), call.num_hero_1.getText().toString());
        assertTrue(call.ring.isPlaying());
        // Pause then stop must silence the ring, and restart then resume must start it again.
        screen.pause().stop();
        assertFalse(call.ring.isPlaying());
        screen.restart().resume();
        assertTrue(call.ring.isPlaying());

        call.accept_call.performClick();
        assertEquals(2, started(call, Accept_Call.class).getIntExtra("accept_hero", -1));
        // Accepting must leave ring null and finish the screen.
        assertNull(call.ring);
        assertTrue(call.isFinishing());
    }

    @Test
    public void callerOutsideTheListShowsCallerOneAndAcceptDoesNothing() {
        // Index 9 is outside the list. The screen falls back to hero 1's texts, and accepting
        // starts nothing and keeps the screen open.
        Waiting_Call call = open(Waiting_Call.class, "calling_hero", 9);
        assertEquals(call.getString(R.string.hero_name1), call.name_hero_1.getText().toString());
        assertEquals(call.getString(R.string.hero_number1), call.num_hero_1.getText().toString());
        call.accept_call.performClick();
        assertNull(shadowOf(call).getNextStartedActivity());
        assertFalse(call.isFinishing());
    }

    @Test
    public void acceptedCallShowsCallerSixPlaysAndEndsInTheChat() {
        // accept_hero 5 shows hero_name6 and hero_number6, and the call's player must already be
        // playing after setup.
        Accept_Call call = open(Accept_Call.class, "accept_hero", 5);
        assertEquals(call.getString(R.string.hero_name6), call.user_name.getText().toString());
        assertEquals(call.getString(R.string.hero_number6), call.user_num.getText().toString());
        assertTrue(call.player.isPlaying());

        call.finish_call.performClick();
        started(call, Chat_Room.class);
        assertTrue(call.isFinishing());
    }

    @Test
    public void incomingVideoAcceptsIntoTheVideoAndRefusesToHome() {
        // The video ring follows the same pause, stop, restart and resume rule as the call
        // screen's, with no extra needed.
        ActivityController<Waiting_video> screen = controller(Waiting_video.class, null, 0);
        Waiting_video accepted = screen.get();
        assertTrue(accepted.ring.isPlaying());
        screen.pause().stop();
        assertFalse(accepted.ring.isPlaying());
        screen.restart().resume();
        assertTrue(accepted.ring.isPlaying());
        accepted.video_accpt.performClick();
        started(accepted, Accept_Video.class);
        assertTrue(accepted.isFinishing());

        // A fresh screen is built because the first one has finished. Refusing must go to home and
        // leave ring null.
        Waiting_video refused = open(Waiting_video.class, null, 0);
        refused.video_refus.performClick();
        started(refused, home.class);
        assertNull(refused.ring);
    }

    @Test
    public void acceptedVideoPlaysTheClipAndFinishesInTheChat() {
        Accept_Video video = open(Accept_Video.class, null, 0);
        // The URI is made of the android.resource scheme, the package and a numeric resource id.
        // The next assert ties that id to raw/video_call, so both asserts change together if the
        // id does.
        String clip = shadowOf(video.videoView).getVideoURIString();
        assertEquals("android.resource://com.Lanrivan.Diyanita2.Hkoys5/2131558400", clip);
        assertEquals("com.Lanrivan.Diyanita2.Hkoys5:raw/video_call", video.getResources().getResourceName(2131558400));

        video.finish_video.performClick();
        started(video, Chat_Room.class);
        // Finishing the video must also show exactly this toast.
        assertEquals("Call Video Finish", ShadowToast.getTextOfLatestToast());
        assertTrue(video.isFinishing());
    }

    @Test
    public void videoScreensWithoutAFrontCameraPauseAndClose() {
        // With no camera registered, both video screens must still go through pause, stop and
        // destroy without throwing. That is the test's only check.
        ShadowCamera.clearCameraInfo();
        controller(Accept_Video.class, null, 0).pause().stop().destroy();
        controller(Waiting_video.class, null, 0).pause().stop().destroy();
    }
}
