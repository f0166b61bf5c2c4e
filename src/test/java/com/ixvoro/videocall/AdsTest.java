/*
 * Drives the ad rules across screens: the interstitial counter on genderActivity, going on when no
 * ad is ready or no interstitial network is set, the banner each screen places, and the splash
 * interstitial from a Facebook config. Each test sets Splashscreen's statics through adsOn or the
 * served config, taps through the screens and reads the started intents newest first.
 */
package com.ixvoro.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvoro.videocall.Utils.CustomInterstitialAds;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class AdsTest extends AppHarness {
    static final String QUREKA = "https://qureka.example/quiz";

    /**
     * An interstitial counts as showing when the latest dialog is up and holds the view tagged as
     * the ad placeholder.
     */
    static boolean adShowing() {
        Dialog dialog = latestDialog();
        return dialog != null && dialog.isShowing()
                && dialog.getWindow().getDecorView().findViewWithTag(adstub.Placeholder.TAG) != null;
    }

    static String startedScreen() {
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void theCounterthTapShowsTheInterstitialOtherTapsGoOnWithTheQurekaTab() {
        launch(Splashscreen.class);
        // Waits until the splash has loaded an AdMob interstitial, then drops the screen the
        // splash started, so later reads see only the gender screen's intents.
        await(() -> CustomInterstitialAds.ginterstitialAd != null);
        nextStarted();
        adsOn("admob", QUREKA);
        genderActivity gender = launch(genderActivity.class);
        // With counter 3 the count starts at 1; the taps that raise it to 2 and then 3 open the
        // quiz link together with the next screen and show no ad.
        for (int increment = 2; increment <= 3; increment++) {
            click(gender, R.id.male);
            openedLink(QUREKA); // the latest first: the tab opens over the next screen
            assertEquals(ageActivity.class.getName(), startedScreen());
            assertEquals(increment, Splashscreen.increment);
            assertFalse(adShowing());
        }
        // The third tap finds the count at the counter, so it shows the interstitial instead of
        // the link, starts the age screen and resets the count to 1.
        click(gender, R.id.male);
        assertEquals(ageActivity.class.getName(), startedScreen());
        assertNull(nextStarted());
        assertTrue(adShowing());
        assertEquals(1, Splashscreen.increment);
    }

    @Test
    public void atTheCountersTurnWithNoAdReadyGoesOnWithoutOne() {
        adsOn("facebook", "");
        // The count sits at counter 3, but the Facebook interstitial was never loaded and ads is
        // false, so the turn falls through to the next screen.
        Splashscreen.increment = 3;
        CustomInterstitialAds.fbinterstitialAd = new com.facebook.ads.InterstitialAd(RuntimeEnvironment.getApplication(), "");
        CustomInterstitialAds.ads = false;
        click(launch(genderActivity.class), R.id.male);
        assertEquals(ageActivity.class.getName(), startedScreen());
        assertFalse(adShowing());
    }

    @Test
    public void atTheCountersTurnWithNoInterstitialNetworkEachScreenGoesOnWithoutAnAd() {
        // Network "" with counter 1 makes every tap the counter's turn, yet each screen below
        // still opens its next one.
        adsOn("", "").setCounter(1);
        click(launch(StartActivity.class), R.id.start);
        opened(getStartActivity.class);
        click(launch(getStartActivity.class), R.id.getstart);
        opened(Login_Screen.class);
        WalletTest.login("9876543210");
        click(launch(genderActivity.class), R.id.male);
        opened(ageActivity.class);
        click(launch(ageActivity.class), R.id.img18);
        opened(ListActivity.class);
        // Back on ListActivity asks to leave through popActivity, whose yes button opens
        // ExitActivity.
        launch(ListActivity.class).onBackPressed();
        opened(popActivity.class);
        click(launch(popActivity.class), R.id.rlyes);
        opened(ExitActivity.class);
        launch(ListActivity1.class).onBackPressed();
        opened(ListActivity.class);
        click(launch(MainActivity.class), R.id.button1);
        opened(videochatActivity.class);
        click(launch(videochatActivity.class), R.id.img_videocall);
        opened(NamelistActivity.class);
        launch(NamelistActivity.class).onBackPressed();
        opened(MainActivity.class);
        launch(CallActivity.class).onBackPressed();
        opened(NamelistActivity.class);
        assertFalse(adShowing());
    }

    @Test
    public void eachScreenShowsTheBannerOfTheConfiguredNetwork() {
        List<Class<? extends Activity>> screens = Arrays.asList(StartActivity.class, getStartActivity.class,
                Login_Screen.class, genderActivity.class, ageActivity.class, ListActivity.class, ListActivity1.class,
                MainActivity.class, videochatActivity.class, NamelistActivity.class);
        for (String network : new String[] {"facebook", "admob"}) {
            adsOn(network, "");
            boolean facebook = network.equals("facebook");
            for (Class<? extends Activity> screen : screens) {
                String where = screen.getSimpleName() + " " + network;
                ViewGroup container = launch(screen).findViewById(R.id.banner_container);
                // The banner is added after launch, so the looper runs before the container is
                // read.
                idle();
                assertEquals(where, 1, container.getChildCount());
                TextView banner = (TextView) container.getChildAt(0);
                assertEquals(where, facebook ? com.facebook.ads.AdView.class : com.google.android.gms.ads.AdView.class,
                        banner.getClass());
                assertEquals(where, facebook ? "fb-banner" : "admob-banner", facebook
                        ? ((com.facebook.ads.AdView) banner).getPlacementId()
                        : ((com.google.android.gms.ads.AdView) banner).getAdUnitId());
                assertEquals(where, "Ad", banner.getText().toString());
            }
        }
    }

    @Test
    public void withAFacebookConfigTheSplashShowsItsInterstitialAndGoesOnWhenItCloses() {
        // The served config is keyed by the app's package; setting its adtype to facebook makes
        // the splash fetch a Facebook setup.
        server.adsConfigs().getAsJsonObject("com.ixvoro.videocall").addProperty("adtype", "facebook");
        launch(Splashscreen.class);
        // splashAds is 1 while the splash interstitial is up and becomes 2 once it closes and
        // StartActivity follows.
        await(() -> Splashscreen.splashAds == 1);
        assertEquals("facebook", Splashscreen.addtype);
        assertTrue(adShowing());
        assertNull(nextStarted());
        closeAd();
        follow(StartActivity.class);
        assertEquals(2, Splashscreen.splashAds);
    }
}
