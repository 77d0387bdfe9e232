/*
 * Shows the RAM booster result. onCreate loads the resultpowerfullram layout, calls freerb to read
 * current memory from the system and write the free amount into the junk text, then sets the fixed
 * "more to do" text. When Peldetro_Const.isActive_adMob is set, it also requests a Facebook native
 * ad under FB_NATIVE_PUB_ID1. That ad's views are built only in onAdLoaded, once a load succeeds.
 * The back button and the hardware back key both go through backii, which returns to
 * CleaningReport and finishes this screen.
 */
package peldetro.cpu.cooler.pro.reportsactivities;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import peldetro.cpu.cooler.pro.CleaningReport;
import peldetro.cpu.cooler.pro.Peldetro_Solution_Ads.Peldetro_Const;
import peldetro.cpu.cooler.pro.R;

public class AfterRBPro extends AppCompatActivity {

    LinearLayout BtnBack;
    TextView TxMore;
    TextView junk;
    /**
     * Holds a readable free-memory string set by freerb; the on-screen figure is computed
     * separately from the raw byte count.
     */
    String freeRamSize;
    private LinearLayout adView;
    /**
     * A field because the listener callbacks read it back; it stays null when the ad flag is off.
     */
    private NativeAd nativeAd1;
    private LinearLayout nativeAdContainer;

    //Facebook
    private void showFBNativeAd() {
        nativeAd1 = new NativeAd(this, Peldetro_Const.FB_NATIVE_PUB_ID1);
        // The empty onError means a failed load leaves native_ad_container blank, with no retry.
        nativeAd1.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (nativeAd1.isAdLoaded()) {
                    nativeAd1.unregisterView();
                }
                // Add the Ad view into the ad container.
                nativeAdContainer = findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(AfterRBPro.this);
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
                nativeAdSocialContext.setText(nativeAd1.getAdSocialContext());
                nativeAdCallToAction.setText(nativeAd1.getAdCallToAction());
                nativeAdTitle.setText(nativeAd1.getAdTitle());
                nativeAdBody.setText(nativeAd1.getAdBody());

                // Download and display the ad icon.
                NativeAd.Image adIcon = nativeAd1.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                // Download and display the cover image.
                nativeAdMedia.setNativeAd(nativeAd1);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(AfterRBPro.this, nativeAd1, true);
                adChoicesContainer.addView(adChoicesView);

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action button are registered as clickable parts
                // of the ad.
                nativeAd1.registerViewForInteraction(nativeAdContainer, clickableViews);

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Request an ad
        nativeAd1.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.resultpowerfullram);
        TxMore = findViewById(R.id.tx_more_afterrbpro);
        junk = findViewById(R.id.tx_junk_afterrbpro);
        BtnBack = findViewById(R.id.btn_back_afterrbpro);
        BtnBack.setOnClickListener(new BackClick());

        // Runs synchronously during onCreate, so the figure reflects memory at the moment the
        // screen opens and is never refreshed afterwards.
        freerb();
        TxMore.setText(getString(R.string.tx_more_to_do));

        if (Peldetro_Const.isActive_adMob){

            showFBNativeAd();
        }
    }


    private void freerb() {

        ActivityManager activityManager = (ActivityManager) getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills mi in place, and availMem is a byte count.
        activityManager.getMemoryInfo(mi);


        // Formatter chooses the unit, such as MB or GB, and follows the device locale for the
        // number's appearance.
        freeRamSize = Formatter.formatFileSize(getBaseContext(), mi.availMem);
        // Integer division truncates. availMem 2,097,152,000 gives 2000, and anything under
        // 1,048,576 bytes gives 0, which displays as 0.00.
        final long availMb = mi.availMem / 1048576L;
        // The string resource is appended to the pattern, so its text becomes a suffix after the
        // two-decimal number. DecimalFormat rounds half-even by default.
        final DecimalFormat ramFormat = new DecimalFormat("0.00" + getString(R.string.tx_ram_free_now));
        // findViewById gives null if the layout has no tx_junk_afterrbpro, and this check then
        // skips the text rather than crashing.
        if (junk != null) {
            // Example: 2000 / 1024.0 = 1.953..., which prints as "1.95" followed by the suffix
            // text.
            junk.setText(ramFormat.format(availMb / 1024.0));
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // backii starts CleaningReport and finishes this screen, and then the event still goes to
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backii();
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("WrongConstant")
    private void backii() {
        Intent backhome = new Intent(AfterRBPro.this, CleaningReport.class);
        // CLEAR_TOP drops any activities stacked above an existing CleaningReport, and NEW_TASK
        // allows the start from this context. finish() removes this result screen.
        backhome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(backhome);
        finish();
    }

    class BackClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            backii();
        }
    }




}
