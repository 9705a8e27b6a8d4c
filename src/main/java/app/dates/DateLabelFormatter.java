/*
 * Turns a date into a short label relative to now. It returns the localized "today" string when
 * the date falls within today's bounds, and a weekday and day when it falls in the current month.
 * Otherwise it returns a month name, adding the year when DateExtKt.isInThisYear is false. The day
 * prefix flag only affects that last case.
 */
package app.dates;

import android.content.Context;

import com.renvinor.proday.R;

import kotlin.jvm.internal.Intrinsics;

import app.ktx.FragmentExtKt;
import app.time.DateExtKt;

import java.text.SimpleDateFormat;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.Locale;

public final class DateLabelFormatter {
    public final boolean useDayPrefix;

    // Bit 0 of defaultsMask set means the default value (true) is used.
    public DateLabelFormatter(boolean useDayPrefix, int defaultsMask) {
        // Example: new DateLabelFormatter(false, 1) ends with useDayPrefix true, while new
        // DateLabelFormatter(false, 0) keeps false.
        useDayPrefix = (defaultsMask & 1) != 0 ? true : useDayPrefix;
        this.useDayPrefix = useDayPrefix;
    }

    public final String formatDate(Date date, Context context) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(context, "context");
        Date now = new Date();
        Date todayStart = DateExtKt.startOfDay(now);
        Date todayEnd = DateExtKt.endOfDay(now);
        // Length of the range is computed but not used.
        todayEnd.getTime();
        todayStart.getTime();
        ChronoUnit.DAYS.between(DateExtKt.toLocalDate(todayStart, null, 1), DateExtKt.toLocalDate(todayEnd, null, 1));
        // Both ends are inclusive. This check runs first, so a date today never reaches the
        // month-based patterns.
        if (date.getTime() >= todayStart.getTime() && date.getTime() <= todayEnd.getTime()) {
            String today = context.getString(R.string.today);
            Intrinsics.checkNotNullExpressionValue(today, "context.getString(R.string.today)");
            return today;
        }
        // With the flag set, the pattern becomes "d MMMM" or "d MMMM yyyy": the day number, then
        // the full month name.
        String dayPrefix = useDayPrefix ? "d " : "";
        Date monthNow = new Date();
        Date monthStart = DateExtKt.startOfMonth(monthNow);
        Date monthEnd = DateExtKt.endOfMonth(monthNow);
        monthEnd.getTime();
        monthStart.getTime();
        ChronoUnit.DAYS.between(DateExtKt.toLocalDate(monthStart, null, 1), DateExtKt.toLocalDate(monthEnd, null, 1));
        String pattern;
        if (date.getTime() >= monthStart.getTime() && date.getTime() <= monthEnd.getTime()) {
            pattern = "EEEE d";
        } else {
            StringBuilder patternBuilder = FragmentExtKt.newBuilder(dayPrefix);
            patternBuilder.append(DateExtKt.isInThisYear(date) ? "MMMM" : "MMMM yyyy");
            pattern = patternBuilder.toString();
        }
        // A new SimpleDateFormat is built on every call with the device's default locale, so month
        // and weekday names follow that locale.
        String formatted = new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
        Intrinsics.checkNotNullExpressionValue(formatted, "SimpleDateFormat(pattern…etDefault()).format(date)");
        return formatted;
    }
}
