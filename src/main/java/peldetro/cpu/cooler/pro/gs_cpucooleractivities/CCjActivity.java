/*
 * Shows internal storage usage as text, a shimmering percentage and a donut ring, above a
 * decorative wave animation, and may load a native ad. The start button is debounced to one click
 * per second. Below KitKat it opens CCActivity directly; on later versions it first needs
 * WRITE_EXTERNAL_STORAGE and then opens JunkCleanActivity. A missing permission is requested
 * through EasyPermissions, whose result is routed back to the granted and denied callbacks.
 * onStart refreshes the figures and starts a new shimmer, which onStop cancels.
 */
package peldetro.cpu.cooler.pro.gs_cpucooleractivities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.util.Log;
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
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.ArrayList;
import java.util.List;

import me.itangqi.waveloadingview.WaveLoadingView;

import peldetro.cpu.cooler.pro.Peldetro_Solution_Ads.Peldetro_Const;
import peldetro.cpu.cooler.pro.R;
import peldetro.cpu.cooler.pro.memoryinformation.DeviceMemory;
import peldetro.cpu.cooler.pro.memoryinformation.DeviceMemoryInfo;
import peldetro.cpu.cooler.pro.ui.JunkCleanActivity;
import peldetro.cpu.cooler.pro.util.ContextUtil;

import pub.devrel.easypermissions.EasyPermissions;

