/*
 * Checks the junk cleaner end to end. Real files written under the app cache and Robolectric's
 * external storage must be found, counted, sized and deleted by JunkCleanActivity, and the report
 * it opens must lead to each tool. The other tests cover the empty scan that ends in Already_CC,
 * the storage permission gate in CCjActivity, and CCActivity's timed count, both when it finishes
 * and when Back cancels it. The file helper creates each fixture with its parent folders and a
 * chosen byte size.
 */
package peldetro.cpu.cooler.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static peldetro.cpu.cooler.pro.Screens.app;
import static peldetro.cpu.cooler.pro.Screens.opens;
import static peldetro.cpu.cooler.pro.Screens.tap;
import static peldetro.cpu.cooler.pro.Screens.text;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.format.Formatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import peldetro.cpu.cooler.pro.gs_cpucooleractivities.CCActivity;
import peldetro.cpu.cooler.pro.gs_cpucooleractivities.CCjActivity;
import peldetro.cpu.cooler.pro.gs_newrambooster.RBActivity;
import peldetro.cpu.cooler.pro.newgs_cputemprature.CDMain;
import peldetro.cpu.cooler.pro.pgs_powersaveractivities.BSMain;
import peldetro.cpu.cooler.pro.reportsactivities.Already_CC;
import peldetro.cpu.cooler.pro.ui.JunkCleanActivity;

@RunWith(RobolectricTestRunner.class)
public class CleanerTest {

    @Test
    public void homeCleanFindsCountsAndDeletesTheJunkThenReportsTheCleaner() throws IOException {
        File external = Environment.getExternalStorageDirectory();
        // Four fixtures, one per rule: any file in the app's cache, any file in another app's
        // Android/data cache, a .tmp file elsewhere on external storage, and a non-.tmp file
        // outside any cache that must survive.
        File own = file(new File(app().getCacheDir(), "thumbs/a.bin"), 100);
        File otherApp = file(new File(external, "Android/data/com.other/cache/b.bin"), 200);
        File tmp = file(new File(external, "Download/c.tmp"), 300);
        File kept = file(new File(external, "Download/d.txt"), 400);

        Gypsum_MainActivity home = Screens.home(0);
        tap(home, R.id.dsd);
        JunkCleanActivity cleaner = opens(JunkCleanActivity.class);
        // 600 bytes is 100 + 200 + 300; the 400 bytes of d.txt are not counted. The expected size
        // goes through the same Formatter, so the formatting cannot differ.
        assertEquals("3 junk files, " + Formatter.formatFileSize(app(), 600), text(cleaner, R.id.tx_junk_found));

        tap(cleaner, R.id.btn_clean_junk);
        // The surviving d.txt shows that deletion stays within the scanned set.
        assertFalse(own.exists() || otherApp.exists() || tmp.exists());
        assertTrue(kept.exists());
        CleaningReport report = opens(CleaningReport.class);
        assertEquals("Junk cleaned", text(report, R.id.tx_report_title));
        // The report's four buttons are tapped in turn, and each tap is checked before the next.
        tap(report, R.id.btn_report_clean);
        Screens.started(CCjActivity.class);
        tap(report, R.id.btn_report_boost);
        Screens.started(RBActivity.class);
        tap(report, R.id.btn_report_cooler);
        Screens.started(CDMain.class);
        tap(report, R.id.btn_report_battery);
        Screens.started(BSMain.class);
    }

    @Test
    public void anEmptyScanOpensAlreadyCleanWhoseButtonsShowAfterTheTickAndLeadOn() {
        // No fixtures are written, so the scan finds nothing and JunkCleanActivity hands straight
        // over to Already_CC.
        tap(Screens.home(0), R.id.btn_clear_cache_prog);
        opens(JunkCleanActivity.class);
        Screens.checkAlready(Already_CC.class, R.id.ly_tick_alreadycc, R.id.ly_btn_alreadycc,
                R.id.btn_homebig_alreadycc, R.id.btn_more_alreadycc, R.id.btn_pboost_alreadycc, R.id.btn_dt_alreadycc);
    }

    @Test
    public void statusCleanAsksForStorageAndOpensTheCleanerOnlyWhenGranted() {
        tap(Screens.home(2), R.id.btn_clean_cc_status);
        CCjActivity start = opens(CCjActivity.class);
        // Without the permission, Start asks for WRITE_EXTERNAL_STORAGE instead of opening the
        // cleaner.
        tap(start, R.id.btn_start_ccj);
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Drops any intent already queued, so the null check below sees only what the denied
        // result starts.
        shadowOf(app()).getNextStartedActivity();

        start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Grants the permission in the shadow as well, so a check of the real permission state
        // agrees with the GRANTED result passed next.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Screens.started(JunkCleanActivity.class);
    }

    @Test
    public void ccActivityCountsToAHundredThenReportsTheCleaner() throws InterruptedException {
        // setupActivity drives the activity to resumed, which is when its count begins.
        CCActivity cleaner = Robolectric.setupActivity(CCActivity.class);
        Screens.awaitNextStart();
        // The count must reach 100 before CleaningReport is started with from set to CCActivity.
        assertEquals("100/100", text(cleaner, R.id.txt_progress));
        assertEquals("CCActivity", Screens.started(CleaningReport.class).getStringExtra("from"));
    }

    @Test
    public void backDuringTheCountStopsItSoNoScreenOpensLater() throws InterruptedException {
        ActivityController<CCActivity> cleaner = Robolectric.buildActivity(CCActivity.class).setup();
        // Back is pressed mid-count, and the activity is then taken through pause, stop and
        // destroy. The wait that lets a full count finish in the previous test must end here with
        // no started screen.
        cleaner.get().onBackPressed();
        cleaner.pause().stop().destroy();
        Screens.awaitNextStart();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    private static File file(File file, int size) throws IOException {
        // Creates any missing parent folders and writes size zero bytes, so the file's length
        // equals size exactly.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        return file;
    }
}
