package peldetro.cpu.cooler.pro.gs_batteryactivities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import peldetro.cpu.cooler.pro.R;

/**
 * Reads the last battery broadcast, which the system keeps (sticky).
 */
public class BatteryReader {

    /** The last ACTION_BATTERY_CHANGED broadcast; one without extras if none was sent yet. */
    public static Intent read(Context context) {
        Intent battery = context.getApplicationContext().registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery != null ? battery : new Intent();
    }

    /** The level in percent, read as the Status tab reads it. */
    public static int level(Intent battery) {
        return battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
    }

    /** The entry of a string array that names the broadcast's value of key, or "Unknown". */
    public static String name(Context context, Intent battery, String key, int names) {
        String[] values = context.getResources().getStringArray(names);
        int value = battery.getIntExtra(key, -1);
        return value >= 0 && value < values.length ? values[value] : context.getString(R.string.tx_unknown);
    }

    /** Degrees Celsius; the broadcast gives tenths of a degree. */
    public static int temperature(Intent battery) {
        return battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
    }
}
