package app.changelog.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.renvinor.proday.R;

/**
 * Holds the input field, icons list, tabs and save button of one layout, all from one root.
 */
public final class SearchBinding {
    public final RecyclerView iconList;
    public final ConstraintLayout root;
    public final Button saveButton;
    public final TabLayout tabLayout;
    public final TextInputLayout inputLayout;

    /**
     * Inflates the new-task screen and looks up its views in constructor order. The first one
     * missing stops the lookup.
     */
    public static SearchBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_task_new, null, false);
        int[] ids = {R.id.btn_save, R.id.lst_icons, R.id.tab_category, R.id.txt_task_name};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(id)));
            }
        }
        return new SearchBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btn_save),
                rootView.findViewById(R.id.lst_icons), rootView.findViewById(R.id.tab_category),
                rootView.findViewById(R.id.txt_task_name));
    }

    public SearchBinding(ConstraintLayout root, Button saveButton, RecyclerView iconList,
            TabLayout tabLayout, TextInputLayout inputLayout) {
        this.root = root;
        this.saveButton = saveButton;
        this.iconList = iconList;
        this.tabLayout = tabLayout;
        this.inputLayout = inputLayout;
    }
}
