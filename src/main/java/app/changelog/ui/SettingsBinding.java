package app.changelog.ui;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the close button, texts, container and switch of one layout. All views come from one root.
 */
public final class SettingsBinding {
    public final ConstraintLayout container;
    public final ImageButton closeButton;
    public final ConstraintLayout root;
    public final TextView summaryText;
    public final SwitchCompat toggleSwitch;
    public final TextView titleText;

    /**
     * Five TextView and four ConstraintLayout parameters share types. Keep the argument order,
     * because a swap compiles silently.
     */
    public SettingsBinding(ConstraintLayout root, TextView headerText, TextView descriptionText,
            TextView summaryText, TextView captionText, TextView titleText, ImageButton closeButton,
            ConstraintLayout headerLayout, ImageView iconView, ConstraintLayout container,
            ConstraintLayout switchLayout, ImageView arrowIcon, SwitchCompat toggleSwitch) {
        this.root = root;
        this.summaryText = summaryText;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.container = container;
        this.toggleSwitch = toggleSwitch;
    }
}
