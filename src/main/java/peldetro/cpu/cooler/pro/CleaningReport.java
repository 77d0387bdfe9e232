package peldetro.cpu.cooler.pro;

import android.support.v7.app.AppCompatActivity;

/**
 * Bare screen for now.
 */
public class CleaningReport extends AppCompatActivity {
}
