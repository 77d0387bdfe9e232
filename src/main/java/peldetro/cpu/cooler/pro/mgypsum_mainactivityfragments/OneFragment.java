/*
 * Shows a home screen that reports RAM and internal storage usage and opens the cleaning,
 * boosting, cooling, scanning and battery screens. onCreateView binds the views, optionally loads
 * native ads and two interstitial ads (one com.facebook.ads, one Google Mobile Ads), and registers
 * this fragment as the click listener. Each click records a destination code in fbadd_id or
 * googleadd_id and shows that network's interstitial if one is loaded. The ad's close callback
 * reads the code to open the screen and then reloads. If no ad is loaded, the click opens the
 * screen at once. onStart reads memory and storage again on every start.
 */
package peldetro.cpu.cooler.pro.mgypsum_mainactivityfragments;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.text.DecimalFormat;
import java.util.Date;

import me.itangqi.waveloadingview.WaveLoadingView;

import peldetro.cpu.cooler.pro.Peldetro_Solution_Ads.Peldetro_Const;
import peldetro.cpu.cooler.pro.R;
import peldetro.cpu.cooler.pro.cgs_fulldevicescanactivities.FSActivity;
import peldetro.cpu.cooler.pro.gs_cpucooleractivities.CCActivity;
import peldetro.cpu.cooler.pro.gs_newrambooster.RBActivity;
import peldetro.cpu.cooler.pro.gs_newrambooster.RBProActi;
import peldetro.cpu.cooler.pro.memoryinformation.DeviceMemory;
import peldetro.cpu.cooler.pro.memoryinformation.DeviceMemoryInfo;
import peldetro.cpu.cooler.pro.newgs_cputemprature.CDMain;
import peldetro.cpu.cooler.pro.pgs_powersaveractivities.BSMain;
import peldetro.cpu.cooler.pro.reportsactivities.AlreadyBS;
import peldetro.cpu.cooler.pro.ui.JunkCleanActivity;
import peldetro.cpu.cooler.pro.util.ContextUtil;

/**
 * Acts as its own click listener, so every tile and button shares the single onClick switch and
 * its one-second debounce.
 */
public class OneFragment extends Fragment implements View.OnClickListener {

    LinearLayout bsaver, cooler, fullscan, cleaner, powerboost, phonebooster;
    DonutProgress progressIndicator, ramprogressbar;
    /**
     * Pending destination codes read by the interstitial close callbacks. onClick must set the
     * code before calling show(), because the callback runs later and uses whatever value was
     * stored last.
     */
    int fbadd_id, googleadd_id;
    RelativeLayout btnprogressbarboost, btnprogressbarclearcache;


    String freeRamSize;
    /**
     * Time of the last accepted click on the elapsedRealtime clock, which keeps counting through
     * sleep and ignores wall-clock changes; 0 lets the first click through.
     */
    private long mLastClickTime = 0;
    ShimmerTextView usedSpacepercentText;
    ImageView btnTKActi, btndeviceSecurity, powerSaverActi, btnStatusActi, imgbtnramboosterActi, imgbtncachecleanerActi;


    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private NativeAdsManager manager;
    private NativeAdScrollView scrollView;
    private TextView totalramtext, freeramtext;
    Shimmer shimmer;
    private ShimmerTextView usedrampercentagetext;
    private TextView txtTotal, txtAvail;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Passing false keeps the layout detached; the fragment manager attaches the returned view
        // to the container.
        final View view = inflater.inflate(R.layout.fragment_one,
                container, false);


        // Stores the application context rather than the activity, so this static field does not
        // keep the fragment's activity alive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            ContextUtil.sApplicationContext = getActivity().getApplicationContext();


        // This flag gates the native ads here and both interstitial setups below. With it off,
        // neither interstitial loads and every click opens its screen directly.
        if (Peldetro_Const.isActive_adMob) {
            // Asks for up to 5 native ads, which the scroll view below pages through.
            manager = new NativeAdsManager(getContext(), Peldetro_Const.FB_NATIVE_PUB_ID1, 5);
            manager.setListener(new NativeAdsManager.Listener() {
                @Override
                public void onAdsLoaded() {
                    // On a later load, the previous scroll view is removed before the new one is
                    // added, so the container holds at most one.
                    if (scrollView != null) {
                        LinearLayout nativeAdContainer = view.findViewById(R.id.native_ad_container);
                        nativeAdContainer.removeView(scrollView);
                    }
                    scrollView = new NativeAdScrollView(getContext(), manager, NativeAdView.Type.HEIGHT_100);
                    LinearLayout nativeAdContainer = view.findViewById(R.id.native_ad_container);
                    nativeAdContainer.addView(scrollView);
                }

                @Override
                public void onAdError(AdError adError) {

                }
            });
            // Loading starts after the listener is set, so onAdsLoaded cannot fire before it is
            // registered.
            manager.loadAds(NativeAd.MediaCacheFlag.ALL);
        }
        usedSpacepercentText = view.findViewById(R.id.used_memory_percentage);
        shimmer = new Shimmer();
        shimmer.start(usedSpacepercentText);
        progressIndicator = view.findViewById(R.id.progressBar);
        freeramtext = view.findViewById(R.id.free_ram_text);
        usedrampercentagetext = view.findViewById(R.id.used_ram_percentage);
        // A second Shimmer drives the RAM percentage text; the field now holds only this one,
        // while the first keeps animating the storage text.
        shimmer = new Shimmer();
        shimmer.start(usedrampercentagetext);

