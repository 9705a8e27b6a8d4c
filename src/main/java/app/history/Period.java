/*
 * The lengths of date window the history can be filtered by.
 */
package app.history;

public enum Period {
    DAILY,
    WEEKLY,
    MONTHLY;

    Period() {
    }
}
