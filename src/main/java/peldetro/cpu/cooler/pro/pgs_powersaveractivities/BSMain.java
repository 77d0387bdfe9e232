/*
 * Shows the battery level, charging status and temperature, all from one BatteryReader broadcast.
 * Optimize opens BsOptActi and keeps this screen on the back stack.
 */
package peldetro.cpu.cooler.pro.pgs_powersaveractivities;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import peldetro.cpu.cooler.pro.R;
import peldetro.cpu.cooler.pro.gs_batteryactivities.BatteryReader;

/**
 * Battery saver: the battery level, charging state and temperature; Optimize opens BsOptActi.
 */
public class BSMain extends AppCompatActivity implements View.OnClickListener {

    /**
     * Last accepted tap, used for the one-second guard.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bsmain);

        // Read once, so level, status and temperature all come from the same broadcast.
        Intent battery = BatteryReader.read(this);
        TextView level = findViewById(R.id.tx_battery_level);
        // The level extra is read raw and defaults to 0 when it is absent.
        level.setText(getString(R.string.tx_battery_level, BatteryReader.level(battery)));
        TextView status = findViewById(R.id.tx_battery_status);
        // The status code is mapped through the battery_status array. A code outside it shows the
        // unknown text.
        status.setText(getString(R.string.tx_battery_status,
                BatteryReader.name(this, battery, BatteryManager.EXTRA_STATUS, R.array.battery_status)));
        TextView temperature = findViewById(R.id.tx_battery_temp);
        // Whole degrees, from tenths divided by 10 in BatteryReader.
        temperature.setText(getString(R.string.tx_battery_temp, BatteryReader.temperature(battery)));
        findViewById(R.id.btn_optimize).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A second tap inside one second is dropped.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // No finish() follows, so Back from BsOptActi returns here.
        startActivity(new Intent(this, BsOptActi.class));
    }
}
