/*
 * Lists every user app except this one as a checkbox, all checked at first. Boost gathers the
 * checked apps, stops their background processes through BackgroundApps.stop, opens AfterRBPro and
 * closes itself.
 */
package peldetro.cpu.cooler.pro.gs_newrambooster;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import peldetro.cpu.cooler.pro.R;
import peldetro.cpu.cooler.pro.reportsactivities.AfterRBPro;

/**
 * Phone boost: lists the background apps with a checkbox each; Boost stops the checked ones and
 * opens AfterRBPro.
 */
public class RBProActi extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the checkboxes in the order they were added. Each box's tag is the ApplicationInfo it
     * stands for.
     */
    private final List<CheckBox> boxes = new ArrayList<>();
    /**
     * Last accepted tap, used for the one-second guard.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rbproacti);

        LinearLayout list = findViewById(R.id.ly_apps);
        // The boxes are built once, in onCreate, so apps installed later are not shown until the
        // screen is reopened.
        for (ApplicationInfo app : BackgroundApps.list(this)) {
            CheckBox box = new CheckBox(this);
            box.setText(getPackageManager().getApplicationLabel(app));
            // Every app starts checked, so Boost with no changes stops them all.
            box.setChecked(true);
            // The tag carries the app through to onClick without a second list.
            box.setTag(app);
            list.addView(box);
            boxes.add(box);
        }
        findViewById(R.id.btn_boost).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A repeat tap inside one second is dropped.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // With nothing checked the list is empty. stop then kills nothing but still shows its
        // toast with 0.
        List<ApplicationInfo> checked = new ArrayList<>();
        for (CheckBox box : boxes) {
            if (box.isChecked()) {
                checked.add((ApplicationInfo) box.getTag());
            }
        }
        BackgroundApps.stop(this, checked);
        startActivity(new Intent(this, AfterRBPro.class));
        // Closes this screen, so Back from AfterRBPro does not return to it.
        finish();
    }
}
