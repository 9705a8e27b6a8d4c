package app.changelog;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class PreferenceKeys {

  // Never assigned; only the static key is used.
  public static final PreferenceKeys INSTANCE = null;

  /**
   * "last_version" holds the newest changelog version code that has been read.
   */
  public static final Preferences.Key<Integer> lastVersionKey = PreferencesKeys.intKey("last_version");
}
