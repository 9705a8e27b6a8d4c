package app.task.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final public class IconSelectAction extends Lambda<Unit> implements Function1<IconAdapterItem, Unit> {
    final public IconAdapter viewModel;

    public IconSelectAction(IconAdapter iconAdapter) {
        super(1);
        this.viewModel = iconAdapter;
    }

    /**
     * Matching uses equals, which compares icon, background color and selected flag. Every
     * matching position is passed to selectIcon; the loop does not stop at the first one. The
     * click handler runs after the whole list is scanned.
     */
    @Override
    public Unit invoke(IconAdapterItem iconItem) {
        final IconAdapterItem iconItem1 = iconItem;
        Intrinsics.checkNotNullParameter(iconItem1, "it");
        IconAdapter iconAdapter = this.viewModel;
        final IconAdapterItem item2 = iconItem1;

        List<IconAdapterItem> list1 = iconAdapter.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(list1, "currentList");
        int index = 0;
        for (IconAdapterItem item1 : list1) {
            if (Intrinsics.areEqual(item2, item1)) {
                iconAdapter.selectIcon(index);
            }
            index++;
        }
        this.viewModel.getOnClick().invoke(iconItem1);
        return Unit.INSTANCE;
    }
}
