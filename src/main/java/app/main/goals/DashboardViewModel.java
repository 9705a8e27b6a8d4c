package app.main.goals;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.achievement.AchievementRepository;
import app.changelog.ChangelogRepository;
import app.goal.Goal;
import app.goal.GoalRepository;
import app.options.Options;
import app.options.OptionsRepository;
import app.reminder.ReminderNotifier;
import app.task.Task;
import app.task.TaskRepository;

import com.renvinor.three.MainApplication;
import com.renvinor.three.changelog.Changelog;

import e.i.b.e_2;
import e.p.i_2;
import e.p.y;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * All streams are connected in the constructor. The repositories are held for the life of the
 * model.
 */
public final class DashboardViewModel extends ViewModel {
    public final OptionsRepository optionsRepository;
    @NotNull
    public final y<Task> taskSource;
    @NotNull
    public final LiveData<List<Task>> tasks;
    @NotNull
    public final LiveData<List<Task>> allTasks;
    public final y<Date> daySource;
    public final GoalRepository goalRepository;
    @NotNull
    public final LiveData<List<Goal>> dayGoals;
    @NotNull
    public final LiveData<List<Changelog>> changelogs;
    @NotNull
    public final LiveData<List<Changelog>> recentChangelogs;
    @NotNull
    public final LiveData<Integer> achievementCount;
    public final ReminderNotifier dailyReminderManager;
    @NotNull
    public final i.b.f2.b<Options> optionsFlow;
    public final ChangelogRepository changelogRepository;
    @NotNull
    public final LiveData<Options> options;


    public DashboardViewModel(TaskRepository tasksRepository,
                              GoalRepository goalRepository,
                              OptionsRepository optionsRepository,
                              ReminderNotifier dailyReminderManager,
                              ChangelogRepository changelogRepository,
                              AchievementRepository achievementRepository) {
        super();
        this.goalRepository = goalRepository;
        this.optionsRepository = optionsRepository;
        this.dailyReminderManager = dailyReminderManager;
        this.changelogRepository = changelogRepository;
        taskSource = new y<>();
        this.daySource = new y<>();

        i.b.f2.b<List<Task>> tasksFlow = tasksRepository.tasks;
        // Every flow below is wrapped the same way, with the arguments null, 0 and 3.
        LiveData<List<Task>> liveData = i_2.a(tasksFlow, null, 0L, 3);
        this.tasks = liveData;
        i.b.f2.b<List<Task>> allTasksFlow = tasksRepository.allTasks;
        LiveData<List<Task>> allTasksData = i_2.a(allTasksFlow, null, 0L, 3);
        this.allTasks = allTasksData;
        // every value posted to daySource reloads the goals of the current date
        LiveData<List<Goal>> switchMap = e_2.l0(this.daySource, new Function() {
            @Override
            public Object apply(Object obj) {
                GoalRepository goalRepository2 = DashboardViewModel.this.goalRepository;
                // The value posted to daySource is ignored. Each switch reads the clock again, so
                // the goals belong to the moment of the post, not to a posted date.
                Date today = new Date();
                return i_2.a(goalRepository2.goalDao.getGoalsForDay(today), null, 0L, 3);
            }
        });
        this.dayGoals = switchMap;
        i.b.f2.b<List<Changelog>> unreadFlow = changelogRepository.unreadFlow;
        LiveData<List<Changelog>> liveData2 = i_2.a(unreadFlow, null, 0L, 3);
        this.changelogs = liveData2;
        i.b.f2.b<List<Changelog>> changelogsFlow = changelogRepository.changelogsFlow;
        LiveData<List<Changelog>> liveData3 = i_2.a(changelogsFlow, null, 0L, 3);
        this.recentChangelogs = liveData3;
        i.b.f2.b<Integer> unlockedCountFlow = achievementRepository.achievementDao.getUnlockedCountFlow();
        LiveData<Integer> countData = i_2.a(unlockedCountFlow, null, 0L, 3);
        this.achievementCount = countData;
        // Options are exposed twice, as the raw flow in optionsFlow and as LiveData in options.
        i.b.f2.b<Options> options2 = optionsRepository.options;
        this.optionsFlow = options2;
        this.options = i_2.a(options2, null, 0L, 3);

    }

    public static final class Factory implements ViewModelProvider.Factory {
        public final MainApplication app;

        /**
         * Serves any requested class that DashboardViewModel can be assigned to. Any other class
         * throws IllegalArgumentException.
         */
        @NotNull
        @Override
        public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
            if (modelClass.isAssignableFrom(DashboardViewModel.class)) {
                TaskRepository statsRepository = this.app.getStatsRepository();
                GoalRepository statsDao = this.app.getStatsDao();
                OptionsRepository analytics = this.app.getAnalytics();
                ReminderNotifier reminderScheduler = this.app.getReminderScheduler();
                // This cast throws ClassCastException if the value held by notifier is not a
                // ChangelogRepository.
                ChangelogRepository changelogRepository = (ChangelogRepository) this.app.notifier.getValue();
                AchievementRepository ach = this.app.getAchievementRepository();
                DashboardViewModel dashboardViewModel = new DashboardViewModel(statsRepository, statsDao, analytics, reminderScheduler, changelogRepository, ach);
                return (T) dashboardViewModel;
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }

        public Factory(@NotNull MainApplication app) {
            this.app = app;
        }
    }
}
