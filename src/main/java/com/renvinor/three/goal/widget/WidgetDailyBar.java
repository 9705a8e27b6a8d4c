/*
 * Redraws the daily-bar widgets whenever the system asks for an update, by launching
 * UpdateWidgetsTask in a new scope on the default dispatcher so the database read happens off the
 * main thread. onUpdate returns at once, before the widgets are redrawn; with a null context
 * nothing is launched.
 */
package com.renvinor.three.goal.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Implementation of App Widget functionality.
 */
public final class WidgetDailyBar extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (context != null) {
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateWidgetsTask(null, context, appWidgetIds, appWidgetManager));
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

}
