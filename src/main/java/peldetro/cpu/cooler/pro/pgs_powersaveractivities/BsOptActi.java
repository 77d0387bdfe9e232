package peldetro.cpu.cooler.pro.pgs_powersaveractivities;

import android.support.v7.app.AppCompatActivity;

/**
 * Bare screen for now.
 */
public class BsOptActi extends AppCompatActivity {
}
