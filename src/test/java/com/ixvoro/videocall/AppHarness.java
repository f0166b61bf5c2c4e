package com.ixvoro.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.videocall.Utils.AdsModel;
import com.ixvoro.videocall.Utils.CustomInterstitialAds;
import com.ixvoro.videocall.apimanager.ApiManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Shared set-up: the app's statics as a fresh process has them, the stand-in server on a free
 * port, and helpers that follow the app from screen to screen as the host would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    StubServer server;

    @Before
    public void freshProcess() throws Exception {
        hostAsDevice();
        // Statics outlive each test in the same JVM, so each one resets them to the values a fresh
        // process starts with.
        Splashscreen.res_ads = false;
        Splashscreen.adsModel = null;
        Splashscreen.addtype = "";
        Splashscreen.increment = 1;
        Splashscreen.splashAds = 0;
        Splashscreen.exit_int = 0;
        CustomInterstitialAds.ads = true;
        CustomInterstitialAds.inters_ads = true;
        CustomInterstitialAds.fbinterstitialAd = null;
        CustomInterstitialAds.ginterstitialAd = null;
        Web_view.noPaymentResult = true;
        User_activity.next = false;
        User_activity.paymodel = null;
        Login_Screen.model_paid = null;
        Recharge.balanceModel = null;
        // Port 0 takes a free port. Setting BASE_URL points every Retrofit the app builds at this
        // server.
        server = StubServer.start(0);
        ApiManager.BASE_URL = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * What a device gives the app: Retrofit answers on the main thread only on a VM that says it
     * is Dalvik, and the user has granted the camera that Login_Screen asks for.
     */
    static void hostAsDevice() {
        System.setProperty("java.vm.name", "Dalvik");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Points the app at a port where nothing answers. */
    static void noServer() throws Exception {
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            ApiManager.BASE_URL = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    /** Ads on, as the splash leaves them after a config with this network and counter 3. */
    static AdsModel adsOn(String adtype, String qureka) {
        AdsModel model = new AdsModel();
        model.setAdtype(adtype);
        // With counter 3, the ad's turn comes on every third tap, as AdsTest checks.
        model.setCounter(3);
        model.setFbBanner("fb-banner");
        model.setFbInterstitial("fb-interstitial");
        model.setFbNative("fb-native");
        model.setBannerKey("admob-banner");
        model.setInterstitialKey("admob-interstitial");
        model.setNativeKey("admob-native");
        model.setAppOpenAds("admob-app-open");
        model.setGamezop("https://gamezop.example/play");
        model.setQureka(qureka);
        Splashscreen.res_ads = true;
        Splashscreen.adsModel = model;
        Splashscreen.addtype = adtype;
        return model;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as answers from the server arrive. */
    static void await(BooleanSupplier condition) {
        // Polls for up to 10 seconds in 10 ms steps. The looper is drained each round so that
        // Retrofit callbacks posted to it run.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup runs create, start, resume and visible, so views are laid out and listeners are
        // wired before it returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent nextStarted() {
        // Pops the intent, so each call sees the next one started, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Asserts that the app started this screen next, and starts it as the host would. */
    static <T extends Activity> T follow(Class<T> screen) {
        // Peeks rather than pops, so the wait does not consume the intent that is checked next.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Launches with the app's own intent, so its extras reach the new screen.
        return launch(screen, intent);
    }

    static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idles after the click, so posted work and dialogs are in place before the asserts.
        idle();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the full-screen ad placeholder, which closes it. */
    static void closeAd() {
        View ad = latestDialog().getWindow().getDecorView().findViewWithTag(adstub.Placeholder.TAG);
        ad.performClick();
        idle();
    }

    /** Lays a list out on a tall screen, so that every row is bound. */
    static RecyclerView rows(RecyclerView rv) {
        // 10000 px is tall enough for every row here, so each row gets a holder to read.
        rv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(10000, MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 10000);
        return rv;
    }

    static View row(RecyclerView rv, int position) {
        // Throws when the list was not laid out through rows first, because the holder is then
        // null.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static int picture(View view) {
        // The resource id the drawable was made from, comparable with array_image entries.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** Asserts that the app opened this link next (a custom tab or the browser). */
    static void openedLink(String url) {
        Intent tab = nextStarted();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(url, tab.getDataString());
    }

    /** Asserts that the app started this screen next, without starting it. */
    static void opened(Class<?> screen) {
        assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
    }
}
