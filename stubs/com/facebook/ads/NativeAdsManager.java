// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): no ad ever
// loads, so no callback claims a fill and every tap takes its direct branch.
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void setListener(Listener listener) {
    }

    public void loadAds(NativeAd.MediaCacheFlag flag) {
    }
}
