package peldetro.cpu.cooler.pro.tgS_testingofdevice.touch;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import peldetro.cpu.cooler.pro.R;

/**
 * Touch test: a full-screen TouchView that draws a dot at each touch point.
 */
public class TouchMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.touchtesting);
    }
}
