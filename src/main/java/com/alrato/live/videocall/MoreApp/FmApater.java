/*
 * Binds a list of AppItem entries to rows that show each app's name and logo and open its store
 * page when tapped. The adapter keeps the caller's list by reference and reads its size and items
 * on every bind, so a caller changes that list and then notifies the adapter. Logos are fetched on
 * each bind through the process-wide Volley queue held by RequestSingleton, and the decoded bitmap
 * is set on that row's ImageView once the response arrives on the main thread.
 */
package com.alrato.live.videocall.MoreApp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrato.live.videocall.R;
import com.android.volley.toolbox.ImageRequest;

import java.util.List;

import unnamed.AppItem;
import unnamed.RequestSingleton;

public class FmApater extends RecyclerView.Adapter<FmApater.AppViewHolder> {

    public Context mContext;
    public List<AppItem> appList;

    public FmApater(Context mContext, List<AppItem> appList) {
        this.mContext = mContext;
        this.appList = appList;
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_more_app, parent, false));
    }

    @Override
    public void onBindViewHolder(final AppViewHolder holder, int position) {
        final AppItem item = appList.get(position);
        holder.txtName.setText(item.getAppName());
        // A maxWidth and maxHeight of 0 tell Volley not to scale the logo down; with a null error
        // listener a failed fetch leaves the ImageView as it was.
        RequestSingleton.getInstance(mContext).addToRequestQueue(new ImageRequest(item.getLogo(),
                holder.imgLogo::setImageBitmap, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, null));
        holder.itemView.setOnClickListener(view -> {
            // The market: link opens the store app; when no installed app handles that scheme,
            // startActivity throws ActivityNotFoundException and the same page is opened as a web
            // link instead.
            try {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + item.getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + item.getPackageName())));
            }
        });
    }

    /**
     * Looks up the logo and name views once per inflated row, so later binds reuse them.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgLogo;
        public TextView txtName;

        public AppViewHolder(View itemView) {
            super(itemView);
            imgLogo = itemView.findViewById(R.id.imgLogo);
            txtName = itemView.findViewById(R.id.txtName);
        }
    }
}
