package com.ixvoro.videocall;

import android.content.Context;
import android.content.Intent;

import com.ixvoro.videocall.Utils.CustomNativeAds;

import java.util.ArrayList;

/**
 * NamelistActivity's profiles: name, picture and last message of the same index. Tapping a
 * profile records its row in tappedPosition and opens CallActivity on it.
 */
public class MyRecyclerViewAdapter extends RecyclerViewAdapter {
    public static int tappedPosition;
    ArrayList<Object> messages;

    MyRecyclerViewAdapter(Context context, ArrayList<Object> names, ArrayList<Object> images, ArrayList<Object> messages) {
        super(context, names, images);
        this.messages = messages;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Object message = messages.get(position);
        // An ad row leaves the message blank. messages must be as long as names, since the same
        // position indexes both.
        holder.message.setText(CustomNativeAds.headline(message) == null ? message.toString() : "");
    }

    @Override
    void open(int position) {
        // Static, so it keeps the last tapped row after this adapter is gone, until the next tap
        // overwrites it.
        tappedPosition = position;
        Intent intent = new Intent(context, CallActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
