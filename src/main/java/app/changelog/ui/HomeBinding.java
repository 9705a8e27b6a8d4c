package app.changelog.ui;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvinor.three.ui.main.GoalsCircle;

/**
 * Holds the home screen's buttons, goal circle, stats area and texts. Fields are final and set
 * once.
 */
public final class HomeBinding {
    public final ImageButton addButton;
    public final ImageButton historyButton;
    public final ImageButton settingsButton;
    public final GoalsCircle goalCircle;
    public final ImageView iconView;
    public final ConstraintLayout statsLayout;
    public final ConstraintLayout root;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView footerText;

    /**
     * Four ImageView, three ImageButton, three ConstraintLayout and three TextView parameters
     * share types. Keep the argument order, because a swap compiles silently.
     */
    public HomeBinding(ConstraintLayout root, ImageView backgroundImage, ImageButton addButton,
            ImageButton historyButton, ImageButton settingsButton, GoalsCircle goalCircle, ImageView logoView,
            ImageView badgeView, ImageView iconView, ConstraintLayout headerLayout,
            ConstraintLayout statsLayout, ConstraintLayout footerLayout, TextView titleText,
            TextView valueText, TextView footerText) {
        this.root = root;
        this.addButton = addButton;
        this.historyButton = historyButton;
        this.settingsButton = settingsButton;
        this.goalCircle = goalCircle;
        this.iconView = iconView;
        this.statsLayout = statsLayout;
        this.titleText = titleText;
        this.valueText = valueText;
        this.footerText = footerText;
    }
}
