// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): no ad ever
// loads, so no callback claims a fill and every tap takes its direct branch.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
