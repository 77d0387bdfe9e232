package peldetro.cpu.cooler.pro.tgS_testingofdevice.touch;

import android.support.v7.app.AppCompatActivity;

/**
 * Bare screen for now.
 */
public class TouchMainActivity extends AppCompatActivity {
}
