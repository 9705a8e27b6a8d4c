package app.changelog.ui;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the header, icon and item list of one layout. Fields are final and set once.
 */
public final class HeaderListBinding {
    public final ConstraintLayout headerLayout;
    public final ImageView iconView;
    public final RecyclerView itemList;
    public final ConstraintLayout root;

    public HeaderListBinding(ConstraintLayout root, ImageView iconView, ConstraintLayout headerLayout,
            ConstraintLayout contentLayout, ImageView logoView, RecyclerView itemList, TextView titleText) {
        this.root = root;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.itemList = itemList;
    }
}
