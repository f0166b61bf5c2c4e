/*
 * Checks the profile list, the chat screen and the links between them. It covers the profile and
 * ad rows in NamelistActivity, the profile that a tap opens in CallActivity, sent messages and
 * their timed replies, and where the profile name, the call button and back lead. The expected
 * profile data comes from NamelistActivity's static lists, which the tests read directly.
 */
package com.ixvoro.videocall;

import static com.ixvoro.videocall.NamelistActivity.array_image;
import static com.ixvoro.videocall.NamelistActivity.array_msg;
import static com.ixvoro.videocall.NamelistActivity.array_name;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

public class ChatTest extends AppHarness {

    @Test
    public void namelistShowsTwentyProfilesWithAdRowsAndOpensTheTappedOne() {
        adsOn("facebook", "");
        NamelistActivity list = launch(NamelistActivity.class);
        idle();
        RecyclerView rv = rows(list.findViewById(R.id.recyclerView));
        // 20 profiles and 2 Facebook ad rows make 22; rows 0 and 11 hold the ads, whose headline
        // reads "Sponsored".
        assertEquals(22, rv.getAdapter().getItemCount());
        Set<String> names = new HashSet<>();
        for (int r = 0; r < 22; r++) {
            View row = row(rv, r);
            String name = text(row.findViewById(R.id.row_name));
            if (r == 0 || r == 11) {
                assertEquals("Sponsored", name);
                continue;
            }
            // The static lists also hold the ad objects at their rows, so row r matches index r
            // directly.
            assertEquals(array_name.get(r), name);
            assertEquals(array_image.get(r), picture(row.findViewById(R.id.row_image)));
            assertEquals(array_msg.get(r), text(row.findViewById(R.id.row_message)));
            names.add(name);
        }
        // The set shows that the 20 profile names all differ.
        assertEquals(20, names.size());
        // Reset to -1 so the check below shows that the tap itself wrote 12.
        MyRecyclerViewAdapter.tappedPosition = -1;
        row(rv, 12).performClick();
        idle();
        Intent call = nextStarted();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(12, call.getIntExtra("position", -1));
        assertEquals(12, MyRecyclerViewAdapter.tappedPosition);
    }

    @Test
    public void namelistBackWithAdsOffOpensMain() {
        // freshProcess leaves ads off, so back goes straight to MainActivity.
        NamelistActivity list = launch(NamelistActivity.class);
        list.onBackPressed();
        idle();
        opened(MainActivity.class);
    }

    @Test
    public void callShowsTheTappedProfileChatsWithRepliesAndLeadsOn() {
        NamelistActivity list = launch(NamelistActivity.class);
        RecyclerView profiles = rows(list.findViewById(R.id.recyclerView));
        // The tap below overwrites this 5 with 0, so the call screen shows profile 0.
        MyRecyclerViewAdapter.tappedPosition = 5;
        row(profiles, 0).performClick();
        idle();
        CallActivity first = follow(CallActivity.class);
        assertEquals(array_name.get(0), text(first.findViewById(R.id.txt_textView)));
        assertEquals(array_image.get(0), picture(first.findViewById(R.id.img_prof)));

        row(profiles, 1).performClick();
        idle();
        CallActivity call = follow(CallActivity.class);
        assertEquals(array_name.get(1), text(call.findViewById(R.id.txt_textView)));
        assertEquals(array_image.get(1), picture(call.findViewById(R.id.img_prof)));

        EditText edit = call.findViewById(R.id.message_edit);
        edit.setText("hi");
        click(call, R.id.send);
        edit.setText("how are you");
        click(call, R.id.send);
        // The third send adds no row, so two messages are listed, each with its own reply.
        click(call, R.id.send);
        RecyclerView chat = rows(call.findViewById(R.id.recyclerView_mg));
        assertEquals(2, chat.getAdapter().getItemCount());
        assertEquals("hi", text(row(chat, 0).findViewById(R.id.type_send_mg)));
        assertEquals("Hello", text(row(chat, 0).findViewById(R.id.type_Rep_mg)));
        View reply = row(chat, 1).findViewById(R.id.type_Rep_mg);
        assertEquals("how are you", text(row(chat, 1).findViewById(R.id.type_send_mg)));
        // The second reply is still hidden at 2400 ms and becomes visible with its text by 2500
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertEquals(View.GONE, reply.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, reply.getVisibility());
        assertEquals("Kese ho?", text(reply));

        // Tapping the name opens ProfileActivity on the same profile.
        click(call, R.id.txt_textView);
        ProfileActivity profile = follow(ProfileActivity.class);
        assertEquals(array_name.get(1), text(profile.findViewById(R.id.textview)));
        assertEquals(array_image.get(1), picture(profile.findViewById(R.id.imgview)));
        click(call, R.id.img_call);
        assertEquals("This feature is not available only for videocall feature available",
                ShadowToast.getTextOfLatestToast());
        call.onBackPressed();
        idle();
        opened(NamelistActivity.class);
    }
}
