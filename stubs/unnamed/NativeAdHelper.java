// Stand-in for the ad service's native ads: none is served, so the slot hides and the banner shows.
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class NativeAdHelper {

    public static void showNativeAd(Activity activity, ViewGroup container) {
        container.setVisibility(View.GONE);
    }

    public static void showNativeAd(Activity activity, ViewGroup container, View banner) {
        showNativeAd(activity, container);
        banner.setVisibility(View.VISIBLE);
    }
}
