/*
 * Shows an "already optimized" result screen. A folding-cube spinner runs while a circle image
 * plays rotaion_anim, and the tick and the button row stay hidden until that animation ends. The
 * five buttons share onClick, which drops taps within one second of the previous accepted one. It
 * then either runs default back handling or opens CleaningReport, RBActivity or DTMain and
 * finishes this screen.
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

import com.github.ybq.android.spinkit.style.FoldingCube;

import peldetro.cpu.cooler.pro.CleaningReport;
import peldetro.cpu.cooler.pro.R;
import peldetro.cpu.cooler.pro.gs_newrambooster.RBActivity;
import peldetro.cpu.cooler.pro.tgS_testingofdevice.DTMain;

public class Already_CC extends AppCompatActivity implements View.OnClickListener {
    LinearLayout LyTick;
    ImageView Circle;
    Animation CircleAnimation;
    private ProgressBar probarWaveCC;
    LinearLayout LyBtns;

    LinearLayout btnhome, btnhomebig, btnmore, btnPboost,btnDT;
    /**
     * The time of the last accepted tap from elapsedRealtime, which counts from boot. Starting at
     * 0 therefore lets the first tap through.
     */
    private long mLastClickTime = 0;
    Context mcontext = this;
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.optimizedalready);


        probarWaveCC = findViewById(R.id.ProbWave_alreadycc);
        probarWaveCC.setIndeterminateDrawable(new FoldingCube());

        LyTick = findViewById(R.id.ly_tick_alreadycc);
        // Hidden until onAnimationEnd, the only place that makes it visible.
        LyTick.setVisibility(View.GONE);

        Circle = findViewById(R.id.img_circle_alreadycc);
        CircleAnimation = AnimationUtils.loadAnimation(this, R.anim.rotaion_anim);
        CircleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // LyBtns is assigned after startAnimation, which works because the end callback
                // comes during a later draw pass on the UI thread, after onCreate has finished.
                LyTick.setVisibility(View.VISIBLE);
                LyBtns.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        Circle.startAnimation(CircleAnimation);

        LyBtns = findViewById(R.id.ly_btn_alreadycc);
        LyBtns.setVisibility(View.GONE);

        btnhome = findViewById(R.id.btn_home_alreadycc);
        btnmore = findViewById(R.id.btn_more_alreadycc);
        btnPboost = findViewById(R.id.btn_pboost_alreadycc);
        btnhomebig = findViewById(R.id.btn_homebig_alreadycc);
        btnDT = findViewById(R.id.btn_dt_alreadycc);

        btnhome.setOnClickListener(Already_CC.this);
        btnmore.setOnClickListener(Already_CC.this);
        btnPboost.setOnClickListener(Already_CC.this);
        btnhomebig.setOnClickListener(Already_CC.this);
        btnDT.setOnClickListener(Already_CC.this);

    }

    @Override
    public void onClick(View v) {

        // For example, taps at 3000 ms and 3400 ms: the second is ignored because 400 < 1000.
        // Ignored taps leave mLastClickTime unchanged, so a tap at 4100 ms is accepted.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (v.getId()) {

            case R.id.btn_home_alreadycc:
                // The default back handling finishes this screen. The big home button takes the
                // same path.
                super.onBackPressed();

                break;

            case R.id.btn_more_alreadycc:
                Intent more = new Intent(Already_CC.this, CleaningReport.class);
                // CLEAR_TOP removes activities above an existing CleaningReport, and NEW_TASK
                // allows the start from this context. The RBActivity and DTMain cases repeat this
                // pattern.
                more.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(more);
                finish();

                break;

            case R.id.btn_pboost_alreadycc:
                Intent p_boost = new Intent(Already_CC.this, RBActivity.class);
                p_boost.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(p_boost);
                finish();
                break;

            case R.id.btn_homebig_alreadycc:
                super.onBackPressed();

                break;

            case R.id.btn_dt_alreadycc:
                Intent dt = new Intent(Already_CC.this, DTMain.class);
                dt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(dt);
                finish();
                break;
        }


    }


}
