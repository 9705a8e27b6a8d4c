/*
 * Groups attribute resource ids into two fixed-order arrays, where each attribute's index is its
 * place in the array.
 */
package app.res;

import androidx.annotation.AttrRes;

import app.R;

public final class ResourceIds {
    /**
     * Four attributes, so valid positions are 0 to 3.
     */
    public static final @AttrRes int[] circleFillAttrs = new int[] {
            R.attr.circleFillBorderColor, R.attr.circleFillCircleColor, R.attr.circleFillProgressAnimation, R.attr.circleFillColor
    };

    /**
     * Eight attributes, so valid positions are 0 to 7.
     */
    public static final @AttrRes int[] goalsCircleAttrs = new int[] {
            R.attr.goalsCircleAddColor,
            R.attr.goalsCircleBackgroundColor,
            R.attr.goalsCircleProgressColor,
            R.attr.goalsCircleAddTint,
            R.attr.goalsCircleStrokeColor,
            R.attr.goalsCircleHighlightColor,
            R.attr.goalsCircleProgressWidth,
            R.attr.goalsCircleGoalCount
    };
}
