/*
 * Refreshes the daily-bar home-screen widgets by handing the context, the widget ids and the
 * manager to a DailyBarWidgetUpdate launched on a scope built from Dispatchers.b.
 */
package com.renvinor.proday.goal.widget;

import coroutines.CoroutineBuilders;
import coroutines.Dispatchers;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import dailybar.DailyBarWidgetUpdate;

public final class WidgetDailyBar extends AppWidgetProvider {
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // With a null context nothing is launched, but the base onUpdate still runs.
        if (context != null) {
            CoroutineBuilders.launch(CoroutineBuilders.createScope(Dispatchers.b), null, 0, new DailyBarWidgetUpdate(context, appWidgetIds, appWidgetManager, null), 3);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
