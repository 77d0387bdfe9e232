/*
 * Feeds the host's real disk and memory figures into Robolectric's shadows, then launches
 * Gypsum_MainActivity. It prints the tab titles and every non-empty text in the first fragment's
 * view tree. ShadowStatFs and the ActivityManager shadow must be set before setupActivity, so that
 * the screen reads these figures while it builds. It asserts nothing.
 */
package peldetro.cpu.cooler.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app in its host, Robolectric, with this machine's disk and memory as the device's,
 * and prints what the launcher screen shows. Not a test: run it with
 * {@code mvn -B test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        File disk = new File("/");
        // Byte counts become 4096-byte blocks; for example, 100 GiB of free space is 26,214,400
        // blocks.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (disk.getTotalSpace() / 4096),
                (int) (disk.getFreeSpace() / 4096), (int) (disk.getUsableSpace() / 4096));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
            // Only lines of the form name, spaces, number, kB are parsed. The two names read here
            // hold no digits, so stripping every non-digit leaves just the number: "MemTotal:
            // 16384 kB" gives 16384 × 1024 = 16,777,216 bytes. Other lines yield 0 and are
            // ignored.
            long bytes = line.matches("\\w+:\\s+\\d+ kB") ? Long.parseLong(line.replaceAll("\\D", "")) * 1024 : 0;
            if (line.startsWith("MemTotal:")) memory.totalMem = bytes;
            if (line.startsWith("MemAvailable:")) memory.availMem = bytes;
        }
        Context context = RuntimeEnvironment.getApplication();
        // Makes getMemoryInfo on this service answer with the figures built above.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        Gypsum_MainActivity activity = Robolectric.setupActivity(Gypsum_MainActivity.class);

        TabLayout tabs = activity.findViewById(R.id.layout_tabs);
        System.out.println();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("[tab] " + tabs.getTabAt(i).getText());
        }
        // Prints from the first fragment the manager holds. If that fragment had no view, print
        // would get null and print nothing, since null is neither a TextView nor a ViewGroup.
        print(activity.getSupportFragmentManager().getFragments().get(0).getView());
        System.out.println();
    }

    private static void print(View view) {
        // A TextView is treated as a leaf. Groups are walked depth first in child order, so the
        // lines come out in layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
