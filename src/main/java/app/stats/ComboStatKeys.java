/*
 * Preference key under which the last combo detection time is kept as epoch milliseconds.
 */
package app.stats;

import androidx.datastore.preferences.core.Preferences;

public final class ComboStatKeys {
    public static final ComboStatKeys INSTANCE = new ComboStatKeys();
    public static final Preferences.Key<Long> comboLastDetectKey = new Preferences.Key<>("combo_last_detect");
}
