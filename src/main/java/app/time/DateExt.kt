package app.time

import app.dates.ZeroProvider
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import java.util.Date
import java.util.Locale

// Date helpers of the app, in the default time zone unless a zone is given. The helpers taking
// (zone, defaultsMask) are called from Java as (date, null, 1): a set bit 0 means the system zone.

private fun zoneOf(zone: ZoneId?, defaultsMask: Int): ZoneId =
    if (defaultsMask and 1 != 0 || zone == null) ZoneId.systemDefault() else zone

fun Date.toLocalDateTime(zone: ZoneId): LocalDateTime = LocalDateTime.ofInstant(toInstant(), zone)

fun Date.toLocalDate(zone: ZoneId? = null, defaultsMask: Int = 1): LocalDate =
    toLocalDateTime(zoneOf(zone, defaultsMask)).toLocalDate()

fun LocalDateTime.toDate(zone: ZoneId? = null, defaultsMask: Int = 1): Date =
    Date.from(atZone(zoneOf(zone, defaultsMask)).toInstant())

fun addDays(date: Date, days: Long): LocalDateTime = date.toLocalDateTime(ZoneId.systemDefault()).plusDays(days)

/** The same time of day on the next calendar day. */
fun Date.nextDay(): Date = addDays(this, 1).toDate()

fun Date.startOfDay(): Date = toLocalDate().atStartOfDay().toDate()

fun Date.endOfDay(): Date = toLocalDate().atTime(LocalTime.MAX).toDate()

/** Start of the week holding the date; the first day of the week follows the default locale. */
fun Date.startOfWeek(): Date =
    toLocalDate().with(TemporalAdjusters.previousOrSame(WeekFields.of(Locale.getDefault()).firstDayOfWeek))
        .atStartOfDay().toDate()

fun Date.startOfMonth(): Date = toLocalDate().withDayOfMonth(1).atStartOfDay().toDate()

fun Date.endOfMonth(): Date = toLocalDate().with(TemporalAdjusters.lastDayOfMonth()).atTime(LocalTime.MAX).toDate()

fun Date.isInThisYear(): Boolean = toLocalDate().year == LocalDate.now().year

/** True when the date's day comes after today. */
fun Date.isAfterToday(zone: ZoneId? = null, defaultsMask: Int = 1): Boolean =
    toLocalDate(zone, defaultsMask).isAfter(LocalDate.now(zoneOf(zone, defaultsMask)))

/** The list followed by zeros up to size elements. */
fun List<Double>.padWithZeros(size: Int): List<Double> =
    this + List(maxOf(0, size - this.size)) { ZeroProvider.instance.invoke() as Double }
