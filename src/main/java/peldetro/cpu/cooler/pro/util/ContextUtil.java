package peldetro.cpu.cooler.pro.util;

import android.content.Context;

/**
 * The application context, set by the screens that open the junk cleaner and read by its scan.
 */
public class ContextUtil {

    public static Context sApplicationContext;
}
