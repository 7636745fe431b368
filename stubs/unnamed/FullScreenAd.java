// Stand-in for the ad service's interstitial: loads succeed; a shown ad is logged and closed at once.
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class FullScreenAd {

    private FullScreenAdListener listener;
    private boolean loaded;

    public FullScreenAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(FullScreenAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("FullScreenAd", "shown");
        listener.onAdOpened();
        loaded = false;
        listener.onAdClosed();
    }
}
