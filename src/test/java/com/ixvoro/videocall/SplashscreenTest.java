/*
 * Launches Splashscreen against five server states (no server, offline, the served config, empty
 * interstitial ids, no entry for the package) and checks where it goes next and the static fields
 * it leaves: res_ads, addtype, adsModel and custum_url.
 */
package com.ixvoro.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.JsonObject;
import com.ixvoro.videocall.Utils.CustomInterstitialAds;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SplashscreenTest extends AppHarness {

    @Test
    public void withNoServerAnsweringGoesOnWithAdsOff() throws Exception {
        noServer();
        // Set to true first, so the later assertFalse shows the splash cleared it.
        Splashscreen.res_ads = true;
        launch(Splashscreen.class);
        follow(StartActivity.class);
        assertFalse(Splashscreen.res_ads);
    }

    @Test
    public void offlineStaysOnTheSplashWithTheNoInternetDialog() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        launch(Splashscreen.class);
        idle();
        assertTrue(latestDialog().isShowing());
        // Nothing may have been started: the splash stays behind the dialog.
        assertNull(nextStarted());
    }

    @Test
    public void withTheConfigServedLoadsTheInterstitialAndGoesOn() {
        launch(Splashscreen.class);
        await(() -> CustomInterstitialAds.ginterstitialAd != null);
        assertTrue(Splashscreen.res_ads);
        assertEquals("admob", Splashscreen.addtype);
        assertEquals(3, Splashscreen.adsModel.getCounter().intValue());
        follow(StartActivity.class);
    }

    @Test
    public void whenBothNetworksFailToLoadGoesOnAndOpensTheQurekaLink() {
        JsonObject config = server.adsConfigs().getAsJsonObject("com.ixvoro.videocall");
        // Both interstitial ids are emptied so no interstitial can load; the test waits for
        // custum_url to turn false, then expects the configured link and StartActivity.
        config.addProperty("interstitial_key", "");
        config.addProperty("fb_interstitial", "");
        launch(Splashscreen.class);
        await(() -> !Splashscreen.custum_url);
        openedLink("https://qureka.example/quiz");
        opened(StartActivity.class);
    }

    @Test
    public void anUnknownPackageGoesOnWithAdsOff() {
        server.adsConfigs().remove("com.ixvoro.videocall");
        // Set to true first, so the later assertFalse shows the splash cleared it.
        Splashscreen.res_ads = true;
        launch(Splashscreen.class);
        follow(StartActivity.class);
        assertFalse(Splashscreen.res_ads);
        assertNull(Splashscreen.adsModel);
    }
}
