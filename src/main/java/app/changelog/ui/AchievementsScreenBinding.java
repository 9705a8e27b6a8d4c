package app.changelog.ui;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the screen's texts and close button with the nested item binding. Fields are set once.
 */
public final class AchievementsScreenBinding {
    public final ImageButton closeButton;
    public final TextView titleText;
    public final TextView countText;
    public final TextView emptyText;
    public final ConstraintLayout root;
    public final AchievementItemBinding itemBinding;

    public AchievementsScreenBinding(ConstraintLayout root, ImageButton closeButton, TextView titleText,
            TextView countText, TextView emptyText, AchievementItemBinding itemBinding) {
        this.root = root;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.countText = countText;
        this.emptyText = emptyText;
        this.itemBinding = itemBinding;
    }
}
