/*
 * Runs one optimizing pass as soon as the screen is created. BackgroundApps.list feeds
 * BackgroundApps.stop, and the returned count fills the tx_stopped_apps string. After that, the
 * only step is the Continue tap. It picks the next screen from an extra of the starting intent and
 * finishes this one, so Back does not return here.
 */
package peldetro.cpu.cooler.pro.pgs_powersaveractivities;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import peldetro.cpu.cooler.pro.R;
import peldetro.cpu.cooler.pro.gs_newrambooster.BackgroundApps;
import peldetro.cpu.cooler.pro.reportsactivities.AfterFS;
import peldetro.cpu.cooler.pro.reportsactivities.AlreadyBS;

/**
 * Battery optimizing: stops the background apps and says how many. Continue opens AfterFS when
 * the device scan sent "JCtoBSopt", else AlreadyBS.
 */
public class BsOptActi extends AppCompatActivity implements View.OnClickListener {

    /**
     * Time of the last accepted tap, read from elapsedRealtime. It starts at 0, so the first tap
     * is accepted once at least a second has passed since boot.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bsoptacti);

        int stopped = BackgroundApps.stop(this, BackgroundApps.list(this));
        TextView optimized = findViewById(R.id.tx_stopped_apps);
        optimized.setText(getString(R.string.tx_stopped_apps, stopped));
        findViewById(R.id.btn_continue).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap within 1000 ms of the last accepted one is dropped, so a double tap cannot start
        // two screens.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // Only the presence of the extra matters: any non-null value routes to AfterFS, whatever
        // its content.
        boolean fromScan = getIntent().getStringExtra("JCtoBSopt") != null;
        startActivity(new Intent(this, fromScan ? AfterFS.class : AlreadyBS.class));
        finish();
    }
}
