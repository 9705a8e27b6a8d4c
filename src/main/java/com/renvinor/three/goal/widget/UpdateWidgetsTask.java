/*
 * Refreshes every daily-bar home screen widget from today's goals, as a coroutine body. create
 * copies the three captured fields into a fresh instance bound to the given continuation, invoke
 * calls create and then invokeSuspend, and invokeSuspend does all the work in one pass with no
 * suspension point. It opens the database, reads the goals for the current date once, then builds
 * one RemoteViews per widget id and hands it to the widget manager.
 */
package com.renvinor.three.goal.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.renvinor.proday.R;
import com.renvinor.three.MainActivity;
import com.renvinor.three.persistentdata.AppDatabase;

import app.goal.Goal;
import app.task.Task;
import app.task.TaskCategory;
import app.task.TaskIcon;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

import java.util.Date;
import java.util.List;

@DebugMetadata(c = "com.renvinor.three.goal.widget.WidgetDailyBar$onUpdate$1$1", f = "GoalWidgets.kt", l = {}, m = "invokeSuspend")
public final class UpdateWidgetsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Used for the package name, resources, colours, strings and the launch intent; its
    // application context is what opens the database.
    public final Context context;
    // Widget ids to redraw; when null, nothing is updated and the task just returns Unit.
    public final int[] appWidgetIds;
    public final AppWidgetManager appWidgetManager;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new UpdateWidgetsTask(completion, context, appWidgetIds, appWidgetManager);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UpdateWidgetsTask) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the value the coroutine was resumed with is a failure, before any work
        // starts.
        ResultKt.throwOnFailure(result);
        Context appContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "context.applicationContext");
        // The scope handed over uses a SupervisorJob, so a failing child launched in it does not
        // cancel its siblings.
        final AppDatabase db = AppDatabase.Companion.getInstance(appContext, CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null)));
        // The goal list is read once and shared by all widgets, so every widget shows the same
        // bars for this date.
        final List<Goal> goals = db.getGoalDao().getGoalsForDay(new Date());
        // Bar slot ids in display order; position n in this array takes goal n.
        Integer[] dailyBars = new Integer[]{R.id.btn_widget_daily_bar_1, R.id.btn_widget_daily_bar_2, R.id.btn_widget_daily_bar_3};
        if (appWidgetIds != null) {
            int i = 0;
            int count = appWidgetIds.length;
            while (i < count) {
                final int appWidgetId = appWidgetIds[i];
                i++;

                Intent intent = new Intent(context, MainActivity.class);
                // Request code 0, immutable and the same intent on every pass, so all bars of all
                // widgets open MainActivity through an equal PendingIntent.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

                final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_daily_bar);

                // The first three goals fill the bars in order
                int index = 0;
                for (Goal goal : goals) {
                    // Only goals at positions 0 to 2 get a bar; with five goals, goals 3 and 4 are
                    // skipped even though the loop still counts past them.
                    Integer barId = index < 3 ? dailyBars[index] : null;
                    if (barId != null) {
                        int dailyBarResource = barId.intValue();
                        Task task = goal.task;
                        TaskCategory category = task != null ? task.category : null;
                        int colorRes = category != null ? category.getColorRes() : 0;
                        views.setInt(dailyBarResource, "setBackgroundColor", ContextCompat.getColor(context, colorRes));
                        // A task without an icon name is looked up with an empty key rather than
                        // null.
                        String iconName = task != null ? task.iconName : null;
                        if (iconName == null) {
                            iconName = "";
                        }

                        TaskIcon taskIcon = TaskIcon.Companion.fromKey(iconName);
                        views.setInt(dailyBarResource, "setImageResource", taskIcon.iconRes);
                        // Screen readers get the task's display name; a goal without a task gets a
                        // null description.
                        views.setContentDescription(dailyBarResource, task != null ? task.getDisplayName(context) : null);
                    }
                    index++;
                }

                // Bars without a goal show the empty state
                int barIndex = 0;
                for (int dailyBarResource : dailyBars) {
                    int goalIndex = barIndex;
                    barIndex++;
                    // A bar is empty when the goal list is shorter than its position: with one
                    // goal, bars 2 and 3 (positions 1 and 2) get the background colour, the app
                    // icon and the empty description.
                    int size = goals.size();
                    if (size <= goalIndex) {
                        views.setInt(dailyBarResource, "setBackgroundColor", ContextCompat.getColor(context, R.color.backgroundColor));
                        views.setInt(dailyBarResource, "setImageResource", R.drawable.ico_proday);
                        views.setContentDescription(dailyBarResource, context.getString(R.string.widget_content_description_empty));
                    }
                    // The click intent is set on every bar, whether filled or empty.
                    views.setOnClickPendingIntent(dailyBarResource, pendingIntent);
                }

                // Instruct the widget manager to update the widget
                if (appWidgetManager != null) {
                    appWidgetManager.updateAppWidget(appWidgetId, views);
                }

            }
        }
        return Unit.INSTANCE;
    }

    // Arity 2 matches invoke(scope, completion); an instance built with a null continuation serves
    // as a template, and launch starts a copy of it through create.
    public UpdateWidgetsTask(Continuation completion, Context context, int[] appWidgetIds, AppWidgetManager appWidgetManager) {
        super(2, completion);
        this.context = context;
        this.appWidgetIds = appWidgetIds;
        this.appWidgetManager = appWidgetManager;
    }
}
