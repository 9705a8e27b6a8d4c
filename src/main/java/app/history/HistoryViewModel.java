package app.history;

import androidx.lifecycle.LiveData;

import app.dates.DateLabelFormatter;
import app.dates.DateRange;
import app.goal.CategoryRanking;
import app.goal.GoalRepository;
import app.goal.GoalsDayResume;
import app.goal.TaskRanking;
import app.task.TaskCategory;

import e.p.g0;
import e.p.i0;
import e.p.i_2;
import e.p.w;
import e.p.y;

import j$.time.LocalDate;
import j$.time.LocalTime;
import j$.time.ZoneId;
import j$.time.temporal.ChronoUnit;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Holds the selected period and date, derives the current, previous and next ranges from them, and
 * merges per-category daily resumes into chartData.
 */
public final class HistoryViewModel extends g0 {

    public final GoalRepository goalRepository;

    /** All selectable periods for date filtering */
    public final y<List<Period>> periods;

    /** Selected period for date filtering */
    public final y<Period> selectedPeriod;

    /** Next period for date filtering, may be null */
    public final y<DateRange> nextDateRange;

    /** Previous period for date filtering */
    public final y<DateRange> previousDateRange;

    public final DateLabelFormatter rangeOptions = new DateLabelFormatter();

    /** Selected date */
    public Date selectedDate;

    /** Range containing the selected date on the selected period */
    public final y<DateRange> currentDateRange;

    /** Task rankings within the current date range */
    public final LiveData<List<TaskRanking>> intellectualRecords;

    /** Category rankings within the current date range */
    public final LiveData<List<CategoryRanking>> summaryRecords;

    public final LiveData<List<GoalsDayResume>> intellectualRecords2;

    public final LiveData<List<GoalsDayResume>> personalRecords;

    public final LiveData<List<GoalsDayResume>> physicalRecords;

    public final w<HistoryChartData> chartData;

    public HistoryViewModel(GoalRepository goalRepository) {
        super();
        this.goalRepository = goalRepository;
        selectedDate = new Date();
        periods = new y<>(h.o.i_2.r(Period.values()));
        selectedPeriod = new y<>(Period.WEEKLY);
        currentDateRange = new y<>();
        previousDateRange = new y<>();
        nextDateRange = new y<>();
        chartData = new w<>();
        intellectualRecords = e.i.b.e_2.l0(currentDateRange,
                range -> i_2.a(goalRepository.goalDao.observeTaskRankings(range.start, range.end), null, 0L, 3));
        summaryRecords = e.i.b.e_2.l0(currentDateRange,
                range -> i_2.a(goalRepository.goalDao.observeCategoryRankings(range.start, range.end), null, 0L, 3));
        intellectualRecords2 = e.i.b.e_2.l0(currentDateRange,
                new CategoryRangeMapper<>(0, this));
        personalRecords = e.i.b.e_2.l0(currentDateRange,
                new CategoryRangeMapper<>(1, this));
        physicalRecords = e.i.b.e_2.l0(currentDateRange,
                new CategoryRangeMapper<>(2, this));
        selectedDate = new Date();
        // Must run before refreshRanges, which reads currentDateRange and does nothing while it is
        // empty.
        updateSelectedRange();
        refreshRanges();
        // The three category sources all feed one chart; each delivery replaces only its own
        // category's item.
        chartData.l(intellectualRecords2, new CategoryObserver<>(0, this));
        chartData.l(personalRecords, new CategoryObserver<>(1, this));
        chartData.l(physicalRecords, new CategoryObserver<>(2, this));
        // Starts with an empty item list because upsertChartItem drops updates while chart data is
        // null.
        chartData.k(new HistoryChartData(new ArrayList<>()));
    }

    /**
     * Builds one zero-filled value per day of the range. A record for the third day of the range
     * lands at index 2. Records outside the range are skipped, and a later record for the same day
     * overwrites an earlier one.
     */
    public static HistoryChartItem buildChartItem(HistoryViewModel conf, DateRange range,
            List<GoalsDayResume> intellectualRecords, TaskCategory category) {
        int daysCount = (int) range.dayCount;
        Double[] values = new Double[daysCount];
        for (int i = 0; i < daysCount; i++) values[i] = 0d;

        for (GoalsDayResume record : intellectualRecords) {
            LocalDate startDate = e.s.a.M(range.start, null, 1);
            LocalDate recordDate = record.date;
            long dayIndex = ChronoUnit.DAYS.between(startDate, recordDate);
            if (dayIndex < 0 || dayIndex >= daysCount) continue;
            values[(int) dayIndex] = (double) record.goalsDone;
        }

        return new HistoryChartItem(h.o.i_2.w(values), category);
    }

