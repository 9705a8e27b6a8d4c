/*
 * Reads the app's version name once, when the view model is built, from the package manager's info
 * for this package; a failed lookup propagates as NameNotFoundException.
 */
package app.options;

import android.app.Application;
import android.content.pm.PackageManager;

import androidx.lifecycle.AndroidViewModel;

public final class VersionViewModel extends AndroidViewModel {
    public final String versionName;

    public VersionViewModel(Application app) throws PackageManager.NameNotFoundException {
        super(app);
        versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
    }
}
