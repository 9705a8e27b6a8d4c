package app.options;

import androidx.datastore.preferences.core.Preferences;

public final class OptionsKeys {
    // Never instantiated; only the static keys are used.
    public static final OptionsKeys INSTANCE = null;
    /**
     * These names are what the file stores. Renaming one leaves the old values unread.
     */
    public static final Preferences.Key<Boolean> firstTimeKey = e.i.b.e_2.g("first_time");
    public static final Preferences.Key<Integer> appearanceKey = e.i.b.e_2.N("appearance");
    public static final Preferences.Key<Boolean> dailyReminderKey = e.i.b.e_2.g("daily_reminder");
}
