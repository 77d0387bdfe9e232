package peldetro.cpu.cooler.pro.memoryinformation;

import android.os.Environment;
import android.os.StatFs;

/**
 * Internal storage (the data folder) in bytes.
 */
public class DeviceMemoryInfo {

    private static StatFs stat() {
        return new StatFs(Environment.getDataDirectory().getPath());
    }

    public static long getTotalInternalMemorySize() {
        StatFs stat = stat();
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    public static long getAvailableInternalMemorySize() {
        StatFs stat = stat();
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    public static long getUsedInternalMemorySize() {
        return getTotalInternalMemorySize() - getAvailableInternalMemorySize();
    }
}
