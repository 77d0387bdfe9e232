package peldetro.cpu.cooler.pro.Sgs_smartymode;

import android.support.v7.app.AppCompatActivity;

/**
 * Bare screen for now.
 */
public class EasyModeAActivity extends AppCompatActivity {
}
