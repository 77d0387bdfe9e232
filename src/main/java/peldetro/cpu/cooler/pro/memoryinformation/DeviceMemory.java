/*
 * Converts DeviceMemoryInfo's byte counts for the data folder into megabytes and works out the
 * used share as a percentage.
 */
package peldetro.cpu.cooler.pro.memoryinformation;

/**
 * Internal storage (the data folder) in MB, and the used share in percent.
 */
public class DeviceMemory {

    /**
     * Bytes per megabyte in binary units (1,048,576), held as a float so the divisions keep their
     * fractions.
     */
    private static final float MB = 1024f * 1024f;

    public static float getInternalStorageSpace() {
        return DeviceMemoryInfo.getTotalInternalMemorySize() / MB;
    }

    public static float getInternalFreeSpace() {
        return DeviceMemoryInfo.getAvailableInternalMemorySize() / MB;
    }

    public static float getInternalUsedSpace() {
        return DeviceMemoryInfo.getUsedInternalMemorySize() / MB;
    }

    /**
     * Used MB times 100 divided by total MB. For example, 16384 used of 65536 total gives 25.0.
     * Float division does not throw, so a zero total yields NaN rather than an exception.
     */
    public static float getInternalUsedSpacepercnt() {
        return getInternalUsedSpace() * 100f / getInternalStorageSpace();
    }
}
