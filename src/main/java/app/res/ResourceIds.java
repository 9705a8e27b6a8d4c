package app.res;

import app.R;

/**
 * Fixed resource id tables; each array keeps the order its entries are listed in.
 */
public final class ResourceIds {
    public static final int[] tabIconIds = R.styleable.CircleFill;

    /**
     * Eight attributes, so valid positions are 0 to 7.
     */
    public static final int[] chartColorIds = R.styleable.GoalsCircle;
}
