/*
 * Gathers a one-time snapshot when it is created: used and total storage from DeviceMemoryInfo,
 * RAM from RamUsage, battery level and temperature from a single BatteryReader broadcast, and the
 * count of user apps. Optimize starts CCActivity tagged with the "DStoCC" extra and leaves this
 * screen open below it.
 */
package peldetro.cpu.cooler.pro.cgs_fulldevicescanactivities;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import peldetro.cpu.cooler.pro.R;
import peldetro.cpu.cooler.pro.gs_batteryactivities.BatteryReader;
import peldetro.cpu.cooler.pro.gs_cpucooleractivities.CCActivity;
import peldetro.cpu.cooler.pro.gs_newrambooster.BackgroundApps;
import peldetro.cpu.cooler.pro.memoryinformation.DeviceMemoryInfo;
import peldetro.cpu.cooler.pro.memoryinformation.RamUsage;

/**
 * Device scan: storage and RAM in use, battery level and temperature, and the installed user
 * apps. Optimize runs the cleaner with "DStoCC", which goes on to the battery optimizing.
 */
public class FSActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Last accepted tap, used for the one-second guard.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fsactivity);

        // Used storage is total minus available bytes in the data folder.
        TextView storage = findViewById(R.id.tx_scan_storage);
        storage.setText(getString(R.string.tx_storage_used,
                Formatter.formatFileSize(this, DeviceMemoryInfo.getUsedInternalMemorySize()),
                Formatter.formatFileSize(this, DeviceMemoryInfo.getTotalInternalMemorySize())));
        TextView ram = findViewById(R.id.tx_ram_in_use);
        ram.setText(RamUsage.inUse(this));
        // One sticky broadcast serves both the level and the temperature, so the two values come
        // from the same moment.
        Intent battery = BatteryReader.read(this);
        TextView batteryText = findViewById(R.id.tx_scan_battery);
        batteryText.setText(getString(R.string.tx_scan_battery, BatteryReader.level(battery),
                BatteryReader.temperature(battery)));
        // userApps does not leave out this app, so the count includes it.
        TextView apps = findViewById(R.id.tx_user_apps);
        apps.setText(getString(R.string.tx_user_apps, BackgroundApps.userApps(this).size()));
        findViewById(R.id.btn_optimize).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ignores a repeat tap within one second.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // The extra has key "DStoCC" and value "DS". No finish() follows, so Back returns here.
        startActivity(new Intent(this, CCActivity.class).putExtra("DStoCC", "DS"));
    }
}
