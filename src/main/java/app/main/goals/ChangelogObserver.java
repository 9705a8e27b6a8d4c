/*
 * Watches the changelog list and, when it has entries, sends the goals screen's navigation
 * controller to the changelog screen. The fragment it navigates from is reached through the
 * watcher passed in at construction.
 */
package app.main.goals;

import androidx.lifecycle.Observer;

import com.renvinor.proday.R;
import com.renvinor.three.changelog.Changelog;
import com.renvinor.three.ui.main.DailyGoalsFragment;
import com.renvinor.three.utils.UtilsKt;

import androidx.navigation.fragment.NavHostFragment;

import java.util.List;

public final class ChangelogObserver<T> implements Observer<List<? extends Changelog>> {
    public final DailyGoalsFragment.ChangelogWatcher watcher;

    public ChangelogObserver(DailyGoalsFragment.ChangelogWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onChanged(List<? extends Changelog> changelogs) {
        // opens the changelog screen as soon as there is something to show
        if (!changelogs.isEmpty()) {
            UtilsKt.navigateTo(NavHostFragment.findNavController(this.watcher.goalsFragment), R.id.action_mainFragment_to_changelogFragment);
        }
    }
}
