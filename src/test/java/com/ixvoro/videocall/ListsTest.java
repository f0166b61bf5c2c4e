/*
 * Drives the category list, room list, main screen, video-chat screen and exit prompt under
 * Robolectric, asserting row counts, labels, pictures and which screen or link each tap or back
 * press reaches. Ad settings are static state (adsOn, the CustomInterstitialAds fields) written
 * before each launch, and the exit test first runs Splashscreen and waits for its interstitial.
 */
package com.ixvoro.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.ixvoro.videocall.Utils.CustomInterstitialAds;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ListsTest extends AppHarness {

    @Test
    public void categoriesShowWithAdRowsOpenMainAndBackOpensPop() {
        adsOn("facebook", "");
        CustomInterstitialAds.fbinterstitialAd = new InterstitialAd(RuntimeEnvironment.getApplication(), "fb-interstitial");
        CustomInterstitialAds.ads = false;
        ListActivity list = launch(ListActivity.class);
        idle();
        String[] names = {"Desi Bhabhi", "Indian Bhabhi", "English Bhabhi", "Hot Bhabhi", "Bangali Bhabhi",
                "Collage Girls", "Bhojpuri Bhabhi"};
        int[] pictures = {R.drawable.imag1, R.drawable.imag2, R.drawable.imag3, R.drawable.imag4,
                R.drawable.imag5, R.drawable.imag6, R.drawable.imag7};
        RecyclerView rv = rows(list.findViewById(R.id.recyclerview));
        // Nine rows: the seven categories below plus two "Sponsored" rows at positions 0 and 5.
        assertEquals(9, rv.getAdapter().getItemCount());
        // r walks adapter positions and c walks the category arrays, advancing only on
        // non-sponsored rows; so row 6 holds names[4], "Bangali Bhabhi", because rows 1 to 4 used
        // c 0 to 3 and row 5 was skipped.
        for (int r = 0, c = 0; r < 9; r++) {
            View row = row(rv, r);
            if (r == 0 || r == 5) {
                assertEquals("Sponsored", text(row.findViewById(R.id.row_name)));
            } else {
                assertEquals(names[c], text(row.findViewById(R.id.row_name)));
                assertEquals(pictures[c++], picture(row.findViewById(R.id.row_image)));
            }
        }
        // Row 1 is the first category, "Desi Bhabhi".
        row(rv, 1).performClick();
        idle();
        opened(MainActivity.class);
        list.onBackPressed();
        idle();
        follow(popActivity.class);
    }

    @Test
    public void popNoReopensListYesShowsTheExitAdThenExitClosesTheApp() {
        launch(Splashscreen.class);
        // Waits until ginterstitialAd is set; nextStarted then takes the screen the splash
        // started, so it is not mistaken for a later one.
        await(() -> CustomInterstitialAds.ginterstitialAd != null);
        nextStarted();
        popActivity pop = launch(popActivity.class);
        click(pop, R.id.rlno);
        opened(ListActivity.class);
        // The yes tap is expected to show a dialog first; ExitActivity follows only after closeAd.
        click(pop, R.id.rlyes);
        assertTrue(latestDialog().isShowing());
        closeAd();
        ExitActivity exit = follow(ExitActivity.class);
        click(exit, R.id.close);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void mainButtonsOpenVideoChatAndBackLeadsThroughTheRoomsToTheCategories() {
        adsOn("facebook", "").setCounter(100);
        MainActivity main = launch(MainActivity.class);
        for (int id : new int[]{R.id.button1, R.id.button2, R.id.button3, R.id.button4}) {
            click(main, id);
            opened(videochatActivity.class);
        }
        main.onBackPressed();
        idle();
        ListActivity1 rooms = follow(ListActivity1.class);
        idle();
        RecyclerView rv = rows(rooms.findViewById(R.id.recyclerview));
        // Thirteen rows: eleven rooms plus sponsored rows at positions 0 and 8, which the loop
        // checks are the only "Sponsored" ones.
        assertEquals(13, rv.getAdapter().getItemCount());
        for (int r = 0; r < 13; r++) {
            assertEquals(r == 0 || r == 8, "Sponsored".equals(text(row(rv, r).findViewById(R.id.row_name))));
        }
        assertEquals("1M+BHABHI", text(row(rv, 1).findViewById(R.id.row_name)));
        // Row 12 is the last room.
        assertEquals(R.drawable.imag18, picture(row(rv, 12).findViewById(R.id.row_image)));
        rooms.onBackPressed();
        idle();
        opened(ListActivity.class);
    }

    @Test
    public void mainLinkButtonsOpenGamezopAndQureka() {
        // The second adsOn argument is the link button_2 is expected to open; the button_1 link is
        // not passed here.
        adsOn("facebook", "https://qureka.example/quiz");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.button_1);
        openedLink("https://gamezop.example/play");
        click(main, R.id.button_2);
        openedLink("https://qureka.example/quiz");
    }

    @Test
    public void videoChatCallAndChatOpenTheProfiles() {
        videochatActivity screen = launch(videochatActivity.class);
        click(screen, R.id.img_videocall);
        opened(NamelistActivity.class);
        click(screen, R.id.chat);
        opened(NamelistActivity.class);
    }
}
