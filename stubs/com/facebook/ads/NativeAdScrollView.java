// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): no ad ever
// loads, so no callback claims a fill and every tap takes its direct branch.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class NativeAdScrollView extends LinearLayout {

    public NativeAdScrollView(Context context, NativeAdsManager manager, NativeAdView.Type type) {
        super(context);
    }
}
