package com.ixvoro.videocall;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class GetMessageadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    ArrayList<Object> array_mesaage, type_Rep_mesaage;
    Context context;

    // data is passed into the constructor
    GetMessageadapter(Context context, ArrayList<Object> array_mesaage, ArrayList<Object> type_Rep_mesaage) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.array_mesaage = array_mesaage;
        this.type_Rep_mesaage = type_Rep_mesaage;
    }

    // inflates the row layout from xml when needed
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.get_messagelist, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        int last = 0;
        if (1 <= array_mesaage.size()) {
            last = array_mesaage.size() - 1;
        }

        String txt_send = (String) array_mesaage.get(position);
        String txt_set = (String) type_Rep_mesaage.get(position);

        ((ViewHolder) holder).type_send_mg.setText(txt_send);

        if (position == last) {

            // newest row: show the reply after a short delay
            ((ViewHolder) holder).type_Rep_mg.setVisibility(View.GONE);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // the row may show another message by now
                    if (holder.getAdapterPosition() == position) {
                        ((ViewHolder) holder).type_Rep_mg.setVisibility(View.VISIBLE);

                        ((ViewHolder) holder).type_Rep_mg.setText(txt_set);
                    }
                }
            }, 2500);

        } else {

            ((ViewHolder) holder).type_Rep_mg.setText(txt_set);
        }


    }

    // total number of rows
    @Override
    public int getItemCount() {
        return array_mesaage.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView type_send_mg, type_Rep_mg;

        ViewHolder(View itemView) {
            super(itemView);

            type_send_mg = itemView.findViewById(R.id.type_send_mg);
            type_Rep_mg = itemView.findViewById(R.id.type_Rep_mg);


        }
    }

}
