/*
 * Maps each icon key stored in a Task to a drawable resource. A static block fills byKey from
 * every constant in declaration order, and Companion.fromKey looks a key up there. It falls back
 * to NONE, so callers such as the adapter always get a drawable.
 */
package app.task;

import androidx.annotation.DrawableRes;

import com.renvinor.proday.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

public enum TaskIcon {
    /**
     * NONE is what fromKey returns for an unknown or null key.
     */
    NONE("none", R.drawable.ic_launcher_background),
    READ("read", R.drawable.task_read),
    SPORT("sport", R.drawable.task_sport),
    CLEAN("clean", R.drawable.task_clean),
    MARKET("market", R.drawable.task_market),
    MEDITATION("meditation", R.drawable.task_meditation),
    LISTEN_MUSIC("listen_music", R.drawable.task_listen_music),
    ORGANIZE_WEEK("organize_week", R.drawable.task_organize_week),
    SOCIAL("social", R.drawable.task_social),
    PROJECT_PERSONAL("project_personal", R.drawable.task_project_personal),
    DRAW("draw", R.drawable.task_draw),
    PHOTOGRAPHY("photography", R.drawable.task_photography),
    SING("sing", R.drawable.task_sing),
    DOITYOURSELF("doityourself", R.drawable.task_doityourself),
    VOLUNTEERING("volunteering", R.drawable.task_volunteering),
    FAMILY("family", R.drawable.task_family),
    RUN("run", R.drawable.task_run),
    YOGA("yoga", R.drawable.task_yoga),
    DANCE("dance", R.drawable.task_dance),
    GYM("gym", R.drawable.task_gym),
    SWIMMING("swimming", R.drawable.task_swimming),
    CYCLING("cycling", R.drawable.task_cycling),
    TENNIS("tennis", R.drawable.task_tennis),
    FISHING("fishing", R.drawable.task_fishing),
    CROSSFIT("crossfit", R.drawable.task_crossfit),
    WRITING("writing", R.drawable.task_writing),
    LEARNING("learning", R.drawable.task_learning),
    MUSICAL_INSTRUMENT("musical_instrument", R.drawable.task_musical_instrument),
    LEARNING_LANGUAGE("learning_language", R.drawable.task_learning_language),
    MUSEUM("museum", R.drawable.task_museum),
    PODCAST("podcast", R.drawable.task_podcast),
    DICTION("diction", R.drawable.task_diction),
    COURSE("course", R.drawable.task_course),
    WALK("walk", R.drawable.task_walk);

    public static final Companion Companion;
    public static final Map<String, TaskIcon> byKey;
    /**
     * Stored in Task.iconName, so renaming a key leaves existing rows resolving to NONE.
     */
    public final String key;
    @DrawableRes
    public final int iconRes;

    static {
        Companion = new Companion();
        TaskIcon[] icons = values();
        // 34 matches the current constant count and only sizes the map; added constants still all
        // go in, because the loop walks values(), and 16 is the lower bound on the requested
        // capacity.
        int capacity = MapsKt.mapCapacity(34);
        Map<String, TaskIcon> map = new LinkedHashMap<>(capacity >= 16 ? capacity : 16);
        for (TaskIcon icon : icons) {
            // Keys must stay distinct, since a repeated key would make the later constant replace
            // the earlier one in the map.
            map.put(icon.key, icon);
        }
        byKey = map;
    }

    TaskIcon(String key, int iconRes) {
        this.key = key;
        this.iconRes = iconRes;
    }

    public static final class Companion {
        public final TaskIcon fromKey(String key) {
            TaskIcon icon = TaskIcon.byKey.get(key);
            // Map lookups return null for both missing and null keys, so both cases end as NONE.
            return icon == null ? TaskIcon.NONE : icon;
        }
    }
}
