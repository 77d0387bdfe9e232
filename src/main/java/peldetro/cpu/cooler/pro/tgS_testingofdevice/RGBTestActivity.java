/*
 * Colour test screen where three buttons cover the screen with solid red, green or blue. A frame
 * starts hidden and is placed in front of the other views. Each accepted tap makes it visible and
 * paints it the chosen colour, with taps limited to one per second as on the other test screens.
 */
package peldetro.cpu.cooler.pro.tgS_testingofdevice;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import peldetro.cpu.cooler.pro.R;

public class RGBTestActivity extends AppCompatActivity implements View.OnClickListener {

    Button RED, GREEN, BLUE;
    FrameLayout FrameRGBTest;

    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.screentesting);

        // overlay that shows the chosen color
        FrameRGBTest = findViewById(R.id.frame_lyout_rgb_dt);
        // Hidden until a colour is picked; bringToFront keeps it above the buttons once it shows.
        FrameRGBTest.setVisibility(View.GONE);
        FrameRGBTest.bringToFront();

        RED = findViewById(R.id.RED);
        GREEN = findViewById(R.id.GREEN);
        BLUE = findViewById(R.id.BLUE);

        RED.setOnClickListener(this);
        GREEN.setOnClickListener(this);
        BLUE.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap within 1000 ms of the last accepted one is ignored, so the colour can't flip twice
        // in quick succession.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        // Every case makes the overlay visible and sets its colour; nothing in this class hides it
        // again.
        switch (v.getId()) {
            case R.id.BLUE:
                FrameRGBTest.setVisibility(View.VISIBLE);
                FrameRGBTest.setBackgroundColor(getResources().getColor(R.color.blue_color));

                break;
            case R.id.GREEN:
                FrameRGBTest.setVisibility(View.VISIBLE);
                FrameRGBTest.setBackgroundColor(getResources().getColor(R.color.green_color));
                break;
            case R.id.RED:
                FrameRGBTest.setVisibility(View.VISIBLE);
                FrameRGBTest.setBackgroundColor(getResources().getColor(R.color.red_color));
                break;
        }
    }
}
