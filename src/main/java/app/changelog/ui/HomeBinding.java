/*
 * Inflates the goals home layout and wraps fourteen of its children. inflate fills a views array
 * in the same order as the ids array and throws on the first id that finds nothing. It then casts
 * each slot to the type its constructor parameter expects. The constructor keeps the buttons,
 * goals circle, icon, stats layout and three texts as final fields.
 */
package app.changelog.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvinor.proday.R;
import com.renvinor.three.ui.main.GoalsCircle;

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
     * Inflates fragment_goals and looks up its views in constructor order. The first one missing
     * stops the lookup.
     */
    public static HomeBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root comes back unattached and the caller places it.
        View rootView = inflater.inflate(R.layout.fragment_goals, null, false);
        // Index i here is views[i] and also the (i+1)-th constructor argument after root. For
        // example, index 4, goals_circle, becomes views[4] and is cast to GoalsCircle. Adding,
        // removing or reordering an id means shifting every later cast in the return as well.
        int[] ids = {R.id.background_image, R.id.btnCreateGoal, R.id.imageButton, R.id.imageButton3,
                R.id.goals_circle, R.id.img_logo, R.id.img_badge, R.id.img_icon, R.id.layout_header,
                R.id.layout_stats, R.id.layout_footer, R.id.txt_title, R.id.txtDaysFromInstalltion,
                R.id.txt_footer};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(ids[i])));
            }
        }
        // A child whose class differs from its cast throws ClassCastException here, after all
        // fourteen were found.
        return new HomeBinding((ConstraintLayout) rootView, (ImageView) views[0],
                (ImageButton) views[1], (ImageButton) views[2], (ImageButton) views[3],
                (GoalsCircle) views[4], (ImageView) views[5], (ImageView) views[6],
                (ImageView) views[7], (ConstraintLayout) views[8], (ConstraintLayout) views[9],
                (ConstraintLayout) views[10], (TextView) views[11], (TextView) views[12],
                (TextView) views[13]);
    }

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
