package com.renvinor.three.goal.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import app.ui.attrs.a;

import i.b.n0;

/**
 * Implementation of App Widget functionality.
 */
public final class WidgetDailyBar extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The superclass call runs even when a null context skips the widget redraw.
        if (context != null) {
            a.H0(a.c(n0.b_3), null, null, new UpdateWidgetsTask(null, context, appWidgetIds, appWidgetManager), 3, null);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

}
