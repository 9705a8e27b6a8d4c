package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.renvinor.proday.R;

/**
 * Holds the input field, results list, tabs and save button of one layout, all from one root.
 */
public final class FragmentTaskNewBinding {
    public final RecyclerView lstIcons;
    public final ConstraintLayout root;
    public final Button btnSave;
    public final TabLayout tabCategory;
    public final TextInputLayout txtTaskName;

    @NonNull
    public static FragmentTaskNewBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_task_new, null, false);
        int id = R.id.btn_save;
        Button btnSave = rootView.findViewById(R.id.btn_save);
        if (btnSave != null) {
            id = R.id.lst_icons;
            RecyclerView lstIcons = rootView.findViewById(R.id.lst_icons);
            if (lstIcons != null) {
                id = R.id.tab_category;
                TabLayout tabCategory = rootView.findViewById(R.id.tab_category);
                if (tabCategory != null) {
                    id = R.id.txt_task_name;
                    TextInputLayout txtTaskName = rootView.findViewById(R.id.txt_task_name);
                    if (txtTaskName != null) {
                        return new FragmentTaskNewBinding((ConstraintLayout) rootView, btnSave, lstIcons,
                                tabCategory, txtTaskName);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    public FragmentTaskNewBinding(ConstraintLayout root, Button saveButton, RecyclerView resultList,
            TabLayout tabLayout, TextInputLayout inputLayout) {
        this.root = root;
        this.btnSave = saveButton;
        this.lstIcons = resultList;
        this.tabCategory = tabLayout;
        this.txtTaskName = inputLayout;
    }
}
