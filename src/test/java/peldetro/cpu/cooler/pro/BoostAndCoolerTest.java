/*
 * Checks the RAM boosters and the cooler against a fake package list: two user apps and one system
 * app, installed through the package manager shadow before each test. The count is read from the
 * latest toast, and the stopped package from the ActivityManager shadow. That way a test can
 * assert both what the user sees and which package was stopped. BatterySaverAndScanTest also calls
 * install to build its own device.
 */
package peldetro.cpu.cooler.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static peldetro.cpu.cooler.pro.Screens.app;
import static peldetro.cpu.cooler.pro.Screens.opens;
import static peldetro.cpu.cooler.pro.Screens.started;
import static peldetro.cpu.cooler.pro.Screens.tap;
import static peldetro.cpu.cooler.pro.Screens.text;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import peldetro.cpu.cooler.pro.gs_newrambooster.RBActivity;
import peldetro.cpu.cooler.pro.gs_newrambooster.RBProActi;
import peldetro.cpu.cooler.pro.newgs_cputemprature.CDMain;
import peldetro.cpu.cooler.pro.reportsactivities.AfterRBPro;
import peldetro.cpu.cooler.pro.reportsactivities.AfterRBi;
import peldetro.cpu.cooler.pro.reportsactivities.AlreadyBS;

@RunWith(RobolectricTestRunner.class)
public class BoostAndCoolerTest {

    @Before
    public void installApps() {
        // The two user apps give the count of 2 expected by the power boost and cooler tests; the
        // system-flagged package is expected never to be counted.
        install("com.user.one", 0);
        install("com.user.two", 0);
        install("com.android.system", ApplicationInfo.FLAG_SYSTEM);
    }

    /**
     * Registers a minimal PackageInfo whose ApplicationInfo carries the given flags, for example
     * FLAG_SYSTEM, or 0 for a user app.
     */
    static void install(String packageName, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    private static String lastStopped() {
        // The shadow keeps only the package from the most recent killBackgroundProcesses call, so
        // only the last stopped app is visible here.
        return shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage();
    }

    @Test
    public void powerBoostStopsEveryUserAppButThisOneThenAfterRBiShowsFreeRamAndBackLeadsToTheReport() {
        tap(Screens.home(0), R.id.dserf14d13);
        RBActivity boost = opens(RBActivity.class);
        assertTrue(text(boost, R.id.tx_ram_in_use).endsWith("(75 %)"));

        tap(boost, R.id.btn_boost);
        // Both user apps are stopped; the system app is not counted.
        assertEquals("Stopped 2 background apps", ShadowToast.getTextOfLatestToast());
        AfterRBi after = opens(AfterRBi.class);
        // 1,000,000,000 bytes free: 953 MB of 1,048,576 bytes, over 1024.
        assertEquals("0.93 GB RAM free now", text(after, R.id.tx_junk_afterrbi));
        // Back on AfterRBi must lead to CleaningReport, as the next line checks.
        after.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        started(CleaningReport.class);
    }

    @Test
    public void phoneBoostStopsOnlyTheCheckedAppsThenAfterRBProLeadsBackToTheReport() {
        Gypsum_MainActivity home = Screens.home(0);
        tap(home, R.id.btn_boost_ram_prog);
        // started takes this first start, so the screen that opens gets below comes from the
        // linihi tap.
        started(RBProActi.class);
        tap(home, R.id.linihi);
        RBProActi boost = opens(RBProActi.class);
        LinearLayout list = boost.findViewById(R.id.ly_apps);
        // Two rows, one per user app; the system package is left out of the list.
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = (CheckBox) list.getChildAt(i);
            // Checks only com.user.two and unchecks the other row, so the boost must stop exactly
            // one package.
            box.setChecked(box.getText().toString().equals("com.user.two"));
        }

        tap(boost, R.id.btn_boost);
        assertEquals("Stopped 1 background apps", ShadowToast.getTextOfLatestToast());
        // With one app checked, the last stopped package is also the only one.
        assertEquals("com.user.two", lastStopped());
        AfterRBPro after = opens(AfterRBPro.class);
        assertEquals("0.93 GB RAM free now", text(after, R.id.tx_junk_afterrbpro));
        tap(after, R.id.btn_back_afterrbpro);
        started(CleaningReport.class);
    }

    @Test
    public void coolingSavesTheHourSoTheCoolerOpensAlreadyBSWithinItAndCDMainInAnother() {
        // 372 tenths of a degree, shown below as 37 °C with the tenth dropped.
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 372));
        Gypsum_MainActivity home = Screens.home(0);
        tap(home, R.id.dsedsdrf5645d);
        CDMain cooler = opens(CDMain.class);
        assertEquals("Battery temperature: 37 \u00B0C", text(cooler, R.id.tx_battery_temp));

        tap(cooler, R.id.btn_cool_down);
        assertEquals("Stopped 2 background apps", ShadowToast.getTextOfLatestToast());
        // The from extra of the started intent names the screen that sent it.
        assertEquals("CDMain", started(CleaningReport.class).getStringExtra("from"));
        SharedPreferences preferences = app().getSharedPreferences("peldetro.cpu.cooler.pro", 0);
        // The cooler stores the current hour as two-digit HH text under CDdatelabel; the test
        // computes the expected value the same way.
        String hour = DateFormat.format("HH", new Date()).toString();
        assertEquals(hour, preferences.getString("CDdatelabel", null));

        // While the stored hour is still the current one, the cooler goes to AlreadyBS instead of
        // CDMain.
        tap(home, R.id.dsedsdrf5645d);
        Screens.checkAlready(AlreadyBS.class, R.id.ly_tick_alreadyBs, R.id.ly_btn_alreadybs,
                R.id.btn_homebig_alreadybs, R.id.btn_more_alreadybs, R.id.btn_pboost_alreadybs, R.id.btn_dt_alreadybs);

        // Stores the next hour, wrapping past midnight: 09 becomes 10 and 23 becomes 00. The
        // stored hour no longer matches, so the cooler opens CDMain again.
        preferences.edit().putString("CDdatelabel", String.format("%02d", (Integer.parseInt(hour) + 1) % 24)).commit();
        tap(home, R.id.dsedsdrf5645d);
        started(CDMain.class);
    }
}
