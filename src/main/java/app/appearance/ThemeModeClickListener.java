package app.appearance;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDelegate;


public final class ThemeModeClickListener implements DialogInterface.OnClickListener {

  public final AppearanceModeListener callback;

  public ThemeModeClickListener(final AppearanceModeListener callback) {
    this.callback = callback;
  }

  @Override public final void onClick(final DialogInterface dialog, final int which) {
    final int mode;
    // which is the tapped item's index: 0 is light, 1 is dark and 2 follows the system. Any other
    // index falls back to AppCompatDelegate.getDefaultNightMode().
    switch(which) {
      case 0:
        mode = AppCompatDelegate.MODE_NIGHT_NO;
        break;
      case 1:
        mode = AppCompatDelegate.MODE_NIGHT_YES;
        break;
      case 2:
        mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        break;
      default:
        mode = AppCompatDelegate.getDefaultNightMode();
        break;
    }

    // The callback gets the mode before the dialog is dismissed.
    callback.onModeSelected(mode);
    dialog.dismiss();
  }
}
