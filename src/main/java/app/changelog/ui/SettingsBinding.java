/*
 * Wraps an already inflated options screen. bind finds twelve required children by id, in ids
 * order, and throws on the first one that is absent. It then casts each to its constructor
 * parameter's type. The constructor keeps the version text, the appearance row and its value, the
 * changelog button and the daily reminder switch.
 */
package app.changelog.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvinor.proday.R;

/**
 * Holds the changelog button, texts, row and switch of one layout. All views come from one root.
 */
public final class SettingsBinding {
    public final ConstraintLayout appearanceLayout;
    public final ImageButton changelogButton;
    public final ConstraintLayout root;
    public final TextView versionText;
    public final SwitchCompat dailyReminderSwitch;
    public final TextView appearanceValueText;

    /**
     * Arguments are positional, and the five TextView parameters come in a row after root. Two
     * swapped texts still compile and bind the wrong views.
     */
    public SettingsBinding(ConstraintLayout root, TextView optionsTitleText, TextView reminderLabel,
            TextView versionText, TextView appearanceLabel, TextView appearanceValueText, ImageButton changelogButton,
            ConstraintLayout versionContainer, ImageView appearanceIcon, ConstraintLayout appearanceLayout,
            ConstraintLayout reminderLayout, ImageView reminderIcon, SwitchCompat dailyReminderSwitch) {
        this.root = root;
        this.versionText = versionText;
        this.appearanceValueText = appearanceValueText;
        this.changelogButton = changelogButton;
        this.appearanceLayout = appearanceLayout;
        this.dailyReminderSwitch = dailyReminderSwitch;
    }

    /**
     * Looks up the twelve child views of fragment_options in constructor order. The first one
     * missing throws, naming its id.
     */
    public static SettingsBinding bind(View rootView) {
        // Slot i is views[i] and the (i+1)-th argument after root. For example, app_version is
        // slot 2 (versionText), appeareance_value is slot 4 (appearanceValueText), and
        // switch_daily_reminder is slot 11 (the SwitchCompat).
        int[] ids = {R.id.app_options_title, R.id.app_reminder_label, R.id.app_version, R.id.appearance_label,
                R.id.appeareance_value, R.id.btn_changelog, R.id.container_version, R.id.img_appearance,
                R.id.layout_appearance, R.id.layout_reminder, R.id.reminder_icon, R.id.switch_daily_reminder};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The rootView passed in must itself be a ConstraintLayout; otherwise this cast throws
        // ClassCastException even after every child was found.
        return new SettingsBinding((ConstraintLayout) rootView, (TextView) views[0], (TextView) views[1],
                (TextView) views[2], (TextView) views[3], (TextView) views[4], (ImageButton) views[5],
                (ConstraintLayout) views[6], (ImageView) views[7], (ConstraintLayout) views[8],
                (ConstraintLayout) views[9], (ImageView) views[10], (SwitchCompat) views[11]);
    }
}
