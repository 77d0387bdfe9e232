/*
 * Shows the current RAM use and offers to pin the RAM widget to the home screen. The text comes
 * from RamUsage.inUse once, in onCreate. A tap asks AppWidgetManager to pin RamWidgetProvider, or
 * shows a toast where pinning is not possible.
 */
package peldetro.cpu.cooler.pro;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import peldetro.cpu.cooler.pro.memoryinformation.RamUsage;

/**
 * Widgets: shows the RAM in use; the button asks the launcher to pin the RAM widget
 * (RamWidgetProvider).
 */
public class RamCleaner_Widgets extends AppCompatActivity implements View.OnClickListener {

    /**
     * Last accepted tap, used for the one-second double-tap guard.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ramcleaner_widgets);

        TextView ramInUse = findViewById(R.id.tx_ram_in_use);
        ramInUse.setText(RamUsage.inUse(this));
        findViewById(R.id.btn_pin_widget).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ignores a tap that comes less than 1000 ms after the last accepted one.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        AppWidgetManager widgets = AppWidgetManager.getInstance(this);
        // requestPinAppWidget exists only from API 26. The && short-circuits, so
        // isRequestPinAppWidgetSupported is never called on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && widgets.isRequestPinAppWidgetSupported()) {
            // Passes no extras and no success callback, so the app is not told whether the user
            // accepted.
            widgets.requestPinAppWidget(new ComponentName(this, RamWidgetProvider.class), null, null);
        } else {
            // Reached on older devices or when the launcher cannot pin widgets.
            Toast.makeText(this, R.string.tx_pin_unsupported, Toast.LENGTH_LONG).show();
        }
    }
}
