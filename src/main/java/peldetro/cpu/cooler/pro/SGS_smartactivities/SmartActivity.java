/*
 * Shows three switches for Wi-Fi, Bluetooth and auto-sync, each starting at the device's current
 * state. One listener routes each flip to the matching DeviceSwitches setter by view id.
 */
package peldetro.cpu.cooler.pro.SGS_smartactivities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;
import android.widget.Switch;

import peldetro.cpu.cooler.pro.R;

/**
 * Smart settings: a switch each for Wi-Fi, Bluetooth and auto-sync, showing and setting the state.
 */
public class SmartActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smartactivity);

        Switch wifi = findViewById(R.id.sw_wifi);
        Switch bluetooth = findViewById(R.id.sw_bluetooth);
        Switch sync = findViewById(R.id.sw_sync);
        // All three states are set before any listener is attached, so filling in the initial
        // values triggers no setter.
        wifi.setChecked(DeviceSwitches.wifi(this));
        bluetooth.setChecked(DeviceSwitches.bluetooth());
        sync.setChecked(DeviceSwitches.sync());
        // The same listener is shared by all three switches, and onCheckedChanged tells them apart
        // by id.
        wifi.setOnCheckedChangeListener(this);
        bluetooth.setOnCheckedChangeListener(this);
        sync.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean on) {
        // An id not listed here would be ignored.
        switch (button.getId()) {
            case R.id.sw_wifi:
                DeviceSwitches.setWifi(this, on);
                break;
            case R.id.sw_bluetooth:
                DeviceSwitches.setBluetooth(on);
                break;
            case R.id.sw_sync:
                DeviceSwitches.setSync(on);
                break;
        }
    }
}
