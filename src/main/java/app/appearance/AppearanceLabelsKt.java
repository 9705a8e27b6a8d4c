/*
 * Maps an AppCompatDelegate night-mode constant to its localized label, so that a stored or
 * selected mode can be shown as text.
 */
package app.appearance;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.renvinor.proday.R;

public final class AppearanceLabelsKt {

  /**
   * Light, dark and follow-system modes map to their string resources. Any other mode value gives
   * an empty string, never null.
   */
  public static final String modeLabel(final int mode, final Context context) {
    final String output;
    switch(mode) {
      case AppCompatDelegate.MODE_NIGHT_NO:
        output = context.getString(R.string.appearance_light);
        break;
      case AppCompatDelegate.MODE_NIGHT_YES:
        output = context.getString(R.string.appearance_dark);
        break;
      case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
        output = context.getString(R.string.appearance_system);
        break;
      default:
        output = "";
        break;
    }

    return output;
  }}
