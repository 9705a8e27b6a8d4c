/*
 * Wraps one changelog entry row. inflate builds the row layout unattached, optionally adds it to
 * the parent, and hands its root to bind. bind finds the three section containers and five text
 * views by id and builds the binding. Code that fills a row reaches those views through the public
 * final fields.
 */
package app.changelog.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvinor.proday.R;

/** Binding of view_changelog_item: one changelog entry with its new / improvements / fix sections. */
public final class ViewChangelogItemBinding {
    public final LinearLayout root;
    public final LinearLayout layoutFix;
    public final LinearLayout layoutImprovements;
    public final LinearLayout layoutNew;
    public final TextView txtDescription;
    public final TextView txtFix;
    public final TextView txtImprovements;
    public final TextView txtNew;
    public final TextView txtVersion;

    public ViewChangelogItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutFix,
            @NonNull LinearLayout layoutImprovements, @NonNull LinearLayout layoutNew,
            @NonNull TextView txtDescription, @NonNull TextView txtFix, @NonNull TextView txtImprovements,
            @NonNull TextView txtNew, @NonNull TextView txtVersion) {
        this.root = rootView;
        this.layoutFix = layoutFix;
        this.layoutImprovements = layoutImprovements;
        this.layoutNew = layoutNew;
        this.txtDescription = txtDescription;
        this.txtFix = txtFix;
        this.txtImprovements = txtImprovements;
        this.txtNew = txtNew;
        this.txtVersion = txtVersion;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewChangelogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing attachToParent false lets the parent supply layout params without adding the
        // view. addView below does the attaching only when asked.
        View root = inflater.inflate(R.layout.view_changelog_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the eight child views in constructor order. The first one missing throws, naming its id.
     */
    @NonNull
    public static ViewChangelogItemBinding bind(@NonNull View rootView) {
        // The position of each id must match the index the constructor call below reads. Indexes 0
        // to 2 are cast to LinearLayout and 3 to 7 to TextView. An id put in the wrong place would
        // hand a view to the wrong parameter or fail its cast.
        int[] ids = {R.id.layout_fix, R.id.layout_improvements, R.id.layout_new, R.id.txt_description,
                R.id.txt_fix, R.id.txt_improvements, R.id.txt_new, R.id.txt_version};
        View[] views = new View[ids.length];
        // views is filled in the same order as ids, so views[i] is always the view for ids[i].
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The root view is cast to LinearLayout without a check. A row layout with another root
        // type fails here with ClassCastException, and only after every child was found.
        return new ViewChangelogItemBinding((LinearLayout) rootView, (LinearLayout) views[0],
                (LinearLayout) views[1], (LinearLayout) views[2], (TextView) views[3], (TextView) views[4],
                (TextView) views[5], (TextView) views[6], (TextView) views[7]);
    }
}
