package peldetro.cpu.cooler.pro.tgS_testingofdevice;

import android.support.v7.app.AppCompatActivity;

/**
 * Bare screen for now.
 */
public class MicrophoneTestActivity extends AppCompatActivity {
}
