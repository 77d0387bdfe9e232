/*
 * Shows whether Wi-Fi, Bluetooth and auto-sync are on, and turns all three off in one tap.
 * showStates reads the live states through DeviceSwitches, both on create and again after the
 * button has switched everything off.
 */
package peldetro.cpu.cooler.pro.Sgs_smartymode;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import peldetro.cpu.cooler.pro.R;
import peldetro.cpu.cooler.pro.SGS_smartactivities.DeviceSwitches;

/**
 * Easy mode: shows whether Wi-Fi, Bluetooth and auto-sync are on; one button turns all three off.
 */
public class EasyModeAActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Last accepted tap, used for the one-second guard.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.easymode);

        showStates();
        findViewById(R.id.btn_easy_mode).setOnClickListener(this);
    }

    /**
     * Rereads all three switches on each call, so the text follows the device rather than any
     * cached value.
     */
    private void showStates() {
        TextView states = findViewById(R.id.tx_switch_states);
        states.setText(getString(R.string.tx_switch_states, onOff(DeviceSwitches.wifi(this)),
                onOff(DeviceSwitches.bluetooth()), onOff(DeviceSwitches.sync())));
    }

    /**
     * Maps a switch state to the localized on or off word.
     */
    private String onOff(boolean on) {
        return getString(on ? R.string.tx_on : R.string.tx_off);
    }

    @Override
    public void onClick(View v) {
        // A tap within 1000 ms of the last accepted one is dropped.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // Turns off Wi-Fi, then Bluetooth, then sync, and only then refreshes the text.
        DeviceSwitches.setWifi(this, false);
        DeviceSwitches.setBluetooth(false);
        DeviceSwitches.setSync(false);
        showStates();
    }
}
