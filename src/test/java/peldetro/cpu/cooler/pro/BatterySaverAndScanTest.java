/*
 * Drives the battery saver and the full device scan through the Screens helpers, against a fake
 * device set up before each test: a sticky battery broadcast plus one user package and one system
 * package. The first test follows home, BSMain, BsOptActi and AlreadyBS, and checks the broadcast
 * figures as shown. The second starts from the scan and lets CCActivity finish on its own. It then
 * checks that BsOptActi, reached through that chain, continues to AfterFS, and that Back from
 * there reaches the home screen.
 */
package peldetro.cpu.cooler.pro;

import static org.junit.Assert.assertEquals;
import static peldetro.cpu.cooler.pro.Screens.app;
import static peldetro.cpu.cooler.pro.Screens.opens;
import static peldetro.cpu.cooler.pro.Screens.started;
import static peldetro.cpu.cooler.pro.Screens.tap;
import static peldetro.cpu.cooler.pro.Screens.text;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import peldetro.cpu.cooler.pro.cgs_fulldevicescanactivities.FSActivity;
import peldetro.cpu.cooler.pro.gs_cpucooleractivities.CCActivity;
import peldetro.cpu.cooler.pro.pgs_powersaveractivities.BSMain;
import peldetro.cpu.cooler.pro.pgs_powersaveractivities.BsOptActi;
import peldetro.cpu.cooler.pro.reportsactivities.AfterFS;
import peldetro.cpu.cooler.pro.reportsactivities.AlreadyBS;

@RunWith(RobolectricTestRunner.class)
public class BatterySaverAndScanTest {

    @Before
    public void device() {
        // Sticky, so a receiver registered later still gets these values at once. The temperature
        // is in tenths of a degree: 315 is shown as 31 °C, with the tenths dropped.
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315));
        // With these two packages installed, the optimizing below is expected to report exactly 1
        // stopped app.
        BoostAndCoolerTest.install("com.user.one", 0);
        BoostAndCoolerTest.install("com.android.system", ApplicationInfo.FLAG_SYSTEM);
    }

    @Test
    public void batterySaverShowsTheBroadcastFiguresAndItsOptimizingEndsInAlreadyBS() {
        tap(Screens.home(0), R.id.dserfd);
        BSMain saver = opens(BSMain.class);
        assertEquals("Battery level: 42 %", text(saver, R.id.tx_battery_level));
        assertEquals("Status: Charging", text(saver, R.id.tx_battery_status));
        assertEquals("Battery temperature: 31 \u00B0C", text(saver, R.id.tx_battery_temp));

        tap(saver, R.id.btn_optimize);
        BsOptActi optimizing = opens(BsOptActi.class);
        assertEquals("Stopped 1 background apps", text(optimizing, R.id.tx_stopped_apps));
        tap(optimizing, R.id.btn_continue);
        // Reached from BSMain without the JCtoBSopt extra, so Continue opens AlreadyBS.
        started(AlreadyBS.class);
    }

    @Test
    public void deviceScanRunsTheCleanerAndTheOptimizingThenAfterFSGoesHome() throws InterruptedException {
        // 1000 blocks of 4096 bytes, 250 available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        tap(Screens.home(0), R.id.dsrerd);
        FSActivity scan = opens(FSActivity.class);
        // Used space is (1000 − 250) × 4096 = 3,072,000 bytes out of 4,096,000, shown in decimal
        // megabytes as 3.07 and 4.10.
        assertEquals("Storage used: 3.07 MB of 4.10 MB", text(scan, R.id.tx_scan_storage));
        assertEquals("Battery: 42 %, 31 \u00B0C", text(scan, R.id.tx_scan_battery));
        // This app and com.user.one.
        assertEquals("Installed apps: 2", text(scan, R.id.tx_user_apps));

        // The scan's optimize button starts CCActivity. Building it from the intent that started
        // returns carries the scan's extras into it, and awaitNextStart lets its count run to the
        // end.
        tap(scan, R.id.btn_optimize);
        Robolectric.buildActivity(CCActivity.class, started(CCActivity.class)).setup();
        Screens.awaitNextStart();
        // This BsOptActi was reached through the scan, so Continue must open AfterFS rather than
        // AlreadyBS.
        tap(opens(BsOptActi.class), R.id.btn_continue);
        AfterFS after = opens(AfterFS.class);
        // Back on AfterFS must start the home screen instead of just closing.
        after.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        started(Gypsum_MainActivity.class);
    }
}
