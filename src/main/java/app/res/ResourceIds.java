package app.res;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;

import app.R;

/**
 * Fixed resource id tables; each array keeps the order its entries are listed in.
 */
public final class ResourceIds {
    public static final @IdRes int[] tabIconIds = new int[] {
            R.id.tab_today, R.id.tab_week, R.id.tab_history, R.id.tab_settings
    };

    /**
     * Eight colors, so valid positions are 0 to 7.
     */
    public static final @ColorRes int[] chartColorIds = new int[] {
            R.color.color_yellow,
            R.color.color_orange,
            R.color.color_red,
            R.color.color_red_dark,
            R.color.color_purple,
            R.color.color_blue,
            R.color.color_green,
            R.color.color_green_accent
    };
}
