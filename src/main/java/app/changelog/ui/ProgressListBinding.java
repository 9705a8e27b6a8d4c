/*
 * Inflates the achievements list screen and wraps its back and filter buttons, placeholder image,
 * list, progress bar and two count texts. inflate fills views in ids order and throws on the first
 * id with no view. It then casts each slot to the matching constructor parameter's type.
 */
package app.changelog.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.renvinor.proday.R;

public final class ProgressListBinding {
    public final ImageButton backButton;
    public final ImageButton filterButton;
    public final ImageView placeholderImage;
    public final RecyclerView recyclerView;
    public final ConstraintLayout root;
    public final TextView totalText;
    public final TextView completedText;
    public final LinearProgressIndicator progressBar;

    /**
     * Inflates fragment_achievements and looks up its views like a generated view binding.
     */
    public static ProgressListBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root comes back unattached.
        View rootView = inflater.inflate(R.layout.fragment_achievements, null, false);
        // Position i maps to views[i] and to the (i+1)-th argument after root. For example,
        // constraintLayout becomes headerLayout, textView2 becomes labelText,
        // txt_achievement_total becomes totalText and txt_achievements_completed becomes
        // completedText. Reordering an id means moving the matching cast too.
        int[] ids = {R.id.btn_back, R.id.btn_filter, R.id.constraintLayout, R.id.img_no_data, R.id.progress_bar,
                R.id.recycler_achievements, R.id.textView2, R.id.txt_achievement_total, R.id.txt_achievements_completed};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(ids[i])));
            }
        }
        // For example, views[4], progress_bar, is cast to LinearProgressIndicator and lands in
        // progressBar. A view of another class throws ClassCastException here.
        return new ProgressListBinding((ConstraintLayout) rootView, (ImageButton) views[0], (ImageButton) views[1],
                (ConstraintLayout) views[2], (ImageView) views[3], (LinearProgressIndicator) views[4],
                (RecyclerView) views[5], (TextView) views[6], (TextView) views[7], (TextView) views[8]);
    }

    /**
     * References are stored as given, with no null check.
     */
    public ProgressListBinding(ConstraintLayout root, ImageButton backButton, ImageButton filterButton,
            ConstraintLayout headerLayout, ImageView placeholderImage, LinearProgressIndicator progressBar,
            RecyclerView recyclerView, TextView labelText, TextView totalText, TextView completedText) {
        this.root = root;
        this.backButton = backButton;
        this.filterButton = filterButton;
        this.placeholderImage = placeholderImage;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.totalText = totalText;
        this.completedText = completedText;
    }
}
