package peldetro.cpu.cooler.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import peldetro.cpu.cooler.pro.gs_newrambooster.RBActivity;
import peldetro.cpu.cooler.pro.tgS_testingofdevice.DTMain;

/** Drives the screens as a user does: taps, and the screen that a tap opens. */
final class Screens {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The device's RAM, as ActivityManager reports it. */
    static void ram(long total, long available) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = total;
        memory.availMem = available;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    /** Opens the launcher screen on the given tab. */
    static Gypsum_MainActivity home(int tab) {
        ram(4_000_000_000L, 1_000_000_000L);
        Gypsum_MainActivity home = Robolectric.setupActivity(Gypsum_MainActivity.class);
        ((ViewPager) home.findViewById(R.id.viewpager_content)).setCurrentItem(tab, false);
        idle();
        return home;
    }

    /** Taps a view a second after the last tap, past the screens' double-tap guard. */
    static void tap(Activity activity, int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a screen's worker thread run until the screen starts the next one. */
    static void awaitNextStart() throws InterruptedException {
        for (int i = 0; i < 400 && shadowOf(app()).peekNextStartedActivity() == null; i++) {
            Thread.sleep(25);
            idle();
        }
    }

    /** The screen that the last tap started, which must be of the given class, set up. */
    static <T extends Activity> T opens(Class<T> screen) {
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    static Intent started(Class<? extends Activity> screen) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * AlreadyBS or Already_CC, as the last tap started it: the tick and the buttons show once the
     * circle's animation ends; big home goes back and the others lead on.
     */
    static <T extends Activity> void checkAlready(Class<T> screen, int tick, int buttons, int homeBig,
                                                  int more, int boost, int deviceTest) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, started(screen)).create();
        T done = controller.get();
        assertEquals(View.GONE, done.findViewById(tick).getVisibility());
        assertEquals(View.GONE, done.findViewById(buttons).getVisibility());

        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, done.findViewById(tick).getVisibility());
        assertEquals(View.VISIBLE, done.findViewById(buttons).getVisibility());
        tap(done, homeBig);
        assertTrue(done.isFinishing());
        tap(done, more);
        started(CleaningReport.class);
        tap(done, boost);
        started(RBActivity.class);
        tap(done, deviceTest);
        started(DTMain.class);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
