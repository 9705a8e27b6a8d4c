/*
 * Contract for reading and changing stat rows; only insertStats suspends, taking a continuation,
 * and the other methods block the calling thread.
 */
package app.stats;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ProdayStatDao {

    List<ProdayStat> getAllStats();

    Object insertStats(ProdayStat[] stats, Continuation<? super Unit> continuation);

    void incrementStats(Map<AchievementStat, Integer> values);

    void setStats(Map<AchievementStat, Integer> values);

    ProdayStat getStat(AchievementStat stat);

}
