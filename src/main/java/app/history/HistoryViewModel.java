/*
 * Drives the history screen by keeping a selected date and period. It derives the date range that
 * holds the date plus the ranges just before and after it, and feeds every range change into
 * repository queries. currentDateRange is the hub: switchMap turns it into task rankings, category
 * rankings and one stream of daily resumes per category. The three category streams feed chartData
 * through CategoryObserver. setSelectedDate recomputes the current range before the neighbouring
 * ones, because refreshRanges reads the current range.
 */
package app.history;

import androidx.lifecycle.LiveData;

import app.dates.DateLabelFormatter;
import app.dates.DateRange;
import app.goal.CategoryRanking;
import app.goal.GoalRepository;
import app.goal.GoalsDayResume;
import app.goal.TaskRanking;
import app.task.TaskCategory;
import app.time.DateExtKt;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class HistoryViewModel extends ViewModel {

    /**
     * Read by CategoryRangeMapper, and by the ranking queries through its goalDao.
     */
    public final GoalRepository goalRepository;

    /** All selectable periods for date filtering */
    public final MutableLiveData<List<Period>> periods;

    /** Selected period for date filtering */
    public final MutableLiveData<Period> selectedPeriod;

    /** Next period for date filtering, may be null */
    public final MutableLiveData<DateRange> nextDateRange;

    /** Previous period for date filtering */
    public final MutableLiveData<DateRange> previousDateRange;

    public final DateLabelFormatter rangeDescriptor = new DateLabelFormatter(false, 1);

    /** Selected date */
    public Date selectedDate;

    /** Range containing the selected date on the selected period */
    public final MutableLiveData<DateRange> currentDateRange;

    /** Task rankings within the current date range */
    public final LiveData<List<TaskRanking>> taskRankings;

    /** Category rankings within the current date range */
    public final LiveData<List<CategoryRanking>> categoryRankings;

    public final LiveData<List<GoalsDayResume>> intellectualRecords;

    public final LiveData<List<GoalsDayResume>> personalRecords;

    public final LiveData<List<GoalsDayResume>> physicalRecords;

    /**
     * Starts as empty chart data and gains or updates one item per category as the record streams
     * emit.
     */
    public final MediatorLiveData<HistoryChartData> chartData;

    public HistoryViewModel(GoalRepository goalRepository) {
        super();
        this.goalRepository = goalRepository;
        selectedDate = new Date();
        // Offers every Period constant in declaration order.
        periods = new MutableLiveData<>(kotlin.collections.ArraysKt.toList(Period.values()));
        // Weekly is the period used when the screen opens.
        selectedPeriod = new MutableLiveData<>(Period.WEEKLY);
        currentDateRange = new MutableLiveData<>();
        previousDateRange = new MutableLiveData<>();
        nextDateRange = new MutableLiveData<>();
        chartData = new MediatorLiveData<>();
        taskRankings = Transformations.switchMap(currentDateRange,
                range -> FlowLiveDataConversions.asLiveData(goalRepository.goalDao.observeTaskRankings(range.start, range.end)));
        categoryRankings = Transformations.switchMap(currentDateRange,
                range -> FlowLiveDataConversions.asLiveData(goalRepository.goalDao.getCategoryRankings(range.start, range.end)));
        intellectualRecords = Transformations.switchMap(currentDateRange,
                new CategoryRangeMapper<>(0, this));
        personalRecords = Transformations.switchMap(currentDateRange,
                new CategoryRangeMapper<>(1, this));
        physicalRecords = Transformations.switchMap(currentDateRange,
                new CategoryRangeMapper<>(2, this));
        selectedDate = new Date();
        // The current range must exist before refreshRanges, which returns early without it. It
        // must also exist before records arrive, since CategoryObserver requires it to be
        // non-null.
        updateSelectedRange();
        refreshRanges();
        chartData.addSource(intellectualRecords, new CategoryObserver<>(0, this));
        chartData.addSource(personalRecords, new CategoryObserver<>(1, this));
        chartData.addSource(physicalRecords, new CategoryObserver<>(2, this));
        // Set after the sources are added; upsertChartItem does nothing while this value is null.
        chartData.setValue(new HistoryChartData(new ArrayList<>()));
    }

    /**
     * Fills one zero per day of the range, then writes each record's goalsDone at its day offset
     * from the range start. Records outside the range are dropped, and a later record for the same
     * day overwrites an earlier one. For example, a seven-day range starting on a Monday and a
     * Wednesday record with 2 goals done give [0, 0, 2, 0, 0, 0, 0].
     */
    public static HistoryChartItem buildChartItem(HistoryViewModel viewModel, DateRange range,
            List<GoalsDayResume> records, TaskCategory category) {
        int daysCount = (int) range.dayCount;
        Double[] values = new Double[daysCount];
        for (int i = 0; i < daysCount; i++) values[i] = 0d;

        for (GoalsDayResume record : records) {
            LocalDate startDate = DateExtKt.toLocalDate(range.start, null, 1);
            LocalDate recordDate = record.date;
            long dayIndex = ChronoUnit.DAYS.between(startDate, recordDate);
            if (dayIndex < 0 || dayIndex >= daysCount) continue;
            values[(int) dayIndex] = (double) record.goalsDone;
        }

        return new HistoryChartItem(kotlin.collections.ArraysKt.toMutableList(values), category);
    }

    /**
     * Replaces the values of the item with the same category in place, comparing categories by
     * reference, or appends the item if none matches. It then sets the same chart data again.
     */
    public static void upsertChartItem(HistoryViewModel viewModel, HistoryChartItem item) {
        HistoryChartData chartData = viewModel.chartData.getValue();
        if (chartData == null) return;

        boolean updated = false;
        for (HistoryChartItem it : chartData.items) {
            if (it.category != item.category) continue;
            it.values.clear();
            it.values.addAll(item.values);
            updated = true;
            break;
        }
        if (!updated) chartData.items.add(item);

        // LiveData dispatches on every setValue, even with the same object, which is how the
        // in-place change reaches observers.
        viewModel.chartData.setValue(viewModel.chartData.getValue());
    }

    /**
     * Returns the last moment of the period holding the date; for a week, that is the end of the
     * day six days after the week's start.
     */
    public Date computePeriodEnd(Date date, Period p) {
        Date maxDate;
        switch (p) {
            case DAILY:
                maxDate = DateExtKt.endOfDay(date);
                break;
            case WEEKLY:
                maxDate = DateExtKt.toDate(DateExtKt.toLocalDateTime(DateExtKt.startOfWeek(date), ZoneId.systemDefault())
                        .plusDays(6), null, 1);
                maxDate = DateExtKt.toDate(DateExtKt.toLocalDate(maxDate, null, 1).atTime(LocalTime.MAX), null, 1);
                break;
            case MONTHLY:
                maxDate = DateExtKt.endOfMonth(date);
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return maxDate;
    }

    /**
     * Finds the periods, under the selected period, that hold the day after the current range and
     * the day before it, and publishes them as the next and previous ranges.
     */
    public void refreshRanges() {
        DateRange range = currentDateRange.getValue();

        if (range == null) return;

        Date nextDayDate = DateExtKt.toDate(DateExtKt.toLocalDateTime(range.end, ZoneId.systemDefault()).plusDays(1), null, 1);
        Date prevDayDate = DateExtKt.toDate(DateExtKt.toLocalDateTime(range.start, ZoneId.systemDefault()).plusDays(-1), null, 1);

        // Range following the current one
        Date minDate = computePeriodStart(nextDayDate, selectedPeriod.getValue());
        Date maxDate = computePeriodEnd(nextDayDate, selectedPeriod.getValue());
        DateRange nextRange = new DateRange(minDate, maxDate, rangeDescriptor);

        minDate = computePeriodStart(prevDayDate, selectedPeriod.getValue());
        maxDate = computePeriodEnd(prevDayDate, selectedPeriod.getValue());
        DateRange previousRange = new DateRange(minDate, maxDate, rangeDescriptor);

        // When the day after the current range is later than today and the candidate does not
        // include now, next becomes null, so there is no wholly future range to move to.
        if (DateExtKt.isAfterToday(nextDayDate, null, 1) && !nextRange.contains(new Date())) nextRange = null;
        nextDateRange.setValue(nextRange);
        previousDateRange.setValue(previousRange);
    }

    /**
     * Returns the first moment of the period holding the date.
     */
    public Date computePeriodStart(Date date, Period p) {
        Date minDate;
        switch (p) {
            case DAILY:
                minDate = DateExtKt.startOfDay(date);
                break;
            case WEEKLY:
                minDate = DateExtKt.startOfWeek(date);
                break;
            case MONTHLY:
                minDate = DateExtKt.startOfMonth(date);
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return minDate;
    }

    public void updateSelectedRange() {
        // Throws if no period is selected.
        Period p = Objects.requireNonNull(selectedPeriod.getValue());
        Date minDate = computePeriodStart(selectedDate, p);
        Date maxDate = computePeriodEnd(selectedDate, p);
        currentDateRange.setValue(new DateRange(minDate, maxDate, rangeDescriptor));
    }

    /**
     * Sets a new date and recalculates the current, next and previous ranges.
     */
    public void setSelectedDate(Date date) {
        selectedDate = date;
        updateSelectedRange();
        refreshRanges();
    }

    public static final class ViewModelFactory implements ViewModelProvider.Factory {

        public final GoalRepository goalRepository;

        public ViewModelFactory(GoalRepository goalRepository) {
            this.goalRepository = goalRepository;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Only a class that HistoryViewModel can be assigned to is accepted; anything else
            // throws IllegalArgumentException.
            if (!modelClass.isAssignableFrom(HistoryViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            // noinspection unchecked
            return (T) new HistoryViewModel(goalRepository);
        }
    }
}
