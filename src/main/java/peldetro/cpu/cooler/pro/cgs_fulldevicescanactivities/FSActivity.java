package peldetro.cpu.cooler.pro.cgs_fulldevicescanactivities;

import android.support.v7.app.AppCompatActivity;

/**
 * Bare screen for now.
 */
public class FSActivity extends AppCompatActivity {
}
