package com.ixvoro.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvoro.videocall.apimanager.ApiManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Login, the recharge dialog and the payment flow, against the stand-in server.
 */
public class WalletTest extends AppHarness {

    static void login(String phone) {
        Login_Screen screen = launch(Login_Screen.class);
        ((EditText) screen.findViewById(R.id.edit_no)).setText(phone);
        click(screen, R.id.login);
        follow(genderActivity.class);
    }

    /** Opens CallActivity as a tap on this row of NamelistActivity does. */
    static CallActivity call(int row) {
        NamelistActivity list = launch(NamelistActivity.class);
        row(rows(list.findViewById(R.id.recyclerView)), row).performClick();
        return follow(CallActivity.class);
    }

    static void awaitText(Dialog dialog, int id, String text) {
        TextView view = dialog.findViewById(id);
        // Repeats the check until the view shows exactly this string, since the value can arrive
        // after the dialog opens.
        await(() -> text.equals(view.getText().toString()));
    }

    @Test
    public void loginChecksTheNumberThenStoresTheToken() {
        Login_Screen screen = launch(Login_Screen.class);
        EditText number = screen.findViewById(R.id.edit_no);
        // Nine digits are refused with an error and no new screen; the ten-digit number below is
        // accepted.
        number.setText("987654321");
        click(screen, R.id.login);
        assertEquals("Please enter valid number", number.getError().toString());
        assertNull(nextStarted());
        assertNull(Login_Screen.model_paid);

        number.setText("9876543210");
        click(screen, R.id.login);
        follow(genderActivity.class);
        assertNotNull(Login_Screen.model_paid.getData().getToken());
    }

    @Test
    public void useCoinSpendsFiftyWhileTheBalanceLasts() {
        login("9876543210");
        CallActivity call = call(3);
        // Read first so the video screen's title can be compared with the row's name.
        String name = NamelistActivity.array_name.get(3).toString();

        click(call, R.id.img_videocall);
        // Each use costs 50 coins: 120, then 70, then 20; at 20 the balance is short, so the third
        // use opens User_activity with an ok dialog instead of a video.
        awaitText(latestDialog(), R.id.coin_check, "120");
        click(latestDialog().getWindow().getDecorView(), R.id.use_coin);
        VideopActivity video = follow(VideopActivity.class);
        assertEquals(name, text(video.findViewById(R.id.textview)));

        click(call, R.id.img_videocall);
        awaitText(latestDialog(), R.id.coin_check, "70");
        click(latestDialog().getWindow().getDecorView(), R.id.use_coin);
        follow(VideopActivity.class);

        click(call, R.id.img_videocall);
        awaitText(latestDialog(), R.id.coin_check, "20");
        click(latestDialog().getWindow().getDecorView(), R.id.use_coin);
        follow(User_activity.class);
        assertNotNull(latestDialog().findViewById(R.id.ok));
        assertTrue(latestDialog().isShowing());
    }

    @Test
    public void useCoinWithNoBalanceKnownOffersTheRecharge() throws Exception {
        login("9876543210");
        // The server is cut off after login, so the dialog learns no balance; the popup extra must
        // be 1, since a missing extra would give the default 0.
        noServer();
        CallActivity call = call(3);
        click(call, R.id.img_videocall);
        click(latestDialog().getWindow().getDecorView(), R.id.use_coin);
        assertEquals(1, follow(User_activity.class).getIntent().getIntExtra("popup", 0));
    }

    /** Recharges 100 coins from CallActivity and leaves Web_view polling the unpaid order. */
    Web_view payPage() {
        // A number whose balance starts at 0, as the coin check below expects.
        login("9000000001");
        CallActivity call = call(2);
        click(call, R.id.img_videocall);
        awaitText(latestDialog(), R.id.coin_check, "0");
        click(latestDialog().getWindow().getDecorView(), R.id.btn_recharge);
        User_activity packs = follow(User_activity.class);
        click(packs, R.id.pack100);
        Web_view page = follow(Web_view.class);
        assertEquals(server.baseUrl() + "pay/1", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // Twelve seconds cover the polls at 5 and 10 seconds while order 1 is unpaid; no start
        // shows unpaid polls keep the page open.
        for (int second = 0; second < 12; second++) {
            pollASecond();
        }
        assertNull(nextStarted());
        return page;
    }

    /** Lets a second of the clock pass while Web_view's polls (every 5 s) reach the server. */
    static boolean pollASecond() {
        // Advancing the clock runs due polls; the real 20 ms pause and second idle let replies
        // posted back to the main looper run in this same step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        idle();
        // peek leaves the start queued, so follow can still take it.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** The test's own call settles order 1; the next poll brings the app back to the call. */
    void settle(String status) {
        server.setOrderStatus(1, status);
        await(() -> pollASecond());
        // A settled order is expected to reopen User_activity and then CallActivity, in that
        // order.
        follow(User_activity.class);
        follow(CallActivity.class);
    }

    @Test
    public void aPaidOrderComesBackToTheCallWithTheNewBalance() {
        payPage();
        settle("1");
        // The 100-coin pack raises the balance from 0 to 100.
        awaitText(latestDialog(), R.id.check_coin, "100");
    }

    @Test
    public void pollingGoesOnAfterAFailedPoll() throws Exception {
        payPage();
        noServer();
        // A failed poll shows as a toast containing "Exception"; String.valueOf turns a missing
        // toast into "null" instead of throwing. Restoring BASE_URL then lets a later poll settle
        // the order.
        await(() -> pollASecond() || String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Exception"));
        ApiManager.BASE_URL = server.baseUrl();
        settle("1");
    }

    @Test
    public void cancelLeavesThePageAndEndsPolling() {
        Web_view page = payPage();
        adsOn("", "").setCounter(1);
        click(page, R.id.cancle);
        opened(User_activity.class);
        assertTrue(page.isFinishing());
        server.setOrderStatus(1, "1");
        // Eight seconds hold at least one 5-second poll, so a start here would mean polling
        // outlived the page.
        for (int second = 0; second < 8; second++) {
            pollASecond();
        }
        assertNull(nextStarted());
    }

    @Test
    public void aFailedOrderShowsTheFailDialogWhoseRechargeOpensThePacks() {
        payPage();
        settle("2");
        Dialog fail = latestDialog();
        // Status "2" is a failed order, so the balance stays 0.
        awaitText(fail, R.id.fail_coin, "0");
        click(fail.getWindow().getDecorView(), R.id.recharge);
        follow(User_activity.class);
    }
}
