/*
 * Exercises each device test reachable from the DTMain hub: wifi, RGB, speakers, black screen,
 * touch, vibration and microphone. Before each test, the MediaPlayer shadow is given media info
 * for any source, and every created player's shadow is collected into players. Tests can then
 * inspect the source and state of players the activities create. Network, audio, vibrator,
 * permissions and canvas drawing are all read back from Robolectric shadows.
 */
package peldetro.cpu.cooler.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static peldetro.cpu.cooler.pro.Screens.app;
import static peldetro.cpu.cooler.pro.Screens.opens;
import static peldetro.cpu.cooler.pro.Screens.started;
import static peldetro.cpu.cooler.pro.Screens.tap;
import static peldetro.cpu.cooler.pro.Screens.text;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import peldetro.cpu.cooler.pro.tgS_testingofdevice.BlackScreenTestActivity;
import peldetro.cpu.cooler.pro.tgS_testingofdevice.DTMain;
import peldetro.cpu.cooler.pro.tgS_testingofdevice.MicrophoneTestActivity;
import peldetro.cpu.cooler.pro.tgS_testingofdevice.RGBTestActivity;
import peldetro.cpu.cooler.pro.tgS_testingofdevice.SpeakersTestActivity;
import peldetro.cpu.cooler.pro.tgS_testingofdevice.TESTWifiActivity;
import peldetro.cpu.cooler.pro.tgS_testingofdevice.VibraTestActivity;
import peldetro.cpu.cooler.pro.tgS_testingofdevice.touch.TouchMainActivity;

@RunWith(RobolectricTestRunner.class)
public class DeviceTestsTest {

