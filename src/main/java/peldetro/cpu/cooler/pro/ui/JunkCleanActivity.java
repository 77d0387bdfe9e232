package peldetro.cpu.cooler.pro.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

import peldetro.cpu.cooler.pro.CleaningReport;
import peldetro.cpu.cooler.pro.R;
import peldetro.cpu.cooler.pro.reportsactivities.Already_CC;
import peldetro.cpu.cooler.pro.util.ContextUtil;

/**
 * Finds the junk: the files in the app's own cache folders and in the cache folder of every app
 * under Android/data, and the *.tmp files on external storage. Shows how many and their size;
 * Clean deletes them and opens the report. With nothing found it opens Already_CC instead.
 */
public class JunkCleanActivity extends AppCompatActivity implements View.OnClickListener {

    private final Set<File> junk = new LinkedHashSet<>();
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = ContextUtil.sApplicationContext;
        collect(context.getCacheDir(), false);
        collect(context.getExternalCacheDir(), false);
        File external = Environment.getExternalStorageDirectory();
        File[] apps = new File(external, "Android/data").listFiles();
        if (apps != null) {
            for (File app : apps) {
                collect(new File(app, "cache"), false);
            }
        }
        collect(external, true);

        if (junk.isEmpty()) {
            startActivity(new Intent(this, Already_CC.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_junk_clean);
        long size = 0;
        for (File file : junk) {
            size += file.length();
        }
        TextView found = findViewById(R.id.tx_junk_found);
        found.setText(getString(R.string.tx_junk_found, junk.size(), Formatter.formatFileSize(this, size)));
        findViewById(R.id.btn_clean_junk).setOnClickListener(this);
    }

    /** Adds the files under folder, or only its *.tmp files when tmpOnly is set. */
    private void collect(File folder, boolean tmpOnly) {
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, tmpOnly);
            } else if (!tmpOnly || file.getName().endsWith(".tmp")) {
                junk.add(file);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        for (File file : junk) {
            file.delete();
        }
        startActivity(new Intent(this, CleaningReport.class).putExtra("from", "JunkCleanActivity"));
        finish();
    }
}
