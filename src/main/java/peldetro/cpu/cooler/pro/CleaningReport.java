/*
 * Shows a closing report after one of the tools has run, then offers the four tools again.
 * onCreate picks the title from the "from" extra, fills in free storage from DeviceMemoryInfo and
 * free RAM from RamUsage, and sets this activity as the click listener for all four buttons.
 * onClick starts the chosen tool and leaves the report open below it.
 */
package peldetro.cpu.cooler.pro;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import peldetro.cpu.cooler.pro.gs_cpucooleractivities.CCjActivity;
import peldetro.cpu.cooler.pro.gs_newrambooster.RBActivity;
import peldetro.cpu.cooler.pro.memoryinformation.DeviceMemoryInfo;
import peldetro.cpu.cooler.pro.memoryinformation.RamUsage;
import peldetro.cpu.cooler.pro.newgs_cputemprature.CDMain;
import peldetro.cpu.cooler.pro.pgs_powersaveractivities.BSMain;

/**
 * Report after a tool has run. The "from" extra names the tool; the screen shows the free storage
 * and RAM now, and leads on to the other tools.
 */
public class CleaningReport extends AppCompatActivity implements View.OnClickListener {

    /**
     * Time of the last accepted click, in milliseconds since boot. It starts at 0, so the first
     * click always passes the one-second guard.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cleaningreport);

        // The extra can be null. Each equals call is made on the literal, so a null or unknown
        // value falls through to the generic title.
        String from = getIntent().getStringExtra("from");
        TextView title = findViewById(R.id.tx_report_title);
        if ("CDMain".equals(from)) {
            title.setText(R.string.tx_report_cooler);
        } else if ("JunkCleanActivity".equals(from) || "CCActivity".equals(from)) {
            title.setText(R.string.tx_report_cleaner);
        } else {
            title.setText(R.string.tx_report_done);
        }

        TextView storage = findViewById(R.id.tx_report_storage);
        // Uses the bytes now free in the data folder, so the figure reflects whatever the tool
        // just removed.
        storage.setText(getString(R.string.tx_free_storage_now,
                Formatter.formatFileSize(this, DeviceMemoryInfo.getAvailableInternalMemorySize())));
        TextView ram = findViewById(R.id.tx_report_ram);
        // availMem is the RAM the system counts as available right now, not total minus used.
        ram.setText(getString(R.string.tx_free_ram_now, Formatter.formatFileSize(this, RamUsage.read(this).availMem)));

        // One listener serves all four buttons, and onClick tells them apart by view id.
        findViewById(R.id.btn_report_clean).setOnClickListener(this);
        findViewById(R.id.btn_report_boost).setOnClickListener(this);
        findViewById(R.id.btn_report_cooler).setOnClickListener(this);
        findViewById(R.id.btn_report_battery).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Drops a second tap that lands within a second. For example, a tap at 5000 ms is taken,
        // one at 5600 ms is ignored, and one at 6100 ms is taken. Ignored taps do not move the
        // timestamp.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // No finish() follows, so Back from the started tool returns to this report.
        switch (v.getId()) {
            case R.id.btn_report_clean:
                startActivity(new Intent(this, CCjActivity.class));
                break;
            case R.id.btn_report_boost:
                startActivity(new Intent(this, RBActivity.class));
                break;
            case R.id.btn_report_cooler:
                startActivity(new Intent(this, CDMain.class));
                break;
            case R.id.btn_report_battery:
                startActivity(new Intent(this, BSMain.class));
                break;
        }
    }
}
