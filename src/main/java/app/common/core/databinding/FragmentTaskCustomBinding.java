package app.common.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renvinor.proday.R;

/**
 * Holds the list, add button and empty-state text of one screen. Fields are final and set once.
 */
public final class FragmentTaskCustomBinding {
    public final FloatingActionButton btnDelete;
    public final ConstraintLayout layoutNoData;
    public final ImageButton btnBack;
    public final ConstraintLayout root;
    public final RecyclerView lstTasksCustom;
    public final TextView btnEdit;

    @NonNull
    public static FragmentTaskCustomBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_task_custom, null, false);
        int id = R.id.btn_back;
        ImageButton btnBack = rootView.findViewById(R.id.btn_back);
        if (btnBack != null) {
            id = R.id.btn_delete;
            FloatingActionButton btnDelete = rootView.findViewById(R.id.btn_delete);
            if (btnDelete != null) {
                id = R.id.btn_edit;
                TextView btnEdit = rootView.findViewById(R.id.btn_edit);
                if (btnEdit != null) {
                    id = R.id.layout_no_data;
                    ConstraintLayout layoutNoData = rootView.findViewById(R.id.layout_no_data);
                    if (layoutNoData != null) {
                        id = R.id.lbl_no_data;
                        TextView lblNoData = rootView.findViewById(R.id.lbl_no_data);
                        if (lblNoData != null) {
                            id = R.id.lst_tasks_custom;
                            RecyclerView lstTasksCustom = rootView.findViewById(R.id.lst_tasks_custom);
                            if (lstTasksCustom != null) {
                                return new FragmentTaskCustomBinding((ConstraintLayout) rootView, btnBack,
                                        btnDelete, btnEdit, null, null, layoutNoData, lblNoData,
                                        lstTasksCustom, null, null);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    /**
     * Several TextView and ConstraintLayout parameters share types. Keep the argument order when
     * calling.
     */
    public FragmentTaskCustomBinding(ConstraintLayout root, ImageButton backButton, FloatingActionButton addButton,
            TextView emptyText, ConstraintLayout headerLayout, ImageView iconView,
            ConstraintLayout contentLayout, TextView titleText, RecyclerView recyclerView,
            TextView subtitleText, TextView hintText) {
        this.root = root;
        this.btnBack = backButton;
        this.btnDelete = addButton;
        this.btnEdit = emptyText;
        this.layoutNoData = contentLayout;
        this.lstTasksCustom = recyclerView;
    }
}
