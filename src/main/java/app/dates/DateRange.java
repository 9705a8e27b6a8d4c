package app.dates;

import kotlin.jvm.internal.Intrinsics;

import app.ktx.FragmentExtKt;
import app.time.DateExtKt;

import java.time.temporal.ChronoUnit;
import java.util.Date;

/**
 * Start and end are kept as given. dayCount is fixed at construction and is not recomputed.
 */
public final class DateRange {

    public final Date start;
    public final Date end;
    public final DateLabelFormatter descriptor;
    public final long dayCount;

    /**
     * Worked example: start and end on the same calendar day give dayCount 1, and Monday to
     * Wednesday gives 3.
     */
    public DateRange(Date date, Date date2, DateLabelFormatter dateLabelFormatter) {
        Intrinsics.checkNotNullParameter(date, "start");
        Intrinsics.checkNotNullParameter(date2, "end");
        Intrinsics.checkNotNullParameter(dateLabelFormatter, "descriptor");
        this.start = date;
        this.end = date2;
        this.descriptor = dateLabelFormatter;
        date2.getTime();
        date.getTime();
        // Number of calendar days covered, both ends included.
        this.dayCount = ChronoUnit.DAYS.between(DateExtKt.toLocalDate(date, null, 1), DateExtKt.toLocalDate(date2, null, 1)) + 1L;
    }

    /**
     * Compares exact milliseconds with both ends inclusive, so a date equal to end is contained.
     */
    public final boolean contains(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        return date.getTime() >= this.start.getTime() && date.getTime() <= this.end.getTime();
    }

    /**
     * dayCount is not compared. Ranges with equal start, end and descriptor are equal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DateRange) {
                DateRange dateRange = (DateRange) other;
                if (!Intrinsics.areEqual(this.start, dateRange.start) || !Intrinsics.areEqual(this.end, dateRange.end) || !Intrinsics.areEqual(this.descriptor, dateRange.descriptor)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the same three fields as equals, so equal ranges always hash alike.
     */
    public int hashCode() {
        Date date = this.start;
        int i2 = 0;
        int hashCode = (date != null ? date.hashCode() : 0) * 31;
        Date date2 = this.end;
        int hashCode2 = (hashCode + (date2 != null ? date2.hashCode() : 0)) * 31;
        DateLabelFormatter dateLabelFormatter = this.descriptor;
        if (dateLabelFormatter != null) {
            i2 = dateLabelFormatter.hashCode();
        }
        return hashCode2 + i2;
    }

    public String toString() {
        StringBuilder sb = FragmentExtKt.newBuilder("DateRange(start=");
        sb.append(this.start);
        sb.append(", end=");
        sb.append(this.end);
        sb.append(", descriptor=");
        sb.append(this.descriptor);
        sb.append(")");
        return sb.toString();
    }
}
