/*
 * Declares storage access for achievements: the observe methods return kotlinx Flows of counts or
 * lists, while the other methods return or change data directly.
 */
package app.achievement;

import app.stats.AchievementStat;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface AchievementDao {

    Flow<Integer> observeTotalCount();

    Flow<List<Achievement>> observeAchievements();

    Flow<Integer> observeCompletedCount();

    List<Achievement> getAchievementsByStat(AchievementStat stat, boolean completed);

    Flow<Integer> observeUnnotifiedCount();

    /**
     * Varargs lets one call insert several achievements, or none at all.
     */
    void insert(Achievement... achievement);

    Flow<List<Achievement>> observeCompletedAchievements();

    void markNotified(int id);

    Flow<List<Achievement>> observeIncompleteAchievements();

    void update(Achievement... achievement);
}
