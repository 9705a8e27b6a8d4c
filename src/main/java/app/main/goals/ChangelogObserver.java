package app.main.goals;

import androidx.lifecycle.Observer;

import com.renvinor.proday.R;
import com.renvinor.three.changelog.Changelog;
import com.renvinor.three.ui.main.DailyGoalsFragment;
import com.renvinor.three.utils.UtilsKt;

import androidx.navigation.fragment.NavHostFragment;

import java.util.List;

public final class ChangelogObserver<T> implements Observer<List<? extends Changelog>> {
    public final DailyGoalsFragment.ChangelogWatcher fragment;

    public ChangelogObserver(DailyGoalsFragment.ChangelogWatcher fragment) {
        this.fragment = fragment;
    }

    /**
     * Only a non-empty list navigates, and every non-empty emission navigates again. An empty list
     * does nothing.
     */
    @Override
    public void onChanged(List<? extends Changelog> collection) {
        // opens the changelog screen as soon as there is something to show
        if (!collection.isEmpty()) {
            UtilsKt.navigateTo(NavHostFragment.findNavController(this.fragment.this$0), R.id.action_mainFragment_to_changelogFragment);
        }
    }
}
