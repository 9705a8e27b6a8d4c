package app.changelog.ui;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the input field, results list, tabs and save button of one layout, all from one root.
 */
public final class SearchBinding {
    public final RecyclerView resultList;
    public final ConstraintLayout root;
    public final Button saveButton;
    public final TabLayout tabLayout;
    public final TextInputLayout inputLayout;

    public SearchBinding(ConstraintLayout root, Button saveButton, RecyclerView resultList,
            TabLayout tabLayout, TextInputLayout inputLayout) {
        this.root = root;
        this.saveButton = saveButton;
        this.resultList = resultList;
        this.tabLayout = tabLayout;
        this.inputLayout = inputLayout;
    }
}
