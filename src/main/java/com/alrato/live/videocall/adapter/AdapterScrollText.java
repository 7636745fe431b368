/*
 * Abstract RecyclerView adapter that shows strings in shimmering text rows inflated from
 * layout_text_scroll. Each bind sets the text and starts a new Shimmer animation on the row.
 * Binding the last position first calls the subclass's load(), where more strings can be added to
 * list.
 */
package com.alrato.live.videocall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrato.live.videocall.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.ArrayList;

public abstract class AdapterScrollText extends RecyclerView.Adapter<AdapterScrollText.TextViewHolder> {

    public Context mContext;
    public ArrayList<String> list;


    public AdapterView.OnItemClickListener onItemClickListener;

    public AdapterScrollText(Context mContext, ArrayList<String> list) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the item layout's own parameters and leaves
        // attaching the view to RecyclerView.
        TextViewHolder mViewHolder = new TextViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_text_scroll, parent, false));
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, final int position) {
        // With 3 items, only position 2 takes this branch. Both branches set the text and start a
        // shimmer; the only difference is the load() call.
        if (position >= getItemCount() - 1) {
            load();
            holder.shimmerTextView.setText(list.get(position));
            // A new Shimmer is created on every bind, including rebinds of a recycled holder.
            new Shimmer().start(holder.shimmerTextView);
        }
        else {
            holder.shimmerTextView.setText(list.get(position));
            new Shimmer().start(holder.shimmerTextView);
        }
    }

    /**
     * Hook that runs when the last item binds; list is the same object given to the constructor,
     * so a subclass can add to it here.
     */
    public abstract void load();

    public class TextViewHolder extends RecyclerView.ViewHolder {

        public ShimmerTextView shimmerTextView;

        public TextViewHolder(View itemView) {
            super(itemView);
            shimmerTextView = itemView.findViewById(R.id.txtItem);
        }
    }
}
