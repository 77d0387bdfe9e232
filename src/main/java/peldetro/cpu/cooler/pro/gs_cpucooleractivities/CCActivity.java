/*
 * Runs a timed "cleaning" screen for internal storage. onCreate asks the package manager by
 * reflection to free storage, then starts a worker thread that counts from 1 to 100 over about six
 * seconds. Each step of the count is posted to the main thread to move the vertical bar. onStart
 * fills in the storage figures and the progress views. When the posted value reaches 100, the
 * screen opens either the battery optimiser or the cleaning report, depending on the "DStoCC"
 * extra, and finishes. onDestroy interrupts the worker and drops queued updates.
 */
package peldetro.cpu.cooler.pro.gs_cpucooleractivities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Method;

import peldetro.cpu.cooler.pro.CleaningReport;
import peldetro.cpu.cooler.pro.R;
import peldetro.cpu.cooler.pro.memoryinformation.DeviceMemory;
import peldetro.cpu.cooler.pro.memoryinformation.DeviceMemoryInfo;
import peldetro.cpu.cooler.pro.pgs_powersaveractivities.BsOptActi;

public class CCActivity extends AppCompatActivity {
    private static final int PROGRESS = 0x1;
    TextView obtaining;
    TextView txtprocessing;
    TextView usedSpacepercentText;
    private ProgressBar progressIndicator;
    TextView TxtProgress;
    private ProgressBar progressBar;
    /**
     * Created when the activity is constructed on the main thread, so each Runnable posted here
     * from the worker runs on the main thread.
     */
    private Handler handler = new Handler();
    Animation animrotateprogressbar;
    private String[] permissionArray = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Shared count, written only by the worker thread and read when each ProgressUpdater is built;
     * it goes from 0 to 100 and is never reset.
     */
    private int progressStatus = 0;
    private Thread progressThread;

