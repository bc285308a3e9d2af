/*
 * Drives the app's real start path. Robolectric creates the manifest's application, and the test
 * resolves the launcher activity from the package's launch intent. It then waits in real time for
 * that splash to start its next screen, and builds home from the intent it passed. The launcher is
 * looked up by class name, so the test follows whatever the manifest declares.
 */
package com.Lanrivan.Diyanita2.Hkoys5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.Lanrivan.Diyanita2.Hkoys5.Activity.home;
import com.Lanrivan.Diyanita2.Hkoys5.MyApplication.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start, as Android does it: the manifest's application, then its launcher. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherSplashWaitsThenOpensHome() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // MyApplication is expected to store itself in the static appContext while it is created.
        assertEquals(app, MyApplication.appContext);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("MyApplication started; launcher " + launcher.getSimpleName() + " started");

        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        assertNull("opened before its wait", shadowOf(splash).getNextStartedActivity());
        Intent next = null;
        // Polls up to 200 times, 50 ms apart, for about 10 s of real time. That covers the
        // splash's 2000 ms wait of 20 steps at AppConfig.sleepInterval, 100 ms.
        for (int waited = 0; next == null && waited < 200; waited++) {
            Thread.sleep(50);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash opened nothing", next);
        assertEquals(home.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Builds home from the splash's own intent, so whatever extras it passed reach the screen.
        // The start_call check shows that home's layout was inflated.
        home hub = Robolectric.buildActivity(home.class, next).setup().get();
        assertNotNull(hub.findViewById(R.id.start_call));
        System.out.println("home reached");
    }
}
