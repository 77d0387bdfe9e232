/*
 * Shows a status screen of internal storage, RAM, battery and Wi-Fi signal, and routes four
 * buttons to other screens, optionally behind a full-screen ad. onCreateView binds the views,
 * starts the shimmer effect and prepares one Facebook interstitial and one AdMob interstitial.
 * onStart then fills the storage, RAM and Wi-Fi readouts once and registers a battery receiver,
 * which onStop removes. Each tap stores in fbadd_id or googleadd_id where to go, so the ad's close
 * callback can open that screen. When no ad is loaded, the tap goes there directly.
 */
package peldetro.cpu.cooler.pro.mgypsum_mainactivityfragments;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.text.DecimalFormat;

import peldetro.cpu.cooler.pro.Peldetro_Solution_Ads.Peldetro_Const;
import peldetro.cpu.cooler.pro.R;
import peldetro.cpu.cooler.pro.SGS_smartactivities.NetworkLimitSmartActivity;
import peldetro.cpu.cooler.pro.gs_cpucooleractivities.CCjActivity;
import peldetro.cpu.cooler.pro.gs_newrambooster.RBActivity;
import peldetro.cpu.cooler.pro.memoryinformation.DeviceMemory;
import peldetro.cpu.cooler.pro.memoryinformation.DeviceMemoryInfo;
import peldetro.cpu.cooler.pro.pgs_powersaveractivities.BSMain;

/**
 * This fragment is the click listener of all four buttons, so onClick dispatches on the view id.
 */
public class ThreeFragment extends Fragment implements View.OnClickListener {

    private ProgressBar progressBar, ramprogressbar, batterprogbar, batteryTempprogbar, wifiprogressbar;
    TextView freeramtext, usedramtext, totalramtext, textbatterypercent, textbatterytemprature, txtwifiReceiving, txtwifiMissing;
    TextView txtTotal, txtAvail, txtused;
    LinearLayout CleanRB, CleanCC, optiBattery, btnWifi;
    ShimmerTextView txtInternalStorage, txtRam, txtbattery, txtwifi;
    Shimmer shimmer;
    String freeRamSize;
    /**
     * Latest battery level in percent and temperature in whole degrees Celsius, written by
     * BatteryInfoReceiver on each broadcast.
     */
    int level, temperature;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private InterstitialAd interstitialAd;
    /**
     * Destination codes read by the ad close callbacks. For fbadd_id, 0 opens BSMain and 1 opens
     * NetworkLimitSmartActivity; for googleadd_id, 0 opens CCjActivity and 1 opens RBActivity.
     * Both start at 0 and keep the last tap's value.
     */
    int googleadd_id, fbadd_id;

    /**
     * Created once with the fragment, registered in onStart and unregistered in onStop, so each
     * start/stop pair must stay balanced. Android throws IllegalArgumentException when
     * unregistering a receiver that is not registered.
     */
    private BroadcastReceiver mBatInfoReceiver = new BatteryInfoReceiver();
    
