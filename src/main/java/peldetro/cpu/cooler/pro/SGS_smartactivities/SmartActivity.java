package peldetro.cpu.cooler.pro.SGS_smartactivities;

import android.support.v7.app.AppCompatActivity;

/**
 * Bare screen for now.
 */
public class SmartActivity extends AppCompatActivity {
}
