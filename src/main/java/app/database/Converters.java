/*
 * Converts between storage forms and app types: a Date to epoch milliseconds and back, passing
 * null through unchanged, and a TaskCategory to its ordinal and back.
 */
package app.database;

import app.task.TaskCategory;

import java.util.Date;

public final class Converters {
    public final Long dateToTimestamp(Date date) {
        return date != null ? Long.valueOf(date.getTime()) : null;
    }

    public final Date timestampToDate(Long timestamp) {
        return timestamp != null ? new Date(timestamp.longValue()) : null;
    }

    public final int enumToOrdinal(TaskCategory value) {
        return value.ordinal();
    }

    public final TaskCategory ordinalToEnum(int value) {
        return TaskCategory.values()[value];
    }
}