    /**
     * Replaces the values of the item with the same category in place, or appends the item if none
     * matches. Both lists must be mutable.
     */
    public static void upsertChartItem(HistoryViewModel conf, HistoryChartItem item) {
        HistoryChartData chartData = conf.chartData.d();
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

        // Sets the same instance again so observers see the in-place change.
        conf.chartData.k(conf.chartData.d());
    }

    /**
     * WEEKLY takes the same week start as computePeriodStart, adds six days, and sets the time to
     * LocalTime.MAX, so the range covers the whole seventh day.
     */
    public Date computePeriodEnd(Date date, Period p) {
        Date maxDate;
        switch (p) {
            case DAILY:
                maxDate = e.s.a.l(date);
                break;
            case WEEKLY:
                maxDate = e.s.a.J(e.s.a.N(e.s.a.F(date), ZoneId.systemDefault())
                        .plusDays(6), null, 1);
                maxDate = e.s.a.J(e.s.a.M(maxDate, null, 1).u(LocalTime.MAX), null, 1);
                break;
            case MONTHLY:
                maxDate = e.s.a.m(date);
                break;
            default:
                // Each Period constant needs a case here and in computePeriodStart.
                throw new h.d_2();
        }
        return maxDate;
    }

    /**
     * Neighbours are found from the day after the current end and the day before the current
     * start, then widened to the full period. selectedPeriod must hold a value. nextDateRange may
     * be published as null; previousDateRange never is.
     */
    public void refreshRanges() {
        DateRange range = currentDateRange.d();

        if (range == null) return;

        Date nextDayDate = e.s.a.J(e.s.a.N(range.end, ZoneId.systemDefault()).plusDays(1), null, 1);
        Date prevDayDate = e.s.a.J(e.s.a.N(range.start, ZoneId.systemDefault()).plusDays(-1), null, 1);

        // Range following the current one
        Date minDate = computePeriodStart(nextDayDate, selectedPeriod.d());
        Date maxDate = computePeriodEnd(nextDayDate, selectedPeriod.d());
        DateRange newRange = new DateRange(minDate, maxDate, rangeOptions);

        minDate = computePeriodStart(prevDayDate, selectedPeriod.d());
        maxDate = computePeriodEnd(prevDayDate, selectedPeriod.d());
        DateRange previousRange = new DateRange(minDate, maxDate, rangeOptions);

        if (e.s.a.v(nextDayDate, null, 1) && !newRange.contains(new Date())) newRange = null;
        nextDateRange.k(newRange);
        previousDateRange.k(previousRange);
    }

    public Date computePeriodStart(Date date, Period p) {
        Date minDate;
        switch (p) {
            case DAILY:
                minDate = e.s.a.D(date);
                break;
            case WEEKLY:
                minDate = e.s.a.F(date);
                break;
            case MONTHLY:
                minDate = e.s.a.E(date);
                break;
            default:
                throw new h.d_2();
        }
        return minDate;
    }

    public void updateSelectedRange() {
        // Fails fast when no period is selected instead of falling into the switch.
        Period p = Objects.requireNonNull(selectedPeriod.d());
        Date minDate = computePeriodStart(selectedDate, p);
        Date maxDate = computePeriodEnd(selectedDate, p);
        currentDateRange.k(new DateRange(minDate, maxDate, rangeOptions));
    }

    /**
     * Sets a new date and recalculates the current, next and previous ranges.
     */
    public void setSelectedDate(Date date) {
        selectedDate = date;
        updateSelectedRange();
        refreshRanges();
    }

    /**
     * Builds only HistoryViewModel. Any class it cannot be assigned to is rejected.
     */
    public static final class ViewModelFactory implements i0.b {

        public final GoalRepository goalRepository;

        public ViewModelFactory(GoalRepository goalRepository) {
            this.goalRepository = goalRepository;
        }

        @Override
        public <T extends g0> T a(Class<T> modelClass) {
            if (!modelClass.isAssignableFrom(HistoryViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            // noinspection unchecked
            return (T) new HistoryViewModel(goalRepository);
        }
    }
}
