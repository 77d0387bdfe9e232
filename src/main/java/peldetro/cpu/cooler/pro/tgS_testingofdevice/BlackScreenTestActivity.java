/*
 * Shows a single test screen by inflating the screentestingactivities layout in onCreate; it keeps
 * no state and handles no input.
 */
package peldetro.cpu.cooler.pro.tgS_testingofdevice;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import peldetro.cpu.cooler.pro.R;

public class BlackScreenTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.screentestingactivities);
    }
}
