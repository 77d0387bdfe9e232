/*
 * Plays a beep through the loudspeaker to test it. onCreate builds the player from a raw sound. A
 * tap switches audio to communication mode with the speakerphone on and starts playback. The
 * lifecycle methods then keep the player and the audio mode in step: onStop stops playback and
 * restores normal audio, onRestart prepares the player again, and onDestroy releases it.
 */
package peldetro.cpu.cooler.pro.tgS_testingofdevice;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import peldetro.cpu.cooler.pro.R;

public class SpeakersTestActivity extends AppCompatActivity implements View.OnClickListener {
    Button BtnLoudSpeaker, BtnRecieverSpeaker;
    private MediaPlayer mMediaPlayer;
    private boolean isPlayingOnSpeaker = false;
    private Button mButton;

    private AudioManager mAudioManager;

    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sgs_speakertesting);


        // One player serves every tap; onStop, onRestart and onDestroy all work on this same
        // instance.
        mMediaPlayer = MediaPlayer.create(this, R.raw.beep_timer_sound);

        BtnLoudSpeaker = findViewById(R.id.btn_loud_speaker_dt);

        BtnLoudSpeaker.setOnClickListener(this);
    }

    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (v.getId()) {
            case R.id.btn_loud_speaker_dt:
                // Fetched on each tap rather than in onCreate, so it stays null until the button
                // is first pressed, and onStop skips the audio reset until then.
                mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                // Speakerphone on sends the beep out of the loudspeaker rather than the earpiece.
                mAudioManager.setSpeakerphoneOn(true);

                try {
                    // start can throw when the player is in the wrong state; the catch only prints
                    // the trace and the screen carries on.
                    mMediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mMediaPlayer.stop();
        // A tap switched the audio to communication mode with the speakerphone on; leaving the
        // screen switches it back.
        if (mAudioManager != null) {
            mAudioManager.setSpeakerphoneOn(false);
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
        }
        // The button stays disabled while the activity is stopped; onRestart enables it again.
        BtnLoudSpeaker.setEnabled(false);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        try {
            // The stopped player must be prepared again before it can start.
            mMediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        BtnLoudSpeaker.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's resources once the activity is finished; no method here uses it after
        // this.
        mMediaPlayer.release();
    }

    public void onBackPressed() {
        super.onBackPressed();
        mMediaPlayer.stop();
    }
}
