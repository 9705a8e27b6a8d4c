/*
 * Holds one icon choice for the icon grid: the icon, its background color and whether it is
 * selected. Equality and hashing use all three fields. Changing the selected flag or the color
 * therefore makes an item unequal to its old copy, and the diff callback uses that to spot changed
 * contents.
 */
package app.task.ui;

import app.task.TaskIcon;

import app.ktx.FragmentExtKt;

import kotlin.jvm.internal.Intrinsics;

final public class IconAdapterItem {
    final public TaskIcon icon;
    public int backgroundColor;
    public boolean selected;

    public IconAdapterItem(TaskIcon icon, int backgroundColor, boolean selected, int mask) {
        // A null icon throws here, so every constructed item has an icon.
        Intrinsics.checkNotNullParameter(icon, "icon");
        this.icon = icon;
        this.backgroundColor = backgroundColor;

        // bit 4 of the mask means "selected" was not given and defaults to false
        this.selected = (mask & 4) != 0 ? false : selected;
    }

    /**
     * Equal only when icon, background color and selected flag all match. IconDiffCallback.areContentsTheSame
     * relies on this to decide whether an item's contents changed.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof IconAdapterItem) {
                IconAdapterItem that = (IconAdapterItem) other;

                if (Intrinsics.areEqual(this.icon, that.icon)) {

                    if (this.backgroundColor == that.backgroundColor) {

                        if (this.selected == that.selected) {

                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The fields combine as ((iconHash * 31) + backgroundColor) * 31 + selected bit; for
        // example, icon hash 1, color 2 and selected true give (31 + 2) * 31 + 1 = 1024.
        int iconHash = (icon != null ? icon.hashCode() : 0) * 31;
        int partial = (iconHash + backgroundColor) * 31;

        int selectedHash = 0;
        if (selected) {
            selectedHash = 1;
        }
        return partial + selectedHash;
    }

    public String toString() {
        StringBuilder sb = FragmentExtKt.newBuilder("IconAdapterItem(icon=");
        sb.append(this.icon);
        sb.append(", backgroundColor=");
        sb.append(this.backgroundColor);
        sb.append(", selected=");
        sb.append(this.selected);
        sb.append(")");
        return sb.toString();
    }
}
