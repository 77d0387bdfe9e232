/*
 * Shows battery details in one formatted string, all taken from one sticky ACTION_BATTERY_CHANGED
 * intent read through BatteryReader. Status, plug type and health are integer codes turned into
 * names through string arrays. Missing values fall back to 0 or the unknown text.
 */
package peldetro.cpu.cooler.pro.gs_batteryactivities;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import peldetro.cpu.cooler.pro.R;

/**
 * Battery info: level, status, plug, health, temperature, voltage and technology.
 */
public class BatteryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.batteryactivity);

        // Read once, so every field describes the same broadcast.
        Intent battery = BatteryReader.read(this);
        // The technology extra can be absent, and null is replaced by the unknown string below.
        String technology = battery.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        TextView info = findViewById(R.id.tx_battery_info);
        // Voltage is shown as received (getIntExtra with a default of 0), so a missing extra shows
        // 0.
        info.setText(getString(R.string.tx_battery_info, BatteryReader.level(battery),
                BatteryReader.name(this, battery, BatteryManager.EXTRA_STATUS, R.array.battery_status),
                BatteryReader.name(this, battery, BatteryManager.EXTRA_PLUGGED, R.array.battery_plugged),
                BatteryReader.name(this, battery, BatteryManager.EXTRA_HEALTH, R.array.battery_health),
                BatteryReader.temperature(battery), battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0),
                technology != null ? technology : getString(R.string.tx_unknown)));
    }
}
