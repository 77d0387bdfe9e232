/*
 * Reads RAM figures from ActivityManager and formats the in-use line shown by the boost screens,
 * the widget and the device scan.
 */
package peldetro.cpu.cooler.pro.memoryinformation;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;

import peldetro.cpu.cooler.pro.R;

/**
 * RAM as ActivityManager reports it.
 */
public class RamUsage {

    /**
     * Fills a fresh MemoryInfo on every call, so each caller gets a current reading.
     */
    public static ActivityManager.MemoryInfo read(Context context) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(mi);
        return mi;
    }

    /** "RAM in use: used of total (percent %)". */
    public static String inUse(Context context) {
        ActivityManager.MemoryInfo mi = read(context);
        // Used RAM is derived as total minus available. MemoryInfo has no used field.
        long used = mi.totalMem - mi.availMem;
        // The percentage uses long integer division and is truncated. For example, 4096 MB total
        // and 1536 MB available give 2560 used and 2560*100/4096 = 62, not 62.5. A zero total
        // shows 0 instead of dividing.
        return context.getString(R.string.tx_ram_in_use, Formatter.formatFileSize(context, used),
                Formatter.formatFileSize(context, mi.totalMem), mi.totalMem == 0 ? 0 : used * 100 / mi.totalMem);
    }
}
