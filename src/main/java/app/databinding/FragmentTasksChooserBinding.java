package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renvinor.proday.R;

/**
 * Holds the header, icon and item list of one layout. Fields are final and set once.
 */
public final class FragmentTasksChooserBinding {
    public final ConstraintLayout headerLayout;
    public final ImageView btnEdit;
    public final RecyclerView recyclerTasks;
    public final ConstraintLayout root;

    @NonNull
    public static FragmentTasksChooserBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_tasks_chooser, null, false);
        int id = R.id.btn_edit;
        ImageView btnEdit = rootView.findViewById(R.id.btn_edit);
        if (btnEdit != null) {
            id = R.id.header_layout;
            ConstraintLayout headerLayout = rootView.findViewById(R.id.header_layout);
            if (headerLayout != null) {
                id = R.id.recycler_tasks;
                RecyclerView recyclerTasks = rootView.findViewById(R.id.recycler_tasks);
                if (recyclerTasks != null) {
                    id = R.id.txt_new_task;
                    TextView txtNewTask = rootView.findViewById(R.id.txt_new_task);
                    if (txtNewTask != null) {
                        return new FragmentTasksChooserBinding((ConstraintLayout) rootView, btnEdit,
                                headerLayout, null, null, recyclerTasks, txtNewTask);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    public FragmentTasksChooserBinding(ConstraintLayout root, ImageView iconView, ConstraintLayout headerLayout,
            ConstraintLayout contentLayout, ImageView logoView, RecyclerView itemList, TextView titleText) {
        this.root = root;
        this.btnEdit = iconView;
        this.headerLayout = headerLayout;
        this.recyclerTasks = itemList;
    }
}
