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
     * This appends to the caller's builder and returns its whole contents, not just text1 and
     * text2.
     */
    @NotNull
    public static final String appendTwoStrings(@NotNull StringBuilder $this$append$this, @NotNull String text1, @NotNull String text2) {
        $this$append$this.append(text1);
        $this$append$this.append(text2);
        return $this$append$this.toString();
    }

    /**
     * The result is (end - start) * t + base. With base equal to start it gives start at t 0 and
     * end at t 1, for example lerp(270, 90, 0.25, 90) = 135.
     */
    public static final float lerp(float endValue, float startValue, float interpolatedValue, float interpolated) {
        return (endValue - startValue) * interpolatedValue + interpolated;
    }

    @NotNull
    public static final StringBuilder newBuilder(@NotNull String from) {
        StringBuilder stringBuilder = new StringBuilder();
        return stringBuilder.append(from);
    }

    @NotNull
    public static final String appendIntAndString(@NotNull StringBuilder $this$appendIntAndString, int secondNumber, @NotNull String firstString) {
        $this$appendIntAndString.append(secondNumber);
        $this$appendIntAndString.append(firstString);
        return $this$appendIntAndString.toString();
    }

    @NotNull
    public static final String appendPosition(@NotNull XmlPullParser element, @NotNull StringBuilder $this$appendPosition, @NotNull String lastString) {
        $this$appendPosition.append(element.getPositionDescription());
        $this$appendPosition.append(lastString);
        return $this$appendPosition.toString();
    }

    /**
     * Multiplication happens before integer division, so scaleInt(7, 3, 2, 1) = 21 / 2 + 1 = 11.
     * Division truncates toward zero, and start * scale can wrap on overflow.
     */
    public static final int scaleInt(int start, int scale, int divisor, int add) {
        return start * scale / divisor + add;
    }

    /**
     * Checks run in argument order and fail on the first null, reporting the name given next to
     * it.
     */
    public static void requireAll(@NotNull Object first, @NotNull String firstName, @NotNull Object second, @NotNull String secondName, @NotNull Object third, @NotNull String thirdName) {
        Intrinsics.checkNotNullParameter(first, firstName);
        Intrinsics.checkNotNullParameter(second, secondName);
        Intrinsics.checkNotNullParameter(third, thirdName);
    }

    @NotNull
    public static final String concatInt(@NotNull String str, int value) {
        return str + value;
    }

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
     * Each lookup result is checked against null with its own message.
     */
    @NotNull
    public static final ViewModelStore getViewModelStore(@NotNull Fragment $this$viewModelStore, @NotNull String messageActivity, @NotNull String messageViewModelStore) {
        ComponentActivity activity = $this$viewModelStore.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, messageActivity);
        ViewModelStore store = activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, messageViewModelStore);
        return store;
    }

    @NotNull
    public static final String concatTwoInts(@NotNull String s, int to, @NotNull String more, int last) {
        return s + to + more + last;
    }

    @NotNull
    public static final String concatIntBetween(@NotNull String str, int value, @NotNull String text) {
        return str + value + text;
    }

    @NotNull
    public static final String concatFragment(@NotNull String str, @NotNull Fragment fragment, @NotNull String after) {
        // The fragment is included through its toString.
        return str + fragment + after;
    }

    @NotNull
    public static final String concatObject(@NotNull String str, @NotNull Object obj) {
        return str + obj;
    }
}
