/*
 * Queues the daily reminder worker through WorkManager as one-time unique work. It is delayed
 * until the instant DateExtKt.endOfDay gives for now, or has no delay when immediateDebug is set.
 */
package app.reminder;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.renvinor.three.dailyreminder.DailyReminderWorker;

import kotlin.jvm.internal.Intrinsics;

import app.time.DateExtKt;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ReminderScheduler {
    public static final ReminderScheduler instance = new ReminderScheduler();

    public static void scheduleDailyReminder(Context context, boolean immediateDebug) {
        Intrinsics.checkNotNullParameter(context, "context");
        WorkManager workManager = WorkManager.getInstance(context);
        ExistingWorkPolicy existingWorkPolicy = ExistingWorkPolicy.REPLACE;
        Date date = new Date();
        // Delay until the end of the current day, or none when run immediately.
        long delayMillis = immediateDebug ? 0L
                : DateExtKt.endOfDay(date).getTime() - date.getTime();
        // Example: if DateExtKt.endOfDay(now) is three hours after now, the delay is 10,800,000
        // ms.
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(DailyReminderWorker.class).setInitialDelay(delayMillis, TimeUnit.MILLISECONDS
        ).build();
        Intrinsics.checkNotNullExpressionValue(work, "OneTimeWorkRequestBuilde…NDS)\n            .build()");
        Objects.requireNonNull(workManager);
        List workRequests = Collections.singletonList(work);
        // The fixed unique name with REPLACE means each call cancels any pending work under that
        // name and queues this one, so repeated calls do not stack reminders.
        workManager.enqueueUniqueWork("DailyReminderWork", existingWorkPolicy, workRequests);
    }
}
