/*
 * The achievement list's filter choices; the view model maps them by ordinal, so their order
 * matters.
 */
package app.achievement;

public enum AchievementFilter {
    ALL,
    COMPLETED,
    INCOMPLETE
}