        cleaner = view.findViewById(R.id.dsd);
        phonebooster = view.findViewById(R.id.linihi);
        fullscan = view.findViewById(R.id.dsrerd);
        cooler = view.findViewById(R.id.dsedsdrf5645d);
        bsaver = view.findViewById(R.id.dserfd);
        powerboost = view.findViewById(R.id.dserf14d13);

        ramprogressbar = view.findViewById(R.id.progressbar_ram);
        txtTotal = view.findViewById(R.id.total_internal_memory);
        txtAvail = view.findViewById(R.id.free_internal_space);
        totalramtext = view.findViewById(R.id.total_ram_text);


        imgbtnramboosterActi = view.findViewById(R.id.btn_img_ram_booster);
        // The wave fill is fixed at 40 and is not tied to the RAM or storage readings.
        WaveLoadingView mWaveLoadingView = view.findViewById(R.id.waveLoadingView);
        mWaveLoadingView.setShapeType(WaveLoadingView.ShapeType.SQUARE);
        mWaveLoadingView.setProgressValue(40);
        mWaveLoadingView.setBorderWidth(0f);
        mWaveLoadingView.setAmplitudeRatio(80);

        mWaveLoadingView.setBorderColor(Color.TRANSPARENT);
        mWaveLoadingView.setAnimDuration(4000);
        mWaveLoadingView.pauseAnimation();
        mWaveLoadingView.resumeAnimation();
        mWaveLoadingView.cancelAnimation();
        // Of the pause, resume, cancel and start calls, start comes last, so the wave is left
        // animating.
        mWaveLoadingView.startAnimation();
        imgbtncachecleanerActi = view.findViewById(R.id.btn_img_cache_cleaner);
        btnTKActi = view.findViewById(R.id.btn_fs_acti);
        btndeviceSecurity = view.findViewById(R.id.btn_cd_fragone);
        powerSaverActi = view.findViewById(R.id.btn_bs_acti);
        btnStatusActi = view.findViewById(R.id.btn_status_acti);
        btnprogressbarboost = view.findViewById(R.id.btn_boost_ram_prog);
        btnprogressbarclearcache = view.findViewById(R.id.btn_clear_cache_prog);
        // Every one of these views is routed into onClick; views without a matching case there do
        // nothing beyond resetting the debounce time.
        imgbtnramboosterActi.setOnClickListener(this);
        imgbtncachecleanerActi.setOnClickListener(this);
        btnTKActi.setOnClickListener(this);
        btndeviceSecurity.setOnClickListener(this);
        powerSaverActi.setOnClickListener(this);
        btnStatusActi.setOnClickListener(this);
        btnprogressbarboost.setOnClickListener(this);
        btnprogressbarclearcache.setOnClickListener(this);
        cleaner.setOnClickListener(this);
        phonebooster.setOnClickListener(this);
        fullscan.setOnClickListener(this);
        cooler.setOnClickListener(this);
        bsaver.setOnClickListener(this);
        powerboost.setOnClickListener(this);


