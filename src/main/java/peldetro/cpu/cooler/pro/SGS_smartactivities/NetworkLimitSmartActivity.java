/*
 * Shows the active connection type and the mobile and total traffic since boot, and offers one
 * switch that sets Wi-Fi. The traffic figures are read once in onCreate, and the switch writes
 * through DeviceSwitches.setWifi.
 */
package peldetro.cpu.cooler.pro.SGS_smartactivities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import peldetro.cpu.cooler.pro.R;

/**
 * Network: the active connection and the data used since boot, mobile and in all; the switch
 * turns Wi-Fi off or on.
 */
public class NetworkLimitSmartActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.networklimit);

        // getActiveNetworkInfo returns null when there is no active network, and that case is
        // handled just below.
        NetworkInfo network = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // The type name is shown only for a connected network. Otherwise the "none" string is
        // shown. Math.max keeps the byte counts at zero or above: for example, -1 + -1 = -2
        // becomes 0 rather than a negative size.
        TextView usage = findViewById(R.id.tx_network_usage);
        // TrafficStats answers -1 where the device keeps no counts.
        usage.setText(getString(R.string.tx_network_usage,
                network != null && network.isConnected() ? network.getTypeName() : getString(R.string.tx_none),
                Formatter.formatFileSize(this, Math.max(0, TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes())),
                Formatter.formatFileSize(this, Math.max(0, TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes()))));
        // The switch is set before the listener is attached, so showing the current state does not
        // call setWifi.
        Switch wifi = findViewById(R.id.sw_wifi);
        wifi.setChecked(DeviceSwitches.wifi(this));
        wifi.setOnCheckedChangeListener(this);
    }

    /**
     * Every change, including the user's first flip, writes straight to the device.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean on) {
        DeviceSwitches.setWifi(this, on);
    }
}
