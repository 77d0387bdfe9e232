/*
 * Draws the home-screen RAM widget. On each update it builds one RemoteViews with the
 * RamUsage.inUse text and a tap that opens RBActivity, and applies it to every widget id.
 */
package peldetro.cpu.cooler.pro;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import peldetro.cpu.cooler.pro.gs_newrambooster.RBActivity;
import peldetro.cpu.cooler.pro.memoryinformation.RamUsage;

/**
 * The RAM widget: shows the RAM in use and opens the power boost on a tap.
 */
public class RamWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        // One RemoteViews is built and applied to every id in appWidgetIds, so all placed widgets
        // show the same text.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_ram);
        views.setTextViewText(R.id.tx_ram_in_use, RamUsage.inUse(context));
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across updates instead
        // of stacking new ones.
        views.setOnClickPendingIntent(R.id.tx_ram_in_use, PendingIntent.getActivity(context, 0,
                new Intent(context, RBActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));
        // Pushes the views to every widget id passed in.
        manager.updateAppWidget(appWidgetIds, views);
    }
}
