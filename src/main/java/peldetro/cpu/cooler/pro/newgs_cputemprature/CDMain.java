package peldetro.cpu.cooler.pro.newgs_cputemprature;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import java.util.Date;

import peldetro.cpu.cooler.pro.CleaningReport;
import peldetro.cpu.cooler.pro.R;
import peldetro.cpu.cooler.pro.gs_batteryactivities.BatteryReader;
import peldetro.cpu.cooler.pro.gs_newrambooster.BackgroundApps;

/**
 * CPU cooler: shows the battery temperature; Cool down stops the background apps, saves the hour
 * in "CDdatelabel" (the Home tab opens AlreadyBS within that hour) and opens the report.
 */
public class CDMain extends AppCompatActivity implements View.OnClickListener {

    /**
     * Last accepted tap, used for the one-second guard.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cdmain);

        // Shows whole degrees Celsius, truncated from tenths. For example, 367 becomes 36.
        TextView temperature = findViewById(R.id.tx_battery_temp);
        temperature.setText(getString(R.string.tx_battery_temp, BatteryReader.temperature(BatteryReader.read(this))));
        findViewById(R.id.btn_cool_down).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ignores a repeat tap within 1000 ms.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // The same stop used by the power boost, so this app is left running.
        BackgroundApps.stop(this, BackgroundApps.list(this));
        // OneFragment reads the same preferences.
        getSharedPreferences("peldetro.cpu.cooler.pro", Context.MODE_PRIVATE).edit()
                .putString("CDdatelabel", DateFormat.format("HH", new Date()).toString()).apply();
        // The "CDMain" value matches the check in CleaningReport that picks the cooler title.
        startActivity(new Intent(this, CleaningReport.class).putExtra("from", "CDMain"));
        // Closes the cooler, so Back from the report skips it.
        finish();
    }
}
