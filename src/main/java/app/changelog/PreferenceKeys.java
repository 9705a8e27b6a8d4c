package app.changelog;

public final class PreferenceKeys {

  // Never assigned; only the static key is used.
  public static final PreferenceKeys INSTANCE = null;

  /**
   * "last_version" holds the newest changelog version code that has been read.
   */
  public static final e.l.b.h.d_2.a<Integer> lastVersionKey = e.i.b.e_2.N("last_version");
}
