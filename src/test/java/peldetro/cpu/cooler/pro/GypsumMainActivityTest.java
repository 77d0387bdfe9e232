/*
 * Checks the launcher entry and the Home tab together: it fixes storage and RAM figures, starts
 * the screen that the launcher intent names, then reads the three tab titles and the four Home
 * figures. Storage and RAM are set before the screen is built, because the assertions follow setup
 * with no refresh in between.
 */
package peldetro.cpu.cooler.pro;

import static org.junit.Assert.assertEquals;
import static peldetro.cpu.cooler.pro.Screens.text;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.text.format.Formatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class GypsumMainActivityTest {

    @Test
    public void launcherOpensThreeTabsAndHomeShowsStorageAndRam() {
        // 1000 blocks of 4096 bytes, 400 available: 60 % used.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 400);
        // RAM in use is (4,000,000,000 − 1,000,000,000) / 4,000,000,000 = 75 %, the figure checked
        // last.
        Screens.ram(4_000_000_000L, 1_000_000_000L);
        Context context = Screens.app();

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The package's launcher intent must resolve to this class, so moving the launcher entry
        // to another screen fails here.
        assertEquals(Gypsum_MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the screen through create, start, resume and visible, so the tabs and the
        // Home figures exist when they are read.
        Gypsum_MainActivity activity = Robolectric.buildActivity(Gypsum_MainActivity.class, launch).setup().get();

        TabLayout tabs = activity.findViewById(R.id.layout_tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText().toString());
        assertEquals("Tools", tabs.getTabAt(1).getText().toString());
        assertEquals("Status", tabs.getTabAt(2).getText().toString());

        // Storage total is 1000 × 4096 = 4,096,000 bytes and free is 400 × 4096 = 1,638,400 bytes;
        // both are formatted with Formatter here so the expected text does not depend on its unit
        // rounding.
        assertEquals("Storage " + Formatter.formatFileSize(context, 4096000L), text(activity, R.id.total_internal_memory));
        assertEquals("Free " + Formatter.formatFileSize(context, 1638400L), text(activity, R.id.free_internal_space));
        assertEquals("60 %", text(activity, R.id.used_memory_percentage));
        assertEquals("75 %", text(activity, R.id.used_ram_percentage));
    }
}
