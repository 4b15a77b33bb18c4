/*
 * Stand-in for the phone's home screen as widget host. Robolectric's AppWidgetManager shadow applies
 * updateAppWidget(ids, views) to the widgets a test added, but drops the form the program uses,
 * updateAppWidget(ComponentName, views) (Robolectric has no AppWidgetService behind it). This shadow hands that form
 * to every widget of the provider, as the phone's AppWidgetService does. A Robolectric test names it in
 * @Config(shadows = HomeScreenWidgets.class) and adds widgets with shadowOf(AppWidgetManager).createWidget(...).
 */
package com.belvelia.solreza.cmru.standin;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@Implements(AppWidgetManager.class)
public class HomeScreenWidgets extends ShadowAppWidgetManager {
    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        updateAppWidget(getAppWidgetIds(provider), views);
    }
}
