package app.task.ui;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

final public class IconDiffCallback extends DiffUtil.ItemCallback<IconAdapterItem> {
    final public static IconDiffCallback instance = new IconDiffCallback();

    // same item when icon and background color match
    @Override
    public boolean areItemsTheSame(IconAdapterItem oldItem, IconAdapterItem newItem) {
        final IconAdapterItem oldItem1 = oldItem;
        IconAdapterItem newItem1 = newItem;
        Intrinsics.checkNotNullParameter(oldItem1, "oldItem");

        Intrinsics.checkNotNullParameter(newItem1, "newItem");
        if ((oldItem1.icon == newItem1.icon ? '\u0001' : '\u0000') != 0) {
            if (oldItem1.backgroundColor == newItem1.backgroundColor) {

                return true;
            }
        }
        return false;
    }

    // same contents when the items are equal
    public boolean areContentsTheSame(IconAdapterItem oldItem, IconAdapterItem newItem) {
        final IconAdapterItem oldItem1 = oldItem;
        IconAdapterItem newItem1 = newItem;
        Intrinsics.checkNotNullParameter(oldItem1, "oldItem");

        Intrinsics.checkNotNullParameter(newItem1, "newItem");
        return Intrinsics.areEqual(oldItem1, newItem1);
    }
}
