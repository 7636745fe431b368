/*
 * Abstract RecyclerView adapter that shows a list of drawable resource IDs as images, one per item
 * inflated from layout_scroll_stock. Binding the last position calls the subclass's load(), where
 * more IDs can be added to girls so the list keeps growing. The adapter itself sends no change
 * notifications.
 */
package com.alrato.live.videocall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrato.live.videocall.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

public abstract class AdapterScrollCustom extends RecyclerView.Adapter<AdapterScrollCustom.ImageViewHolder> {

    public Context mContext;
    /**
     * The constructor stores the caller's list object as is, so additions made to it in load()
     * show up through getItemCount.
     */
    public ArrayList<Integer> girls;
    public DecimalFormat df = new DecimalFormat();
    public float max = 0.5f;
    public float min = -0.5f;
    public Random randomGenerator = new Random();

    public AdapterView.OnItemClickListener onItemClickListener;

    public AdapterScrollCustom(Context mContext, ArrayList<Integer> girls) {
        this.girls = girls;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return girls.size();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_ attributes on the item layout's root are not
        // applied.
        ImageViewHolder mViewHolder = new ImageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_scroll_stock, null));
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        // True only for the final position: with 5 items, binding position 4 calls load() before
        // the image is set, and it runs again whenever that row is rebound.
        if (position >= getItemCount() - 1) {
            load();
        }
        holder.imageView.setImageResource(girls.get(position));
    }

    public abstract void load();

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_up);
        }
    }
}
