/*
 * Brings achievement stats up to date by walking, day by day, the goals done since the last combo
 * detection up to an end date. `updateStatsNow` takes the first value of the daily stats flow and
 * gives it to a `ProdayStatsUpdater` collector. Its `emit` picks the first day to walk, reads each
 * day's goals from the goal DAO and tallies counters and streaks. Streaks resume from their stored
 * values. Counters are stored as increments, while streak and best-streak values overwrite the
 * stored ones when they differ. The end date becomes the new detection point before the stats are
 * written, and `onComplete` then gets the keys of every written stat.
 */
package app.stats

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.task.TaskCategory
import app.time.addDays
import app.time.startOfDay
import app.time.toDate
import app.time.toLocalDate
import java.time.temporal.ChronoUnit
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.take
import timber.log.Timber

/**
 * Collector that runs one stats pass per emitted options value. The three maps are passed in empty
 * and filled by `emit`: `statsByType` holds the window's counters, `increments` holds the non-zero
 * ones, and `dirtyValues` holds the streak values that differ from storage.
 */
internal class ProdayStatsUpdater(
    private val dependencies: ProdayStatsDependencies,
    private val endDate: Date,
    private val onComplete: (List<AchievementStat>) -> Unit,
    private val statsByType: HashMap<AchievementStat, Int>,
    private val increments: Ref.ObjectRef<Map<AchievementStat, Int>>,
    private val dirtyValues: HashMap<AchievementStat, Int>,
) : FlowCollector<ProdayStatsOptions> {
    /**
     * The stored stat rows are read once up front and only used to spot streak values that
     * changed.
     */
    override suspend fun emit(value: ProdayStatsOptions) {
        val prodayStatRepository = dependencies.prodayStatRepository
        val allStats = prodayStatRepository.statDao.getAllStats()
        // The detection point is chosen in order: a positive `comboLastDetect`; otherwise the day
        // before the first goal, so that goal's day gets walked; otherwise `endDate`, which always
        // leads to the skip below.
        val latestDetect = value.comboLastDetect.takeIf { it.time > 0 }
            ?: dependencies.goalRepository.goalDao.firstGoal?.date?.let {
                addDays(it, -1).toDate()
            }
            ?: endDate
        val sinceDate = latestDetect.startOfDay()
        // Walking starts the day after the detection day, since that day was covered by the pass
        // that stored it. For example, a detection on the 10th gives a start on the 11th.
        val startDate = addDays(sinceDate, 1).toDate()
        // There is nothing to walk, so `onComplete` gets an empty list and neither the detection
        // date nor any stat is written.
        if (startDate >= endDate) {
            if (Timber.treeCount > 0) Timber.d("Skip ProdayStat, startDate >= endDate (${startDate})(${endDate})")
            onComplete(arrayListOf())
            return
        }
        // Both ends are included: from the 11th to the 14th, 3 days between plus 1 gives 4 days.
        val daysCount = (
                ChronoUnit.DAYS.between(startDate.toLocalDate(), endDate.toLocalDate()) + 1
                )
        val uids = dependencies.goalRepository.goalDao.getTaskUids()

        // Task uids seen in the window, merged across days by the set. A goal without a task
        // contributes 0.
        val uniqueTaskUids = mutableSetOf<Int>()

        var dayCompleted = 0
        var daySuperday = 0
        var dayTris = 0
        var mindTris = 0
        var physicalTris = 0
        var personalTris = 0
        var mindCompleted = 0
        var personalCompleted = 0
        var physicalCompleted = 0
        var mindTotal = 0
        var personalTotal = 0
        var physicalTotal = 0

        // Streaks start from their stored values, so a run carries on the streak left by the
        // previous run instead of restarting at zero.
        var comboDay = prodayStatRepository.getStatById(AchievementStat.COMBO_DAY).value
        var comboMindDay = prodayStatRepository.getStatById(AchievementStat.COMBO_DAY_MIND).value
        var comboPersonalDay = prodayStatRepository.getStatById(AchievementStat.COMBO_DAY_PERSONAL).value
        var comboPhysicalDay = prodayStatRepository.getStatById(AchievementStat.COMBO_DAY_PHYSICAL).value
        var comboSuperDay = prodayStatRepository.getStatById(AchievementStat.COMBO_SUPERDAY).value

        var maxComboDay = prodayStatRepository.getStatById(AchievementStat.MAX_COMBO_DAY).value
        var maxComboMindDay = prodayStatRepository.getStatById(AchievementStat.MAX_COMBO_DAY_MIND).value
        var maxComboPersonalDay = prodayStatRepository.getStatById(AchievementStat.MAX_COMBO_DAY_PERSONAL).value
        var maxComboPhysicalDay = prodayStatRepository.getStatById(AchievementStat.MAX_COMBO_DAY_PHYSICAL).value
        var maxComboSuperDay = prodayStatRepository.getStatById(AchievementStat.MAX_COMBO_SUPERDAY).value

        for (count in 0 until daysCount) {
            val date = addDays(startDate, count).toDate()

            val goals = dependencies.goalRepository.goalDao.getGoalsForDay(date)

            // A day with 3 or more goals extends the day streak, and any other day resets it to 0.
            // `maxComboDay` then keeps the best streak seen, stored or new.
            if (goals.size >= 3) {
                comboDay++
            } else {
                comboDay = 0
            }
            if (comboDay > maxComboDay) {
                maxComboDay = comboDay
            }

            // This day's per-category counts; their totals over the walked days are stored.
            mindCompleted = goals.count { it.task?.category == TaskCategory.INTELLECTUAL }
            physicalCompleted = goals.count { it.task?.category == TaskCategory.PHYSICAL }
            personalCompleted = goals.count { it.task?.category == TaskCategory.PERSONAL }
            mindTotal += mindCompleted
            physicalTotal += physicalCompleted
            personalTotal += personalCompleted

            // Exactly 3 goals counts as a completed day but not a superday, which needs 4 or more.
            if (goals.size >= 3) dayCompleted++
            if (goals.size > 3) daySuperday++

            if (personalCompleted > 0 && physicalCompleted > 0
                && mindCompleted > 0
            ) {
                // A tris day needs at least one goal in each of the three categories, whatever the
                // total.
                dayTris++
            }

            // A category tris needs 3 or more goals of that one category on the same day.
            if (mindCompleted >= 3) mindTris++
            if (personalCompleted >= 3) personalTris++
            if (physicalCompleted >= 3) physicalTris++

            uniqueTaskUids += goals.map { it.task?.uid ?: 0 }.distinct()

            // The category streaks follow the day-streak pattern: any goal of the category keeps
            // the streak going, and a day without one resets it.
            if (goals.any { it.task?.category == TaskCategory.PERSONAL }) {
                comboPersonalDay++
            } else {
                comboPersonalDay = 0
            }
            if (comboPersonalDay > maxComboPersonalDay) {
                maxComboPersonalDay = comboPersonalDay
            }

            if (goals.any { it.task?.category == TaskCategory.PHYSICAL }) {
                comboPhysicalDay++
            } else {
                comboPhysicalDay = 0
            }
            if (comboPhysicalDay > maxComboPhysicalDay) {
                maxComboPhysicalDay = comboPhysicalDay
            }

            if (goals.any { it.task?.category == TaskCategory.INTELLECTUAL }) {
                comboMindDay++
            } else {
                comboMindDay = 0
            }
            if (comboMindDay > maxComboMindDay) {
                maxComboMindDay = comboMindDay
            }

            // The superday streak uses the same more-than-3 rule as `daySuperday`.
            if (goals.size > 3) {
                comboSuperDay++
            } else {
                comboSuperDay = 0
            }
            if (comboSuperDay > maxComboSuperDay) {
                maxComboSuperDay = comboSuperDay
            }
        }

        // Only uids absent from the goal DAO's task uid list are counted here. The raw number of
        // distinct uids goes into the summary separately.
        val uniqueTasks = uniqueTaskUids.count { !uids.contains(it) }

        val stats = StatsSummary(
            dayCompleted = dayCompleted,
            daySuperday = daySuperday,
            dayTris = dayTris,
            mindTris = mindTris,
            physicalTris = physicalTris,
            personalTris = personalTris,
            mindCompleted = mindTotal,
            personalCompleted = personalTotal,
            physicalCompleted = physicalTotal,
            comboDay = comboDay,
            comboMind = comboMindDay,
            comboPersonal = comboPersonalDay,
            comboPhysical = comboPhysicalDay,
            comboSuperday = comboSuperDay,
            maxComboDay = maxComboDay,
            maxComboMind = maxComboMindDay,
            maxComboPersonal = maxComboPersonalDay,
            maxComboPhysical = maxComboPhysicalDay,
            maxComboSuperday = maxComboSuperDay,
            uniqueTask = uniqueTasks,
            uniqueTaskUids = uniqueTaskUids.size,
        )

        if (Timber.treeCount > 0) Timber.d(stats.toString())

        // These counters cover only the walked days, so they are added to the stored totals rather
        // than replacing them.
        statsByType += AchievementStat.CATEGORY_MIND_COMPLETED to stats.mindCompleted
        statsByType += AchievementStat.CATEGORY_PERSONAL_COMPLETED to stats.personalCompleted
        statsByType += AchievementStat.CATEGORY_PHYSICAL_COMPLETED to stats.physicalCompleted

        statsByType += AchievementStat.DAY_COMPLETED to stats.dayCompleted

        statsByType += AchievementStat.DAY_SUPERDAY to stats.daySuperday

        statsByType += AchievementStat.DAY_TRIS to stats.dayTris
        statsByType += AchievementStat.MIND_TRIS to stats.mindTris
        statsByType += AchievementStat.PERSONAL_TRIS to stats.personalTris
        statsByType += AchievementStat.PHYSICAL_TRIS to stats.physicalTris

        statsByType += AchievementStat.UNIQUE_TASK to stats.uniqueTask

        // Zero counters are dropped, so they are neither incremented nor reported as changed.
        increments.element = statsByType.filter { it.value != 0 }

        // Streak values are absolute and are written only when they differ from storage. A missing
        // or duplicated stored row yields -99 from `getCurrent`, so such a value is written.
        if (allStats.getCurrent(AchievementStat.COMBO_DAY) != stats.comboDay) dirtyValues += AchievementStat.COMBO_DAY to stats.comboDay
        if (allStats.getCurrent(AchievementStat.COMBO_SUPERDAY) != stats.comboSuperday) dirtyValues += AchievementStat.COMBO_SUPERDAY to stats.comboSuperday
        if (allStats.getCurrent(AchievementStat.COMBO_DAY_PHYSICAL) != stats.comboPhysical) dirtyValues += AchievementStat.COMBO_DAY_PHYSICAL to stats.comboPhysical
        if (allStats.getCurrent(AchievementStat.COMBO_DAY_PERSONAL) != stats.comboPersonal) dirtyValues += AchievementStat.COMBO_DAY_PERSONAL to stats.comboPersonal
        if (allStats.getCurrent(AchievementStat.COMBO_DAY_MIND) != stats.comboMind) dirtyValues += AchievementStat.COMBO_DAY_MIND to stats.comboMind
        if (allStats.getCurrent(AchievementStat.MAX_COMBO_DAY) != stats.maxComboDay) dirtyValues += AchievementStat.MAX_COMBO_DAY to stats.maxComboDay
        if (allStats.getCurrent(AchievementStat.MAX_COMBO_SUPERDAY) != stats.maxComboSuperday) dirtyValues += AchievementStat.MAX_COMBO_SUPERDAY to stats.maxComboSuperday
        if (allStats.getCurrent(AchievementStat.MAX_COMBO_DAY_PHYSICAL) != stats.maxComboPhysical) dirtyValues += AchievementStat.MAX_COMBO_DAY_PHYSICAL to stats.maxComboPhysical
        if (allStats.getCurrent(AchievementStat.MAX_COMBO_DAY_PERSONAL) != stats.maxComboPersonal) dirtyValues += AchievementStat.MAX_COMBO_DAY_PERSONAL to stats.maxComboPersonal
        if (allStats.getCurrent(AchievementStat.MAX_COMBO_DAY_MIND) != stats.maxComboMind) dirtyValues += AchievementStat.MAX_COMBO_DAY_MIND to stats.maxComboMind

        // The detection point moves to `endDate` before the stat writes, so the next run starts
        // walking the day after `endDate`.
        prodayStatRepository.context.prodayStatsDataStore.edit(UpdateComboLastDetectAction(endDate, null) as suspend (MutablePreferences) -> Unit)

        // Increments add to the stored values, while `setStats` overwrites them with the streak
        // values.
        prodayStatRepository.statDao.incrementStats(increments.element)
        prodayStatRepository.statDao.setStats(dirtyValues)

        // The list holds the overwritten streak keys first, then the incremented counter keys.
        val changedStats = mutableListOf<AchievementStat>()
        changedStats.addAll(dirtyValues.keys)
        changedStats.addAll(increments.element.keys)

        onComplete(changedStats)
    }

    // Stored value of the single stat of this type, or -99 when absent or ambiguous
    private fun List<ProdayStat>.getCurrent(type: AchievementStat): Int {
        // A linear scan of all stored rows is done on each call, once per streak stat compared
        // above.
        val matches = this.filter { it.stat == type }
        return if (matches.size == 1) matches[0].value else -99
    }
}

/**
 * Walks the days from the last detection up to yesterday (today is still going on, so a later run
 * takes it) and reports the changed stats. Only the first value of the stats store is taken: the
 * updater writes that store itself.
 */
suspend fun ProdayStatsDependencies.updateStatsNow(onComplete: (List<AchievementStat>) -> Unit) {
    // `endDate` is set one day before now.
    val endDate = addDays(Date(), -1).toDate()
    // Each call builds fresh maps and a fresh `Ref`, so no counters or changed values carry over
    // between runs.
    prodayStatRepository.dailyStats.take(1)
        .collect(ProdayStatsUpdater(this, endDate, onComplete, HashMap(), Ref.ObjectRef(), HashMap()))
}
