/*
 * Serves as a menu of eight buttons that open other screens, four behind a Facebook interstitial
 * and four behind an AdMob interstitial when those ads are loaded. onCreateView binds the buttons,
 * starts an animation on an image and prepares both ads. Each tap stores a destination code in
 * fbadd_id or googleadd_id and either shows the ad or opens the screen directly. The ad close
 * callbacks read that code to open the chosen screen, then load the next ad.
 */
package peldetro.cpu.cooler.pro.mgypsum_mainactivityfragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import peldetro.cpu.cooler.pro.Peldetro_Solution_Ads.Peldetro_Const;
import peldetro.cpu.cooler.pro.R;
import peldetro.cpu.cooler.pro.RamCleaner_Widgets;
import peldetro.cpu.cooler.pro.SGS_smartactivities.SmartActivity;
import peldetro.cpu.cooler.pro.Sgs_smartymode.EasyModeAActivity;
import peldetro.cpu.cooler.pro.gs_batteryactivities.BatteryActivity;
import peldetro.cpu.cooler.pro.gypsum_applicationsharing.AppShareMain;
import peldetro.cpu.cooler.pro.mgs_mobileinformation.DInfoActivity;
import peldetro.cpu.cooler.pro.tgS_testingofdevice.DTMain;
import peldetro.cpu.cooler.pro.wallpaperadviser.WallpaperAdviserActivity;

/**
 * This fragment is the click listener of all eight buttons, so onClick dispatches on the view id.
 */
public class TwoFragment extends Fragment implements View.OnClickListener {

    LinearLayout BtnBatteryInfoActi, btnEasymodeActi, BtnWidgetActi, BtnSmart, Btnwall, deviceInfo, DTmain, AppShare;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private InterstitialAd interstitialAd;
    /**
     * Destination codes. For fbadd_id: 0 WallpaperAdviserActivity, 1 SmartActivity, 2
     * EasyModeAActivity, 3 RamCleaner_Widgets. For googleadd_id: 0 AppShareMain, 1 DTMain, 2
     * DInfoActivity, 3 BatteryActivity. Both start at 0 and keep the last tap's value.
     */
    int googleadd_id, fbadd_id;


