/*
 * Holds the views of the changelog screen layout. inflate builds that layout unattached,
 * optionally adds it to the parent, and passes its root to bind. bind finds the OK button and the
 * changelog list by id and packs them with the root into one object, which callers read through
 * the public final fields.
 */
package app.changelog.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renvinor.proday.R;

/** Binding of fragment_changelog: the changelog list and its OK button. */
public final class FragmentChangelogBinding {
    public final ConstraintLayout root;
    public final Button btnOk;
    public final RecyclerView listChangelogs;

    public FragmentChangelogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
            @NonNull RecyclerView listChangelogs) {
        this.root = rootView;
        this.btnOk = btnOk;
        this.listChangelogs = listChangelogs;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentChangelogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so it can supply layout params, and the view is never attached
        // here. addView below attaches it only when asked, so bind gets the new root either way.
        View root = inflater.inflate(R.layout.fragment_changelog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the two child views in a fixed order. The first one missing stops the lookup.
     */
    @NonNull
    public static FragmentChangelogBinding bind(@NonNull View rootView) {
        // id follows the view being looked up, so the exception names the one not found. With no
        // OK button it names btn_ok; with the button present but no list it names list_changelogs.
        int id = R.id.btn_ok;
        Button btnOk = rootView.findViewById(R.id.btn_ok);
        if (btnOk != null) {
            id = R.id.list_changelogs;
            RecyclerView listChangelogs = rootView.findViewById(R.id.list_changelogs);
            if (listChangelogs != null) {
                // The root itself must be a ConstraintLayout, and any other root type fails this
                // cast with ClassCastException.
                return new FragmentChangelogBinding((ConstraintLayout) rootView, btnOk, listChangelogs);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
