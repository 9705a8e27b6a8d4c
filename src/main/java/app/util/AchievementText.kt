package app.util

import android.content.Context
import app.achievement.Achievement

/** The achievement's title: its title plural for the threshold, e.g. "7 days completed". */
fun achievementTitle(achievement: Achievement, context: Context): CharSequence =
    context.resources.getQuantityString(achievement.titleRes, achievement.threshold, achievement.threshold)

object AchievementText {
    /** Read out for the achievement's icon: its title. */
    @JvmStatic
    fun contentDescription(achievement: Achievement, context: Context): CharSequence =
        achievementTitle(achievement, context)
}
