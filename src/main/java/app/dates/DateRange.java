/*
 * Pairs a start and end date with a label formatter and computes an inclusive day count once at
 * construction. contains tests a timestamp against both bounds inclusively, and equals and
 * hashCode cover all three fields.
 */
package app.dates;

import kotlin.jvm.internal.Intrinsics;

import app.ktx.FragmentExtKt;
import app.time.DateExtKt;

import java.time.temporal.ChronoUnit;
import java.util.Date;

public final class DateRange {

    public final Date start;
    public final Date end;
    public final DateLabelFormatter descriptor;
    public final long dayCount;

    /**
     * The day count is fixed here. Example: start and end on the same calendar day give 1, end two
     * days after start gives 3, and end one day before start gives 0.
     */
    public DateRange(Date start, Date end, DateLabelFormatter descriptor) {
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(end, "end");
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        this.start = start;
        this.end = end;
        this.descriptor = descriptor;
        end.getTime();
        start.getTime();
        // Number of calendar days covered, both ends included.
        this.dayCount = ChronoUnit.DAYS.between(DateExtKt.toLocalDate(start, null, 1), DateExtKt.toLocalDate(end, null, 1)) + 1L;
    }

    public final boolean contains(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // Both bounds are inclusive and compared in milliseconds, so a date equal to start or end
        // is inside.
        return date.getTime() >= this.start.getTime() && date.getTime() <= this.end.getTime();
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DateRange) {
                DateRange dateRange = (DateRange) other;
                // DateLabelFormatter does not override equals, so two ranges are equal only when
                // they hold the same formatter instance as well as equal dates.
                if (!Intrinsics.areEqual(this.start, dateRange.start) || !Intrinsics.areEqual(this.end, dateRange.end) || !Intrinsics.areEqual(this.descriptor, dateRange.descriptor)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        Date start = this.start;
        int descriptorHash = 0;
        // Combined as (startHash * 31 + endHash) * 31 + descriptorHash, over the same fields
        // equals compares.
        int startHash = (start != null ? start.hashCode() : 0) * 31;
        Date end = this.end;
        int startEndHash = (startHash + (end != null ? end.hashCode() : 0)) * 31;
        DateLabelFormatter descriptor = this.descriptor;
        if (descriptor != null) {
            descriptorHash = descriptor.hashCode();
        }
        return startEndHash + descriptorHash;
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
