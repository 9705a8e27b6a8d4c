package app.changelog.ui;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the list, add button and empty-state text of one screen. Fields are final and set once.
 */
public final class ListScreenBinding {
    public final FloatingActionButton addButton;
    public final ConstraintLayout contentLayout;
    public final ImageButton backButton;
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    /**
     * Several TextView and ConstraintLayout parameters share types. Keep the argument order when
     * calling.
     */
    public ListScreenBinding(ConstraintLayout root, ImageButton backButton, FloatingActionButton addButton,
            TextView emptyText, ConstraintLayout headerLayout, ImageView iconView,
            ConstraintLayout contentLayout, TextView titleText, RecyclerView recyclerView,
            TextView subtitleText, TextView hintText) {
        this.root = root;
        this.backButton = backButton;
        this.addButton = addButton;
        this.emptyText = emptyText;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }
}
