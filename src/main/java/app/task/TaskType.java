/*
 * Lists the built-in task types, each tied to a string resource for its label. A static index maps
 * each type's lowercase name back to the type, so a stored name can be turned into a type and then
 * its labelID.
 */
package app.task;

import androidx.annotation.StringRes;

import com.renvinor.proday.R;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The built-in task types. A system task stores its type's name in lowercase (for example
 * "listen_music"), which byName maps back to the type and its label.
 */
public enum TaskType {
    /**
     * The order of these constants is also the iteration order of byName.
     */
    NONE(R.string.task_type_none),
    CLEAN(R.string.task_type_clean),
    MARKET(R.string.task_type_market),
    MEDITATION(R.string.task_type_meditation),
    LISTEN_MUSIC(R.string.task_type_listen_music),
    ORGANIZE_WEEK(R.string.task_type_organize_week),
    SOCIAL(R.string.task_type_social),
    PROJECT_PERSONAL(R.string.task_type_project_personal),
    DRAW(R.string.task_type_draw),
    SING(R.string.task_type_sing),
    DOITYOURSELF(R.string.task_type_doityourself),
    VOLUNTEERING(R.string.task_type_volunteering),
    PHOTOGRAPHY(R.string.task_type_photography),
    FAMILY(R.string.task_type_family),
    READ(R.string.task_type_read),
    WRITING(R.string.task_type_writing),
    LEARNING(R.string.task_type_learning),
    MUSICAL_INSTRUMENT(R.string.task_type_musical_instrument),
    LEARNING_LANGUAGE(R.string.task_type_learning_language),
    MUSEUM(R.string.task_type_museum),
    PODCAST(R.string.task_type_podcast),
    DICTION(R.string.task_type_diction),
    COURSE(R.string.task_type_course),
    SPORT(R.string.task_type_sport),
    RUN(R.string.task_type_run),
    YOGA(R.string.task_type_yoga),
    DANCE(R.string.task_type_dance),
    GYM(R.string.task_type_gym),
    SWIMMING(R.string.task_type_swimming),
    CYCLING(R.string.task_type_cycling),
    TENNIS(R.string.task_type_tennis),
    FISHING(R.string.task_type_fishing),
    CROSSFIT(R.string.task_type_crossfit),
    WALK(R.string.task_type_walk);

    /**
     * Keys are the lowercased constant names, so PROJECT_PERSONAL sits under "project_personal". A
     * name not in the map gives null from get.
     */
    public static final Map<String, TaskType> byName = new LinkedHashMap<>();
    @StringRes
    public final int labelID;

    static {
        // This block runs after all constants are constructed, so values() already holds every
        // type. LinkedHashMap keeps them in declaration order.
        for (TaskType type : values()) {
            byName.put(type.name().toLowerCase(Locale.ROOT), type);
        }
    }

    TaskType(int labelID) {
        this.labelID = labelID;
    }
}
