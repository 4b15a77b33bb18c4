package com.belvelia.solreza.cmru.ui.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/**
 * Camera information home screen widget. NkLCameraInfoWidgetService draws it, so an update starts
 * the service and removing the last widget stops it.
 */
public class NkLCameraInfoWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        context.startService(new Intent(context, NkLCameraInfoWidgetService.class));
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        context.stopService(new Intent(context, NkLCameraInfoWidgetService.class));
    }
}
