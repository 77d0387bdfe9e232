package peldetro.cpu.cooler.pro.mgs_mobileinformation;

import android.support.v7.app.AppCompatActivity;

/**
 * Bare screen for now.
 */
public class DInfoActivity extends AppCompatActivity {
}
