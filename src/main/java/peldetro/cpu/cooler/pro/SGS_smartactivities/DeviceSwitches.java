/*
 * Static helpers that read and set three device switches: Wi-Fi through WifiManager, Bluetooth
 * through the default adapter, and the master auto-sync flag through ContentResolver.
 * SmartActivity, NetworkLimitSmartActivity and EasyModeAActivity all use these helpers.
 */
package peldetro.cpu.cooler.pro.SGS_smartactivities;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Reads and switches Wi-Fi, Bluetooth and auto-sync.
 */
public class DeviceSwitches {

    /**
     * Gets the manager from the application context, so no activity is held by the returned
     * service.
     */
    private static WifiManager wifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static boolean wifi(Context context) {
        return wifiManager(context).isWifiEnabled();
    }

    public static void setWifi(Context context, boolean on) {
        wifiManager(context).setWifiEnabled(on);
    }

    /** Off on a device without Bluetooth. */
    public static boolean bluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * With no adapter it does nothing. Otherwise on=true enables Bluetooth and on=false disables
     * it.
     */
    public static void setBluetooth(boolean on) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && on) {
            adapter.enable();
        } else if (adapter != null) {
            adapter.disable();
        }
    }

    /**
     * Reads the single device-wide auto-sync flag, which covers every account.
     */
    public static boolean sync() {
        return ContentResolver.getMasterSyncAutomatically();
    }

    public static void setSync(boolean on) {
        ContentResolver.setMasterSyncAutomatically(on);
    }
}
