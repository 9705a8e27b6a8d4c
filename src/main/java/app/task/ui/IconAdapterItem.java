package app.task.ui;

import app.task.TaskIcon;

import app.ktx.FragmentExtKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * One icon choice in the list: the icon, its background color and whether it is selected.
 */
final public class IconAdapterItem {
    final public TaskIcon icon;
    public int backgroundColor;
    public boolean selected;

    public IconAdapterItem(TaskIcon taskIcon, int backgroundColor, boolean selected, int next) {
        Intrinsics.checkNotNullParameter(taskIcon, "icon");
        // bit 4 of the mask means "selected" was not given and defaults to false
        boolean selected1 = (next & 4) != 0 ? false : selected;
        this.icon = taskIcon;
        this.backgroundColor = backgroundColor;

        this.selected = selected1;
    }

    /**
     * Equal only when icon, background color and selected flag all match. IconDiffCallback.b
     * relies on this to decide whether an item's contents changed.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof IconAdapterItem) {
                IconAdapterItem other2 = (IconAdapterItem) other;

                if (Intrinsics.areEqual(this.icon, other2.icon)) {

                    if (this.backgroundColor == other2.backgroundColor) {

                        if (this.selected == other2.selected) {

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
        TaskIcon taskIcon = this.icon;
        // Hash over the same three fields as equals, using multiplier 31; selected adds 1 or 0.
        // Example: icon hash 2, color 5, selected gives (2*31+5)*31+1 = 2078. Changing
        // backgroundColor or selected changes the hash.
        int hashCode = (taskIcon != null ? taskIcon.hashCode() : 0) * 31;
        int color = this.backgroundColor;
        int partial = (hashCode + color) * 31;

        boolean isSelected = this.selected;
        int selectedHash = 0;
        if (isSelected) {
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
