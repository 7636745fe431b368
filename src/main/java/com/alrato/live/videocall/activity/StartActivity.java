/*
 * Start screen that lets the user open the dashboard, share the app or open a store listing, while
 * it prepares an interstitial ad and fills a horizontal list from a remote JSON feed. onCreate
 * builds the ad with createInterstitialAd, starts its first load, shows a native ad, sets up the
 * RecyclerView and then calls fetchAppList. The Volley callback in fetchAppList fills the static
 * appList and attaches a new adapter. The interstitial sits in a static field so
 * showInterstitialAd needs no instance, and closing the ad starts another load through its
 * listener. A back press opens an exit dialog instead of leaving at once.
 */
package com.alrato.live.videocall.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.alrato.live.videocall.ActivityDashboard;
import com.alrato.live.videocall.MoreApp.FmApater;
import com.alrato.live.videocall.R;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppItem;
import unnamed.BaseActivity;
import unnamed.DatabaseHelper;
import unnamed.FullScreenAd;
import unnamed.FullScreenAdListener;
import unnamed.NativeAdHelper;
import unnamed.RequestSingleton;

public class StartActivity extends BaseActivity {

    /**
     * Static so showInterstitialAd works without an instance; onCreate assigns it, and each new
     * activity instance replaces it.
     */
    public static FullScreenAd interstitialAd;



    public RecyclerView recyclerView;
    /**
     * Shared static list that fetchAppList clears and refills, so a later response replaces the
     * entries rather than appending to them.
     */
    public static List<AppItem> appList = new ArrayList<AppItem>();
    public FmApater adapter;




    public String preferencesName = "save";

    /**
     * Feed queried by fetchAppList; the response must be a JSON object holding an "sdk_responce"
     * array.
     */
    public String appListUrl = "http://moreapps.example/OUR_SHOP/OUR_SHOP/Web-services/Displayrecord.php?PackageName=sample_publisher";


    /**
     * Does nothing until an ad exists and has finished loading, so callers need no check of their
     * own.
     */
    public static void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Builds a plain-text message with this app's store listing and lets the user pick a target
     * through the chooser; any exception is caught and the click then has no effect.
     */
    public void btnShare(View view) {
        try
        {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            String shareBody = "\n Let me recommend you this application \n\n";
            shareBody = shareBody+"https://play.google.com/store/apps/details?id="+"com.alrato.live.videocall" + "\n\n";
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sendIntent, "choose one"));
        }
        catch(Exception e)
        { }
    }

    public void btnStart(View view) {
        startActivity(new Intent(this, ActivityDashboard.class));
    }

    /**
     * Tries the market URI first; if no activity can handle it, the catch opens the web listing
     * for the same package.
     */
    public void imgAd(View view){
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + "com.best.live.colorcall")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + "com.best.live.colorcall")));

        }
    }

    /**
     * Needs interstitialAd to be set already, which onCreate does just before its first call;
     * onAdClosed calls it again so a fresh ad is ready for the next show.
     */
    public void loadInterstitialAd(){
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Only queues the GET on the shared RequestSingleton queue; the list is filled later, in the
     * response callback.
     */
    public void fetchAppList(){
        final StringRequest stringRequest = new StringRequest(
                Request.Method.GET, appListUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONObject obj = new JSONObject(response);
                            JSONArray jsonArray = obj.getJSONArray("sdk_responce");
                            Log.e("dkkjnnjnbokk","holinkarry: "+obj.toString());
                            // Runs only after getJSONArray succeeds, so a response without
                            // "sdk_responce" keeps the previous entries. If an entry lacks a
                            // field, the JSONException stops the loop midway and leaves appList
                            // partly filled with no new adapter set.
                            StartActivity.appList.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                AppItem appModel = new AppItem();
                                appModel.setAppName
                                        (jsonObject.getString("AppName"));
                                appModel.setLogo
                                        (jsonObject.getString("Logo"));
                                appModel.setPackageName
                                        (jsonObject.getString("PackageName"));
                                StartActivity.appList.add(appModel);
                            }
                            // Shuffled so the entries come in a different order on each load.
                            Collections.shuffle(StartActivity.appList);
                            // A new adapter is built on every response, over the same static list.
                            adapter = new FmApater(StartActivity.this, StartActivity.appList);

                            recyclerView.setAdapter(adapter);
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are only logged; the list and the adapter stay as they were.
                        Log.e("sdkloaderror","onErrorResponse: "+error.getMessage());


                    }
                });
        RequestSingleton.getInstance(StartActivity.this).addToRequestQueue(stringRequest);
    }


    /**
     * The listener's only action is to reload after the ad closes; the caller still has to start
     * the first load with loadInterstitialAd.
     */
    public final FullScreenAd createInterstitialAd() {
        DatabaseHelper db = new DatabaseHelper(StartActivity.this);
        FullScreenAd mInterstitialAd = new FullScreenAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.setAdListener(new FullScreenAdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }
        });
        return mInterstitialAd;
    }

    @Override
    public void onBackPressed() {
        Log.e("Error", "Error");
        final Dialog dialog = new Dialog(StartActivity.this);
        dialog.setContentView(R.layout.exit_dialog);
        // Not cancelable, so the dialog closes only through the Yes or No button.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        // Top margins are a share of screen width, using integer math: on a 1080-pixel-wide
        // display rlMain gets 1080*15/100 = 162 and txtDetails gets 1080*10/100 = 108.
        Display mDisplay = getWindowManager().getDefaultDisplay();
        int dWidth = mDisplay.getWidth();
        RelativeLayout rlMain = dialog.findViewById(R.id.rlMain);
        TextView txtDetails = dialog.findViewById(R.id.txtDetails);
        FrameLayout nativeAdContainer = dialog.findViewById(R.id.nativeAdContainer);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, dWidth * 15 / 100, 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlMain.setLayoutParams(params);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, dWidth * 10 / 100, 0, 0);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        txtDetails.setLayoutParams(lp);


        // Shows a native ad in the dialog's own container, separate from the one on the main
        // layout.
        NativeAdHelper.showNativeAd(StartActivity.this, nativeAdContainer);

        LinearLayout llNo = dialog.findViewById(R.id.llNo);
        LinearLayout llYes = dialog.findViewById(R.id.llYes);

        llYes.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // Yes starts ExitActivity, finishes this activity, then shows the interstitial
                // only if it has loaded.
                dialog.dismiss();
                startActivity(new Intent(StartActivity.this, ExitActivity.class));
                finish();
                showInterstitialAd();
            }
        });

        llNo.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Must come before loadInterstitialAd, which calls loadAd on this static field.
        interstitialAd = createInterstitialAd();
        loadInterstitialAd();
        SharedPreferences prefs = getSharedPreferences(preferencesName, MODE_PRIVATE);

        DatabaseHelper db = new DatabaseHelper(StartActivity.this);


        ImageView banner = findViewById(R.id.banner);

        FrameLayout nativeAdContainer = findViewById(R.id.nativeAdContainer);
        NativeAdHelper.showNativeAd(StartActivity.this,nativeAdContainer,banner);


        recyclerView = findViewById(R.id.recyclerview);
        // Horizontal and not reversed, so the app entries scroll sideways from the start.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Called last because its callback sets the adapter on recyclerView, which must already be
        // assigned.
        fetchAppList();
    }
}
