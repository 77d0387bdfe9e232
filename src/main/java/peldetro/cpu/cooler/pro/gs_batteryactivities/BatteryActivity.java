package peldetro.cpu.cooler.pro.gs_batteryactivities;

import android.support.v7.app.AppCompatActivity;

/**
 * Bare screen for now.
 */
public class BatteryActivity extends AppCompatActivity {
}
