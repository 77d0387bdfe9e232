/*
 * Vibration test: opening the screen shows its layout and runs the vibrator once for 5000 ms; with
 * no button, the test repeats only when the screen is reopened.
 */
package peldetro.cpu.cooler.pro.tgS_testingofdevice;

import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;

import peldetro.cpu.cooler.pro.R;

public class VibraTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vibration_testing);
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(5000);
    }
}