    /**
     * Time of the last accepted tap on the elapsedRealtime clock, used by onClick to drop taps
     * less than a second apart.
     */
    private long mLastClickTime = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_three, container, false);

        progressBar = view.findViewById(R.id.probar_strg_stmain);
        ramprogressbar = view.findViewById(R.id.probar_ram_stmain);
        batterprogbar = view.findViewById(R.id.probar_btry_stmain);
        batteryTempprogbar = view.findViewById(R.id.probar_temp_stmain);
        wifiprogressbar = view.findViewById(R.id.probar_wifi_stmain);

        txtTotal = view.findViewById(R.id.txt_total_interalstorage_stmain);
        txtAvail = view.findViewById(R.id.txt_free_internalstorage_stmain);
        txtused = view.findViewById(R.id.txt_used_internalstorage_stmain);
        freeramtext = view.findViewById(R.id.txt_free_ram_stmain);
        totalramtext = view.findViewById(R.id.txt_total_ram_stmain);
        usedramtext = view.findViewById(R.id.txt_used_stmain);
        textbatterypercent = view.findViewById(R.id.txt_battery_percent_stmain);
        textbatterytemprature = view.findViewById(R.id.txt_battery_temp_stmain);

        txtwifiReceiving = view.findViewById(R.id.txt_receiving_wifisig_status);
        txtwifiMissing = view.findViewById(R.id.txt_missing_wifisig_status);

        txtInternalStorage = view.findViewById(R.id.txt_internalstorage_shimmer_stmain);
        txtRam = view.findViewById(R.id.txt_ram_shimmer_stmain);
        txtbattery = view.findViewById(R.id.txt_battery_shimmer_stmain);
        txtwifi = view.findViewById(R.id.txt_wifi_shimmer_stmain);

        // One Shimmer animator drives all four headings.
        shimmer = new Shimmer();
        shimmer.start(txtInternalStorage);
        shimmer.start(txtRam);
        shimmer.start(txtbattery);
        shimmer.start(txtwifi);

        CleanCC = view.findViewById(R.id.btn_clean_cc_status);
        CleanRB = view.findViewById(R.id.btn_clean_rb_status);
        optiBattery = view.findViewById(R.id.btn_opti_battery_status);
        btnWifi = view.findViewById(R.id.btn_wifi_status);

        CleanCC.setOnClickListener(this);
        CleanRB.setOnClickListener(this);
        optiBattery.setOnClickListener(this);
        btnWifi.setOnClickListener(this);

        // The Facebook ad object is always created but only loaded when the flag is on. If it
        // never loads, isAdLoaded stays false and onClick opens the target screen directly.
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
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        // fbadd_id was set by the tap that showed this ad, so dismissing it opens
                        // the screen that tap asked for; any other value opens nothing.
                        if (fbadd_id == 0) {
                            startActivity(new Intent(getActivity(), BSMain.class));
                        } else if (fbadd_id == 1) {
                            startActivity(new Intent(getActivity(), NetworkLimitSmartActivity.class));
                        }

                        // Starts loading the next ad right after dismissal so a following tap has
                        // a loaded ad to show.
                        interstitialAd.loadAd();
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } catch (Exception e) {
            }
        }

        // With the flag off, no ad unit is set and no request is made, so isLoaded stays false and
        // the AdMob-backed buttons open their screens directly.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(getContext());
        if (Peldetro_Const.isActive_adMob) {
            try {
                mInterstitialAd.setAdUnitId(Peldetro_Const.INTRESTITIAL_AD_PUB_ID1);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onAdClosed() {

                        // Runs when the user closes the AdMob ad; the code from the tap that
                        // showed it picks the destination, and any other value opens nothing.
                        if (googleadd_id == 0) {
                            startActivity(new Intent(getActivity(), CCjActivity.class));
                        } else if (googleadd_id == 1) {
                            startActivity(new Intent(getActivity(), RBActivity.class));
                        }

                        // Requesting a fresh ad here keeps one ready for the next tap.
                        requestNewInterstitial();
                    }

                    @Override
                    public void onAdLoaded() {
                    }
                });

                // AdMob needs the ad unit id before loadAd, so the first request comes after the
                // unit and listener are set.
                requestNewInterstitial();
            } catch (Exception e) {

            }
        }

        return view;

    }


    /**
     * Builds a request with a placeholder test device id and loads it into the AdMob interstitial;
     * used for the first load and after each close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }


    @Override
    public void onClick(View view) {

        // Debounce: with a tap accepted at 5000 ms, a tap at 5600 ms gives 600 < 1000 and is
        // ignored, while one at 6100 ms is accepted.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        // The time is only updated for accepted taps, so a steady stream of fast taps still lets
        // one through about each second.
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {
            case R.id.btn_opti_battery_status: {
                // The code is stored before show() because the dismissal callback runs later and
                // reads it.
                fbadd_id = 0;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    startActivity(new Intent(getActivity(), BSMain.class));
                }
                break;
            }
            case R.id.btn_clean_cc_status: {
                googleadd_id = 0;
                // Not null-checked: onCreateView always creates mInterstitialAd before any click
                // can arrive.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startActivity(new Intent(getActivity(), CCjActivity.class));
                }
                break;
            }
            case R.id.btn_clean_rb_status: {
                googleadd_id = 1;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startActivity(new Intent(getActivity(), RBActivity.class));
                }
                break;
            }
            case R.id.btn_wifi_status: {
                fbadd_id = 1;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    startActivity(new Intent(getActivity(), NetworkLimitSmartActivity.class));
                }
                break;
            }
        }
    }


    @Override
    public void onStart() {

        // Storage, RAM and Wi-Fi figures are read once per start and not refreshed while visible;
        // only the battery values update live through the receiver.
        updateInternalMemoryInfo();


        updateRAMInfo();

        Battery();
        UpdateWifiInfo();

        super.onStart();
    }


    /**
     * Inner class, so it can write the fragment's fields and views directly.
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so the current battery state arrives soon
     * after registration, followed by later changes.
     */
    class BatteryInfoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Raw battery level, 0 when the extra is absent, shown as a percent as it stands.
            level = intent.getIntExtra("level", 0);
            // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so integer division by 10 turns
            // 315 into 31.
            temperature = (intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)) / 10;
            batterprogbar.setProgress(level);


            if (batteryTempprogbar != null) {
                // The bar spans 0 to 50 °C, so 31 fills about 62% of it; ProgressBar clamps larger
                // values to a full bar.
                batteryTempprogbar.setMax(50);
                batteryTempprogbar.setProgress(temperature);
            }


            // for battery percent
            textbatterypercent.setText(getString(R.string.textLevel) + " " + level + " %");
            // for battery temp
            textbatterytemprature.setText(getString(R.string.textTemperature) + " " + temperature + " \u00B0C");
        }

    }

    @Override
    public void onStop() {

        // Pairs with the registration in onStart, so the receiver stops touching views while the
        // fragment is stopped.
        getActivity().unregisterReceiver(mBatInfoReceiver);

        super.onStop();
    }


    /***********************************************************************************
     * Update the Information of Internal Storage
     ***********************************************************************************/

    private void updateInternalMemoryInfo() {

        // formatFileSize reads its argument as bytes and returns a short localized size string.
        String iTotalSize = Formatter.formatFileSize(getActivity(), DeviceMemoryInfo.getTotalInternalMemorySize());

        String iAvailableSize = Formatter.formatFileSize(getActivity(),
                DeviceMemoryInfo.getAvailableInternalMemorySize());

        String iUsedSize = Formatter.formatFileSize(getActivity(), DeviceMemoryInfo.getUsedInternalMemorySize());


        txtTotal.setText(getString(R.string.tx_trotal) + " " + iTotalSize);
        txtAvail.setText(getString(R.string.tx_free) + " " + iAvailableSize);
        txtused.setText(getString(R.string.tx_used) + ": " + iUsedSize);

        // ProgressBar takes ints, so the DeviceMemory values are cast to int. The fill is used
        // over total in whatever unit those methods return.
        int totalstorage = (int) DeviceMemory.getInternalStorageSpace();
        int usedStorage = (int) DeviceMemory.getInternalUsedSpace();


        if (progressBar != null) {
            progressBar.setMax(totalstorage);
            progressBar.setProgress(usedStorage);
        }
    }


    /***********************************************************************************
     * Update the Information of RAM memory
     ***********************************************************************************/
    private void updateRAMInfo() {

        // Get a handle to the Activity Manager
        ActivityManager activityManager = (ActivityManager) getActivity().getBaseContext()
                .getSystemService(Context.ACTIVITY_SERVICE);

        // Memory Info
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();

        // Fills mi in place with the system's current memory figures.
        activityManager.getMemoryInfo(mi);

        // Human-readable free RAM from the byte count in availMem.
        freeRamSize = Formatter.formatFileSize(getActivity().getBaseContext(), mi.availMem);

        // MemoryInfo.totalMem exists only from API 16 (Jelly Bean), so the total and used labels
        // and the RAM bar are set only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            DecimalFormat totalRamFormat = new DecimalFormat(" 0.00 GB Total");
            // Long division by 1048576 gives whole megabytes before widening to double. For
            // example, 3221225472 bytes gives 3072, and 3072 / 1024 later prints " 3.00 GB Total".
            double deviceTotalRam = mi.totalMem / 1048576;


            DecimalFormat usedRamFormat = new DecimalFormat(" 0.00 GB Used");
            // Used is total minus available, each first in whole megabytes: 3072 − 1536 = 1536,
            // shown as " 1.50 GB Used".
            double deviceTotalUsedRam = (mi.totalMem / 1048576) - (mi.availMem / 1048576);


            if (totalramtext != null) {
                totalramtext.setText(totalRamFormat.format(deviceTotalRam / 1024));
            }

            if (usedramtext != null) {
                usedramtext.setText(usedRamFormat.format(deviceTotalUsedRam / 1024));
            }

            // The bar works in megabytes: max 3072 with progress 1536 fills half of it.
            int totalram = (int) (mi.totalMem / 1048576);
            int usedram = (int) ((mi.totalMem / 1048576) - (mi.availMem / 1048576));

            if (ramprogressbar != null) {
                ramprogressbar.setMax(totalram);
                ramprogressbar.setProgress(usedram);
            }
        } else {
            // Below API 16, only the free RAM label further down is set.
            Toast.makeText(getActivity(), "You have an old version of Andoid that's why total RAM is not showing", Toast.LENGTH_SHORT).show();
        }


        // here we are try to convert available memory into GB
        double freeRamMb = mi.availMem / 1048576;
        // The text after 0.00 is a literal suffix in the pattern, so 1536 MB free prints " 1.50 GB
        // Free".
        DecimalFormat freeRamFormat = new DecimalFormat(" 0.00 GB Free");

        if (freeramtext != null) {
            freeramtext.setText(freeRamFormat.format(freeRamMb / 1024));
        }

    }


    /***********************************************************************************
     * Update the Information of Battery
     ***********************************************************************************/

    private void Battery() {
        // Fragments have no registerReceiver, so the host activity registers it, and onStop must
        // unregister from that same activity.
        getActivity().registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }


    /***********************************************************************************
     * Update the Information of WiFi
     ***********************************************************************************/

    private void UpdateWifiInfo() {


        // here to get wifi details
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        int rssi = wifiManager.getConnectionInfo().getRssi();
        // calculateSignalLevel returns a level from 0 to numLevels - 1, so with 6 levels the value
        // is 0 to 5, and full signal fills the five steps.
        int receivingwifi = WifiManager.calculateSignalLevel(rssi, 6);

        // Missing steps are the rest of the five: level 3 gives 2 missing.
        int missingwifi = 5 - receivingwifi;


        // Max 5 matches the highest level, so level 5 fills the bar and 0 leaves it empty.
        if (wifiprogressbar != null) {
            wifiprogressbar.setMax(5);
            wifiprogressbar.setProgress(receivingwifi);
        }


        if (txtwifiReceiving != null) {
            txtwifiReceiving.setText(getString(R.string.txt_receiving_wifisig) + " " + receivingwifi);
        }

        if (txtwifiMissing != null) {
            txtwifiMissing.setText(getString(R.string.txt_missing_wifisig) + " " + missingwifi);
        }
    }
}
