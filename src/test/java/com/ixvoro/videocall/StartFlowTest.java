/*
 * Walks the screens after the splash (StartActivity, getStartActivity, genderActivity,
 * ageActivity), checking each button's target, and drives the process lifecycle by hand to bring
 * up the app-open ad.
 */
package com.ixvoro.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.ixvoro.videocall.Utils.AppOpenManager;

import org.junit.Test;

public class StartFlowTest extends AppHarness {

    @Test
    public void startGoesOnAndPrivacyOpensThePolicy() {
        StartActivity start = launch(StartActivity.class);
        click(start, R.id.privacy);
        openedLink("https://docs.example/privacy-policy");
        click(start, R.id.start);
        follow(getStartActivity.class);
    }

    @Test
    public void withAdsOnTheAppOpenAdShowsWhenTheAppComesToTheForeground() {
        adsOn("admob", "");
        launch(StartActivity.class);
        // The loading dialog is already up right after launch, before any foreground event.
        assertTrue(AppOpenManager.loadingDialog.isShowing());
        LifecycleRegistry registry = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // Starting from CREATED makes ON_START a real move to STARTED; were the registry already
        // STARTED, no observer would be told.
        registry.setCurrentState(Lifecycle.State.CREATED);
        try {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            idle();
            assertTrue(latestDialog().isShowing());
            // The tagged view marks the full-screen placeholder, so this dialog is the ad and not
            // another one.
            assertNotNull(latestDialog().getWindow().getDecorView().findViewWithTag(adstub.Placeholder.TAG));
            assertFalse(AppOpenManager.loadingDialog.isShowing());
            closeAd();
        } finally {
            // ProcessLifecycleOwner is one per process, so its state is put back for later tests
            // even when an assertion fails.
            registry.setCurrentState(Lifecycle.State.CREATED);
        }
    }

    @Test
    public void shareSendsTheStoreLinkRateShowsTheRatingDialogGetStartGoesToLogin() {
        getStartActivity screen = launch(getStartActivity.class);
        click(screen, R.id.share);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the store-link prefix is checked, not the package id after it.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
        click(screen, R.id.rate);
        assertTrue(latestDialog() instanceof RatingDialog);
        assertTrue(latestDialog().isShowing());
        click(screen, R.id.getstart);
        follow(Login_Screen.class);
    }

    @Test
    public void genderThenAgeLeadToTheList() {
        click(launch(genderActivity.class), R.id.male);
        click(follow(ageActivity.class), R.id.img18);
        follow(ListActivity.class);
    }
}
