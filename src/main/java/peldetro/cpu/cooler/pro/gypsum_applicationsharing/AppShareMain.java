package peldetro.cpu.cooler.pro.gypsum_applicationsharing;

import android.support.v7.app.AppCompatActivity;

/**
 * Bare screen for now.
 */
public class AppShareMain extends AppCompatActivity {
}
