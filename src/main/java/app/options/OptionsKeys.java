/*
 * Typed preference keys that the update actions read and write; each string is the name stored on
 * disk, so renaming one loses the saved value.
 */
package app.options;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class OptionsKeys {
    // Never instantiated; only the static keys are used.
    public static final OptionsKeys INSTANCE = null;
    public static final Preferences.Key<Boolean> firstTimeKey = PreferencesKeys.booleanKey("first_time");
    public static final Preferences.Key<Integer> appearanceKey = PreferencesKeys.intKey("appearance");
    public static final Preferences.Key<Boolean> dailyReminderKey = PreferencesKeys.booleanKey("daily_reminder");
}