public class CCjActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Request code passed to EasyPermissions; the callbacks below do not check it.
     */
    private static final int RC_STORAGE_PERM = 123;
    private static final String TAG = "CCj";
    /**
     * Holds the elapsedRealtime of the last accepted click; starting at 0 lets the first click
     * through once the device has been up for over a second.
     */
    private long mLastClickTime = 0;
    private ShimmerTextView usedSpacepercentText;
    TextView Txtfree;
    Shimmer shimmer;
    Button btnstart;
    private LinearLayout adView;
    private NativeAd nativeAd;
    private DonutProgress progressIndicator;
    private LinearLayout nativeAdContainer;
    private String[] permissionArray = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * show facebook native ad
     */
    private void showFBNativeAd() {
        // The listener must be set before loadAd() so that onAdLoaded sees the loaded ad.
        nativeAd = new NativeAd(this, Peldetro_Const.FB_NATIVE_PUB_ID1);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback


                if (nativeAd.isAdLoaded())
                    nativeAd.unregisterView();

                nativeAdContainer = findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(CCjActivity.this);


                // Inflating with attachToRoot false uses the container's layout parameters, and
                // addView then attaches the view once.
                adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
                nativeAdContainer.addView(adView);

                ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());


                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
                nativeAdMedia.setNativeAd(nativeAd);
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                // The AdChoices view goes into its own container, separate from the inflated ad
                // unit.
                AdChoicesView adChoicesView = new AdChoicesView(CCjActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);
                // Only the title and the call-to-action button respond to taps on the ad.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);


            }

            @Override
            public void onAdClicked(Ad ad) {


            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the up arrow, which onSupportNavigateUp handles as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.secondstorage);
        btnstart = findViewById(R.id.btn_start_ccj);

        WaveLoadingView waveView = findViewById(R.id.waveLoadingView3);
        waveView.setShapeType(WaveLoadingView.ShapeType.RECTANGLE);
        waveView.setWaveColor(getResources().getColor(R.color.wavecolor3));
        // The wave is fixed at 40 percent and is not linked to the storage figures.
        waveView.setProgressValue(40);
        waveView.setBorderWidth(0);
        waveView.setAmplitudeRatio(80);
        waveView.setBorderColor(Color.TRANSPARENT);
        waveView.setAnimDuration(4000);
        waveView.setWaveBgColor(getResources().getColor(R.color.wavebgcolor));
        waveView.resumeAnimation();
        waveView.startAnimation();

        btnstart.setOnClickListener(this);
        // The native ad is requested only when this constant flag is set.
        if (Peldetro_Const.isActive_adMob)
            showFBNativeAd();
        // The application context is stored only on KitKat and later, the same versions on which
        // start() opens JunkCleanActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            ContextUtil.sApplicationContext = getApplicationContext();

    }

    @Override
    public void onClick(View v) {


        // Ignore clicks that come within a second of the previous one
        if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {


        } else {
            mLastClickTime = SystemClock.elapsedRealtime();
            switch (v.getId()) {


                case R.id.btn_start_ccj:
                    start();

                    break;
            }

        }
    }

    private void start() {


        // Pre-KitKat devices go straight to CCActivity with no permission check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            startActivity(new Intent(this, CCActivity.class));
        } else {
            if (EasyPermissions.hasPermissions(this, permissionArray)) {
                // With the storage permission already granted, the junk cleaner opens at once,
                // just as it does from onPermissionsGranted.
                startActivity(new Intent(this, JunkCleanActivity.class));
            } else {
                // Do not have permissions, request them now
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_storage),
                        RC_STORAGE_PERM, permissionArray);
            }
        }
    }

    @Override
    public void onStart() {
        // The figures are refreshed before super.onStart(), each time the screen becomes visible
        // again.
        updateInternalMemoryInfo();
        super.onStart();
    }

    @Override
    public void onStop() {
        // Stops the Shimmer created by the most recent onStart.
        shimmer.cancel();
        super.onStop();
    }

    @SuppressLint("SetTextI18n")
    private void updateInternalMemoryInfo() {


        TextView totalCachecleaner = findViewById(R.id.tv_total_mem_ccj);

        TextView usedCachecleaner = findViewById(R.id.tv_used_mem_ccj);


        TextView freeCachecleaner = findViewById(R.id.tv_free_mem_ccj);
        usedSpacepercentText = findViewById(R.id.tv_percent_ccj);

        // A new Shimmer is created and started every time onStart runs; onStop stops it.
        shimmer = new Shimmer();
        shimmer.start(usedSpacepercentText);


        Txtfree = findViewById(R.id.tv_freegb_ccj);


        progressIndicator = findViewById(R.id.progbar_ccj);

        // Internal Memory Size
        int internal_memory_percentage = (int) DeviceMemory.getInternalUsedSpacepercnt();
        // These casts turn the values into ints for the donut's max and progress and for the
        // free-space label.
        int TotalInternalMemorySize = (int) DeviceMemory.getInternalStorageSpace();
        int UsedInternalMemorySize = (int) DeviceMemory.getInternalUsedSpace();
        int freemem = (int) DeviceMemory.getInternalFreeSpace();

        // Byte counts are formatted with units, while the percentage and the "MB" label use the
        // integer values above.
        String internal = Formatter.formatFileSize(this, DeviceMemoryInfo.getTotalInternalMemorySize());
        String used = Formatter.formatFileSize(this, DeviceMemoryInfo.getUsedInternalMemorySize());
        String free = Formatter.formatFileSize(this, DeviceMemoryInfo.getAvailableInternalMemorySize());
        totalCachecleaner.setText(" " + internal);
        usedCachecleaner.setText(" " + used);
        Txtfree.setText(" " + free);

        if (usedSpacepercentText != null) {
            usedSpacepercentText.setText(internal_memory_percentage + " %");
        }
        if (freeCachecleaner != null) {
            freeCachecleaner.setText(freemem + "  MB");
        }
        if (progressIndicator != null) {
            // The ring fills in proportion to used/total; for example, total 32 and used 24 fill
            // three quarters.
            progressIndicator.setMax(TotalInternalMemorySize);
            progressIndicator.setProgress(UsedInternalMemorySize);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, CCjActivity.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

        startActivity(new Intent(this, JunkCleanActivity.class));
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial is only logged with the request code and the number of denied permissions, and
        // the user stays on this screen.
        Log.d(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());

        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {

        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public boolean onSupportNavigateUp() {
        // back button pressed
        super.onBackPressed();
        return true;
    }


}
