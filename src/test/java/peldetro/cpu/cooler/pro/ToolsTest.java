/*
 * Exercises the Tools and Status tabs and each tool screen they open, with each test setting the
 * device state it needs before the screen is built. Navigation goes through Screens: home picks a
 * tab, tap advances the clock a second and clicks, and started or opens takes the next started
 * intent and checks its class. Screens that read device state are created only after that state is
 * in place. The switch and widget tests then act on the screen and read the result back from the
 * system services.
 */
package peldetro.cpu.cooler.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static peldetro.cpu.cooler.pro.Screens.app;
import static peldetro.cpu.cooler.pro.Screens.opens;
import static peldetro.cpu.cooler.pro.Screens.started;
import static peldetro.cpu.cooler.pro.Screens.tap;
import static peldetro.cpu.cooler.pro.Screens.text;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.List;

import peldetro.cpu.cooler.pro.SGS_smartactivities.NetworkLimitSmartActivity;
import peldetro.cpu.cooler.pro.SGS_smartactivities.SmartActivity;
import peldetro.cpu.cooler.pro.Sgs_smartymode.EasyModeAActivity;
import peldetro.cpu.cooler.pro.gs_batteryactivities.BatteryActivity;
import peldetro.cpu.cooler.pro.gs_newrambooster.RBActivity;
import peldetro.cpu.cooler.pro.gypsum_applicationsharing.AppShareMain;
import peldetro.cpu.cooler.pro.mgs_mobileinformation.DInfoActivity;
import peldetro.cpu.cooler.pro.pgs_powersaveractivities.BSMain;
import peldetro.cpu.cooler.pro.tgS_testingofdevice.DTMain;
import peldetro.cpu.cooler.pro.wallpaperadviser.WallpaperAdviserActivity;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Test
    public void eachToolsAndStatusButtonOpensItsScreen() {
        // Tab 1 is Tools; home() also sets RAM so the Home figures can load.
        Gypsum_MainActivity home = Screens.home(1);
        // The buttons and screens are paired by index, so a button added to one list needs its
        // screen at the same place in the other; both hold eight.
        int[] buttons = {R.id.btn_battery_info, R.id.btn_easy_mode_acti, R.id.btn_widgets_acti, R.id.btn_smart_acti,
                R.id.btn_wall_fragto, R.id.btn_dinfo_fragto, R.id.btn_dt_fragto, R.id.btn_shareapi_fragto};
        List<Class<? extends Activity>> screens = List.of(BatteryActivity.class, EasyModeAActivity.class,
                RamCleaner_Widgets.class, SmartActivity.class, WallpaperAdviserActivity.class, DInfoActivity.class,
                DTMain.class, AppShareMain.class);
        for (int i = 0; i < buttons.length; i++) {
            // Each tap is matched by one opens call, which pops the started intent, checks its
            // class and builds that screen, so a screen that fails on setup fails here too.
            tap(home, buttons[i]);
            opens(screens.get(i));
        }
        // Tab 2 is Status; its three buttons are only checked for the screen they start, and those
        // screens are not set up.
        Gypsum_MainActivity status = Screens.home(2);
        tap(status, R.id.btn_wifi_status);
        started(NetworkLimitSmartActivity.class);
        tap(status, R.id.btn_clean_rb_status);
        started(RBActivity.class);
        tap(status, R.id.btn_opti_battery_status);
        started(BSMain.class);
    }

    @Test
    public void batteryInfoNamesEveryFigureOfTheBroadcast() {
        // The sticky broadcast is sent before the screen is built, so it is already held when the
        // screen asks for the battery state.
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 451)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        BatteryActivity battery = Robolectric.setupActivity(BatteryActivity.class);
        // EXTRA_TEMPERATURE is in tenths of a degree, so 451 shows as 45 °C with the fraction
        // dropped; each status, plug and health constant maps to its word.
        assertEquals("Level: 80 %\nStatus: Full\nPlugged: USB\nHealth: Overheat\nTemperature: 45 \u00B0C\n"
                + "Voltage: 4200 mV\nTechnology: Li-ion", text(battery, R.id.tx_battery_info));
    }

    @Test
    public void deviceInfoShowsTheDeviceFigures() {
        // The Build fields, StatFs and RAM are set before setup, because the assertions read the
        // screen's text right after it opens.
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("Phone 1");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        Screens.ram(4_000_000_000L, 1_000_000_000L);
        String info = text(Robolectric.setupActivity(DInfoActivity.class), R.id.tx_device_info);
        // Only the start and the end of the text are fixed; the CPU line between them is left
        // unchecked.
        assertTrue(info, info.startsWith("Manufacturer: Acme\nModel: Phone 1\nAndroid " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")\nCPU: "));
        // RAM of 4,000,000,000 bytes shows as 4.00 GB and storage of 1000 × 4096 = 4,096,000 bytes
        // as 4.10 MB, so both use units of 1000 with two decimals.
        assertTrue(info, info.endsWith("\nRAM: 4.00 GB\nStorage: 4.10 MB"));
    }

    @Test
    public void appShareListsTheUserAppsAndSharesTheTappedOnesStoreLink() {
        BoostAndCoolerTest.install("com.user.one", 0);
        AppShareMain share = Robolectric.setupActivity(AppShareMain.class);
        ListView list = share.findViewById(R.id.lv_apps);
        // The list is searched for the installed package by each item's text; if several rows
        // match, the last one wins.
        int position = -1;
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().equals("com.user.one")) position = i;
        }
        // A click on that row must start a chooser that wraps an ACTION_SEND, whose text is the
        // store link built from the package name.
        shadowOf(list).performItemClick(position);
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.user.one", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void wallpaperAdviserTellsALiveWallpaperAndReplacesItWithBlack() throws Exception {
        // sun.misc.Unsafe.allocateInstance builds a WallpaperInfo without running any of its
        // constructors; its fields stay empty, and only the object's presence matters to the test.
        Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Object live = unsafe.getType().getMethod("allocateInstance", Class.class).invoke(unsafe.get(null), WallpaperInfo.class);
        // Writing the shadow's static field makes the manager report this object as the current
        // wallpaper info, which the first assertion expects the screen to call a live wallpaper.
        ReflectionHelpers.setStaticField(ShadowWallpaperManager.class, "wallpaperInfo", live);
        WallpaperAdviserActivity adviser = Robolectric.setupActivity(WallpaperAdviserActivity.class);
        assertEquals("A live wallpaper is set: it keeps using CPU and battery.", text(adviser, R.id.tx_wallpaper_advice));

        // After the tap, the advice text must change without reopening the screen, and pixel (0,
        // 0) of the bitmap the shadow holds for FLAG_SYSTEM must be black.
        tap(adviser, R.id.btn_black_wallpaper);
        assertEquals("No live wallpaper is set.", text(adviser, R.id.tx_wallpaper_advice));
        WallpaperManager wallpapers = WallpaperManager.getInstance(app());
        assertEquals(Color.BLACK, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
    }

    @Test
    public void smartSwitchesShowAndSetWifiBluetoothAndSync() {
        // The three settings start on, off and on, so each switch's checked state shows that it
        // reads its own setting and not a neighbour's.
        WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        ContentResolver.setMasterSyncAutomatically(true);
        SmartActivity smart = Robolectric.setupActivity(SmartActivity.class);
        Switch wifiSwitch = smart.findViewById(R.id.sw_wifi);
        Switch bluetoothSwitch = smart.findViewById(R.id.sw_bluetooth);
        Switch syncSwitch = smart.findViewById(R.id.sw_sync);
        assertTrue(wifiSwitch.isChecked() && !bluetoothSwitch.isChecked() && syncSwitch.isChecked());

        // Each performClick toggles its switch, and each toggle must flip its setting in the
        // system: Wi-Fi off, Bluetooth on, auto-sync off.
        wifiSwitch.performClick();
        bluetoothSwitch.performClick();
        syncSwitch.performClick();
        assertFalse(wifi.isWifiEnabled());
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertFalse(ContentResolver.getMasterSyncAutomatically());
    }

    @Test
    public void networkShowsTheConnectionAndDataSinceBootAndSwitchesWifi() {
        // The Connection line shows the network's type name, which is written into the field
        // directly as WIFI.
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(connected, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(connected);
        // Mobile data is 1,000,000 + 500,000 = 1,500,000 bytes, shown as 1.50 MB; all data is
        // 3,000,000 + 1,000,000 = 4,000,000 bytes, shown as 4.00 MB.
        ShadowTrafficStats.setMobileRxBytes(1_000_000);
        ShadowTrafficStats.setMobileTxBytes(500_000);
        ShadowTrafficStats.setTotalRxBytes(3_000_000);
        ShadowTrafficStats.setTotalTxBytes(1_000_000);
        WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        NetworkLimitSmartActivity network = Robolectric.setupActivity(NetworkLimitSmartActivity.class);
        assertEquals("Connection: WIFI\nMobile data since boot: 1.50 MB\nAll data since boot: 4.00 MB",
                text(network, R.id.tx_network_usage));

        // The Wi-Fi switch on this screen must turn Wi-Fi off in WifiManager itself.
        network.findViewById(R.id.sw_wifi).performClick();
        assertFalse(wifi.isWifiEnabled());
    }

    @Test
    public void easyModeTurnsWifiBluetoothAndSyncOffTogether() {
        ((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ContentResolver.setMasterSyncAutomatically(true);
        EasyModeAActivity easy = Robolectric.setupActivity(EasyModeAActivity.class);
        // All three settings start on, so a single tap can show each one turning off.
        assertEquals("Wi-Fi: On\nBluetooth: On\nAuto-sync: On", text(easy, R.id.tx_switch_states));

        // One tap on the easy mode button must switch all three off, and the text on the screen is
        // refreshed in place.
        tap(easy, R.id.btn_easy_mode);
        assertEquals("Wi-Fi: Off\nBluetooth: Off\nAuto-sync: Off", text(easy, R.id.tx_switch_states));
    }

    @Test
    public void widgetsScreenPinsTheRamWidgetWhichShowsRamInUseAndOpensTheBoost() {
        // 4,000,000,000 total and 1,000,000,000 available gives 75 % in use, which both the screen
        // and the widget must end with.
        Screens.ram(4_000_000_000L, 1_000_000_000L);
        RamCleaner_Widgets screen = Robolectric.setupActivity(RamCleaner_Widgets.class);
        assertTrue(text(screen, R.id.tx_ram_in_use).endsWith("(75 %)"));
        AppWidgetManager manager = AppWidgetManager.getInstance(app());
        ShadowAppWidgetManager widgets = shadowOf(manager);
        // Pin requests are reported as supported before the tap; after the tap, exactly one widget
        // id must exist for RamWidgetProvider.
        widgets.setRequestPinAppWidgetSupported(true);
        tap(screen, R.id.btn_pin_widget);
        assertEquals(1, manager.getAppWidgetIds(new ComponentName(app(), RamWidgetProvider.class)).length);

        // A widget is then created from widget_ram through RamWidgetProvider. Its RAM text must
        // match the screen's, and tapping that text must start RBActivity.
        View widget = widgets.getViewFor(widgets.createWidget(RamWidgetProvider.class, R.layout.widget_ram));
        assertTrue(((TextView) widget.findViewById(R.id.tx_ram_in_use)).getText().toString().endsWith("(75 %)"));
        widget.findViewById(R.id.tx_ram_in_use).performClick();
        started(RBActivity.class);
    }
}
