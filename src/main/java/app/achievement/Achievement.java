/*
 * Models one achievement: the stat it tracks, the threshold to reach, a display order, and mutable
 * completion state (completed flag, progress, completion date, notified flag). The eight-argument
 * constructor is the one that stores fields. It also derives a drawable icon and plural title and
 * description resources from the stat, through three private switch lookups. The three-argument
 * constructor goes through the mask constructor, which swaps chosen arguments for defaults before
 * delegating. equals and hashCode cover the eight stored arguments and leave out the resource ids,
 * which depend on stat alone.
 */
package app.achievement;

import android.annotation.SuppressLint;

import androidx.annotation.DrawableRes;
import androidx.annotation.PluralsRes;

import app.stats.AchievementStat;

import com.renvinor.proday.R;

import java.util.Date;
import java.util.Objects;

public final class Achievement {
    public final int achievementId;
    public final AchievementStat stat;
    public final int threshold;
    public final int order;
    /**
     * The four non-final fields can change after construction; the adapter reads completed,
     * progress and notified when it draws a row.
     */
    public boolean completed;
    /**
     * The adapter reads this as a fraction, so 0.5 is shown as 50%. A completed achievement is
     * drawn full whatever this holds.
     */
    public double progress;
    public Date dateCompleted;
    public boolean notified;

    @DrawableRes
    public final int iconRes;

    @PluralsRes
    public final int descriptionRes;

    @PluralsRes
    public final int titleRes;
    @SuppressLint("ResourceType")
    @PluralsRes
    private static int descriptionResource(AchievementStat stat) {
        // Switching on a null stat throws NullPointerException, so the main constructor needs a
        // non-null stat. DAY_COMPLETED and any stat not listed share the day-completed plural.
        switch (stat) {
            case DAY_TRIS:
                return R.plurals.achievement_description_stat_tris;
            case DAY_SUPERDAY:
                return R.plurals.achievement_description_stat_superday;
            case MIND_TRIS:
                return R.plurals.achievement_description_stat_mind;
            case PHYSICAL_TRIS:
                return R.plurals.achievement_description_stat_physical;
            case PERSONAL_TRIS:
                return R.plurals.achievement_description_stat_personal;
            case UNIQUE_TASK:
                return R.plurals.achievement_description_stat_unique_task;
            case MAX_COMBO_DAY_MIND:
                return R.plurals.achievement_description_stat_combo_mind;
            case MAX_COMBO_DAY_PHYSICAL:
                return R.plurals.achievement_description_stat_combo_physical;
            case MAX_COMBO_DAY_PERSONAL:
                return R.plurals.achievement_description_stat_combo_personal;
            case COMBO_SUPERDAY:
                return R.plurals.achievement_description_stat_combo_superday;
            case MAX_COMBO_DAY:
                return R.plurals.achievement_description_stat_combo_day_completed;
            case DAY_COMPLETED:
            default:
                return R.plurals.achievement_description_stat_day_completed;
        }
    }

    @SuppressLint("ResourceType")
    @PluralsRes
    private static int titleResource(AchievementStat stat) {
        // Maps each listed stat to its own title plural; as in descriptionResource, a null stat
        // throws here.
        switch (stat) {
            case DAY_TRIS:
                return R.plurals.achievement_title_stat_tris;
            case DAY_SUPERDAY:
                return R.plurals.achievement_title_stat_superday;
            case MIND_TRIS:
                return R.plurals.achievement_title_stat_mind;
            case PHYSICAL_TRIS:
                return R.plurals.achievement_title_stat_physical;
            case PERSONAL_TRIS:
                return R.plurals.achievement_title_stat_personal;
            case UNIQUE_TASK:
                return R.plurals.achievement_title_stat_unique_task;
            case MAX_COMBO_DAY_MIND:
                return R.plurals.achievement_title_stat_combo_mind;
            case MAX_COMBO_DAY_PHYSICAL:
                return R.plurals.achievement_title_stat_combo_physical;
            case MAX_COMBO_DAY_PERSONAL:
                return R.plurals.achievement_title_stat_combo_personal;
            case COMBO_SUPERDAY:
                return R.plurals.achievement_title_stat_combo_superday;
            case MAX_COMBO_DAY:
                return R.plurals.achievement_title_stat_combo_day_completed;
            case DAY_COMPLETED:
                return R.plurals.achievement_title_stat_day_completed;
            default:
                return R.plurals.achievement_description_stat_day_completed;
        }
    }

