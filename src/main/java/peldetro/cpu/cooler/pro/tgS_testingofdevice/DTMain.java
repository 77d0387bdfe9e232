/*
 * Hub screen that opens seven device tests and puts an interstitial ad in front of each one when
 * an ad is ready. Each tap is limited to one per second. It then stores which test it stands for,
 * in googleadd_id (Wi-Fi, microphone, RGB) or fbadd_id (speaker, black screen, touch, vibration).
 * After that it either shows the matching loaded interstitial or opens the test at once. When the
 * ad closes, its listener reads that field back to open the chosen test and starts loading the
 * next ad. The microphone test first goes through a RECORD_AUDIO permission check, and
 * EasyPermissions routes the answer to the callbacks at the end.
 */
package peldetro.cpu.cooler.pro.tgS_testingofdevice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.List;

import peldetro.cpu.cooler.pro.Peldetro_Solution_Ads.Peldetro_Const;
import peldetro.cpu.cooler.pro.R;
import peldetro.cpu.cooler.pro.tgS_testingofdevice.touch.TouchMainActivity;

import pub.devrel.easypermissions.EasyPermissions;

public class DTMain extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private static final String TAG = "DTMain";

    /**
     * One button per test, all using this activity as their click listener.
     */
    Button Btntesting, BtnRGB, BtnSpeakerstest, BtnBlackScreenTest, BtnTouchTest, BtnVibraTest, btnTestmicrophone;

    /**
     * Google interstitial; on close, its listener opens the test picked by googleadd_id.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Facebook interstitial; on dismiss, its listener opens the test picked by fbadd_id.
     */
    private com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * onClick sets these just before showing an ad, and the ad listeners read them afterwards, so
     * they carry the user's choice across the ad. Both start at 0.
     */
    int fbadd_id, googleadd_id;

    /**
     * Time of the last accepted tap in elapsedRealtime milliseconds; 0 lets the first tap through.
     */
    private long mLastClickTime = 0;

    /**
     * The only permission the microphone test needs; startMicro checks it, and it is requested
     * under RC_RECORD_AUDIO_PERM.
     */
    private String[] permissionArray = {Manifest.permission.RECORD_AUDIO};
    private static final int RC_RECORD_AUDIO_PERM = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shows the up arrow, which onSupportNavigateUp turns into a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.ags_allinonedevicetesting);

        Btntesting = findViewById(R.id.btn_test_wifi_dtt);
        BtnRGB = findViewById(R.id.btn_rgb_test_dt);
        BtnSpeakerstest = findViewById(R.id.btn_speakers_test_dt);
        BtnBlackScreenTest = findViewById(R.id.btn_black_test_dt);
        BtnTouchTest = findViewById(R.id.btn_touch_dt);
        BtnVibraTest = findViewById(R.id.btn_vibration_dt);
        btnTestmicrophone = findViewById(R.id.btn_test_mic_dt);

        Btntesting.setOnClickListener(this);
        BtnRGB.setOnClickListener(this);
        BtnSpeakerstest.setOnClickListener(this);
        BtnBlackScreenTest.setOnClickListener(this);
        BtnTouchTest.setOnClickListener(this);
        BtnVibraTest.setOnClickListener(this);
        btnTestmicrophone.setOnClickListener(this);


        // The ad object is created in every case, but it is only loaded and given a listener when
        // Peldetro_Const.isActive_adMob is set. Otherwise no ad is requested and taps on its four
        // buttons open the tests directly.
        interstitialAd = new com.facebook.ads.InterstitialAd(this, Peldetro_Const.FB_INTRESTITIAL_AD_PUB_ID1);
        if (Peldetro_Const.isActive_adMob) {
            // Loading can start before the listener is attached, because the listener only matters
            // for the dismiss event, and that can only follow show.
            interstitialAd.loadAd();
            try {
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // fbadd_id was set by the tap that showed this ad: 0 speaker, 1 black
                        // screen, 2 touch, 3 vibration.
                        if (fbadd_id == 0) {
                           openSpeakerTest();

                        } else if (fbadd_id == 1) {

                            openBlackTest();

                        } else if (fbadd_id == 2) {


                            openTouchTest();

                        } else if (fbadd_id == 3) {


                            openVibraTest();

                        }

                        // Loads a fresh ad right after dismissal so a later tap can show one.
                        interstitialAd.loadAd();
                    }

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
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } catch (Exception e) {

            }
        }
        // Created in every case because onClick calls isLoaded on it; with ads off, no unit id is
        // set and no request is made.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        if (Peldetro_Const.isActive_adMob) {
            try {
                mInterstitialAd.setAdUnitId(Peldetro_Const.INTRESTITIAL_AD_PUB_ID1);
                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    @SuppressLint("NewApi")
                    public void onAdClosed() {
                        // googleadd_id: 0 Wi-Fi test, 1 microphone test through the permission
                        // check, 2 RGB test.
                        if (googleadd_id == 0) {
                            openWifiTesting();
                        } else if (googleadd_id == 1) {
                            startMicro();
                        } else if (googleadd_id == 2) {
                            openRgb();
                        }
                        // Queues the next ad so later taps can show one.
                        requestNewInterstitial();
                    }

                    @Override
                    public void onAdLoaded() {

                    }
                });


                // First request; until it finishes loading, taps open tests without an ad.
                requestNewInterstitial();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Builds a request and loads the Google interstitial with it; runs once at start and again
     * after each close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onClick(View v) {
        // Drops taps within 1000 ms of the last accepted one. For example, taps at 5000 and 5800
        // ms open only one screen, so a double tap can't show an ad and also open a test.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        // Only accepted taps reset the window; dropped taps don't extend it.
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (v.getId()) {

            case R.id.btn_test_wifi_dtt:
                // Set before show, because the close listener reads it to know which test to open.
                googleadd_id = 0;

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    openWifiTesting();
                }
                break;
            case R.id.btn_test_mic_dt:
                googleadd_id = 1;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startMicro();

                }
                break;

            case R.id.btn_rgb_test_dt:
                googleadd_id = 2;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    openRgb();
                }
                break;

            case R.id.btn_speakers_test_dt:
                // Facebook path; the null check guards the ad object before asking whether it has
                // loaded.
                fbadd_id = 0;

                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    openSpeakerTest();
                }
                break;
            case R.id.btn_black_test_dt:
                fbadd_id = 1;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    openBlackTest();
                }
                break;
            case R.id.btn_touch_dt:
                fbadd_id = 2;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    openTouchTest();
                }
                break;
            case R.id.btn_vibration_dt:
                fbadd_id = 3;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    openVibraTest();
                }
                break;
        }
    }

    /**
     * Opens the microphone test if RECORD_AUDIO is already held. Otherwise it asks for the
     * permission with a rationale, and onPermissionsGranted opens the test once the user allows
     * it.
     */
    private void startMicro() {
        if (EasyPermissions.hasPermissions(this, permissionArray)) {
            startActivity(new Intent(DTMain.this, MicrophoneTestActivity.class));
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_mic),
                    RC_RECORD_AUDIO_PERM, permissionArray);
        }
    }

    private void openWifiTesting() {
        startActivity(new Intent(DTMain.this, TESTWifiActivity.class));
    }

    private void openRgb() {
        startActivity(new Intent(DTMain.this, RGBTestActivity.class));
    }

    private void openSpeakerTest() {
        startActivity(new Intent(DTMain.this, SpeakersTestActivity.class));
    }

    private void openBlackTest() {
        startActivity(new Intent(DTMain.this, BlackScreenTestActivity.class));
    }

    private void openTouchTest() {
        startActivity(new Intent(DTMain.this, TouchMainActivity.class));
    }

    private void openVibraTest() {
        startActivity(new Intent(DTMain.this, VibraTestActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the raw result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // RC_RECORD_AUDIO_PERM is the only request this activity makes, so the request code isn't
        // checked before opening the microphone test.
        startActivity(new Intent(DTMain.this, MicrophoneTestActivity.class));
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // A denial is only logged with its code and count; the user stays here, and tapping the
        // microphone button again runs the check again.
        Log.d(TAG, "onPermissionsDenied:" + requestCode + ":" + list.size());

        EasyPermissions.somePermissionPermanentlyDenied(this, list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like the back button and leaves this screen.
        super.onBackPressed();
        return true;
    }
}
