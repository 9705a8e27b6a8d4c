/*
 * Inflates the custom task list screen, requires six children, and wraps the back, delete and edit
 * buttons, the no-data layout and the task list. Lookups follow the ids array and stop at the
 * first missing one. The views are then found again and passed positionally to the constructor,
 * with null for the four parameters that have no id here.
 */
package app.changelog.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renvinor.proday.R;

/**
 * Holds the list, delete button and no-data layout of one screen. Fields are final and set once.
 */
public final class ListScreenBinding {
    public final FloatingActionButton deleteButton;
    public final ConstraintLayout noDataLayout;
    public final ImageButton backButton;
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final TextView editButton;

    /**
     * Inflates the custom task list and looks up its views in constructor order. The first one
     * missing stops the lookup.
     */
    public static ListScreenBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_task_custom, null, false);
        // The order decides which missing id the exception reports when several are absent.
        int[] ids = {R.id.btn_back, R.id.btn_delete, R.id.btn_edit, R.id.layout_no_data, R.id.lbl_no_data,
                R.id.lst_tasks_custom};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(id)));
            }
        }
        // Each result is cast to its parameter's type: btn_delete to FloatingActionButton,
        // btn_edit to TextView, lst_tasks_custom to RecyclerView. If a view in the layout has a
        // different class, this throws ClassCastException.
        return new ListScreenBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btn_back),
                rootView.findViewById(R.id.btn_delete), rootView.findViewById(R.id.btn_edit), null, null,
                rootView.findViewById(R.id.layout_no_data), rootView.findViewById(R.id.lbl_no_data),
                rootView.findViewById(R.id.lst_tasks_custom), null, null);
    }

    /**
     * Nothing is null-checked, so a binding built by hand can leave any stored field null.
     */
    public ListScreenBinding(ConstraintLayout root, ImageButton backButton, FloatingActionButton deleteButton,
            TextView editButton, ConstraintLayout headerLayout, ImageView iconView,
            ConstraintLayout noDataLayout, TextView noDataLabel, RecyclerView recyclerView,
            TextView subtitleText, TextView hintText) {
        this.root = root;
        this.backButton = backButton;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.noDataLayout = noDataLayout;
        this.recyclerView = recyclerView;
    }
}
