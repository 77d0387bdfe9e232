package peldetro.cpu.cooler.pro.memoryinformation;

import android.os.Environment;
import android.os.StatFs;

/**
 * Internal storage (the data folder) in bytes. The int block counts serve every API level that the
 * app supports; the long ones start at API 18.
 */
public class DeviceMemoryInfo {

    private static StatFs stat() {
        return new StatFs(Environment.getDataDirectory().getPath());
    }

    public static long getTotalInternalMemorySize() {
        StatFs stat = stat();
        return (long) stat.getBlockCount() * stat.getBlockSize();
    }

    public static long getAvailableInternalMemorySize() {
        StatFs stat = stat();
        return (long) stat.getAvailableBlocks() * stat.getBlockSize();
    }

    public static long getUsedInternalMemorySize() {
        return getTotalInternalMemorySize() - getAvailableInternalMemorySize();
    }
}
