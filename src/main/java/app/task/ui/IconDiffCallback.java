/*
 * Tells the icon list's DiffUtil how to compare old and new IconAdapterItem lists; the one shared
 * instance holds no state.
 */
package app.task.ui;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

final public class IconDiffCallback extends DiffUtil.ItemCallback<IconAdapterItem> {
    final public static IconDiffCallback instance = new IconDiffCallback();

    // same item when icon and background color match
    @Override
    public boolean areItemsTheSame(IconAdapterItem oldItem, IconAdapterItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");

        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // The selected flag is left out here, so toggling selection keeps the same item;
        // areContentsTheSame then reports it as a content change rather than a remove and insert.
        if (oldItem.icon == newItem.icon) {
            if (oldItem.backgroundColor == newItem.backgroundColor) {

                return true;
            }
        }
        return false;
    }

    // same contents when the items are equal
    public boolean areContentsTheSame(IconAdapterItem oldItem, IconAdapterItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");

        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
