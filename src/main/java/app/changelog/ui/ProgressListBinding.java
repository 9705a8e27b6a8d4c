package app.changelog.ui;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Holds header controls, the progress bar and the list of one layout. Fields are final and set
 * once.
 */
public final class ProgressListBinding {
    public final ImageButton backButton;
    public final ImageButton nextButton;
    public final ImageView icon;
    public final RecyclerView recyclerView;
    public final ConstraintLayout root;
    public final TextView subtitleText;
    public final TextView titleText;
    public final LinearProgressIndicator progressBar;

    /**
     * Several TextView and ConstraintLayout parameters share a type. A swapped argument compiles
     * but binds the wrong view.
     */
    public ProgressListBinding(ConstraintLayout root, ImageButton backButton, ImageButton nextButton,
            ConstraintLayout headerLayout, ImageView icon, LinearProgressIndicator progressBar,
            RecyclerView recyclerView, TextView labelText, TextView subtitleText, TextView titleText) {
        this.root = root;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.icon = icon;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