    /**
     * Value of the "DStoCC" extra; when non-null the cleaner continues to {@link BsOptActi}
     * instead of the cleaning report.
     */
    public String actiDStoCC;


    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cgs_ccleaneractivity);
        obtaining = findViewById(R.id.tv_internal_storage_hd);
        TxtProgress = findViewById(R.id.txt_progress);

        usedSpacepercentText = findViewById(R.id.cleaner_text_used_memory_percentage);

        txtprocessing = findViewById(R.id.textView8);

        // Must be loaded before cleanit(), which starts this animation on the circular indicator.
        animrotateprogressbar = AnimationUtils.loadAnimation(this, R.anim.rotaion_anim);
        final Vibrator vib = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

        vib.vibrate(40);

        // Runs on the main thread inside onCreate, so the reflective freeStorage call finishes
        // before the first frame is drawn.
        cleanit();

        // Read after the count has started, but it is only checked when the count reaches 100,
        // about six seconds later.
        actiDStoCC = getIntent().getStringExtra("DStoCC");
    }


    @Override
    public void onStart() {
        // Runs before super.onStart(); it also assigns progressBar, which every ProgressUpdater
        // writes to.
        updateInternalMemoryInfo();
        super.onStart();
    }

    private void updateInternalMemoryInfo() {


        TextView tv_total_mem = findViewById(R.id.txt_total_internal_mem_cache_cleaner);

        TextView tv_used_mem = findViewById(R.id.text_used_internal_mem_clean_cache);

        TextView text_free_internal_mem_clean_cache = findViewById(R.id.text_free_internal_mem_clean_cache);
        progressBar = findViewById(R.id.vertical_progressbar_cache_cleaner);
        progressIndicator = findViewById(R.id.circle_progressbar_cache_cleaner_menu);

        // Internal Memory Size
        int internal_memory_percentage = (int) DeviceMemory.getInternalUsedSpacepercnt();
        int TotalInternalMemorySize = (int) DeviceMemory.getInternalStorageSpace();
        int UsedInternalMemorySize = (int) DeviceMemory.getInternalUsedSpace();
        int freemem = (int) DeviceMemory.getInternalFreeSpace();


        // formatFileSize turns the raw byte counts into readable strings with units, unlike the
        // integer figures above.
        String internal = Formatter.formatFileSize(this, DeviceMemoryInfo.getTotalInternalMemorySize());
        String used = Formatter.formatFileSize(this, DeviceMemoryInfo.getUsedInternalMemorySize());
        tv_total_mem.setText(" " + internal);
        tv_used_mem.setText(" " + used);


        if (usedSpacepercentText != null) {
            // Replaces the "hold" placeholder that cleanit() set, because onStart runs after
            // onCreate.
            usedSpacepercentText.setText(internal_memory_percentage + " %");
        }
        if (text_free_internal_mem_clean_cache != null) {
            text_free_internal_mem_clean_cache.setText(freemem + "  MB");
        }
        if (progressIndicator != null) {
            // The indicator fills in proportion to used/total; for example, total 64 and used 48
            // give a three-quarter ring.
            progressIndicator.setMax(TotalInternalMemorySize);
            progressIndicator.setProgress(UsedInternalMemorySize);
        }
    }


    private void cleanit() {
        // Looked up here because cleanit() runs from onCreate, before onStart has assigned this
        // field.
        progressIndicator = findViewById(R.id.circle_progressbar_cache_cleaner_menu);


        Toast.makeText(this, "Please wait...", Toast.LENGTH_LONG).show();
        progressIndicator.startAnimation(animrotateprogressbar);
        Toast.makeText(CCActivity.this, "Cleaning!", Toast.LENGTH_SHORT).show();

        usedSpacepercentText.setText("hold");

        obtaining.setText("obtaining Memory");

        txtprocessing.setText("processing...");

        // Storage is freed before the count starts; the count is driven by time alone, not by the
        // result of this call.
        freeAppCaches();
        ProgressBarVertical();


    }

    private void ProgressBarVertical() {
        progressThread = new Thread(new ProgressTask());
        progressThread.start();
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen stops the count, so it opens no further screen.
        progressThread.interrupt();
        // Drops any ProgressUpdater still queued, so a pending update with status 100 cannot open
        // the next screen after this one is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @SuppressLint("WrongConstant")
    private void startActivitStore() {

        if (actiDStoCC != null) {
            Intent nav = new Intent(this, BsOptActi.class).putExtra("JCtoBSopt", "Sccess");
            // NEW_TASK with CLEAR_TOP, followed by finish(), leaves the cleaner off the back
            // stack.
            nav.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(nav);
            CCActivity.this.finish();
        } else {
            Intent nav = new Intent(this, CleaningReport.class).putExtra("from", "CCActivity");

            nav.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(nav);
            CCActivity.this.finish();

        }

    }

    /**
     * Runs on its own thread. Views may only be touched on the main thread, so each step is posted
     * through handler. An interrupt, sent when the screen is destroyed, ends the count.
     */
    private class ProgressTask implements Runnable {

        public void run() {
            // 100 steps of roughly 60 ms each give a run of about six seconds, with posted values
            // 1 to 100.
            while (progressStatus < 100) {

                progressStatus += 1;
                // Update the progress bar and display the
                //current value in the text view
                handler.post(new ProgressUpdater());
                try {
                    //Sleep for 60 millis to show the progress bar
                    //slowly.

                    Thread.sleep(60);
                } catch (InterruptedException e) {
                    // Returning here ends the thread without posting any further steps.
                    return;
                }
            }
        }

        //Helper class to update the UI from worker thread
        class ProgressUpdater implements Runnable {
            // The value when this was posted, so only the last update sees 100.
            private final int status = progressStatus;

            public void run() {
                progressBar.setProgress(status);
                // Shows the step against the bar's maximum, for example "42/100" when the layout's
                // max is 100.
                TxtProgress.setText(status + "/" + progressBar.getMax());

                // Only the update built after the final increment carries 100, so the next screen
                // is opened once.
                if (status == 100) {

                    startActivitStore();

                }
            }

        }
    }


    // Invokes the hidden PackageManager.freeStorage via reflection to clear app caches
    private void freeAppCaches() {
        PackageManager pm = getPackageManager();
        // Searches the methods declared on the runtime class of the package manager, not on the
        // public PackageManager type.
        Method[] methods = pm.getClass().getDeclaredMethods();

        for (Method m : methods) {
            if (m.getName().equals("freeStorage")) {
                try {
                    // Long.MAX_VALUE asks for as much space as possible, and null fills the second
                    // argument. An exception from any matching overload is caught and ignored, so
                    // the count still runs.
                    m.invoke(pm, Long.MAX_VALUE, null);
                } catch (Exception ex) {
                }
            }
        }
    }


}