    /**
     * Filled in creation order by the create listener: index 0 is the first player made in a test,
     * and the last index is the newest.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void media() {
        // Every data source gets a 500 ms duration and no preparation delay, including the
        // recorded cache file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private static DTMain hub() {
        // Opens the hub from the second home tab, so each test starts from a fresh hub.
        tap(Screens.home(1), R.id.btn_dt_fragto);
        return opens(DTMain.class);
    }

    @Test
    public void eachHubButtonOpensItsTestAndTheUpArrowGoesBack() {
        DTMain hub = hub();
        int[] buttons = {R.id.btn_test_wifi_dtt, R.id.btn_rgb_test_dt, R.id.btn_speakers_test_dt,
                R.id.btn_black_test_dt, R.id.btn_touch_dt, R.id.btn_vibration_dt};
        // Same order as buttons, so index i pairs a button with the screen it must open.
        List<Class<? extends Activity>> tests = List.of(TESTWifiActivity.class, RGBTestActivity.class,
                SpeakersTestActivity.class, BlackScreenTestActivity.class, TouchMainActivity.class, VibraTestActivity.class);
        for (int i = 0; i < buttons.length; i++) {
            tap(hub, buttons[i]);
            opens(tests.get(i));
        }
        // Opening the vibration test must have asked the vibrator for 5000 ms; the shadow keeps
        // the last duration requested.
        assertEquals(5000, shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // The up arrow arrives as android.R.id.home, and the hub must finish on it.
        shadowOf(hub).clickMenuItem(android.R.id.home);
        assertTrue(hub.isFinishing());
    }

    @Test
    public void microphoneOpensOnlyWhenRecordAudioIsGrantedThenRecordsToTheCacheAndPlaysItBack() {
        DTMain hub = hub();
        tap(hub, R.id.btn_test_mic_dt);
        // The microphone button asks for RECORD_AUDIO instead of opening the screen directly.
        ShadowActivity.PermissionsRequest request = shadowOf(hub).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        // Clears any queued start, so the denial check sees only new intents.
        shadowOf(app()).getNextStartedActivity();
        hub.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Grants the permission in the shadow too, so a check of the real permission state agrees
        // with the GRANTED result passed next.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        hub.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        MicrophoneTestActivity mic = opens(MicrophoneTestActivity.class);
        // Record, Stop and Play run in order, each checked through the state text.
        tap(mic, R.id.btn_record_mic);
        assertEquals("Recording…", text(mic, R.id.tx_mic_state));
        tap(mic, R.id.btn_stop_mic);
        assertEquals("Stopped", text(mic, R.id.tx_mic_state));
        tap(mic, R.id.btn_play_mic);
        assertEquals("Playing…", text(mic, R.id.tx_mic_state));
        // The newest player is the one Play created, since players is appended in creation order.
        ShadowMediaPlayer player = players.get(players.size() - 1);
        String recording = new File(app().getCacheDir(), "microphone_test.3gp").getPath();
        // Play must read back the exact cache path that Record wrote.
        assertEquals(DataSource.toDataSource(recording), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    @Test
    public void wifiCheckTellsWifiMobileDataOrNeitherWithItsIcon() {
        TESTWifiActivity wifi = Robolectric.setupActivity(TESTWifiActivity.class);
        // Each call sets the active network, taps the check, then compares the toast and the
        // source resource of the icon.
        checkNetwork(wifi, ConnectivityManager.TYPE_WIFI, "Wifi is Working...", R.mipmap.wifi_ds_png);
        checkNetwork(wifi, ConnectivityManager.TYPE_MOBILE, "Mobile Data Connection is Working", R.mipmap.mobile_network_png);
        // A type of -1 stands for no network: checkNetwork then sets a null active network.
        checkNetwork(wifi, -1, "Both are OFF or Not Working", R.mipmap.internet_circle_red_png);
    }

    private static void checkNetwork(TESTWifiActivity wifi, int type, String toast, int icon) {
        // A connected NetworkInfo of the given type, or null when type is negative.
        NetworkInfo network = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
        tap(wifi, R.id.btn_test_wifi_dt);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        ImageView image = wifi.findViewById(R.id.imbv_wifi_mob_dt);
        // getCreatedFromResId tells which mipmap the ImageView's drawable was loaded from.
        assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rgbFillsTheScreenWithRedGreenAndBlue() {
        RGBTestActivity rgb = Robolectric.setupActivity(RGBTestActivity.class);
        View frame = rgb.findViewById(R.id.frame_lyout_rgb_dt);
        // Buttons and opaque ARGB colours pair by index: RED with 0xFFFF0000, GREEN with
        // 0xFF00FF00, BLUE with 0xFF0000FF.
        int[] buttons = {R.id.RED, R.id.GREEN, R.id.BLUE};
        int[] colours = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF};
        for (int i = 0; i < buttons.length; i++) {
            tap(rgb, buttons[i]);
            // The frame must be visible and carry a ColorDrawable of exactly that colour.
            assertEquals(View.VISIBLE, frame.getVisibility());
            assertEquals(colours[i], ((ColorDrawable) frame.getBackground()).getColor());
        }
    }

    @Test
    public void speakerPlaysTheBeepOnTheLoudspeaker() {
        SpeakersTestActivity speaker = Robolectric.setupActivity(SpeakersTestActivity.class);
        tap(speaker, R.id.btn_loud_speaker_dt);
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        // The beep must go to the loudspeaker: communication mode plus speakerphone on.
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertTrue(audio.isSpeakerphoneOn());
        // players.get(0) is the only player created so far in this test.
        assertEquals(R.raw.beep_timer_sound, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void speakerTestGivesBackTheAudioWhenLeftRunsAgainOnReturnAndReleasesThePlayer() {
        ActivityController<SpeakersTestActivity> controller = Robolectric.buildActivity(SpeakersTestActivity.class).setup();
        SpeakersTestActivity speaker = controller.get();
        tap(speaker, R.id.btn_loud_speaker_dt);
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        // Pausing and stopping must give the audio back: normal mode and speakerphone off.
        controller.pause().stop();
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertFalse(audio.isSpeakerphoneOn());

        // Back on screen, the button must be enabled again, and tapping it must restart the player
        // at index 0.
        controller.restart().resume();
        assertTrue(speaker.findViewById(R.id.btn_loud_speaker_dt).isEnabled());
        tap(speaker, R.id.btn_loud_speaker_dt);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        controller.pause().stop().destroy();
        // Destroy must release that player, which puts its shadow in the END state.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void touchesReachTheTouchViewAsDots() {
        View view = Robolectric.setupActivity(TouchMainActivity.class).findViewById(R.id.touch_view);
        // A one-pointer down at (40, 60) and a move to (80, 90) should leave two dots.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 80, 90, 0));
        Canvas canvas = new Canvas();
        // draw runs onDraw on a canvas whose shadow records each circle drawn.
        view.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        assertEquals(2, drawn.getCirclePaintHistoryCount());
        // The second circle drawn is the move's point.
        assertEquals(80f, drawn.getDrawnCircle(1).centerX, 0f);
        assertEquals(90f, drawn.getDrawnCircle(1).centerY, 0f);
    }
}
