package peldetro.cpu.cooler.pro.gs_newrambooster;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import peldetro.cpu.cooler.pro.R;

/**
 * The installed user apps, and those whose background processes a boost stops: every user app but
 * this one.
 */
public class BackgroundApps {

    /** Every installed non-system app. */
    public static List<ApplicationInfo> userApps(Context context) {
        List<ApplicationInfo> apps = new ArrayList<>();
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                apps.add(app);
            }
        }
        return apps;
    }

    /** The user apps that a boost stops: all but this one. */
    public static List<ApplicationInfo> list(Context context) {
        List<ApplicationInfo> apps = userApps(context);
        for (Iterator<ApplicationInfo> i = apps.iterator(); i.hasNext(); ) {
            if (i.next().packageName.equals(context.getPackageName())) {
                i.remove();
            }
        }
        return apps;
    }

    /** Stops the background processes of the given apps and says how many they were. */
    public static int stop(Activity activity, List<ApplicationInfo> apps) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        for (ApplicationInfo app : apps) {
            manager.killBackgroundProcesses(app.packageName);
        }
        Toast.makeText(activity, activity.getString(R.string.tx_stopped_apps, apps.size()), Toast.LENGTH_SHORT).show();
        return apps.size();
    }
}
