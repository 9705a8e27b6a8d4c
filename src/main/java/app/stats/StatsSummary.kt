package app.stats

/** Counters, streaks and peaks found by one ProdayStatsUpdater run. */
data class StatsSummary(
    val dayCompleted: Int,
    val daySuperday: Int,
    val dayTris: Int,
    val mindTris: Int,
    val physicalTris: Int,
    val personalTris: Int,
    val mindCompleted: Int,
    val personalCompleted: Int,
    val physicalCompleted: Int,
    val comboDay: Int,
    val comboMind: Int,
    val comboPersonal: Int,
    val comboPhysical: Int,
    val comboSuperday: Int,
    val maxComboDay: Int,
    val maxComboMind: Int,
    val maxComboPersonal: Int,
    val maxComboPhysical: Int,
    val maxComboSuperday: Int,
    val uniqueTask: Int,
    val uniqueTaskUids: Int,
)
