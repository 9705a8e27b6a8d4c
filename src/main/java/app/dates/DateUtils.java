/*
 * Static date helpers: a calendar-day comparison in the system time zone, month bounds and a
 * current-year check taken from DateExtKt, and a colour-to-hex converter.
 */
package app.dates;

import kotlin.jvm.internal.Intrinsics;

import app.time.DateExtKt;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

public final class DateUtils {
    public static final boolean isSameDay(Date date1, Date date2) {
        Intrinsics.checkNotNullParameter(date1, "date1");
        Intrinsics.checkNotNullParameter(date2, "date2");
        // Each date becomes a LocalDate in the device's default zone. Two instants that fall on
        // different days in UTC can still count as the same day locally.
        LocalDate localDate1 = date1.toInstant()
                .atZone(ZoneId.systemDefault()).toLocalDate();
        Intrinsics.checkNotNullExpressionValue(localDate1, "date1.toInstant()\n      …           .toLocalDate()");
        LocalDate localDate2 = date2.toInstant()
                .atZone(ZoneId.systemDefault()).toLocalDate();
        Intrinsics.checkNotNullExpressionValue(localDate2, "date2.toInstant()\n      …           .toLocalDate()");
        return localDate1.isEqual(localDate2);
    }

    /** First instant of the date's month. */
    public static Date computePeriodStart(Date date) {
        return DateExtKt.startOfMonth(date);
    }

    /** Last instant of the date's month. */
    public static Date computePeriodEnd(Date date) {
        return DateExtKt.endOfMonth(date);
    }

    public static boolean isCurrentYear(Date date) {
        return DateExtKt.isInThisYear(date);
    }

    public static boolean isToday(Date date) {
        return isSameDay(date, new Date());
    }

    /** The colour as "#RRGGBB", the form the chart takes. */
    public static String toHexColor(int color) {
        // The mask drops the alpha byte, and %06X pads to six uppercase digits. For example,
        // 0x80FF0000 gives "#FF0000" and 0xFF0000FF gives "#0000FF".
        return String.format("#%06X", 0xFFFFFF & color);
    }
}
