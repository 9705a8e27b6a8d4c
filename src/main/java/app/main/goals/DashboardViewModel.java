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

/**
 * All streams are connected in the constructor. The repositories are held for the life of the
 * model.
 */
public final class DashboardViewModel extends ViewModel {
    public final OptionsRepository optionsRepository;
    @NotNull
    public final MutableLiveData<Task> selectedTask;
    @NotNull
    public final LiveData<List<Task>> tasksRemaining;
    @NotNull
    public final LiveData<List<Task>> allTasks;
    public final MutableLiveData<Date> daySource;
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

        kotlinx.coroutines.flow.Flow<List<Task>> tasksFlow = tasksRepository.getTasks();
        // Every flow below is wrapped the same way, with the arguments null, 0 and 3.
        LiveData<List<Task>> liveData = FlowLiveDataConversions.asLiveData(tasksFlow);
        this.tasksRemaining = liveData;
        kotlinx.coroutines.flow.Flow<List<Task>> allTasksFlow = tasksRepository.getAllTasks();
        LiveData<List<Task>> allTasksData = FlowLiveDataConversions.asLiveData(allTasksFlow);
        this.allTasks = allTasksData;
        // every value posted to daySource reloads the goals of the current date
        LiveData<List<Goal>> switchMap = Transformations.switchMap(this.daySource, new Function1<Date, LiveData<List<Goal>>>() {
            @Override
            public LiveData<List<Goal>> invoke(Date obj) {
                GoalRepository goalRepository2 = DashboardViewModel.this.goalRepository;
                // The value posted to daySource is ignored. Each switch reads the clock again, so
                // the goals belong to the moment of the post, not to a posted date.
                Date today = new Date();
                return FlowLiveDataConversions.asLiveData(goalRepository2.goalDao.observeGoalsForDay(today));
            }
        });
        this.dayGoals = switchMap;
        kotlinx.coroutines.flow.Flow<List<Changelog>> unreadFlow = changelogRepository.getUnreadChangelogsFlow();
        LiveData<List<Changelog>> liveData2 = FlowLiveDataConversions.asLiveData(unreadFlow);
        this.changelogs = liveData2;
        kotlinx.coroutines.flow.Flow<List<Changelog>> changelogsFlow = changelogRepository.getChangelogsFlow();
        LiveData<List<Changelog>> liveData3 = FlowLiveDataConversions.asLiveData(changelogsFlow);
        this.recentChangelogs = liveData3;
        kotlinx.coroutines.flow.Flow<Integer> unlockedCountFlow = achievementRepository.achievementDao.observeCompletedCount();
        LiveData<Integer> countData = FlowLiveDataConversions.asLiveData(unlockedCountFlow);
        this.achievementCount = countData;
        // Options are exposed twice, as the raw flow in optionsFlow and as LiveData in options.
        kotlinx.coroutines.flow.Flow<Options> options2 = optionsRepository.getOptions();
        this.optionsFlow = options2;
        this.options = FlowLiveDataConversions.asLiveData(options2);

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
                TaskRepository taskRepository = this.app.getTaskRepository();
                GoalRepository goalRepository = this.app.getGoalRepository();
                OptionsRepository optionsRepository = this.app.getOptionsRepository();
                ReminderNotifier reminderNotifier = this.app.getReminderNotifier();
                ChangelogRepository changelogRepository = this.app.changelogRepository.getValue();
                AchievementRepository achievementRepository = this.app.getAchievementRepository();
                DashboardViewModel dashboardViewModel = new DashboardViewModel(taskRepository, goalRepository, optionsRepository, reminderNotifier, changelogRepository, achievementRepository);
                return (T) dashboardViewModel;
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }

        public Factory(@NotNull MainApplication app) {
            this.app = app;
        }
    }
}
