/*
 * Backs the dashboard screen by turning repository flows for tasks, changelogs, completed
 * achievements and options into LiveData. It also derives the current day's goals each time a day
 * trigger fires. Each converted LiveData collects its flow only while it has active observers.
 * selectedTask and daySource are plain holders that are set from outside, and neither holds a
 * value until something is posted. The nested factory takes every repository from the application
 * and passes them in.
 */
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

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import kotlin.jvm.functions.Function1;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class DashboardViewModel extends ViewModel {
    public final OptionsRepository optionsRepository;
    @NotNull
    public final MutableLiveData<Task> selectedTask;
    @NotNull
    public final LiveData<List<Task>> tasks;
    @NotNull
    public final LiveData<List<Task>> userTasks;
    /**
     * Starts empty, so dayGoals emits nothing until a first value is posted here.
     */
    public final MutableLiveData<Date> daySource;
    public final GoalRepository goalRepository;
    @NotNull
    public final LiveData<List<Goal>> dayGoals;
    @NotNull
    public final LiveData<List<Changelog>> unreadChangelogs;
    @NotNull
    public final LiveData<List<Changelog>> allChangelogs;
    @NotNull
    public final LiveData<Integer> achievementCount;
    public final ReminderNotifier dailyReminderManager;
    @NotNull
    public final kotlinx.coroutines.flow.Flow<Options> optionsFlow;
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
        selectedTask = new MutableLiveData<>();
        this.daySource = new MutableLiveData<>();

        // Every flow below is wrapped the same way, with the default context and timeout.
        this.tasks = FlowLiveDataConversions.asLiveData(tasksRepository.getTasks());
        this.userTasks = FlowLiveDataConversions.asLiveData(tasksRepository.getUserTasks());
        // every value posted to daySource reloads the goals of the current date
        this.dayGoals = Transformations.switchMap(this.daySource, new Function1<Date, LiveData<List<Goal>>>() {
            @Override
            public LiveData<List<Goal>> invoke(Date postedDay) {
                Date today = new Date();
                return FlowLiveDataConversions.asLiveData(DashboardViewModel.this.goalRepository.goalDao.observeGoalsForDay(today));
            }
        });
        this.unreadChangelogs = FlowLiveDataConversions.asLiveData(changelogRepository.getUnreadChangelogsFlow());
        this.allChangelogs = FlowLiveDataConversions.asLiveData(changelogRepository.getChangelogsFlow());
        this.achievementCount = FlowLiveDataConversions.asLiveData(achievementRepository.achievementDao.observeCompletedCount());
        this.optionsFlow = optionsRepository.getOptions();
        this.options = FlowLiveDataConversions.asLiveData(this.optionsFlow);

    }

    /**
     * Builds DashboardViewModel instances for a ViewModelProvider, using the repositories of the
     * application it was given.
     */
    public static final class Factory implements ViewModelProvider.Factory {
        public final MainApplication app;

        @NotNull
        @Override
        public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
            // isAssignableFrom also accepts supertypes, so a request for ViewModel itself returns
            // a DashboardViewModel; any unrelated class falls through to the exception.
            if (modelClass.isAssignableFrom(DashboardViewModel.class)) {
                // The repositories are fetched from the application each time create runs.
                TaskRepository taskRepository = this.app.getTaskRepository();
                GoalRepository goalRepository = this.app.getGoalRepository();
                OptionsRepository optionsRepository = this.app.getOptionsRepository();
                ReminderNotifier reminderNotifier = this.app.getReminderNotifier();
                // Unlike the others, this repository is read through getValue() on the
                // application's changelogRepository field.
                ChangelogRepository changelogRepository = this.app.changelogRepository.getValue();
                AchievementRepository achievementRepository = this.app.getAchievementRepository();
                // This unchecked cast holds because of the assignability test above.
                return (T) new DashboardViewModel(taskRepository, goalRepository, optionsRepository, reminderNotifier, changelogRepository, achievementRepository);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }

        public Factory(@NotNull MainApplication app) {
            this.app = app;
        }
    }
}
