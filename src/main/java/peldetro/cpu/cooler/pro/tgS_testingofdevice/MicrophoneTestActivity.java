/*
 * Records the microphone to one fixed file in the cache folder and plays it back, with at most one
 * MediaRecorder or MediaPlayer alive at a time. Every accepted tap first runs stopAll, which ends
 * and releases whatever is open; then the Record or Play branch opens a fresh object. Stop needs
 * no branch of its own, because stopAll has already done its work. onStop runs the same cleanup,
 * so leaving the screen ends recording or playback.
 */
package peldetro.cpu.cooler.pro.tgS_testingofdevice;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import peldetro.cpu.cooler.pro.R;

/**
 * Microphone test: Record writes the microphone to a file in the cache folder, Stop ends the
 * recording or the playback, Play plays back what was recorded.
 */
public class MicrophoneTestActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Non-null only while a recording runs. stopAll stops, releases and nulls it, and the player
     * below is handled the same way.
     */
    private MediaRecorder recorder;
    private MediaPlayer player;
    private File recording;
    private TextView state;
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.microphonetesting);

        // Each recording writes to this same path, and Play reads it back from there.
        recording = new File(getCacheDir(), "microphone_test.3gp");
        state = findViewById(R.id.tx_mic_state);
        findViewById(R.id.btn_record_mic).setOnClickListener(this);
        findViewById(R.id.btn_stop_mic).setOnClickListener(this);
        findViewById(R.id.btn_play_mic).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // Runs before the switch, so a new recorder or player never overlaps an old one. A Stop
        // tap, which has no case, ends here with the Stopped text.
        stopAll();
        try {
            switch (v.getId()) {
                case R.id.btn_record_mic:
                    recorder = new MediaRecorder();
                    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                    recorder.setOutputFile(recording.getPath());
                    // prepare must come after all the setters and before start; a failure in any
                    // of these calls lands in the catch below.
                    recorder.prepare();
                    recorder.start();
                    state.setText(R.string.tx_recording);
                    break;
                case R.id.btn_play_mic:
                    player = new MediaPlayer();
                    player.setDataSource(recording.getPath());
                    player.prepare();
                    player.start();
                    state.setText(R.string.tx_playing);
                    break;
            }
        } catch (IOException | RuntimeException e) {
            // Releases whatever was half set up, for example a recorder whose prepare threw,
            // before the failure text replaces the Stopped text that stopAll sets.
            stopAll();
            state.setText(R.string.tx_mic_failed);
        }
    }

    private void stopAll() {
        if (recorder != null) {
            try {
                // Whether or not stop throws, the release below must still run, which is why the
                // exception is caught here rather than passed on.
                recorder.stop();
            } catch (RuntimeException e) {
                // Stopped before any sound was recorded: nothing to keep.
            }
            recorder.release();
            recorder = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
        // Runs on every call, so the Record and Play branches must set their own text after it.
        state.setText(R.string.tx_stopped);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops any recording or playback and releases both media objects.
        stopAll();
    }
}
