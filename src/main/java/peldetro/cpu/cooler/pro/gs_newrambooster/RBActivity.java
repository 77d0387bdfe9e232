/*
 * Shows the RAM in use, and on Boost stops the background processes of every user app except this
 * one. It then opens AfterRBi and closes itself. BackgroundApps.list picks the apps, and
 * BackgroundApps.stop kills them and shows the count in a toast.
 */
package peldetro.cpu.cooler.pro.gs_newrambooster;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import peldetro.cpu.cooler.pro.R;
import peldetro.cpu.cooler.pro.memoryinformation.RamUsage;
import peldetro.cpu.cooler.pro.reportsactivities.AfterRBi;

/**
 * Power boost: shows the RAM in use; Boost stops every background app and opens AfterRBi.
 */
public class RBActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Last accepted tap, used for the one-second guard.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rbactivity);

        TextView ramInUse = findViewById(R.id.tx_ram_in_use);
        ramInUse.setText(RamUsage.inUse(this));
        findViewById(R.id.btn_boost).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A second tap within 1000 ms is ignored.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // list() leaves out this app's own package, so the boost never stops this app.
        BackgroundApps.stop(this, BackgroundApps.list(this));
        startActivity(new Intent(this, AfterRBi.class));
        // finish() removes the boost screen, so Back from AfterRBi skips it.
        finish();
    }
}
