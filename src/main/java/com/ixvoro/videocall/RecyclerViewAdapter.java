/*
 * Binds parallel name and picture lists to list_row views, turning any entry that
 * CustomNativeAds.headline recognises as a native ad into a text-only row with no tap action. open
 * is the tap hook, and subclasses replace it, as MyRecyclerViewAdapter does to open a call on the
 * tapped row.
 */
package com.ixvoro.videocall;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.videocall.Utils.CustomNativeAds;

import java.util.ArrayList;

/**
 * ListActivity's rows: a name and its picture, or a native ad's headline where the lists hold an
 * ad. Tapping a row opens MainActivity.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    Context context;
    /**
     * The two lists are read by the same index, so images must be at least as long as names; at ad
     * positions its entry is never read.
     */
    ArrayList<Object> names, images;

    RecyclerViewAdapter(Context context, ArrayList<Object> names, ArrayList<Object> images) {
        this.context = context;
        this.names = names;
        this.images = images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String headline = CustomNativeAds.headline(names.get(position));
        if (headline != null) {
            holder.name.setText(headline);
            holder.image.setVisibility(View.GONE);
            // Holders are reused, so an ad row must clear the listener, and a profile row must
            // restore the image visibility that an earlier binding may have changed.
            holder.itemView.setOnClickListener(null);
        } else {
            holder.name.setText(names.get(position).toString());
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageResource((Integer) images.get(position));
            // The position is read when the row is tapped, not captured here, so a row that has
            // moved since binding still opens its current entry.
            holder.itemView.setOnClickListener(v -> open(holder.getAdapterPosition()));
        }
    }

    void open(int position) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    public int getItemCount() {
        // The count follows names alone; in NamelistActivity's list, 20 profiles plus 2 ads give
        // 22 rows.
        return names.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        /**
         * message is filled only by MyRecyclerViewAdapter; here it keeps the layout's text.
         */
        TextView name, message;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.row_image);
            name = itemView.findViewById(R.id.row_name);
            message = itemView.findViewById(R.id.row_message);
        }
    }
}
