/*
 * Holds the last changelog version code as an immutable value, with value-based equality, hashing
 * and a readable string form.
 */
package app.changelog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ktx.FragmentExtKt;

  public final class ChangelogPreferences {

    public final int lastVersion;

    public ChangelogPreferences(int lastVersion) {
      this.lastVersion = lastVersion;
    }

    @NonNull
    public String toString() {
      return FragmentExtKt.appendIntAndString(FragmentExtKt.newBuilder("ChangelogPreferences(lastVersion="), this.lastVersion, ")");
    }

    @Override
    public int hashCode() {
      return Integer.hashCode(this.lastVersion);
    }

    @Override
    public boolean equals(@Nullable Object other) {
      // Two objects are equal when they are the same instance, or when the other is a
      // ChangelogPreferences with the same lastVersion. Null and other types give false, which
      // keeps equals consistent with hashCode.
      if (this != other) {
        if (other instanceof ChangelogPreferences) {
          ChangelogPreferences preferences = (ChangelogPreferences)other;
          if (this.lastVersion == preferences.lastVersion) {
            return true;
          }
        }

        return false;
      }
      else {
        return true;
      }
    }
  }
