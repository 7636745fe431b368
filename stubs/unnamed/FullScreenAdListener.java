// Stand-in for the ad service's interstitial listener.
package unnamed;

public interface FullScreenAdListener {
    void onAdClosed();

    void onAdLoaded();

    void onAdOpened();
}
