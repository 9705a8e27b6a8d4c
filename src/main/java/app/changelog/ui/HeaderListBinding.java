/*
 * Inflates the task chooser layout, checks that four required children exist, then builds a
 * binding from the edit button, header layout and task list.
 */
package app.changelog.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renvinor.proday.R;

public final class HeaderListBinding {
    public final ConstraintLayout headerLayout;
    public final ImageView editButton;
    public final RecyclerView itemList;
    public final ConstraintLayout root;

    /**
     * Inflates the task chooser and looks up its views in constructor order. The first one
     * missing stops the lookup.
     */
    public static HeaderListBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_tasks_chooser, null, false);
        // The ids are checked in this order, so when several are missing the exception names the
        // first one in this array.
        int[] ids = {R.id.btn_edit, R.id.header_layout, R.id.recycler_tasks, R.id.txt_new_task};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(id)));
            }
        }
        // Each view is found a second time here. findViewById's generic result is cast to the
        // parameter's type, so a view of the wrong class throws ClassCastException instead of the
        // null-check exception.
        return new HeaderListBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btn_edit),
                rootView.findViewById(R.id.header_layout), null, null,
                rootView.findViewById(R.id.recycler_tasks), rootView.findViewById(R.id.txt_new_task));
    }

    /**
     * Stores the references as given, without null checks.
     */
    public HeaderListBinding(ConstraintLayout root, ImageView editButton, ConstraintLayout headerLayout,
            ConstraintLayout contentLayout, ImageView logoView, RecyclerView itemList, TextView newTaskText) {
        this.root = root;
        this.editButton = editButton;
        this.headerLayout = headerLayout;
        this.itemList = itemList;
    }
}
