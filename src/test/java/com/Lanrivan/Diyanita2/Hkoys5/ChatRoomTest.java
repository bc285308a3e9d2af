/*
 * Tests Chat_Room's scripted chat on row one. Tapping mesg1 shows the male line at once and the
 * female reply after a delay on the main looper. The replay dialog either resets the rows or
 * leaves them. The info dialog's links must open the privacy policy and a chooser around a
 * feedback mail. Each test starts with the room built and row one already tapped.
 */
package com.Lanrivan.Diyanita2.Hkoys5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.Lanrivan.Diyanita2.Hkoys5.Activity.Chat_Room;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest {

    private Chat_Room room;

    @Before
    public void openAndPlayRowOne() {
        // Device state is set before the room is built, so it applies during setup.
        Device.mediaAndCamera();
        room = Robolectric.buildActivity(Chat_Room.class).setup().get();
        room.findViewById(R.id.mesg1).performClick();
    }

    /**
     * Compares the visibilities of row one's frame and of its male and female discussion views,
     * each given as a View constant such as View.GONE.
     */
    private void assertRowOne(int frame, int male, int female) {
        assertEquals(frame, room.findViewById(R.id.Frame1).getVisibility());
        assertEquals(male, room.findViewById(R.id.mdiscussion1).getVisibility());
        assertEquals(female, room.findViewById(R.id.fdiscussion1).getVisibility());
    }

    private void replay(int button) {
        room.findViewById(R.id.StartChatAgain).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to Replay Chat ?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messageShowsTheLineThenTheReplyAndReplayResets() {
        assertRowOne(View.GONE, View.VISIBLE, View.GONE);
        // The paused main looper holds the reply until 500 ms of clock time are idled, and until
        // then only the male line shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertRowOne(View.GONE, View.VISIBLE, View.VISIBLE);

        replay(DialogInterface.BUTTON_POSITIVE);
        // A yes resets row one: the frame shows again and both discussion views hide.
        assertRowOne(View.VISIBLE, View.GONE, View.GONE);
    }

    @Test
    public void infoOpensAboutWithThePolicyAndTheFeedbackMail() {
        // Registers a viewer for the policy URL, so its VIEW intent has an app to start.
        Device.appFor(new Intent(Intent.ACTION_VIEW, Uri.parse(room.getString(R.string.privacy_policy))));
        room.findViewById(R.id.info_chat).performClick();
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        about.findViewById(R.id.about_privacy_poilicy).performClick();
        assertEquals(room.getString(R.string.privacy_policy),
                shadowOf(room).getNextStartedActivity().getDataString());

        Device.appFor(new Intent(Intent.ACTION_SEND).setType("plain/text"));
        about.findViewById(R.id.feedback_email).performClick();
        // The mail comes wrapped as EXTRA_INTENT inside the started intent, the way a chooser
        // carries it, and its first recipient must be the Email string.
        Intent mail = shadowOf(room).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(room.getString(R.string.Email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // Only the wrapping intent is started, not a second copy of the mail.
        assertNull(shadowOf(room).getNextStartedActivity());
    }

    @Test
    public void replayNoLeavesTheRows() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        replay(DialogInterface.BUTTON_NEGATIVE);
        // No keeps the played state: both discussion views stay visible and the frame stays gone.
        assertRowOne(View.GONE, View.VISIBLE, View.VISIBLE);
    }
}
