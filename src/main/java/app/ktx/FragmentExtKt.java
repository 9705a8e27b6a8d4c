/*
 * Static helpers, mostly for building strings. Methods that take a StringBuilder write into the
 * caller's builder and return its whole content, while the others start a new String or
 * StringBuilder. The rest are two arithmetic formulas, a check that Kotlin-style parameters are
 * non-null, and a lookup of the host activity's ViewModelStore. No method calls another, and no
 * state is shared, so they can be called in any order.
 */
package app.ktx;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.xmlpull.v1.XmlPullParser;

public class FragmentExtKt {
    @NotNull
    public static final String concat(@NotNull String text, @NotNull String other) {
        return text + other;
    }

    /**
     * Appends to the caller's builder, changing it in place, and returns its entire content,
     * including anything it already held: a builder holding "a", given "b" and "c", returns "abc".
     */
    @NotNull
    public static final String appendTwoStrings(@NotNull StringBuilder builder, @NotNull String text1, @NotNull String text2) {
        builder.append(text1);
        builder.append(text2);
        return builder.toString();
    }

    /**
     * Returns base plus the span from start to end scaled by t: end 90, start 30, t 0.5 and base
     * 30 gives 60 * 0.5 + 30 = 60. Passing start as base gives plain interpolation, and a t
     * outside 0..1 extrapolates.
     */
    public static final float lerp(float end, float start, float t, float base) {
        return (end - start) * t + base;
    }

    @NotNull
    public static final StringBuilder newBuilder(@NotNull String text) {
        return new StringBuilder().append(text);
    }

    /**
     * Like appendTwoStrings, this writes into the caller's builder and returns all of it, with the
     * number in decimal form.
     */
    @NotNull
    public static final String appendIntAndString(@NotNull StringBuilder builder, int number, @NotNull String suffix) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The parser produces the position description for its current location, so the text depends
     * on how far parsing has advanced.
     */
    @NotNull
    public static final String appendPosition(@NotNull XmlPullParser parser, @NotNull StringBuilder builder, @NotNull String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Multiplies before dividing, in int arithmetic: 7, 3, 2 and 1 give 21 / 2 = 10, plus 1 is 11,
     * with the fraction dropped. A divisor of zero throws ArithmeticException, and a product
     * beyond int range wraps before the division.
     */
    public static final int scaleInt(int start, int scale, int divisor, int add) {
        return start * scale / divisor + add;
    }

    /**
     * Checks the three values in order and stops at the first null, putting its paired name into
     * the exception message.
     */
    public static void requireAll(@NotNull Object first, @NotNull String firstName, @NotNull Object second, @NotNull String secondName, @NotNull Object third, @NotNull String thirdName) {
        Intrinsics.checkNotNullParameter(first, firstName);
        Intrinsics.checkNotNullParameter(second, secondName);
        Intrinsics.checkNotNullParameter(third, thirdName);
    }

    @NotNull
    public static final String concatInt(@NotNull String prefix, int value) {
        return prefix + value;
    }

    /**
     * Returns the builder rather than a String so that callers can keep appending; buildThree does
     * the same.
     */
    @NotNull
    public static final StringBuilder buildWithInt(@NotNull String prefix, int value, @NotNull String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    @NotNull
    public static final StringBuilder buildThree(@NotNull String first, @NotNull String second, @NotNull String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    @NotNull
    public static final String concatThree(@NotNull String first, @NotNull String second, @NotNull String third) {
        return first + second + third;
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached to an
     * activity. The store belongs to the activity, so ViewModels kept in it are shared by every
     * fragment of that activity. The two message strings serve only as the text of the null-check
     * failures.
     */
    @NotNull
    public static final ViewModelStore getViewModelStore(@NotNull Fragment fragment, @NotNull String messageActivity, @NotNull String messageViewModelStore) {
        ComponentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, messageActivity);
        ViewModelStore store = activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, messageViewModelStore);
        return store;
    }

    @NotNull
    public static final String concatTwoInts(@NotNull String prefix, int first, @NotNull String middle, int second) {
        return prefix + first + middle + second;
    }

    @NotNull
    public static final String concatIntBetween(@NotNull String prefix, int value, @NotNull String suffix) {
        return prefix + value + suffix;
    }

    @NotNull
    public static final String concatFragment(@NotNull String prefix, @NotNull Fragment fragment, @NotNull String suffix) {
        // The fragment appears through its own toString; concatObject does the same for any value.
        return prefix + fragment + suffix;
    }

    @NotNull
    public static final String concatObject(@NotNull String prefix, @NotNull Object value) {
        return prefix + value;
    }
}
