/*
 * Shows the result screen from the resultdevicescan layout and gives it a way back to
 * Gypsum_MainActivity. When Peldetro_Const.isActive_adMob is set, it also fills
 * native_ad_container with a Facebook native ad. onCreate wires the back button and starts the ad
 * request. The ad views are built later, inside the listener's onAdLoaded, so adView and
 * nativeAdContainer stay null until a load succeeds. The back button and the hardware back key
 * both end in backii, which replaces this screen with the main activity.
 */
package peldetro.cpu.cooler.pro.reportsactivities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

import peldetro.cpu.cooler.pro.Gypsum_MainActivity;
import peldetro.cpu.cooler.pro.Peldetro_Solution_Ads.Peldetro_Const;
import peldetro.cpu.cooler.pro.R;

public class AfterFS extends  AppCompatActivity  {

    LinearLayout BtnBack;

    LinearLayout layAd;
    private LinearLayout adView;
    /**
     * Kept in a field so the anonymous listener's onAdLoaded can read the same instance that
     * loadAd was called on.
     */
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;


    //Facebook
    private void showFBNativeAd() {
        // Only onCreate calls this, and only when Peldetro_Const.isActive_adMob is true. With the
        // flag off, native_ad_container stays empty.
        nativeAd = new NativeAd(this, Peldetro_Const.FB_NATIVE_PUB_ID);
        // onError, onAdClicked and onLoggingImpression do nothing, so a failed load leaves the
        // container blank and is never retried.
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Clears any earlier registration on this ad before registerViewForInteraction is
                // called again at the end of this callback.
                if (nativeAd.isAdLoaded()) {
                    nativeAd.unregisterView();
                }
                // Add the Ad view into the ad container.
                nativeAdContainer = findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(AfterFS.this);
                // Inflate the Ad view.
                adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
                nativeAdContainer.addView(adView);
                ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Setting the Text.
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdBody.setText(nativeAd.getAdBody());

                // Download and display the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                // Download and display the cover image.
                nativeAdMedia.setNativeAd(nativeAd);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(AfterFS.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action button are passed, so only those two views
                // react to taps on the ad.
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resultdevicescan);

        BtnBack = findViewById(R.id.btn_back_afterfs);
        // BackClick and onKeyDown both call backii, so the on-screen button and the hardware key
        // leave the same way.
        BtnBack.setOnClickListener(new BackClick());

        if (Peldetro_Const.isActive_adMob) {
            showFBNativeAd();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // After backii has started the main activity and called finish, the event is still handed
        // to super.onKeyDown, for BACK and for every other key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backii();
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("WrongConstant")
    private void backii() {
        Intent backhome = new Intent(AfterFS.this, Gypsum_MainActivity.class);
        // CLEAR_TOP closes activities above an existing Gypsum_MainActivity in its task, and
        // NEW_TASK lets the start proceed from this context. finish() then removes this screen so
        // it is not left behind.
        backhome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(backhome);
        finish();
    }

    /**
     * This inner class only forwards the tap to backii, which keeps a single exit path.
     */
    class BackClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            backii();
        }
    }




}
