package peldetro.cpu.cooler.pro.newgs_cputemprature;

import android.support.v7.app.AppCompatActivity;

/**
 * Bare screen for now.
 */
public class CDMain extends AppCompatActivity {
}
