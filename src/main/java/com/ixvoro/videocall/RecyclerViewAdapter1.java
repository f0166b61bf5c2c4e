package com.ixvoro.videocall;

import android.content.Context;

import java.util.ArrayList;

/**
 * ListActivity1's rooms: the same rows as ListActivity's.
 */
public class RecyclerViewAdapter1 extends RecyclerViewAdapter {

    RecyclerViewAdapter1(Context context, ArrayList<Object> names, ArrayList<Object> images) {
        // Adds nothing: rows and taps behave as in RecyclerViewAdapter.
        super(context, names, images);
    }
}