        // The object is always created so the null checks in onClick pass, but it is loaded only
        // when the flag is on.
        interstitialAd = new InterstitialAd(getContext(), Peldetro_Const.FB_INTRESTITIAL_AD_PUB_ID1);
        if (Peldetro_Const.isActive_adMob) {
            interstitialAd.loadAd();
            try {
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Codes set in onClick: 0 from the cooler tile goes through the same-hour
                        // check, 1 opens battery saver, 2 opens RBActivity and 3 opens cleaning.
                        // Any other value opens nothing.
                        if (fbadd_id == 0)
                            CDCCleaned();
                        else if (fbadd_id == 1)
                            openBSActi();
                        else if (fbadd_id == 2)
                            startActivity(new Intent(getContext(), RBActivity.class));
                        else if (fbadd_id == 3)
                            openCleanActi();
                        // Reloading after each dismissal lets the next click show a fresh ad
                        // instead of falling back to a direct launch.
                        interstitialAd.loadAd();

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } catch (Exception e) {

            }
        }
        // Without the flag this ad never gets a unit ID or a load, so isLoaded() stays false and
        // clicks skip it.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(getContext());
        if (Peldetro_Const.isActive_adMob) {
            try {
                mInterstitialAd.setAdUnitId(Peldetro_Const.INTRESTITIAL_AD_PUB_ID1);
                mInterstitialAd.setAdListener(new AdListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onAdClosed() {

                        // Codes set in onClick: 0 from the cleaner tile, 1 from the phone booster
                        // tile and 3 from the boost progress button (both open RBProActi), and 2
                        // from the full-scan tile.
                        if (googleadd_id == 0)
                            openCleanActi();
                        else if (googleadd_id == 1)
                            startActivity(new Intent(getContext(), RBProActi.class));
                        else if (googleadd_id == 2)
                            startActivity(new Intent(getContext(), FSActivity.class));
                        else if (googleadd_id == 3)
                            startActivity(new Intent(getContext(), RBProActi.class));
                        // Starts the next load right after close, matching the reload on the other
                        // network.
                        requestNewInterstitial();

                    }

                    @Override
                    public void onAdLoaded() {
                    }
                });
                // The first load happens here; later loads happen only in onAdClosed.
                requestNewInterstitial();
            } catch (Exception e) {
            }

        }


        return view;
    }

    /**
     * Builds a fresh request each time, because a shown interstitial must be loaded again before
     * isLoaded() returns true.
     */
    private void requestNewInterstitial() {


        AdRequest adRequest = new AdRequest.Builder().
                addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Each case first stores its destination code. It shows the interstitial only if one is
     * loaded; otherwise it opens the same screen the close callback would.
     */
    @Override
    public void onClick(View view) {
        // Drops taps that come less than 1000 ms after the last accepted one. For example, taps at
        // 5000 and 5600 ms yield one action, and a tap at 6100 ms is accepted.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        final FragmentActivity activity = getActivity();
        switch (view.getId()) {

            case R.id.dsrerd:
                googleadd_id = 2;
                // If the ad is shown, navigation is deferred to onAdClosed with code 2.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {

                    startActivity(new Intent(activity, FSActivity.class));
                }
                break;

            case R.id.dsedsdrf5645d:
                fbadd_id = 0;
                // The null check guards the show call; the direct call below runs the same-hour
                // check that code 0 runs after dismissal.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    CDCCleaned();
                }
                break;

            case R.id.dserfd:
                fbadd_id = 1;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    openBSActi();
                }
                break;

            case R.id.dsd:
                googleadd_id = 0;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    openCleanActi();
                }
                break;
            case R.id.linihi:
                googleadd_id = 1;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {

                    startActivity(new Intent(activity, RBProActi.class));
                }
                break;
            case R.id.dserf14d13:
                fbadd_id = 2;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    startActivity(new Intent(activity, RBActivity.class));
                }
                break;


            // This button opens cleaning through the com.facebook.ads path with code 3. The
            // cleaner tile reaches the same openCleanActi through the other network with code 0.
            case R.id.btn_clear_cache_prog:

                fbadd_id = 3;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    openCleanActi();
                }


                break;
            case R.id.btn_boost_ram_prog:

                googleadd_id = 3;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startActivity(new Intent(activity, RBProActi.class));
                }
                break;


        }
    }


    /**
     * Picks between the cooling screen and the already-cooled screen from a stored hour string.
     */
    private void CDCCleaned() {

        final SharedPreferences lastCdTime = getActivity().getSharedPreferences("peldetro.cpu.cooler.pro", Context.MODE_PRIVATE);
        // An empty default means no stored value, which opens the cooling screen. Otherwise the
        // stored text is compared with the current hour as two 24-hour digits. For example, a
        // stored "14" matches at 14:35 and opens AlreadyBS, while at 15:02 the code opens CDMain.
        // Only the hour is compared.
        String time = lastCdTime.getString("CDdatelabel", "");

//check if time is empty or not
        if (("".equals(time))) {
            openCD();

        } else {
// if the last cooling happened in the current hour
            if (time.equals(DateFormat.format("HH", new Date()).toString())) {

                launchccleaned();

            } else {
                openCD();
            }
        }


    }

    private void launchccleaned() {

        startActivity(new Intent(getActivity(), AlreadyBS.class));

    }

    private void openCD() {
        startActivity(new Intent(getActivity(), CDMain.class));


    }

    private void openBSActi() {
        startActivity(new Intent(getActivity(), BSMain.class));
    }

    /**
     * Below KitKat the older CCActivity handles cleaning; KitKat and above use JunkCleanActivity.
     */
    private void openCleanActi() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            startActivity(new Intent(getActivity(), CCActivity.class));
        else
            startActivity(new Intent(getActivity(), JunkCleanActivity.class));
    }


    /**
     * Reading in onStart refreshes the figures each time the fragment becomes visible, such as on
     * return from a cleaning screen. The views are already bound because onCreateView runs first.
     */
    @Override
    public void onStart() {

        // Refresh the RAM and storage readings
        Raminfo();
        InternalStorageInfo();


        super.onStart();
    }


    /**
     * Fills the total, used and free RAM views from ActivityManager.MemoryInfo. totalMem only
     * exists from Jelly Bean on, which is why the total, bar and percentage sit behind that check.
     */
    @SuppressLint("WrongConstant")
    private void Raminfo() {
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        // Free memory is also kept as a formatted string in a field.
        freeRamSize = Formatter.formatFileSize(getActivity(), mi.availMem);
        //presently free

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            //totalram
            double totalRamMb = mi.totalMem / 1048576;
            // The MB value comes from long division, so it is whole megabytes before the double
            // conversion. For example, 4,194,304,000 bytes gives 4000 MB, then 4000/1024 =
            // 3.90625, printed as " 3.91 GB".
            DecimalFormat totalRamFormat = new DecimalFormat(" 0.00 GB");

            if (totalramtext != null) {
                totalramtext.setText(totalRamFormat.format(totalRamMb / 1024.0));
            }
            //ram progress bar
            int ramtotal = (int) (mi.totalMem / 1048576);
            // Both terms are in MB. With 4,194,304,000 total and 1,048,576,000 free, usage is
            // 4000 - 1000 = 3000 against a max of 4000.
            int phoneramusage = (int) ((mi.totalMem / 1048576) - (mi.availMem / 1048576));
            // The bar uses whole MB for both max and progress, so its fill matches the used
            // fraction to within a megabyte.
            if (ramprogressbar != null) {
                ramprogressbar.setMax(ramtotal);
                //phoneramusage
                ramprogressbar.setProgress(phoneramusage);
            }
//phone ram usage in percentage

            int usedRamPercent = (int) ((mi.totalMem - mi.availMem) * 100 / mi.totalMem);
            // Long arithmetic truncates the percentage. For example, (4,194,304,000 −
            // 1,048,576,000) × 100 / 4,194,304,000 = 75, shown as "75 %".
            if (usedrampercentagetext != null) {
                usedrampercentagetext.setText(usedRamPercent + " %");
            }
        } else {
            // On older releases only the free-RAM line below is updated; the total, bar and
            // percentage keep their layout values.
            Toast.makeText(getActivity(), "You have an old version of Andoid that's why total RAM is not showing", Toast.LENGTH_SHORT).show();
        }

        //Free RAM
        double freeRamMb = mi.availMem / 1048576;
        // Uses the same whole-MB truncation. For example, 1,048,576,000 bytes gives 1000 MB, then
        // 0.9765625, shown as " 0.98 GB".
        DecimalFormat freeRamFormat = new DecimalFormat(" 0.00 GB");
        if (freeramtext != null) {
            freeramtext.setText(freeRamFormat.format(freeRamMb / 1024.0));
        }

    }

    /**
     * Shows internal storage totals through Formatter.formatFileSize, which treats its argument as
     * a byte count, and drives the donut bar from the DeviceMemory figures.
     */
    private void InternalStorageInfo() {

        // ******following method returns size in formatted String.

        String totalInternalSize = Formatter.formatFileSize(getActivity(), DeviceMemoryInfo.getTotalInternalMemorySize());
        String availInternalSize = Formatter.formatFileSize(getActivity(), DeviceMemoryInfo.getAvailableInternalMemorySize());
        txtTotal.setText(getString(R.string.heart_txt_storage) + " " + totalInternalSize);

        txtAvail.setText(getString(R.string.tx_free) + " " + availInternalSize);
        // These values are cast to int before use, so any fraction in the percentage is dropped.
        // Max and progress use the same DeviceMemory source, so their ratio is the used share.
        int inusedsppercnt = (int) DeviceMemory.getInternalUsedSpacepercnt();
        int insppace = (int) DeviceMemory.getInternalStorageSpace();
        int inused = (int) DeviceMemory.getInternalUsedSpace();
        if (usedSpacepercentText != null) {
            usedSpacepercentText.setText(inusedsppercnt + " %");
        }
        // Max is set before progress so the progress value is measured against the new maximum.
        if (progressIndicator != null) {
            progressIndicator.setMax(insppace);
            progressIndicator.setProgress(inused);
        }


    }

}