    @SuppressLint("ResourceType")
    @DrawableRes
    private static int iconResource(AchievementStat stat) {
        // Stats without a case fall back to the generic ico_proday drawable rather than a
        // stat-specific icon.
        switch (stat) {
            case DAY_TRIS:
                return R.drawable.ic_ico_trophy;
            case DAY_SUPERDAY:
                return R.drawable.fire;
            case MIND_TRIS:
                return R.drawable.task_read;
            case PERSONAL_TRIS:
                return R.drawable.task_social;
            case PHYSICAL_TRIS:
                return R.drawable.task_run;
            case UNIQUE_TASK:
                return R.drawable.ic_sf_symbols_heart;
            case MAX_COMBO_DAY_MIND:
                return R.drawable.ic_math_heart;
            case MAX_COMBO_DAY_PHYSICAL:
                return R.drawable.ic_ico_heart;
            case MAX_COMBO_DAY_PERSONAL:
                return R.drawable.ic_material_rocket_heart;
            case COMBO_SUPERDAY:
                return R.drawable.ic_font_awesome_heart;
            case MAX_COMBO_DAY:
                return R.drawable.ic_ico_today_heart;
            case DAY_COMPLETED:
                return R.drawable.ic_day_completed;
            default:
                return R.drawable.ico_proday;
        }
    }


    public Achievement(int achievementId,
                       AchievementStat stat,
                       int threshold, int order, boolean completed,
                       double progress,
                       Date dateCompleted,boolean notified) {

        this.achievementId = achievementId;
        this.stat = stat;
        this.threshold = threshold;
        this.order = order;
        this.completed = completed;
        this.progress = progress;
        this.dateCompleted = dateCompleted;
        this.notified = notified;
        // The resource ids are computed once here from stat; because stat is final, they never go
        // out of step with it.
        this.iconRes = iconResource(stat);
        this.descriptionRes = descriptionResource(stat);
        this.titleRes = titleResource(stat);



    }

    // The seed's form: a fresh, not yet reached achievement.
    public Achievement(int achievementId, AchievementStat stat, int threshold) {
        // 0xF8 sets every bit from 0x08 to 0x80. So order becomes 0, completed and notified become
        // false, progress becomes 0.0, and dateCompleted becomes new Date(0L), the epoch, not the
        // null passed in.
        this(achievementId, stat, threshold, 0, false, 0.0, null, false, 0xF8);
    }

    // Replaces each argument whose bit is set in the mask with its default value.
    public Achievement(int achievementId,
                       AchievementStat stat,
                       int threshold, int order, boolean completed,
                       double progress,
                       Date dateCompleted,boolean notified,
                       int defaultsMask) {

        // Bit 0x08 resets order, 0x10 completed, 0x20 progress, 0x40 dateCompleted and 0x80
        // notified. The low bits 0x01 to 0x04 are never tested, so id, stat and threshold are
        // always taken as given. Example: mask 0x30 keeps order, date and notified but resets
        // completed to false and progress to 0.0.
        this(achievementId, stat, threshold,
                (defaultsMask & 8) != 0 ? 0 : order,
                (defaultsMask & 0x10) != 0 ? false : completed,
                (defaultsMask & 0x20) != 0 ? 0.0 : progress,
                (defaultsMask & 0x40) != 0 ? new Date(0L) : dateCompleted,
                (defaultsMask & 0x80) != 0 ? false : notified);

    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Achievement)) return false;
        Achievement that = (Achievement) o;
        // progress is compared with Double.compare, so two NaN values count as equal and 0.0
        // differs from -0.0, which matches Double.hashCode below.
        return achievementId == that.achievementId &&
                Objects.equals(stat, that.stat) &&
                threshold == that.threshold &&
                order == that.order &&
                completed == that.completed &&
                Double.compare(progress, that.progress) == 0 &&
                Objects.equals(dateCompleted, that.dateCompleted) &&
                notified == that.notified;
    }

    @Override
    public int hashCode() {
        // Folds in the same eight fields as equals with the usual 31 multiplier, so equal
        // achievements hash equally; a null stat or date contributes 0.
        int result = achievementId;
        result = 31 * result + (stat != null ? stat.hashCode() : 0);
        result = 31 * result + threshold;
        result = 31 * result + order;
        result = 31 * result + (completed ? 1 : 0);
        result = 31 * result + Double.hashCode(progress);
        result = 31 * result + (dateCompleted != null ? dateCompleted.hashCode() : 0);
        result = 31 * result + (notified ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Resource ids are left out here, as in equals.
        return "Achievement(" +
                "id=" + achievementId +
                ", stat=" + stat +
                ", threshold=" + threshold +
                ", order=" + order +
                ", completed=" + completed +
                ", progress=" + progress +
                ", dateCompleted=" + dateCompleted +
                ", notified=" + notified +
                ")";
    }
}
