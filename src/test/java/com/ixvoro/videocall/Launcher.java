package com.ixvoro.videocall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ixvoro.videocall.apimanager.ApiManager;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Starts the app as a device would (README: "Start the app"): the stand-in server on 127.0.0.1,
 * then the manifest's launcher activity under Robolectric; each activity the app starts is
 * started in turn and printed, until none follows for a few seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    /**
     * Runs until no new screen has started for 3 s after the last one, then stops the server.
     */
    @Test
    public void launch() throws Exception {
        AppHarness.hostAsDevice();
        StubServer server = StubServer.start(0);
        // Set before any screen starts, so every call the app makes goes to the test server.
        ApiManager.BASE_URL = server.baseUrl();
        Application app = RuntimeEnvironment.getApplication();
        // The host starts the manifest's startup provider (the process lifecycle) before any screen.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        long quietUntil = 0;
        while (intent != null || System.currentTimeMillis() < quietUntil) {
            // An implicit intent, such as a link or a share, has no component: it is skipped and
            // does not restart the 3 s quiet window.
            if (intent != null && intent.getComponent() != null) {
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("Reached " + screen.getSimpleName());
                Robolectric.buildActivity(screen, intent).setup();
                quietUntil = System.currentTimeMillis() + 3000;
            }
            // Idling runs posted and delayed work, and the 20 ms sleep lets background replies
            // arrive, so the next start can show up.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            intent = shadowOf(app).getNextStartedActivity();
        }
        server.stop();
    }
}
