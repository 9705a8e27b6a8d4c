/*
 * A shared no-argument Kotlin function object whose invoke always returns a boxed Double 0.0.
 */
package app.dates;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ZeroProvider extends Lambda implements Function0 {
    public static final ZeroProvider instance = new ZeroProvider();

    public ZeroProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Double.valueOf(0.0d);
    }
}
