// Stand-in for the ad service's interstitial listener (the ad SDK cannot be had here).
package unnamed;

public interface FullScreenAdListener {
    void onAdClosed();

    void onAdLoaded();

    void onAdOpened();
}
