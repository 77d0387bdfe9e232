package peldetro.cpu.cooler.pro;

import android.support.v7.app.AppCompatActivity;

/**
 * Bare screen for now.
 */
public class RamCleaner_Widgets extends AppCompatActivity {
}
