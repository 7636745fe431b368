/*
 * Robolectric tests that build StartActivity and check its ad slots, share and store links, the
 * exit dialog, the more-apps list fetched from a local MoreAppsServer, and the dashboard it opens.
 * Each test gets a fresh activity from setUp. Network work runs on background threads and needs
 * real time, while its results are delivered on the main looper, which Robolectric only runs when
 * told to, so waitFor alternates sleeping and idling. Started activities are taken one at a time
 * from the shadow's queue through nextStarted.
 */
package com.alrato.live.videocall;

import static java.util.stream.Collectors.toSet;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrato.live.videocall.activity.ExitActivity;
import com.alrato.live.videocall.activity.StartActivity;
import com.alrato.live.videocall.adapter.AdapterScrollCustom;
import com.romainpiel.shimmer.ShimmerTextView;

import java.time.Duration;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import moreapps.MoreAppsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private StartActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so everything its startup
        // does has run before a test begins.
        activity = Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /**
     * Polls up to 80 times, each time sleeping 25 ms of real time and then running 25 ms of
     * main-looper work, so about two seconds in all; the final assert fails the test if the
     * condition never became true.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 80 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Each call removes the intent it returns, so two calls in a row give two different started
     * activities.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startScreenOpensWithInterstitialLoadedAndBannerInsteadOfNativeAd() {
        // FullScreenAd.loadAd marks itself loaded at once, so the interstitial is already loaded
        // right after setup.
        assertTrue(StartActivity.interstitialAd.isLoaded());
        assertEquals(View.GONE, activity.findViewById(R.id.nativeAdContainer).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner).getVisibility());
    }

    @Test
    public void shareOpensChooserWithPlayLink() {
        activity.btnShare(null);
        // Sharing starts a chooser; the actual send intent, carrying the text, is wrapped inside
        // it as EXTRA_INTENT.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=com.alrato.live.videocall"));
    }

    @Test
    public void houseAdOpensStorePage() {
        assertOpensStore(activity.findViewById(R.id.banner), "com.best.live.colorcall");
    }

    /**
     * The first click is only recorded, because Robolectric accepts any intent by default.
     * Registering a resolver for the https link and turning on checkActivities makes an intent
     * with no resolver throw ActivityNotFoundException, so the second click's market: link fails
     * and the web fallback is what gets started.
     */
    private void assertOpensStore(View view, String packageName) {
        view.performClick();
        assertEquals("market://details?id=" + packageName, nextStarted().getDataString());
        String https = "https://play.google.com/store/apps/details?id=" + packageName;
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(https)), new ResolveInfo());
        shadowOf(activity.getApplication()).checkActivities(true);
        view.performClick();
        assertEquals(https, nextStarted().getDataString());
    }

    @Test
    public void backShowsExitDialogWhoseNoDismissesAndYesExitsShowingTheInterstitial() {
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.llNo).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.llYes).performClick();
        Intent exit = nextStarted();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // FullScreenAd.show logs once under this tag, so exactly one entry means the interstitial
        // was shown once when leaving.
        assertEquals(1, ShadowLog.getLogsForTag("FullScreenAd").size());
        // show() clears loaded, so true here means a new ad was loaded after the shown one closed.
        assertTrue(StartActivity.interstitialAd.isLoaded());
        // ExitActivity calls finishAffinity in onCreate, so it is already finishing right after
        // setup.
        assertTrue(Robolectric.buildActivity(ExitActivity.class, exit).setup().get().isFinishing());
    }

    @Test
    public void moreAppsListShowsThePublishersAppsKeepsItOnErrorsAndTapOpensStorePage() throws Exception {
        String base = MoreAppsServer.start();
        // Points the fetch at the local server's random port in place of the default host.
        activity.appListUrl = activity.appListUrl.replace("http://moreapps.example", base);
        activity.fetchAppList();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Rows and logos arrive through separate requests, so the wait lasts until all three rows
        // exist and each has its logo.
        waitFor(() -> list.getChildCount() == 3 && IntStream.range(0, 3)
                .allMatch(i -> ((ImageView) list.getChildAt(i).findViewById(R.id.imgLogo)).getDrawable() != null));
        assertEquals(Set.of("Photo Frames", "Voice Recorder", "QR Scanner"), IntStream.range(0, 3)
                .mapToObj(i -> ((TextView) list.getChildAt(i).findViewById(R.id.txtName)).getText().toString()).collect(toSet()));

        // The list must survive a repeat fetch, an answer that is not JSON and a refused
        // connection; the final count of 3 shows none of these adds or clears rows.
        activity.fetchAppList(); // again, as a recreated screen does
        activity.appListUrl = base + "/logo/moreapps.tsv"; // answers, but not with JSON
        activity.fetchAppList();
        activity.appListUrl = "http://127.0.0.1:1/";
        activity.fetchAppList();
        // Nothing listens on port 1 of the loopback address, so this waits until that fetch has
        // failed with a ConnectException logged under sdkloaderror.
        waitFor(() -> ShadowLog.getLogsForTag("sdkloaderror").stream().anyMatch(log -> log.msg.contains("ConnectException")));
        // The extra sleep and idle let any responses still in flight be delivered before the count
        // is checked.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getItemCount());

        assertOpensStore(list.getChildAt(0), StartActivity.appList.get(0).getPackageName());
    }

    @Test
    public void startOpensDashboardWhoseCarouselsShowTheirItemsAndRunOn() throws Exception {
        activity.btnStart(null);
        ActivityDashboard dashboard = Robolectric.buildActivity(ActivityDashboard.class, nextStarted()).setup().get();
        RecyclerView images = dashboard.findViewById(R.id.recyclerImages);
        RecyclerView texts = dashboard.findViewById(R.id.recyclerTexts);
        // The image carousel's item view is the ImageView itself, so the first child is cast
        // directly.
        assertNotNull(((ImageView) images.getChildAt(0)).getDrawable());
        ShimmerTextView text = (ShimmerTextView) texts.getChildAt(0);
        assertEquals("Video Call", text.getText().toString());
        // A gradient position above zero shows the shimmer animation has started moving across the
        // text.
        assertTrue(text.getGradientX() > 0); // the shimmer has swept over the text

        var adapter = (AdapterScrollCustom) images.getAdapter();
        // The last position lies off screen and is never laid out, so it is bound by hand to prove
        // its image is set too.
        var last = adapter.onCreateViewHolder(images, 0);
        adapter.onBindViewHolder(last, adapter.getItemCount() - 1);
        assertNotNull(last.imageView.getDrawable());

        for (RecyclerView list : new RecyclerView[] {images, texts}) {
            int count = list.getAdapter().getItemCount();
            // Scrolling to the current end each round lets the carousel add items; a holder at
            // position count, one past the starting items, exists only once the list has grown.
            waitFor(() -> {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return list.findViewHolderForAdapterPosition(count) != null;
            });
        }
    }
}
