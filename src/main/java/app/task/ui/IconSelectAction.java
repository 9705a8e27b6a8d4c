/*
 * Click handler for an icon item: it finds the clicked item's position in the adapter's current
 * list and asks the adapter to select it. It then passes the item on to the adapter's own click
 * callback.
 */
package app.task.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final public class IconSelectAction extends Lambda<Unit> implements Function1<IconAdapterItem, Unit> {
    final public IconAdapter adapter;

    public IconSelectAction(IconAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }

    @Override
    public Unit invoke(IconAdapterItem iconItem) {
        Intrinsics.checkNotNullParameter(iconItem, "it");

        List<IconAdapterItem> items = adapter.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(items, "currentList");
        int index = 0;
        for (IconAdapterItem item : items) {
            // Matching uses equals, so an item counts only when its icon, color and selected flag
            // all match.
            if (Intrinsics.areEqual(iconItem, item)) {
                adapter.selectIcon(index);
            }
            index++;
        }
        this.adapter.getOnClick().invoke(iconItem);
        return Unit.INSTANCE;
    }
}
