/*
 * Shows a "nothing more to do" result screen. A chasing-dots spinner runs while a circle image
 * plays rotaion_anim, and the tick and the button row appear only when that animation ends. All
 * five buttons share onClick, which ignores taps within one second of the last accepted tap. It
 * then either goes back or opens CleaningReport, RBActivity or DTMain and finishes this screen. A
 * Shimmer on textView3 runs from onCreate until onDestroy cancels it.
 */
package peldetro.cpu.cooler.pro.reportsactivities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.style.ChasingDots;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import peldetro.cpu.cooler.pro.CleaningReport;
import peldetro.cpu.cooler.pro.R;
import peldetro.cpu.cooler.pro.gs_newrambooster.RBActivity;
import peldetro.cpu.cooler.pro.tgS_testingofdevice.DTMain;

public class AlreadyBS extends AppCompatActivity implements View.OnClickListener {
    LinearLayout LyTick;
    ImageView Circle;
    Animation CircleAnimation;
    private ProgressBar probarWaveBS;
    LinearLayout LyBtns;

    LinearLayout btnhome, btnhomebig, btnmore, btnPboost,btnDT;
    private ShimmerTextView shimmerTextView;
    Shimmer shimmer;
    /**
     * The elapsedRealtime of the last accepted tap. Starting at 0 lets the first tap through once
     * the device has been up for more than a second.
     */
    private long mLastClickTime = 0;
    Context mcontext = this;
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resultalreadysaved);

        probarWaveBS = findViewById(R.id.ProbWave_alreadybs);
        probarWaveBS.setIndeterminateDrawable(new ChasingDots());

        LyTick = findViewById(R.id.ly_tick_alreadyBs);
        // Hidden at start and shown only from onAnimationEnd, so the tick appears after the circle
        // stops.
        LyTick.setVisibility(View.GONE);

        Circle = findViewById(R.id.img_circle_alreadybs);
        CircleAnimation = AnimationUtils.loadAnimation(this, R.anim.rotaion_anim);
        CircleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // LyBtns is assigned later in onCreate, which is safe because animation callbacks
                // run during drawing on the UI thread, after onCreate has returned.
                LyTick.setVisibility(View.VISIBLE);
                LyBtns.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        Circle.startAnimation(CircleAnimation);
        shimmerTextView = findViewById(R.id.textView3);
        shimmer = new Shimmer();
        // The shimmer runs on textView3 for as long as the screen is shown. onDestroy stops it.
        shimmer.start(shimmerTextView);

        LyBtns = findViewById(R.id.ly_btn_alreadybs);
        LyBtns.setVisibility(View.GONE);

        btnhome = findViewById(R.id.btn_home_alreadybs);
        btnmore = findViewById(R.id.btn_more_alreadybs);
        btnPboost = findViewById(R.id.btn_pboost_alreadybs);
        btnhomebig = findViewById(R.id.btn_homebig_alreadybs);
        btnDT = findViewById(R.id.btn_dt_alreadybs);

        btnhome.setOnClickListener(AlreadyBS.this);
        btnmore.setOnClickListener(AlreadyBS.this);
        btnPboost.setOnClickListener(AlreadyBS.this);
        btnhomebig.setOnClickListener(AlreadyBS.this);
        btnDT.setOnClickListener(AlreadyBS.this);

    }

    @Override
    protected void onDestroy() {
        // Stops the shimmer started in onCreate before the activity is destroyed.
        shimmer.cancel();
        super.onDestroy();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {

        // For example, taps at 5000 ms and 5600 ms: the second is dropped because 600 < 1000, and
        // it does not reset the timer, so a tap at 6100 ms passes.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (v.getId()) {

            case R.id.btn_home_alreadybs:
                // This is the activity's default back handling, which finishes this screen and
                // shows whatever lies beneath it. The big home button does the same.
                super.onBackPressed();

                break;

            case R.id.btn_more_alreadybs:
                Intent more = new Intent(AlreadyBS.this, CleaningReport.class);
                // CLEAR_TOP closes anything stacked above an existing target in its task, and
                // NEW_TASK allows the start from here. The same flags and finish() are used for
                // RBActivity and DTMain below.
                more.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(more);
                finish();

                break;

            case R.id.btn_pboost_alreadybs:
                Intent p_boost = new Intent(AlreadyBS.this, RBActivity.class);
                p_boost.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(p_boost);
                finish();
                break;

            case R.id.btn_homebig_alreadybs:
                super.onBackPressed();

                break;

            case R.id.btn_dt_alreadybs:
                Intent dt = new Intent(AlreadyBS.this, DTMain.class);
                dt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(dt);
                finish();
                break;
        }


    }
}