    /**
     * Time of the last accepted tap on the elapsedRealtime clock, for the one-second debounce in
     * onClick.
     */
    private long mLastClickTime = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    @SuppressLint("WrongConstant")
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_two, container, false);

        BtnBatteryInfoActi = view.findViewById(R.id.btn_battery_info);
        btnEasymodeActi = view.findViewById(R.id.btn_easy_mode_acti);
        BtnWidgetActi = view.findViewById(R.id.btn_widgets_acti);
        BtnSmart = view.findViewById(R.id.btn_smart_acti);
        Btnwall = view.findViewById(R.id.btn_wall_fragto);
        deviceInfo = view.findViewById(R.id.btn_dinfo_fragto);
        ImageView tx_tempd = view.findViewById(R.id.tx_tempe_cd);
        // Started during view creation, so the animation plays again each time the view is
        // recreated.
        Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.inside);
        tx_tempd.startAnimation(a);


        DTmain = view.findViewById(R.id.btn_dt_fragto);
        AppShare = view.findViewById(R.id.btn_shareapi_fragto);

        BtnBatteryInfoActi.setOnClickListener(this);
        btnEasymodeActi.setOnClickListener(this);
        BtnWidgetActi.setOnClickListener(this);
        BtnSmart.setOnClickListener(this);
        Btnwall.setOnClickListener(this);
        deviceInfo.setOnClickListener(this);
        DTmain.setOnClickListener(this);
        AppShare.setOnClickListener(this);

        // Always created but only loaded when the flag is on; while unloaded, isAdLoaded stays
        // false and the Facebook-backed buttons open their screens directly.
        interstitialAd = new InterstitialAd(getContext(), Peldetro_Const.FB_INTRESTITIAL_AD_PUB_ID);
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
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        // Maps the code stored by the tap that showed this ad to a screen; any
                        // other value opens nothing.
                        if (fbadd_id == 0) {
                            startActivity(new Intent(getContext(), WallpaperAdviserActivity.class));
                        } else if (fbadd_id == 1) {
                            openSmartActi();
                        } else if (fbadd_id == 2) {
                            openEasyModeActi();
                        } else if (fbadd_id == 3) {
                            openWidgetActivity();
                        }
                        // Starts loading the next ad so a later tap can show one.
                        interstitialAd.loadAd();
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } catch (Exception e) {

            }
        }


        // With the flag off, no ad unit is set and nothing loads, so isLoaded stays false and
        // onClick opens these screens directly.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(getContext());
        if (Peldetro_Const.isActive_adMob) {
            try {
                mInterstitialAd.setAdUnitId(Peldetro_Const.INTRESTITIAL_AD_PUB_ID);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onAdClosed() {

                        // Runs when the user closes the AdMob ad; googleadd_id from the tap that
                        // showed it picks the screen, and values outside 0 to 3 open nothing.
                        if (googleadd_id == 0) {
                            startActivity(new Intent(getContext(), AppShareMain.class));
                        } else if (googleadd_id == 1) {
                            startActivity(new Intent(getContext(), DTMain.class));
                        } else if (googleadd_id == 2) {
                            startActivity(new Intent(getContext(), DInfoActivity.class));
                        } else if (googleadd_id == 3) {
                            openBatteryInfo();
                        }

                        // Requests a fresh ad after each close so one is ready for the next tap.
                        requestNewInterstitial();
                    }

                    @Override
                    public void onAdLoaded() {
                    }
                });

                // AdMob needs the ad unit id before loadAd, so the first request comes last in the
                // setup.
                requestNewInterstitial();
            } catch (Exception e) {

            }
        }

        return view;

    }


    /**
     * Builds a request with a placeholder test device id and loads it; called once at setup and
     * after every close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onClick(final View v) {

        // A tap within 1000 ms of the last accepted one is dropped: with taps at 2000 and 2400 ms,
        // only the first gets through.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // Captured once for the direct launches below; the helper methods call getActivity
        // themselves.
        final FragmentActivity activity = getActivity();

        switch (v.getId()) {

            case R.id.btn_easy_mode_acti: {
                // Codes are stored before show() because the dismissal callback reads them later,
                // after this method has returned.
                fbadd_id = 2;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    openEasyModeActi();
                }
                break;
            }
            case R.id.btn_widgets_acti: {
                fbadd_id = 3;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    openWidgetActivity();
                }
                break;
            }
            case R.id.btn_smart_acti: {
                fbadd_id = 1;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    openSmartActi();
                }
                break;
            }
            case R.id.btn_battery_info: {
                googleadd_id = 3;
                // Not null-checked: onCreateView always creates mInterstitialAd before clicks can
                // arrive.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    openBatteryInfo();
                }
                break;
            }
            case R.id.btn_wall_fragto: {
                fbadd_id = 0;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    startActivity(new Intent(activity, WallpaperAdviserActivity.class));
                }
                break;
            }
            case R.id.btn_dinfo_fragto: {
                googleadd_id = 2;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startActivity(new Intent(activity, DInfoActivity.class));
                }
                break;
            }
            case R.id.btn_dt_fragto: {
                googleadd_id = 1;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startActivity(new Intent(activity, DTMain.class));
                }
                break;
            }
            case R.id.btn_shareapi_fragto: {
                googleadd_id = 0;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startActivity(new Intent(activity, AppShareMain.class));
                }
                break;
            }
        }

    }

    /**
     * Shared by the easy mode button and the Facebook dismissal callback with code 2, so both
     * paths open the same screen.
     */
    private void openEasyModeActi() {
        startActivity(new Intent(getActivity(), EasyModeAActivity.class));
    }

    /**
     * Reached directly from the widgets button or after a Facebook ad closes with code 3.
     */
    private void openWidgetActivity() {
        startActivity(new Intent(getActivity(), RamCleaner_Widgets.class));
    }

    /**
     * Reached directly from the battery button or from the AdMob close callback with code 3.
     */
    private void openBatteryInfo() {
        startActivity(new Intent(getActivity(), BatteryActivity.class));
    }

    /**
     * Reached directly from the smart button or after a Facebook ad closes with code 1.
     */
    private void openSmartActi() {
        startActivity(new Intent(getActivity(), SmartActivity.class));
    }

}
